/*
 * Describes a star pickup shape: a fixed outline array is doubled in the constructor and wrapped
 * in a `Polygon`. `update` re-places that polygon at `pos` each time it is called.
 */
package com.game.lists;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.game.base.Polygon;

public class Star  {
	public float[] starPoly = new float[] { 0.23249996f, 0.33249998f, 0.1875f, 0.007499963f,
			0.49250004f, 0.14249998f, 0.765f, 0.32999998f, 0.99f, 0.5875f,
			0.6700001f, 0.64500004f, 0.335f, 0.65749997f, 0.004999995f, 0.5825f,
			0.23249996f, 0.33249998f, 0.23249996f, 0.33249998f, 0.49250004f,
			0.14249998f, 0.80499995f, 0.0049999654f, 0.765f, 0.32999998f, 0.6700001f,
			0.64500004f, 0.50249994f, 0.94500005f, 0.335f, 0.65749997f };
	public Vector2 pos, size;
	public Polygon polStar;
	public float deltaTime;

	public Star(Vector2 pos, Vector2 size) {
		this.pos = pos;
		this.size = size;
		for (int k = 0; k < starPoly.length; k++) {
			// Every coordinate is doubled in place; `size` plays no part in the outline scale.
			starPoly[k] *= 2;
		}
		polStar = new Polygon(starPoly);
		// The frame delta is captured once, at construction.
		deltaTime=Gdx.graphics.getDeltaTime();
	}
	public void update() {
		polStar.setPosition(pos.x, pos.y);
	}
}
