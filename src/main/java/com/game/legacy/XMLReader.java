/*
 * Loads one level description from an XML file into public vectors and arrays that other code
 * reads once construction finishes. The constructor picks a tutorial or level file from numbers
 * held in GAME_FINAL, then works through the sections under the level element. Each handler looks
 * up its own section by name, but how many handlers run depends on the section count. The handlers
 * share the fields element, childElement and totalChild as scratch state, so the platform
 * sub-handlers rely on element having just been set to the platform section. While parsing, the
 * counts of stars, triangles, bodies, spikes and platform parts are also written to static fields
 * of GAME_FINAL.
 */
package com.game.legacy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;

import java.util.Iterator;

public class XMLReader {
	/**
	 * Scratch count reused by most section handlers; after loading it holds the child count of
	 * whichever of them ran last.
	 */
	int totalChild;
	public Vector2 playerSize = new Vector2(0, 0);
	public Vector2 playerPos = new Vector2(0, 0);
	public Vector2 targetSize = new Vector2(0, 0);
	public Vector2 targetPos = new Vector2(0, 0);
	public Vector2 cameraMax = new Vector2(0, 0);
	public Vector2 cameraMin = new Vector2(0, 0);
	/**
	 * These arrays are only assigned inside their section handlers, so they stay null for a level
	 * that never reaches that section. Entry k describes the child whose tag ends in k, such as
	 * spike0 or triangle1.
	 */
	public Vector2 bodyPos[], bodySize[], starPos[], starSize[], spikePos[], spikeSize[],
			spikeMax[], spikeMin[], triPos[], triSize[];
	public Vector2 chainPos = new Vector2(0, 0);
	public Vector2 chainSize = new Vector2(0, 0);
	/**
	 * getCircleValues and getChainValues write these two fields directly, not through their
	 * parameters.
	 */
	public float radius = 0 ,chainNo=0;
	/**
	 * Receives the circle's posX and posY attributes.
	 */
	public Vector2 circleSize = new Vector2(0, 0);

	/**
	 * velocity is indexed by spike; jump and velocity2 are indexed by body, and a body that has no
	 * such attribute keeps the array default of 0.
	 */
	public float velocity[],jump[];
	public float velocity2[];
	/**
	 * assetType comes from each body's type attribute; timeJump is read from the time attribute
	 * only for bodies named elastic.
	 */
	public int[] assetType,timeJump;
	/**
	 * Bounds are read only for bodies named movable or movableX; every other body keeps (0, 0).
	 */
	public Vector2 movingMax[], movingMin[];

	/**
	 * Each entry is a new empty buffer before the name is appended, so it holds exactly that
	 * item's name attribute.
	 */
	public StringBuffer bodyName[], spikeName[], triName[];

	XmlReader xmlReader;
	/**
	 * level is the <level> element under the root; element and childElement point at the section
	 * and the child currently being read.
	 */
	XmlReader.Element level, element, childElement;
	int gamelevel = 3;
	/**
	 * These prefixes are completed with a number and ".xml" to form an internal file path.
	 */
	String tutorial = "assets/legacy/tutorial_";
	String levels = "assets/legacy/level_";

	public XMLReader(int WorldState) {
		XmlReader xml = new XmlReader();
		XmlReader.Element xml_element = null;
		// With tutorialNo 2, case 0 opens assets/legacy/tutorial_2.xml; with LevelNo 5, case 1
		// opens assets/legacy/level_5.xml.
		try {
			// every state from 1 upwards loads a level file
			switch (WorldState >= 1 ? 1 : WorldState) {
			// //Tutorial level Starts
			case 0:

				// tutorialNo -- for which tutorial, value to be set from
				// GAME_FINAL.java
				xml_element = xml.parse(Gdx.files.internal(tutorial + GAME_FINAL.tutorialNo + ".xml"));
				break;
			// //Tutorial level Ends
			// //Level Design starts
			case 1:

				// LevelNo-- for which level, value to be set from GAME_FINAL.java
				xml_element = xml.parse(Gdx.files.internal(levels + GAME_FINAL.LevelNo + ".xml"));
				break;
			// //Level Design Ends
			}
		} catch (SerializationException e) {
			e.printStackTrace();
		}

		// The file's root must contain a <level> element, and every section is looked up below it.
		level = xml_element.getChildByName("level");
		int totalChilds = level.getChildCount();

		// The number of sections decides which handlers run, not their tags. A level with four
		// children reads player, target, star and color, and never reaches platform or camera.
		// Children past the sixth are ignored. Tag order in the file does not matter, because each
		// case finds its section by name.
		for (int i = 0; i < totalChilds; i++) {
			getParentindex(i);
		}
	}

	/*
	 * XML values in heirarchey : parent----->child----->child values( eg.
	 * parent=tree----->child= tree1 ,
	 * tree2...----->values=tree_pos.x,tree_pos.y...values)
	 */

	void getParentindex(int index) {
		switch (index) {
		case 0:
			getChildIndex("player", "player", playerPos, playerSize);

			break;

		case 1:
			getChildIndex("target", "target", targetPos, targetSize);

			break;
		case 2:

			// Star children must be named star0 up to star(N-1). A gap in that numbering leaves
			// the iterator empty, and next() fails.
			element = level.getChildByName("star");
			totalChild = element.getChildCount();
			GAME_FINAL.totalStar = totalChild;
			starPos = new Vector2[totalChild];
			starSize = new Vector2[totalChild];

			for (int i = 0; i < totalChild; i++) {
				starPos[i] = new Vector2(0, 0);
				starSize[i] = new Vector2(0, 0);
				Iterator<XmlReader.Element> treeIt = element.getChildrenByName("star" + i).iterator();
				childElement = treeIt.next();

				getStarValues(childElement, starPos[i], starSize[i]);
			}
			break;
		case 3:

			element = level.getChildByName("color");
			totalChild = element.getChildCount();
			
			// The array is sized by the child count, and each slot is created as the loop reaches
			// it.
			color = new Vector3[totalChild];

			for (int i = 0; i < totalChild; i++) {
				color[i] = new Vector3(0, 0, 0);
				Iterator<XmlReader.Element> treeIt = element.getChildrenByName("color" + i).iterator();
				childElement = treeIt.next();
				 // ci chooses the slot, not i, so ci must lie between 0 and count-1 and be no
				 // higher than i, because color[ci] exists only once the loop has reached it. If
				 // color0, color1 and color2 carry indexes 0, 1 and 2, each fills its own slot.
				 int ci = Integer.parseInt(childElement.getAttribute("index"));
				getColor(childElement,ci, color[ci]);
				
			}
			
			
			break;
		case 4:

			// //In level xml get element for parents

			element = level.getChildByName("platform");
			// As at the top level, the count limits which parts are read. Two platform children
			// read only triangle and body, each found by name.
			int childCount = element.getChildCount();
			GAME_FINAL.totalChild = childCount;

			// get index for different child's

			for (int i = 0; i < childCount; i++) {
				switch (i) {
				case 0:// Get the index of triangle
					getTriangleIndex();
					break;
				case 1:// get the index of body (moving and no moving)
					getBodyindex();

					break;
				case 2:// get the index of Spike
					getSpikeIndex();
					break;
				case 3:
					getChainIndex("chain","chain",chainPos,chainSize);
					
					break;
				case 4:
					getCircleIndex("circle","circle",radius,circleSize);
					
					
					break;
					
				}

			}

			break;
		case 5:
			// Through getValues' argument order, the lowercase x and y attributes land in
			// cameraMin and the uppercase X and Y in cameraMax.
			getChildIndex("camera", "camera", cameraMin, cameraMax);

			break;

		}

	}
	/**
	 * Like getChildIndex, each pass builds a new iterator and reads the first child named child.
	 */
	private void getCircleIndex(String parent,String child,float radius,Vector2 csize){
		XmlReader.Element parentElement = element.getChildByName(parent);
		totalChild = parentElement.getChildCount();
		
		for (int u = 0; u < totalChild; u++) {
			Iterator<XmlReader.Element> starIt = parentElement.getChildrenByName(child).iterator();
			childElement = starIt.next();
			getCircleValues(childElement, radius, csize);

		}
		
	}
	private void getCircleValues(
			XmlReader.Element element,float r,
			Vector2 csize) {
		
		// The field is assigned here because the float passed in is only a copy and cannot carry a
		// result back.
		radius= Float.parseFloat(element.getAttribute("radius"));
		
		float cx = Float.parseFloat(element.getAttribute("posX"));
		float cy = Float.parseFloat(element.getAttribute("posY"));
		
		csize.set(cx,cy);
		
	}

	/**
	 * Uses the same fresh-iterator pattern as getChildIndex, so every pass reads the first chain
	 * child.
	 */
	private void getChainIndex(String parent,String child,Vector2 cpos3,Vector2 csize3){
		XmlReader.Element parentElement = element.getChildByName(parent);
		totalChild = parentElement.getChildCount();
		
		for (int u = 0; u < totalChild; u++) {
			Iterator<XmlReader.Element> starIt = parentElement.getChildrenByName(child).iterator();
			childElement = starIt.next();
			getChainValues(childElement, cpos3, csize3);

		}
		
	}
	private void getChainValues(XmlReader.Element element, Vector2 cpos,
			Vector2 csize) {
		float cposX = Float.parseFloat(element.getAttribute("posX"));
		float cposY = Float.parseFloat(element.getAttribute("posY"));
		
		
		float csizex= Float.parseFloat(element.getAttribute("sizeX"));
		float csizey=Float.parseFloat(element.getAttribute("sizeY"));
		
		// The no attribute is parsed as a float even though it is a count-like value.
		chainNo=Float.parseFloat(element.getAttribute("no"));
		cpos.set(cposX,cposY);
		csize.set(csizex,csizey );

	}

	private void getSpikeIndex() {
		XmlReader.Element spikeElement = element.getChildByName("spike");
		int spikeChild = spikeElement.getChildCount();
		// Published before the loop, so GAME_FINAL sees the spike count even if a later child
		// fails to parse.
		GAME_FINAL.totalSpike = spikeChild;
		spikePos = new Vector2[spikeChild];
		spikeSize = new Vector2[spikeChild];
		spikeMax = new Vector2[spikeChild];
		spikeMin = new Vector2[spikeChild];
		spikeName = new StringBuffer[spikeChild];
		velocity = new float[spikeChild];

		for (int k = 0; k < spikeChild; k++) {
			spikePos[k] = new Vector2(0, 0);
			spikeSize[k] = new Vector2(0, 0);
			spikeMax[k] = new Vector2(0, 0);
			spikeMin[k] = new Vector2(0, 0);
			spikeName[k] = new StringBuffer();

			Iterator<XmlReader.Element> treeIt = spikeElement.getChildrenByName("spike" + k).iterator();
			childElement = treeIt.next();

			int si = Integer.parseInt(childElement.getAttribute("index"));

			getSpikeValues(childElement, si, spikePos[k], spikeSize[k], spikeMax[k], spikeMin[k], spikeName[k]);
			// Read from the same child after its geometry, so velocity[k] lines up with
			// spikePos[k].
			velocity[k] = Float.parseFloat(childElement.getAttribute("velocity"));

		}

	}

	private void getSpikeValues(XmlReader.Element element, int index, Vector2 spos, Vector2 spsize, Vector2 smax,
			Vector2 smin, StringBuffer sname) {

		float spikex = Float.parseFloat(element.getAttribute("posX"));
		float spikey = Float.parseFloat(element.getAttribute("posY"));

		float spikeSizeX = Float.parseFloat(element.getAttribute("sizeX"));
		float spikeSizeY = Float.parseFloat(element.getAttribute("sizeY"));

		float maxX = Float.parseFloat(element.getAttribute("maxX"));
		float maxY = Float.parseFloat(element.getAttribute("maxY"));
		float minX = Float.parseFloat(element.getAttribute("minX"));
		float minY = Float.parseFloat(element.getAttribute("minY"));
		String str = element.getAttribute("name");
		sname.append(str);

		spos.set(spikex, spikey);
		spsize.set(spikeSizeX, spikeSizeY);
		smax.set(maxX, maxY);
		smin.set(minX, minY);

	}

	private void getTriangleIndex() {

		// bring the total no.of triangles from a parent named Triangle
		XmlReader.Element triElement = element.getChildByName("triangle");
		// The triangle count goes into GAME_FINAL.totalTri as well as the shared totalChild.
		totalChild = triElement.getChildCount();
		GAME_FINAL.totalTri = totalChild;
		triPos = new Vector2[totalChild];
		triSize = new Vector2[totalChild];
		triName = new StringBuffer[totalChild];

		for (int k = 0; k < totalChild; k++) {
			triPos[k] = new Vector2(0, 0);
			triSize[k] = new Vector2(0, 0);
			triName[k] = new StringBuffer();

			Iterator<XmlReader.Element> treeIt = triElement.getChildrenByName("triangle" + k).iterator();
			childElement = treeIt.next();

			int i = Integer.parseInt(childElement.getAttribute("index"));
			getTriValues(childElement, i, triPos[k], triSize[k], triName[k]);

		}

	}

	private void getTriValues(XmlReader.Element element, int index, Vector2 tpos, Vector2 tsize, StringBuffer tstr) {
		float w = Float.parseFloat(element.getAttribute("sizeX"));
		float h = Float.parseFloat(element.getAttribute("sizeY"));
		float x = Float.parseFloat(element.getAttribute("posX"));
		float y = Float.parseFloat(element.getAttribute("posY"));
		String str = element.getAttribute("name");
		tstr.append(str);

		tsize.set(w, h);
		tpos.set(x, y);

	}

	private void getBodyindex() {
		XmlReader.Element bodyElement = element.getChildByName("body");
		totalChild = bodyElement.getChildCount();
		GAME_FINAL.totalBody = totalChild;
		bodyPos = new Vector2[totalChild];
		bodySize = new Vector2[totalChild];
		bodyName = new StringBuffer[totalChild];
		jump = new float[totalChild];
		movingMax = new Vector2[totalChild];
		movingMin = new Vector2[totalChild];
		assetType = new int[totalChild];
		timeJump= new int[totalChild];
		velocity2 = new float[totalChild];

		for (int i = 0; i < totalChild; i++) {

			bodyPos[i] = new Vector2(0, 0);
			bodySize[i] = new Vector2(0, 0);
			bodyName[i] = new StringBuffer();
			movingMax[i] = new Vector2(0, 0);
			movingMin[i] = new Vector2(0, 0);

			Iterator<XmlReader.Element> treeIt = bodyElement.getChildrenByName("body" + i).iterator();
			childElement = treeIt.next();

			int bi = Integer.parseInt(childElement.getAttribute("index"));
			// assetType[i] is still 0 at this point; it is filled from the type attribute on the
			// next line.
			getBodyValues(childElement, bi, bodyPos[i], bodySize[i], bodyName[i], assetType[i], movingMax[i],
					movingMin[i]);

			assetType[i] = Integer.parseInt(childElement.getAttribute("type"));
			// The extra attributes depend on the name. An elastic body needs jump and time, and a
			// movable body needs velocity. A movableX body gets bounds from getBodyValues but
			// keeps velocity2 at 0.
			if (String.valueOf(bodyName[i]).equals("elastic")) {
				
				jump[i] = Float.parseFloat(childElement.getAttribute("jump"));
				timeJump[i]=Integer.parseInt(childElement.getAttribute("time"));


			} else if (String.valueOf(bodyName[i]).equals("movable")) {
				velocity2[i] = Float.parseFloat(childElement.getAttribute("velocity"));
			}
	}

}

	private void getBodyValues(XmlReader.Element element, int index, Vector2 bpos, Vector2 bsize, StringBuffer bstr,
			int bAsset, Vector2 Max, Vector2 Min) {
		float w = Float.parseFloat(element.getAttribute("sizeX"));
		float h = Float.parseFloat(element.getAttribute("sizeY"));
		float x = Float.parseFloat(element.getAttribute("posX"));
		float y = Float.parseFloat(element.getAttribute("posY"));
		String str = element.getAttribute("name");
		bstr.append(str);
		// Only these two names carry maxX, maxY, minX and minY, which fill movingMax and movingMin
		// for the body.
		if (str.equals("movable") || str.equals("movableX")) {
			float mx = Float.parseFloat(element.getAttribute("maxX"));
			float my = Float.parseFloat(element.getAttribute("maxY"));
			float mnx = Float.parseFloat(element.getAttribute("minX"));
			float mny = Float.parseFloat(element.getAttribute("minY"));
			Max.set(mx, my);
			Min.set(mnx, mny);

		}

		if (str.equals("platform")) {
		} else if (str.equals("elastic")) {
		} else if (str.equals("movable")) {
		} else if (str.equals("spike1")) {
		} else if (str.equals("spike2")) {
		} else if (str.equals("unstable")) {
		}

		bsize.set(w, h);
		bpos.set(x, y);

	}
	/**
	 * Filled by case 3 of getParentindex, one Vector3 per color child, placed at that child's
	 * index attribute.
	 */
	public Vector3[] color;
	private void getColor(XmlReader.Element element, int index, Vector3 color) {
		// Parses the uppercase X, Y and Z attributes, which are distinct from lowercase ones.
		float x = Float.parseFloat(element.getAttribute("X"));
		float y = Float.parseFloat(element.getAttribute("Y"));
		float z = Float.parseFloat(element.getAttribute("Z"));

		

		color.set(x, y, z);

	}
	/**
	 * Points the shared element field at the named section. Each pass builds a new iterator and
	 * takes the first child named child, so that same child is read totalChild times and its
	 * values are the ones kept.
	 */
	void getChildIndex(String parent, String child, Vector2 Pos, Vector2 Size) {

		element = level.getChildByName(parent);
		totalChild = element.getChildCount();

		for (int i = 0; i < totalChild; i++) {
			Iterator<XmlReader.Element> starIt = element.getChildrenByName(child).iterator();
			childElement = starIt.next();
			getValues(childElement, Pos, Size);

		}

	}

	/**
	 * For stars, the x and y attributes give the size and posX and posY give the position.
	 */
	void getStarValues(XmlReader.Element element, Vector2 pos, Vector2 scale) {
		float w = Float.parseFloat(element.getAttribute("x"));
		float h = Float.parseFloat(element.getAttribute("y"));

		float x = Float.parseFloat(element.getAttribute("posX"));
		float y = Float.parseFloat(element.getAttribute("posY"));

		scale.set(w, h);
		pos.set(x, y);

	}

	// get values of xml
	void getValues(XmlReader.Element element, Vector2 Pos, Vector2 Size) {
		// Attribute names are case-sensitive: lowercase x and y fill Pos, and uppercase X and Y
		// fill Size.
		float x = Float.parseFloat(element.getAttribute("x"));
		float y = Float.parseFloat(element.getAttribute("y"));

		float X = Float.parseFloat(element.getAttribute("X"));
		float Y = Float.parseFloat(element.getAttribute("Y"));

		Pos.set(x, y);
		Size.set(X, Y);

	}
}
