/*
 * Drives the app through Phone from launch and checks the Android host's jobs: the banner beside
 * the game view, ad requests, trophies, sharing, store links and play-time bookkeeping. Touches
 * are in world units on the 48 by 32 view, and each test starts from cleared settings plus the
 * given key, value pairs.
 */
package com.telsalor.studio.drag.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.view.View;

import com.game.screens.AchievementScreen;
import com.game.screens.MainScreen;
import com.game.screens.WorldScreen;
import com.game.settings.GameSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Jobs of the main menu and of the Android host around the game. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launchShowsTheGameAndBannerThenTheMenuAndCountsThePlay() {
		Phone p = Phone.start();
		// The banner must sit in the same container as the game view.
		assertSame(p.app.gameView.getParent(), p.app.adView.getParent());
		assertTrue(p.screen() instanceof MainScreen);
		p.frames(60);
		assertEquals(View.VISIBLE, p.app.adView.getVisibility());
		assertEquals(1, GameSettings.getTotalPlay());
		assertNotEquals(0, GameSettings.getStartTime());
		// Device prints the screen before the banner state, so the banner must already be visible
		// at the report made during setup.
		assertTrue(p.seen().startsWith("screen: MainScreen\nbanner shown"));
	}

	@Test
	public void bannerShowsOnTheMenuOnlyAndInterstitialsAreRequested() {
		Phone p = Phone.start();
		p.frames(60);
		// The middle of the menu leads to world select.
		p.touch(24, 16);
		p.frames(60);
		assertTrue(p.screen() instanceof WorldScreen);
		assertEquals(View.GONE, p.app.adView.getVisibility());
		// This corner touch on world select returns to the menu, where the banner shows again.
		p.touch(3, 3.7f);
		p.frames(10);
		assertEquals(View.VISIBLE, p.app.adView.getVisibility());
		// Clearing the log keeps earlier requests out of the check below.
		ShadowLog.clear();
		p.touch(46, 20.5f);
		p.frames(2);
		assertTrue(p.screen() instanceof AchievementScreen);
		assertEquals(View.GONE, p.app.adView.getVisibility());
		assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.equals("interstitial requested")));
	}

	@Test
	public void noBannerOnTheMenuOncePro() {
		// With worldLock saved as true, the same round trip must leave the banner gone on the
		// menu.
		Phone p = Phone.start("worldLock", true);
		p.frames(60);
		p.touch(24, 16);
		p.frames(60);
		p.touch(3, 3.7f);
		p.frames(10);
		assertTrue(p.screen() instanceof MainScreen);
		assertEquals(View.GONE, p.app.adView.getVisibility());
	}

	@Test
	public void trophyButtonShowsEarnedTrophies() {
		Phone p = Phone.start("totalStars", 201, "totalTime", 3600001L, "levelNo", 30);
		p.frames(60);
		p.touch(46, 14.5f);
		// The gallery lists nine entries in order, and with these settings only bronzstar,
		// bronztime and silverstar lack the nil prefix.
		assertTrue(p.seen(), p.seen().contains("activity: TrophyActivity\ntrophies: nilstagebronz bronzstar bronztime"
				+ " nilstagesilver silverstar niltimesilver nilstagegold nilstargold niltimegold"));
		p.back();
		assertTrue(p.seen().contains("closed TrophyActivity"));
	}

	/** Installs an app that takes plain-text shares. */
	static void install(Phone p, String app) {
		// A ResolveInfo for ACTION_SEND of text/plain makes the package manager report the app as
		// a share target, with the package and activity given one name.
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = info.activityInfo.name = app;
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
		shadowOf(p.app.getPackageManager()).addResolveInfoForIntent(send, info);
	}

	@Test
	public void shareOpensAChooserOfMatchingAppsOrSaysToInstallOne() {
		Phone p = Phone.start();
		p.frames(60);
		install(p, "com.example.mail");
		p.touch(2.5f, 20);
		// With only the mail app installed, the toast asks for facebook.
		assertTrue(p.seen(), p.seen().contains("toast: Please Installfacebook"));
		install(p, "com.facebook.katana");
		p.touch(2.5f, 20);
		assertTrue(p.seen(), p.seen().contains("activity: share chooser"));
		// The chooser line prints its inner intent, which must name the facebook package.
		assertTrue(p.seen().contains("com.facebook.katana"));
	}

	@Test
	public void storePagesOpenWithNetworkAndToastWithout() {
		Phone p = Phone.start();
		p.frames(60);
		p.touch(4, 14.5f);
		assertTrue(p.seen(), p.seen().contains("activity: android.intent.action.VIEW market://details?id=com.telsalor.studio.drag.it"));
		// A null active network reads as offline.
		shadowOf((ConnectivityManager) p.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		p.touch(46, 8.5f);
		assertTrue(p.seen(), p.seen().contains("toast: Please enable wifi or data from settings"));
	}

	@Test
	public void closingTheGameAddsTheSessionToThePlayTime() throws InterruptedException {
		long start = System.currentTimeMillis();
		Phone p = Phone.start("totalTime", 5000L);
		p.frames(30);
		p.close();
		// Subtracting the saved 5000 leaves what this one session added.
		long session = GameSettings.getTotalTime() - 5000;
		// 480 is 30 frames times 16 ms, and the upper bound is the wall time since just before
		// launch.
		assertTrue(session + " ms", session >= 480 && session <= System.currentTimeMillis() - start);
	}
}
