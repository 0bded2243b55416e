package com.game.base;

/**
 * One screen of the game. Game drives the current one: render, then update, every frame, and
 * dispose when another screen takes its place.
 */
public abstract class Screen {
	protected final Game game;

	public Screen(Game game) {
		this.game = game;
	}

	public abstract void update(float deltaTime);

	public abstract void render(float deltaTime);

	public abstract void dispose();
}
