/*
 * Builds the shared camera, sprite batch, asset holders and saved settings, then lets the base
 * class create the first screen, and records play time around the app's life. create must fill
 * batcher, camera and assets before super.create(), because that call reaches getStartScreen,
 * which hands them to MainScreen. dispose stores the session length, then releases the manager's
 * atlases, the textures made outside the manager, the current screen and the batch.
 */
package com.game.base;

import android.content.Context;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.game.legacy.Assets;
import com.game.legacy.GAME_FINAL;
import com.game.legacy.SoundAssets;
import com.game.screens.MainScreen;
import com.game.settings.GameSettings;
import com.telsalor.studio.drag.it.DragAndro;

public class DragIt extends Game {
	SpriteBatch batcher;
	OrthographicCamera camera;
	MainScreen mainMenu;
	Assets assets;
	SoundAssets soundAssets;
	long time;
	public DragIt(DragAndro androGame, Context context) {
		super(androGame, context);
	}
	
	@Override
	public void create () {
		// The view is 48 by 32 world units; centring it at (0, 16) puts the lower-left corner at
		// (-24, 0).
		camera = new OrthographicCamera(48, 32);
		camera.position.set(0, 16, 0);
		// Corner from centre minus half the view: POS_X = 0 - 48/2 = -24 and POS_Y = 16 - 32/2 =
		// 0.
		GAME_FINAL.POS_X= camera.position.x - camera.viewportWidth / 2;
		GAME_FINAL.POS_Y=(camera.position.y - camera.viewportHeight / 2);
		// Set before any asset loading, so the state-driven switches in Assets pick the main-menu
		// packs.
		GAME_FINAL.Game_State=GAME_FINAL.MAIN_SCREEN;
		batcher = new SpriteBatch();
		assets=new Assets();
		soundAssets=new SoundAssets();
		GameSettings.loadPrefs();
		GAME_FINAL.isWorldLock=GameSettings.getWorldLock();
		// Creates the tween manager and particle, then calls getStartScreen, which needs the
		// fields set above.
		super.create();
		time=System.currentTimeMillis();
		GameSettings.setStartTime(time);
		GameSettings.setTotalPlay();
	     
	}

	@Override
    public void dispose () {
		time=System.currentTimeMillis();
		GameSettings.setEndTime(time);
		 // Session length in milliseconds, e.g. start 1000 and end 61000 give 60000.
		 GameSettings.setTotalTime(GameSettings.getEndTime()-GameSettings.getStartTime());
		// First unloads the packs the current state does not use; clear then drops everything
		// still held by the manager.
		assets.dispose();
		assets.manager.clear();
		// The art loaded outside the manager, then the current screen and the batch.
		assets.loadingPack.dispose();
		assets.charMain.getTexture().dispose();
		assets.line.getTexture().dispose();
		assets.fontTexture.getTexture().dispose();
		// Disposes the current screen before the batch it may draw with.
		super.dispose();
		batcher.dispose();
	}

	@Override
	public Screen getStartScreen() {
		mainMenu=new MainScreen(this,batcher, camera,assets,manager,particle);
		return mainMenu;
	}

}
