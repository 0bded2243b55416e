package com.game.legacy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class GradientUtils {
	private FrameBuffer fb;

	private Vector2 min;
	private Vector2 max;

	/**
	 * The gradient is drawn once, here, into a screen-sized RGB framebuffer that has no depth
	 * buffer.
	 */
	public GradientUtils(Vector3 cA, Vector3 cB, Vector2 cMin, Vector2 cMax) {

		fb = new FrameBuffer(Pixmap.Format.RGB888, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
		Color a = new Color(cA.x, cA.y, cA.z, 1);// x,y,z--->red,green,blue
		Color b = new Color(cB.x, cB.y, cB.z, 1);
		min = cMin;
		max = cMax;
		renderFrame(a, b);
	}

	private void renderFrame(Color a, Color b) {

		OrthographicCamera cam = new OrthographicCamera(fb.getWidth(), fb.getHeight());
		// This puts world (0,0) at the framebuffer's bottom-left corner.
		cam.position.set(cam.viewportWidth / 2, cam.viewportHeight / 2, 0);
		ShapeRenderer sr = new ShapeRenderer();

		fb.begin();

		cam.update();
		sr.setProjectionMatrix(cam.combined);// set projection matrix
		sr.begin(ShapeRenderer.ShapeType.Filled);
		// Corner colours run bottom-left, bottom-right, top-right, top-left, so a lies along the
		// bottom and fades to b at the top.
		sr.rect(0, 0, fb.getWidth(), fb.getHeight(), a, a, b, b);
		sr.end();

		fb.end();
		sr.dispose();
	}

	public void render(SpriteBatch batcher, OrthographicCamera cam) {
		batcher.begin();
		// The offsets are half of 48x32, which centres the quad on the camera. The framebuffer's
		// first row is its bottom, so v runs from 0 at the bottom edge to 1 at the top.
		batcher.draw(fb.getColorBufferTexture(), cam.position.x - 24, cam.position.y - 16, 48, 32, 0, 0, 1, 1);
		batcher.end();
	}

	public void dispose() {
		fb.dispose();
	}
}
