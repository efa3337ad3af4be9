/*
 * Runs a timed lie-detector graph animation in a 480x800 camera space, drawing the Line2 image.
 * Every frame, render runs update, which advances the timer and watches the exit corner and the
 * back key, and then draw, which advances the timer again and paints the graph, the line and a
 * needle image picked by time window. Because the shared time field gets the delta twice per
 * frame, all thresholds are in doubled units. After time passes 8.75, draw replaces this screen
 * with a TruthScreen that gets the same callback.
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
 * Game drives it through Screen.render(float); the ApplicationListener methods it also implements
 * are empty.
 */
public class Truth2Screen implements Screen, ApplicationListener {
	
	
	/**
	 * Gets two increments per frame. With a 1/60 delta it passes 8.75 after about 263 frames,
	 * close to 4.4 real seconds.
	 */
	float time = 0.0f;
	
	Game game;
	OrthographicCamera guiCam;
	SpriteBatch batcher;
	Vector3 touchPoint;
	/**
	 * Can be null: each exit path checks it before showWall, and draw hands it on to TruthScreen.
	 */
	LieDetector.DialogListener callback;
	
	/**
	 * Covers x 390 to 480 and y 700 to 800, the top-right corner of the camera's 480x800 view.
	 */
	Rectangle exitBounds;
	public final Random rand;
	
	public Truth2Screen (Game game, LieDetector.DialogListener callback) {
		this.game = game;
		this.guiCam = new OrthographicCamera(480, 800);
		// With the camera centred at (240, 400), world (0, 0) is the bottom-left corner, so all
		// positions here use 0..480 by 0..800.
		this.guiCam.position.set(480 / 2, 800 / 2, 0);
		this.batcher = new SpriteBatch();
		this.touchPoint = new Vector3();
		this.callback = callback;
		
		// The back key is then sent to the app rather than leaving it, which lets handleInput poll
		// Keys.BACK.
		Gdx.input.setCatchBackKey(true);
		
		//Boundaries for exit button
		exitBounds = new Rectangle(390, 700, 90, 100);
		rand = new Random();
	}
	
	public void update (float deltaTime) {
		// This uses the time left by the previous frame, since handleInput runs after it, and the
		// sound is requested once, in the frame whose handleInput and draw take it past 8.73.
		if (time <= 8.73 && time + deltaTime + deltaTime > 8.73) Assets.playSound(Assets.TruthSound); //Plays the truth sound
		
		handleInput(deltaTime); //Advances timer and checks for back button
		
		if (Gdx.input.justTouched()) {
			// Converts the touch from pixel space, where y points down, into camera units where y
			// points up, matching exitBounds.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(0), Gdx.input.getY(0), 0));
			
			//Checks if exit button clicked and exits
			if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y) && time > .5) {
				if (callback != null) {
					callback.showWall();
				}
				// exit does not end this method early, so render still goes on to draw in this
				// frame.
				Gdx.app.exit();
			}
		}
	}
	
	/**
	 * Adds the first of the two per-frame increments. isKeyPressed polls a held key, so holding
	 * back from before exits once time exceeds .5.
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
	 * Adds the second increment and draws background, line and needle in that order, each covering
	 * the one before it.
	 */
	public void draw(float delta) {
		GL20 gl = Gdx.gl;
		time += delta;
		
		gl.glClearColor(1, 1, 1, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		// Blending makes the transparent pixels of the line and needle images reveal the graph
		// underneath.
		batcher.enableBlending();
		batcher.begin();
		
		//Draws graph region
		batcher.draw(Assets.MainRegion,
				0,
				0);
		
		//Draws growing line based on time in seconds
		if (time > .5 && time < .75){
			batcher.draw(Assets.Line2,
					-180,
					625);
		}
		if (time > .75 && time < 1){
			batcher.draw(Assets.Line2,
					-170,
					625);
		}
		if (time > 1 && time < 1.25){
			batcher.draw(Assets.Line2,
					-160,
					625);
		}
		if (time > 1.25 && time < 1.5){
			batcher.draw(Assets.Line2,
					-150,
					625);
		}
		if (time > 1.5 && time < 1.75){
			batcher.draw(Assets.Line2,
					-140,
					625);
		}
		if (time > 1.75 && time < 2){
			batcher.draw(Assets.Line2,
					-130,
					625);
		}
		if (time > 2 && time < 2.25){
			batcher.draw(Assets.Line2,
					-120,
					625);
		}
		if (time > 2.25 && time < 2.5){
			batcher.draw(Assets.Line2,
					-110,
					625);
		}
		if (time > 2.5 && time < 2.75){
			batcher.draw(Assets.Line2,
					-100,
					625);
		}
		if (time > 2.75 && time < 3){
			batcher.draw(Assets.Line2,
					-90,
					625);
		}
		if (time > 3 && time < 3.25){
			batcher.draw(Assets.Line2,
					-80,
					625);
		}
		if (time > 3.25 && time < 3.5){
			batcher.draw(Assets.Line2,
					-70,
					625);
		}
		if (time > 3.5 && time < 3.75){
			batcher.draw(Assets.Line2,
					-60,
					625);
		}
		if (time > 3.75 && time < 4){
			batcher.draw(Assets.Line2,
					-50,
					625);
		}
		if (time > 4 && time < 4.25){
			batcher.draw(Assets.Line2,
					-40,
					625);
		}
		if (time > 4.25 && time < 4.5){
			batcher.draw(Assets.Line2,
					-30,
					625);
		}
		if (time > 4.5 && time < 4.75){
			batcher.draw(Assets.Line2,
					-20,
					625);
		}
		if (time > 4.75 && time < 5){
			batcher.draw(Assets.Line2,
					-10,
					625);
		}
		if (time > 5 && time < 5.25){
			batcher.draw(Assets.Line2,
					0,
					625);
		}
		if (time > 5.25 && time < 5.5){
			batcher.draw(Assets.Line2,
					10,
					625);
		}
		if (time > 5.5 && time < 5.75){
			batcher.draw(Assets.Line2,
					20,
					625);
		}
		if (time > 5.75 && time < 6){
			batcher.draw(Assets.Line2,
					30,
					625);
		}
		if (time > 6 && time < 6.25){
			batcher.draw(Assets.Line2,
					40,
					625);
		}
		if (time > 6.25 && time < 6.5){
			batcher.draw(Assets.Line2,
					50,
					625);
		}
		if (time > 6.5 && time < 6.75){
			batcher.draw(Assets.Line2,
					60,
					625);
		}
		if (time > 6.75 && time < 7){
			batcher.draw(Assets.Line2,
					70,
					625);
		}
		if (time > 7 && time < 7.25){
			batcher.draw(Assets.Line2,
					80,
					625);
		}
		if (time > 7.25 && time < 7.5){
			batcher.draw(Assets.Line2,
					90,
					625);
		}
		if (time > 7.5 && time < 7.75){
			batcher.draw(Assets.Line2,
					100,
					625);
		}
		if (time > 7.75 && time < 8){
			batcher.draw(Assets.Line2,
					110,
					625);
		}
		if (time > 8 && time < 8.25){
			batcher.draw(Assets.Line2,
					120,
					625);
		}
		if (time > 8.25 && time < 8.5){
			batcher.draw(Assets.Line2,
					130,
					625);
		}
		if (time > 8.5 && time < 8.75){
			batcher.draw(Assets.Line2,
					140,
					625);
		}
		
		// The line reaches x = 150 only in the frame that also switches screens.
		if (time > 8.75){
			batcher.draw(Assets.Line2,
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
		// With no upper bound here, the needle stays centred for the remaining frames.
		if (time > 8.5){
			batcher.draw(Assets.NeedleMiddle,
					0,
					530);
		}
		
		//Switch screens to TruthScreen when graph finishes
		if (time > 8.75) {
			// Game hides this screen, shows the new one and from then on renders only that one, so
			// this normally happens once. The batch begun above is still closed by batcher.end in
			// this frame.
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
	 * ApplicationListener's no-argument render is unused; drawing goes through render(float) only.
	 */
	@Override
	public void render() {
	}

	@Override
	public void create() {
		
	}
	
	@Override
    public void render(float delta) {
		// The order matters: the sound test in update relies on time not yet holding this frame's
		// increments.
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
	 * Frees the batch's GPU resources, so the screen can no longer draw.
	 */
	@Override
	public void dispose() { batcher.dispose(); }
	
}
