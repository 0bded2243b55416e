package com.telsalor.studio.drag.it;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.game.legacy.GAME_FINAL;
import com.game.screens.GamePlayScreen;
import com.game.screens.MainScreen;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts DragAndro on the device stand-in for a test, as a new user would find it, and keeps
 * what the device printed. Screen points are given in world units of the 48 by 32 view.
 */
public class Phone extends Device {
	final ByteArrayOutputStream seen;

	private Phone(ByteArrayOutputStream seen) {
		super(new PrintStream(seen, true));
		this.seen = seen;
	}

	/**
	 * Starts with saved settings given as key, value pairs over fresh ones. The game's statics and
	 * saved settings outlive one app in the test JVM, so each start clears them.
	 */
	public static Phone start(Object... settings) {
		SharedPreferences.Editor saved = RuntimeEnvironment.getApplication()
				.getSharedPreferences("DragIt_1.0", Context.MODE_PRIVATE).edit().clear();
		for (int i = 0; i < settings.length; i += 2) {
			String key = (String) settings[i];
			if (settings[i + 1] instanceof Long)
				saved.putLong(key, (Long) settings[i + 1]);
			else if (settings[i + 1] instanceof Boolean)
				saved.putBoolean(key, (Boolean) settings[i + 1]);
			else
				saved.putInt(key, (Integer) settings[i + 1]);
		}
		saved.commit();
		Phone phone = new Phone(new ByteArrayOutputStream());
		GAME_FINAL.lives = 0;
		GAME_FINAL.isLose = GAME_FINAL.isPause = GAME_FINAL.isRetry = GAME_FINAL.isBackPressed = false;
		MainScreen.isBack = false;
		GamePlayScreen.collide1 = GamePlayScreen.collide2 = null;
		Arrays.fill(AllGalleryAdapter.pos, 0);
		return phone;
	}

	/** A tap at a point of the view, in world units from its lower-left corner. */
	public void touch(float x, float y) {
		tap(x * WIDTH / 48, (32 - y) * HEIGHT / 32);
	}

	/** From the menu through world select and level select into a level (world 0: the tutorial). */
	public void play(int world, int slot) {
		frames(60);
		touch(24, 16);
		frames(60);
		touch(12.5f + (world % 3) * 14, 18.5f - (world / 3) * 10);
		if (world > 0) {
			frames(30);
			touch(7.5f + (slot % 5) * 9, 22.75f - (slot / 5) * 7);
		}
	}

	/**
	 * Steering such as "R45 W30 R150": hold the right (R) or left (L) strip, or wait (W), N frames.
	 * It lets go once the screen changes, and waits up to 30 frames more for that change.
	 */
	public void steer(String script) {
		Object level = screen();
		for (String step : script.split(" ")) {
			float x = step.charAt(0) == 'R' ? 700 : 100;
			if (step.charAt(0) != 'W')
				touch(MotionEvent.ACTION_DOWN, x, 240);
			for (int i = Integer.parseInt(step.substring(1)); i > 0 && screen() == level; i--)
				frames(1);
			if (step.charAt(0) != 'W')
				touch(MotionEvent.ACTION_UP, x, 240);
		}
		for (int i = 0; i < 30 && screen() == level; i++)
			frames(1);
	}

	public String seen() {
		return seen.toString();
	}
}
