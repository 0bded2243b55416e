/*
 * Describes a spike hazard as a `Polygon` built from one of two fixed coordinate arrays, chosen by
 * `name` ("X" or "Y") after scaling. `update` must be called each step. It first places the
 * polygon at `pos`, then moves `pos` by `velocity` along one axis, turning back at `max` and
 * `min`. The direction is held in `isMove`.
 */
package com.game.lists;

import com.badlogic.gdx.math.Vector2;
import com.game.base.Polygon;

public class Spike {
	public Vector2 pos, size;
	public Polygon polHurdel;
	/**
	 * These are instance fields, so each Spike gets fresh arrays and the scaling in the
	 * constructor never piles up across spikes.
	 */
	public float[] hurdelX = new float[] { 0.885f, 0.18499997f, 1f, 0.28249997f, 0.89250004f, 0.37f,
			0.61f, 0.36749998f, 0.61f, 0.36749998f, 0.38750002f, 0.36499998f,
			0.11250001f, 0.18749997f, 0.004999995f, 0.099999964f, 0.119999975f,
			0.0049999654f, 0.88750005f, 0.0024999678f, 1.0025f, 0.0925f, 0.885f,
			0.18499997f, 0.38750002f, 0.36499998f, 0.21999997f, 0.36749998f, 0.125f,
			0.36749998f, 0.009999961f, 0.27999997f, 0.11250001f, 0.18749997f, 0.1225f,
			0.19249997f, 0.5625f, 0, 0.88f, 0.18499997f };
	public float[] hurdelY = new float[] { 0.5f, 0.35000014f, 0.8f, 0.1500001f, 0.95f, 0.54999995f,
			0.95f, 2.3500001f, 0.7f, 2.7f, 0.45f, 2.4f, 0.45f, 2.4f, 0.25f,
			2.7f, 0.2f, 2.65f, 0, 2.25f, 0f, 0.35000014f, 0.25f,
			0.049999952f, 0.5f, 0.35000014f, 0.009999901f, 1.41f, 0.029999971f,
			1.41f, 0.5200001f, 0.34999996f, 0.9100002f, 1.3400002f, 0.42999992f,
			2.43f };
	boolean isMove = true;
	float velocity;
	public Vector2 max, min;
	public String name;


	public Spike(Vector2 pos, Vector2 size, Vector2 max, Vector2 min, float velocity, String name) {
		this.pos = pos;
		this.size = size;
		this.max = max;
		this.min = min;
		this.velocity = velocity;
		this.name = name;
		// Both arrays are multiplied by `size.x` in place before either is handed to `Polygon`.
		for (int l = 0; l < hurdelX.length; l++) {
			hurdelX[l] *= size.x;
		}
		for (int m = 0; m < hurdelY.length; m++) {
			hurdelY[m] *= size.x;
		}
		// `name` must be "X" or "Y"; any other value leaves `polHurdel` null, and `update`
		// dereferences it first.
		if (name.equals("X")) {
			polHurdel = new Polygon(hurdelX);
		} else if (name.equals("Y")) {
			polHurdel = new Polygon(hurdelY);
		}
	}
	public void update() {
		// The polygon is placed before `pos` steps, so it trails `pos` by one update.
		polHurdel.setPosition(pos.x, pos.y);
		if (name.equals("Y")) {
			if (isMove) {
				// The flip happens after the step, so `pos` can pass the bound. For example, with
				// y = 0, `max.y` = 1 and `velocity` = 0.4, y goes 0.4, 0.8, 1.2, then turns back.
				if (pos.y <= max.y) {
					pos.y += velocity;
					if (pos.y >= max.y) {
						isMove = false;
					}
				}
			} else {
				if (pos.y >= min.y) {
					pos.y -= velocity;
					if (pos.y <= min.y) {
						isMove = true;
					}
				}
			}
		} else if (name.equals("X")) {
			if (isMove) {
				if (pos.x <= max.x) {
					pos.x += velocity;
					if (pos.x >= max.x) {
						isMove = false;
					}
				}
			} else {
				// The return leg mirrors the forward one: it steps down by `velocity` and flips
				// once at or below `min`.
				if (pos.x >= min.x) {
					pos.x -= velocity;
					if (pos.x <= min.x) {
						isMove = true;
					}
				}
			}

		}
	}
}
