package com.rennorio.cocangua.objects;

import static com.rennorio.cocangua.utils.GameEnums.TeamColor.BLUE;
import static com.rennorio.cocangua.utils.GameEnums.TeamColor.RED;
import static com.rennorio.cocangua.utils.GameEnums.TeamColor.YELLOW;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rennorio.cocangua.GameHarness;
import com.rennorio.cocangua.game.GameController;
import com.rennorio.cocangua.utils.GameEnums.TeamColor;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * One-die computer player: the RED team moves, the list comes from Team.getHorsesCanMove and the
 * choice from AI.iSelectHorse. Expected horses follow the scores in AI.java.
 */
class AITest {
    private static GameHarness harness;
    private GameController game;
    private Team red;

    @BeforeAll
    static void startGame() {
        harness = new GameHarness();
        harness.start(); // loads the preferences, so the rule options are set after it
    }

    /** A new four-computer match, one die, every horse at home. */
    private void newGame() {
        game = harness.computerMatch(1);
        red = game.getTeam("RED");
    }

    private Horse road(TeamColor color, int horse, int index) {
        return GameHarness.road(game, color, horse, index);
    }

    private Horse finish(TeamColor color, int horse, int index) {
        return GameHarness.finish(game, color, horse, index);
    }

    private Horse choose(int strategy, int die) {
        red.mv_AI = strategy;
        return AI.iSelectHorse(red, red.getHorsesCanMove(die), die);
    }

    @Test
    void kickBeatsAMoveOffTheOwnStartSquare() {
        newGame();
        Horse offStart = road(RED, 1, 0);
        Horse kicker = road(RED, 2, 10);
        road(BLUE, 1, 13);
        assertEquals(List.of(offStart, kicker), red.getHorsesCanMove(3));

        // Without the kick terms the horse leaving square 0 would win under every strategy.
        for (int strategy = 1; strategy <= 4; strategy++) {
            assertSame(kicker, choose(strategy, 3), "strategy " + strategy);
            assertTrue(kicker.canKickHorse());
        }
    }

    @Test
    void leavingHome() {
        // No horse on the road (one in the finish lane, three at home): a 6 brings one out (300),
        // ahead of the lane horse that could reach its top slot (100).
        newGame();
        finish(RED, 1, 56);
        for (int strategy = 2; strategy <= 4; strategy++) {
            assertTrue(choose(strategy, 6).isAtHome(), "strategy " + strategy);
        }

        // Strategy 2, horses still at home: the horse on its own start square (0) moves off it
        // (+100) rather than a horse further on.
        newGame();
        Horse onStart = road(RED, 1, 0);
        road(RED, 2, 20);
        assertSame(onStart, choose(2, 3));

        // Strategy 4: YELLOW two squares past RED's start makes a 6 bring a horse out to chase it
        // (118) rather than move the road horse (65, which wins without YELLOW there).
        newGame();
        road(RED, 1, 20);
        road(YELLOW, 1, 2);
        assertTrue(choose(4, 6).isAtHome());
    }

    @Test
    void finishLane() {
        // Landing exactly on the last road square (53 + 2 = 55) beats leaving square 14.
        newGame();
        Horse toLastSquare = road(RED, 1, 53);
        road(RED, 2, 14);
        assertSame(toLastSquare, choose(1, 2));
        assertSame(toLastSquare, choose(3, 2));

        // In the lane, the top free slot is 5 (slot 6 is taken): a 5 takes the horse on slot 2
        // there (100); a 4 does not (0), so the road horse moves instead.
        newGame();
        Horse inLane = finish(RED, 1, 57);
        Horse onRoad = road(RED, 2, 20);
        finish(RED, 4, 61);
        for (int strategy = 1; strategy <= 4; strategy++) {
            assertSame(inLane, choose(strategy, 5), "strategy " + strategy);
            assertSame(onRoad, choose(strategy, 4), "strategy " + strategy);
        }
    }

    @Test
    void nearHomeTheHorseWithAnOpponentJustBehindRuns() {
        // Strategy 1: RED on 44 with BLUE on 43 moves before RED on 48.
        newGame();
        Horse chased = road(RED, 1, 44);
        road(RED, 2, 48);
        road(BLUE, 1, 43);
        assertSame(chased, choose(1, 2));

        // Same horses without the opponent: the one nearer home moves.
        newGame();
        road(RED, 1, 44);
        Horse ahead = road(RED, 2, 48);
        assertSame(ahead, choose(1, 2));

        // Strategy 2, horses still at home: within 15 squares of its own home the progress counts
        // twice, so RED on 44 moves before RED on 30.
        newGame();
        road(RED, 1, 30);
        Horse nearHome = road(RED, 2, 44);
        assertSame(nearHome, choose(2, 3));

        // Strategy 3: RED on 52 with YELLOW 4 squares behind reaches its last road square (+200)
        // rather than kick BLUE off RED's start square.
        newGame();
        chased = road(RED, 1, 52);
        road(YELLOW, 1, 48);
        road(RED, 2, 0);
        road(BLUE, 1, 3);
        assertSame(chased, choose(3, 3));
    }
}
