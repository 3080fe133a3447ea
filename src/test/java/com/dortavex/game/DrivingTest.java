/*
 * Plays a round frame by frame through Emulator and reads the canvas's private fields to check
 * crashes, coins, steering and the kept best score. Each test first resets the round and presses
 * key -7 to start play on screen 7.
 */
package com.dortavex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortavex.template.Configuration;

import org.junit.Before;
import org.junit.Test;

public class DrivingTest {
	/**
	 * Bounds every frame loop, so a condition that never changes still ends the test.
	 */
	private static final int FRAMES = 5000;
	private MainGameCanvas canvas;

	@Before
	public void playANewRound() throws Exception {
		canvas = Emulator.start();
		Emulator.run(() -> canvas.reset());
		Emulator.key(-7);
	}

	@Test
	public void eachEnemyCarTakesTenOffTheHealthOnceUntilTheGameIsOver()
			throws Exception {
		int health = 100;
		// The loop runs while screen is 7. Health may fall by at most 10 a frame, so going from
		// 100 to 0 takes ten separate crashes before game over, screen 4.
		for (int i = 0; i < FRAMES && MainGameCanvas.screen == 7; i++) {
			Emulator.paint();
			int now = Emulator.field("healthWidth");
			assertTrue("one crash at a time", now == health || now == health - 10);
			health = now;
		}
		assertEquals(4, MainGameCanvas.screen);
		assertEquals(0, health);
	}

	@Test
	public void aCoinAddsFiveToTheScore() throws Exception {
		steerTo(90); // between the top and the middle lane: no crash
		for (int i = 0; i < FRAMES && Emulator.field("score") == 0; i++) {
			Emulator.paint();
		}
		assertEquals(5, Emulator.field("score"));
	}

	@Test
	public void holdingAKeyOrThePointerSteersAndTurnsAtTheBounds()
			throws Exception {
		// 63% of the height is the car's lowest point; on the 240 by 320 device this is 201.
		int bottom = MainGameCanvas.screenHeight * 63 / 100;
		Emulator.key(-2);
		// Holding -2 drives the car down to the bound, and it must then head back up without a
		// release.
		assertTrue(paintUntil(true, bottom) >= bottom);
		assertTrue("turns back up", paintUntil(false, bottom - 10) < bottom);
		Emulator.run(() -> canvas.keyReleased(-2));
		assertStops();

		// A tap near the top steers up; at y 44 the car must turn and come back down past 45.
		Emulator.tap(1, 1);
		assertTrue(paintUntil(false, 44) < 45);
		assertTrue("turns back down", paintUntil(true, 55) > 45);
		Emulator.run(() -> canvas.pointerReleased(1, 1));
		assertStops();

		// A tap lower on the screen steers down.
		Emulator.tap(1, 200);
		assertTrue(paintUntil(true, 70) >= 70);
		Emulator.run(() -> canvas.pointerReleased(1, 200));
	}

	@Test
	public void theBestScoreIsKeptWhenARoundIsResetAndNeverLowered()
			throws Exception {
		// An empty stored record must read as a best of 0.
		Configuration.Set("Score", "");
		int best = canvas.getScore();
		assertEquals("an empty record", 0, best);
		// Sets the round's score 5 above the best, then -6 on game over starts a new round, which
		// must save the higher score.
		Emulator.set("score", best + 5);
		MainGameCanvas.screen = 4;
		Emulator.key(-6);
		assertEquals(best + 5, canvas.getScore());

		// The new round's score is 0, so ending it again must leave the best at 5.
		Emulator.key(-7);
		MainGameCanvas.screen = 4;
		Emulator.key(-6);
		assertEquals("a round without coins", best + 5, canvas.getScore());
	}

	/**
	 * Holds key -1 until the car's y is at most carY, then releases so it stops there.
	 */
	private void steerTo(int carY) throws Exception {
		Emulator.key(-1);
		paintUntil(false, carY);
		Emulator.run(() -> canvas.keyReleased(-1));
	}

	// paints until the car is down to (or up to) y, and returns its y
	private int paintUntil(boolean down, int y) throws Exception {
		int carY = Emulator.field("carY");
		for (int i = 0; i < 100 && (down ? carY < y : carY > y); i++) {
			Emulator.paint();
			carY = Emulator.field("carY");
		}
		return carY;
	}

	/**
	 * One paint lets a pending move land, then two more must leave carY unchanged.
	 */
	private void assertStops() throws Exception {
		Emulator.paint();
		int carY = Emulator.field("carY");
		Emulator.paint();
		Emulator.paint();
		assertEquals(carY, Emulator.field("carY"));
	}
}
