/*
 * Plays a timed polygraph animation, then hands the game to LieScreen. Each frame, render calls
 * update, which fires the sound cue and reads the back key and exit touches, then draw, which
 * paints the background, a sliding Line4 trace and needle frames chosen by time. Both handleInput
 * and draw add the frame delta to time, so time runs at twice the real clock and each threshold is
 * reached in half as many seconds. Once time passes 8.75, draw switches to a new LieScreen.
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

public class Lie2Screen implements Screen, ApplicationListener {
	Game game;
	OrthographicCamera guiCam;
	SpriteBatch batcher;
	Vector3 touchPoint;
	DialogListener callback;
	/**
	 * Shared by update and draw and starts at 0 for each new instance, so every fresh screen
	 * replays the animation from the beginning.
	 */
	float time = 0;
	/**
	 * Tap area in the top-right corner of the 480x800 world: x 390 to 480, y 700 to 800.
	 */
	Rectangle exitBounds;

	public final Random rand;

	public Lie2Screen(Game game, DialogListener callback) {
		this.game = game;
		// A 480x800 viewport centred on (240, 400) puts world (0,0) at the bottom-left, matching
		// the positions used in draw and in the bounds rectangles.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(480 / 2, 800 / 2, 0);
		batcher = new SpriteBatch();
		touchPoint = new Vector3();

		this.callback = callback;

		// Keeps the Android back key from closing the activity, so handleInput can read it.
		Gdx.input.setCatchBackKey(true);
		exitBounds = new Rectangle(480 - 90, 700, 90, 100);
		rand = new Random();

	}

	public void update(float deltaTime) {
		// This check runs before handleInput and draw add this frame's delta, so the sound fires
		// once, in the frame that takes the timer past 8.73, before draw switches screens after 8.75.
		if (time <= 8.73 && time + deltaTime + deltaTime > 8.73)
			Assets.playSound(Assets.LieSound);
		handleInput(deltaTime);
		if (Gdx.input.justTouched()) { // TOUCH EVENTS
			// unproject turns the y-down screen position into world units; for example a tap at
			// screen (450, 50) on a 480x800 window lands at world (450, 750), inside exitBounds.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(0),
					Gdx.input.getY(0), 0));
			// CHECK IF YOU CLICKED EXIT
			if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x,
					touchPoint.y) && time > .5) {
				// The desktop launcher passes a null callback, so there the app just exits.
				if (callback != null) {
					callback.showWall();
				}
				Gdx.app.exit();
			}

		}
	}

	private void handleInput(float delta) {
		time += delta;
		// isKeyPressed reports a held key; a back key still down when this screen appears does not
		// exit until time passes 0.5.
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
		batcher.draw(Assets.MainRegion, 0, 0);
		// The trace steps 10 units right per 0.25 of time, from x -180 after 0.5 to x 140 just
		// before 8.75; time 3.1 falls in the 3.0 to 3.25 slot and draws at -80. Bounds are strict,
		// so a frame landing exactly on a boundary such as 0.75 draws no trace.
		if (time > .5 && time < .75)
			batcher.draw(Assets.Line4, -180, 625);
		if (time > .75 && time < 1f)
			batcher.draw(Assets.Line4, -170, 625);
		if (time > 1f && time < 1.25)
			batcher.draw(Assets.Line4, -160, 625);
		if (time > 1.25 && time < 1.5)
			batcher.draw(Assets.Line4, -150, 625);
		if (time > 1.5 && time < 1.75)
			batcher.draw(Assets.Line4, -140, 625);
		if (time > 1.75 && time < 2f)
			batcher.draw(Assets.Line4, -130, 625);
		if (time > 2f && time < 2.25)
			batcher.draw(Assets.Line4, -120, 625);
		if (time > 2.25 && time < 2.5)
			batcher.draw(Assets.Line4, -110, 625);
		if (time > 2.5 && time < 2.75)
			batcher.draw(Assets.Line4, -100, 625);
		if (time > 2.75 && time < 3f)
			batcher.draw(Assets.Line4, -90, 625);
		if (time > 3f && time < 3.25)
			batcher.draw(Assets.Line4, -80, 625);
		if (time > 3.25 && time < 3.5)
			batcher.draw(Assets.Line4, -70, 625);
		if (time > 3.5 && time < 3.75)
			batcher.draw(Assets.Line4, -60, 625);
		if (time > 3.75 && time < 4f)
			batcher.draw(Assets.Line4, -50, 625);
		if (time > 4f && time < 4.25)
			batcher.draw(Assets.Line4, -40, 625);
		if (time > 4.25 && time < 4.5)
			batcher.draw(Assets.Line4, -30, 625);
		if (time > 4.5 && time < 4.75)
			batcher.draw(Assets.Line4, -20, 625);
		if (time > 4.75 && time < 5f)
			batcher.draw(Assets.Line4, -10, 625);
		if (time > 5f && time < 5.25)
			batcher.draw(Assets.Line4, 0, 625);
		if (time > 5.25 && time < 5.5)
			batcher.draw(Assets.Line4, 10, 625);
		if (time > 5.5 && time < 5.75)
			batcher.draw(Assets.Line4, 20, 625);
		if (time > 5.75 && time < 6f)
			batcher.draw(Assets.Line4, 30, 625);
		if (time > 6f && time < 6.25)
			batcher.draw(Assets.Line4, 40, 625);
		if (time > 6.25 && time < 6.5)
			batcher.draw(Assets.Line4, 50, 625);
		if (time > 6.5 && time < 6.75)
			batcher.draw(Assets.Line4, 60, 625);
		if (time > 6.75 && time < 7f)
			batcher.draw(Assets.Line4, 70, 625);
		if (time > 7f && time < 7.25)
			batcher.draw(Assets.Line4, 80, 625);
		if (time > 7.25 && time < 7.5)
			batcher.draw(Assets.Line4, 90, 625);
		if (time > 7.5 && time < 7.75)
			batcher.draw(Assets.Line4, 100, 625);
		if (time > 7.75 && time < 8f)
			batcher.draw(Assets.Line4, 110, 625);
		if (time > 8f && time < 8.25)
			batcher.draw(Assets.Line4, 120, 625);
		if (time > 8.25 && time < 8.5)
			batcher.draw(Assets.Line4, 130, 625);
		if (time > 8.5 && time < 8.75)
			batcher.draw(Assets.Line4, 140, 625);
		if (time > 8.75 )
			batcher.draw(Assets.Line4, 150, 625);

		// Needle frames all sit at y 530 (800 - 270); the windows do not overlap, so at most one
		// is drawn per frame, and an exact boundary such as 2.2 draws none.
		if (time > 0f && time < 2f)
			batcher.draw(Assets.NeedleMiddle, 0, 800 - 270);
		if (time > 2f && time < 2.2)
			batcher.draw(Assets.NeedleMiddleUp, 0, 800 - 270);
		if (time > 2.2 && time < 2.4)
			batcher.draw(Assets.NeedleMiddleDown, 0, 800 - 270);
		if (time > 2.4 && time < 2.7)
			batcher.draw(Assets.NeedleMiddle, 0, 800 - 270);
		if (time > 2.7 && time < 3f)
			batcher.draw(Assets.NeedleMiddleUp, 0, 800 - 270);
		if (time > 3f && time < 3.1)
			batcher.draw(Assets.NeedleMiddleDown, 0, 800 - 270);
		if (time > 3.1 && time < 3.3)
			batcher.draw(Assets.NeedleMiddleUp, 0, 800 - 270);
		if (time > 3.3 && time < 3.6)
			batcher.draw(Assets.NeedleMiddle, 0, 800 - 270);
		if (time > 3.6 && time < 3.8)
			batcher.draw(Assets.NeedleMiddleUp, 0, 800 - 270);
		if (time > 3.8 && time < 3.9)
			batcher.draw(Assets.NeedleMiddle, 0, 800 - 270);
		if (time > 3.9 && time < 4.3)
			batcher.draw(Assets.NeedleMiddleDown, 0, 800 - 270);
		if (time > 4.3 && time < 4.4)
			batcher.draw(Assets.NeedleMiddleUp, 0, 800 - 270);
		if (time > 4.4 && time < 4.6)
			batcher.draw(Assets.NeedleMiddleDown, 0, 800 - 270);
		if (time > 4.6 && time < 4.9)
			batcher.draw(Assets.NeedleMiddle, 0, 800 - 270);
		if (time > 4.9 && time < 5.1)
			batcher.draw(Assets.NeedleMiddleDown, 0, 800 - 270);
		if (time > 5.1 && time < 5.3)
			batcher.draw(Assets.NeedleMiddle, 0, 800 - 270);
		if (time > 5.3 && time < 5.5)
			batcher.draw(Assets.NeedleMiddleUp, 0, 800 - 270);
		if (time > 5.5 && time < 5.7)
			batcher.draw(Assets.NeedleMiddle, 0, 800 - 270);
		if (time > 5.7 && time < 6f)
			batcher.draw(Assets.NeedleMiddleDown, 0, 800 - 270);
		if (time > 6f && time < 6.3)
			batcher.draw(Assets.NeedleMiddleUp, 0, 800 - 270);
		if (time > 6.3 && time < 6.5)
			batcher.draw(Assets.NeedleMiddleDown, 0, 800 - 270);
		if (time > 6.5 && time < 6.7)
			batcher.draw(Assets.NeedleMiddle, 0, 800 - 270);
		if (time > 6.7 && time < 7f)
			batcher.draw(Assets.NeedleMiddleDown, 0, 800 - 270);
		if (time > 7f && time < 7.3)
			batcher.draw(Assets.NeedleMiddleUp, 0, 800 - 270);
		if (time > 7.3 && time < 7.5)
			batcher.draw(Assets.NeedleMiddleDown, 0, 800 - 270);
		if (time > 7.5 && time < 7.7)
			batcher.draw(Assets.NeedleMiddle, 0, 800 - 270);
		if (time > 7.7 && time < 8f)
			batcher.draw(Assets.NeedleMiddleUp, 0, 800 - 270);
		if (time > 8f && time < 8.3)
			batcher.draw(Assets.NeedleMiddle, 0, 800 - 270);
		if (time > 8.3 && time < 8.5)
			batcher.draw(Assets.NeedleMiddleUp, 0, 800 - 270);
		if (time > 8.5 )
			batcher.draw(Assets.NeedleMiddle, 0, 800 - 270);
		// setScreen calls hide here and shows the new LieScreen before batcher.end runs; passing
		// the callback along keeps exit behaviour the same.
		if (time > 8.75 )
			game.setScreen(new LieScreen(game, callback));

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
		// update must run first: its sound check reads time before this frame's two additions.
		update(delta);
		draw(delta);
	}

	@Override
	public void create() {
	}

}
