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
 * Two-dice computer player: the RED team moves, the list comes from Team.getHorsesCanMoveX2 and
 * the choice from AI2X.iSelectHorse. Expected horses follow the scores in AI2X.java.
 */
class AI2XTest {
    private static GameHarness harness;
    private GameController game;
    private Team red;

    @BeforeAll
    static void startGame() {
        harness = new GameHarness();
        harness.start(); // loads the preferences, so the rule options are set after it
    }

    /** A new four-computer match, two dice, every horse at home; DICE_X2_PAIR holds the doubles. */
    private void newGame() {
        game = harness.computerMatch(2);
        red = game.getTeam("RED");
    }

    private Horse road(TeamColor color, int horse, int index) {
        return GameHarness.road(game, color, horse, index);
    }

    private Horse finish(TeamColor color, int horse, int index) {
        return GameHarness.finish(game, color, horse, index);
    }

    private Horse choose(int strategy, int die1, int die2) {
        red.mv_AI = strategy;
        return AI2X.iSelectHorse(red, red.getHorsesCanMoveX2(die1, die2), die1, die2);
    }

    @Test
    void kickBeatsAMoveOffTheOwnStartSquare() {
        newGame();
        Horse offStart = road(RED, 1, 0);
        Horse kicker = road(RED, 2, 10);
        road(BLUE, 1, 15);
        assertEquals(List.of(offStart, kicker), red.getHorsesCanMoveX2(2, 3));

        // Without the kick terms the horse leaving square 0 would win under every strategy.
        for (int strategy = 1; strategy <= 4; strategy++) {
            assertSame(kicker, choose(strategy, 2, 3), "strategy " + strategy);
            assertTrue(kicker.canKickHorse() && kicker.mv_canMoveNormal);
        }
    }

    @Test
    void leavingHome() {
        // No horse on the road (one in the finish lane, three at home): a double 6 brings one
        // out (300), ahead of the lane horse that could step to the top slot (150).
        newGame();
        finish(RED, 1, 60);
        for (int strategy = 2; strategy <= 4; strategy++) {
            assertTrue(choose(strategy, 6, 6).isAtHome(), "strategy " + strategy);
        }

        // Strategy 2, horses still at home: the horse on its own start square (0) moves off it
        // (+100) rather than a horse further on.
        newGame();
        Horse onStart = road(RED, 1, 0);
        road(RED, 2, 20);
        assertSame(onStart, choose(2, 2, 3));

        // Strategy 4: YELLOW two squares past RED's start makes a double 6 bring a horse out to
        // chase it (85 + 118) rather than move the road horse off square 28 (173, which wins
        // without YELLOW there).
        newGame();
        road(RED, 1, 28);
        road(YELLOW, 1, 2);
        assertTrue(choose(4, 6, 6).isAtHome());
    }

    @Test
    void finishLane() {
        // Landing exactly on the last road square (50 + 5 = 55) beats leaving square 14.
        newGame();
        Horse toLastSquare = road(RED, 1, 50);
        road(RED, 2, 14);
        assertSame(toLastSquare, choose(1, 2, 3));
        assertSame(toLastSquare, choose(3, 2, 3));

        // In the lane, slot 6 is taken so the top free slot is 5. With a double 3 the horses on
        // slots 1 and 4 can only step one slot (special move): the one reaching slot 5 wins (150)
        // over the one on slot 1 (120) and the road horse.
        newGame();
        finish(RED, 1, 56);
        road(RED, 2, 20);
        Horse toTopSlot = finish(RED, 3, 59);
        finish(RED, 4, 61);
        for (int strategy = 1; strategy <= 4; strategy++) {
            assertSame(toTopSlot, choose(strategy, 3, 3), "strategy " + strategy);
            assertTrue(toTopSlot.mv_canMoveSpecial);
        }
    }

    @Test
    void nearHomeTheHorseWithAnOpponentJustBehindRuns() {
        // Strategy 1: RED on 44 with BLUE on 43 moves before RED on 48.
        newGame();
        Horse chased = road(RED, 1, 44);
        road(RED, 2, 48);
        road(BLUE, 1, 43);
        assertSame(chased, choose(1, 1, 2));

        // Same horses without the opponent: the one nearer home moves.
        newGame();
        road(RED, 1, 44);
        Horse ahead = road(RED, 2, 48);
        assertSame(ahead, choose(1, 1, 2));
    }

    @Test
    void aHorseBehindTheNextColourInItsOwnQuarterChasesIt() {
        // Strategy 2: YELLOW on 10 is in RED's quarter, 6 squares past RED on 3 (+114), so RED on
        // 3 moves before RED on 20, which is nearer home.
        newGame();
        Horse chaser = road(RED, 1, 3);
        road(YELLOW, 1, 10);
        road(RED, 2, 20);
        assertSame(chaser, choose(2, 2, 3));
    }
}
