package com.obnetra.liedetector;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglNativesLoader;

public class LieDetectorDesktop {

	public static void main(String[] argv) {
		// Maven's LWJGL natives are x86 only; on Arm the system's (Debian's liblwjgl-java-jni) load.
		if (System.getProperty("os.arch").matches("aarch64|arm.*")) LwjglNativesLoader.load = false;

		// The window matches the 480x800 camera. The callback is null, so null-guarded hooks are
		// skipped.
		new LwjglApplication(new LieDetector(null), "Lie Detector Polygraph", 480, 800);

	}

}
