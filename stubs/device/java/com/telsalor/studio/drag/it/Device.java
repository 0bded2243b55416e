/*
 * Device stand-in: does the phone's part for DragAndro under Robolectric. It plays the GL thread
 * (a GL20 that answers success where libGDX checks, one surface of 800 by 480, a frame every 16 ms
 * of Robolectric's clock), the touch screen and the keys, and prints what the player would see:
 * the screen whenever it changes, toasts, dialogs, the banner and the activities the app starts.
 */
package com.telsalor.studio.drag.it;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.game.base.Game;
import com.game.base.Screen;
import com.game.legacy.GAME_FINAL;
import com.game.screens.GamePlayScreen;
import com.game.screens.MainScreen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class Device {
	public static final int WIDTH = 800, HEIGHT = 480;
	final PrintStream out;
	public final ActivityController<DragAndro> controller;
	public final DragAndro app;
	public final AndroidGraphics graphics;
	final GL10 gl;
	/** Another activity the app brought up, until back closes it. */
	public Activity top;
	String shown = "";
	Toast toast;
	Dialog dialog;
	int banner = -1;

	public Device(PrintStream out) {
		this.out = out;
		// Media are reported ten minutes long: each loop of Robolectric's looping playback leaves
		// more playback events queued, and the game loops its music for the whole session.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.telsalor.studio.drag.it");
		controller = Robolectric.buildActivity(DragAndro.class, launch).setup();
		app = controller.get();
		graphics = (AndroidGraphics) app.getGraphics();
		gl = (GL10) Proxy.newProxyInstance(Device.class.getClassLoader(), new Class<?>[] { GL20.class, GL10.class },
				Device::gl);
		graphics.setGL20((GL20) gl);
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
		report();
	}

	private static final AtomicInteger handles = new AtomicInteger();

	/** GL20 answers: compile and link succeed, framebuffers are complete, handles are new. */
	private static Object gl(Object proxy, java.lang.reflect.Method m, Object[] args) {
		String name = m.getName();
		if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
				&& ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS))
			((IntBuffer) args[2]).put(0, 1);
		if (name.equals("glCheckFramebufferStatus"))
			return GL20.GL_FRAMEBUFFER_COMPLETE;
		if ((name.startsWith("glGen") || name.startsWith("glCreate")) && m.getReturnType() == int.class)
			return handles.incrementAndGet();
		if (m.getReturnType() == String.class)
			return "";
		if (m.getReturnType() == boolean.class)
			return false;
		if (m.getReturnType() == int.class)
			return 0;
		if (m.getReturnType() == float.class)
			return 0f;
		return null;
	}

	public Game game() {
		return (Game) app.getApplicationListener();
	}

	public Screen screen() {
		return game().getScreen();
	}

	long lastFrame;

	/** n frames, 16 ms apart on Robolectric's clock and at least that far apart in real time. */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			long sleep = lastFrame + 16 - System.currentTimeMillis();
			if (sleep > 0)
				LockSupport.parkNanos(sleep * 1000000);
			lastFrame = System.currentTimeMillis();
			graphics.onDrawFrame(gl);
			ShadowLooper main = shadowOf(Looper.getMainLooper());
			while (!main.isIdle()) {
				main.runOneTask();
				report();
			}
			main.idleFor(Duration.ofMillis(16));
			report();
		}
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		app.gameView.dispatchTouchEvent(e);
		e.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	/** A finger held for n frames. */
	public void hold(float x, float y, int n) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(n);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	/** A fling: down, five moves a frame apart, up. */
	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		for (int i = 1; i <= 5; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(1);
	}

	public void back() {
		if (top != null) {
			top.onBackPressed();
			frames(1);
			return;
		}
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(1);
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(1);
	}

	/** Closes the game as the phone does: the GL thread keeps drawing while the activity ends. */
	public void close() throws InterruptedException {
		// A flag, not an interrupt, ends it: the game's dispose may swallow an interrupt.
		AtomicBoolean closed = new AtomicBoolean();
		Thread glThread = new Thread(() -> {
			while (!closed.get()) {
				graphics.onDrawFrame(gl);
				LockSupport.parkNanos(2000000);
			}
		});
		glThread.start();
		app.finish();
		controller.pause().stop().destroy();
		closed.set(true);
		glThread.join();
		out.println("closed");
	}

	/** What the screen shows, in words. */
	public String view() {
		Screen s = screen();
		String view = s.getClass().getSimpleName();
		if (s instanceof MainScreen && MainScreen.isBack)
			view += ", quit dialog";
		if (s instanceof GamePlayScreen) {
			view += GAME_FINAL.WorldNo == 0 ? ", tutorial " + GAME_FINAL.tutorialNo
					: ", world " + GAME_FINAL.WorldNo + " level " + GAME_FINAL.LevelNo;
			if (GAME_FINAL.WorldNo != 0 && GAME_FINAL.LevelNo == GAME_FINAL.WorldNo * 15 + 1)
				view += GAME_FINAL.LevelNo == 46 ? ", game complete" : ", world complete";
			view += ", lives " + (3 - GAME_FINAL.lives);
			if (GAME_FINAL.isPause)
				view += ", paused";
			if (GAME_FINAL.isLose)
				view += ", lost";
		}
		return view;
	}

	private void report() {
		String view = view();
		if (!view.equals(shown))
			out.println("screen: " + (shown = view));
		if (ShadowToast.getLatestToast() != toast) {
			toast = ShadowToast.getLatestToast();
			out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		if (ShadowDialog.getLatestDialog() != dialog) {
			dialog = ShadowDialog.getLatestDialog();
			out.println("dialog: " + shadowOf(dialog).getTitle());
		}
		if (app.adView.getVisibility() != banner) {
			banner = app.adView.getVisibility();
			out.println(banner == View.VISIBLE ? "banner shown" : "banner hidden");
		}
		if (top != null && top.isFinishing()) {
			out.println("closed " + top.getClass().getSimpleName());
			top = null;
		}
		Intent started = shadowOf(app).getNextStartedActivity();
		if (started != null)
			bringUp(started);
	}

	private void bringUp(Intent intent) {
		if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
			out.println("activity: share chooser, " + intent.getParcelableExtra(Intent.EXTRA_INTENT));
			return;
		}
		if (intent.getComponent() == null) {
			out.println("activity: " + intent.getAction() + " " + intent.getData());
			return;
		}
		String name = intent.getComponent().getClassName();
		out.println("activity: " + name.substring(name.lastIndexOf('.') + 1));
		if (name.equals(TrophyActivity.class.getName())) {
			top = Robolectric.buildActivity(TrophyActivity.class, intent).setup().get();
			AllGalleryAdapter trophies = (AllGalleryAdapter) ((Gallery) top.findViewById(R.id.gallery1)).getAdapter();
			StringBuilder shows = new StringBuilder("trophies:");
			for (int id : trophies.imageListnill)
				shows.append(' ').append(top.getResources().getResourceEntryName(id));
			out.println(shows);
		} else if (name.equals(InAppActivity.class.getName())) {
			top = Robolectric.buildActivity(InAppActivity.class, intent).setup().get();
		}
		report();
	}

	/** Commands, one a line: tap X Y, drag X1 Y1 X2 Y2, hold X Y N, back, wait N. */
	public void run(BufferedReader in) throws IOException, InterruptedException {
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty())
				continue;
			out.println("> " + line.trim());
			switch (w[0]) {
			case "tap":
				tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "drag":
				drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
				break;
			case "hold":
				hold(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Integer.parseInt(w[3]));
				break;
			case "back":
				back();
				break;
			case "wait":
				frames(Integer.parseInt(w[1]));
				break;
			default:
				out.println("unknown command: " + w[0]);
			}
		}
		close();
	}
}
