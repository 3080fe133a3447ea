/*
 * Replacement of MicroEmulator 2.0.4's Sprite, with only the members the game
 * calls. MicroEmulator's collidesWith(Sprite, true) finds the current frame in
 * its image from the count of rows where it should use the count of columns,
 * so for any frame past the first of a one-row strip it reads below the image
 * and throws. From stubs/ this class comes before MicroEmulator's jar.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {
	private Image image;
	private int columns;
	private int frame;

	public Sprite(Image image, int frameWidth, int frameHeight) {
		super(0, 0, frameWidth, frameHeight, true);
		this.image = image;
		columns = image.getWidth() / frameWidth;
	}

	public void setFrame(int frame) {
		// No range check, unlike MIDP, which throws IndexOutOfBoundsException.
		this.frame = frame;
	}

	// the reference pixel is the frame's top-left corner
	public void setRefPixelPosition(int x, int y) {
		setPosition(x, y);
	}

	public void paint(Graphics g) {
		// Paints even when hidden, unlike MIDP, which skips invisible sprites.
		g.drawRegion(image, frameX(), frameY(), getWidth(), getHeight(), 0,
				getX(), getY(), Graphics.TOP | Graphics.LEFT);
	}

	public final boolean collidesWith(Sprite s, boolean pixelLevel) {
		int left = Math.max(getX(), s.getX());
		int top = Math.max(getY(), s.getY());
		int width = Math.min(getX() + getWidth(), s.getX() + s.getWidth()) - left;
		int height = Math.min(getY() + getHeight(), s.getY() + s.getHeight())
				- top;
		if (width <= 0 || height <= 0) {
			return false;
		}
		if (!pixelLevel) {
			return true;
		}
		int[] mine = pixels(left, top, width, height);
		int[] other = s.pixels(left, top, width, height);
		for (int i = 0; i < mine.length; i++) {
			if ((mine[i] >>> 24) != 0 && (other[i] >>> 24) != 0) {
				return true;
			}
		}
		return false;
	}

	// the current frame's pixels inside the given area of the screen
	private int[] pixels(int left, int top, int width, int height) {
		int[] rgb = new int[width * height];
		image.getRGB(rgb, 0, width, frameX() + left - getX(), frameY() + top
				- getY(), width, height);
		return rgb;
	}

	private int frameX() {
		return (frame % columns) * getWidth();
	}

	private int frameY() {
		return (frame / columns) * getHeight();
	}
}
