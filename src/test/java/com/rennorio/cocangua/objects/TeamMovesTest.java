/*
 * Checks which horses Team offers for a roll, with one die and with two, under each combination of
 * the four rule switches. Every test calls match to build a fresh two-human controller, places
 * horses with road and finish, then compares horse numbers from movers. Several tests then change
 * rules on the same controller, so those checks read the options when the list is asked for.
 * Two-dice tests that switch bonus turns build a new match instead, because the pair of doubles is
 * fixed when the controller is made.
 */
package com.rennorio.cocangua.objects;

import static com.rennorio.cocangua.GameHarness.rules;
import static com.rennorio.cocangua.utils.GameEnums.TeamColor.GREEN;
import static com.rennorio.cocangua.utils.GameEnums.TeamColor.RED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rennorio.cocangua.GameHarness;
import com.rennorio.cocangua.game.GameController;
import com.rennorio.cocangua.game.TurnAndKickTest;
import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.cocangua.utils.GameEnums.TeamColor;
import com.rennorio.cocangua.utils.GamePreferences;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Which horses Team lets move for a roll (Team.getHorsesCanMove / getHorsesCanMoveX2), under each
 * rule switch. Human RED plays human GREEN; RED road 0..55, finish 56..61; GREEN finish 28..33.
 */
class TeamMovesTest {
    /**
     * Started once in startGame and shared by every test; only the controller in c is replaced per
     * match.
     */
    private static GameHarness harness;
    private GameController c;

    @BeforeAll
    static void startGame() {
        harness = TurnAndKickTest.startedHarness();
    }

    /** A new match with every horse at home. DICE_X2_PAIR is built from mv_bonusTurn2 here. */
    private void match(int numDice, boolean bonusTurn1, boolean bonusTurn2, boolean respectUp, boolean oneMoveAtFinish) {
        // Rules go first so the controller built below reads them.
        rules(bonusTurn1, bonusTurn2, respectUp, oneMoveAtFinish);
        GameConfig.NUM_DICE = numDice;
        GameConfig.NUM_PLAYER = 2;
        GameConfig.NUM_COMPUTER = 0;
        GameConfig.P1_COLOR = RED;
        GameConfig.P2_COLOR = GREEN;
        // Only RED and GREEN get a team, so no other horse can block or be kicked.
        GameConfig.P3_COLOR = null;
        GameConfig.P4_COLOR = null;
        // Without this the controller would resume a saved match instead of starting with every
        // horse at home.
        GameConfig.RESUME_GAME = false;
        GameConfig.DEBUG_MODE = false;
        c = harness.controller();
    }


    private Horse horse(TeamColor team, int i) {
        return c.getHorse(team, i);
    }

    private Horse road(TeamColor team, int i, int index) {
        return GameHarness.road(c, team, i, index);
    }

    private Horse finish(TeamColor team, int i, int index) {
        return GameHarness.finish(c, team, i, index);
    }

    /** Horse numbers of the team that may move with one die. */
    private List<Integer> movers(TeamColor team, int die) {
        // Teams are looked up by the enum's name, as in "RED" or "GREEN".
        return numbers(c.getTeam(team.name()).getHorsesCanMove(die));
    }

    private List<Integer> movers(TeamColor team, int die1, int die2) {
        return numbers(c.getTeam(team.name()).getHorsesCanMoveX2(die1, die2));
    }

    private static List<Integer> numbers(List<Horse> horses) {
        // Keeps the team's order, so assertions also check the order of the list.
        return horses.stream().map(Horse::getHorseIndex).collect(Collectors.toList());
    }

    @Test
    void oneDieLeavesHomeOnlyOnSixUnderBonusTurn1AndOnOneOrSixOtherwise() {
        match(1, true, false, false, false);
        for (int die = 1; die <= 6; die++) {
            assertEquals(die == 6 ? List.of(1, 2, 3, 4) : List.of(), movers(RED, die), "bonusTurn1, die " + die);
        }
        // Same controller, bonus options swapped: a 1 now brings horses out as well as a 6.
        rules(false, true, false, false);
        for (int die = 1; die <= 6; die++) {
            assertEquals(die == 1 || die == 6 ? List.of(1, 2, 3, 4) : List.of(), movers(RED, die), "bonusTurn2, die " + die);
        }
    }

    @Test
    void startSquareHeldByOwnHorseKeepsHomeHorsesInAndHeldByOpponentIsKicked() {
        match(1, true, false, false, false);
        road(RED, 1, 0);
        Horse victim = road(RED, 2, 28); // GREEN's start square

        // RED 1 holds RED's start square, so the home horses 3 and 4 cannot leave even on a 6.
        assertEquals(List.of(1, 2), movers(RED, 6));

        // Emptied so the only entries left are the ones GREEN's check adds.
        c.getHorsesToBeKickedArray().clear();
        assertEquals(List.of(1, 2, 3, 4), movers(GREEN, 6));
        assertTrue(horse(GREEN, 1).canKickHorse());
        assertEquals(victim, c.getHorsesToBeKickedArray().get(0));
    }

    @Test
    void oneDieRoadMoveMayNotPassAHorseNorLandOnItsOwnButKicksAnOpponent() {
        match(1, true, false, false, false);
        road(RED, 1, 10);
        road(GREEN, 1, 12); // in RED 1's path
        road(RED, 2, 20);
        road(RED, 3, 24); // RED 2 would land on it
        Horse victim = road(GREEN, 2, 28); // RED 3 lands on it

        // With a 4, RED 1 would pass GREEN on 12 and RED 2 would land on RED 3 on 24; only RED 3,
        // landing on GREEN 2 at 28, may move.
        assertEquals(List.of(3), movers(RED, 4));
        assertTrue(horse(RED, 3).canKickHorse());
        assertEquals(List.of(victim), c.getHorsesToBeKickedArray());
    }

    @Test
    void oneDieMustStopOnTheLastRoadSquareThenEntersTheFinishByTheDie() {
        match(1, true, false, false, false);
        Horse near = road(RED, 1, 52);
        assertTrue(c.getTeam("RED").getHorsesCanMove(3).contains(near), "52 + 3 = 55");
        assertFalse(c.getTeam("RED").getHorsesCanMove(4).contains(near), "52 + 4 passes 55");
        // The road has 56 squares, so 53 + 5 = 58 becomes square 2.
        Horse wrapping = road(GREEN, 1, 53); // GREEN's lane ends at 27, so it wraps past 55
        assertTrue(c.getTeam("GREEN").getHorsesCanMove(5).contains(wrapping), "GREEN 53 + 5 wraps to 2");

        Horse door = road(RED, 2, 55);
        // Index 56 is finish position 1, so 58 is position 3.
        finish(RED, 3, 58); // finish position 3
        // From square 55 a die of d enters at finish position d, so a 2 goes to the free position
        // 2.
        assertTrue(c.getTeam("RED").getHorsesCanMove(2).contains(door), "55 with 2: position 2 free");
        assertFalse(c.getTeam("RED").getHorsesCanMove(3).contains(door), "55 with 3: position 3 taken");
        assertFalse(c.getTeam("RED").getHorsesCanMove(5).contains(door), "55 with 5: passes position 3");
    }

    @Test
    void finishLaneClimbsToAFreeHigherPositionAndOnlyOneStepUnderOneMoveAtFinish() {
        match(1, true, false, false, false);
        Horse low = finish(RED, 1, 57); // position 2
        finish(RED, 2, 60); // position 5
        Horse top = finish(RED, 3, 61); // position 6

        // From position 2 the die names the target: a 3 or 4 reaches a free higher position, a 5
        // hits the horse on position 5 and a 6 passes it; a 1 or 2 is not higher. Position 6 never
        // moves.
        for (int die = 1; die <= 6; die++) {
            List<Horse> movers = c.getTeam("RED").getHorsesCanMove(die);
            assertEquals(die == 3 || die == 4, movers.contains(low), "position 2, die " + die);
            assertFalse(movers.contains(top), "position 6, die " + die);
        }
        // With oneMoveAtFinish only the next position up is allowed, so from position 2 just a 3
        // works.
        rules(true, false, false, true);
        assertTrue(c.getTeam("RED").getHorsesCanMove(3).contains(low));
        assertFalse(c.getTeam("RED").getHorsesCanMove(4).contains(low), "one position per move");
    }

    @Test
    void twoDiceLeaveHomeOnDoublesAndOnOneAndSixOnlyWithBonusTurn2() {
        match(2, false, true, false, false);
        assertEquals(List.of(1, 2, 3, 4), movers(RED, 1, 6));
        assertEquals(List.of(1, 2, 3, 4), movers(RED, 6, 1));
        assertEquals(List.of(1, 2, 3, 4), movers(RED, 3, 3));
        assertEquals(List.of(), movers(RED, 2, 5));

        // A new match rather than rules(), since the doubles pair comes from mv_bonusTurn2 when
        // the controller is built.
        match(2, true, false, false, false);
        assertEquals(List.of(), movers(RED, 1, 6));
        assertEquals(List.of(1, 2, 3, 4), movers(RED, 3, 3));
    }

    @Test
    void twoDiceRunIntoTheFinishPastTheLastRoadSquareOnlyWithoutRespectUpPosition() {
        match(2, false, true, false, false);
        Horse h = road(RED, 1, 53);
        Team red = c.getTeam("RED");

        // 53 + 5 overshoots square 55 by 3, landing on finish position 3; 53 + 11 would need
        // position 9.
        assertTrue(red.getHorsesCanMoveX2(2, 3).contains(h), "53 + 5 = finish position 3");
        assertFalse(red.getHorsesCanMoveX2(5, 6).contains(h), "53 + 11 is past position 6");

        // With respectUp the horse must first stop on 55: 2+3 cannot, but 2+2 can, using one die
        // for 53 + 2 = 55 as a special move.
        rules(false, true, true, false);
        assertFalse(red.getHorsesCanMoveX2(2, 3).contains(h), "must stop on 55 first");
        assertTrue(red.getHorsesCanMoveX2(2, 2).contains(h), "a double may still go one die, to 55");
        assertTrue(h.mv_canMoveSpecial);
        assertFalse(h.mv_canMoveNormal);
    }

    @Test
    void twoDiceDoubleMovesTheSumWhenItCanAndOneDieWhenTheSumIsBlocked() {
        match(2, false, true, false, false);
        Horse h = road(RED, 1, 10);
        Horse victim = road(GREEN, 1, 14);
        Team red = c.getTeam("RED");

        // Sum 12 and the single step to 11 are both free, so the normal sum move is taken and
        // nothing is kicked.
        assertTrue(red.getHorsesCanMoveX2(1, 1).contains(h));
        assertTrue(h.mv_canMoveNormal && !h.mv_canMoveSpecial, "1+1: both free, the sum wins");
        assertFalse(h.canKickHorse());

        // Sum 16 would pass GREEN on 14, so only one die, to 13, is allowed.
        assertTrue(red.getHorsesCanMoveX2(3, 3).contains(h));
        assertTrue(h.mv_canMoveSpecial && !h.mv_canMoveNormal, "3+3: the sum passes 14, one die only");

        // Cleared so the list holds only the victim from the 2+2 check.
        c.getHorsesToBeKickedArray().clear();
        assertTrue(red.getHorsesCanMoveX2(2, 2).contains(h));
        assertTrue(h.mv_canMoveNormal && h.canKickHorse(), "2+2: the sum lands on GREEN");
        assertEquals(List.of(victim), c.getHorsesToBeKickedArray());
    }

    @Test
    void twoDiceInTheFinishLaneMoveTheSumOrOneStepOnADouble() {
        match(2, false, true, false, false);
        Horse h = finish(RED, 1, 56); // position 1
        finish(RED, 2, 59); // position 4
        Team red = c.getTeam("RED");

        // From position 1 with position 4 taken: 1+2 reaches position 3, 2+3 would go past 4, and
        // the double 2+2, blocked for its sum, falls back to one step up.
        assertTrue(red.getHorsesCanMoveX2(1, 2).contains(h), "to position 3");
        assertFalse(red.getHorsesCanMoveX2(2, 3).contains(h), "to 5 passes position 4");
        assertTrue(red.getHorsesCanMoveX2(2, 2).contains(h));
        assertTrue(h.mv_canMoveSpecial, "2+2: the sum passes position 4, the double climbs one step");

        // With oneMoveAtFinish the 1+2 move is more than one position, so it is refused.
        rules(false, true, false, true);
        assertFalse(red.getHorsesCanMoveX2(1, 2).contains(h), "one position per move");
    }
}
