/*
 * Checks gameplay rules on loaded levels: the level file reader, elastic and unstable platforms,
 * spike deaths and the background gradient. contact stands in for Collision.beginContact by
 * storing the player's and a platform's bodies in GamePlayScreen's static fields. It then runs
 * collisionDetection at once instead of waiting for a world step.
 */
package com.game.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.game.legacy.GAME_FINAL;
import com.game.legacy.GradientUtils;
import com.game.legacy.XMLReader;
import com.game.lists.Platforms;
import com.game.lists.Spike;
import com.game.settings.GameSettings;
import com.telsalor.studio.drag.it.Phone;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayRulesTest {
	static Platforms named(GamePlayScreen level, String name) {
		// Throws NoSuchElementException if the level has no platform with that name.
		return level.platforms.stream().filter(p -> p.name.equals(name)).findFirst().get();
	}

	static void contact(GamePlayScreen level, Platforms with) {
		GamePlayScreen.collide1 = GamePlayScreen.player;
		GamePlayScreen.collide2 = with.platform;
		level.collisionDetection();
	}

	@Test
	public void levelFilesFillEverySectionAndTheCounts() {
		Phone.start();
		// XMLReader reads the level given by its world argument and GAME_FINAL.LevelNo, or
		// GAME_FINAL.tutorialNo for world 0. Its section counts go into GAME_FINAL's static
		// totals, and each read overwrites them.
		GAME_FINAL.LevelNo = 14;
		XMLReader level = new XMLReader(2);
		assertEquals(3, GAME_FINAL.totalTri);
		assertEquals(6, GAME_FINAL.totalBody);
		assertEquals(1, GAME_FINAL.totalSpike);
		assertEquals(1, GAME_FINAL.totalStar);
		assertEquals(3, GAME_FINAL.totalChild);
		assertEquals("triangleLeft", level.triName[2].toString());
		assertEquals(6, level.triSize[2].y, 0);
		assertEquals(28, level.jump[4], 0);
		assertEquals(3, level.timeJump[4]);
		assertEquals(8, level.assetType[5]);
		assertEquals("X", level.spikeName[0].toString());
		assertEquals(22, level.spikeMax[0].x, 0);
		assertEquals(0.9f, level.color[1].x, 0);
		assertEquals(24, level.cameraMin.x, 0);
		assertEquals(72, level.cameraMax.x, 0);
		assertEquals(89, level.targetPos.x, 0);
		GAME_FINAL.LevelNo = 8;
		// A size that is not a whole number, such as 5.196, is read unchanged.
		assertEquals(5.196f, new XMLReader(1).triSize[0].y, 0);
		GAME_FINAL.tutorialNo = 3;
		XMLReader tutorial = new XMLReader(0);
		assertEquals(2, GAME_FINAL.totalTri);
		assertEquals("triangle", tutorial.triName[0].toString());
	}

	@Test
	public void elasticPadsLaunchUntilTheirChargesRunOut() {
		Phone p = Phone.start("levelNo", 5);
		p.play(1, 4);
		GamePlayScreen level = (GamePlayScreen) p.screen();
		Platforms pad = named(level, "elastic");
		// The pad starts with three charges. Each contact throws the player up at 30 and uses one
		// charge; the contact that takes the count below 0 still launches the player but removes
		// the pad.
		for (int charges = 2; charges >= -1; charges--) {
			GamePlayScreen.player.setLinearVelocity(0, 0);
			contact(level, pad);
			assertEquals(charges, pad.elasticCount);
			assertEquals(30, GamePlayScreen.player.getLinearVelocity().y, 0);
			assertEquals(charges >= 0, level.platforms.contains(pad));
		}
	}

	@Test
	public void unstablePlatformsDropAndLeaveOnceBelowWhereTheyWereTouched() {
		Phone p = Phone.start("levelNo", 6);
		p.play(1, 5);
		GamePlayScreen level = (GamePlayScreen) p.screen();
		Platforms floor = named(level, "unstable");
		contact(level, floor);
		// Touching an unstable platform sets it falling at 15 units a second.
		assertEquals(-15, floor.platform.getLinearVelocity().y, 0);
		p.frames(2);
		// A later contact, made once the falling platform is below where it was touched, removes
		// it from the level.
		contact(level, named(level, "platform"));
		assertFalse(level.platforms.contains(floor));
	}

	@Test
	public void spikeBodiesAndMovingSpikesKillExceptOnceTheTargetIsReached() {
		Phone p = Phone.start("levelNo", 4);
		p.play(1, 3);
		GamePlayScreen level = (GamePlayScreen) p.screen();
		Spike spike = level.spikes.get(0);
		// With isScale set, the target has been reached, and standing on a spike does not kill the
		// player.
		level.render.isScale = true;
		GamePlayScreen.player.setTransform(spike.pos.x, spike.pos.y, 0);
		p.frames(1);
		assertNotNull(GamePlayScreen.player);
		// Moving spikes alone, two of them on the ground where the player stands: one death.
		Spike first = new Spike(new Vector2(6.5f, 4.1f), spike.size, spike.max, spike.min, 0, spike.name);
		level.spikes.addAll(Arrays.asList(first, new Spike(new Vector2(), spike.size, spike.max, spike.min, 0, spike.name),
				new Spike(new Vector2(6.5f, 4.1f), spike.size, spike.max, spike.min, 0, spike.name)));
		level.render.isScale = false;
		GamePlayScreen.player.setTransform(6, 4.1f, 0);
		// Clearing the contact fields leaves overlap with the moving spikes as the only way to die
		// on this frame.
		GamePlayScreen.collide1 = GamePlayScreen.collide2 = null;
		p.frames(1);
		assertNull(GamePlayScreen.player);
		// Only the first overlapping spike is removed and only one death is counted, although the
		// third spike sits at the same spot.
		assertFalse(level.spikes.contains(first));
		assertEquals(1, GAME_FINAL.lives);
		p.frames(55);
		level = (GamePlayScreen) p.screen();
		// After the restart, a contact with a spike platform kills as well.
		contact(level, named(level, "spike1"));
		assertNull(GamePlayScreen.player);
		assertEquals(2, GAME_FINAL.lives);
		assertEquals(2, GameSettings.getTotalDeath());
	}

	@Test
	public void theBackgroundFadesFromTheFirstColourAtTheBottomToTheSecondAtTheTop() throws Exception {
		Phone.start();
		SpriteBatch batch = new SpriteBatch();
		new GradientUtils(new Vector3(1, 0, 0), new Vector3(0, 0, 1), new Vector2(), new Vector2()).render(batch,
				new OrthographicCamera(48, 32));
		// Reads SpriteBatch's private vertex array to get the texture v coordinates of the quad
		// drawn last.
		Field vertices = SpriteBatch.class.getDeclaredField("vertices");
		vertices.setAccessible(true);
		// The first colour lies along the framebuffer's first row, v = 0.
		assertEquals(0, ((float[]) vertices.get(batch))[Batch.V1], 0);
		assertEquals(1, ((float[]) vertices.get(batch))[Batch.V2], 0);
	}
}
