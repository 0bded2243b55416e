/*
 * Lets the player pick a world. render turns the camera into the view's lower-left corner in
 * GAME_FINAL.POS_X and POS_Y and places the back button and one tile per world from that corner.
 * It draws a loading screen until the asset manager finishes, then draws the tiles shifted by the
 * shared particle's y while its bounce tween runs. update tests a touch against the bounds render
 * last set, so the hit boxes sit where the tiles come to rest, even while they are still dropping.
 * A tile or back touch records the next state in GAME_FINAL and hands the shared batch, camera,
 * assets, tween manager and particle to the next screen.
 */
package com.game.screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Bounce;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.game.base.Game;
import com.game.base.Particle;
import com.game.base.Screen;
import com.game.base.TweenParticle;
import com.game.legacy.Assets;
import com.game.legacy.GAME_FINAL;
import com.game.legacy.SoundAssets;
import com.game.settings.GameSettings;

/**
 * World select: world 0 is the tutorial, worlds 1 to 3 hold fifteen levels each and open as the
 * saved progress reaches them (or with pro), and the last two are still to come.
 */
public class WorldScreen extends Screen {
	OrthographicCamera camera;
	Vector3 touchPoint;
	SpriteBatch batcher;
	Assets assets;
	TweenManager tManager;
	Particle particle;
	Rectangle[] worlds;
	Rectangle backButn;

	public WorldScreen(Game game, SpriteBatch batcher, OrthographicCamera camera, Assets assets,
			TweenManager tManager, Particle particle) {
		super(game);
		this.camera = camera;
		// Recentres the shared camera, which other screens may have moved; render derives POS_X
		// and POS_Y from it every frame.
		camera.position.set(0, 16, 0);
		touchPoint = new Vector3();
		this.batcher = batcher;
		this.assets = assets;
		this.tManager = tManager;
		this.particle = particle;
		assets.update();
		// Cleared so that render calls initGameAssets again once the asset manager reports that
		// loading is done.
		assets.isGameAssetsInit = false;

		worlds = new Rectangle[GAME_FINAL.TOTAL_WORLD];
		for (int k = 0; k < worlds.length; k++) {
			worlds[k] = new Rectangle();
		}
		backButn = new Rectangle();

		// The tiles drop in from above: particle.y tweens from 32 to 0.
		particle.setX(0);
		particle.setY(32);
		Tween.to(particle, TweenParticle.POSITION_XY, 1).target(0, 0).ease(Bounce.OUT).start(tManager);
	}

	/**
	 * Worlds 1 to 3 open once the saved level number has reached their first level.
	 */
	boolean isOpen(int world) {
		// Level numbers run across worlds: world 1 needs more than 0, world 2 more than 15 and
		// world 3 more than 30, so a saved 16 opens worlds 1 and 2 only.
		return GameSettings.getLevelNo() > (world - 1) * 15;
	}

	@Override
	public void update(float deltaTime) {
		camera.update();
		if (Gdx.input.justTouched()) {
			// Converts the screen touch into world units so it can be compared with the tile
			// rectangles.
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			for (int w = 0; w < worlds.length; w++) {
				if (!worlds[w].contains(touchPoint.x, touchPoint.y))
					continue;
				if (w == 0) {
					SoundAssets.playClickPlay();
					GAME_FINAL.WorldNo = 0;
					GAME_FINAL.tutorialNo = 1;
					GAME_FINAL.Game_State = GAME_FINAL.PLAY_SCREEN;
					game.setScreen(new GamePlayScreen(game, batcher, camera, assets, tManager, particle));
				} else if (w <= 3) {
					SoundAssets.playClickPlay();
					// With isWorldLock set, every one of worlds 1 to 3 opens whatever the
					// progress.
					if (isOpen(w) || GAME_FINAL.isWorldLock) {
						GAME_FINAL.WorldNo = w;
						GAME_FINAL.Game_State = GAME_FINAL.LEVEL_SCREEN;
						game.setScreen(new Levels_Screen(game, batcher, camera, assets, tManager, particle));
					} else {
						// A locked world keeps this screen and starts the purchase flow through
						// game.androGame instead.
						game.androGame.InAppScreen();
					}
				}
				// The first tile that contains the touch ends the handling, even a coming-soon
				// tile, so the back button is checked only when no tile was hit.
				return;
			}
			if (backButn.contains(touchPoint.x, touchPoint.y)) {
				SoundAssets.playClickPlay();
				GAME_FINAL.Game_State = GAME_FINAL.MAIN_SCREEN;
				game.setScreen(new MainScreen(game, batcher, camera, assets, tManager, particle));
			}
		}
	}

	private void setBounds() {
		backButn.set(GAME_FINAL.POS_X + 1, GAME_FINAL.POS_Y + 1.6f, 4f, 4.2f);
		// Three tiles a row, 14 units apart; the second row 10 units lower.
		for (int k = 0; k < worlds.length; k++) {
			// Example: tile 4 is in column 1 of row 1, so its box starts 21 units right of and 4
			// units above the view's corner and measures 11 by 9.
			worlds[k].set(GAME_FINAL.POS_X + 7 + (k % 3) * 14, GAME_FINAL.POS_Y + 14 - (k / 3) * 10, 11, 9);
		}
	}

	@Override
	public void render(float deltaTime) {
		// This must run before setBounds, which places every box relative to these corner values.
		GAME_FINAL.POS_X = camera.position.x - camera.viewportWidth / 2;
		GAME_FINAL.POS_Y = camera.position.y - camera.viewportHeight / 2;
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		setBounds();
		batcher.begin();
		if (!assets.manager.update()) {
			batcher.draw(assets.loading, GAME_FINAL.POS_X, GAME_FINAL.POS_Y, 48, 32);
			batcher.draw(assets.loadTxt1, GAME_FINAL.POS_X + 12, GAME_FINAL.POS_Y + 8,
					assets.getWidth(assets.loadTxt1), assets.getHeight(assets.loadTxt1));
			batcher.draw(assets.loadTxt, GAME_FINAL.POS_X + 20, GAME_FINAL.POS_Y + 3,
					assets.getWidth(assets.loadTxt), assets.getHeight(assets.loadTxt));
		}
		if (assets.manager.update()) {
			if (!assets.isGameAssetsInit()) {
				assets.initGameAssets();
			}
			batcher.draw(assets.mainBg, GAME_FINAL.POS_X, GAME_FINAL.POS_Y, 48, 32);
			batcher.draw(assets.selectWorld, GAME_FINAL.POS_X + 13, GAME_FINAL.POS_Y + 26, 22, 4);
			batcher.draw(assets.backButton, GAME_FINAL.POS_X + 1, GAME_FINAL.POS_Y + 1.6f, 4, 4.2f);
			for (int w = 0; w < worlds.length; w++) {
				Rectangle r = worlds[w];
				// Only the drawing follows the tween; the rectangles used for touches stay in
				// place.
				float y = r.y + particle.getY();
				batcher.draw(assets.world[w], r.x, y, r.width, r.height);
				if (w > 3) {
					batcher.draw(assets.soon, r.x + 2.5f, y + 3, 6, 3);
				} else if (w > 0 && !isOpen(w)) {
					batcher.draw(assets.lock, r.x + 3.5f, y + 2.5f, 4, 4);
					// The lock depends on progress alone, so it is drawn even when pro is owned;
					// the pro badge appears only while pro is not owned.
					if (!GAME_FINAL.isWorldLock)
						batcher.draw(assets.pro, r.x + 7, y + 6.5f, 4, 2.5f);
				}
			}
		}
		batcher.end();
	}

	@Override
	public void dispose() {
		assets.dispose();
	}
}
