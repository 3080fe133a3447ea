/*
 * Checks the screen changes that keys and taps cause, starting each test from the menu. The
 * assertions use screen 0 for the menu, 7 for play, 2 for pause and 4 for game over. Key -7 and a
 * bottom-right tap act as play and back, and key -6 and a bottom-left tap act as pause, resume and
 * try again.
 */
package com.dortavex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dortavex.template.HitTheBeavers;

import javax.microedition.lcdui.Display;

import org.junit.Before;
import org.junit.Test;

public class PlayTest {
	private MainGameCanvas canvas;
	private int w, h;

	@Before
	public void onTheMenu() throws Exception {
		canvas = Emulator.start();
		// The canvas is shared across tests and keeps its screen, so each test first returns it to
		// the menu.
		Emulator.run(() -> HitTheBeavers.midlet.callMainCanvas());
		w = MainGameCanvas.screenWidth;
		h = MainGameCanvas.screenHeight;
	}

	@Test
	public void playStartsTheGameByKeyOrByATapAnywhere() throws Exception {
		Emulator.key(-7);
		assertEquals(7, MainGameCanvas.screen);

		Emulator.run(() -> HitTheBeavers.midlet.callMainCanvas());
		Emulator.tap(w / 2, h / 2);
		assertEquals(7, MainGameCanvas.screen);
	}

	@Test
	public void pauseStopsTheTimerAndResumeStartsItByKeyOrByTap() throws Exception {
		Emulator.key(-7);
		Emulator.key(-6);
		assertEquals(2, MainGameCanvas.screen);
		Emulator.paint();
		assertTrue(MainGameCanvas.isTimeroff);

		// The top-right corner is outside the resume button, so the game must stay paused with the
		// timer off.
		Emulator.tap(w - 1, 1);
		assertEquals("a tap beside the resume button", 2, MainGameCanvas.screen);
		assertTrue(MainGameCanvas.isTimeroff);

		Emulator.key(-6);
		assertEquals(7, MainGameCanvas.screen);
		assertFalse(MainGameCanvas.isTimeroff);

		Emulator.tap(1, h - 1);
		assertEquals("the pause button", 2, MainGameCanvas.screen);
		Emulator.paint();
		Emulator.tap(1, h - 1);
		assertEquals("the resume button", 7, MainGameCanvas.screen);
		assertFalse(MainGameCanvas.isTimeroff);
	}

	@Test
	public void backShowsTheMenuAndPlayCarriesOnWithTheSameRound()
			throws Exception {
		Emulator.key(-7);
		Emulator.key(-2);
		for (int i = 0; i < 5; i++) {
			Emulator.paint();
		}
		Emulator.run(() -> canvas.keyReleased(-2));
		int carY = Emulator.field("carY");
		// The round starts the car at y 100, so a car below 100 lets the later check tell a kept
		// round from a new one.
		assertTrue(carY > 100);

		Emulator.key(-7);
		assertEquals(0, MainGameCanvas.screen);
		Emulator.key(-7);
		// Pressing -7 from the menu must keep carY, showing play carries on instead of resetting.
		assertEquals(carY, Emulator.field("carY"));

		Emulator.tap(w - 1, h - 1);
		assertEquals("the back button", 0, MainGameCanvas.screen);
		assertSame(canvas, Display.getDisplay(HitTheBeavers.midlet).getCurrent());
	}

	@Test
	public void tryAgainStartsANewRoundAndBackShowsTheMenuOnGameOver()
			throws Exception {
		// Four ways out of game over. screens lists the expected result of each in order: the
		// first two start a new round on 7, and the last two return to the menu, 0.
		Runnable[] choices = { () -> canvas.keyPressed(-6),
				() -> canvas.pointerPressed(1, h - 1),
				() -> canvas.keyPressed(-7),
				() -> canvas.pointerPressed(w - 1, h - 1) };
		int[] screens = { 7, 7, 0, 0 };
		for (int i = 0; i < choices.length; i++) {
			Emulator.run(() -> HitTheBeavers.midlet.callMainCanvas());
			Emulator.key(-7);
			Emulator.key(-2);
			Emulator.paint();
			Emulator.run(() -> canvas.keyReleased(-2));
			// Setting screen 4 directly reaches game over without playing the round out.
			MainGameCanvas.screen = 4;
			// The copy keeps the old car objects, so assertNotSame can show each of the three was
			// replaced.
			Object[] old = enemyCars().clone();
			Emulator.run(choices[i]);
			assertEquals(screens[i], MainGameCanvas.screen);
			// Every choice resets the round: the car is back at y 100 and health at 100.
			assertEquals(100, Emulator.field("carY"));
			assertEquals(100, Emulator.field("healthWidth"));
			for (int j = 0; j < 3; j++) {
				assertNotNull("a new enemy car", enemyCars()[j]);
				assertNotSame(old[j], enemyCars()[j]);
			}
		}
	}

	/**
	 * Reads the private enemy_cars array through Emulator's reflection.
	 */
	private Enemy_Car[] enemyCars() throws Exception {
		return (Enemy_Car[]) Emulator.declared("enemy_cars").get(canvas);
	}
}
