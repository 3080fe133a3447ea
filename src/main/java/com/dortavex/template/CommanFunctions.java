/*
 * Two static helpers: a random int drawn from one shared Random, and a nearest-neighbour resize of
 * an Image that keeps alpha.
 */
package com.dortavex.template;

import java.util.Random;

import javax.microedition.lcdui.Image;

public class CommanFunctions {
	private static Random random = new Random();

	// a random int from min up to max, max excluded
	public static int randam(int min, int max) {
		// max must be above min, because nextInt throws IllegalArgumentException when max - min is
		// zero or negative.
		return min + random.nextInt(max - min);
	}

	public static Image scale(Image img, int width, int height) {
		int imgWidth = img.getWidth();
		int imgHeight = img.getHeight();
		int[] source = new int[imgWidth * imgHeight];
		img.getRGB(source, 0, imgWidth, 0, 0, imgWidth, imgHeight);
		int[] scaled = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Each target pixel maps back by integer division. Scaling a width of 100 to 50
				// reads source x = 2x, so every other column is dropped.
				scaled[y * width + x] = source[(y * imgHeight / height)
						* imgWidth + x * imgWidth / width];
			}
		}
		return Image.createRGBImage(scaled, width, height, true);
	}
}
