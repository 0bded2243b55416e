/*
 * Draws one frame of the game into the SpriteBatch it is given, so it expects to run between the
 * batch's begin and end as SpriteBatch.draw requires. render() draws platforms and triangles
 * first, then the launch and target sprites, the physics player, the portal, the tutorial text and
 * either the lose overlay or a dark backdrop, then the lives counter, pause controls and stars, so
 * the HUD sits over the world. The button rectangles are reset each frame by retryScreen and
 * pauseScreen to match what was just drawn. update() turns the portal on once a star is collected,
 * and global game state is read from GAME_FINAL.
 */
package com.game.screens;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.game.base.Particle;
import com.game.base.Polygon;
import com.game.legacy.Assets;
import com.game.legacy.GAME_FINAL;
import com.game.legacy.XMLReader;
import com.game.lists.Platforms;
import com.game.lists.Star;

import java.util.ArrayList;

public class Render {
	
	
	Vector2 pausePos = new Vector2(-20f, 0f);
	TextureRegion background;
	OrthographicCamera cam;
	Particle particle;
	OrthographicCamera camera;
	
	TweenManager tManager;
	Assets assets;
	ArrayList<Platforms> platforms;
	SpriteBatch batcher;
	XMLReader reader;
	Rectangle menuBtn;
	Rectangle retryBtn;
	Rectangle pauseBtn;
	Rectangle levelRect;
	Rectangle musicRect;
	Rectangle volumeRect;
	Rectangle playRect;
	long time1;
	Vector3 touch;
	/**
	 * deltaTime starts at one frame's delta and grows on every render call; it is the clock for
	 * the portal, tutorial hand and collected-star animations.
	 */
	float time, deltaTime;
	boolean isZoom = true;
	Polygon polPlayer, polTarget, polHurdel[];
	
	int count = 0;
	/**
	 * Count of collected stars: update() opens the portal once it is above zero, and starRender
	 * draws that many animated icons in the top bar.
	 */
	int collectStar = 0;
	public ArrayList<Star> stars = new ArrayList<Star>();
	
	/**
	 * Flat x,y pairs in a unit box; setPolygons scales them in place by 3, the same 3x3 size the
	 * player sprite is drawn at.
	 */
	float[] poly = {0.22749999f, 0.19499996f, 0.24999997f, 0.099999964f, 0.31249997f, 0.06249997f, 0.4275f,
			0.067499995f, 0.4275f, 0.067499995f, 0.53249997f, 0.077499986f, 0.19f, 0.24749997f, 0.22749999f,
			0.19499996f, 0.8775f, 0.29999998f, 0.9425001f, 0.37f, 0.98499995f, 0.4675f, 0.9800001f, 0.55f, 0.9800001f,
			0.55f, 0.93000007f, 0.61249995f, 0.8225f, 0.20249996f, 0.8775f, 0.29999998f, 0.8625001f, 0.725f, 0.8075f,
			0.845f, 0.71500003f, 0.94000006f, 0.685f, 0.95000005f, 0.57750005f, 0.9250001f, 0.435f, 0.9200001f,
			0.35249996f, 0.93500006f, 0.325f, 0.93500006f, 0.28f, 0.93000007f, 0.2425f, 0.9150001f, 0.20749995f,
			0.8775f, 0.20749995f, 0.8775f, 0.18499997f, 0.83000004f, 0.17750001f, 0.7900001f, 0.52250004f, 0.9225f,
			0.435f, 0.9200001f, 0.16f, 0.73f, 0.13749999f, 0.68f, 0.11499995f, 0.35499996f, 0.11499995f, 0.35499996f,
			0.15499997f, 0.29249996f, 0.19f, 0.24749997f, 0.53249997f, 0.077499986f, 0.5975f, 0.06499994f, 0.5975f,
			0.06499994f, 0.645f, 0.06249997f, 0.7175f, 0.06999993f, 0.77750003f, 0.11749998f, 0.8000001f, 0.15999997f,
			0.11499995f, 0.35499996f, 0.8000001f, 0.15999997f, 0.8225f, 0.20249996f, 0.93000007f, 0.61249995f,
			0.8625001f, 0.725f, 0.57750005f, 0.9250001f, 0.57750005f, 0.9250001f, 0.52250004f, 0.9225f, 0.17750001f,
			0.7900001f, 0.16f, 0.73f, 0.11499995f, 0.35499996f, 0.8000001f, 0.15999997f, 0.13749999f, 0.68f,
			0.10749999f, 0.65000004f, 0.06249994f, 0.6f, 0.034999996f, 0.54749995f, 0.037499964f, 0.48499998f,
			0.04249999f, 0.45f, 0.077499956f, 0.385f, 0.11499995f, 0.35499996f, 0.42999998f, 0.24249998f, 0.51750004f,
			0.08499995f, 0.6700001f, 0.20999995f, 0.46648246f, 0.32277718f, 0.27749997f, 0.42749998f, 0.23000002f,
			0.22249997f, 0.42999998f, 0.24249998f, 0.46648246f, 0.32277718f, 0.6700001f, 0.20999995f, 0.88250005f,
			0.30249998f, 0.86f, 0.535f, 0.8275f, 0.7950001f, 0.58000004f, 0.9250001f, 0.58000004f, 0.9250001f, 0.4325f,
			0.9175f, 0.16f, 0.69000006f, 0.15f, 0.51f, 0.27749997f, 0.42749998f, 0.6700001f, 0.20999995f};
	/**
	 * Flat x,y pairs in a unit box, scaled in place by 5 in setPolygons, matching the 5-unit width
	 * of the target sprite.
	 */
	float[] targetPoly = {0.46749997f, 0.3725f, 0.34750003f, 0.37f, 0.20249999f, 0.33499998f, 0.20249999f, 0.33499998f,
			0.14499998f, 0.28249997f, 0.16749996f, 0.20749995f, 0.305f, 0.14999995f, 0.45000002f, 0.13999996f, 0.645f,
			0.14750001f, 0.8075f, 0.17249998f, 0.8075f, 0.17249998f, 0.87500006f, 0.22249997f, 0.84749997f, 0.3275f,
			0.71500003f, 0.36749998f, 0.605f, 0.3775f, 0.46749997f, 0.3725f, 0.20249999f, 0.33499998f};
	float[] hurdelX = {0.885f, 0.18499997f, 1.0f, 0.28249997f, 0.89250004f, 0.37f, 0.61f, 0.36749998f, 0.61f,
			0.36749998f, 0.38750002f, 0.36499998f, 0.11250001f, 0.18749997f, 0.004999995f, 0.099999964f, 0.119999975f,
			0.0049999654f, 0.88750005f, 0.0024999678f, 1.0025f, 0.0925f, 0.885f, 0.18499997f, 0.38750002f, 0.36499998f,
			0.21999997f, 0.36749998f, 0.125f, 0.36749998f, 0.009999961f, 0.27999997f, 0.11250001f, 0.18749997f, 0.1225f,
			0.19249997f, 0.5625f, 0.0f, 0.88f, 0.18499997f};
	float[] hurdelY = {0.5f, 0.35000014f, 0.8f, 0.1500001f, 0.95f, 0.54999995f, 0.95f, 2.3500001f, 0.7f, 2.7f, 0.45f,
			2.4f, 0.45f, 2.4f, 0.25f, 2.7f, 0.2f, 2.65f, 0.0f, 2.25f, 0.0f, 0.35000014f, 0.25f, 0.049999952f, 0.5f,
			0.35000014f, 0.009999901f, 1.41f, 0.029999971f, 1.41f, 0.5200001f, 0.34999996f, 0.9100002f, 1.3400002f,
			0.42999992f, 2.43f};
	
	/**
	 * Tutorial hand timer, advanced by 0.2 each time helpScreen runs with tutorial 1.
	 */
	float l = 0;
	/**
	 * Set by update() and not cleared anywhere in this class, so once the portal appears it keeps
	 * drawing.
	 */
	boolean isPortal = false;
	Animation<TextureRegion> elastic = null;
	float tim = 0.02f;
	/**
	 * When true, render shrinks the player sprite a little each frame instead of drawing it at
	 * full size.
	 */
	public boolean isScale = false;
	float scale = 1, angle = 0;
	int starPos = 3;
	
	/**
	 * platforms and the reader's star and triangle arrays are kept by reference, so later changes
	 * to them show up in the next frame.
	 */
	public Render(SpriteBatch batcher, Assets assets, TweenManager tManager, Particle particle,
			OrthographicCamera camera, XMLReader reader, ArrayList<Platforms> platforms) {
		
		this.camera = camera;
		this.camera.position.set(0, 16, 0);

		this.batcher = batcher;
		this.assets = assets;
		this.tManager = tManager;
		this.particle = particle;
		assets.font.getData().setScale(0.05f, 0.05f);
		// The pause panel is drawn at POS_X plus particle's x, so starting at -20 puts the 18-wide
		// panel fully left of the view until particle's x is changed.
		particle.setX(-20f);
		this.reader = reader;
		this.platforms = platforms;
		touch = new Vector3();
		time = Gdx.graphics.getDeltaTime();
		deltaTime = Gdx.graphics.getDeltaTime();
		
		// One Star per GAME_FINAL.totalStar, so reader.starPos and reader.starSize must hold at
		// least that many entries.
		for(int i=0;i<GAME_FINAL.totalStar; i++) {
			stars.add(new Star(reader.starPos[i], reader.starSize[i]));
		}
		
		// The polygon arrays are scaled in place, so setPolygons must run only once per instance;
		// a second call would scale them again.
		setPolygons();
		
		menuBtn = new Rectangle();
		retryBtn = new Rectangle();
		pauseBtn = new Rectangle();
		levelRect = new Rectangle();
		playRect = new Rectangle();
		musicRect = new Rectangle();
		volumeRect = new Rectangle();
	}

	private void setPolygons() {
		int i=0;
		for(i=0;i<poly.length; i++)
			poly[i] *= 3;
		for(i=0;i<targetPoly.length; i++)
			targetPoly[i] *= 5;
		
		polPlayer = new Polygon(poly);
		polTarget = new Polygon(targetPoly);
		// The target polygon is parked far from the level until update() moves it onto the target.
		polTarget.setPosition(500, 500);
	}

	public void render() {
		deltaTime += Gdx.graphics.getDeltaTime();
		
		
		platformRender();
		
		// The launch sprite is drawn 1 unit left of and 2 units below the player start position, 5
		// wide and 2 high.
		batcher.draw(assets.player2, reader.playerPos.x-1, reader.playerPos.y-2, 5, 2);
		batcher.draw(assets.target, reader.targetPos.x, reader.targetPos.y-1, 5, 2);
		
		// No player is drawn while GamePlayScreen.player is null.
		if(GamePlayScreen.player != null) {
			
			// scale drops by 0.03 per frame while it is still positive: from 1 it reaches about
			// 0.01 after 33 frames and about -0.02 on the 34th, where it stays.
			if(isScale) {
				if(scale > 0)
				scale -= 0.03f;
				
				// The radian angle is turned into the degrees SpriteBatch.draw expects; the origin
				// (0, 0) makes scale and rotation pivot on the lower-left corner.
				batcher.draw(assets.player, GamePlayScreen.player.getPosition().x, GamePlayScreen.player.getPosition().y, 0, 0, 3, 3, scale, scale, MathUtils.radiansToDegrees*GamePlayScreen.player.getAngle());
				if(MathUtils.radiansToDegrees*GamePlayScreen.player.getAngle() < 360)
				angle += 1;
			}
			else
				batcher.draw(assets.player, GamePlayScreen.player.getPosition().x, GamePlayScreen.player.getPosition().y, 0, 0, 3, 3, 1, 1, MathUtils.radiansToDegrees*GamePlayScreen.player.getAngle());
		}
		
		if(isPortal) {
			// The portal animation is drawn bigger than the target sprite (6.5 by 6) and shifted
			// down-left so it covers it.
			batcher.draw(assets.targetAnim.getKeyFrame(deltaTime), reader.targetPos.x-0.5f, reader.targetPos.y-0.8f, 6.5f, 6f);
		}
		
		// helpScreen indexes helpTxt with tutorialNo - 1, so in world 0 tutorialNo must be at
		// least 1.
		if(GAME_FINAL.WorldNo == 0)
			helpScreen();
		// retryScreen runs before pauseScreen here, so the menu and retry rectangles it sets are
		// still in place when pauseScreen skips them in the lost state.
		if(GAME_FINAL.isLose)
			retryScreen();
		else
			batcher.draw(assets.black, GAME_FINAL.POS_X, GAME_FINAL.POS_Y, 48, 37);
		
		batcher.draw(assets.upper, GAME_FINAL.POS_X+21, GAME_FINAL.POS_Y+28, 8, 5);
		int i=0, length=0, f=0;
		
		// Each decimal digit of 3 - lives picks its glyph by subtracting the code of '0'; for
		// example lives = 1 gives "2", drawn as num[2] at POS_X+25, and any further digit would go
		// 1.5 units to the right.
		String name = String.valueOf(3 - GAME_FINAL.lives);
		length = name.length();
		for(i=0;i<length; i++) {
			f = name.charAt(i)-48;
			batcher.draw(assets.num[f], GAME_FINAL.POS_X+25+1.5f*i, GAME_FINAL.POS_Y+29.75f, 1, 1.5f);
		}
		batcher.draw(assets.player, GAME_FINAL.POS_X+22.5f, GAME_FINAL.POS_Y+29.5f, 2, 2);
			
		// Pause controls and stars come last so they are drawn over everything else.
		pauseScreen();
		starRender();
		
	}

	private void helpScreen() {
		if(GAME_FINAL.tutorialNo == 1) {
			// The hand shows while l is between 10 and 35, which is about frames 51 to 174 of the
			// tutorial.
			l += 0.2;
			if(l > 10 && l < 35)
				batcher.draw(assets.handAnm.getKeyFrame(deltaTime), 20, 10,  4, 8);
		}
		
		batcher.draw(assets.helpTxt[GAME_FINAL.tutorialNo-1], GAME_FINAL.POS_X, GAME_FINAL.POS_Y+20, 48, 8);
		
	}

	/**
	 * Besides drawing, sets every button rectangle for this frame; rectangles for hidden buttons
	 * are collapsed to zero size at the origin.
	 */
	private void pauseScreen() {
		
		if(GAME_FINAL.isPause == false) {
			batcher.draw(assets.pauseBtn, GAME_FINAL.POS_X+1, GAME_FINAL.POS_Y+27, 5, 5);
			levelRect.set(0, 0, 0, 0);
			playRect.set(0, 0, 0, 0);
			// While lost, only pauseBtn is collapsed; menu and retry keep the positions
			// retryScreen gave them earlier in this frame.
			if(GAME_FINAL.isLose == false) {
				pauseBtn.set(GAME_FINAL.POS_X+1, GAME_FINAL.POS_Y+27, 5, 5);
				menuBtn.set(0, 0, 0, 0);
				retryBtn.set(0, 0, 0, 0);
			}
			else
				pauseBtn.set(0, 0, 0, 0);
		}
		else {
			// The panel slides with particle's x, and the buttons on it move with particle's y.
			batcher.draw(assets.pauseBase, GAME_FINAL.POS_X+particle.getX(), GAME_FINAL.POS_Y, 18, 27);
			batcher.draw(assets.play, GAME_FINAL.POS_X+3, GAME_FINAL.POS_Y+18+particle.getY(), 3, 3, 6, 6, 1, 1, 0);
			//////////////////////////////////// Play Button
			batcher.draw(assets.retry2, GAME_FINAL.POS_X+9, GAME_FINAL.POS_Y+18+particle.getY(), 3, 3, 6, 6, 1, 1, 0);
			/////////////////////////////////// Retry Button
			batcher.draw(assets.levelBtn, GAME_FINAL.POS_X+3, GAME_FINAL.POS_Y+11+particle.getY(), 3, 3, 6, 6, 1, 1, 0);
			///////////////////////////////////// Level Button
			batcher.draw(assets.music, GAME_FINAL.POS_X+9, GAME_FINAL.POS_Y+11+particle.getY(), 3, 3, 6, 6, 1, 1, 0);
			///////////////////////////////////// Music
			if(GAME_FINAL.isSoundOn == false)
				batcher.draw(assets.musicOff, GAME_FINAL.POS_X+9, GAME_FINAL.POS_Y+11+particle.getY(), 3, 3, 6, 6, 1, 1, 0);
			batcher.draw(assets.menuBtn2, GAME_FINAL.POS_X+3, GAME_FINAL.POS_Y+3.5f+particle.getY(), 3, 3, 6, 6, 1, 1, 0);
			///////////////////////////////////// Menu Button
			batcher.draw(assets.volume, GAME_FINAL.POS_X+9, GAME_FINAL.POS_Y+3.5f+particle.getY(), 3, 3, 6, 6, 1, 1, 0);
			///////////////////////////////////// Volume
			
			menuBtn.set(GAME_FINAL.POS_X+3, GAME_FINAL.POS_Y+3.5f, 6, 6);
			// The hit rectangles use the resting button positions without particle's offsets, so
			// they line up with the drawn buttons only once both offsets are zero.
			retryBtn.set(GAME_FINAL.POS_X+9, GAME_FINAL.POS_Y+18, 6, 6);
			levelRect.set(GAME_FINAL.POS_X+3, GAME_FINAL.POS_Y+11, 6, 6);
			playRect.set(GAME_FINAL.POS_X+3, GAME_FINAL.POS_Y+18, 6, 6);
			musicRect.set(GAME_FINAL.POS_X+9, GAME_FINAL.POS_Y+11, 6, 6);
			volumeRect.set(GAME_FINAL.POS_X+9, GAME_FINAL.POS_Y+3.5f, 6, 6);
			
		}
	}

	/**
	 * Darkens the view and draws the lose panel, placing the menu and retry rectangles exactly
	 * over their drawn buttons.
	 */
	private void retryScreen() {
		menuBtn.set(GAME_FINAL.POS_X+30, GAME_FINAL.POS_Y+10, 6, 7);
		retryBtn.set(GAME_FINAL.POS_X+14, GAME_FINAL.POS_Y+10, 7, 7);
		
		batcher.draw(assets.blackSc, GAME_FINAL.POS_X, GAME_FINAL.POS_Y, 48, 32);
		batcher.draw(assets.retryBase, GAME_FINAL.POS_X+8, GAME_FINAL.POS_Y+4, 34, 24);
		batcher.draw(assets.oopsTxt, GAME_FINAL.POS_X+15, GAME_FINAL.POS_Y+20, 20, 5);
		batcher.draw(assets.retryBtn, GAME_FINAL.POS_X+14, GAME_FINAL.POS_Y+10, 7, 7);
		batcher.draw(assets.menuBtn, GAME_FINAL.POS_X+30, GAME_FINAL.POS_Y+10, 6, 7);
		
	}

	public void update() {
		if(collectStar > 0) {
			// Uses the same one-unit drop as the target sprite drawn in render, so the polygon
			// sits where the target is drawn.
			polTarget.setPosition(reader.targetPos.x, reader.targetPos.y-1);
			isPortal = true;
		}
		
	}

	/**
	 * Sizes are half-extents: each sprite is drawn from position minus size with width and height
	 * of 2 times size, so it is centred on that point.
	 */
	private void platformRender() {
		int i=0;
		// Default frame set; an elasticCount outside 0 to 2 keeps whichever animation was chosen
		// last.
		elastic = assets.elasticAnim3;
		
		for(Platforms plats : platforms) {
			
			
			// This clock grows every frame for every platform, touched or not, so the elastic
			// frame shown on touch follows its running total.
			plats.deltaTime += Gdx.graphics.getDeltaTime();
			
			
			// Platforms without a physics body are skipped, even the types drawn from plats.pos.
			if(plats.platform != null) {
				// Types 4, 5, 7, 10 and 11 are drawn at plats.pos, the others at the body
				// position; types 6, 8 and 9 also rotate about their centre by the body angle.
				// Types not listed draw nothing.
				switch(plats.assetType) {
				
				case 1:
					batcher.draw(assets.rect1, plats.platform.getPosition().x-plats.size.x, plats.platform.getPosition().y-plats.size.y, 
							2*plats.size.x, 2*plats.size.y);
					break;
					
				case 2:
					switch(plats.elasticCount) {
					
					case 0:
						elastic = assets.elasticAnim1;
						break;
						
					case 1:
						elastic = assets.elasticAnim2;
						break;
						
					case 2:
						elastic = assets.elasticAnim3;
						break;
					}
					// Untouched elastics show the fixed frame at time 0.05; touched ones play from
					// the platform's own clock, drawn 5 sizes tall starting 2 sizes below the
					// centre.
					if(plats.isTouched) {
						batcher.draw(elastic.getKeyFrame(plats.deltaTime), plats.platform.getPosition().x-plats.size.x, 
								plats.platform.getPosition().y-plats.size.y*2,
								2*plats.size.x, 5*plats.size.y);
					}
					else {
						batcher.draw(elastic.getKeyFrame(0.05f), plats.platform.getPosition().x-plats.size.x, 
								plats.platform.getPosition().y-plats.size.y*2,
								2*plats.size.x, 5*plats.size.y);
					}
					break;
					
				case 3:
					batcher.draw(assets.rect1, plats.platform.getPosition().x-plats.size.x, plats.platform.getPosition().y-plats.size.y, 
							2*plats.size.x, 2*plats.size.y);
					break;
				
				case 4:
					batcher.draw(assets.hurdel, plats.pos.x-plats.size.x, plats.pos.y-plats.size.y, 
							2*plats.size.x, 2*plats.size.y);
					break;
					
				case 5:
					batcher.draw(assets.hurdelGround, plats.pos.x-plats.size.x, plats.pos.y-plats.size.y, 
							2*plats.size.x, 2*plats.size.y);
					break;
					
				case 6:
					batcher.draw(assets.unstable, plats.platform.getPosition().x-plats.size.x, plats.platform.getPosition().y-plats.size.y, plats.size.x, plats.size.y,
							2*plats.size.x, 2*plats.size.y, 1, 1, plats.platform.getAngle()*MathUtils.radiansToDegrees);
					break;
					
				case 7:
					batcher.draw(assets.spikeSlide, plats.pos.x-plats.size.x, plats.pos.y-plats.size.y, 
							2*plats.size.x, 2*plats.size.y);
					break;
					
				case 8:
					batcher.draw(assets.fan, plats.platform.getPosition().x-plats.size.x, plats.platform.getPosition().y-plats.size.y, plats.size.x, plats.size.y,
							2*plats.size.x, 2*plats.size.y, 1, 1, plats.platform.getAngle()*MathUtils.radiansToDegrees);
					break;
					
				case 9:
					batcher.draw(assets.fanY, plats.platform.getPosition().x-plats.size.x, plats.platform.getPosition().y-plats.size.y, plats.size.x, plats.size.y,
							2*plats.size.x, 2*plats.size.y, 1, 1, plats.platform.getAngle()*MathUtils.radiansToDegrees);
					break;
					
				case 10:
					batcher.draw(assets.hurdelTri, plats.pos.x-plats.size.x, plats.pos.y-plats.size.y, 
							2*plats.size.x, 2*plats.size.y);
					break;
					
				case 11:
					batcher.draw(assets.hurdelTri2, plats.pos.x-plats.size.x, plats.pos.y-plats.size.y, 
							2*plats.size.x, 2*plats.size.y);
					break;
				
				
				}
				
				
			}

		}

		// Triangles are chosen by name; a name matching none of the four draws nothing, and the
		// two right-angled kinds are drawn shorter than their stored height.
		for(i=0;i<GAME_FINAL.totalTri;i++) {
			if(String.valueOf(reader.triName[i]).equals("triangleLeft"))
				batcher.draw(assets.leftTriangle, reader.triPos[i].x, reader.triPos[i].y, reader.triSize[i].x, reader.triSize[i].y/1.5f);
			else if(String.valueOf(reader.triName[i]).equals("triangle"))
				batcher.draw(assets.rightTriangle, reader.triPos[i].x, reader.triPos[i].y, reader.triSize[i].x, reader.triSize[i].y/1.6f);
			else if(String.valueOf(reader.triName[i]).equals("equi2"))
				batcher.draw(assets.equi2, reader.triPos[i].x, reader.triPos[i].y, reader.triSize[i].x, reader.triSize[i].y);
			else if(String.valueOf(reader.triName[i]).equals("equi"))
				batcher.draw(assets.equi, reader.triPos[i].x, reader.triPos[i].y, reader.triSize[i].x, reader.triSize[i].y);
		}
	}

	private void starRender() {
		int i=0, f=0;
		
		
		Star star = null;
		// Each star's own clock is advanced and update() is called before drawing, so stars
		// animate out of step with each other.
		for(i=0, f=stars.size(); i<f; i++) {
			star = stars.get(i);
			star.deltaTime += Gdx.graphics.getDeltaTime();
			star.update();
			
			batcher.draw(assets.starAnim.getKeyFrame(star.deltaTime), star.pos.x, star.pos.y, star.size.x, star.size.y);
					
		}
		
		// Empty star at top
		for(i=stars.size(); i>0; i--) {
			// Empty slots are placed from the right: with 3 stars, i = 3, 2, 1 gives x offsets 40,
			// 42 and 44.
			batcher.draw(assets.starCollect, GAME_FINAL.POS_X+46-2*i, GAME_FINAL.POS_Y+29.5f, 2, 2);
		}
		
		
		// Collected Stars ///////////////////////////////////
		for(i=0; i<collectStar; i++) {
			// Collected icons fill from offset 40 rightward, so with 3 stars each one covers an
			// empty slot from the left.
			batcher.draw(assets.starAnim.getKeyFrame(deltaTime), GAME_FINAL.POS_X+40+(2*i), GAME_FINAL.POS_Y+29.5f, 2, 2);
		}
	}

	
}
