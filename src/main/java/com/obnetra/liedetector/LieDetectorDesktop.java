package com.obnetra.liedetector;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;

public class LieDetectorDesktop {

	public static void main(String[] argv) {
	
		// The window matches the 480x800 camera. The callback is null, so null-guarded hooks are
		// skipped.
		new LwjglApplication(new LieDetector(null), "Lie Detector Polygraph", 480, 800,
				false);

	}

}
