package com.dortavex.game;

import com.dortavex.template.HitTheBeavers;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class SoundHandler {
	public Player animalSound;
	private VolumeControl volumeControl;
	public int isSound = 1;

	public SoundHandler(HitTheBeavers midlet) {

	}

	public void playSound(int loopCount) {

		volumeControl = (VolumeControl) animalSound
				.getControl("VolumeControl");
		volumeControl.setLevel(100);

		if (isSound == 1) {
			try {

				animalSound.stop();

				animalSound.setLoopCount(loopCount);
				animalSound.start();

			} catch (Exception e) {
				
			}
		}
	}

	public void stopSound() {
		try {

			animalSound.stop();
		} catch (Exception e) {
			
		}
	}

	public void loadSound(String path, int type) {
		try {
			String contentType = "";
			if (type == 1) {
				contentType = "audio/wav";
			} else if (type == 2) {
				contentType = "audio/midi";
			}
			animalSound = Manager.createPlayer(getClass().getResourceAsStream(
					path), contentType);
			animalSound.setLoopCount(1);
			animalSound.realize();
			animalSound.prefetch();
		} catch (Exception e) {
			e.printStackTrace();

		}
	}
}
