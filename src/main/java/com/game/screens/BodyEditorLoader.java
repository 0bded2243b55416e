package com.game.screens;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Named collision outlines read once from a JSON file such as assets/char.json, attached to bodies
 * as scaled polygon fixtures. The file holds {"bodies":[{"name":"char2","polygons":[[x0,y0,x1,y1,
 * ...],...]},...]}; each polygon is convex with 3 to 8 vertices in the unit square, measured from
 * the sprite's lower-left corner, so scale is the sprite's width in world units.
 */
public class BodyEditorLoader {
	private final ObjectMap<String, Array<float[]>> bodies = new ObjectMap<String, Array<float[]>>();
	private final String path;

	public BodyEditorLoader(FileHandle file) {
		path = file.path();
		JsonValue list = new JsonReader().parse(file).get("bodies");
		if (list == null)
			throw new GdxRuntimeException("No \"bodies\" list in " + path);
		for (JsonValue body = list.child; body != null; body = body.next) {
			Array<float[]> polygons = new Array<float[]>();
			for (JsonValue polygon = body.get("polygons").child; polygon != null; polygon = polygon.next)
				polygons.add(polygon.asFloatArray());
			bodies.put(body.getString("name"), polygons);
		}
	}

	/**
	 * Adds one fixture per polygon of the named outline to body, with the vertices multiplied by
	 * scale. Only fd's shape is replaced while attaching; it is restored afterwards.
	 */
	public void attachFixture(Body body, String name, FixtureDef fd, float scale) {
		Array<float[]> polygons = bodies.get(name);
		if (polygons == null)
			throw new GdxRuntimeException("No body named \"" + name + "\" in " + path);
		Shape previous = fd.shape;
		for (float[] polygon : polygons) {
			float[] vertices = new float[polygon.length];
			for (int i = 0; i < polygon.length; i++)
				vertices[i] = polygon[i] * scale;
			PolygonShape shape = new PolygonShape();
			shape.set(vertices);
			fd.shape = shape;
			body.createFixture(fd);
			// The fixture keeps its own copy of the shape.
			shape.dispose();
		}
		fd.shape = previous;
	}
}
