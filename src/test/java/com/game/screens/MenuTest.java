/*
 * Checks the achievement screen's totals, scroll limits and back key, and the main menu's quit
 * dialog. The totals follow from the saved values: 7,300,000 ms of play reads as 2 whole hours,
 * and a saved level of 12 counts as 11 stages.
 */
package com.game.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.game.legacy.GAME_FINAL;
import com.telsalor.studio.drag.it.Phone;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void achievementsShowTheTotalsScrollWithinBoundsAndGoBack() {
		Phone p = Phone.start("totalStars", 51, "totalDeath", 7, "levelNo", 12, "totalTime", 7300000L);
		p.frames(60);
		p.touch(46, 20.5f);
		p.frames(10);
		AchievementScreen a = (AchievementScreen) p.screen();
		assertEquals(1, a.getTotalPlay());
		assertEquals(51, a.getTotalStar());
		assertEquals(7, a.getTotalDeath());
		assertEquals(2, a.getTotalTrophy());
		assertEquals(2, a.getTotalTime());
		assertEquals(11, a.getTotalStage());
		p.drag(400, 400, 400, 100);
		p.frames(100);
		// Dragging scrolls the camera until it stops at -5 or at 16, however far the drag goes.
		assertEquals(-5, a.camera.position.y, 0);
		p.drag(400, 100, 400, 400);
		p.frames(100);
		assertEquals(16, a.camera.position.y, 0);
		p.back();
		assertTrue(p.screen() instanceof MainScreen);
	}

	@Test
	public void backAfterTheIntroOpensTheQuitDialogWhereNoClosesAndYesExits() {
		Phone p = Phone.start();
		// Back is ignored during the intro's first frames.
		p.frames(5);
		p.back();
		assertFalse(MainScreen.isBack);
		p.frames(150);
		p.back();
		assertTrue(MainScreen.isBack);
		p.frames(120);
		p.touch(29.5f, 10.2f);
		assertFalse(MainScreen.isBack);
		assertTrue(p.screen() instanceof MainScreen);
		p.back();
		p.frames(120);
		// The manager turns System.exit into a SecurityException so the Yes button can be tested
		// without ending the run; checkPermission is left empty so that finally can remove the
		// manager again.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			assertThrows(SecurityException.class, () -> p.touch(17.5f, 10.2f));
		} finally {
			System.setSecurityManager(null);
		}
		// The state stays at the menu when exit is attempted.
		assertEquals(GAME_FINAL.MAIN_SCREEN, GAME_FINAL.Game_State);
	}
}
