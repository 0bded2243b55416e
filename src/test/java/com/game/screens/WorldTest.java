/*
 * Checks world select. Worlds open with saved progress, and a locked world starts the purchase
 * activity, which closes without unlocking anything when no billing service is present.
 * Coming-soon tiles ignore touches, and pro opens a world not yet reached.
 */
package com.game.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.legacy.GAME_FINAL;
import com.game.settings.GameSettings;
import com.telsalor.studio.drag.it.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorldTest {
	static Phone worldSelect(Object... settings) {
		Phone p = Phone.start(settings);
		p.frames(60);
		// Starts from the menu; 60 frames on each side let the intro, then the tile drop and
		// loading, finish.
		p.touch(24, 16);
		p.frames(60);
		assertTrue(p.screen() instanceof WorldScreen);
		return p;
	}

	@Test
	public void worldsOpenByProgressLockedOnesOfferThePurchaseWhichUnlocksNothing() {
		Phone p = worldSelect("levelNo", 16);
		// (12.5, 8.5) falls in world 3's box, 7 to 18 across and 4 to 13 up from the view's
		// corner; a saved 16 is not over 30, so world 3 is locked.
		p.touch(12.5f, 8.5f);
		assertTrue(p.seen(), p.seen().contains("activity: InAppActivity\ntoast: Billing service unavailable on device."
				+ " (response: 3:Billing unavailable)\nclosed InAppActivity"));
		assertTrue(p.screen() instanceof WorldScreen);
		assertFalse(GameSettings.getWorldLock());
		// (26.5, 8.5) is tile 4, which is coming soon: the touch is used up and nothing changes.
		p.touch(26.5f, 8.5f);
		p.frames(5);
		assertTrue(p.screen() instanceof WorldScreen);
		p.touch(40.5f, 18.5f);
		assertTrue(p.screen() instanceof Levels_Screen);
		assertEquals(2, GAME_FINAL.WorldNo);
		p.frames(60);
		p.touch(3, 3.7f);
		assertTrue(p.screen() instanceof WorldScreen);
		p.frames(60);
		// Back in world select, (3, 3.7) hits the back button, which spans 1 to 5 across and 1.6
		// to 5.8 up.
		p.touch(3, 3.7f);
		assertTrue(p.screen() instanceof MainScreen);
	}

	@Test
	public void proOpensWorldsNotYetReached() {
		Phone p = worldSelect("worldLock", true);
		p.touch(12.5f, 8.5f);
		assertTrue(p.screen() instanceof Levels_Screen);
		assertEquals(3, GAME_FINAL.WorldNo);
	}
}
