/*
 * Checks the saved-settings store after one fresh start: level, world and best stars are expected
 * to change only upward, and sound and help flip on each call.
 */
package com.game.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telsalor.studio.drag.it.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Test
	public void progressAndBestStarsOnlyGrowAndTheTogglesFlip() {
		// Key "7" holds a best-star count, and getStar(7) is expected to read back that saved 2.
		Phone.start("levelNo", 5, "worldNo", 2, "7", 2);
		// 3 is below the saved 5, so the level is expected to stay 5.
		GameSettings.setLevelNo(3);
		assertEquals(5, GameSettings.getLevelNo());
		GameSettings.setLevelNo(6);
		assertEquals(6, GameSettings.getLevelNo());
		GameSettings.setWorldNo(2);
		assertEquals(2, GameSettings.getWorldNo());
		GameSettings.setWorldNo(3);
		assertEquals(3, GameSettings.getWorldNo());
		GameSettings.setStar(7, 1);
		assertEquals(2, GameSettings.getStar(7));
		GameSettings.setStar(7, 3);
		assertEquals(3, GameSettings.getStar(7));

		assertTrue(GameSettings.getSoundStatus());
		GameSettings.setSound();
		assertFalse(GameSettings.getSoundStatus());
		GameSettings.setSound();
		assertTrue(GameSettings.getSoundStatus());
		// Two calls are expected to leave help off.
		GameSettings.setHelpStatus();
		GameSettings.setHelpStatus();
		assertFalse(GameSettings.getHelpStatus());
		assertFalse(GameSettings.getWorldLock());
	}
}
