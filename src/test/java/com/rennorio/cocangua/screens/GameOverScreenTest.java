/*
 * Drives the game over screen through the shared Steps helpers. toGameOver sets up one human and
 * three computers, turns on DEBUG_MODE so the match starts on the program's near-finished board,
 * plays until blue wins and waits for GameOverScreen. closeFullAd then clears the full ad if the
 * screen shows it, so later taps reach the result's buttons. Each test starts there and checks
 * where Continue, the back button and the Back key lead.
 */
package com.rennorio.cocangua.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rennorio.cocangua.GameHarness;
import com.rennorio.cocangua.game.GameController;
import com.rennorio.cocangua.objects.Dialog;
import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.cocangua.utils.GameEnums.GameState;
import com.rennorio.cocangua.utils.GameEnums.TeamColor;
import org.junit.jupiter.api.Test;

/** The game over screen. The matches end from the program's own near-finished board. */
class GameOverScreenTest {

    @Test
    void continuePlaysAgainWithTheSameSetupAndTheBackButtonGoesToTheMenu() {
        GameHarness h = toGameOver();
        // Blue is a computer team, so the human did not win.
        assertEquals("BLUE", GameConfig.TEAM_WINNER);
        assertFalse(GameConfig.IS_PLAYER_WINNER);

        Steps.tapCentred(h, "btn_continue");
        h.framesUntil(GameScreen.class);
        GameController c = Steps.controller(h);
        assertEquals(GameState.START, c.getGameState());
        // Continue starts a fresh match with the previous counts, opening on the team list.
        assertEquals(Dialog.DIALOG_TEAM_LIST, c.getDialog().mv_type);
        assertEquals(1, GameConfig.NUM_PLAYER);
        assertEquals(3, GameConfig.NUM_COMPUTER);
        assertEquals(2, GameConfig.NUM_DICE);
        assertTrue(c.getTeam("RED").isPlayer());

        // DEBUG_MODE is still set, so the second match also starts on the near-finished board and
        // blue wins again.
        GameScreenTest.playToGameOver(h);
        h.framesUntil(GameOverScreen.class);
        closeFullAd(h);
        Steps.tapCentred(h, "btn_back");
        h.framesUntil(MenuScreen.class);
        // Had the finished match stayed resumable, Play would open the resume offer instead of
        // going straight to setup.
        assertFalse(GameConfig.CAN_RESUME, "a finished match is not offered to continue");
        Steps.menuToSetup(h);
    }

    @Test
    void backKeyGoesToTheMenu() {
        GameHarness h = toGameOver();
        h.back();
        h.framesUntil(MenuScreen.class);
        h.frames(2);
        Steps.menuToSetup(h);
    }

    /** Setup 1 human (red) + 3 computers, the near-finished board, to the game over screen. */
    private static GameHarness toGameOver() {
        GameHarness h = Steps.newRun();
        // Set before setupToMatch, so the match it starts gets the near-finished board.
        GameConfig.DEBUG_MODE = true;
        Steps.menuToSetup(h);
        Steps.setupToMatch(h);
        assertEquals(TeamColor.RED, GameConfig.P1_COLOR);
        GameScreenTest.playToGameOver(h);
        h.framesUntil(GameOverScreen.class);
        closeFullAd(h);
        return h;
    }

    /** The in-house full ad may open over the result; its close button takes it away. */
    private static void closeFullAd(GameHarness h) {
        // One frame lets the screen decide whether to open the ad before its flag is read.
        h.frames(1);
        if (Steps.<Boolean>field(h.screen(), "mv_showFullAd")) {
            Steps.tapCentred(h, "btn_close");
            assertFalse(Steps.<Boolean>field(h.screen(), "mv_showFullAd"));
        }
    }
}
