/*
 * Animated coin that scrolls left across the game screen. The constructor loads a five-frame
 * sprite sheet. Each dopaint call draws the current frame at the coin's position, advances the
 * frame and moves the coin 5 px left. The canvas handles collision and removal by reading
 * spriteimage and xcord.
 */
package com.dortavex.game;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Coin {

	public int xcord, ycord;

	public int speed, imageno;

	public Sprite spriteimage;

	public Image coinImage;

	public int spriteIndex, animationCounter;

	private int frameHeight, frameWidth;

	public int y;
	private String[] imagePaths = { "/res/game/coin.png" };

	public boolean isturn;
	public Image tempImg;


	
	public Coin(int xcord, int ycord) {
		this.xcord=xcord;
		this.ycord=ycord;
		loadimages();
	}

	public void dopaint(Graphics g) {

		// Frames cycle from 1 to 4. Frame 0 shows only on the first paint, because after index 4
		// the counter restarts at 1.
		spriteimage.setFrame(spriteIndex);
		spriteimage.setPosition(xcord, ycord);
		if (spriteIndex < 4) {
			spriteIndex += 1;
		} else {
			spriteIndex = 1;
		}

		spriteimage.paint(g);
		xcord -= 5;

	}

	public void loadimages() {

		try {

			// imageno is 0 here, which selects the only path. The sheet is cut into five equal
			// frames across its width.
			coinImage = Image.createImage(imagePaths[imageno]);
			frameWidth = coinImage.getWidth() / 5;
			frameHeight = coinImage.getHeight();
			spriteimage = new Sprite(coinImage, frameWidth, frameHeight);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public int getSpriteIndex() {
		return spriteIndex;
	}

	public void setX(int x) {
		this.xcord = x;
	}

	public void setY(int y) {
		this.ycord = y;
	}

	public int getX() {
		return xcord;
	}

	public int getY() {
		return ycord;
	}

	public int getImageW() {
		return frameWidth;
	}

	public int getImageH() {
		return frameHeight;
	}

	public Sprite getSprite() {
		return spriteimage;
	}

	public void setSpriteIndex(int spriteIndex) {
		this.spriteIndex = spriteIndex;
	}

}
