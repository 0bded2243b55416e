/*
 * Plays whole levels through the Phone harness and checks what is saved and shown. The tests cover
 * level select, finishing a level with its stars, progress and adverts, deaths and the lost
 * screen, and the pause panel. They also cover the world and game complete panels, trophy toasts
 * and the tutorial chain. The checks read GameSettings, GAME_FINAL and the harness's text view of
 * the current screen.
 */
package com.game.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.widget.SeekBar;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.GLFrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.game.legacy.GAME_FINAL;
import com.game.settings.GameSettings;
import com.telsalor.studio.drag.it.Phone;
import com.telsalor.studio.drag.it.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {
	static long interstitials() {
		// Counts interstitial requests logged under the "Ads" tag; callers clear the log first so
		// that only requests from the level just played are counted.
		return ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.equals("interstitial requested")).count();
	}

	static int count(String seen, String line) {
		// The -1 limit keeps trailing empty strings, so a match at the very end still counts:
		// "ab".split("b", -1) gives ["a", ""], one match, where the default limit would give none.
		// line is read as a regular expression.
		return seen.split(line, -1).length - 1;
	}

	@Test
	public void levelSelectOpensTheSlotsProgressAllowsWithTheirBestStars() {
		// Stars are saved under zero-based level keys, as getStar(0) for level 1 shows below, so
		// "17" holds the two stars of level 18, which is world 2 level 3.
		Phone p = Phone.start("levelNo", 18, "17", 2);
		p.play(2, 3);
		Levels_Screen levels = (Levels_Screen) p.screen();
		assertEquals(3, GAME_FINAL.Level);
		// The slot of the level with two saved stars shows the two-star sprite.
		assertSame(levels.assets.star2, levels.unlock);
		p.touch(3, 3.7f);
		p.frames(60);
		p.touch(26.5f, 18.5f);
		p.frames(30);
		assertEquals(15, GAME_FINAL.Level);
		p.touch(43.5f, 8.75f);
		assertTrue(p.screen() instanceof GamePlayScreen);
		assertEquals(15, GAME_FINAL.LevelNo);
	}

	@Test
	public void finishingALevelSavesItsStarsAndProgressAndStartsTheNext() {
		Phone p = Phone.start();
		p.play(1, 0);
		GamePlayScreen first = (GamePlayScreen) p.screen();
		ShadowLog.clear();
		p.steer("R45 W30 R150");
		// Finishing requires the star, the portal and the player shrunk below half size.
		assertEquals(1, first.render.collectStar);
		assertTrue(first.render.isPortal);
		assertTrue(first.render.scale < 0.5);
		assertEquals(1, GameSettings.getTotalStars());
		assertEquals(1, GameSettings.getStar(0));
		assertEquals(2, GameSettings.getLevelNo());
		assertNotSame(first, p.screen());
		assertTrue(p.view().startsWith("GamePlayScreen, world 1 level 2"));
		// An interstitial follows the finish of level 1 but not of level 2, as the second half of
		// this test shows.
		assertEquals(1, interstitials());
		p = Phone.start("levelNo", 2);
		p.play(1, 1);
		ShadowLog.clear();
		p.steer("W40 R150");
		assertEquals(3, GameSettings.getLevelNo());
		assertEquals(0, interstitials());
	}

	@Test
	public void spikesKillAndTheThirdDeathShowsTheLostScreen() {
		Phone p = Phone.start("levelNo", 3);
		p.play(1, 2);
		for (int death = 1; death <= 3; death++) {
			GamePlayScreen level = (GamePlayScreen) p.screen();
			p.hold(700, 240, 60);
			// Waits up to 60 frames for the player to be removed.
			for (int frame = 0; frame < 60 && GamePlayScreen.player != null; frame++)
				p.frames(1);
			assertNull(GamePlayScreen.player);
			// The death burst emitter is still running after the player is gone.
			assertFalse(level.emitterb.isComplete());
			assertEquals(death, GameSettings.getTotalDeath());
			p.frames(55);
			// The first two deaths restart the level on a new screen after 55 frames; the third
			// keeps this screen, which shows the lost panel.
			assertEquals(death < 3, p.screen() != level);
		}
		assertTrue(p.view().endsWith("lives 0, lost"));
		// Losing every life counts once, and the retry restarts the same level with three lives
		// and counts one retry.
		assertEquals(1, GameSettings.getTotalLife());
		p.touch(17.5f, 13.5f);
		assertEquals("GamePlayScreen, world 1 level 3, lives 3", p.view());
		assertEquals(1, GameSettings.getTotalRetry());
	}

	@Test
	public void pausePanelFreezesThePlayAndServesItsButtons() {
		Phone p = Phone.start();
		p.play(1, 0);
		p.frames(20);
		p.touch(3.5f, 29.5f);
		assertTrue(GAME_FINAL.isPause);
		Vector2 at = GamePlayScreen.player.getPosition().cpy();
		p.frames(20);
		// While paused the world is not stepped, so the player's position stays the same over 20
		// frames.
		assertEquals(at, GamePlayScreen.player.getPosition());
		p.touch(12, 14);
		assertFalse(GameSettings.getSoundStatus());
		p.touch(12, 6.5f);
		assertTrue(p.seen().contains("dialog: SET GAME MUSIC VOLUME"));
		((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seekvolume)).setProgress(2);
		AudioManager audio = (AudioManager) p.app.getSystemService(Context.AUDIO_SERVICE);
		// The dialog's seek bar writes directly to the system volume of the music stream.
		assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		ShadowDialog.getLatestDialog().dismiss();
		p.touch(6, 21);
		assertFalse(GAME_FINAL.isPause);
		GamePlayScreen level = (GamePlayScreen) p.screen();
		int textures = Texture.getNumManagedTextures(), shaders = ShaderProgram.getNumManagedShaderPrograms();
		String buffers = GLFrameBuffer.getManagedStatus();
		p.touch(3.5f, 29.5f);
		p.touch(12, 21);
		assertNotSame(level, p.screen());
		// The retried level's graphics take the place of the old one's, which are freed.
		assertEquals(textures, Texture.getNumManagedTextures());
		assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
		assertEquals(buffers, GLFrameBuffer.getManagedStatus());
		assertFalse(GAME_FINAL.isPause);
		p.touch(3.5f, 29.5f);
		p.touch(6, 14);
		assertTrue(p.screen() instanceof Levels_Screen);
		p.frames(60);
		p.touch(7.5f, 22.75f);
		p.frames(30);
		p.touch(3.5f, 29.5f);
		p.touch(6, 6.5f);
		assertTrue(p.screen() instanceof MainScreen);
	}

	@Test
	public void worldCompleteLeadsToWorldSelect() {
		Phone p = Phone.start("levelNo", 15);
		p.play(1, 14);
		p.steer("R340");
		// Finishing level 15, the last of world 1, raises the saved progress to 16 and shows the
		// world complete panel, whose button leads to world select.
		assertTrue(p.view(), p.view().startsWith("GamePlayScreen, world 1 level 16, world complete"));
		p.touch(24, 16);
		assertTrue(p.screen() instanceof WorldScreen);
		assertEquals(16, GameSettings.getLevelNo());
	}

	@Test
	public void gameCompleteLeadsToTheMenu() {
		Phone p = Phone.start("levelNo", 45);
		p.play(3, 14);
		p.steer("R340");
		// No world follows world 3's last level, so the same button leads to the menu instead.
		assertTrue(p.view(), p.view().startsWith("GamePlayScreen, world 3 level 46, game complete"));
		p.touch(24, 16);
		assertTrue(p.screen() instanceof MainScreen);
	}

	@Test
	public void trophyToastsShowOnceAtEachThreshold() {
		// totalTime is in milliseconds, so this is just over an hour of play. Together with the
		// saved level it earns two trophies as soon as play starts, while the 50 stars earn
		// nothing until a 51st is collected.
		Phone p = Phone.start("totalStars", 50, "levelNo", 31, "totalTime", 3600001L);
		p.play(1, 0);
		p.frames(5);
		assertEquals(2, count(p.seen(), "toast: New Trophy Unlock\n"));
		assertFalse(p.seen().contains("New Star Trophy Unlock"));
		p.steer("R45 W30 R150");
		assertEquals(1, count(p.seen(), "toast: New Star Trophy Unlock\n"));
		// Trophies already earned are not announced again when the level ends.
		assertEquals(2, count(p.seen(), "toast: New Trophy Unlock\n"));
		assertEquals(1, GameSettings.getStarTrophy());
		assertEquals(1, GameSettings.getStageTrophy());
		assertEquals(1, GameSettings.getTimeTrophy());
	}

	@Test
	public void tutorialsChainWithTheirHelpThenWorldSelect() {
		Phone p = Phone.start();
		p.play(0, 0);
		String[] steering = { "R45 W30 R150", "W40 R150", "R200", "R200", "R54 W36 R200" };
		for (int t = 1; t <= 5; t++) {
			assertEquals("GamePlayScreen, tutorial " + t + ", lives 3", p.view());
			GamePlayScreen tutorial = (GamePlayScreen) p.screen();
			p.steer(steering[t - 1]);
			// Each finished tutorial leaves its own help text loaded in that tutorial's assets.
			assertEquals("help" + t, tutorial.render.assets.helpTxt[t - 1].name);
		}
		assertTrue(p.screen() instanceof WorldScreen);
	}
}
