/*
 * Covers the three setup screens. The first test checks that Back on setup 1 returns to the menu
 * and that its choices reach GameConfig. The second checks that after going back and returning,
 * each human gets a different colour and a taken one cannot be picked again. The third checks that
 * rule options reach the preferences as soon as they are ticked, that OK starts the match, and
 * that the screens left behind deleted their shader programs.
 */
package com.rennorio.cocangua.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.rennorio.cocangua.GameHarness;
import com.rennorio.cocangua.game.GameController;
import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.cocangua.utils.GameEnums.GameState;
import com.rennorio.cocangua.utils.GameEnums.TeamColor;
import com.rennorio.cocangua.utils.GamePreferences;
import org.junit.jupiter.api.Test;
import org.mockito.Mockito;
import org.mockito.invocation.Invocation;

/** The three setup screens. */
class SetupScreensTest {

    @Test
    void setup1ChoosesPlayersComputersAndDiceAndBackReturnsToTheMenu() {
        GameHarness h = Steps.newRun();
        Steps.menuToSetup(h);

        h.back();
        h.framesUntil(MenuScreen.class);
        Steps.menuToSetup(h);

        // Two humans, one computer and one die, then on to the colour screen.
        Steps.tapCentred(h, "btn_player_2");
        Steps.tapCentred(h, "btn_com_1");
        Steps.tapCentred(h, "btn_dice_1");
        Steps.tapCentred(h, "btn_ok");
        h.framesUntil(Select2Screen.class);
        assertEquals(2, GameConfig.NUM_PLAYER);
        assertEquals(1, GameConfig.NUM_COMPUTER);
        assertEquals(1, GameConfig.NUM_DICE);
    }

    @Test
    void setup2GivesEachHumanTheirOwnColourEvenAfterGoingBack() {
        GameHarness h = Steps.newRun();
        Steps.menuToSetup(h);
        Steps.tapCentred(h, "btn_player_2"); // 2 humans, 2 computers
        Steps.tapCentred(h, "btn_ok");
        h.framesUntil(Select2Screen.class);

        // player 1 picks blue, then the player goes back to the first setup screen
        h.frames(1);
        Steps.tapCentred(h, "btn_b");
        Steps.tapCentred(h, "btn_ok");
        // The frames let the colour screen move on to the next player before Back.
        h.frames(4);
        h.back();
        h.framesUntil(Select1Screen.class);

        // second visit: player 1 keeps the highlighted red; player 2 cannot take red by its board
        // corner (-150, 206, 116 wide), and picks yellow
        Steps.tapCentred(h, "btn_player_2");
        Steps.tapCentred(h, "btn_ok");
        h.framesUntil(Select2Screen.class);
        h.frames(1);
        Steps.tapCentred(h, "btn_ok");
        h.frames(4);
        // The centre of red's corner: x = -150 + 116 / 2 = -92 and y = 206 + 58 = 264.
        h.tapCentred(-92, 264);
        // P2_COLOR is still blue, so the tap on red changed nothing.
        assertEquals(TeamColor.BLUE, GameConfig.P2_COLOR, "red is player 1's");
        Steps.tapCentred(h, "btn_y");
        Steps.tapCentred(h, "btn_ok");
        h.framesUntil(Select3Screen.class);
        assertEquals(TeamColor.RED, GameConfig.P1_COLOR, "player 1 accepted the highlighted red");
        assertEquals(TeamColor.YELLOW, GameConfig.P2_COLOR);

        Steps.tapCentred(h, "btn_ok");
        h.framesUntil(GameScreen.class);
        GameController c = Steps.controller(h);
        // Only the two chosen colours are played by humans; the other two go to the computers.
        assertTrue(c.getTeam("RED").isPlayer());
        assertTrue(c.getTeam("YELLOW").isPlayer());
        assertFalse(c.getTeam("BLUE").isPlayer());
        assertFalse(c.getTeam("GREEN").isPlayer());
    }

    @Test
    void setup3KeepsTheRuleOptionsInPreferencesAndOkStartsTheMatch() {
        GameHarness h = Steps.newRun();
        Steps.menuToSetup(h);
        Steps.setupToRules(h);

        Steps.tapCentred(h, "cb_turnBonus1");
        Steps.tapCentred(h, "cb_respectUpPosition");
        Steps.tapCentred(h, "cb_oneMoveAtFinish");
        // These are read straight from the preferences before OK, so each tick is stored as soon
        // as it is tapped.
        assertTrue(h.prefs().getBoolean("turn_bonus1"));
        assertFalse(h.prefs().getBoolean("turn_bonus2"));
        assertTrue(h.prefs().getBoolean("respect_up_position"));
        assertTrue(h.prefs().getBoolean("one_move_at_finish"));

        Steps.tapCentred(h, "btn_ok");
        h.framesUntil(GameScreen.class);
        GameController c = Steps.controller(h);
        assertEquals(GameState.START, c.getGameState());

        // Loading, menu, the three setups and loading again were each left: once the frame is
        // over, only the match's batch still holds its shader program.
        h.frames(1);
        // Each glCreateProgram counts +1 and each glDeleteProgram -1 on the mocked GL. If every
        // screen left deletes what it created, the net count is the match's single program.
        int programs = 0;
        for (Invocation call : Mockito.mockingDetails(Gdx.gl).getInvocations()) {
            String name = call.getMethod().getName();
            programs += name.equals("glCreateProgram") ? 1 : name.equals("glDeleteProgram") ? -1 : 0;
        }
        assertEquals(1, programs);
        assertTrue(GamePreferences.mv_bonusTurn1);
        // The 1 and 6 pair is a bonus pair only when turn bonus 2 is on, and that option was left
        // off here.
        assertFalse(GameConfig.DICE_X2_PAIR.contains(new Vector2(1, 6)), "bonus turn 2 (pair 1 & 6) is off");
    }
}
