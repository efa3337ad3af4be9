package com.obnetra.liedetector;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
