/*
 * Idle start screen: draws the background, resting needle and prompt text, and on a tap in the
 * lower area plays the scan sound, vibrates for 800 ms and switches at random to one of four
 * result screens. The back key or the top-right exit area exits after calling showWall on the
 * callback, once time passes 0.5. Each update also calls dismissPd on the callback.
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

import java.util.Random;

public class MainScreen implements Screen, ApplicationListener {
	Game game;
	OrthographicCamera guiCam;
	SpriteBatch batcher;
	Vector3 touchPoint;
	DialogListener callback;
	float time = 0;
	Rectangle exitBounds;
	Rectangle startBounds;

	public final Random rand;

	public MainScreen(Game game, DialogListener callback) {
		this.game = game;
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(480 / 2, 800 / 2, 0);
		batcher = new SpriteBatch();
		touchPoint = new Vector3();

		this.callback = callback;

		Gdx.input.setCatchBackKey(true);
		exitBounds = new Rectangle(480 - 90, 700, 90, 100);
		// Start area is the lower 480x520 of the world (y 0 to 520) and stays clear of exitBounds
		// at y 700 to 800, so one tap triggers at most one of them.
		startBounds = new Rectangle(0, 0, 480, 520);
		rand = new Random();

	}

	public void update(float deltaTime) {

		handleInput(deltaTime);

		// Runs on every update while this screen is shown, whenever a callback is set.
		if (callback != null) {
			callback.dismissPd();
		}

		if (Gdx.input.justTouched()) { // TOUCH EVENTS
			guiCam.unproject(touchPoint.set(Gdx.input.getX(0),
					Gdx.input.getY(0), 0));
			// START SCAN
			if (OverlapTester.pointInRectangle(startBounds, touchPoint.x,
					touchPoint.y)) {

				Assets.playSound(Assets.ScanSound);
				Gdx.input.vibrate(800);
				// Each test draws a new random number, so the odds chain: Truth1 0.25, Truth2 0.75
				// x 0.33 = 0.2475, Lie1 0.75 x 0.67 x 0.5 = 0.25125, and Lie2 the same 0.25125.
				if (rand.nextFloat() < .25) {
					game.setScreen(new Truth1Screen(game, callback));
					Assets.playSound(Assets.ScanSound);
				} else if (rand.nextFloat() < .33)
					game.setScreen(new Truth2Screen(game, callback));
				else if (rand.nextFloat() < .5)
					game.setScreen(new Lie1Screen(game, callback));
					else game.setScreen(new Lie2Screen(game, callback));
				

			}

			if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x,
					touchPoint.y) && time>.5) {
				if (callback != null) {
					callback.showWall();
				}
				Gdx.app.exit();
			}

		}
	}

	private void handleInput(float delta) {
		time += delta;
		if (time> .5 && Gdx.input.isKeyPressed(Keys.BACK)) {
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

		batcher.draw(Assets.MainRegion, 0, 0);

		// The needle sits at y 530 as in the animated screens, and the text at (8, 505), just
		// above startBounds.
		batcher.draw(Assets.NeedleMiddle, 0, 800 - 270);
		batcher.draw(Assets.Text, 10-2, 505);

	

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
		// Reached through the runnable posted in hide, one frame after the switch.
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
