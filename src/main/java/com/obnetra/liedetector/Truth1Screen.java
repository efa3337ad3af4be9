/*
 * Plays a timed lie-detector graph animation on a 480x800 camera. Each frame, render calls update,
 * which handles the exit button and the back key, and then draw, which paints the background, a
 * line image moved right in 10-unit steps, and a needle image chosen by time window. Both
 * handleInput and draw add the frame delta to the shared time field, so the timer runs at twice
 * real time, and every threshold below is in those doubled units. Once time passes 8.75, draw
 * hands the Game a new TruthScreen that gets the same callback.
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

/**
 * Game drives this class through Screen.render(float); the ApplicationListener callbacks it also
 * implements are left empty.
 */
public class Truth1Screen implements Screen, ApplicationListener {
	
	
	/**
	 * Counts in doubled units. At 60 frames per second each frame adds 2/60, so the 8.75 hand-off
	 * comes after about 263 frames, roughly 4.4 real seconds.
	 */
	float time = 0.0f;
	
	Game game;
	OrthographicCamera guiCam;
	SpriteBatch batcher;
	Vector3 touchPoint;
	/**
	 * May be null: both exit paths check it before calling showWall, and it is passed unchanged to
	 * TruthScreen.
	 */
	LieDetector.DialogListener callback;
	
	/**
	 * Spans x 390 to 480 and y 700 to 800 in camera units, the top-right corner of the 480x800
	 * view.
	 */
	Rectangle exitBounds;
	public final Random rand;
	
	public Truth1Screen (Game game, LieDetector.DialogListener callback) {
		this.game = game;
		this.guiCam = new OrthographicCamera(480, 800);
		// Centring the camera at (240, 400) puts world (0, 0) at the bottom-left, so draw
		// positions and exitBounds use a 0..480 by 0..800 space whatever the real screen size.
		this.guiCam.position.set(480 / 2, 800 / 2, 0);
		this.batcher = new SpriteBatch();
		this.touchPoint = new Vector3();
		this.callback = callback;
		
		// Android then delivers the back key to the app instead of closing it, so handleInput can
		// read Keys.BACK.
		Gdx.input.setCatchBackKey(true);
		
		//Boundaries for exit button
		exitBounds = new Rectangle(390, 700, 90, 100);
		rand = new Random();
	}
	
	public void update (float deltaTime) {
		// This is checked before handleInput and draw advance the timer, so it sees last frame's
		// value. The sound is requested once, in the frame that takes the timer past 8.73.
		if (time <= 8.73 && time + deltaTime + deltaTime > 8.73) Assets.playSound(Assets.TruthSound); //Plays the truth sound
		
		handleInput(deltaTime); //Advances timer and checks for back button
		
		if (Gdx.input.justTouched()) {
			// unproject turns the pixel position, whose y grows downward, into camera units with y
			// growing upward, so it can be tested against exitBounds.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(0), Gdx.input.getY(0), 0));
			
			//Checks if exit button clicked and exits
			if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y) && time > .5) {
				if (callback != null) {
					callback.showWall();
				}
				// exit returns normally, so render still calls draw for this frame after it.
				Gdx.app.exit();
			}
		}
	}
	
	/**
	 * Gives the first of the timer's two increments each frame. isKeyPressed reports a key that is
	 * held down, so a back press that started earlier still exits as soon as time passes .5.
	 */
	private void handleInput (float delta) {
		time += delta; //Timer

		//Exits if back button
		if (time > .5 && Gdx.input.isKeyPressed(Keys.BACK)) {
			if (callback != null) {
				callback.showWall();
			}
			Gdx.app.exit();
		}
	}
	
	/**
	 * Adds the second increment, then draws the background, the line and the needle in that order,
	 * so each later image lies on top.
	 */
	public void draw(float delta) {
		GL20 gl = Gdx.gl;
		time += delta;
		
		gl.glClearColor(1, 1, 1, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		// Blending lets the transparent parts of the line and needle images show the graph
		// beneath.
		batcher.enableBlending();
		batcher.begin();
		
		//Draws graph region
		batcher.draw(Assets.MainRegion,
				0,
				0);
		
		//Draws growing line based on time in seconds
		if (time > .5 && time < .75){
			batcher.draw(Assets.Line1,
					-180,
					625);
		}
		if (time > .75 && time < 1){
			batcher.draw(Assets.Line1,
					-170,
					625);
		}
		if (time > 1 && time < 1.25){
			batcher.draw(Assets.Line1,
					-160,
					625);
		}
		if (time > 1.25 && time < 1.5){
			batcher.draw(Assets.Line1,
					-150,
					625);
		}
		if (time > 1.5 && time < 1.75){
			batcher.draw(Assets.Line1,
					-140,
					625);
		}
		if (time > 1.75 && time < 2){
			batcher.draw(Assets.Line1,
					-130,
					625);
		}
		if (time > 2 && time < 2.25){
			batcher.draw(Assets.Line1,
					-120,
					625);
		}
		if (time > 2.25 && time < 2.5){
			batcher.draw(Assets.Line1,
					-110,
					625);
		}
		if (time > 2.5 && time < 2.75){
			batcher.draw(Assets.Line1,
					-100,
					625);
		}
		if (time > 2.75 && time < 3){
			batcher.draw(Assets.Line1,
					-90,
					625);
		}
		if (time > 3 && time < 3.25){
			batcher.draw(Assets.Line1,
					-80,
					625);
		}
		if (time > 3.25 && time < 3.5){
			batcher.draw(Assets.Line1,
					-70,
					625);
		}
		if (time > 3.5 && time < 3.75){
			batcher.draw(Assets.Line1,
					-60,
					625);
		}
		if (time > 3.75 && time < 4){
			batcher.draw(Assets.Line1,
					-50,
					625);
		}
		if (time > 4 && time < 4.25){
			batcher.draw(Assets.Line1,
					-40,
					625);
		}
		if (time > 4.25 && time < 4.5){
			batcher.draw(Assets.Line1,
					-30,
					625);
		}
		if (time > 4.5 && time < 4.75){
			batcher.draw(Assets.Line1,
					-20,
					625);
		}
		if (time > 4.75 && time < 5){
			batcher.draw(Assets.Line1,
					-10,
					625);
		}
		if (time > 5 && time < 5.25){
			batcher.draw(Assets.Line1,
					0,
					625);
		}
		if (time > 5.25 && time < 5.5){
			batcher.draw(Assets.Line1,
					10,
					625);
		}
		if (time > 5.5 && time < 5.75){
			batcher.draw(Assets.Line1,
					20,
					625);
		}
		if (time > 5.75 && time < 6){
			batcher.draw(Assets.Line1,
					30,
					625);
		}
		if (time > 6 && time < 6.25){
			batcher.draw(Assets.Line1,
					40,
					625);
		}
		if (time > 6.25 && time < 6.5){
			batcher.draw(Assets.Line1,
					50,
					625);
		}
		if (time > 6.5 && time < 6.75){
			batcher.draw(Assets.Line1,
					60,
					625);
		}
		if (time > 6.75 && time < 7){
			batcher.draw(Assets.Line1,
					70,
					625);
		}
		if (time > 7 && time < 7.25){
			batcher.draw(Assets.Line1,
					80,
					625);
		}
		if (time > 7.25 && time < 7.5){
			batcher.draw(Assets.Line1,
					90,
					625);
		}
		if (time > 7.5 && time < 7.75){
			batcher.draw(Assets.Line1,
					100,
					625);
		}
		if (time > 7.75 && time < 8){
			batcher.draw(Assets.Line1,
					110,
					625);
		}
		if (time > 8 && time < 8.25){
			batcher.draw(Assets.Line1,
					120,
					625);
		}
		if (time > 8.25 && time < 8.5){
			batcher.draw(Assets.Line1,
					130,
					625);
		}
		if (time > 8.5 && time < 8.75){
			batcher.draw(Assets.Line1,
					140,
					625);
		}
		
		// Only the frame that also calls setScreen reaches this final position at x = 150.
		if (time > 8.75){
			batcher.draw(Assets.Line1,
					150,
					625);
		}
		
		//Draws needle images based on timed intervals
		if (time > 0 && time < 2){
			batcher.draw(Assets.NeedleMiddle,
					0,
					530);
		}
		if (time > 2 && time < 2.2){
			batcher.draw(Assets.NeedleMiddleUp,
					0,
					530);
		}
		if (time > 2.2 && time < 2.4){
			batcher.draw(Assets.NeedleMiddleDown,
					0,
					530);
		}
		if (time > 2.4 && time < 2.7){
			batcher.draw(Assets.NeedleMiddle,
					0,
					530);
		}
		if (time > 2.7 && time < 3){
			batcher.draw(Assets.NeedleMiddleUp,
					0,
					530);
		}
		if (time > 3 && time < 3.1){
			batcher.draw(Assets.NeedleMiddleDown,
					0,
					530);
		}
		if (time > 3.1 && time < 3.3){
			batcher.draw(Assets.NeedleMiddleUp,
					0,
					530);
		}
		if (time > 3.3 && time < 3.6){
			batcher.draw(Assets.NeedleMiddle,
					0,
					530);
		}
		if (time > 3.6 && time < 3.8){
			batcher.draw(Assets.NeedleMiddleUp,
					0,
					530);
		}
		if (time > 3.8 && time < 3.9){
			batcher.draw(Assets.NeedleMiddle,
					0,
					530);
		}
		if (time > 3.9 && time < 4.3){
			batcher.draw(Assets.NeedleMiddleDown,
					0,
					530);
		}
		if (time > 4.3 && time < 4.4){
			batcher.draw(Assets.NeedleMiddleUp,
					0,
					530);
		}
		if (time > 4.4 && time < 4.6){
			batcher.draw(Assets.NeedleMiddleDown,
					0,
					530);
		}
		if (time > 4.6 && time < 4.9){
			batcher.draw(Assets.NeedleMiddle,
					0,
					530);
		}
		if (time > 4.9 && time < 5.1){
			batcher.draw(Assets.NeedleMiddleDown,
					0,
					530);
		}
		if (time > 5.1 && time < 5.3){
			batcher.draw(Assets.NeedleMiddle,
					0,
					530);
		}
		if (time > 5.3 && time < 5.5){
			batcher.draw(Assets.NeedleMiddleUp,
					0,
					530);
		}
		if (time > 5.5 && time < 5.7){
			batcher.draw(Assets.NeedleMiddle,
					0,
					530);
		}
		if (time > 5.7 && time < 6){
			batcher.draw(Assets.NeedleMiddleDown,
					0,
					530);
		}
		if (time > 6 && time < 6.3){
			batcher.draw(Assets.NeedleMiddleUp,
					0,
					530);
		}
		if (time > 6.3 && time < 6.5){
			batcher.draw(Assets.NeedleMiddleDown,
					0,
					530);
		}
		if (time > 6.5 && time < 6.7){
			batcher.draw(Assets.NeedleMiddle,
					0,
					530);
		}
		if (time > 6.7 && time < 7){
			batcher.draw(Assets.NeedleMiddleDown,
					0,
					530);
		}
		if (time > 7 && time < 7.3){
			batcher.draw(Assets.NeedleMiddleUp,
					0,
					530);
		}
		if (time > 7.3 && time < 7.5){
			batcher.draw(Assets.NeedleMiddleDown,
					0,
					530);
		}
		if (time > 7.5 && time < 7.7){
			batcher.draw(Assets.NeedleMiddle,
					0,
					530);
		}
		if (time > 7.7 && time < 8){
			batcher.draw(Assets.NeedleMiddleUp,
					0,
					530);
		}
		if (time > 8 && time < 8.3){
			batcher.draw(Assets.NeedleMiddle,
					0,
					530);
		}
		if (time > 8.3 && time < 8.5){
			batcher.draw(Assets.NeedleMiddleUp,
					0,
					530);
		}
		// This window has no upper bound, so the needle stays centred until the hand-off.
		if (time > 8.5){
			batcher.draw(Assets.NeedleMiddle,
					0,
					530);
		}
		
		//Switch screens to TruthScreen when graph finishes
		if (time > 8.75) {
			// Game hides this screen and shows the new one, and from then on renders only the new
			// screen, so this normally runs once. batcher.end below still closes this screen's
			// batch in the same frame.
			game.setScreen(new TruthScreen(game, callback));
		}
		
		batcher.end();
	}
	
	
	@Override
	public void resize(int width, int height) { }

	@Override
	public void pause() { }

	@Override
	public void resume() {
	}

	/**
	 * The no-argument render from ApplicationListener does nothing here; all work goes through
	 * render(float).
	 */
	@Override
	public void render() {
	}

	@Override
	public void create() {
		
	}
	
	@Override
    public void render(float delta) {
		// update must come before draw: its sound test reads the time left by the previous frame's
		// two increments.
		this.update(delta);
    	this.draw(delta);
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
	 * Releases the batch's GPU resources; the screen can't draw after this.
	 */
	@Override
	public void dispose() { batcher.dispose(); }
	
}
