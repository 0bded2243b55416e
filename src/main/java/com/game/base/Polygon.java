package com.game.base;

/**
 * The outline polygon of the player, the target, stars and spikes.
 */
public class Polygon extends com.badlogic.gdx.math.Polygon {
	public Polygon(float[] vertices) {
		super(vertices);
	}
}
