/*
 * Holds the screen size and level count passed to its constructor.
 */
package com.dortavex.template;

public class LevelSelection {
	private int screenWidth, screenHeight, levels;

	public LevelSelection(int screenWidth, int screenHeight, int levels) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.levels = levels;
	}
}
