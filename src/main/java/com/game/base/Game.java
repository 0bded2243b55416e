/*
 * Base application listener that owns the current screen, one tween manager and one particle, and
 * drives each frame. create registers the particle's tween accessor, builds the manager and
 * particle, and only then asks the subclass for its start screen, which may take both. Each render
 * advances tweens, clears the colour buffer, refreshes the sound flag from settings, plays sound,
 * then renders and updates the screen with the same delta.
 */
package com.game.base;

import android.content.Context;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.game.legacy.GAME_FINAL;
import com.game.legacy.SoundAssets;
import com.game.settings.GameSettings;
import com.telsalor.studio.drag.it.DragAndro;

public abstract class Game implements ApplicationListener {
    protected Screen screen;
    float deltaTime;
    public DragAndro androGame;
    public Context context;
    Particle particle;
	TweenManager manager;
    
    public Game(DragAndro androGame,  Context context) {
        this.androGame = androGame;
       this.context = context;  
    }

    public void setScreen (Screen currentScreen) {
        // Disposes the outgoing screen before the swap, so it must not be used afterwards; screen
        // must already be set, which holds once create has run.
        screen.dispose();
        this.screen = currentScreen;
    }

	public Screen getScreen () {
        return screen;
    }
    @Override
    public void create () {
    	// Must be registered before any tween targets a Particle.
    	Tween.registerAccessor(Particle.class, new TweenParticle()); 
    	particle=new Particle();
    	manager=new TweenManager();
    	screen = getStartScreen();
    } 
    
    public abstract Screen getStartScreen();	


	@Override
    public void resize (int width, int height) {
	}

	@Override
    public void render () {
        deltaTime=Gdx.graphics.getDeltaTime();
        // Same frame, so this delta equals the stored deltaTime.
        manager.update(Gdx.graphics.getDeltaTime());
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        GAME_FINAL.isSoundOn=GameSettings.getSoundStatus();
        SoundAssets.playSound();
        // Drawing comes before update, so each frame shows the state left by the previous frame's
        // update.
        this.screen.render(deltaTime);
        this.screen.update(deltaTime);

    }

    @Override
    public void pause () {	
    }
    
    @Override
    public void resume () {
        
    }

    @Override
    public void dispose () {
        this.screen.dispose();
    }
  

}
