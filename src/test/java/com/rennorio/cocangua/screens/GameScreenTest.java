package com.rennorio.cocangua.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rennorio.cocangua.GameHarness;
import com.rennorio.cocangua.game.GameController;
import com.rennorio.cocangua.objects.Dialog;
import com.rennorio.cocangua.objects.Horse;
import com.rennorio.cocangua.objects.Team;
import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.cocangua.utils.GameEnums.GameState;
import com.rennorio.cocangua.utils.GamePreferences;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.jupiter.api.Test;

/** The match, its toolbar and dialogs, save and resume. */
class GameScreenTest {
    private static final String[] COLOURS = {"RED", "BLUE", "YELLOW", "GREEN"};

    @Test
    void matchShowsTheTeamsThenHumansRollAndChooseByTapAndComputersChooseThemselves() {
        GameHarness h = Steps.newRun();
        h.delta = 0.1f;
        Steps.menuToSetup(h);
        GameController c = Steps.setupToMatch(h);

        assertEquals(GameState.START, c.getGameState());
        assertEquals(Dialog.DIALOG_TEAM_LIST, c.getDialog().mv_type);
        assertTrue(c.getTeam("RED").isPlayer());
        for (String computer : new String[] {"BLUE", "YELLOW", "GREEN"}) {
            assertFalse(c.getTeam(computer).isPlayer(), computer);
        }

        // the human rolls by a tap on the die
        Steps.playUntil(h, g -> Steps.humanWaits(g, GameState.SELECT_DICE), 3000);
        Steps.tapSprite(h, c.getDice1());
        assertEquals(GameState.DICE_ROLL, c.getGameState());

        // a computer team chooses its horse itself
        Steps.playUntil(h, g -> g.getGameState() == GameState.AUTO_HORSE && !g.getCurrentTeam().isPlayer(), 3000);
        Team computer = c.getCurrentTeam();
        Steps.playUntil(h, g -> g.getGameState() != GameState.AUTO_HORSE, 100);
        assertSame(computer, c.getCurrentHorse().getTeam());

        // the human chooses by a tap on a highlighted horse
        Steps.playUntil(h, g -> Steps.humanWaits(g, GameState.SELECT_HORSE), 20000);
        assertFalse(c.getHighlightPositions().isEmpty());
        Horse chosen = c.getHandCursors().get(0).getHorseOwner();
        boolean wasHome = chosen.isAtHome();
        int wasAt = chosen.getCurrentIndexOnBoard();
        Steps.tapSprite(h, chosen);
        assertNotEquals(GameState.SELECT_HORSE, c.getGameState());
        assertSame(chosen, c.getCurrentHorse());
        // the move is over (a kick included) when the next roll is set up
        Steps.playUntil(h, g -> g.getGameState() == GameState.SELECT_DICE || g.getGameState() == GameState.DICE_ROLL, 500);
        assertTrue(wasHome ? !chosen.isAtHome() : chosen.getCurrentIndexOnBoard() != wasAt, "the chosen horse moved");
    }

    @Test
    void matchEndsWhenATeamHasAllFourHorsesHome() {
        GameHarness h = Steps.newRun();
        GameConfig.DEBUG_MODE = true; // the program's own near-finished board: blue, a computer, to move
        Steps.menuToSetup(h);
        Steps.setupToMatch(h);

        GameController c = playToGameOver(h);
        assertEquals("BLUE", c.getCurrentTeam().getTeamName());
        assertTrue(c.getCurrentTeam().checkAllFinished());
        h.framesUntil(GameOverScreen.class);
        assertEquals("BLUE", GameConfig.TEAM_WINNER);
        assertFalse(GameConfig.IS_PLAYER_WINNER);
    }

    /** Plays the match on screen until GAME_OVER; a tap then skips the fireworks. */
    static GameController playToGameOver(GameHarness h) {
        GameController c = Steps.controller(h);
        Steps.playUntil(h, g -> g.getGameState() == GameState.GAME_OVER, 3000);
        h.tapBoard(240, 300);
        return c;
    }

    @Test
    void toolbarAndDialogsWorkAndBackOpensQuit() {
        GameHarness h = Steps.newRun(); // tips are on in a first run
        h.delta = 0.1f;
        Steps.menuToSetup(h);
        GameController c = Steps.setupToMatch(h);
        Dialog d = c.getDialog();

        // the three help dialogs come up as the first human turn goes on
        Set<Integer> seen = new HashSet<>();
        Steps.playUntil(h, g -> {
            seen.add(g.getDialog().mv_type);
            return seen.contains(Dialog.DIALOG_HELP_HANDCURSOR) && Steps.humanWaits(g, GameState.SELECT_DICE);
        }, 20000);
        assertTrue(seen.containsAll(List.of(Dialog.DIALOG_HELP_DICE, Dialog.DIALOG_HELP_AUTO, Dialog.DIALOG_HELP_HANDCURSOR)), "" + seen);

        // quit, then cancel; Back, then cancel
        tap(h, "btn_quit");
        assertEquals(Dialog.DIALOG_QUIT, d.mv_type);
        Steps.tapBoard(h, d.btn_cancel);
        h.frames(3);
        assertFalse(d.isShowing());
        h.back();
        assertEquals(Dialog.DIALOG_QUIT, d.mv_type, "Back opens the quit dialog");
        Steps.tapBoard(h, d.btn_cancel);
        h.frames(3);
        assertFalse(d.isShowing());

        // a help dialog that comes up over the open quit dialog leaves Back working once closed
        h.back();
        d.initDialog(Dialog.DIALOG_HELP_AUTO);
        Steps.tapBoard(h, d.btn_ok);
        h.frames(3);
        h.back();
        assertEquals(Dialog.DIALOG_QUIT, d.mv_type, "Back after a help dialog replaced quit");
        Steps.tapBoard(h, d.btn_cancel);
        h.frames(3);
        assertEquals(GameState.SELECT_DICE, c.getGameState());

        // settings: the ticks show the preferences; tips and speed x2 change them
        tap(h, "btn_setting");
        assertEquals(Dialog.DIALOG_SETTING, d.mv_type);
        assertEquals(prefs(), ticks(d));
        boolean tip = GamePreferences.mv_tip;
        Steps.tapBoard(h, d.cb_tip);
        Steps.tapBoard(h, d.cb_speed2x);
        assertEquals(!tip, GamePreferences.mv_tip);
        assertTrue(GamePreferences.mv_speed2x);
        assertEquals(2, GameConfig.SPEED);
        Steps.tapBoard(h, d.btn_ok);
        h.frames(3);
        assertFalse(d.isShowing());

        // trophy: the statistics dialog
        tap(h, "btn_trophy");
        assertEquals(Dialog.DIALOG_TROPHY, d.mv_type);
        Steps.tapBoard(h, d.btn_ok);
        h.frames(3);
        assertFalse(d.isShowing());

        // sound, auto dice, auto horse
        tap(h, "btn_sound");
        assertFalse(GamePreferences.mv_sound);
        assertEquals(0f, GameConfig.VOLUME);
        tap(h, "btn_auto_dice");
        tap(h, "btn_auto_horse");
        assertTrue(GamePreferences.mv_auto_dice);
        assertTrue(GamePreferences.mv_auto_horse);

        // the human team now plays itself: two more human turns with no tap
        Steps.tapSprite(h, c.getDice1());
        int[] humanRolls = {0};
        GameState[] last = {c.getGameState()};
        Steps.playUntil(h, g -> {
            assertFalse(Steps.humanWaits(g, GameState.SELECT_DICE), "auto dice rolls for the human");
            if (g.getGameState() == GameState.DICE_ROLL && last[0] != GameState.DICE_ROLL && g.getCurrentTeam().isPlayer()) {
                humanRolls[0]++;
            }
            last[0] = g.getGameState();
            return humanRolls[0] >= 2 && g.getGameState() == GameState.DICE_ROLL && !g.getCurrentTeam().isPlayer();
        }, 20000);

        // settings again, while a computer rolls: the ticks follow the toolbar's changes
        tap(h, "btn_setting");
        assertEquals(prefs(), ticks(d), "settings ticks (sound, auto dice, auto horse, tips, speed x2)");
        Steps.tapBoard(h, d.btn_ok);
        h.frames(3);

        // quit, OK: the match is saved and the menu shows
        tap(h, "btn_quit");
        Steps.tapBoard(h, d.btn_ok);
        h.framesUntil(MenuScreen.class);
        assertTrue(GameConfig.CAN_RESUME);
    }

    @Test
    void quittingMidMatchSavesItAndContinueResumesItWhereItWas() {
        GameHarness h = Steps.newRun();
        h.delta = 0.1f;
        Steps.menuToSetup(h);
        Steps.tapCentred(h, "btn_dice_1"); // one die: the computers choose through AI
        GameController c = Steps.setupToMatch(h);
        Steps.playUntil(h, g -> Steps.humanWaits(g, GameState.SELECT_DICE) && !g.getHorsesOnRoadArray().isEmpty(), 20000);
        List<String> board = board(c);
        String team = c.getCurrentTeam().getTeamName();

        h.back();
        Steps.tapBoard(h, c.getDialog().btn_ok);
        h.framesUntil(MenuScreen.class);

        Steps.tapCentred(h, "btn_play");
        Dialog offer = Steps.field(h.screen(), "mv_dialog");
        assertEquals(Dialog.DIALOG_RESUME, offer.mv_type);
        Steps.tapCentred(h, offer.btn_resume);
        h.framesUntil(GameScreen.class);

        GameController resumed = Steps.controller(h);
        assertEquals(1, GameConfig.NUM_DICE);
        assertEquals(GameState.SELECT_DICE, resumed.getGameState());
        assertEquals(team, resumed.getCurrentTeam().getTeamName());
        assertEquals(board, board(resumed));

        // and the match goes on
        Steps.tapSprite(h, resumed.getCurrentDice());
        assertEquals(GameState.DICE_ROLL, resumed.getGameState());
        Steps.playUntil(h, g -> g.getGameState() == GameState.DICE_ROLL && !g.getCurrentTeam().getTeamName().equals(team), 3000);
    }

    private static void tap(GameHarness h, String toolbarButton) {
        Steps.tapBoard(h, Steps.field(Steps.controller(h), toolbarButton));
    }

    private static List<Boolean> prefs() {
        return List.of(GamePreferences.mv_sound, GamePreferences.mv_auto_dice, GamePreferences.mv_auto_horse,
                GamePreferences.mv_tip, GamePreferences.mv_speed2x);
    }

    private static List<Boolean> ticks(Dialog d) {
        return List.of(d.cb_sound.isPressed(), d.cb_auto_dice.isPressed(), d.cb_auto_horse.isPressed(),
                d.cb_tip.isPressed(), d.cb_speed2x.isPressed());
    }

    /** Where every horse stands: team, horse, home / road / finish, index. */
    private static List<String> board(GameController c) {
        List<String> board = new ArrayList<>();
        for (String colour : COLOURS) {
            Team team = c.getTeam(colour);
            for (int i = 1; team != null && i <= 4; i++) {
                Horse horse = team.getHorse(i);
                String place = horse.isAtHome() ? "home"
                        : (horse.isAtFinish() ? "finish " : "road ") + horse.getCurrentIndexOnBoard();
                board.add(colour + i + " " + place);
            }
        }
        return board;
    }
}
