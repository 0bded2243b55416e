package com.game.legacy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * The looping background music and the four effects. Game.render calls playSound every frame
 * after reading GAME_FINAL.isSoundOn, so the music follows the sound setting at once; each effect
 * plays only while sound is on.
 */
public class SoundAssets {
	static Music music;
	static Sound clickMain, clickPlay, star, breakSound;

	public SoundAssets() {
		music = Gdx.audio.newMusic(Gdx.files.internal("assets/sounds/music.wav"));
		music.setLooping(true);
		clickMain = Gdx.audio.newSound(Gdx.files.internal("assets/sounds/click.wav"));
		clickPlay = Gdx.audio.newSound(Gdx.files.internal("assets/sounds/play.wav"));
		star = Gdx.audio.newSound(Gdx.files.internal("assets/sounds/star.wav"));
		breakSound = Gdx.audio.newSound(Gdx.files.internal("assets/sounds/break.wav"));
	}

	public static void playSound() {
		if (GAME_FINAL.isSoundOn && !music.isPlaying())
			music.play();
		else if (!GAME_FINAL.isSoundOn && music.isPlaying())
			music.pause();
	}

	private static void play(Sound sound) {
		if (GAME_FINAL.isSoundOn)
			sound.play();
	}

	public static void playClickMain() {
		play(clickMain);
	}

	public static void playClickPlay() {
		play(clickPlay);
	}

	public static void playStar() {
		play(star);
	}

	public static void playbreak() {
		play(breakSound);
	}
}
