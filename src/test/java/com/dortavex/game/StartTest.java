/*
 * Boots the game and checks its first painted frame. The canvas must be the current displayable on
 * screen 0, with the menu colour at the top-left pixel and the next button's colour at the
 * bottom-right.
 */
package com.dortavex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.dortavex.template.HitTheBeavers;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {

	@Test
	public void theMidletShowsTheMenuScreenWithItsNextButton() throws Exception {
		MainGameCanvas canvas = Emulator.start();
		Image menu = Emulator.paint();
		assertSame(canvas, Display.getDisplay(HitTheBeavers.midlet).getCurrent());
		assertEquals(0, MainGameCanvas.screen);
		int w = MainGameCanvas.screenWidth, h = MainGameCanvas.screenHeight;
		assertEquals("menu picture", 0x3060a0, Emulator.pixel(menu, 0, 0));
		assertEquals("next button", 0x20a020, Emulator.pixel(menu, w - 1, h - 1));
	}
}
