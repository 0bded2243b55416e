/*
 * Device stand-in: Robolectric has no EGL, so the check for an OpenGL ES 2.0 config answers yes.
 */
package com.telsalor.studio.drag.it;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
