/*
 * Shared enums for team colors, horse moods, game phases and the target platform.
 */
package com.rennorio.cocangua.utils;

public class GameEnums {

	public enum TeamColor {
		BLUE, RED, YELLOW, GREEN
	}

	public enum HorseState {
		NORMAL, STARE, ANGRY, HAPPY, SICK
	}

	/**
	 * Saved games store these names as text.
	 */
	public enum GameState {
		START, SELECT_DICE, DICE_ROLL, DICE_MOVE, AUTO_HORSE, SELECT_HORSE, HORSE_MOVE, REAPER_FLY_DOWN, REAPER_FLY_UP, 
		AFTER_REAPER_FLY_UP, GAME_OVER
	}
	
	public enum TargetOS {
		android, ios
	}
}
