/*
 * Drives LieDetector frame by frame through game.render, with every Gdx service replaced in setUp;
 * setUp runs again before each test because the Gdx fields are static. Taps are faked on the Input
 * mock. Draws are checked by swapping a screen's batcher for a mock. Exits are checked through the
 * Application and DialogListener mocks. Screens add delta to their timer in both update and draw,
 * as TruthScreen does, so the default 0.1 delta moves a timer by 0.2 per frame, which the timing
 * comments count on.
 */
package com.obnetra.liedetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.obnetra.liedetector.LieDetector.DialogListener;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiFunction;

import org.junit.Before;
import org.junit.Test;

/**
 * Runs the game's own classes on the test thread with libGDX's natives and mocked GL, input, audio,
 * app and graphics.
 */
public class LieDetectorGameTest {
	DialogListener listener;
	Input input;
	Application app;
	Graphics graphics;
	LieDetector game;

	@Before
	public void setUp() {
		// Texture loading still decodes the image files natively even though GL is mocked.
		GdxNativesLoader.load();
		GL20 gl = mock(GL20.class);
		// SpriteBatch builds a shader program. That needs nonzero handles and a compile and link
		// status of 1 written into the IntBuffer, or its construction fails.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl)
				.glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl)
				.glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		// Real file access, so Assets loads the actual images and their sizes.
		Gdx.files = new LwjglFiles();
		Gdx.audio = mock(Audio.class);
		// A fresh mock per sound keeps each Assets sound's play calls apart, such as TruthSound
		// against LieSound.
		when(Gdx.audio.newSound(any())).thenAnswer(call -> mock(Sound.class));
		Gdx.input = input = mock(Input.class);
		Gdx.app = app = mock(Application.class);
		Gdx.graphics = graphics = mock(Graphics.class);
		// Matching the 480 by 800 cameras makes unproject map pixels to world units one to one.
		when(graphics.getWidth()).thenReturn(480);
		when(graphics.getHeight()).thenReturn(800);
		when(graphics.getDeltaTime()).thenReturn(0.1f);

		listener = mock(DialogListener.class);
		game = new LieDetector(listener);
		game.create();
	}

	/** One frame with a tap at world point (x, y); the camera is set from a screen's first draw. */
	void tap(float x, float y) {
		when(input.justTouched()).thenReturn(true);
		when(input.getX(0)).thenReturn((int) x);
		// unproject flips y as height minus y minus 1, so 799 - y gives back y; tap(435, 750)
		// sends 49 and lands at 750.
		when(input.getY(0)).thenReturn(799 - (int) y);
		game.render();
		when(input.justTouched()).thenReturn(false);
	}

	void show(Screen screen) {
		game.setScreen(screen);
		game.render();
	}

	static SpriteBatch mockBatch(Screen screen) throws Exception {
		// Looked up on the runtime class, so each screen must declare its own batcher; package
		// access lets set work without setAccessible.
		Field field = screen.getClass().getDeclaredField("batcher");
		SpriteBatch batch = mock(SpriteBatch.class);
		field.set(screen, batch);
		return batch;
	}

	@Test
	public void startLoadsAssetsAndShowsMainScreen() throws Exception {
		assertEquals(480, Assets.MainRegion.getRegionWidth());
		assertEquals(174, Assets.Text.getRegionHeight());
		assertEquals(1024, Assets.LieTruth.getHeight());
		assertTrue(game.getScreen() instanceof MainScreen);

		// Mocked before the main screen's first frame, so every draw call of that frame is
		// recorded.
		SpriteBatch batch = mockBatch(game.getScreen());
		game.render();

		verify(listener).dismissPd();
		verify(batch).draw(Assets.MainRegion, 0, 0);
		verify(batch).draw(Assets.NeedleMiddle, 0, 530);
		verify(batch).draw(Assets.Text, 8, 505);
	}

	@Test
	public void scanTapPlaysSoundVibratesAndPicksEachResultScreen() {
		Set<Class<?>> picked = new HashSet<>();
		// The result differs between scans, so up to 200 scans run until all four screen classes
		// have appeared.
		for (int i = 0; i < 200 && picked.size() < 4; i++) {
			show(new MainScreen(game, listener));
			tap(240, 300);
			picked.add(game.getScreen().getClass());
		}
		assertEquals(Set.of(Truth1Screen.class, Truth2Screen.class, Lie1Screen.class, Lie2Screen.class),
				picked);
		verify(Assets.ScanSound, atLeastOnce()).play(1);
		verify(input, atLeastOnce()).vibrate(800);
	}

	@Test
	public void resultScreensAnimateThenHandOverToTheirVerdict() throws Exception {
		checkResult(Truth1Screen::new, Assets.Line1, Assets.TruthSound, Assets.LieSound, Assets.Truth);
		checkResult(Truth2Screen::new, Assets.Line2, Assets.TruthSound, Assets.LieSound, Assets.Truth);
		checkResult(Lie1Screen::new, Assets.Line3, Assets.LieSound, Assets.TruthSound, Assets.Lie);
		checkResult(Lie2Screen::new, Assets.Line4, Assets.LieSound, Assets.TruthSound, Assets.Lie);
	}

	void checkResult(BiFunction<Game, DialogListener, Screen> make, TextureRegion line, Sound sound,
			Sound otherSound, TextureRegion verdict) throws Exception {
		// The sounds are shared Assets mocks, so counts from earlier checkResult calls are
		// cleared.
		clearInvocations(sound, otherSound);
		// Update and draw each add delta; 1/128 keeps the timer exact in floats.
		when(graphics.getDeltaTime()).thenReturn(1 / 128f);
		Screen screen = make.apply(game, listener);
		game.setScreen(screen);
		SpriteBatch batch = mockBatch(screen);
		// Each frame adds 2/128, so 558 frames end at 558/64 = 8.71875.
		for (int frame = 1; frame <= 558; frame++) {
			game.render();
		}
		verify(sound, never()).play(anyFloat()); // the timer has reached 8.719
		game.render(); // the timer passes 8.73
		game.render(); // draw ends at 8.75
		// At exactly 8.75 the result screen is still showing.
		assertSame(screen, game.getScreen());
		game.render(); // draw ends at 8.766
		Class<?> verdictScreen = verdict == Assets.Truth ? TruthScreen.class : LieScreen.class;
		assertEquals(verdictScreen, game.getScreen().getClass());
		verify(sound).play(1);
		verify(otherSound, never()).play(anyFloat());
		verify(batch, atLeastOnce()).draw(line, -180, 625);
		verify(batch, atLeastOnce()).draw(line, 150, 625);
		verify(batch, atLeastOnce()).draw(Assets.NeedleMiddleDown, 0, 530);
		verify(batch, atLeastOnce()).draw(Assets.NeedleMiddleUp, 0, 530);

		// The verdict screen was set during the last update and has not drawn yet, so its first
		// draw goes to this mock.
		SpriteBatch verdictBatch = mockBatch(game.getScreen());
		game.render();
		verify(verdictBatch).draw(verdict, 0, 0);

		// At 3/128 one frame takes the timer from 8.719 to 8.766, over the whole 8.73-8.75 window.
		clearInvocations(sound);
		when(graphics.getDeltaTime()).thenReturn(3 / 128f);
		// 186 frames of 6/128 end at 8.71875, and the 187th ends at 8.765625.
		game.setScreen(make.apply(game, listener));
		for (int frame = 1; frame <= 187; frame++) {
			game.render();
		}
		assertEquals(verdictScreen, game.getScreen().getClass());
		verify(sound).play(1);
	}

	@Test
	public void backTapOnVerdictReturnsToMainScreenThatScansAgain() {
		for (Screen verdict : new Screen[] { new TruthScreen(game, listener), new LieScreen(game, listener) }) {
			show(verdict);
			// Inside TruthScreen's backBounds, which spans x 0 to 100 and y 100 to 300.
			tap(50, 200);
			assertTrue(game.getScreen() instanceof MainScreen);
			// Gives the new MainScreen its first frame, whose draw sets its camera before the scan
			// tap.
			game.render();
			tap(240, 300);
			assertFalse(game.getScreen() instanceof MainScreen);
		}
	}

	@Test
	public void exitTapAfterHalfTimerAndBackKeyExitOnEveryScreen() {
		List<BiFunction<Game, DialogListener, Screen>> screens = List.of(MainScreen::new, Truth1Screen::new,
				Truth2Screen::new, Lie1Screen::new, Lie2Screen::new, TruthScreen::new, LieScreen::new);
		for (BiFunction<Game, DialogListener, Screen> maker : screens) {
			clearInvocations(app, listener);
			show(maker.apply(game, listener));
			tap(435, 750); // timer 0.3 in update: too early
			verify(app, never()).exit();
			// Takes the timer to 0.6, so the next tap's update sees 0.7, above the 0.5 gate.
			game.render();
			tap(435, 750);
			verify(listener).showWall();
			verify(app).exit();

			clearInvocations(app, listener);
			// A held key, not a tap: handleInput polls it in every update.
			when(input.isKeyPressed(Keys.BACK)).thenReturn(true);
			show(maker.apply(game, listener)); // timer 0.1 in update: too early
			verify(app, never()).exit();
			// The updates of these three frames see 0.3, 0.5 and 0.7; only the last is above 0.5.
			game.render();
			game.render();
			game.render();
			// Released before the next screen's tap checks, which expect exactly one exit call.
			when(input.isKeyPressed(Keys.BACK)).thenReturn(false);
			verify(listener, atLeastOnce()).showWall();
			verify(app, atLeastOnce()).exit();
		}

		// Without a listener (the desktop start) an exit tap and the BACK key still exit.
		clearInvocations(app);
		// Built directly with a null callback, so showWall is skipped and only exit is expected.
		game.setScreen(new MainScreen(game, null));
		// Three frames, so the tap's update sees 0.7, past the gate.
		game.render();
		game.render();
		game.render();
		tap(435, 750);
		verify(app).exit();
		when(input.isKeyPressed(Keys.BACK)).thenReturn(true);
		for (BiFunction<Game, DialogListener, Screen> maker : screens) {
			clearInvocations(app);
			show(maker.apply(game, null));
			game.render();
			game.render();
			game.render();
			verify(app, atLeastOnce()).exit();
		}
	}

	@Test
	public void tapOutsideEveryAreaChangesNothing() {
		for (Screen screen : new Screen[] { new MainScreen(game, listener), new TruthScreen(game, listener),
				new LieScreen(game, listener) }) {
			show(screen);
			game.render();
			// Both points lie outside the scan area, and (450, 650) sits just below the exit
			// area's bottom edge at 700.
			tap(200, 600);
			tap(450, 650);
			if (!(screen instanceof MainScreen)) {
				tap(150, 200); // right of the back area
			}
			assertSame(screen, game.getScreen());
		}
		verify(Assets.ScanSound, never()).play(anyFloat());
		verify(app, never()).exit();
	}

	@Test
	public void pointInRectangleCountsItsEdges() {
		// The same rectangle as TruthScreen's exitBounds.
		Rectangle r = new Rectangle(390, 700, 90, 100);
		assertTrue(OverlapTester.pointInRectangle(r, 390, 700));
		assertTrue(OverlapTester.pointInRectangle(r, 480, 800));
		// Just past the left and top edges; the edges themselves count as inside above.
		assertFalse(OverlapTester.pointInRectangle(r, 389.9f, 750));
		assertFalse(OverlapTester.pointInRectangle(r, 435, 800.1f));
	}
}
