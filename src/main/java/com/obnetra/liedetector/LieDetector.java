/*
 * Game root that loads shared assets, opens MainScreen and forwards each frame to the current
 * screen.
 */
package com.obnetra.liedetector;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;

public class LieDetector extends Game implements ApplicationListener {
	boolean firstTimeCreate = true;
	DialogListener callback;

	public LieDetector(DialogListener callback) {
		this.callback = callback;
	}

	@Override
	public void create() {
		// Assets must be loaded before any screen draws its regions.
		Assets.load();

		setScreen(new MainScreen(this, callback));

	}

	@Override
	public void dispose() {
	}

	@Override
	public void render() {
		super.render();

	}

	/**
	 * Screens call this for platform-side actions; callers check for null.
	 */
	public static interface DialogListener {
		public void showWall();

		public void dismissPd();
	}

}
