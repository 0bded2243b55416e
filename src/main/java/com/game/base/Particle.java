package com.game.base;

/**
 * A point that TweenParticle tweens; screens read its x and y as animation offsets.
 */
public class Particle {
	private float x, y;

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}
}
