/*
 * Shows the title menu, with side icon strips, a pulsing tap-to-start prompt and a quit dialog,
 * and switches to the achievement or world screen. One shared particle runs a chain of tweens, and
 * setTween copies its position into linePos, linePos2 and bounce, which act as slide offsets and
 * stage markers; bounce reaching 1 enables the prompt and the back key. update sets the hit
 * rectangles with setBounds, and render draws the icons at those same rectangles, so the two stay
 * aligned. A tap outside every button sets isBreak, which counts posY down before moving to
 * WorldScreen.
 */
package com.game.screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.game.base.Game;
import com.game.base.Particle;
import com.game.base.Screen;
import com.game.base.TweenParticle;
import com.game.legacy.Assets;
import com.game.legacy.GAME_FINAL;
import com.game.legacy.SoundAssets;
import com.game.settings.GameSettings;
import com.telsalor.studio.drag.it.AllGalleryAdapter;

public class MainScreen extends Screen {

	Game game;
	OrthographicCamera camera;
	Vector3 touchPoint;
	SpriteBatch batcher;
	Assets assets;
	TweenManager tManager;
	Particle particle;
	/**
	 * True while the quit dialog is open; while it is, menu buttons are ignored and the dialog
	 * follows the particle.
	 */
	public static boolean isBack = false;
	ParticleEmitter emitterb;
	/**
	 * isTween asks setTween to start the next intro tween; isBreak starts the countdown to
	 * WorldScreen.
	 */
	boolean isTween = false, isBreak = false;
	/**
	 * Only x is used, as a vertical offset for the quit dialog: 60 puts it above the 32-unit
	 * background and 0 puts it at its resting place.
	 */
	Vector2 dialogPos = new Vector2(50, 40);
	int angle = 0;
	/**
	 * linePos.x slides the side strips in from ±48; linePos2 records the second intro tween; the y
	 * values show when each tween has ended.
	 */
	Vector2 linePos = new Vector2(-48, 0), linePos2 = new Vector2(-20, 0);
	float Pos = 0;
	Rectangle moreBounds;
	Rectangle fbBounds;
	Rectangle trophyBounds;
	Rectangle achievBounds;
	Rectangle playBounds;
	Rectangle soundBound;
	Rectangle rateBound;
	Rectangle yes;
	Rectangle no;
	/**
	 * Countdown only: from 25 down to 15 in steps of 0.2 takes about 50 updates.
	 */
	float posY = 25;
	boolean isScale = false;
	float scale = 0.6f;
	float pos = 0;
	/**
	 * bounce follows the particle's y in the third stage of the intro; once it equals 1 the tap
	 * prompt shows and backKey acts.
	 */
	float bounce = 0, bounce1 = 0, bounce2 = 0, bounce3 = 0;
	boolean isTweened = true;

	public MainScreen(Game game, SpriteBatch batcher,
			OrthographicCamera camera, Assets assets, TweenManager tManager,
			Particle particle) {
		super(game);
		this.game = game;
		this.camera = camera;
		// Fixes the camera so that POS_X and POS_Y derive from a known centre.
		camera.position.set(0, 16, 0);
		touchPoint = new Vector3();
		this.batcher = batcher;
		this.assets = assets;
		this.tManager = tManager;
		this.particle = particle;
		assets.update();
		assets.isGameAssetsInit = false;

		moreBounds = new Rectangle();
		fbBounds = new Rectangle();
		trophyBounds = new Rectangle();
		achievBounds = new Rectangle();
		playBounds = new Rectangle();
		soundBound = new Rectangle();
		rateBound = new Rectangle();
		yes = new Rectangle();
		no = new Rectangle();
		// First intro stage: the linear tween carries x from -47 to 0 and ends at y 12, which
		// setTween watches for.
		particle.setX(-47);
		particle.setY(40);
		Tween.to(particle, TweenParticle.POSITION_XY, 1).target(0, 12).ease(Linear.INOUT)
				.start(tManager);
		if(!GAME_FINAL.isWorldLock)
			game.androGame.showAds(true);
	}

	@Override
	public void update(float deltaTime) {
		camera.update();
		// Unprojected every frame, though only a touch that has just begun triggers an action.
		camera.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(), 0));

		if (Gdx.input.justTouched()) {
			// Menu buttons are ignored while the quit dialog is up.
			if (!isBack) {

				if (trophyBounds.contains(touchPoint.x, touchPoint.y)) {
					game.androGame.trophyScreen();
					SoundAssets.playClickMain();
					game.androGame.showOrLoadInterstital();
				} else if (achievBounds.contains(touchPoint.x, touchPoint.y)) {
					SoundAssets.playClickMain();
					GAME_FINAL.Game_State = GAME_FINAL.ACHIEVE_SCREEN;
					game.androGame.showAds(false);
					game.setScreen(new AchievementScreen(game, batcher, camera,
							assets, tManager, particle));
					game.androGame.showOrLoadInterstital();
				} else if (fbBounds.contains(touchPoint.x, touchPoint.y)) {
					game.androGame.facebookPage();
					SoundAssets.playClickMain();
				} else if (moreBounds.contains(touchPoint.x, touchPoint.y)) {
					game.androGame.moreapps();
					SoundAssets.playClickMain();
					game.androGame.showOrLoadInterstital();
				} else if (rateBound.contains(touchPoint.x, touchPoint.y)) {
					game.androGame.rate();
					SoundAssets.playClickMain();
					game.androGame.showOrLoadInterstital();
				} else if (soundBound.contains(touchPoint.x, touchPoint.y)) {

					GameSettings.setSound();

					SoundAssets.playClickMain();
				} else {
					// A tap on no button starts the play transition, which runs in the isBreak
					// block below.
					isBreak = true;
					SoundAssets.playClickMain();
				}
			}
			// Tested even when the dialog is closed; then dialogPos.x is 60 and both rectangles
			// sit far above the 32-unit background.
			if (yes.contains(touchPoint.x, touchPoint.y)) {
				if(!GAME_FINAL.isWorldLock)
					System.exit(0);
				SoundAssets.playClickMain();
			} else if (no.contains(touchPoint.x, touchPoint.y)) {
				isBack = false;
				SoundAssets.playClickMain();
			}
		}
		// A back press is always consumed, but it opens the dialog only after the intro has set
		// bounce to 1.
		if (GAME_FINAL.isBackPressed) {
			backKey();
		}
		// Once set, isBreak stays on, so posY keeps falling until the screen switches.
		if (isBreak) {
			posY -= 0.2;
		}
		if (posY <= 15) {
			GAME_FINAL.Game_State = GAME_FINAL.WORLD_SCREEN;
			game.androGame.showAds(false);
			game.setScreen(new WorldScreen(game, batcher, camera, assets,
					tManager, particle));
		}
		setBounds();
		// While the dialog is open, its offset tracks the particle's x, which backKey tweens from
		// 60 down to 0.
		if (isBack) {
			dialogPos.x = particle.getX();
		} else {
			dialogPos.x = 60;
		}
	}

	/**
	 * Moves the particle to (60,40) and, after a 0.5 s delay, bounces it to (0,0); update copies x
	 * into dialogPos.x so the dialog drops into view.
	 */
	public void backKey() {
		if (bounce == 1) {
			particle.setX(60);
			particle.setY(40);
			GAME_FINAL.isBackPressed = false;
			isBack = true;
			Tween.to(particle, TweenParticle.POSITION_XY, 1).delay(.5f).target(0, 0).ease(Bounce.INOUT)
					.start(tManager);

		} else {
			GAME_FINAL.isBackPressed = false;
		}
	}

	/**
	 * render draws the icons at these rectangles' x and y, so moving an icon means changing only
	 * this method.
	 */
	private void setBounds() {

		moreBounds.set(GAME_FINAL.POS_X + 44, GAME_FINAL.POS_Y + 6, 6, 5);
		trophyBounds.set(GAME_FINAL.POS_X + 44, GAME_FINAL.POS_Y + 12, 6, 5);
		playBounds.set(GAME_FINAL.POS_X + 15, GAME_FINAL.POS_Y, 20, 30);
		achievBounds.set(GAME_FINAL.POS_X + 44, GAME_FINAL.POS_Y + 18, 6, 5);
		fbBounds.set(GAME_FINAL.POS_X + 1, GAME_FINAL.POS_Y + 18, 3.5f, 3.8f);

		soundBound.set(GAME_FINAL.POS_X + 1, GAME_FINAL.POS_Y + 6, 6, 5);
		rateBound.set(GAME_FINAL.POS_X + 1, GAME_FINAL.POS_Y + 12, 6, 5);
		// The yes and no rectangles use the same offset as their drawn buttons, 9 units above
		// POS_Y plus dialogPos.x.
		no.set(GAME_FINAL.POS_X + 27, GAME_FINAL.POS_Y + 9 + dialogPos.x, 5,
				2.5f);
		yes.set(GAME_FINAL.POS_X + 15, GAME_FINAL.POS_Y + 9 + dialogPos.x, 5,
				2.5f);
	}

	@Override
	public void render(float deltaTime) {

		// Runs every frame and only ever sets flags to 1, so the flags stay set once earned.
		trophyRender();
		if (angle > 360) {
			angle = 0;
		} else {
			angle += 2;
		}
		// Bottom-left of the view, shared through GAME_FINAL with setBounds and the other screens.
		GAME_FINAL.POS_X = camera.position.x - camera.viewportWidth / 2;
		GAME_FINAL.POS_Y = camera.position.y - camera.viewportHeight / 2;
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batcher.setProjectionMatrix(camera.combined);

		batcher.begin();
		// While the asset manager is still loading, the loading art is drawn; the second update()
		// call below lets the menu appear as soon as loading is complete.
		if (!assets.manager.update()) {
			Pos += 0.2f;
			batcher.draw(assets.loading, GAME_FINAL.POS_X, GAME_FINAL.POS_Y, 48,
					32);
			batcher.draw(assets.loadTxt1, GAME_FINAL.POS_X + 12,
					GAME_FINAL.POS_Y + 8, assets.getWidth(assets.loadTxt1),
					assets.getHeight(assets.loadTxt1));

			batcher.draw(assets.loadTxt, GAME_FINAL.POS_X + 20,
					GAME_FINAL.POS_Y + 3, assets.getWidth(assets.loadTxt),
					assets.getHeight(assets.loadTxt));

		}
		if (assets.manager.update()) {
			if (!assets.isGameAssetsInit()) {
				assets.initGameAssets();
			}

			batcher.draw(assets.mainBg, GAME_FINAL.POS_X, GAME_FINAL.POS_Y, 48,
					32);

			// The two base strips and the side icons are offset by ±linePos.x, so at -48 they sit
			// a full screen width outside their places.
			batcher.draw(assets.pauseBase, GAME_FINAL.POS_X + linePos.x,
					GAME_FINAL.POS_Y + 4, assets.getWidth(assets.pauseBase),
					assets.getHeight(assets.pauseBase));
			batcher.draw(assets.pauseBase, GAME_FINAL.POS_X + 48
					- assets.getWidth(assets.pauseBase) - linePos.x,
					GAME_FINAL.POS_Y + 4, assets.getWidth(assets.pauseBase),
					assets.getHeight(assets.pauseBase));
			batcher.draw(assets.more, moreBounds.x - linePos.x, moreBounds.y,
					assets.getWidth(assets.more), assets.getHeight(assets.more));
			batcher.draw(assets.achievIcon, achievBounds.x - linePos.x,
					achievBounds.y, assets.getWidth(assets.more),
					assets.getHeight(assets.more));
			batcher.draw(assets.trophyIcon, trophyBounds.x - linePos.x,
					trophyBounds.y, assets.getWidth(assets.more),
					assets.getHeight(assets.more));

			batcher.draw(assets.fbIcon, fbBounds.x + linePos.x, fbBounds.y,
					assets.getWidth(assets.fbIcon),
					assets.getHeight(assets.fbIcon));

			batcher.draw(assets.rate, rateBound.x + linePos.x, rateBound.y,
					assets.getWidth(assets.rate),
					assets.getHeight(assets.rate));

			batcher.draw(assets.music, soundBound.x + linePos.x, soundBound.y,
					assets.getWidth(assets.more),
					assets.getHeight(assets.more));
			// if music is paused draw music off

			if (!GameSettings.getSoundStatus())
				batcher.draw(assets.musicOff, soundBound.x, soundBound.y,
						assets.getWidth(assets.more),
						assets.getHeight(assets.more));

			// The title text uses linePos.x vertically and drops from 56 units above its spot down
			// to POS_Y + 8.
			batcher.draw(assets.dragText, GAME_FINAL.POS_X + 12,
					GAME_FINAL.POS_Y + 8 - linePos.x,
					assets.getWidth(assets.dragText),
					assets.getHeight(assets.dragText));

			// The prompt is scaled about its centre by scale, which setScale moves back and forth.
			if (bounce == 1) {
				batcher.draw(
						assets.tapToStart,
						GAME_FINAL.POS_X + 17,
						GAME_FINAL.POS_Y + 3,
						assets.getWidth(assets.tapToStart) / 2,
						assets.getHeight(assets.tapToStart) / 2,

						assets.getWidth(assets.tapToStart),
						assets.getHeight(assets.tapToStart), scale, scale, 1);
			}
			// The dialog is always drawn, but dialogPos.x keeps it out of view until isBack is
			// set.
			batcher.draw(assets.quitDialog, GAME_FINAL.POS_X + 12,
					GAME_FINAL.POS_Y + 10 + dialogPos.x,
					assets.getWidth(assets.quitDialog),
					assets.getHeight(assets.quitDialog));

			batcher.draw(assets.yesBtn, GAME_FINAL.POS_X + 15,
					GAME_FINAL.POS_Y + 9 + dialogPos.x,
					assets.getWidth(assets.yesBtn), assets.getHeight(assets.yesBtn));

			batcher.draw(assets.noBtn, GAME_FINAL.POS_X + 27,
					GAME_FINAL.POS_Y + 9 + dialogPos.x,
					assets.getWidth(assets.noBtn), assets.getHeight(assets.noBtn));

		}
		batcher.end();

		// Both run after drawing, so their changes show in the next frame.
		setTween();
		setScale();

	}

	/**
	 * Flag layout in pos: index % 3 picks the metric (0 levels, 1 stars, 2 time) and index / 3
	 * picks the tier; for example, more than 200 stars sets index 4, the second stars tier.
	 */
	private void trophyRender() {
		if(GameSettings.getTotalStars()>50){
			AllGalleryAdapter.pos[1]=1;
		}
		if(GameSettings.getTotalStars()>200){
			AllGalleryAdapter.pos[4]=1;
		}
		if(GameSettings.getTotalStars()>600){
			AllGalleryAdapter.pos[7]=1;
		}
		if(GameSettings.getTotalTime()>3600000){
			AllGalleryAdapter.pos[2]=1;
		}
		if(GameSettings.getTotalTime()>18000000){
			AllGalleryAdapter.pos[5]=1;
		}
		if(GameSettings.getTotalTime()>36000000){
			AllGalleryAdapter.pos[8]=1;
		}
		if(GameSettings.getLevelNo()>30){
			AllGalleryAdapter.pos[0]=1;
		}
		if(GameSettings.getLevelNo()>60){
			AllGalleryAdapter.pos[3]=1;
		}
		if(GameSettings.getLevelNo()>100){
			AllGalleryAdapter.pos[6]=1;
		}
	}

	/**
	 * After rising from its start of 0.6 to 1 (80 steps of 0.005), scale moves between 0.8 and 1,
	 * turning at each end.
	 */
	private void setScale() {
		if (isScale) {
			scale -= 0.005f;
			if (scale <= 0.8) {
				isScale = false;
			}
		} else {
			scale += 0.005;
			if (scale >= 1) {
				isScale = true;
			}
		}

	}

	/**
	 * Stage machine: linePos follows the particle while x < 0, linePos2 while x < 12, then bounce
	 * while below 1, then bounce1; each branch runs only after the ones before it have finished.
	 */
	private void setTween() {
		if (linePos.x < 0) {
			linePos.x = particle.getX();
			linePos.y = particle.getY();
		} else if (linePos2.x < 12) {
			linePos2.x = particle.getX();
			linePos2.y = particle.getY();
		} else if (linePos2.x == 12 && bounce < 1) {
			bounce = particle.getY();

		} else if (bounce == 1 && bounce1 < 1) {
			bounce1 = particle.getY();

		}

		// Fires when the first tween has ended (linePos.y is 12 while linePos2.y is still 0) and
		// when the second has ended at y 1 with bounce still 0; in the second case the restarted
		// tween lifts bounce from 0 to 1.
		if ((linePos2.y == 0 && linePos.y == 12)
				|| (linePos2.y == 1 && bounce == 0)) {

			isTween = true;
		}
		// Reset to (-20,0) and bounce-tween to (12,1) over half a second; linePos2 or bounce then
		// follows it.
		if (isTween) {
			isTween = false;
			particle.setX(-20);
			particle.setY(0);

			Tween.to(particle, TweenParticle.POSITION_XY, 0.5f).target(12, 1).ease(Bounce.OUT)
					.start(tManager);
		}
	}

	@Override
	public void dispose() {
		// Releases the shared assets object that is passed between screens.
		assets.dispose();
	}
}
