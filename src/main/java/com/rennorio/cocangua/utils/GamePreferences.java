/*
 * Persists settings, play statistics and a saved game in the libGDX Preferences file named by
 * GameConfig.PREFERENCES, and keeps static mirrors of the stored values. load reads every setting
 * and counter and derives GameConfig.VOLUME and SPEED; saveBoolean and saveInteger write through,
 * flush and update the mirrors. loadSavedGame decodes the saved game into SavedGame's fields and
 * clears GameConfig.CAN_RESUME when the save is too old or incomplete. mv_prefs starts null, so
 * the constructor or load must run before any save or loadSavedGame call.
 */
package com.rennorio.cocangua.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import com.rennorio.cocangua.save.SavedDice;
import com.rennorio.cocangua.save.SavedGame;
import com.rennorio.cocangua.save.SavedHorse;
import com.rennorio.cocangua.save.SavedTeam;

public class GamePreferences {

	/**
	 * Keys of the on/off settings; saveBoolean updates a matching mv_ field only for these nine
	 * keys.
	 */
	public static final String KEY_SOUND = "sound";
	public static final String KEY_AUTO_DICE = "auto_dice";
	public static final String KEY_AUTO_HORSE = "auto_horse";
	public static final String KEY_TIP = "tip";
	public static final String KEY_SPEED2X = "speed2x";
	public static final String KEY_TURN_BONUS1 = "turn_bonus1";
	public static final String KEY_TURN_BONUS2 = "turn_bonus2";
	public static final String KEY_RESPECT_UP_POSITION = "respect_up_position";
	public static final String KEY_ONE_MOVE_AT_FINISH = "one_move_at_finish";

	/**
	 * Keys of the statistics counters, which saveInteger increments by one rather than
	 * overwriting.
	 */
	public static final String KEY_NUM_TROPHY = "num_trophy";
	public static final String KEY_NUM_MATCH = "num_match";
	public static final String KEY_NUM_KILL_HORSE = "num_kill_horse";
	public static final String KEY_NUM_DIE_HORSE = "num_die_horse";

	/**
	 * Keys of the saved-game snapshot read by loadSavedGame and loadTeams. Teams, horses, dice and
	 * the game state are stored as JSON text; the rest are plain preference values.
	 */
	public static final String KEY_SAVE_VERSION_CODE = "version_code";
	public static final String KEY_SAVE_GAME_STATE = "game_state";
	public static final String KEY_SAVE_DICE = "dice";
	public static final String KEY_SAVE_DICE1 = "dice1";
	public static final String KEY_SAVE_DICE2 = "dice2";
	public static final String KEY_SAVE_NUM_DICE = "num_dice";
	public static final String KEY_SAVE_IS_KICKED_HORSE = "is_kicked_horse";
	public static final String KEY_SAVE_NUM_PLAYER = "num_player";
	public static final String KEY_SAVE_NUM_COMPUTER = "num_computer";
	public static final String KEY_SAVE_INIT_DELAY = "init_delay";
	public static final String KEY_SAVE_INIT_DIALOG_QUIT = "init_dialog_quit";
	public static final String KEY_SAVE_SHOW_DIALOG_HELP_AUTO = "show_dialog_help_auto";
	public static final String KEY_SAVE_SHOW_DIALOG_HELP_HANDCURSOR = "show_dialog_help_handcursor";
	public static final String KEY_SAVE_CURRENT_TEAM = "current_team";
	public static final String KEY_SAVE_TEAM_RED = "team_red";
	public static final String KEY_SAVE_HORSE_RED_1 = "red_1";
	public static final String KEY_SAVE_HORSE_RED_2 = "red_2";
	public static final String KEY_SAVE_HORSE_RED_3 = "red_3";
	public static final String KEY_SAVE_HORSE_RED_4 = "red_4";
	public static final String KEY_SAVE_TEAM_BLUE = "team_blue";
	public static final String KEY_SAVE_HORSE_BLUE_1 = "blue_1";
	public static final String KEY_SAVE_HORSE_BLUE_2 = "blue_2";
	public static final String KEY_SAVE_HORSE_BLUE_3 = "blue_3";
	public static final String KEY_SAVE_HORSE_BLUE_4 = "blue_4";
	public static final String KEY_SAVE_TEAM_YELLOW = "team_yellow";
	public static final String KEY_SAVE_HORSE_YELLOW_1 = "yellow_1";
	public static final String KEY_SAVE_HORSE_YELLOW_2 = "yellow_2";
	public static final String KEY_SAVE_HORSE_YELLOW_3 = "yellow_3";
	public static final String KEY_SAVE_HORSE_YELLOW_4 = "yellow_4";
	public static final String KEY_SAVE_TEAM_GREEN = "team_green";
	public static final String KEY_SAVE_HORSE_GREEN_1 = "green_1";
	public static final String KEY_SAVE_HORSE_GREEN_2 = "green_2";
	public static final String KEY_SAVE_HORSE_GREEN_3 = "green_3";
	public static final String KEY_SAVE_HORSE_GREEN_4 = "green_4";

	/**
	 * Shared handle to the preferences file. It is null until the constructor or load assigns it,
	 * and every save or load method below reads through it.
	 */
	public static Preferences mv_prefs;

	// member variables
	public static boolean mv_sound;
	/**
	 * In-memory copies of the stored settings, filled by load and kept in step by saveBoolean.
	 */
	public static boolean mv_auto_dice;
	public static boolean mv_auto_horse;
	public static boolean mv_tip;
	public static boolean mv_speed2x;
	public static boolean mv_bonusTurn1;
	public static boolean mv_bonusTurn2;
	public static boolean mv_respectUpPosition;
	public static boolean mv_oneMoveAtFinish;

	/**
	 * Statistics counters mirrored from storage; after load, only saveInteger changes them.
	 */
	public static int mv_num_trophy;
	public static int mv_num_match;
	public static int mv_num_kill_horse;
	public static int mv_num_die_horse;

	/**
	 * Only opens the preferences handle; the values stay unloaded until load is called, and load
	 * reopens the same file itself.
	 */
	public GamePreferences() {
		mv_prefs = Gdx.app.getPreferences(GameConfig.PREFERENCES);
	}

	/**
	 * Reads every setting and counter, using defaults for keys never written: sound, tip and the
	 * second turn bonus default to on, the other toggles to off, and the counters to 0.
	 */
	public static void load() {
		mv_prefs = Gdx.app.getPreferences(GameConfig.PREFERENCES);

		mv_sound = mv_prefs.getBoolean(KEY_SOUND, true);
		// Sound is all or nothing: VOLUME becomes 1 or 0, with no level in between.
		if (mv_sound) {
			GameConfig.VOLUME = 1;
		} else {
			GameConfig.VOLUME = 0;
		}
		mv_auto_dice = mv_prefs.getBoolean(KEY_AUTO_DICE, false);
		mv_auto_horse = mv_prefs.getBoolean(KEY_AUTO_HORSE, false);
		mv_tip = mv_prefs.getBoolean(KEY_TIP, true);
		mv_speed2x = mv_prefs.getBoolean(KEY_SPEED2X, false);
		// speed2x doubles GameConfig.SPEED from 1 to 2.
		if (mv_speed2x) {
			GameConfig.SPEED = 2;
		} else {
			GameConfig.SPEED = 1;
		}
		mv_bonusTurn1 = mv_prefs.getBoolean(KEY_TURN_BONUS1, false);
		mv_bonusTurn2 = mv_prefs.getBoolean(KEY_TURN_BONUS2, true);
		mv_respectUpPosition = mv_prefs.getBoolean(KEY_RESPECT_UP_POSITION, false);
		mv_oneMoveAtFinish = mv_prefs.getBoolean(KEY_ONE_MOVE_AT_FINISH, false);

		mv_num_trophy = mv_prefs.getInteger(KEY_NUM_TROPHY, 0);
		mv_num_match = mv_prefs.getInteger(KEY_NUM_MATCH, 0);
		mv_num_kill_horse = mv_prefs.getInteger(KEY_NUM_KILL_HORSE, 0);
		mv_num_die_horse = mv_prefs.getInteger(KEY_NUM_DIE_HORSE, 0);
	}

	/**
	 * Stores and flushes the value first, then updates the matching mirror. A key outside the nine
	 * settings keys is still stored but changes no mirror. It does not touch GameConfig.VOLUME or
	 * GameConfig.SPEED, which load derives.
	 */
	public static void saveBoolean(String pv_key, boolean pv_value) {
		mv_prefs.putBoolean(pv_key, pv_value);
		mv_prefs.flush();
		if (pv_key.equals(KEY_SOUND)) {
			mv_sound = pv_value;
		} else if (pv_key.equals(KEY_AUTO_DICE)) {
			mv_auto_dice = pv_value;
		} else if (pv_key.equals(KEY_AUTO_HORSE)) {
			mv_auto_horse = pv_value;
		} else if (pv_key.equals(KEY_TIP)) {
			mv_tip = pv_value;
		} else if (pv_key.equals(KEY_SPEED2X)) {
			mv_speed2x = pv_value;
		} else if (pv_key.equals(KEY_TURN_BONUS1)) {
			mv_bonusTurn1 = pv_value;
		} else if (pv_key.equals(KEY_TURN_BONUS2)) {
			mv_bonusTurn2 = pv_value;
		} else if (pv_key.equals(KEY_RESPECT_UP_POSITION)) {
			mv_respectUpPosition = pv_value;
		} else if (pv_key.equals(KEY_ONE_MOVE_AT_FINISH)) {
			mv_oneMoveAtFinish = pv_value;
		}
	}

	/**
	 * Takes no value: the key picks a counter, which is incremented by one and stored, so
	 * num_match 4 becomes 5. Counting happens only while GameConfig.NUM_COMPUTER > 0, so games
	 * without computer opponents leave every counter unchanged. An unknown key also changes
	 * nothing, though the flush still runs.
	 */
	public static void saveInteger(String pv_key) {
		if (GameConfig.NUM_COMPUTER > 0) {
			if (pv_key.equals(KEY_NUM_TROPHY)) {
				mv_num_trophy++; 
				mv_prefs.putInteger(pv_key, mv_num_trophy);
			} else if (pv_key.equals(KEY_NUM_MATCH)) { 
				mv_num_match++; 
				mv_prefs.putInteger(pv_key, mv_num_match);
			} else if (pv_key.equals(KEY_NUM_KILL_HORSE)) {
				mv_num_kill_horse++; 
				mv_prefs.putInteger(pv_key, mv_num_kill_horse);
			} else if (pv_key.equals(KEY_NUM_DIE_HORSE)) {
				mv_num_die_horse++; 
				mv_prefs.putInteger(pv_key, mv_num_die_horse);
			}
		}
		mv_prefs.flush();
	}

	/**
	 * Rebuilds a saved game into SavedGame's static fields. CAN_RESUME is only ever set to false
	 * here, and the early returns leave the fields already read in place. mv_prefs must be
	 * assigned first.
	 */
	public static void loadSavedGame() {
		int v_versionCode = mv_prefs.getInteger(KEY_SAVE_VERSION_CODE, 0);
		// A missing version key reads as 0, so a store with no save fails this check just as a
		// save from a version below 26 does.
		if (v_versionCode < 26) {
			// games saved by older versions can't be resumed
			GameConfig.CAN_RESUME = false;
		} else {
			Json v_json = new Json();
			// The state is stored JSON-encoded and is decoded back to its enum name as text.
			String v_gameState = v_json.fromJson(String.class, mv_prefs.getString(KEY_SAVE_GAME_STATE));
			// Only the nine in-game phases are accepted; START, GAME_OVER or any other text falls
			// to the final else and blocks resuming.
			if (v_gameState.equals(GameEnums.GameState.SELECT_DICE.toString())) {
				SavedGame.GAME_STATE = GameEnums.GameState.SELECT_DICE;
			} else if (v_gameState.equals(GameEnums.GameState.DICE_ROLL.toString())) {
				SavedGame.GAME_STATE = GameEnums.GameState.DICE_ROLL;
			} else if (v_gameState.equals(GameEnums.GameState.DICE_MOVE.toString())) {
				SavedGame.GAME_STATE = GameEnums.GameState.DICE_MOVE;
			} else if (v_gameState.equals(GameEnums.GameState.AUTO_HORSE.toString())) {
				SavedGame.GAME_STATE = GameEnums.GameState.AUTO_HORSE;
			} else if (v_gameState.equals(GameEnums.GameState.SELECT_HORSE.toString())) {
				SavedGame.GAME_STATE = GameEnums.GameState.SELECT_HORSE;
			} else if (v_gameState.equals(GameEnums.GameState.HORSE_MOVE.toString())) {
				SavedGame.GAME_STATE = GameEnums.GameState.HORSE_MOVE;
			} else if (v_gameState.equals(GameEnums.GameState.REAPER_FLY_DOWN.toString())) {
				SavedGame.GAME_STATE = GameEnums.GameState.REAPER_FLY_DOWN;
			} else if (v_gameState.equals(GameEnums.GameState.REAPER_FLY_UP.toString())) {
				SavedGame.GAME_STATE = GameEnums.GameState.REAPER_FLY_UP;
			} else if (v_gameState.equals(GameEnums.GameState.AFTER_REAPER_FLY_UP.toString())) {
				SavedGame.GAME_STATE = GameEnums.GameState.AFTER_REAPER_FLY_UP;
			} else {
				// unknown state -> not possible to resume
				GameConfig.CAN_RESUME = false;
				// SavedGame.GAME_STATE is not assigned on this path, and no dice or teams are
				// read.
				return;
			}
			// The die count is copied into GameConfig.NUM_DICE before the dice are checked, so it
			// changes even if the resume is then rejected.
			SavedGame.NUM_DICE = mv_prefs.getInteger(KEY_SAVE_NUM_DICE);
			GameConfig.NUM_DICE = SavedGame.NUM_DICE;
			// A count of exactly 1 selects the single-die key; any other count, including 0, takes
			// the two-dice branch.
			if (SavedGame.NUM_DICE == 1) {
				SavedGame.DICE = v_json.fromJson(SavedDice.class, mv_prefs.getString(KEY_SAVE_DICE));
				// A null decode means the die could not be restored, so resuming is blocked.
				if (SavedGame.DICE == null) { 
					GameConfig.CAN_RESUME = false;
					return;
				}
			} else { // 2 dices
				SavedGame.DICE1 = v_json.fromJson(SavedDice.class, mv_prefs.getString(KEY_SAVE_DICE1));
				SavedGame.DICE2 = v_json.fromJson(SavedDice.class, mv_prefs.getString(KEY_SAVE_DICE2));
				// Both dice must decode; if either is missing, the save is rejected.
				if (SavedGame.DICE1 == null || SavedGame.DICE2 == null) { 
					GameConfig.CAN_RESUME = false;
					return;
				}
			}
			// These reads pass no default, so absent keys yield 0 or false from the libGDX
			// Preferences getters.
			SavedGame.NUM_PLAYER = mv_prefs.getInteger(KEY_SAVE_NUM_PLAYER);
			SavedGame.NUM_COMPUTER = mv_prefs.getInteger(KEY_SAVE_NUM_COMPUTER);

			SavedGame.IS_KICKED_HORSE = mv_prefs.getBoolean(KEY_SAVE_IS_KICKED_HORSE);
			SavedGame.INIT_DELAY = mv_prefs.getBoolean(KEY_SAVE_INIT_DELAY);
			SavedGame.INIT_DIALOG_QUIT = mv_prefs.getBoolean(KEY_SAVE_INIT_DIALOG_QUIT);
			SavedGame.SHOW_DIALOG_HELP_AUTO = mv_prefs.getBoolean(KEY_SAVE_SHOW_DIALOG_HELP_AUTO);
			SavedGame.SHOW_DIALOG_HELP_HANDCURSOR = mv_prefs.getBoolean(KEY_SAVE_SHOW_DIALOG_HELP_HANDCURSOR);

			// The team is read as plain text, not passed through Json as the game state is.
			SavedGame.CURRENT_TEAM = mv_prefs.getString(KEY_SAVE_CURRENT_TEAM);

			// Teams are loaded last, only after the state and dice have passed their checks.
			loadTeams(v_json);
		}
	}

	/**
	 * Decodes all four teams and their sixteen horses, whatever the player count, and stores each
	 * result as returned. Unlike the dice, these results get no null check, and CAN_RESUME is not
	 * changed here.
	 */
	private static void loadTeams(Json pv_json) {
		SavedGame.TEAM_RED = pv_json.fromJson(SavedTeam.class, mv_prefs.getString(KEY_SAVE_TEAM_RED));
		SavedGame.HORSE_RED_1 = pv_json.fromJson(SavedHorse.class, mv_prefs.getString(KEY_SAVE_HORSE_RED_1));
		SavedGame.HORSE_RED_2 = pv_json.fromJson(SavedHorse.class, mv_prefs.getString(KEY_SAVE_HORSE_RED_2));
		SavedGame.HORSE_RED_3 = pv_json.fromJson(SavedHorse.class, mv_prefs.getString(KEY_SAVE_HORSE_RED_3));
		SavedGame.HORSE_RED_4 = pv_json.fromJson(SavedHorse.class, mv_prefs.getString(KEY_SAVE_HORSE_RED_4));
		SavedGame.TEAM_BLUE = pv_json.fromJson(SavedTeam.class, mv_prefs.getString(KEY_SAVE_TEAM_BLUE));
		SavedGame.HORSE_BLUE_1 = pv_json.fromJson(SavedHorse.class, mv_prefs.getString(KEY_SAVE_HORSE_BLUE_1));
		SavedGame.HORSE_BLUE_2 = pv_json.fromJson(SavedHorse.class, mv_prefs.getString(KEY_SAVE_HORSE_BLUE_2));
		SavedGame.HORSE_BLUE_3 = pv_json.fromJson(SavedHorse.class, mv_prefs.getString(KEY_SAVE_HORSE_BLUE_3));
		SavedGame.HORSE_BLUE_4 = pv_json.fromJson(SavedHorse.class, mv_prefs.getString(KEY_SAVE_HORSE_BLUE_4));
		SavedGame.TEAM_YELLOW = pv_json.fromJson(SavedTeam.class, mv_prefs.getString(KEY_SAVE_TEAM_YELLOW));
		SavedGame.HORSE_YELLOW_1 = pv_json.fromJson(SavedHorse.class, mv_prefs.getString(KEY_SAVE_HORSE_YELLOW_1));
		SavedGame.HORSE_YELLOW_2 = pv_json.fromJson(SavedHorse.class, mv_prefs.getString(KEY_SAVE_HORSE_YELLOW_2));
		SavedGame.HORSE_YELLOW_3 = pv_json.fromJson(SavedHorse.class, mv_prefs.getString(KEY_SAVE_HORSE_YELLOW_3));
		SavedGame.HORSE_YELLOW_4 = pv_json.fromJson(SavedHorse.class, mv_prefs.getString(KEY_SAVE_HORSE_YELLOW_4));
		SavedGame.TEAM_GREEN = pv_json.fromJson(SavedTeam.class, mv_prefs.getString(KEY_SAVE_TEAM_GREEN));
		SavedGame.HORSE_GREEN_1 = pv_json.fromJson(SavedHorse.class, mv_prefs.getString(KEY_SAVE_HORSE_GREEN_1));
		SavedGame.HORSE_GREEN_2 = pv_json.fromJson(SavedHorse.class, mv_prefs.getString(KEY_SAVE_HORSE_GREEN_2));
		SavedGame.HORSE_GREEN_3 = pv_json.fromJson(SavedHorse.class, mv_prefs.getString(KEY_SAVE_HORSE_GREEN_3));
		SavedGame.HORSE_GREEN_4 = pv_json.fromJson(SavedHorse.class, mv_prefs.getString(KEY_SAVE_HORSE_GREEN_4));
	}

}
