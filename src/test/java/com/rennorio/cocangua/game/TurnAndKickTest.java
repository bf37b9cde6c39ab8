package com.rennorio.cocangua.game;

import static com.rennorio.cocangua.utils.GameEnums.TeamColor.BLUE;
import static com.rennorio.cocangua.utils.GameEnums.TeamColor.GREEN;
import static com.rennorio.cocangua.utils.GameEnums.TeamColor.RED;
import static com.rennorio.cocangua.utils.GameEnums.TeamColor.YELLOW;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rennorio.cocangua.GameHarness;
import com.rennorio.cocangua.objects.Horse;
import com.rennorio.cocangua.objects.Team;
import com.rennorio.cocangua.screens.GameScreen;
import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.cocangua.utils.GameEnums.GameState;
import com.rennorio.cocangua.utils.GameEnums.HorseState;
import com.rennorio.cocangua.utils.GameEnums.TeamColor;
import com.rennorio.cocangua.utils.GamePreferences;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Turn change, bonus turns, kicks and the finish, played through GameController.update on a
 * GameScreen. Every team is human, with auto dice and auto horse on, so a roll with one movable
 * horse plays itself. Which team starts is random, so each board is built for either order.
 */
public class TurnAndKickTest {
    private static GameHarness harness;

    @BeforeAll
    static void startGame() {
        harness = startedHarness();
    }

    /** A harness whose game reached the menu. */
    public static GameHarness startedHarness() {
        GameHarness h = new GameHarness();
        h.start();
        return h;
    }

    /**
     * A match on a GameScreen, run frame by frame. While the dice roll, their final faces (read by
     * checkHorseMove when the roll ends) are set to faces(current team).
     */
    public static final class Match {
        public final GameHarness harness;
        public GameController c;
        public Function<Team, int[]> faces = t -> new int[] {3, 4};

        public Match(GameHarness harness) {
            this.harness = harness;
            harness.controller(); // loads the game pack and sounds as LoadingScreen does
            open();
        }

        /** A new GameScreen built from GameConfig: a new match, or a resumed one. */
        public void open() {
            GameScreen screen = new GameScreen(harness.game);
            harness.game.setScreen(screen);
            harness.game.resize(GameHarness.WIDTH, GameHarness.HEIGHT);
            c = harness.controllerOf(screen);
        }

        /** OK on the team list (its button is at 155, 82 for width 480), then the first roll. */
        public Match start() {
            harness.tapBoard(170, 95);
            until(() -> c.getGameState() != GameState.START, 20);
            return this;
        }

        public void until(BooleanSupplier done, int maxFrames) {
            for (int i = 0; i < maxFrames && !done.getAsBoolean(); i++) {
                if (c.getGameState() == GameState.DICE_ROLL) {
                    int[] f = faces.apply(c.getCurrentTeam());
                    if (GameConfig.NUM_DICE == 1) {
                        c.getCurrentDice().mv_textureRegionArray[20] = f[0];
                    } else {
                        c.getDice1().mv_textureRegionArray[20] = f[0];
                        c.getDice2().mv_textureRegionArray[20] = f[1];
                    }
                }
                harness.frames(1);
            }
            assertTrue(done.getAsBoolean(), "not reached after " + maxFrames + " frames: state " + c.getGameState()
                    + ", team " + c.getCurrentTeam().getTeamName());
        }

        public Horse horse(TeamColor team, int i) {
            return c.getHorse(team, i);
        }

        public Horse road(TeamColor team, int i, int index) {
            return GameHarness.road(c, team, i, index);
        }

        public Horse finish(TeamColor team, int i, int index) {
            return GameHarness.finish(c, team, i, index);
        }

        public Team team(TeamColor color) {
            return c.getTeam(color.name());
        }
    }

    /** The rule options; tips off, sound off, auto dice and auto horse on, so turns play themselves. */
    public static void rules(boolean bonusTurn1, boolean bonusTurn2, boolean respectUp, boolean oneMoveAtFinish) {
        GameHarness.rules(bonusTurn1, bonusTurn2, respectUp, oneMoveAtFinish);
        GamePreferences.mv_tip = false;
        GamePreferences.mv_auto_dice = true;
        GamePreferences.mv_auto_horse = true;
        GamePreferences.mv_sound = false;
    }

    /** A new match (not resumed) of human teams, in the order P1, P2... */
    public static void players(int numDice, TeamColor... humans) {
        GameConfig.NUM_DICE = numDice;
        GameConfig.NUM_PLAYER = humans.length;
        GameConfig.NUM_COMPUTER = 0;
        GameConfig.P1_COLOR = humans[0];
        GameConfig.P2_COLOR = humans.length > 1 ? humans[1] : null;
        GameConfig.P3_COLOR = humans.length > 2 ? humans[2] : null;
        GameConfig.P4_COLOR = humans.length > 3 ? humans[3] : null;
        GameConfig.RESUME_GAME = false;
        GameConfig.DEBUG_MODE = false;
    }

    @Test
    void turnPassesRedYellowGreenBlueWhenTheRollMovesNothing() {
        rules(true, false, false, false);
        players(1, RED, BLUE, YELLOW, GREEN);
        Match m = new Match(harness).start(); // a 3 leaves nobody home
        List<String> order = new ArrayList<>();
        m.until(() -> {
            String team = m.c.getCurrentTeam().getTeamName();
            if (order.isEmpty() || !order.get(order.size() - 1).equals(team)) {
                order.add(team);
            }
            return order.size() == 6;
        }, 2000);

        Map<String, String> next = Map.of("RED", "YELLOW", "YELLOW", "GREEN", "GREEN", "BLUE", "BLUE", "RED");
        for (int i = 0; i + 1 < order.size(); i++) {
            assertEquals(next.get(order.get(i)), order.get(i + 1), "order " + order);
        }
    }

    /**
     * Each team has one horse on the road and three in the finish at positions 4-6, which no roll
     * used here can move, so every roll moves exactly that road horse; then initNextTurn decides.
     */
    @ParameterizedTest(name = "{0} dice, bonusTurn1 {1}, bonusTurn2 {2}, roll {3}-{4}: keeps turn {5}")
    @CsvSource({
            "1, true, false, 6, 0, true",
            "1, true, false, 1, 0, false",
            "1, false, true, 1, 0, true",
            "1, false, true, 3, 0, false",
            "2, false, true, 1, 6, true",
            "2, true, false, 1, 6, false",
            "2, true, false, 2, 2, true",
            "2, false, true, 3, 4, false"})
    void bonusTurnFollowsTheRollAndTheRule(int numDice, boolean bonusTurn1, boolean bonusTurn2, int d1, int d2, boolean keeps) {
        rules(bonusTurn1, bonusTurn2, false, false);
        players(numDice, RED, GREEN);
        Match m = new Match(harness);
        m.road(RED, 1, 5);
        m.road(GREEN, 1, 35);
        for (int i = 2; i <= 4; i++) {
            m.finish(RED, i, 57 + i); // 59..61
            m.finish(GREEN, i, 29 + i); // 31..33
        }
        m.faces = t -> new int[] {d1, d2};
        m.start();

        m.until(() -> m.c.getGameState() == GameState.HORSE_MOVE, 400);
        Team first = m.c.getCurrentTeam();
        m.until(() -> m.c.getGameState() != GameState.HORSE_MOVE, 400);
        m.until(() -> m.c.getGameState() == GameState.HORSE_MOVE, 400);
        assertEquals(keeps, m.c.getCurrentTeam() == first);
    }

    @Test
    void horseLandingOnAnOpponentSendsItHomeAndTakesItsSquare() {
        rules(true, false, false, false);
        players(1, RED, GREEN);
        Match m = new Match(harness);
        Horse kicker = m.road(RED, 1, 23);
        Horse victim = m.road(GREEN, 1, 26); // 26 + 3 passes GREEN's last road square 27: GREEN never moves
        m.faces = t -> new int[] {3};
        m.start();

        // While the reaper takes it, the kicked horse is drawn once a frame: its animation clock
        // (which SICK never resets) moves on by one frame's time.
        m.until(() -> m.c.getGameState() == GameState.REAPER_FLY_DOWN, 1500);
        victim.setState(HorseState.SICK);
        float clock = victim.mv_elapsedTime;
        harness.frames(1);
        assertEquals(clock + harness.delta * 1000, victim.mv_elapsedTime, 0.01f);

        m.until(() -> victim.isAtHome() && m.c.getGameState() == GameState.DICE_ROLL, 1500);
        assertEquals(26, kicker.getCurrentIndexOnBoard());
        assertEquals("RED1", m.c.getHorsesTrackOnRoad()[26]);
        assertEquals("", m.c.getHorsesTrackOnRoad()[23]);
        assertEquals(4, m.team(GREEN).getNumHorseAtHome());
        assertTrue(m.c.getHorsesAtHomeArray().contains(victim));
        assertFalse(m.c.getHorsesOnRoadArray().contains(victim));
        assertEquals("GREEN", m.c.getCurrentTeam().getTeamName(), "a 3 gives no bonus turn");
    }

    @Test
    void horseLeavingHomeOntoAnOpponentSendsItHomeAndKeepsTheTurnOnSix() {
        rules(true, false, false, false);
        players(1, RED, GREEN);
        Match m = new Match(harness);
        m.faces = t -> new int[] {t.getTeamName().equals("RED") ? 6 : 3};
        m.start();
        // GREEN would move off RED's start square on its own 3, so it is put there during RED's roll.
        m.until(() -> m.c.getCurrentTeam() == m.team(RED), 400);
        Horse victim = m.road(GREEN, 1, 0);

        m.until(() -> victim.isAtHome() && m.c.getGameState() == GameState.DICE_ROLL, 1500);
        Horse kicker = m.c.getHorseByIndexOnRoad(0);
        assertEquals("RED", kicker.getTeam().getTeamName());
        assertTrue(kicker.isOnRoad());
        assertTrue(m.c.getHorsesOnRoadArray().contains(kicker));
        assertEquals(3, m.team(RED).getNumHorseAtHome());
        assertEquals(4, m.team(GREEN).getNumHorseAtHome());
        assertEquals("RED", m.c.getCurrentTeam().getTeamName(), "a 6 under bonusTurn1 keeps the turn");
    }

    @ParameterizedTest(name = "{0} dice from {1}, roll {2}-{3}")
    @CsvSource({"1, 55, 3, 0", "2, 53, 2, 3"})
    void moveIntoTheFinishLandsOnThePositionItRolled(int numDice, int from, int d1, int d2) {
        rules(false, true, false, false);
        players(numDice, RED, GREEN);
        Match m = new Match(harness);
        Horse h = m.road(RED, 1, from);
        m.faces = t -> new int[] {d1, d2};
        m.start();

        m.until(() -> h.isAtFinish() && m.c.getGameState() != GameState.HORSE_MOVE, 600);
        assertEquals(58, h.getCurrentIndexOnBoard(), "finish position 3");
        assertEquals("RED", m.team(RED).getTeamTrackOnFinish()[2]);
        assertEquals(1, m.team(RED).getNumHorseAtFinish());
        assertFalse(List.of(m.c.getHorsesTrackOnRoad()).contains("RED1"), "left the road");
    }

    @Test
    void fourthHorseReachingTheTopFourFinishPositionsWins() {
        rules(true, false, false, false);
        players(1, RED, GREEN);
        Match m = new Match(harness);
        m.finish(RED, 1, 56); // position 1
        for (int i = 2; i <= 4; i++) {
            m.finish(RED, i, 57 + i); // positions 4..6
        }
        m.faces = t -> new int[] {3};
        m.start();

        m.until(() -> m.c.getGameState() == GameState.GAME_OVER, 800);
        assertEquals("RED", m.c.getCurrentTeam().getTeamName());
        assertEquals(58, m.horse(RED, 1).getCurrentIndexOnBoard());
    }
}
