package com.rennorio.cocangua.save;

import static com.rennorio.cocangua.game.TurnAndKickTest.players;
import static com.rennorio.cocangua.game.TurnAndKickTest.rules;
import static com.rennorio.cocangua.utils.GameEnums.TeamColor.BLUE;
import static com.rennorio.cocangua.utils.GameEnums.TeamColor.GREEN;
import static com.rennorio.cocangua.utils.GameEnums.TeamColor.RED;
import static com.rennorio.cocangua.utils.GameEnums.TeamColor.YELLOW;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rennorio.cocangua.GameHarness;
import com.rennorio.cocangua.game.GameController;
import com.rennorio.cocangua.game.TurnAndKickTest;
import com.rennorio.cocangua.game.TurnAndKickTest.Match;
import com.rennorio.cocangua.objects.Horse;
import com.rennorio.cocangua.objects.Team;
import com.rennorio.cocangua.screens.LoadingScreen;
import com.rennorio.cocangua.screens.MenuScreen;
import com.rennorio.cocangua.screens.Select1Screen;
import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.cocangua.utils.GameEnums.GameState;
import com.rennorio.cocangua.utils.GameEnums.TeamColor;
import com.rennorio.cocangua.utils.GamePreferences;
import java.util.Arrays;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * GameController.saveGame(false) writes the match to the preferences file; a new run reads it
 * (GamePreferences.load, loadSavedGame, as LoadingScreen does) and a GameController built with
 * RESUME_GAME resumes it.
 */
class SaveResumeTest {
    private final GameHarness harness = TurnAndKickTest.startedHarness();

    /** Everything a player sees of the board, as text, so a difference shows in the message. */
    private static String board(GameController c) {
        StringBuilder s = new StringBuilder("turn ").append(c.getCurrentTeam().getTeamName());
        for (TeamColor color : TeamColor.values()) {
            Team t = c.getTeam(color.name());
            if (t == null) {
                continue;
            }
            s.append("\n").append(color).append(t.isPlayer() ? " human" : " computer").append(" home ")
                    .append(t.getNumHorseAtHome()).append(" finished ").append(t.getNumHorseAtFinish()).append(" lane ")
                    .append(Arrays.toString(t.getTeamTrackOnFinish()));
            for (int i = 1; i <= 4; i++) {
                Horse h = t.getHorse(i);
                s.append(" | ").append(i).append(h.isAtHome() ? " home " : h.isAtFinish() ? " finish " : " road ")
                        .append(h.getCurrentIndexOnBoard()).append(" at ").append(h.getX()).append(',').append(h.getY());
            }
        }
        return s.append("\nroad ").append(Arrays.toString(c.getHorsesTrackOnRoad())).toString();
    }

    private static String faces(GameController c) {
        return GameConfig.NUM_DICE == 1 ? "" + c.getCurrentDice().getDiceUpNumber()
                : c.getDice1().getDiceUpNumber() + "-" + c.getDice2().getDiceUpNumber();
    }

    /**
     * A new run on the same preferences file: GameConfig back to its start values, preferences and
     * the saved game read again, rules set as the player had them.
     */
    private void newRunLoadsTheSave(boolean bonusTurn1, boolean bonusTurn2, boolean respectUp, boolean oneMoveAtFinish) {
        harness.install();
        GamePreferences.load();
        rules(bonusTurn1, bonusTurn2, respectUp, oneMoveAtFinish);
        GameConfig.NUM_PLAYER = 1;
        GameConfig.NUM_COMPUTER = 3;
        GameConfig.NUM_DICE = 2;
        GameConfig.P1_COLOR = RED;
        GameConfig.P2_COLOR = null;
        GameConfig.P3_COLOR = null;
        GameConfig.P4_COLOR = null;
        GameConfig.CAN_RESUME = true;
        GamePreferences.loadSavedGame();
        assertTrue(GameConfig.CAN_RESUME, "the save is accepted");
        GameConfig.RESUME_GAME = true;
    }

    /** RED human has three movable horses for a 3 (or 1-2); GREEN human has none, so RED waits to pick one. */
    private Match redChoosing(int numDice) {
        rules(false, true, true, false);
        GamePreferences.mv_auto_horse = false;
        players(numDice, RED, GREEN);
        Match m = new Match(harness);
        m.road(RED, 1, 5);
        m.road(RED, 2, 20);
        m.finish(RED, 3, 57); // position 2
        m.road(GREEN, 1, 26); // stops short of its last road square 27
        m.faces = t -> new int[] {numDice == 1 ? 3 : 1, 2};
        m.start();
        m.until(() -> m.c.getGameState() == GameState.SELECT_HORSE, 600);
        return m;
    }

    @ParameterizedTest(name = "{0} dice")
    @ValueSource(ints = {1, 2})
    void boardTurnDiceAndChoiceComeBackAsSaved(int numDice) {
        Match m = redChoosing(numDice);
        String before = board(m.c);
        String rolled = faces(m.c);
        m.c.saveGame(false);

        newRunLoadsTheSave(false, true, true, false);
        GamePreferences.mv_auto_horse = false;
        m.open();
        assertEquals(numDice, GameConfig.NUM_DICE);
        assertEquals(before, board(m.c));
        assertEquals(rolled, faces(m.c));
        assertEquals(GameState.SELECT_HORSE, m.c.getGameState());
        assertEquals(3, m.c.getHandCursors().size(), "one cursor per movable horse");
    }

    /** Saved as the reaper comes down, or while the kicked horse fades in at home. */
    @ParameterizedTest
    @EnumSource(value = GameState.class, names = {"REAPER_FLY_DOWN", "AFTER_REAPER_FLY_UP"})
    void saveDuringAKickStoresTheBoardAfterTheKick(GameState savedIn) {
        rules(true, false, false, false);
        players(1, RED, GREEN);
        Match m = new Match(harness);
        m.road(RED, 1, 23);
        m.road(GREEN, 1, 26);
        m.faces = t -> new int[] {3};
        m.start();
        m.until(() -> m.c.getGameState() == savedIn, 600);
        m.c.saveGame(false);

        newRunLoadsTheSave(true, false, false, false);
        m.open();
        Horse kicker = m.horse(RED, 1);
        assertTrue(kicker.isOnRoad());
        assertEquals(26, kicker.getCurrentIndexOnBoard());
        assertTrue(m.horse(GREEN, 1).isAtHome());
        assertEquals(1f, m.horse(GREEN, 1).getColor().a, "the kicked horse shows in full");
        assertEquals(4, m.team(GREEN).getNumHorseAtHome());
        assertEquals("RED1", m.c.getHorsesTrackOnRoad()[26]);
        assertEquals("", m.c.getHorsesTrackOnRoad()[23]);
        assertEquals("GREEN", m.c.getCurrentTeam().getTeamName(), "the kick was a 3: the turn passes");
    }

    /** The quit's save falls in the frame where a horse would leave home: the match is left once. */
    @Test
    void quitSavedAsAHorseLeavesHomeGoesToTheMenuOnce() {
        rules(true, false, false, false);
        players(1, RED, GREEN);
        Match m = new Match(harness);
        m.faces = t -> new int[] {6};
        m.start();
        m.until(() -> m.c.getGameState() == GameState.AUTO_HORSE, 600); // its 500 ms wait begins
        m.c.initDialogQuit();
        harness.delta = 0.001f;
        harness.tapBoard(331, 220); // the quit dialog's OK, at 247,188 and 169x64 for width 480
        harness.delta = 0.45f; // the quit delay ends, no horse is chosen yet
        harness.frames(1);
        harness.delta = 0.1f; // the save; the horse's wait ends in the same frame
        harness.frames(1);
        assertInstanceOf(LoadingScreen.class, harness.screen());
        harness.framesUntil(MenuScreen.class);
        assertTrue(GameConfig.CAN_RESUME);
    }

    /** A save taken while the winning horse moves resumes to the victory, not to the next turn. */
    @Test
    void saveDuringTheWinningMoveStillWinsAfterResume() {
        rules(true, false, false, false);
        players(1, RED, GREEN);
        Match m = new Match(harness);
        m.finish(RED, 1, 56); // position 1; a 3 takes it to position 3
        for (int i = 2; i <= 4; i++) {
            m.finish(RED, i, 57 + i); // positions 4..6
        }
        m.faces = t -> new int[] {3};
        m.start();
        m.until(() -> m.c.getGameState() == GameState.HORSE_MOVE, 600);
        m.c.saveGame(false);

        newRunLoadsTheSave(true, false, false, false);
        m.open();
        assertTrue(m.team(RED).checkAllFinished(), "resumed with RED on finish positions 3-6");
        m.until(() -> m.c.getGameState() == GameState.GAME_OVER, 800);
        assertEquals("RED", m.c.getCurrentTeam().getTeamName());
    }

    /**
     * Select1Screen's constructor sets NUM_DICE = 2, and Back from it skips loadSavedGame, so the
     * resumed controller must take the saved count.
     */
    @Test
    void resumeAfterOpeningTheNewGameSetupKeepsTheSavedDiceCount() {
        Match m = redChoosing(1);
        m.c.saveGame(false);

        newRunLoadsTheSave(false, true, true, false);
        GamePreferences.mv_auto_horse = false;
        new Select1Screen(harness.game); // opened, then left with Back
        GameConfig.RESUME_GAME = true;
        m.open();
        assertEquals(1, GameConfig.NUM_DICE);
        assertEquals(3, m.c.getCurrentDice().getDiceUpNumber());
    }

    /**
     * "Continue" after a resumed match (LoadingScreen 4: a new GameController from GameConfig) has
     * the resumed match's human teams, not the colours the new run started with.
     */
    @Test
    void newMatchAfterAResumedOneHasTheSameHumanTeams() {
        rules(true, false, false, false);
        players(1, BLUE, YELLOW);
        Match m = new Match(harness).start();
        m.c.saveGame(false);

        newRunLoadsTheSave(true, false, false, false);
        m.open();
        assertTrue(m.team(BLUE).isPlayer() && m.team(YELLOW).isPlayer(), "the resumed match");

        GameConfig.RESUME_GAME = false;
        GameController next = assertDoesNotThrow(harness::controller, "continue after the resumed match");
        assertTrue(next.getTeam("BLUE") != null && next.getTeam("BLUE").isPlayer(), "BLUE human");
        assertTrue(next.getTeam("YELLOW") != null && next.getTeam("YELLOW").isPlayer(), "YELLOW human");
    }
}
