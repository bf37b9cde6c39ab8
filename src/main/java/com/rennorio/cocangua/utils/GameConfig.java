/*
 * Holds game-wide constants and mutable static settings shared across the game. The non-final
 * fields are runtime state that other code overwrites: GamePreferences.load sets VOLUME and SPEED,
 * and loadSavedGame sets NUM_DICE and clears CAN_RESUME.
 */
package com.rennorio.cocangua.utils;

import com.badlogic.gdx.math.Vector2;
import com.rennorio.cocangua.utils.GameEnums.TargetOS;
import com.rennorio.cocangua.utils.GameEnums.TeamColor;

import java.util.ArrayList;

public class GameConfig {

	/**
	 * This is a portrait-shaped virtual resolution, with a width of 480 below the height of 800.
	 */
	public static int VIRTUAL_WIDTH = 480;
	public static int VIRTUAL_HEIGHT = 800;

	public static final float TEAM_OPACITY = 0.2f;

	public static final float SPEED_Y_REAPER_FLY_UP = 0.2f;

	public static final float DICE_SCALE_VALUE = 0.39f;

	public static final int DURATION_TWEEN_HORSE_APPEAR = 2000;
	public static final int DURATION_TWEEN_REAPER = 2000;
	public static final int DURATION_TWEEN_DICE = 500;
	public static final int DURATION_TWEEN_HAND_CURSOR = 1000;
	public static final int DURATION_TWEEN_HIGHLIGHT_POSITION = 1000;
	public static final int DURATION_TWEEN_HORSE_MOVE_ON_ROAD = 100;
	public static final int DELAY_TWEEN_HORSE_MOVE_ON_ROAD = 50;

	public static final int MIN_DURATION_SOUND_FIREWORK = 100;
	public static final int MAX_DURATION_SOUND_FIREWORK = 400;

	public static final int DICE_GOOD_CHANCE = 50;

	public static final int DELAY_TO_GAME_OVER = 15000;

	public static final int ANIMATION_DICE_LENGTH = 21;

	public static String TEAM_WINNER;

	public static float SCREEN_RATIO = 1;

	public static int NUM_PLAYER = 1;

	public static int NUM_COMPUTER = 3;
	public static int NUM_DICE = 2;
	
	public static boolean IS_PLAYER_WINNER = true;

	/**
	 * It starts true, and GamePreferences.loadSavedGame only ever sets it to false, never back to
	 * true.
	 */
	public static boolean CAN_RESUME = true;

	public static boolean RESUME_GAME = false;

	public static int DICE_NO2_NUMBER = 1;

	public static ArrayList<Vector2> DICE_X2_PAIR = null;

	public static TeamColor P1_COLOR = TeamColor.RED;
	public static TeamColor P2_COLOR = null;
	public static TeamColor P3_COLOR = null;
	public static TeamColor P4_COLOR = null;

	/**
	 * It is 1 when sound is on and 0 when it is off, as set by GamePreferences.load.
	 */
	public static float VOLUME = 1;

	/**
	 * It is 1 normally and 2 when the speed2x preference is on.
	 */
	public static int SPEED = 1;

	public static final String PREFERENCES = "cocangua.prefs";

	public static String VERSION = "VERSION 4.8";
	/**
	 * loadSavedGame rejects any save whose stored version code is below 26.
	 */
	public static int VERSION_CODE = 47;

	public static boolean DEBUG_MODE = false;

	public static TargetOS TARGET = TargetOS.android;
}
