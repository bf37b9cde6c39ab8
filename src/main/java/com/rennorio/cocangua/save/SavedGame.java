/*
 * Static holder for one snapshot of a match: game flags and counters, the current team name, the
 * game state, three dice slots, and a team plus four horses for each of the four colors. Every
 * field is static, so there is a single saved game per process, and each starts as null, zero or
 * false until assigned.
 */
package com.rennorio.cocangua.save;

import com.rennorio.cocangua.utils.GameEnums;

public class SavedGame {

    //Game
    public static boolean INIT_DELAY;
    public static boolean INIT_DIALOG_QUIT;
    public static boolean IS_KICKED_HORSE;
    public static int NUM_PLAYER;
    public static int NUM_COMPUTER;
    public static int NUM_DICE;
    /**
     * The current team is kept as a name, not as a team object.
     */
    public static String CURRENT_TEAM;
    public static GameEnums.GameState GAME_STATE;
    public static boolean SHOW_DIALOG_HELP_AUTO;
    public static boolean SHOW_DIALOG_HELP_HANDCURSOR;

    public static SavedDice DICE1;
    public static SavedDice DICE2;
    public static SavedDice DICE;

    //Red
    public static SavedTeam TEAM_RED;
    public static SavedHorse HORSE_RED_1;
    public static SavedHorse HORSE_RED_2;
    public static SavedHorse HORSE_RED_3;
    public static SavedHorse HORSE_RED_4;

    //Green
    public static SavedTeam TEAM_GREEN;
    public static SavedHorse HORSE_GREEN_1;
    public static SavedHorse HORSE_GREEN_2;
    public static SavedHorse HORSE_GREEN_3;
    public static SavedHorse HORSE_GREEN_4;

    //Blue
    public static SavedTeam TEAM_BLUE;
    public static SavedHorse HORSE_BLUE_1;
    public static SavedHorse HORSE_BLUE_2;
    public static SavedHorse HORSE_BLUE_3;
    public static SavedHorse HORSE_BLUE_4;

    //Yellow
    public static SavedTeam TEAM_YELLOW;
    public static SavedHorse HORSE_YELLOW_1;
    public static SavedHorse HORSE_YELLOW_2;
    public static SavedHorse HORSE_YELLOW_3;
    public static SavedHorse HORSE_YELLOW_4;

}
