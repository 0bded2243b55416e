/*
 * Draws and handles the level-select grid for the current world, with 15 slots per world laid out
 * as three rows of five. The constructor starts a one-second bounce tween on the shared particle,
 * and render uses that particle's x as a sliding offset. Each frame, render works out how many
 * levels of this world are unlocked, draws their star badges and refreshes their hit rectangles
 * into GAME_FINAL.Level and levels. update then tests touches against those rectangles and the
 * back button, and either starts GamePlayScreen with a global level number or returns to
 * WorldScreen.
 */
package com.game.screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Bounce;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.game.base.Game;
import com.game.base.Particle;
import com.game.base.Screen;
import com.game.base.TweenParticle;
import com.game.legacy.Assets;
import com.game.legacy.GAME_FINAL;
import com.game.legacy.GradientUtils;
import com.game.legacy.SoundAssets;
import com.game.settings.GameSettings;

public class Levels_Screen extends Screen {
	OrthographicCamera camera;
	GradientUtils gUtils;
	Vector3 touchPoint;
	SpriteBatch batcher;
	Assets assets;
	TweenManager tManager;
	Particle particle;
	/**
	 * Hit areas for the 15 slots; render only sizes the first GAME_FINAL.Level of them each frame,
	 * and update only tests that many.
	 */
	Rectangle[] levels;
	Rectangle backButn;
	int pos = 0;
	/**
	 * Badge chosen per slot in render from its star count.
	 */
	TextureAtlas.AtlasRegion unlock;
	float Pos = 0;

	public Levels_Screen(Game game, SpriteBatch batcher,
			OrthographicCamera camera, Assets assets, TweenManager tManager,Particle particle) {
		super(game);
		this.camera=camera;
		// Background gradient helper built from two RGB triples and two positions taken from the
		// current screen edge and camera.
		gUtils=new GradientUtils(new Vector3(0,0.4f,1),new Vector3(0,1,0),new Vector2(GAME_FINAL.POS_X-24,camera.position.y),
				new Vector2(camera.position.x+48,camera.position.y));
		touchPoint = new Vector3();
		this.batcher = batcher;
		this.assets = assets;
		this.tManager=tManager;
		this.particle=particle;
		assets.update();
		// The flag is cleared so that render calls initGameAssets once the asset manager reports
		// loading complete.
		assets.isGameAssetsInit = false;
	
		levels = new Rectangle[15];
		for (int k = 0; k < 15; k++) {
			levels[k] = new Rectangle(0f, 0f, 0f, 0f);
		}
		backButn = new Rectangle();
	
		// Start at x = -48: rows 0 and 2 are drawn at +48 and row 1 at -48, and the tween to (0,1)
		// slides them in from opposite sides.
		particle.setX(-48f);
		particle.setY(0);
		Tween.to(particle, TweenParticle.POSITION_XY, 1).target(0,1).ease(Bounce.INOUT).start(tManager);
	}

	@Override
	public void update(float deltaTime) {
		camera.update();
		if (Gdx.input.justTouched()) {
			// Converts screen pixels into the camera's world units, the same space the rectangles
			// use.
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));
			// GAME_FINAL.Level is the count computed by the most recent render, so touches only
			// reach unlocked slots.
			for (int i = 0; i < GAME_FINAL.Level; i++) {
				if (levels[i].contains(touchPoint.x, touchPoint.y)) {

					// Turns the slot into a global level number: slot 3 in world 2 gives (3 % 15)
					// + 1 + 15 = 19.
					GAME_FINAL.LevelNo = (i % 15) + 1 + ((GAME_FINAL.WorldNo - 1) * 15);

					GAME_FINAL.Game_State = GAME_FINAL.PLAY_SCREEN;
					game.setScreen(new GamePlayScreen(game, batcher, camera,
							assets,tManager,particle));
					SoundAssets.playClickPlay();
				}
			}
			if (backButn.contains(touchPoint.x, touchPoint.y)) {
				SoundAssets.playClickPlay();
				GAME_FINAL.Game_State = GAME_FINAL.WORLD_SCREEN;
				game.setScreen(new WorldScreen(game, batcher, camera, assets,tManager,particle));
			}
		}
	}
	/**
	 * Keeps the back button's hit area equal to the spot where render draws it.
	 */
	private void setBounds() {
		backButn.set(GAME_FINAL.POS_X+1,GAME_FINAL.POS_Y+1.6f,4f,4.2f);
	}
	@Override
	public void render(float deltaTime) {
		
		// Bottom-left corner of the visible area; every position below is relative to it.
		GAME_FINAL.POS_X = camera.position.x - camera.viewportWidth / 2;
		GAME_FINAL.POS_Y = camera.position.y - camera.viewportHeight / 2;
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		gUtils.render(batcher,camera);
		batcher.begin();
		// AssetManager.update() returns false while loading is still in progress, so the loading
		// art is drawn instead.
		if (!assets.manager.update()) {
			Pos += 0.2f;
			batcher.draw(assets.loading, GAME_FINAL.POS_X, GAME_FINAL.POS_Y, 48,
					32);
			batcher.draw(assets.loadTxt1, GAME_FINAL.POS_X+12, GAME_FINAL.POS_Y+8,
					assets.getWidth(assets.loadTxt1), assets.getHeight(assets.loadTxt1));

			batcher.draw(assets.loadTxt, GAME_FINAL.POS_X + 20, GAME_FINAL.POS_Y + 3,
					assets.getWidth(assets.loadTxt), assets.getHeight(assets.loadTxt));

		}

		// Calling update() again also advances loading, and the grid is drawn as soon as this call
		// reports completion.
		if (assets.manager.update()) {
			if (!assets.isGameAssetsInit()) {
				assets.initGameAssets();
			}
			
			batcher.draw(assets.backButton, GAME_FINAL.POS_X+1, GAME_FINAL.POS_Y+1.6f, 4, 4.2f);
			
			batcher.draw(assets.selctLevel, GAME_FINAL.POS_X+13, GAME_FINAL.POS_Y+26, 26, 4);
			
			// Row 1 (indices 5 to 9) moves with +particle x and rows 0 and 2 with -particle x;
			// columns are 9 units apart and rows 7 units lower each.
			for (int i = 0; i < assets.level_No.length; i++) {
				if (i>4 && i<10) {
					batcher.draw(assets.level_No[i], GAME_FINAL.POS_X + 5+particle.getX()
							+ (i % 5)*9, GAME_FINAL.POS_Y + 20 - (i / 5) * 7, 2.5f, 2.75f,
							assets.getWidth(assets.level_No[i]),
							assets.getHeight(assets.level_No[i]),1f,1f,0);
				}else{
					batcher.draw(assets.level_No[i], GAME_FINAL.POS_X + 5-particle.getX()
						+ (i % 5)*9, GAME_FINAL.POS_Y + 20 - (i / 5) * 7, 2.5f, 2.75f,
						assets.getWidth(assets.level_No[i]),
						assets.getHeight(assets.level_No[i]),1f,1f,0);
				}
			}
			// Unlocked count within this world: a global level 20 in world 2 gives 20 - 15 = 5,
			// and any result above 15 is clamped to 15.
			GAME_FINAL.Level = GameSettings.getLevelNo()-(GAME_FINAL.WorldNo-1)*15;
			if (GAME_FINAL.Level > 15) {
				GAME_FINAL.Level = 15;
			}
			
			for (int i = 0; i < GAME_FINAL.Level; i++) {

				// The hit area uses the resting position without the particle offset, so it lines
				// up with the badge once the slide ends.
				levels[i].set(GAME_FINAL.POS_X + 5 + (i % 5) * 9, GAME_FINAL.POS_Y + 20 - (i / 5)
						* 7, 5f, 5.5f);
				// Index into the saved star table; slot 4 of world 3 reads entry 34.
				int levelIndex= (i%15)+((GAME_FINAL.WorldNo-1)*15);

				// Three, two and one stars pick the matching badge, and zero picks the glow.
				if (GameSettings.getStar(levelIndex) == 3) {
					unlock = assets.star3;
				} else if (GameSettings.getStar(levelIndex) == 2) {
					unlock = assets.star2;
				} else if (GameSettings.getStar(levelIndex) == 1) {
					unlock = assets.star1;
				} else if (GameSettings.getStar(levelIndex) == 0) {
					unlock = assets.glow;
				}
				
				if (i>4 && i<10) {
					
					batcher.draw(unlock, GAME_FINAL.POS_X + 5+ particle.getX()
							+ (i % 5) * 9, GAME_FINAL.POS_Y + 20 - (i / 5) * 7, 2.5f, 2.75f,
							assets.getWidth(unlock), assets.getHeight(unlock),1,1,0);
				} else {

					batcher.draw(unlock, GAME_FINAL.POS_X + 5- particle.getX()
							+ (i % 5) * 9, GAME_FINAL.POS_Y + 20 - (i / 5) * 7, 2.5f, 2.75f,
							assets.getWidth(unlock), assets.getHeight(unlock),1,1,0);
				}

			}

		}
		// Called before batcher.end() so that update sees the back-button rectangle of this frame.
		setBounds();
		batcher.end();

	}

	@Override
	public void dispose() {
		// Releases the shared assets as well as this screen's gradient helper.
		assets.dispose();
		gUtils.dispose();
	}
}
