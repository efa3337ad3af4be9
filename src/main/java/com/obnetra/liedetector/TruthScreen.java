/*
 * Shows Assets.Truth on a fixed 480 by 800 world and polls input each frame, with render running
 * update before draw. A tap in backBounds hands the game a new MainScreen with the same callback.
 * An exit tap, or a held BACK key once time exceeds 0.5, calls showWall when a callback is set and
 * then exits. handleInput and draw both add the frame's delta to time, so it grows twice per
 * frame.
 */
package com.obnetra.liedetector;

import com.obnetra.liedetector.LieDetector.DialogListener;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

/**
 * Final screen after Truth1Screen and Truth2Screen, the truth counterpart of LieScreen. It shows a
 * still image and waits for a back tap or exit; time only gates exit.
 */
public class TruthScreen implements Screen, ApplicationListener {
	Game game;
	OrthographicCamera guiCam;
	SpriteBatch batcher;
	Vector3 touchPoint;
	DialogListener callback;
	float time = 0;
	Rectangle exitBounds;
	Rectangle backBounds;

	public TruthScreen(Game game, DialogListener callback) {
		this.game = game;
		// World units run 0 to 480 across and 0 to 800 up, whatever the window size.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(480 / 2, 800 / 2, 0);
		batcher = new SpriteBatch();
		touchPoint = new Vector3();

		this.callback = callback;

		// Without this the Android BACK key would leave the activity instead of reaching
		// handleInput.
		Gdx.input.setCatchBackKey(true);
		// Top-right corner: x 390 to 480, y 700 to 800.
		exitBounds = new Rectangle(480 - 90, 700, 90, 100);
		// Lower-left strip: x 0 to 100, y 100 to 300.
		backBounds = new Rectangle(0, 100, 100, 200);
	}

	public void update(float deltaTime) {

		handleInput(deltaTime);
		if (Gdx.input.justTouched()) { // TOUCH EVENTS
			// Turns the pixel position, with y counted down, into world units, with y counted up.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(0),
					Gdx.input.getY(0), 0));
			// back to the main screen
			if (OverlapTester.pointInRectangle(backBounds, touchPoint.x,
					touchPoint.y)) {
				game.setScreen(new MainScreen(game, callback));
			}

			// CHECK IF YOU CLICKED EXIT
			if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x,
					touchPoint.y) && time > .5) {
				if (callback != null) {
					callback.showWall();
				}
				Gdx.app.exit();
			}

		}
	}

	private void handleInput(float delta) {
		time += delta;
		// The key is polled, not taken as an event, so while it is held every update past the gate
		// repeats showWall and exit.
		if (time > .5 && Gdx.input.isKeyPressed(Keys.BACK)) {
			if (callback != null) {
				callback.showWall();
			}
			Gdx.app.exit();
		}
	}

	public void draw(float delta) {
		GL20 gl = Gdx.gl;
		time += delta;
		gl.glClearColor(1, 1, 1, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();

		batcher.draw(Assets.Truth, 0, 0);
		batcher.end();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		batcher.dispose();
	}

	@Override
	public void render() {

	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
		// draw still uses the batch after setScreen in this frame, so it is released in the next one.
		Gdx.app.postRunnable(this::dispose);
	}

	@Override
	public void render(float delta) {
		update(delta);
		draw(delta);
	}

	@Override
	public void create() {
	}

}
