/*
 * Runs a side-scrolling driving game on one full-screen canvas. A timer task repaints every 50 ms,
 * and paint both draws the current screen and advances the game: it scrolls the background, moves
 * the player car while a direction is held, moves and respawns three enemy cars and one coin, and
 * checks collisions. The static screen field selects the screen; key and pointer handlers switch
 * it, and taps are turned into the same key codes. Enemy hits drain health, and the round ends at
 * zero. The best score is kept in Configuration under the key Score.
 */
package com.dortavex.game;

import com.dortavex.template.CommanFunctions;
import com.dortavex.template.Configuration;
import com.dortavex.template.HitTheBeavers;
import com.dortavex.template.LevelSelection;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainGameCanvas extends Canvas implements CommandListener,
		AdvertisementsListner {
	/**
	 * Screen ids compared against screen; only their distinctness matters.
	 */
	private int screenMenu = 0;
	private int screenGame = 7;

	private int screenGameOver = 4;
	private int screenPause = 2;
	public static MainGameCanvas mainGameCanvas;
	public static int screen;

	private Image bgImage;
	private Image nextImage;
	private Image backImage;
	private Image pauseButtonImage;
	private Image tryAgainImage;
	private Image resumeImage;
	private Image menuImage;
	private Image carImage;
	public static int screenHeight;
	public static int screenWidth;
	private Sprite carSprite;
	private int carFrame;
	public static int level = 1;

	/**
	 * Set by the pause screen's paint and cleared on resume. While it is true, RefreshTask skips
	 * its ticks, so the game freezes.
	 */
	public static boolean isTimeroff;
	private int carX;
	private int carY;
	public static int backbuttonx;
	public static int backbuttony;
	private Image gameOverImage;
	private Image pauseImage;

	public static int speed = 5;

	public Image Enemy_Car1, Enemy_Car2, Enemy_Car3;
	public Sprite Enemy_Car1_Sprite, Enemy_Car2_sprite, Enemy_Car3_Sprite;
	private Enemy_Car enemy_cars[];
	/**
	 * Width in pixels of the health bar fill. 100 is full and each enemy hit removes 10, so ten
	 * hits end the round.
	 */
	private int healthWidth = 100;
	public Font f1;
	private Coin[] coins;
	private SoundHandler soundHandler;
	private Command backCommand;
	private Advertisements ads;
	private int finalScore;
	/**
	 * Left edges of two side-by-side copies of the background, used for seamless scrolling.
	 */
	private int bgX1;
	private int bgX2;
	private int score;
	/**
	 * 0 is idle, 1 moves down and 2 moves up; see onholdPress.
	 */
	private int holdState;
	private boolean gameOverFlag;
	private int adSelection;
	private Timer timer;

	public MainGameCanvas(HitTheBeavers midlet) {

		bgX1 = 0;
		bgX2 = getWidth();
		adSelection = 1;
		setFullScreenMode(true);
		mainGameCanvas = this;
		screenWidth = getWidth();
		screenHeight = getHeight();
		getScore();
		carX = 40;
		carY = 100;
		enemy_cars = new Enemy_Car[3];
		coins = new Coin[1];
		backbuttonx = (screenWidth * 75) / 100;
		backbuttony = (screenHeight * 90) / 100;

		screen = screenMenu;

		ads = Advertisements
				.getInstanse(HitTheBeavers.midlet, screenWidth, screenHeight,
						this, this, HitTheBeavers.isRFWP);
		ads.setAddSelectedColor(0xFF0B93D3);
		f1 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_LARGE);

		soundHandler = new SoundHandler(midlet);
		soundHandler.loadSound("/res/bg.mid", 2);

		try {
			resumeImage = Image.createImage("/res/game/resume.png");
			tryAgainImage = Image.createImage("/res/game/tryAgain.png");
			nextImage = Image.createImage("/res/game/next.png");
			backImage = Image.createImage("/res/menu/back.png");
			Image.createImage("/res/menu/play.png");
			pauseButtonImage = Image.createImage("/res/menu/pause.png");
			Image.createImage("/res/game/next.png");

			bgImage = Image.createImage("/res/game/background/1.png");
			bgImage = CommanFunctions.scale(bgImage, this.getWidth(),
					this.getHeight());
			menuImage = Image.createImage("/res/game/skipimage.jpg");
			menuImage = CommanFunctions.scale(menuImage, this.getWidth(),
					this.getHeight());
			pauseImage = Image.createImage("/res/game/pauseImg.jpg");
			pauseImage = CommanFunctions.scale(pauseImage, this.getWidth(),
					this.getHeight());
			gameOverImage = Image.createImage("/res/game/game_over.jpg");
			gameOverImage = CommanFunctions.scale(gameOverImage,
					this.getWidth(), this.getHeight());
			carImage = Image.createImage("/res/game/car.png");
			carSprite = new Sprite(carImage, carImage.getWidth() / 3,
					carImage.getHeight());

			Enemy_Car1 = Image.createImage("/res/game/enemy1.png");
			Enemy_Car1_Sprite = new Sprite(Enemy_Car1,
					Enemy_Car1.getWidth() / 3, Enemy_Car1.getHeight());

			Enemy_Car2 = Image.createImage("/res/game/enemy2.png");
			Enemy_Car2_sprite = new Sprite(Enemy_Car2,
					Enemy_Car2.getWidth() / 3, Enemy_Car2.getHeight());

			Enemy_Car3 = Image.createImage("/res/game/enemy3.png");
			Enemy_Car3_Sprite = new Sprite(Enemy_Car3,
					Enemy_Car3.getWidth() / 3, Enemy_Car3.getHeight());

		} catch (IOException ex) {
			ex.printStackTrace();
		}

		new LevelSelection(screenWidth, screenHeight, 10);
		// Runs after the images load, because each Enemy_Car takes its sprite from the canvas
		// fields built above. The timer starts last, so the first tick sees everything in place.
		GenerateEnemy_Car();
		startTimer();

		if (HitTheBeavers.isNokiaAsha501()) {
			backCommand = new Command("BACK", Command.BACK, 1);
			addCommand(backCommand);
			setCommandListener(this);
		}

	}

	@Override
	protected void paint(Graphics g) {
		HitTheBeavers.manageCallBack = 2;
		ads.setAdvertisementsListner(this);

		if (screen == screenMenu) {
			g.drawImage(menuImage, 0, 0, Graphics.LEFT | Graphics.TOP);
			ads.drawAdds(g, 0, 0);
			ads.setShowFullScreenAdd(false);
			g.drawImage(nextImage, screenWidth, screenHeight,
					Graphics.BOTTOM | Graphics.RIGHT);

		}

		if (screen == screenGame) {
			g.drawImage(bgImage, bgX1, 0, Graphics.LEFT | Graphics.TOP);
			g.drawImage(bgImage, bgX2, 0, Graphics.LEFT | Graphics.TOP);

			// Scrolling runs only on screens at least 240 px wide. When the second copy passes the
			// left edge, both copies jump back to their start. For example, width 240 at 5 px per
			// frame resets after 49 frames, when bgX2 is -5.
			if (getWidth() >= 240) {
				bgX1 -= 5;
				bgX2 -= 5;
			}
			if (bgX2 < 0) {
				bgX1 = 0;
				bgX2 = getWidth();
			}

			// the background scrolls faster as the score grows
			if (score >= 50) {
				// This step adds to the base 5, giving 12 px per frame from score 50 and 20 from
				// score 110.
				if (getWidth() >= 240) {

					bgX1 -= 7;
					bgX2 -= 7;
				}
				if (bgX2 < 0) {
					bgX1 = 0;
					bgX2 = getWidth();
				}
			}
			if (score >= 110) {
				if (getWidth() >= 240) {

					bgX1 -= 8;
					bgX2 -= 8;
				}
				if (bgX2 < 0) {
					bgX1 = 0;
					bgX2 = getWidth();
				}
			}
			// The coin check uses the coin position set by the previous drawcoin. Enemy collisions
			// are tested inside DrawEnemyNgenrat_Car right after each enemy is positioned.
			gameover();
			onholdPress();
			ScoreCollision();
			DrawEnemyNgenrat_Car(g);
			generateCoin();
			drawcoin(g);
			carSprite.setFrame(carFrame);
			carSprite.setRefPixelPosition(carX, carY);
			carSprite.paint(g);

			// The outline is 100 px wide to match full health, and the fill starts one pixel
			// inside it.
			g.drawRect((screenWidth * 62) / 100, screenHeight / 100, 100, 15);
			g.setColor(0x00ffff00);
			g.fillRect((screenWidth * 62) / 100 + 1, screenHeight / 100 + 1,
					healthWidth, 15);
			g.setFont(f1);
			g.setColor(0x00ffff00);
			g.drawString("SCORE :" + score, (screenWidth * 5) / 100,
					screenHeight / 100, Graphics.LEFT | Graphics.TOP);

			ads.setShowFullScreenAdd(false);
			ads.drawAdds(g, 0, 0);
			ads.setTopAddvisible(false);

			if (!HitTheBeavers.isNokiaAsha501()) {
				g.drawImage(backImage, screenWidth, screenHeight,
						Graphics.BOTTOM | Graphics.RIGHT);
			}
			g.drawImage(pauseButtonImage, 0, screenHeight, Graphics.BOTTOM
					| Graphics.LEFT);
		} else if (screen == screenPause) {

			g.drawImage(pauseImage, getWidth() / 2, getHeight() / 2,
					Graphics.VCENTER | Graphics.HCENTER);
			ads.drawAdds(g, 0, 0);
			ads.setShowFullScreenAdd(false);

			// Stopping ticks here means the pause screen is painted once and stays until resume.
			if (!isTimeroff) {
				isTimeroff = true;

			}
			g.drawImage(resumeImage, 0, getHeight(), Graphics.BOTTOM
					| Graphics.LEFT);
		} else if (screen == screenGameOver) {
			g.drawImage(gameOverImage, 0, 0, Graphics.LEFT | Graphics.TOP);
			g.setFont(f1);
			g.setColor(0x00000000);
			// finalScore shows the stored best as read on the previous game-over paint, because it
			// is refreshed after drawing. The current score is saved only by reset, so the stored
			// value excludes this round until then.
			g.drawString("" + finalScore, (screenWidth * 62) / 100,
					(screenHeight * 20) / 100, Graphics.LEFT | Graphics.TOP);
			g.drawString("" + score, (screenWidth * 65) / 100,
					(screenHeight * 45) / 100, Graphics.LEFT | Graphics.TOP);
			finalScore = getScore();
			ads.drawAdds(g, 0, 0);
			ads.setShowFullScreenAdd(false);
			g.drawImage(tryAgainImage, 0, screenHeight, Graphics.BOTTOM
					| Graphics.LEFT);

			if (!HitTheBeavers.isNokiaAsha501()) {
				g.drawImage(backImage, screenWidth, screenHeight,
						Graphics.BOTTOM | Graphics.RIGHT);
			}

		}
	}

	/**
	 * Writes only when score beats the stored best.
	 */
	public void setScore(int score) {

		if (score > getScore())
			Configuration.Set("Score", "" + score);
	}

	public int getScore() {
		int sc = 0;
		String str = Configuration.Get("Score");
		if (str != null && str.length() > 0) {
			// Parsed as a double and then truncated, so a stored 35.0 reads as 35.
			sc = (int) Double.parseDouble(str);
		}
		return sc;
	}

	public void ScoreCollision() {

		if (coins[0] != null) {
			// Pixel-level test. A collected coin is removed, and generateCoin places a new one at
			// the right edge later in the same paint.
			if (carSprite.collidesWith(coins[0].spriteimage, true)) {
				coins[0] = null;
				score += 5;
			}
		}

	}

	public void DrawEnemyNgenrat_Car(Graphics g) {
		for (int i = 0; i < 3; i++) {
			if (enemy_cars[i] != null) {
				enemy_cars[i].doPaint(g);
				// hit marks the enemy, so an overlap lasting several frames costs only 10 health.
				if (carSprite.collidesWith(enemy_cars[i].Car_Sprite, true)) {
					if (enemy_cars[i].hit == 0) {
						enemy_cars[i].hit = 1;
						healthWidth -= 10;
					}
				}

				// Once the car is fully off the left edge, its slot gets a fresh random car 1.5
				// screen widths further right. For example, width 240 and a 30 px sprite at x -30
				// gives a new car at -30 + 120*3 = 330.
				if (enemy_cars[i].Car_Sprite.getX() <= -enemy_cars[i].Car_Sprite
						.getWidth()) {
					enemy_cars[i] = new Enemy_Car(this,
							enemy_cars[i].Car_Sprite.getX() + (screenWidth / 2)
									* 3);

				}
			}
		}
	}

	/**
	 * Fills only empty slots, spacing new cars half a screen apart starting at the right edge;
	 * width 240 gives x 240, 360 and 480.
	 */
	public void GenerateEnemy_Car() {
		int x = screenWidth;
		for (int j = 0; j < 3; j++) {
			if (enemy_cars[j] == null) {
				enemy_cars[j] = new Enemy_Car(this, x);
				x = x + ((screenWidth / 2));
			}
		}
	}

	public void drawcoin(Graphics g) {
		if (coins[0] != null) {
			coins[0].dopaint(g);
			// The coin is dropped after passing four sprite widths beyond the left edge; until
			// then dopaint keeps moving it.
			if (coins[0].xcord < -coins[0].spriteimage.getWidth() * 4) {
				coins[0] = null;
			}
		}
	}

	public void generateCoin() {

		if (coins[0] == null) {
			coins[0] = new Coin(screenWidth, CommanFunctions.randam(30, 140));

		}

	}

	/**
	 * Runs each frame. State 1 moves the car down 5 px until carY reaches 63% of screen height
	 * (201 for height 320), then flips to 2 and moves up until carY falls below 45, then flips
	 * back. A held key therefore sweeps the car between these bounds, and a release sets holdState
	 * to 0 to stop it.
	 */
	public void onholdPress() {
		if (holdState == 1) {

			if (screen == screenGame) {
				carY += 5;
				if (carY >= (screenHeight * 63) / 100) {
					holdState = 2;
				}
			}
		} else if (holdState == 2) {

			if (screen == screenGame) {
				carY -= 5;
				if (carY < 45) {
					holdState = 1;
				}
			}
		}
	}

	/**
	 * Saves the round's score if it is a new best, restores the starting values and returns to the
	 * menu. The enemy array is replaced with a new one because GenerateEnemy_Car fills only null
	 * slots.
	 */
	public void reset() {
		screen = screenMenu;
		setScore(score);
		score = 0;
		carX = 40;
		carY = 100;
		healthWidth = 100;
		enemy_cars = new Enemy_Car[3];
		GenerateEnemy_Car();
		coins[0] = null;
	}

	/**
	 * Switches to the game-over screen at zero health. After that, game updates stop, because they
	 * run only in paint's game branch.
	 */
	public void gameover() {
		if (healthWidth <= 0) {
			gameOverFlag = true;
		}
		if (gameOverFlag) {
			screen = screenGameOver;
			gameOverFlag = false;
		}
	}

	protected void keyReleased(int keyCode) {
		holdState = 0;
	}

	/**
	 * -7 and -6 act as the two action keys on each screen, and -1 and -2 as up and down. Every
	 * press is also passed to the ads and ends with a repaint.
	 */
	protected void keyPressed(int keyCode) {
		if (keyCode == -7) {
			if (screen == screenMenu) {
				soundHandler.playSound(-1);
				// A loop count of -1 plays the music without end.
				screen = screenGame;
			} else if (screen == screenGame) {
				HitTheBeavers.midlet.callMainCanvas();
				soundHandler.stopSound();
			} else if (screen == screenGameOver) {
				HitTheBeavers.midlet.callMainCanvas();
				soundHandler.stopSound();
				// reset is needed here because leaving game over does not otherwise clear the
				// score, health or cars.
				reset();
			}
		} else if (screen == screenGame) {
			if (keyCode == -2) {
				holdState = 1;
			} else if (keyCode == -1) {
				holdState = 2;
			}
		}

		if (keyCode == -6) {
			if (screen == screenGame) {
				screen = screenPause;
				soundHandler.stopSound();
			} else if (screen == screenPause) {
				// Music resumes only if the pause screen actually stopped the ticks.
				if (isTimeroff) {
					isTimeroff = false;
					soundHandler.playSound(-1);
				}
				screen = screenGame;
			} else if (screen == screenGameOver) {
				// reset sets the menu screen, so the game screen must be set after it.
				reset();
				screen = screenGame;
			}

		}

		// up and down also move the selection between the ad banners
		else if (keyCode == -1) {  
			// adSelection stays within 0 to 2, and a press past either end does nothing. In the
			// game screen, -1 and -2 also set holdState above.
			if (adSelection == 1) {
				adSelection = 0;
				ads.selectAdds(true, false);
			} else if (adSelection == 2) {
				adSelection = 1;
				ads.selectAdds(false, false);
			}
		}

		else if (keyCode == -2) {  
			if (adSelection == 0) {
				adSelection = 1;
				ads.selectAdds(false, false);
			} else if (adSelection == 1) {
				adSelection = 2;
				ads.selectAdds(false, true);
			}
		}

		ads.keyPressed(keyCode);
		repaint();
	}

	protected void pointerReleased(int x, int y) {
		holdState = 0;
	}

	/**
	 * Taps are mapped onto keyPressed codes, so touch and keys share one path.
	 */
	protected void pointerPressed(int x, int y) {

	
		if (screen == screenMenu) {
			keyPressed(-7);
		} else if (screen == screenGame) {
			
			// Fixed pixel bands, not scaled to the screen: the top band acts as up and the one
			// below as down.
			if (x > 0 && x < 400 && y > 0 && y < 120) {
				keyPressed(-1);
				System.out.println("upppppppppppp");
			} else if (x > 0 && x < 400 && y > 130 && y < 400) {
				keyPressed(-2);
				System.out.println("downnnnnn");
			}
			if (!HitTheBeavers.isNokiaAsha501()) {
				if (y > screenHeight - backImage.getHeight()
						&& y < screenHeight
						&& x > screenWidth - backImage.getWidth()
						&& x < screenWidth) {
					keyPressed(-7);
				}
			}

			// The hit box matches the pause image drawn at the bottom-left corner.
			if (x >= 0 && x <= (pauseButtonImage.getWidth())
					&& y >= (getHeight() - pauseButtonImage.getHeight())
					&& y <= getHeight()) {
				screen = screenPause;
				soundHandler.stopSound();
			}

		} else if (screen == screenPause) {
			if (x >= 0 && x <= (resumeImage.getWidth())
					&& y >= (getHeight() - resumeImage.getHeight())
					&& y <= getHeight()) {

				// The return skips the trailing repaint and ad handling, since keyPressed already
				// repainted.
				keyPressed(-6);
				return;
			}

		} else if (screen == screenGameOver) {

			if (!HitTheBeavers.isNokiaAsha501()) {
				if (y > screenHeight - backImage.getHeight()
						&& y < screenHeight
						&& x > screenWidth - backImage.getWidth()
						&& x < screenWidth) {
					keyPressed(-7);
				}
			}
			if (x >= 0 && x <= (tryAgainImage.getWidth())
					&& y >= (getHeight() - tryAgainImage.getHeight())
					&& y <= getHeight()) {

				keyPressed(-6);
			}
		}

		repaint();
		ads.pointerPressed(x, y);
	}

	/*************** ADVERTISEMENT *******************/

	public void advertisementsCallBack(int state) {
	}

	public void doRepaint() {
		repaint();
	}



	public void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			keyPressed(-7);
		}
	}

	/**
	 * Each call schedules another repeating task on the shared Timer; it runs first immediately
	 * and then every 50 ms.
	 */
	public void startTimer() {
		if (timer == null) {
			timer = new Timer();
		}
		RefreshTask refreshTask = new RefreshTask(this);
		timer.schedule(refreshTask, 0, 50);
	}

	/**
	 * Called on each tick; cycles 0, 1, 2 to match the three frames cut from car.png.
	 */
	final void advanceCarFrame() {
		if (carFrame < 2)
			carFrame++;
		else
			carFrame = 0;

	}
}
