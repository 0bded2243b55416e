/*
 * Tween Engine accessor that lets tweens read and write a Particle's x and y. getValues copies the
 * chosen coordinates into the given array and returns how many it wrote; setValues writes the same
 * slots back, so both must agree on the slot order.
 */
package com.game.base;

import aurelienribon.tweenengine.TweenAccessor;

public class TweenParticle implements TweenAccessor<Particle> {

	/**
	 * XY uses slot 0 for x and slot 1 for y; X and Y each use slot 0 only.
	 */
	public static final int POSITION_XY = 3;
	public static final int POSITION_X = 1;
	public static final int POSITION_Y = 2;

	@Override
	public int getValues(Particle particle, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case POSITION_X:
			returnValues[0] = particle.getX();
			return 1;
		case POSITION_Y:
			returnValues[0] = particle.getY();
			return 1;
		case POSITION_XY:
			returnValues[0] = particle.getX();
			returnValues[1] = particle.getY();
			return 2;
		default:
			// An unknown type returns -1 and, with assertions off, writes nothing.
			assert false;
			return -1;
		}
	}

	@Override
	public void setValues(Particle particle, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POSITION_X:
			particle.setX(newValues[0]);
			break;
		case POSITION_Y:
			particle.setY(newValues[0]);
			break;
		case POSITION_XY:
			particle.setX(newValues[0]);
			particle.setY(newValues[1]);
			break;
		default:
			assert false;
			break;
		}
	}

}
