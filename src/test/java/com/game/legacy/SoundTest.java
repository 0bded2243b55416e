/*
 * Checks the menu's sound button at (4, 8.5). The touch flips the saved setting, the music pauses
 * or resumes on the next frame, and each click is played or silenced according to the setting
 * before the toggle.
 */
package com.game.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Sound;
import com.game.settings.GameSettings;
import com.telsalor.studio.drag.it.Phone;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {
	/** Counts the plays of a sound in place of the device's speaker. */
	static Sound counted(int[] plays) {
		// A proxy stands in for a Sound. It returns 0L for long-typed methods such as play, since
		// null cannot be unboxed to a primitive, and null for the rest.
		return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] { Sound.class },
				(o, m, a) -> {
					if (m.getName().equals("play"))
						plays[0]++;
					return m.getReturnType() == long.class ? 0L : null;
				});
	}

	@Test
	public void menuSoundButtonPausesTheMusicAndSilencesEffectsUntilToggledBack() {
		Phone p = Phone.start();
		p.frames(60);
		assertTrue(SoundAssets.music.isPlaying());
		int[] clicks = { 0 };
		SoundAssets.clickMain = counted(clicks);
		p.touch(4, 8.5f);
		assertFalse(GameSettings.getSoundStatus());
		// The click is heard because sound was still on when the first touch played it.
		assertEquals(1, clicks[0]);
		p.frames(1);
		assertFalse(SoundAssets.music.isPlaying());
		p.touch(4, 8.5f);
		// Turning sound back on is silent, because the click plays before the toggle.
		assertEquals(1, clicks[0]);
		assertTrue(GameSettings.getSoundStatus());
		p.frames(1);
		assertTrue(SoundAssets.music.isPlaying());
		p.touch(4, 8.5f);
		assertEquals(2, clicks[0]);
	}
}
