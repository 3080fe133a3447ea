/*
 * Shared test harness. start boots the emulator and waits for the canvas, and run hands a step to
 * the display's event thread and blocks until it has run. key, tap and paint are built on run.
 * field, set and declared reach MainGameCanvas's private fields by reflection, and pixel reads one
 * colour from a painted image.
 */
package com.dortavex.game;

import com.dortavex.template.HitTheBeavers;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

// Starts the MIDlet once a test JVM in MicroEmulator's Headless host, and runs
// test steps on the host's event thread, where it also runs the timer's repaints.
final class Emulator {

	static MainGameCanvas start() throws InterruptedException {
		// The lock stops two test classes from booting the host twice. startApp sets midlet, so a
		// non-null midlet means the host is already up.
		synchronized (Emulator.class) {
			if (HitTheBeavers.midlet == null) {
				Headless.main(new String[] { "--usesystemclassloader",
						"--resizableDevice", "240", "320",
						HitTheBeavers.class.getName() });
			}
		}
		// Waits up to 100 × 50 ms, five seconds, for startApp to build the canvas; after that it
		// returns null rather than failing.
		for (int i = 0; i < 100 && MainGameCanvas.mainGameCanvas == null; i++) {
			Thread.sleep(50);
		}
		return MainGameCanvas.mainGameCanvas;
	}

	static void run(final Runnable step) throws InterruptedException {
		final CountDownLatch done = new CountDownLatch(1);
		// callSerially queues the step behind pending events and repaints, so a step never runs
		// alongside a timer paint.
		Display.getDisplay(HitTheBeavers.midlet).callSerially(() -> {
			try {
				step.run();
			} finally {
				// Counting down in finally releases the waiting test even when the step throws.
				done.countDown();
			}
		});
		if (!done.await(10, TimeUnit.SECONDS)) {
			throw new AssertionError("the event thread did not run the step");
		}
	}

	static void key(final int keyCode) throws InterruptedException {
		run(() -> MainGameCanvas.mainGameCanvas.keyPressed(keyCode));
	}

	static void tap(final int x, final int y) throws InterruptedException {
		run(() -> MainGameCanvas.mainGameCanvas.pointerPressed(x, y));
	}

	static Image paint() throws InterruptedException {
		// Paints into an off-screen image of the canvas's size, so tests step frames themselves
		// and can inspect pixels.
		final Image image = Image.createImage(MainGameCanvas.screenWidth,
				MainGameCanvas.screenHeight);
		run(() -> MainGameCanvas.mainGameCanvas.paint(image.getGraphics()));
		return image;
	}

	static int field(String name) throws Exception {
		return declared(name).getInt(MainGameCanvas.mainGameCanvas);
	}

	// sets a round's private state, as playing would
	static void set(String name, int value) throws Exception {
		declared(name).setInt(MainGameCanvas.mainGameCanvas, value);
	}

	static Field declared(String name) throws NoSuchFieldException {
		// Only fields declared by MainGameCanvas itself are found, not inherited ones.
		Field field = MainGameCanvas.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Drops the alpha byte, leaving 0xRRGGBB.
		return rgb[0] & 0xffffff;
	}
}
