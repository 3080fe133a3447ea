/*
 * Wraps one MMAPI Player. loadSound creates, realizes and prefetches it from a resource, and
 * playSound and stopSound act on it, so loadSound must run before either.
 */
package com.dortavex.game;

import com.dortavex.template.HitTheBeavers;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class SoundHandler {
	public Player player;
	private VolumeControl volumeControl;
	public int isSound = 1;

	public SoundHandler(HitTheBeavers midlet) {

	}

	public void playSound(int loopCount) {

		volumeControl = (VolumeControl) player
				.getControl("VolumeControl");
		volumeControl.setLevel(100);

		// isSound gates playback. The player is stopped first because setLoopCount is rejected on
		// a started player.
		if (isSound == 1) {
			try {

				player.stop();

				player.setLoopCount(loopCount);
				player.start();

			} catch (Exception e) {
				
			}
		}
	}

	public void stopSound() {
		try {

			player.stop();
		} catch (Exception e) {
			
		}
	}

	public void loadSound(String path, int type) {
		try {
			String contentType = "";
			// Type 1 is WAV and type 2 is MIDI; any other value passes an empty content type.
			if (type == 1) {
				contentType = "audio/wav";
			} else if (type == 2) {
				contentType = "audio/midi";
			}
			player = Manager.createPlayer(getClass().getResourceAsStream(
					path), contentType);
			player.setLoopCount(1);
			player.realize();
			player.prefetch();
		} catch (Exception e) {
			e.printStackTrace();

		}
	}
}
