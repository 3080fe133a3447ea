/*
 * Stand-in for the smapps ad SDK, which is not available: it shows no ads,
 * and every call the game makes does nothing.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {
	private static Advertisements instance;

	public static Advertisements getInstanse(MIDlet midlet, int screenWidth,
			int screenHeight, Canvas canvas, AdvertisementsListner listner,
			boolean isRFWP) {
		if (instance == null) {
			instance = new Advertisements();
		}
		return instance;
	}

	public void setAddSelectedColor(int color) {
	}

	public void drawAdds(Graphics g, int x, int y) {
	}

	public void setShowFullScreenAdd(boolean show) {
	}

	public void setTopAddvisible(boolean visible) {
	}

	public void selectAdds(boolean top, boolean bottom) {
	}

	public void keyPressed(int keyCode) {
	}

	public void pointerPressed(int x, int y) {
	}

	public void setAdvertisementsListner(AdvertisementsListner listner) {
	}
}
