/*
 * Checks moving pieces. Kinematic Platforms driven by updateMove and a world step stay within
 * their two bounds, and Spike.update steps until it passes a bound, then reverses.
 */
package com.game.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.telsalor.studio.drag.it.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {
	/** Highest and lowest position along one axis over frames of updateMove and a world step. */
	static float[] travel(Platforms p, World world, boolean alongX) {
		// Starts inverted so that the first sample sets both the lowest and the highest value.
		float[] range = { Float.MAX_VALUE, -Float.MAX_VALUE };
		// 240 frames of 1/60 s give four seconds of movement, which is enough for these platforms
		// to reach both bounds.
		for (int i = 0; i < 240; i++) {
			p.updateMove();
			world.step(1 / 60f, 4, 4);
			float at = alongX ? p.platform.getPosition().x : p.platform.getPosition().y;
			range[0] = Math.min(range[0], at);
			range[1] = Math.max(range[1], at);
		}
		return range;
	}

	@Test
	public void movingPlatformsTurnAtTheirBounds() {
		Phone.start();
		World world = new World(new Vector2(0, -30), true);
		Platforms up = new Platforms(new Vector2(0, 0), new Vector2(2, 0.5f), "movable", 0, world,
				BodyDef.BodyType.KinematicBody, null, new Vector2(0, 3), new Vector2(0, 0), 3, 0, 6);
		float[] y = travel(up, world, false);
		assertEquals(0, y[0], 0.25f);
		assertEquals(3, y[1], 0.25f);
		Platforms side = new Platforms(new Vector2(0, 0), new Vector2(2, 0.5f), "movableX", 0, world,
				BodyDef.BodyType.KinematicBody, null, new Vector2(4, 0), new Vector2(-4, 0), 1, 0, 0);
		float[] x = travel(side, world, true);
		assertEquals(-4, x[0], 0.2f);
		assertEquals(4, x[1], 0.2f);
		world.dispose();
	}

	@Test
	public void spikesStepPastTheirBoundThenTurn() {
		Spike y = new Spike(new Vector2(0, 0), new Vector2(1, 1), new Vector2(0, 1), new Vector2(0, 0), 0.3f, "Y");
		// With a step of 0.3 and an upper bound of 1, the positions run 0.3, 0.6, 0.9 and 1.2: the
		// fourth step overshoots before the turn.
		for (int i = 0; i < 4; i++)
			y.update();
		assertEquals(1.2f, y.pos.y, 1e-5f);
		y.update();
		assertEquals(0.9f, y.pos.y, 1e-5f);
		// Three more steps reach about 0, at or below the lower bound, and the next update climbs
		// back to 0.3.
		for (int i = 0; i < 3; i++)
			y.update();
		assertTrue(y.pos.y <= 0);
		y.update();
		assertEquals(0.3f, y.pos.y, 1e-5f);
		Spike x = new Spike(new Vector2(0, 0), new Vector2(1, 1), new Vector2(1, 0), new Vector2(0, 0), 0.5f, "X");
		x.update();
		x.update();
		x.update();
		assertEquals(0.5f, x.pos.x, 1e-5f);
		// The outline polygon is checked separately from pos: its x reads 1 while pos.x reads 0.5.
		assertEquals(1, x.polHurdel.getX(), 1e-5f);
	}
}
