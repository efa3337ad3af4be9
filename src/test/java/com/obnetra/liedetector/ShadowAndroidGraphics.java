/*
 * Listed in the test's Config shadows, it replaces AndroidGraphics.checkGL20 so the activity can
 * create its GL view.
 */
package com.obnetra.liedetector;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no EGL, so libGDX's OpenGL ES 2.0 check is answered with yes.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
