/*
 * Shows lifetime statistics. The totals are read from `GameSettings` once in the constructor, and
 * the trophy count is summed from `AllGalleryAdapter.pos`. While the `AssetManager` is still
 * loading, `render` draws loading art; once loading finishes, it draws eight label strips and each
 * total as digit images. A vertical fling sets a speed that `update` shrinks toward zero while it
 * scrolls the camera between y = -5 and 16. `update` also checks the back key and swaps to a new
 * `MainScreen`, passing along the same shared batcher, camera, assets, tween manager and particle.
 */
package com.game.screens;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.game.base.Game;
import com.game.base.Particle;
import com.game.base.Screen;
import com.game.legacy.Assets;
import com.game.legacy.GAME_FINAL;
import com.game.settings.GameSettings;
import com.telsalor.studio.drag.it.AllGalleryAdapter;

public class AchievementScreen extends Screen implements GestureListener {
	/**
	 * These are cached copies filled once in the constructor; changes to `GameSettings` made later
	 * are not shown here.
	 */
	int totalPlay = 0, totalStar = 0, totalDeath = 0, totalLive = 0, totalTrophy = 0, totalretry = 0, totalStage = 0;
	long totalTime=0;
	/**
	 * `pos` is added to every row's y; `velX` is the camera's scroll step per update while a fling
	 * is active.
	 */
	float pos = 0f, velX;
	boolean isFling=false;
	OrthographicCamera camera;
	Vector3 touchPoint;
	SpriteBatch batcher;
	Assets assets;
	TweenManager tManager;
	Particle particle;
	Rectangle backRect;
	public AchievementScreen(Game game, SpriteBatch batcher, OrthographicCamera camera, Assets assets,
			TweenManager tManager, Particle particle) {
		super(game);
		this.camera = camera;
		// The camera starts at y = 16, the top of the scroll clamp in `update`.
		camera.position.set(0f, 16f, 0);
		touchPoint = new Vector3();
		this.batcher = batcher;
		this.assets = assets;
		this.tManager = tManager;
		this.particle = particle;
		assets.update();
		// Clearing this flag makes `render` call `initGameAssets` again once loading is done.
		assets.isGameAssetsInit = false;
		backRect = new Rectangle(0, 0, 0, 0);
		// Replaces the active input processor, so from now on only this screen's gesture callbacks
		// receive touches.
		Gdx.input.setInputProcessor(new GestureDetector(this));
		setTotalPlay(GameSettings.getTotalPlay());
		setTotalDeath(GameSettings.getTotalDeath());
		setTotalLive(GameSettings.getTotalLife());
		setTotalretry(GameSettings.getTotalRetry());
		setTotalStar(GameSettings.getTotalStars());
		setTotalTime(GameSettings.getTotalTime());
		// One less than the stored level number; for example, level 4 shows 3 stages.
		setTotalStage(GameSettings.getLevelNo() - 1);
		// The trophy total is the plain sum of every entry in `AllGalleryAdapter.pos`.
		for (int i = 0; i < AllGalleryAdapter.pos.length; i++) {
			totalTrophy += AllGalleryAdapter.pos[i];
		}
		setTotalTrophy(totalTrophy);
	}

	public void setTotalStage(int totalStage) {
		this.totalStage = totalStage;
	}

	public int getTotalStage() {
		return totalStage;
	}

	public void setTotalDeath(int totalDeath) {
		this.totalDeath = totalDeath;
	}

	public int getTotalDeath() {
		return totalDeath;
	}

	public void setTotalLive(int totalLive) {
		this.totalLive = totalLive;
	}

	public int getTotalLive() {
		return totalLive;
	}

	public void setTotalretry(int totalretry) {
		this.totalretry = totalretry;
	}

	public int getTotalretry() {
		return totalretry;
	}

	public void setTotalStar(int totalStar) {
		this.totalStar = totalStar;
	}

	public int getTotalStar() {
		return totalStar;
	}

	// milliseconds to whole hours
	public void setTotalTime(long totalTime) {
		// Integer division truncates; for example, 5,400,000 ms gives 1.
		this.totalTime = totalTime/3600000;
	}

	public long getTotalTime() {
		return totalTime;
	}

	public void setTotalTrophy(int totalTrophy) {
		this.totalTrophy = totalTrophy;
	}

	public int getTotalTrophy() {
		return totalTrophy;
	}

	public void setTotalPlay(int totalPlay) {
		this.totalPlay = totalPlay;
	}

	public int getTotalPlay() {
		return totalPlay;
	}

	@Override
	public void update(float deltaTime) {
		// Kept at a fixed offset from the visible bottom-left corner, which `render` writes into
		// `GAME_FINAL` each frame.
		backRect.set(GAME_FINAL.POS_X + 1, GAME_FINAL.POS_Y + 1.6f, 4f, 4.2f);
		camera.update();
		// Converts the current screen touch into world coordinates in the camera's space.
		camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		checkBounds();
		if(isFling) {
			// Moves `velX` 0.01 closer to zero per update; for example, a speed of 0.5 dies out
			// after about 50 updates.
			if(velX>0) {
			velX-=0.01f;
			}else {
				velX+=0.01f;
			}
			// Snaps to zero once within one step, so the speed cannot keep overshooting zero by
			// 0.01.
			if(Math.abs(velX)<0.01f) {
				velX=0f;
				isFling=false;
			}
			
			camera.position.y+=velX;
			// Clamps scrolling to the range -5 to 16; the speed is not cleared at a bound, so the
			// camera stays pinned there until the fling decays.
			if (camera.position.y < -5f) {
				camera.position.y = -5f;
			}
			if (camera.position.y > 16f) {
				camera.position.y = 16f;
			}
			
		}

	}

	private void checkBounds() {
		if (Gdx.input.isKeyPressed(Keys.BACK)) {
			GAME_FINAL.Game_State = GAME_FINAL.MAIN_SCREEN;
			game.setScreen(new MainScreen(game, batcher, camera, assets, tManager, particle));
		}
	}

	@Override
	public void render(float deltaTime) {
		// Stores the view's bottom-left corner globally; every draw below and the back rectangle
		// in `update` are placed relative to it.
		GAME_FINAL.POS_X = camera.position.x - (camera.viewportWidth / 2);
		GAME_FINAL.POS_Y = camera.position.y - (camera.viewportHeight / 2);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batcher.setProjectionMatrix(camera.combined);

		// `AssetManager.update()` returns false while assets are still queued, so the loading art
		// is shown.
		if (!assets.manager.update()) {
			batcher.begin();
			batcher.draw(assets.loading, GAME_FINAL.POS_X, GAME_FINAL.POS_Y, 48.00f, 32.00f);
			batcher.draw(assets.loadTxt1, GAME_FINAL.POS_X + 12.00f, GAME_FINAL.POS_Y + 8f,
					assets.getWidth(assets.loadTxt1), assets.getHeight(assets.loadTxt1));
			batcher.draw(assets.loadTxt, GAME_FINAL.POS_X + 20.00f, GAME_FINAL.POS_Y + 3f,
					assets.getWidth(assets.loadTxt), assets.getHeight(assets.loadTxt));
			batcher.end();
		}
		if (assets.manager.update()) {
			// Runs the one-time setup once loading completes, after the constructor cleared the
			// flag.
			if (!assets.isGameAssetsInit()) {
				assets.initGameAssets();
			}
			batcher.begin();
			batcher.draw(assets.mainBg, GAME_FINAL.POS_X, GAME_FINAL.POS_Y, 48.00f, 32.00f);
			// The eight label strips sit 5 units apart: y = 19 for i = 0 down to -16 for i = 7.
			// Each number row below is 0.3 above its strip.
			for (int i = 0; i < 8; i++) {
				batcher.draw(assets.txt[i], GAME_FINAL.POS_X, 19 - (i * 5) + pos, 48f, 3);
			}
			// Each digit character minus '0' indexes `assets.num`; for example, 305 draws
			// `num[3]`, `num[0]` and `num[5]` at x + 38, 39.5 and 41.
			String str1 = String.valueOf(getTotalPlay());
			int length = str1.length();
			for (int sc = 0; sc < length; sc++)
				batcher.draw(assets.num[str1.charAt(sc) - '0'], GAME_FINAL.POS_X + 38f + (sc * 1.5f), 19.3f + pos, 1.5f,
						2f);
			String str2 = String.valueOf(getTotalStar());
			int length1 = str2.length();
			for (int sc = 0; sc < length1; sc++)
				batcher.draw(assets.num[str2.charAt(sc) - '0'], GAME_FINAL.POS_X + 38f + (sc * 1.5f), 14.3f + pos,
						1.5f, 2f);
			String str3 = String.valueOf(getTotalDeath());
			int length2 = str3.length();
			for (int sc = 0; sc < length2; sc++)
				batcher.draw(assets.num[str3.charAt(sc) - '0'], GAME_FINAL.POS_X + 38f + (sc * 1.5f), 9.3f + pos,
						1.5f, 2f);
			String str4 = String.valueOf(getTotalLive());
			int length3 = str4.length();
			for (int sc = 0; sc < length3; sc++)
				batcher.draw(assets.num[str4.charAt(sc) - '0'], GAME_FINAL.POS_X + 38f + (sc * 1.5f), 4.3f + pos,
						1.5f, 2f);
			String str5 = String.valueOf(getTotalTrophy());
			int length4 = str5.length();
			for (int sc = 0; sc < length4; sc++)
				batcher.draw(assets.num[str5.charAt(sc) - '0'], GAME_FINAL.POS_X + 38f + (sc * 1.5f), -0.7f + pos,
						1.5f, 2f);
			// A fixed `num[9]` image is drawn at x + 42 on the trophy row, apart from the trophy
			// digits.
			batcher.draw(assets.num[9], GAME_FINAL.POS_X + 42f, -0.7f + pos, 1.5f, 2f);
			String str6 = String.valueOf(getTotalTime());
			int length5 = str6.length();
			for (int sc = 0; sc < length5; sc++)
				batcher.draw(assets.num[str6.charAt(sc) - '0'], GAME_FINAL.POS_X + 38f + (sc * 1.5f), -5.7f + pos,
						1.5f, 2f);
			String str7 = String.valueOf(getTotalretry());
			int length6 = str7.length();
			for (int sc = 0; sc < length6; sc++)
				batcher.draw(assets.num[str7.charAt(sc) - '0'], GAME_FINAL.POS_X + 38f + (sc * 1.5f), -10.7f + pos,
						1.5f, 2f);
			String str8 = String.valueOf(getTotalStage());
			int length7 = str8.length();
			for (int sc = 0; sc < length7; sc++)
				batcher.draw(assets.num[str8.charAt(sc) - '0'], GAME_FINAL.POS_X + 38f + (sc * 1.5f), -15.7f + pos,
						1.5f, 2f);
			// Drawn after the scrolling rows so this full-screen overlay and the 1.6-high bottom
			// strip sit on top of them.
			batcher.draw(assets.achievement, GAME_FINAL.POS_X, GAME_FINAL.POS_Y, 48.00f, 32.00f);
			batcher.draw(assets.bg1, GAME_FINAL.POS_X, GAME_FINAL.POS_Y, 48f, 1.60f);
			batcher.end();
		}

	}

	@Override
	public void dispose() {
		// Disposes the `Assets` object this screen was given, which is the same object passed on
		// to `MainScreen`.
		assets.dispose();
	}
	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		// GestureDetector reports speed in pixels per second with screen y pointing down; dividing
		// by 1000 gives the per-update camera step. For example, 2000 gives 2.
		isFling=true;
		velX=velocityY/1000f;
		// Apart from `fling`, every gesture here returns false and does nothing.
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public void pinchStop() {
		
	}


}
