package com.game.base;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.game.screens.GamePlayScreen;

/**
 * Hands the two bodies of each new contact to GamePlayScreen, whose collisionDetection reads and
 * clears them.
 */
public class Collision implements ContactListener {

	@Override
	public void beginContact(Contact contact) {
		GamePlayScreen.collide1 = contact.getFixtureA().getBody();
		GamePlayScreen.collide2 = contact.getFixtureB().getBody();
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}
}
