/*
 * Runs a scripted scan animation over the main background and then hands off to LieScreen. render
 * calls update and then draw, and both add delta to one shared timer, so the timer runs at about
 * twice real time. draw reads that timer against hard-coded windows: the Line3 strip slides right
 * in 10-pixel steps, and needle frames switch on a fixed schedule. Past 8.75 on the timer (about
 * 4.4 real seconds), draw switches to LieScreen with the same game and callback. Once the timer
 * passes 0.5, the back key or a tap in the top-right box calls showWall on the callback, if there
 * is one, and exits the app.
 */
package com.obnetra.liedetector;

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

public class Lie1Screen implements Screen, ApplicationListener {
	Game game;
	OrthographicCamera guiCam;
	SpriteBatch batcher;
	Rectangle exitBounds;
	Vector3 touchPoint;
	/**
	 * May be null, and each use checks it. It is passed unchanged to LieScreen.
	 */
	LieDetector.DialogListener callback;
	/**
	 * Raised twice per frame, once in handleInput and once in draw. At 60 frames per second it
	 * gains about 0.033 per frame.
	 */
	float time = 0;
	public final Random rand;


	public Lie1Screen (Game game, LieDetector.DialogListener callback) {
		
		this.game = game;
		// Camera is 480x800 world units centred at (240, 400), so world coordinates match the
		// 480x800 background with a bottom-left origin.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(480 / 2, 800 / 2, 0);
		batcher = new SpriteBatch();
		touchPoint = new Vector3();
        this.callback = callback;
		// Catching the back key stops the platform from acting on it, so handleInput can handle
		// the press.
		Gdx.input.setCatchBackKey(true);
		// Hit box spans x 390 to 480 and y 700 to 800 in camera coordinates, the top-right corner
		// of the layout.
		exitBounds = new Rectangle(390, 700, 90, 100);
		rand = new Random();

    }

	/**
	 * create, pause, resize, resume, show and the no-argument render do nothing; all setup happens
	 * in the constructor.
	 */
	public void create () {

	}
	public void update (float deltaTime) {
		// The sound plays once, in the frame whose handleInput and draw take the timer past 8.73,
		// just below the 8.75 hand-off in draw, so it starts at about the moment LieScreen appears.
		if (time <= 8.73 && time + deltaTime + deltaTime > 8.73) Assets.playSound(Assets.LieSound);

		// Runs before the touch check, so the 0.5 guard below sees this frame's first timer
		// increment.
		handleInput(deltaTime);
		if (Gdx.input.justTouched()) {
			// unproject turns screen pixels, whose y grows downward, into camera units with y
			// growing upward, so the point can be compared with exitBounds.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(0), Gdx.input.getY(0), 0));

			if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y)) {
				// Taps are ignored until the timer passes 0.5, about a quarter second of real
				// time.
				if (time > 0.5) {
					if (callback != null) {
						callback.showWall();
					}  Gdx.app.exit();
				}
			}
		}
	}

	private void handleInput(float delta) {
		time += delta;
		// isKeyPressed checks whether the key is held, not whether it was just pressed. A back key
		// still held when the timer crosses 0.5 therefore triggers on that frame.
		if (time > 0.5 && Gdx.input.isKeyPressed(Keys.BACK)) {
			if (callback != null) {
				callback.showWall();
			}
			// Exit is requested whether or not a callback was given.
			Gdx.app.exit();
		}
	}
	
	public void draw (float delta) {
		GL20 gl = Gdx.gl;
		// Second increment of the frame. update has already added delta once, so draw sees the
		// timer two deltas ahead of the start of the frame.
		time += delta;
		gl.glClearColor(1, 1, 1, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		// The background is drawn first so the line and needle are layered over it. Regions are
		// drawn at their pixel size.
		batcher.draw(Assets.MainRegion, 0, 0);

        // Quarter-unit window k, starting at 0.5 + 0.25k, draws Line3 at x = 25 + 10k - 205 and y
        // = 625. For example, a timer of 1.1 falls in window 2, giving x = 45 - 205 = -160. Bounds
        // are strict, so a timer exactly on a boundary, such as 0.75, draws no line that frame.
        if (time > 0.50 && time < 0.75) {
            batcher.draw(Assets.Line3, 25 - 205, 225 + 400);
        }
        if (time > 0.75 && time < 1.00) {
            batcher.draw(Assets.Line3, 35 - 205, 225 + 400);
        }
        if (time > 1.00 && time < 1.25) {
            batcher.draw(Assets.Line3, 45 - 205, 225 + 400);
        }
        if (time > 1.25 && time < 1.50) {
            batcher.draw(Assets.Line3, 55 - 205, 225 + 400);
        }
        if (time > 1.50 && time < 1.75) {
            batcher.draw(Assets.Line3, 65 - 205, 225 + 400);
        }
        if (time > 1.75 && time < 2.00) {
            batcher.draw(Assets.Line3, 75 - 205, 225 + 400);
        }
        if (time > 2.00 && time < 2.25) {
            batcher.draw(Assets.Line3, 85 - 205, 225 + 400);
        }
        if (time > 2.25 && time < 2.50) {
            batcher.draw(Assets.Line3, 95 - 205, 225 + 400);
        }
        if (time > 2.50 && time < 2.75) {
            batcher.draw(Assets.Line3, 105 - 205, 225 + 400);
        }
        if (time > 2.75 && time < 3.00) {
            batcher.draw(Assets.Line3, 115 - 205, 225 + 400);
        }
        if (time > 3.00 && time < 3.25) {
            batcher.draw(Assets.Line3, 125 - 205, 225 + 400);
        }
        if (time > 3.25 && time < 3.50) {
            batcher.draw(Assets.Line3, 135 - 205, 225 + 400);
        }
        if (time > 3.50 && time < 3.75) {
            batcher.draw(Assets.Line3, 145 - 205, 225 + 400);
        }
        if (time > 3.75 && time < 4.00) {
            batcher.draw(Assets.Line3, 155 - 205, 225 + 400);
        }
        if (time > 4.00 && time < 4.25) {
            batcher.draw(Assets.Line3, 165 - 205, 225 + 400);
        }
        if (time > 4.25 && time < 4.50) {
            batcher.draw(Assets.Line3, 175 - 205, 225 + 400);
        }
        if (time > 4.50 && time < 4.75) {
            batcher.draw(Assets.Line3, 185 - 205, 225 + 400);
        }
        if (time > 4.75 && time < 5.00) {
            batcher.draw(Assets.Line3, 195 - 205, 225 + 400);
        }
        if (time > 5.00 && time < 5.25) {
            batcher.draw(Assets.Line3, 205 - 205, 225 + 400);
        }
        if (time > 5.25 && time < 5.50) {
            batcher.draw(Assets.Line3, 215 - 205, 225 + 400);
        }
        if (time > 5.50 && time < 5.75) {
            batcher.draw(Assets.Line3, 225 - 205, 225 + 400);
        }
        if (time > 5.75 && time < 6.00) {
            batcher.draw(Assets.Line3, 235 - 205, 225 + 400);
        }
        if (time > 6.00 && time < 6.25) {
            batcher.draw(Assets.Line3, 245 - 205, 225 + 400);
        }
        if (time > 6.25 && time < 6.50) {
            batcher.draw(Assets.Line3, 255 - 205, 225 + 400);
        }
        if (time > 6.50 && time < 6.75) {
            batcher.draw(Assets.Line3, 265 - 205, 225 + 400);
        }
        if (time > 6.75 && time < 7.00) {
            batcher.draw(Assets.Line3, 275 - 205, 225 + 400);
        }
        if (time > 7.00 && time < 7.25) {
            batcher.draw(Assets.Line3, 285 - 205, 225 + 400);
        }
        if (time > 7.25 && time < 7.50) {
            batcher.draw(Assets.Line3, 295 - 205, 225 + 400);
        }
        if (time > 7.50 && time < 7.75) {
            batcher.draw(Assets.Line3, 305 - 205, 225 + 400);
        }
        if (time > 7.75 && time < 8.00) {
            batcher.draw(Assets.Line3, 315 - 205, 225 + 400);
        }
        if (time > 8.00 && time < 8.25) {
            batcher.draw(Assets.Line3, 325 - 205, 225 + 400);
        }
        if (time > 8.25 && time < 8.50) {
            batcher.draw(Assets.Line3, 335 - 205, 225 + 400);
        }
        if (time > 8.50 && time < 8.75) {
            batcher.draw(Assets.Line3, 345 - 205, 225 + 400);
        }
        // After 8.75 the line rests at x = 150. The hand-off below happens in that same frame.
        if (time > 8.75)
            batcher.draw(Assets.Line3, 355 - 205, 225 + 400);


        // At most one needle frame is drawn, always at (0, 530). The windows follow the schedule
        // in the block comment below. As with the line, a timer exactly on a boundary, such as
        // 2.0, draws no needle.
        if (time > 0 && time < 2.0)
            batcher.draw(Assets.NeedleMiddle, 000, 225 + 305);
        if (time > 2.0 && time < 2.2)
            batcher.draw(Assets.NeedleMiddleUp, 000, 225 + 305);
        if (time > 2.2 && time < 2.4)
            batcher.draw(Assets.NeedleMiddleDown, 000, 225 + 305);
        if (time > 2.4 && time < 2.7)
            batcher.draw(Assets.NeedleMiddle, 000, 225 + 305);
        if (time > 2.7 && time < 3.0)
            batcher.draw(Assets.NeedleMiddleUp, 000, 225 + 305);
        if (time > 3.0 && time < 3.1)
            batcher.draw(Assets.NeedleMiddleDown, 000, 225 + 305);
        if (time > 3.1 && time < 3.3)
            batcher.draw(Assets.NeedleMiddleUp, 000, 225 + 305);
        if (time > 3.3 && time < 3.6)
            batcher.draw(Assets.NeedleMiddle, 000, 225 + 305);

        if (time > 3.6 && time < 3.8)
            batcher.draw(Assets.NeedleMiddleUp, 000, 225 + 305);
        if (time > 3.8 && time < 3.9)
            batcher.draw(Assets.NeedleMiddle, 000, 225 + 305);
        if (time > 3.9 && time < 4.3)
            batcher.draw(Assets.NeedleMiddleDown, 000, 225 + 305);
        if (time > 4.3 && time < 4.4)
            batcher.draw(Assets.NeedleMiddleUp, 000, 225 + 305);
        if (time > 4.4 && time < 4.6)
            batcher.draw(Assets.NeedleMiddleDown, 000, 225 + 305);
        if (time > 4.6 && time < 4.9)
            batcher.draw(Assets.NeedleMiddle, 000, 225 + 305);
        if (time > 4.9 && time < 5.1)
            batcher.draw(Assets.NeedleMiddleDown, 000, 225 + 305);
        if (time > 5.1 && time < 5.3)
            batcher.draw(Assets.NeedleMiddle, 000, 225 + 305);
        if (time > 5.3 && time < 5.5)
            batcher.draw(Assets.NeedleMiddleUp, 000, 225 + 305);
        if (time > 5.5 && time < 5.7)
            batcher.draw(Assets.NeedleMiddle, 000, 225 + 305);
        if (time > 5.7 && time < 6.0)
            batcher.draw(Assets.NeedleMiddleDown, 000, 225 + 305);
        if (time > 6.0 && time < 6.3)
            batcher.draw(Assets.NeedleMiddleUp, 000, 225 + 305);
        if (time > 6.3 && time < 6.5)
            batcher.draw(Assets.NeedleMiddleDown, 000, 225 + 305);
        if (time > 6.5 && time < 6.7)
            batcher.draw(Assets.NeedleMiddle, 000, 225 + 305);

        if (time > 6.7 && time < 7.0)
            batcher.draw(Assets.NeedleMiddleDown, 000, 225 + 305);
        if (time > 7.0 && time < 7.3)
            batcher.draw(Assets.NeedleMiddleUp, 000, 225 + 305);

        if (time > 7.3 && time < 7.5)
            batcher.draw(Assets.NeedleMiddleDown, 000, 225 + 305);
        if (time > 7.5 && time < 7.7)
            batcher.draw(Assets.NeedleMiddle, 000, 225 + 305);
        if (time > 7.7 && time < 8.0)
            batcher.draw(Assets.NeedleMiddleUp, 000, 225 + 305);

        if (time > 8.0 && time < 8.3)
            batcher.draw(Assets.NeedleMiddle, 000, 225 + 305);

        if (time > 8.3 && time < 8.5)
            batcher.draw(Assets.NeedleMiddleUp, 000, 225 + 305);
        // Open-ended, so the needle stays on NeedleMiddle from 8.5 until the hand-off.
        if (time > 8.5)
            batcher.draw(Assets.NeedleMiddle, 000, 225 + 305);

        // This runs between begin and end. In libGDX, Game.setScreen calls hide on this screen,
        // and hide defers dispose, so the batcher.end below still acts on a live batch.
        if (time > 8.75)
            game.setScreen(new LieScreen(game, callback));



        /*
        time > 0.0 time < 2.0 NeedleMiddle
        time > 2.0 time < 2.2 NeedleMiddleUp
        time > 2.20 time < 2.4 NeedleMiddleDown
        time > 2.4 time < 2.7 NeedleMiddle
        time > 2.7 time < 3.0 NeedleMiddleUp
        time > 3.0 time < 3.1 NeedleMiddleDown
        time > 3.1 time < 3.3 NeedleMiddleUp
        time > 3.3 time < 3.6 NeedleMiddle

        time > 3.6 time < 3.8 NeedleMiddleUp
        time > 3.8 time < 3.9 NeedleMiddle
        time > 3.9 time < 4.3 NeedleMiddleDown
        time > 4.3 time < 4.4 NeedleMiddleUp
        time > 4.4 time < 4.6 NeedleMiddleDown
        time > 4.6 time < 4.9 NeedleMiddle
        time > 4.9 time < 5.1 NeedleMiddleDown
        time > 5.1 time < 5.3 NeedleMiddle
        time > 5.3 time < 5.5 NeedleMiddleUp
        time > 5.5 time < 5.7 NeedleMiddle
        time > 5.7 time < 6.0 NeedleMiddleDown
        time > 6.0 time < 6.3 NeedleMiddleUp
        time > 6.3 time < 6.5 NeedleMiddleDown
        time > 6.5 time < 6.7 NeedleMiddle

        time > 6.7 time < 7.0 NeedleMiddleDown
        time > 7.0 time < 7.3 NeedleMiddleUp

        time > 7.3 time < 7.5 NeedleMiddleDown
        time > 7.5 time < 7.7 NeedleMiddle
        time > 7.7 time < 8.0 NeedleMiddleUp

        time > 8.0 time < 8.3 NeedleMiddle

        time > 8.3 time < 8.5 NeedleMiddleUp
        time > 8.5 NeedleMiddle
         */


		batcher.end();
	}

	
	/**
	 * Releases only this screen's SpriteBatch. The textures and sounds in Assets are shared and
	 * left loaded.
	 */
	@Override
	public void dispose () {
		batcher.dispose();
	}

    /**
     * Game calls this each frame while the screen is active. update goes first so input and the
     * sound cue are handled before drawing.
     */
    @Override
    public void render(float delta) {
        update(delta);
        draw(delta);
    }

    @Override
	public void pause () {
	}

	@Override
	public void resize (int width, int height) {
	}

	@Override
	public void resume () {
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
		// draw still uses the batch after setScreen in this frame, so it is released in the next one.
		Gdx.app.postRunnable(this::dispose);
	}

    /**
     * The no-argument ApplicationListener render is empty, so only the Screen render above drives
     * this class.
     */
    @Override
    public void render() {

    }
}
