/*
 * Enemy car that drives left in one of three lanes at fixed fractions of screen height, using one
 * of three sprites owned by the canvas. Cars with the same image share one Sprite, so doPaint
 * positions it right before it is drawn and checked for collision.
 */
package com.dortavex.game;

import com.dortavex.template.CommanFunctions;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Enemy_Car {
	public int xcord, ycord, imageno, carSide;

	public int spriteIndex, animationCounter;

	public Sprite Car_Sprite;

	private int cycles;
	int hit = 0;
	public MainGameCanvas mg;

	public Enemy_Car(MainGameCanvas mg, int xcord) {

		this.xcord = xcord;
		this.mg = mg;

		imageno = CommanFunctions.randam(0, 3);
		carSide = CommanFunctions.randam(0, 3);
		// Lanes sit at 16%, 35% and 50% of screen height. For example, height 320 gives y 51, 112
		// and 160.
		if (carSide == 0) {
			ycord = (MainGameCanvas.screenHeight * 16) / 100;
		} else if (carSide == 1) {
			ycord = (MainGameCanvas.screenHeight * 35) / 100;
		} else if (carSide == 2) {
			ycord = (MainGameCanvas.screenHeight * 50) / 100;
		}

		if (imageno == 0) {
			Car_Sprite = mg.Enemy_Car1_Sprite;
		} else if (imageno == 1) {
			Car_Sprite = mg.Enemy_Car2_sprite;
		} else if (imageno == 2) {
			Car_Sprite = mg.Enemy_Car3_Sprite;
		}
	}

	public void doPaint(Graphics g) {
		Car_Sprite.setFrame(spriteIndex);
		Car_Sprite.setPosition(xcord, ycord);
		// After a hit the car is no longer drawn, but it keeps moving 6 px per frame until the
		// canvas replaces it.
		if (hit == 0) {
			Car_Sprite.paint(g);
		}
		animationCounter++;
		xcord -= 6;
		// The frame advances on every second paint, cycling 0, 1, 2.
		if (animationCounter == 2) {
			animationCounter = 0;
			if (spriteIndex < 2) {
				spriteIndex++;
			} else {
				spriteIndex = 0;
				cycles++;
			}
		}
	}
}
