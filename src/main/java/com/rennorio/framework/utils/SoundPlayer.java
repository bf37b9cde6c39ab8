/*
 * Plays sounds at GameConfig.VOLUME, chosen either at random from a list, with a chance per call,
 * or on a randomly spaced schedule. The schedule uses static fields, so every caller of the timed
 * overload shares one countdown.
 */
package com.rennorio.framework.utils;

import com.badlogic.gdx.audio.Sound;
import com.rennorio.cocangua.utils.GameConfig;

import java.util.ArrayList;
import java.util.Random;

public class SoundPlayer {
	private static float duration;
	private static float timeElapsed;
	
	public static void playRandomSounds(ArrayList<Sound> list){
		Random random = new Random();
		// An empty list makes nextInt throw.
		int randomInteger = random.nextInt(list.size());
		list.get(randomInteger).play(GameConfig.VOLUME);
	}
	
	public static void initNextDuration(float min, float max){
		Random r = new Random();
		// Uniform in [min, max): for example, min 2, max 5 and a draw of 0.5 give 3.5 seconds.
		duration = min + (max - min)* r.nextFloat();
	}
	
	public static void playRandomSound(Sound sound, float delta, float min, float max){
		timeElapsed += delta;
		if (timeElapsed >= duration){
			sound.play(GameConfig.VOLUME);
			// The next wait is drawn before the counter restarts. Because duration starts at 0,
			// the first call plays at once.
			initNextDuration(min, max);
			timeElapsed = 0;
		}
	}
	
	public static void playRandomSound(Sound sound, float percent){
		Random random = new Random();
		// The sound plays when the draw exceeds percent, so 0.8 plays on about a fifth of calls.
		if (random.nextFloat() > percent){
			sound.play(GameConfig.VOLUME);
		}
	}
}
