/*
 * MIDlet entry point. startApp records this instance in the static midlet field and builds a
 * MainGameCanvas when none exists yet. It then shows the canvas at screen 0, so a restart reuses
 * the same canvas and its round.
 */
package com.dortavex.template;

import com.dortavex.game.MainGameCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class HitTheBeavers extends MIDlet {
	public static HitTheBeavers midlet;
	public static boolean isRFWP = false;
	public static int manageCallBack;

	public static boolean isNokiaAsha501() {
		String platform = System.getProperty("microedition.platform");
		// A missing platform property gives false instead of a NullPointerException.
		return platform != null && platform.startsWith("Nokia501");
	}

	public void callMainCanvas() {
		// Resetting screen before showing the canvas brings it back to the menu, which the tests
		// use between steps.
		MainGameCanvas.screen = 0;
		Display.getDisplay(this).setCurrent(MainGameCanvas.mainGameCanvas);
	}

	protected void startApp() {
		midlet = this;
		if (MainGameCanvas.mainGameCanvas == null) {
			new MainGameCanvas(this);
		}
		callMainCanvas();
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
