package com.rennorio.cocangua.objects;

import com.badlogic.gdx.math.Vector2;
import com.rennorio.cocangua.game.GameController;
import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.cocangua.utils.GamePreferences;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Scores candidate pawns for a computer player and returns the highest. All state is static: the
 * controller given to init is shared by every call, and each scorer writes its result into the
 * pawn's mv_priorIndex field instead of returning it.
 */
public class AI2X {

	/**
	 * Must be set through init before iSelectHorse gets two or more pawns, because every
	 * helper reads squares from it.
	 */
	private static GameController mv_gameController;

	/**
	 * Returns the distance (in squares) of a pawn from the home
	 * @param colorName the player whose square we are referring to
	 * @param step the step in question
	 * @return the distance from home
	 */
	private static int distanceToHome(String colorName, int step) {
		// The track has 56 squares, 0 to 55, and the distance reaches 0 at step 55, 41, 13 or 27
		// depending on colour. Steps past that point wrap round the end of the track: BLUE at step
		// 50 is 56-50+41 = 47 away, while at step 30 it is 41-30 = 11 away. Any name other than
		// RED, BLUE or YELLOW takes the last branch.
		if(colorName.equals("RED")) {
			return 55-step;
		}
		else if (colorName.equals("BLUE")) {
			if(step >= 42) {
				return 56-step+41;
			}
			else {
				return 41-step;
			}
		}
		else if (colorName.equals("YELLOW")) {
			if(step >= 14) {
				return 56-step+13;
			}
			else {
				return 13-step;
			}
		}
		else {
			if(step >= 28) {
				return 56-step+27;
			}
			else {
				return 27-step;
			}
		}
	}

	/**
	 * Returns the number of squares before a pawn of the wanted kind
	 * @param playerColor the playerColor
	 * @param startIndex the relative step we are looking from
	 * @param direction 1 looks backward and 2 forward for an enemy pawn, 3 looks backward and 4 forward for a pawn of the same colour
	 * @return the number of squares before the pawn, 25 if there is none
	 */
	private static int distanceToBlocker(String playerColor, int startIndex, int direction) {
		// Scans at most 25 squares, wrapping between 55 and 0, and stops at the first occupied
		// square. 25 also means nothing was found. It is returned when the first pawn met is of
		// the other kind, when the player's own home entry (backward) or start square (forward) is
		// reached, and for any direction outside 1 to 4. getTeamNameByIndexOnRoad must return ""
		// rather than null for an empty square, because equals is called on its result.
		int i = 1;
		switch(direction) {
		case 1:
			while(i <= 25) {
				int index = startIndex-i;
				if(index < 0) {
					index += 56;
				}
				String name = mv_gameController.getTeamNameByIndexOnRoad(index);
				if(!name.equals("") && name.equals(playerColor)) {
					return 25;
				}
				else if(!name.equals("") && !name.equals(playerColor)) {
					return i;
				}
				else if(mv_gameController.getTeam(playerColor) != null && index == mv_gameController.getTeam(playerColor).getMinIndexOnRoad()) {
					return 25; // reached home entry, we can finish, so a large number is returned so that the possibility is not discarded
				}
				i++;
			}
			break;
		case 2:
			while(i <= 25) {
				int index = startIndex+i;
				if(index > 55) {
					index -= 56;
				}
				String name = mv_gameController.getTeamNameByIndexOnRoad(index);
				if(!name.equals("") && name.equals(playerColor)) {
					return 25;
				}
				else if(!name.equals("") && !name.equals(playerColor)) {
					return i;
				}
				else if(mv_gameController.getTeam(playerColor) != null && index == mv_gameController.getTeam(playerColor).getMaxIndexOnRoad()) {
					return 25;
				}
				i++;
			}
			break;
		case 3:
			while(i <= 25) {
				int index = startIndex-i;

				if(index < 0) {
					index += 56;
				}
				String name = mv_gameController.getTeamNameByIndexOnRoad(index);
				if(!name.equals("") && !name.equals(playerColor)) {
					return 25;
				}
				else if(!name.equals("") && name.equals(playerColor)) {
					return i;
				}
				else if(mv_gameController.getTeam(playerColor) != null && index == mv_gameController.getTeam(playerColor).getMinIndexOnRoad()) {
					return 25;
				}
				i++;
			}
			break;
		case 4:
			while(i <= 25) {
				int index = startIndex+i;

				if(index > 55) {
					index -= 56;
				}
				String name = mv_gameController.getTeamNameByIndexOnRoad(index);
				if(!name.equals("") && !name.equals(playerColor)) {
					return 25;
				}
				else if(!name.equals("") && name.equals(playerColor)) {
					return i;
				}
				else if(mv_gameController.getTeam(playerColor) != null && index == mv_gameController.getTeam(playerColor).getMaxIndexOnRoad()) {
					return 25;
				}
				i++;
			}
			break;
		}
		return 25;
	}

	/**
	 * Returns the distance to the nearest enemy pawn ahead, if that player's finished count is 3
	 * @param colorName The player in question
	 * @param step The step we are examining
	 * @return the number of squares between us and that pawn, 120 if there is none
	 */
	private static int threatDistance(String colorName, int step) {
		// Scans up to 25 squares ahead, and only the first pawn met matters. That pawn is a threat
		// only when its owner's finished count is 3. An own pawn, a harmless enemy pawn, or
		// reaching the player's own start square all give 120. 120 makes the callers' 120 -
		// threatDistance add nothing when there is no threat, while an enemy 4 squares ahead adds
		// 116.
		int i = 1;
		while(i <= 25) {
			int index = step+i;

			if(index > 55) {
				index -= 56;
			}
			// The start square is tested before its occupant, so a pawn standing there is never
			// reported as a threat.
			if(mv_gameController.getTeam(colorName) != null && index == mv_gameController.getTeam(colorName).getMaxIndexOnRoad()) {
				return 120;
			}
			String name = mv_gameController.getTeamNameByIndexOnRoad(index);
			if(name.equals(colorName)) {
				return 120;
			}
			else if(!name.equals("") && !name.equals(colorName)) {
				Team v_team = mv_gameController.getTeam(name);
				// A pawn whose colour has no team is passed over and the scan continues beyond it.
				if(v_team != null) {
					if(v_team.getNumHorseAtFinish() == 3) {
						return i;
					}
					else {
						return 120; // the nearest pawn is no threat, so a large number is returned so that the possibility is not discarded
					}
				}
			}
			i++;
		}
		return 120;
	}

	/**
	 * Returns the distance to the first pawn of the next colour in the pawn's quarter, 120 if there is none
	 */
	private static int homeEntryDistance(String colorName, Horse pv_horse) {
		// Each colour owns a quarter of 13 squares: RED 0-12, YELLOW 14-26, GREEN 28-40, and any
		// other colour 42-54. Squares 13, 27, 41 and 55 are never scanned. A resting pawn scans
		// its whole quarter. A pawn on the board scans from the square after it to the end of the
		// quarter, and gets 120 when its step is beyond the quarter (or, except for RED, before
		// it).
		int startIndex = 0, endIndex = 40;
		String nextColorName = "RED";
		if(colorName.equals("RED")) {
			if(pv_horse.isAtHome()) {
				startIndex = 0;
				endIndex = 12;
			}
			else {
				if(pv_horse.getCurrentIndexOnBoard() > 12) {
					return 120;
				}
				else {
					startIndex = pv_horse.getCurrentIndexOnBoard()+1;
					endIndex = 12;
				}
			}
			// The pawn sought belongs to the next colour: RED looks for YELLOW, YELLOW for GREEN,
			// GREEN for BLUE, and the rest for RED.
			nextColorName = "YELLOW";
		}
		else if(colorName.equals("YELLOW")) {
			if(pv_horse.isAtHome()) {
				startIndex = 14;
				endIndex = 26;
			}
			else {
				if(pv_horse.getCurrentIndexOnBoard() < 14 || pv_horse.getCurrentIndexOnBoard() > 26) {
					return 120;
				}
				else {
					startIndex = pv_horse.getCurrentIndexOnBoard()+1;
					endIndex = 26;
				}
			}
			nextColorName = "GREEN";
		}

		else if(colorName.equals("GREEN")) {
			if(pv_horse.isAtHome()) {
				startIndex = 28;
				endIndex = 40;
			}
			else {
				if(pv_horse.getCurrentIndexOnBoard() < 28 || pv_horse.getCurrentIndexOnBoard() > 40) {
					return 120;
				}
				else {
					startIndex = pv_horse.getCurrentIndexOnBoard()+1;
					endIndex = 40;
				}
			}
			nextColorName = "BLUE";
		}
		else {
			if(pv_horse.isAtHome()) {
				startIndex = 42;
				endIndex = 54;
			}
			else {
				if(pv_horse.getCurrentIndexOnBoard() < 42) {
					return 120;
				}
				else {
					// At step 55 startIndex becomes 56, which is past endIndex, so the loop is
					// skipped and 120 is returned.
					startIndex = pv_horse.getCurrentIndexOnBoard()+1;
					endIndex = 54;
				}
			}
			nextColorName = "RED";
		}

		for(int i=startIndex; i<=endIndex; i++) {// iterate over the quarter
			String colorAtThisPoint = mv_gameController.getTeamNameByIndexOnRoad(i);
			if(colorAtThisPoint.equals(colorName)) {
				return 120;
			}
			if(colorAtThisPoint.equals(nextColorName)) {
				// Counted from the first scanned square, so a pawn right after ours gives 0.
				// Example: YELLOW on 16 and GREEN on 20 gives 20-17 = 3.
				return i-startIndex;
			}
		}
		return 120;
	}
	/**
	 * Scores the move
	 */
	private static void scoreMoveOne(Team pv_team, Horse pv_horse, int firstDie, int secondDie) {
		// The score is rebuilt from zero on every call, so plain assignments below set a base and
		// += adds to it.
		pv_horse.mv_priorIndex = 0;

		if(pv_horse.isAtHome()) {
			if(firstDie == 1 && secondDie == 1) {
				pv_horse.mv_priorIndex = 180;
			}
			else {
				pv_horse.mv_priorIndex = 85;
			}		
			if(pv_horse.canKickHorse()) {
				pv_horse.mv_priorIndex += 100;
			}
			else {
				// distanceToBlocker tops out at 25, not 120, so this term always adds between 95
				// and 119.
				pv_horse.mv_priorIndex += 120 - distanceToBlocker(pv_team.getTeamName(), pv_team.getMinIndexOnRoad(), 2);
			}
			if(GamePreferences.mv_bonusTurn2) {
				if(pv_team.getNumHorseOnRoad() <= 1) {
					pv_horse.mv_priorIndex += 50;
				}
			}
			pv_horse.mv_priorIndex += 120 - threatDistance(pv_team.getTeamName(), pv_team.getMinIndexOnRoad());
			pv_horse.mv_priorIndex += 120 - homeEntryDistance(pv_team.getTeamName(), pv_horse);
			// Kept last so that, with no pawn on the board, bringing one out overrides every term
			// above with 300.
			if(pv_team.getNumHorseOnRoad() == 0) {
				pv_horse.mv_priorIndex = 300;
			}
		}



		else {

			if(pv_horse.isAtFinish()) {
				int closestEmptySlot;
				Team v_team = pv_horse.getTeam();
				// For a pawn on the home stretch the base is 120 if other pawns are on the board
				// and 80 otherwise. Either is replaced by 150 when the move lands exactly on the
				// highest empty slot.
				if(v_team.getNumHorseOnRoad() > 0) {
					pv_horse.mv_priorIndex = 120;
				}
				else {
					pv_horse.mv_priorIndex = 80;
				}
				if(pv_horse.mv_canMoveNormal) { // both dice are used for this move
					closestEmptySlot = v_team.getMaxAvailableIndexAtFinish();
					// With both dice the target slot is the dice sum; with one die it is the
					// relative step plus one.
					if(closestEmptySlot == firstDie+secondDie){
						pv_horse.mv_priorIndex = 150;
					}
				}
				else { // only one die is used
					closestEmptySlot = v_team.getMaxAvailableIndexAtFinish();
					if(closestEmptySlot == pv_horse.getIndexAtFinish()+1){
						pv_horse.mv_priorIndex = 150;
					}
				}
			}
			else {

				int finalIndex;
				int startIndex = pv_horse.getCurrentIndexOnBoard();			
				if(pv_horse.mv_canMoveNormal) { // both dice are used for this move
					finalIndex = startIndex+(firstDie+secondDie); // the final index is the sum of the two
				}
				else { // there was only one move
					finalIndex = startIndex+firstDie; // else the final index is the move on this die
				}

				// A single subtraction is enough while step plus dice stays below 112. Example:
				// step 53 with a 4 and a 3 gives 60, which wraps to 4.
				if(finalIndex > 55) {
					finalIndex -= 56; // perform the cycle
				}

				int maxIndexOnRoad = pv_horse.getTeam().getMaxIndexOnRoad();
				// Only a move that does not wrap is detected here. With a start square of 14 and
				// step 10, finishing on 22 clears 14+6 = 20 and sets 200, while finishing on 18
				// leaves 0.
				if(startIndex < maxIndexOnRoad && finalIndex > maxIndexOnRoad) { // if the move passes over the start square
					maxIndexOnRoad += 6; // add 6 to the start square
					if(finalIndex > maxIndexOnRoad) { // if the move goes further than that
						pv_horse.mv_priorIndex = 200; // set it to have a good progress amount
					}
				}



				// pv_horse.getCurrentIndexOnBoard() equals startIndex, so the blocker and home terms
				// are read from the square the pawn stands on, not from finalIndex. This term adds
				// between 85 and 109.
				pv_horse.mv_priorIndex += 110 - distanceToBlocker(pv_team.getTeamName(), pv_horse.getCurrentIndexOnBoard(), 2); // Score according to how far ahead the next enemy pawn is
				if(distanceToHome(pv_team.getTeamName(), startIndex) <= 12) { // if we are nearing home then
					pv_horse.mv_priorIndex += 110 - distanceToHome(pv_team.getTeamName(), pv_horse.getCurrentIndexOnBoard()) - distanceToBlocker(pv_team.getTeamName(), startIndex, 1);// Scoring for how fast can the pawn reach home
				}
				// Uses the sum of both dice even when only one die moves this pawn.
				if(startIndex == pv_team.getMinIndexOnRoad() && (firstDie+secondDie <= 3)) { // if the pawn is on the home entry AND the throw is small
					pv_horse.mv_priorIndex += 45; // score it
				}

				// 0, 14, 28 and 42 are the squares right after the points 55, 13, 27 and 41 where
				// distanceToHome reaches zero.
				if(startIndex == 14 || startIndex == 28 || startIndex == 42 || startIndex == 0) { // if it is a click square
					pv_horse.mv_priorIndex += 100; // the main objective is to take us away from here
				}
				if(finalIndex == pv_team.getMaxIndexOnRoad()) { // if we arrive on the start square
					// 25 also means no enemy was found, so only an enemy within 12 squares behind
					// earns the 200.
					if(distanceToBlocker(pv_team.getTeamName(), startIndex, 1) <= 12) { // an enemy pawn is close behind
						pv_horse.mv_priorIndex += 200;
					}
					else {
						pv_horse.mv_priorIndex += 99; // otherwise high score but not severely low score
					}
				}
				if(pv_horse.canKickHorse()) { // if there is a bullyable square we must bully the player
					// kickedHorse is used without a null check, so a pawn with canKickHorse() must
					// always have a pawn at finalIndex.
					Horse kickedHorse = mv_gameController.getHorseByIndexOnRoad(finalIndex);
					String kickedTeamName = kickedHorse.getTeam().getTeamName();
					int kickedIndex = kickedHorse.getCurrentIndexOnBoard();
					if(!GameConfig.DICE_X2_PAIR.contains(new Vector2(firstDie, secondDie))) {// the thrown pair is not in DICE_X2_PAIR
						// On these squares the result depends on the team of the tied colour (0
						// RED, 14 YELLOW, 28 GREEN, 42 BLUE). It is -30 if the victim is that
						// colour or that team has pawns in base, nothing if the team exists but
						// neither holds, and +150 if there is no such team.
						if(kickedIndex == 42 || kickedIndex == 28 || kickedIndex == 14 || kickedIndex == 0) { // if it is a click square
							if(kickedIndex == 0) {
								if(mv_gameController.getTeam("RED") != null) {
									if(kickedTeamName.equals("RED") || mv_gameController.getTeam("RED").getNumHorseAtHome() > 0) // it is red or red still has pawns in base
									{
										pv_horse.mv_priorIndex -= 30; // lower score because it is not worth biting
									}
								}
								else {

									pv_horse.mv_priorIndex += 150; // bite it, no red player guards the square
								}
							}
							else if(kickedIndex == 28) {
								if(mv_gameController.getTeam("GREEN") != null) {
									if(kickedTeamName.equals("GREEN") || mv_gameController.getTeam("GREEN").getNumHorseAtHome() > 0) // it is green or green still has pawns in base
									{
										pv_horse.mv_priorIndex -= 30; // lower score because it is not worth biting
									}
								}
								else {
									pv_horse.mv_priorIndex += 150; // bite it, no green player guards the square
								}
							}
							else if(kickedIndex == 14) {
								if(mv_gameController.getTeam("YELLOW") != null) {
									if(kickedTeamName.equals("YELLOW") || mv_gameController.getTeam("YELLOW").getNumHorseAtHome() > 0) // it is yellow or yellow still has pawns in base
									{
										pv_horse.mv_priorIndex -= 30; // lower score because it is not worth biting
									}
								}
								else {
									pv_horse.mv_priorIndex += 150; // bite it, no yellow player guards the square
								}
							}
							else {
								if(mv_gameController.getTeam("BLUE") != null) {
									if(kickedTeamName.equals("BLUE") || mv_gameController.getTeam("BLUE").getNumHorseAtHome() > 0) // it is blue or blue still has pawns in base
									{
										pv_horse.mv_priorIndex -= 30; // lower score because it is not worth biting
									}
								}
								else {
									pv_horse.mv_priorIndex += 150; // bite it, no blue player guards the square
								}
							}
						}
						else {
							pv_horse.mv_priorIndex += 150; // bite the pawn
						}

					}
					else {
						// A DICE_X2_PAIR pair still adds 120, only 30 less than an unguarded capture.
						pv_horse.mv_priorIndex += 120; // Biting is very important
					}
					// Falls below zero for victims far from home: a victim 5 squares away adds 45,
					// and one 55 away subtracts 5.
					pv_horse.mv_priorIndex += 50 - distanceToHome(kickedHorse.getTeam().getTeamName(), kickedIndex); // it is good to bite close pieces to the home ( makes it harder for them to get to the home)
				}

				pv_horse.mv_priorIndex += 120 - threatDistance(pv_team.getTeamName(), pv_horse.getCurrentIndexOnBoard()); // Score according to how far from a threat the position of this pawn would be
				pv_horse.mv_priorIndex += 120 - homeEntryDistance(pv_team.getTeamName(), pv_horse);

			}
		}		
	}
	/**
	 * Scores the move
	 */
	private static void scoreMoveTwo(Team pv_team, Horse pv_horse, int firstDie, int secondDie) {
		// Level 2 scorer. A resting pawn starts at 150 or 100 and gets no blocker term. A pawn on
		// the track is scored one way while pawns remain in base and another once the base is
		// empty.
		pv_horse.mv_priorIndex = 0;

		if(pv_horse.isAtHome()) {
			if(firstDie == 1 && secondDie == 1) {
				pv_horse.mv_priorIndex = 150;
			}
			else {
				pv_horse.mv_priorIndex = 100;
			}
			if(GamePreferences.mv_bonusTurn2) {
				if(pv_team.getNumHorseOnRoad() <= 1) {
					pv_horse.mv_priorIndex += 50;
				}
			}

			pv_horse.mv_priorIndex += 120 - threatDistance(pv_team.getTeamName(), pv_team.getMinIndexOnRoad());
			pv_horse.mv_priorIndex += 120 - homeEntryDistance(pv_team.getTeamName(), pv_horse);
			if(pv_team.getNumHorseOnRoad() == 0) {
				pv_horse.mv_priorIndex = 300;
			}
		}

		else {

			if(pv_horse.isAtFinish()) {
				int closestEmptySlot;
				Team v_team = pv_horse.getTeam();
				if(v_team.getNumHorseOnRoad() > 0) {
					pv_horse.mv_priorIndex = 120;
				}
				else {
					pv_horse.mv_priorIndex = 80;
				}
				if(pv_horse.mv_canMoveNormal) { // both dice are used for this move
					closestEmptySlot = v_team.getMaxAvailableIndexAtFinish();
					if(closestEmptySlot == firstDie+secondDie){
						pv_horse.mv_priorIndex = 150;
					}
				}
				else { // only one die is used
					closestEmptySlot = v_team.getMaxAvailableIndexAtFinish();
					if(closestEmptySlot == pv_horse.getIndexAtFinish()+1){
						pv_horse.mv_priorIndex = 150;
					}
				}
			}
			else {

				int finalIndex;
				int startIndex = pv_horse.getCurrentIndexOnBoard();			
				if(pv_horse.mv_canMoveNormal) { // both dice are used for this move
					finalIndex = startIndex+(firstDie+secondDie); // the final index is the sum of the two
				}
				else { // there was only one move
					finalIndex = startIndex+firstDie; // else the final index is the move on this die
				}
				if(finalIndex > 55) {
					finalIndex -= 56; // perform the cycle
				}

				int maxIndexOnRoad = pv_horse.getTeam().getMaxIndexOnRoad();
				if(startIndex < maxIndexOnRoad && finalIndex > maxIndexOnRoad) { // if the move passes over the start square
					maxIndexOnRoad += 6; // add 6 to the start square
					if(finalIndex > maxIndexOnRoad) { // if the move goes further than that
						pv_horse.mv_priorIndex = 200; // set it to have a good progress amount
					}
				}

				if(pv_team.getNumHorseAtHome() > 0) {  // if there are any pawns in the base
					if(pv_horse.getCurrentIndexOnBoard() == pv_team.getMinIndexOnRoad()) { // if this pawn is on the home entry square
						pv_horse.mv_priorIndex+=100;
					}
					// Within 15 squares of home this is counted twice: a pawn 10 away adds 90 here
					// and another 90 below.
					pv_horse.mv_priorIndex += 100 - distanceToHome(pv_team.getTeamName(), pv_horse.getCurrentIndexOnBoard());
					if(distanceToHome(pv_team.getTeamName(), startIndex) <= 15) { // if we are nearing home then
						pv_horse.mv_priorIndex += 100 - distanceToHome(pv_team.getTeamName(), pv_horse.getCurrentIndexOnBoard());// Scoring for how fast can the pawn reach home
					}
					if(finalIndex == pv_team.getMaxIndexOnRoad()) { // we arrive on the start square
						if(distanceToBlocker(pv_team.getTeamName(), startIndex, 1) <= 12) { // an enemy pawn is close behind
							pv_horse.mv_priorIndex += 200;
						}
						else {
							pv_horse.mv_priorIndex+=99; // otherwise high score but not severely low score
						}
					}
					// Unlike level 1, a capture here earns nothing extra for the victim's distance
					// from home.
					if(pv_horse.canKickHorse()) { // if there is a bullyable square we must bully the player
						Horse kickedHorse = mv_gameController.getHorseByIndexOnRoad(finalIndex);
						String kickedTeamName = kickedHorse.getTeam().getTeamName();
						int kickedIndex = kickedHorse.getCurrentIndexOnBoard();
						if(!GameConfig.DICE_X2_PAIR.contains(new Vector2(firstDie, secondDie))) {// the thrown pair is not in DICE_X2_PAIR
							if(kickedIndex == 42 || kickedIndex == 28 || kickedIndex == 14 || kickedIndex == 0) { // if it is a click square
								if(kickedIndex == 0) {
									if(mv_gameController.getTeam("RED") != null) {
										if(kickedTeamName.equals("RED") || mv_gameController.getTeam("RED").getNumHorseAtHome() > 0) // it is red or red still has pawns in base
										{
											pv_horse.mv_priorIndex -= 30; // lower score because it is not worth biting
										}
									}
									else {

										pv_horse.mv_priorIndex += 150; // bite it, no red player guards the square
									}
								}
								else if(kickedIndex == 28) {
									if(mv_gameController.getTeam("GREEN") != null) {
										if(kickedTeamName.equals("GREEN") || mv_gameController.getTeam("GREEN").getNumHorseAtHome() > 0) // it is green or green still has pawns in base
										{
											pv_horse.mv_priorIndex -= 30; // lower score because it is not worth biting
										}
									}
									else {
										pv_horse.mv_priorIndex += 150; // bite it, no green player guards the square
									}
								}
								else if(kickedIndex == 14) {
									if(mv_gameController.getTeam("YELLOW") != null) {
										if(kickedTeamName.equals("YELLOW") || mv_gameController.getTeam("YELLOW").getNumHorseAtHome() > 0) // it is yellow or yellow still has pawns in base
										{
											pv_horse.mv_priorIndex -= 30; // lower score because it is not worth biting
										}
									}
									else {
										pv_horse.mv_priorIndex += 150; // bite it, no yellow player guards the square
									}
								}
								else {
									if(mv_gameController.getTeam("BLUE") != null) {
										if(kickedTeamName.equals("BLUE") || mv_gameController.getTeam("BLUE").getNumHorseAtHome() > 0) // it is blue or blue still has pawns in base
										{
											pv_horse.mv_priorIndex -= 30; // lower score because it is not worth biting
										}
									}
									else {
										pv_horse.mv_priorIndex += 150; // bite it, no blue player guards the square
									}
								}
							}
							else {
								pv_horse.mv_priorIndex += 150; // bite the pawn
							}

						}
						else {
							pv_horse.mv_priorIndex += 120; // Biting is very important
						}
					}
				}
				else { // we have no pawns in base
					pv_horse.mv_priorIndex += 100 - distanceToHome(pv_team.getTeamName(), pv_horse.getCurrentIndexOnBoard());

					if(finalIndex == pv_team.getMaxIndexOnRoad()) { // we arrive on the start square
						// With the base empty, landing on the start square earns a flat 100
						// regardless of what is behind.
						pv_horse.mv_priorIndex += 100;
					}
					if(startIndex == 0 || startIndex == 28 || startIndex == 14 || startIndex == 42) { // if we are on a clicking square
						pv_horse.mv_priorIndex += 100; // getting away from the square is top priority
					}
					// Landing on one of these squares costs 50 when the tied colour still has
					// pawns in base.
					if(finalIndex == 0 || finalIndex == 28 || finalIndex == 14 || finalIndex == 42) { // if we are arriving at a clicking square
						if(finalIndex == 0) { // the square is red so
							if(mv_gameController.getTeam("RED") != null && mv_gameController.getTeam("RED").getNumHorseAtHome() > 0) { // if the red player has pawns in base
								pv_horse.mv_priorIndex -= 50; // it is dangerous
							}
						}
						else if(finalIndex == 28) {
							if(mv_gameController.getTeam("GREEN") != null && mv_gameController.getTeam("GREEN").getNumHorseAtHome() > 0) { // if the green player has pawns in base, then
								pv_horse.mv_priorIndex -= 50;  // it is dangerous
							}
						}
						else if(finalIndex == 14) {
							if(mv_gameController.getTeam("YELLOW") != null && mv_gameController.getTeam("YELLOW").getNumHorseAtHome() > 0) { // if the yellow player has pawns in base
								pv_horse.mv_priorIndex -= 50; // it is dangerous
							}
						}
						else {
							if(mv_gameController.getTeam("BLUE") != null && mv_gameController.getTeam("BLUE").getNumHorseAtHome() > 0) { // if the blue player has pawns in base
								pv_horse.mv_priorIndex -= 50; // it is dangerous
							}
						}

					}


					if(pv_horse.canKickHorse()) { // if there is a bullyable square we must bully the player
						Horse kickedHorse = mv_gameController.getHorseByIndexOnRoad(finalIndex);
						String kickedTeamName = kickedHorse.getTeam().getTeamName();
						int kickedIndex = kickedHorse.getCurrentIndexOnBoard();
						if(!GameConfig.DICE_X2_PAIR.contains(new Vector2(firstDie, secondDie))) {// the thrown pair is not in DICE_X2_PAIR
							if(kickedIndex == 42 || kickedIndex == 28 || kickedIndex == 14 || kickedIndex == 0) { // if it is a click square
								if(kickedIndex == 0) {
									if(mv_gameController.getTeam("RED") != null) {
										if(kickedTeamName.equals("RED") || mv_gameController.getTeam("RED").getNumHorseAtHome() > 0) // it is red or red still has pawns in base
										{
											pv_horse.mv_priorIndex -= 30; // lower score because it is not worth biting
										}
									}
									else {

										pv_horse.mv_priorIndex += 150; // bite it, no red player guards the square
									}
								}
								else if(kickedIndex == 28) {
									if(mv_gameController.getTeam("GREEN") != null) {
										if(kickedTeamName.equals("GREEN") || mv_gameController.getTeam("GREEN").getNumHorseAtHome() > 0) // it is green or green still has pawns in base
										{
											pv_horse.mv_priorIndex -= 30; // lower score because it is not worth biting
										}
									}
									else {
										pv_horse.mv_priorIndex += 150; // bite it, no green player guards the square
									}
								}
								else if(kickedIndex == 14) {
									if(mv_gameController.getTeam("YELLOW") != null) {
										if(kickedTeamName.equals("YELLOW") || mv_gameController.getTeam("YELLOW").getNumHorseAtHome() > 0) // it is yellow or yellow still has pawns in base
										{
											pv_horse.mv_priorIndex -= 30; // lower score because it is not worth biting
										}
									}
									else {
										pv_horse.mv_priorIndex += 150; // bite it, no yellow player guards the square
									}
								}
								else {
									if(mv_gameController.getTeam("BLUE") != null) {
										if(kickedTeamName.equals("BLUE") || mv_gameController.getTeam("BLUE").getNumHorseAtHome() > 0) // it is blue or blue still has pawns in base
										{
											pv_horse.mv_priorIndex -= 30; // lower score because it is not worth biting
										}
									}
									else {
										pv_horse.mv_priorIndex += 150; // bite it, no blue player guards the square
									}
								}
							}
							else {
								pv_horse.mv_priorIndex += 150; // bite the pawn
							}

						}
						else {
							pv_horse.mv_priorIndex += 120; // Biting is very important
						}
					}
				}
				pv_horse.mv_priorIndex += 120 - threatDistance(pv_team.getTeamName(), pv_horse.getCurrentIndexOnBoard()); // Score according to how far from a threat the position of this pawn would be
				pv_horse.mv_priorIndex += 120 - homeEntryDistance(pv_team.getTeamName(), pv_horse);

			}
		}
	}
	/**
	 * Scores the move
	 */
	private static void scoreMoveThree(Team pv_team, Horse pv_horse, int firstDie, int secondDie) {
		// Level 3 scorer. A resting pawn has no base of 85, so any throw but a double one starts
		// at 0. mv_bonusTurn2 adds 50 whatever the number of pawns on the board, and having at most one
		// pawn out adds another 100.
		pv_horse.mv_priorIndex = 0;

		if(pv_horse.isAtHome()) {
			if(firstDie == 1 && secondDie == 1) {
				pv_horse.mv_priorIndex = 180;
			}		
			if(pv_horse.canKickHorse()) {
				pv_horse.mv_priorIndex += 100;
			}
			if(pv_team.getNumHorseOnRoad() <= 1) {
				pv_horse.mv_priorIndex += 100;
			}
			if(GamePreferences.mv_bonusTurn2) {
				pv_horse.mv_priorIndex += 50;
			}
			pv_horse.mv_priorIndex += 120 - threatDistance(pv_team.getTeamName(), pv_team.getMinIndexOnRoad());
			pv_horse.mv_priorIndex += 120 - homeEntryDistance(pv_team.getTeamName(), pv_horse);
			if(pv_team.getNumHorseOnRoad() == 0) {
				pv_horse.mv_priorIndex = 300;
			}
		}

		else {

			if(pv_horse.isAtFinish()) {
				int closestEmptySlot;
				Team v_team = pv_horse.getTeam();
				if(v_team.getNumHorseOnRoad() > 0) {
					pv_horse.mv_priorIndex = 120;
				}
				else {
					pv_horse.mv_priorIndex = 80;
				}
				if(pv_horse.mv_canMoveNormal) { // both dice are used for this move
					closestEmptySlot = v_team.getMaxAvailableIndexAtFinish();
					if(closestEmptySlot == firstDie+secondDie){
						pv_horse.mv_priorIndex = 150;
					}
				}
				else { // only one die is used
					closestEmptySlot = v_team.getMaxAvailableIndexAtFinish();
					if(closestEmptySlot == pv_horse.getIndexAtFinish()+1){
						pv_horse.mv_priorIndex = 150;
					}
				}
			}
			else {

				int finalIndex;
				int startIndex = pv_horse.getCurrentIndexOnBoard();			
				if(pv_horse.mv_canMoveNormal) { // both dice are used for this move
					finalIndex = startIndex+(firstDie+secondDie); // the final index is the sum of the two
				}
				else { // there was only one move
					finalIndex = startIndex+firstDie; // else the final index is the move on this die
				}
				if(finalIndex > 55) {
					finalIndex -= 56; // perform the cycle
				}

				int maxIndexOnRoad = pv_horse.getTeam().getMaxIndexOnRoad();
				if(startIndex < maxIndexOnRoad && finalIndex > maxIndexOnRoad) { // if the move passes over the start square
					maxIndexOnRoad += 6; // add 6 to the start square
					if(finalIndex > maxIndexOnRoad) { // if the move goes further than that
						pv_horse.mv_priorIndex = 200; // set it to have a good progress amount
					}
				}



				pv_horse.mv_priorIndex += 100 - distanceToHome(pv_team.getTeamName(), pv_horse.getCurrentIndexOnBoard());
				if(finalIndex == pv_team.getMaxIndexOnRoad()) { // we arrive on the start square
					if(distanceToBlocker(pv_team.getTeamName(), startIndex, 1) <= 12) { // an enemy pawn is close behind
						pv_horse.mv_priorIndex += 200;
					}
					else {
						pv_horse.mv_priorIndex += 99; // otherwise high score but not severely low score
					}

				}
				if(startIndex == 0 || startIndex == 28 || startIndex == 42 || startIndex == 14) { // if we are on a clicking square
					pv_horse.mv_priorIndex += 100; // getting away from the square is top priority
				}
				if(finalIndex == 0 || finalIndex == 28 || finalIndex == 14 || finalIndex == 42) { // if we are arriving at a clicking square
					if(finalIndex == 0) { // the square is red
						if(mv_gameController.getTeam("RED") != null && mv_gameController.getTeam("RED").getNumHorseAtHome() > 0) { // if the red player has pawns in base, then
							pv_horse.mv_priorIndex -= 50;                                            // it is dangerous
						}
					}
					else if(finalIndex == 28) {
						if(mv_gameController.getTeam("GREEN") != null && mv_gameController.getTeam("GREEN").getNumHorseAtHome() > 0) { // if the green player has pawns in base, then
							pv_horse.mv_priorIndex -= 50; // it is dangerous
						}
					}
					else if(finalIndex == 14) {
						if(mv_gameController.getTeam("YELLOW") != null && mv_gameController.getTeam("YELLOW").getNumHorseAtHome() > 0) { // the yellow player has pawns in base, then
							pv_horse.mv_priorIndex -= 50; // it is dangerous
						}
					}
					else {
						if(mv_gameController.getTeam("BLUE") != null && mv_gameController.getTeam("BLUE").getNumHorseAtHome() > 0) { // the blue player has pawns in base
							pv_horse.mv_priorIndex -= 50; // it is dangerous
						}
					}

				}


				if(startIndex == pv_team.getMinIndexOnRoad() && (firstDie+secondDie <= 3)) { // if the pawn is on the home entry AND the throw is small
					pv_horse.mv_priorIndex += 45; // score it
				}


				if(pv_horse.canKickHorse()) { // if there is a bullyable square we must bully the player
					Horse kickedHorse = mv_gameController.getHorseByIndexOnRoad(finalIndex);
					String kickedTeamName = kickedHorse.getTeam().getTeamName();
					int kickedIndex = kickedHorse.getCurrentIndexOnBoard();
					if(!GameConfig.DICE_X2_PAIR.contains(new Vector2(firstDie, secondDie))) {// the thrown pair is not in DICE_X2_PAIR
						if(kickedIndex == 42 || kickedIndex == 28 || kickedIndex == 14 || kickedIndex == 0) { // if it is a click square
							if(kickedIndex == 0) {
								if(mv_gameController.getTeam("RED") != null) {
									if(kickedTeamName.equals("RED") || mv_gameController.getTeam("RED").getNumHorseAtHome() > 0) // it is red or red still has pawns in base
									{
										pv_horse.mv_priorIndex -= 30; // lower score because it is not worth biting
									}
								}
								else {

									pv_horse.mv_priorIndex += 150; // bite it, no red player guards the square
								}
							}
							else if(kickedIndex == 28) {
								if(mv_gameController.getTeam("GREEN") != null) {
									if(kickedTeamName.equals("GREEN") || mv_gameController.getTeam("GREEN").getNumHorseAtHome() > 0) // it is green or green still has pawns in base
									{
										pv_horse.mv_priorIndex -= 30; // lower score because it is not worth biting
									}
								}
								else {
									pv_horse.mv_priorIndex += 150; // bite it, no green player guards the square
								}
							}
							else if(kickedIndex == 14) {
								if(mv_gameController.getTeam("YELLOW") != null) {
									if(kickedTeamName.equals("YELLOW") || mv_gameController.getTeam("YELLOW").getNumHorseAtHome() > 0) // it is yellow or yellow still has pawns in base
									{
										pv_horse.mv_priorIndex -= 30; // lower score because it is not worth biting
									}
								}
								else {
									pv_horse.mv_priorIndex += 150; // bite it, no yellow player guards the square
								}
							}
							else {
								if(mv_gameController.getTeam("BLUE") != null) {
									if(kickedTeamName.equals("BLUE") || mv_gameController.getTeam("BLUE").getNumHorseAtHome() > 0) // it is blue or blue still has pawns in base
									{
										pv_horse.mv_priorIndex -= 30; // lower score because it is not worth biting
									}
								}
								else {
									pv_horse.mv_priorIndex += 150; // bite it, no blue player guards the square
								}
							}
						}
						else {
							pv_horse.mv_priorIndex += 150; // bite the pawn
						}

					}
					else {
						pv_horse.mv_priorIndex += 120; // Biting is very important
					}
				}


				pv_horse.mv_priorIndex += 120 - threatDistance(pv_team.getTeamName(), pv_horse.getCurrentIndexOnBoard()); // Score according to how far from a threat the position of this pawn would be
				pv_horse.mv_priorIndex += 120 - homeEntryDistance(pv_team.getTeamName(), pv_horse);

			}
		}

	}

	/**
	 * Scores the move
	 */
	private static void scoreMoveFour(Team pv_team, Horse pv_horse, int firstDie, int secondDie) {
		// Level 4 scorer, also used for any level other than 1, 2 or 3. On a resting pawn a double
		// one sets 180 and skips the threat and home-entry terms, which other throws add on top of
		// 85.
		pv_horse.mv_priorIndex = 0;

		if(pv_horse.isAtHome()) {
			pv_horse.mv_priorIndex = 85;
			if(firstDie == 1 && secondDie == 1) {
				pv_horse.mv_priorIndex = 180;
			}
			else {				
				pv_horse.mv_priorIndex += 120 - threatDistance(pv_team.getTeamName(), pv_team.getMinIndexOnRoad());
				pv_horse.mv_priorIndex += 120 - homeEntryDistance(pv_team.getTeamName(), pv_horse);
			}			
			if(GamePreferences.mv_bonusTurn2) {
				if(pv_team.getNumHorseOnRoad() <= 1) {
					pv_horse.mv_priorIndex += 50;
				}
			}
			if(pv_team.getNumHorseOnRoad() == 0) {
				pv_horse.mv_priorIndex = 300;
			}
		}



		else {

			if(pv_horse.isAtFinish()) {
				int closestEmptySlot;
				Team v_team = pv_horse.getTeam();
				if(v_team.getNumHorseOnRoad() > 0) {
					pv_horse.mv_priorIndex = 120;
				}
				else {
					pv_horse.mv_priorIndex = 80;
				}
				if(pv_horse.mv_canMoveNormal) { // both dice are used for this move
					closestEmptySlot = v_team.getMaxAvailableIndexAtFinish();
					if(closestEmptySlot == firstDie+secondDie){
						pv_horse.mv_priorIndex = 150;
					}
				}
				else { // only one die is used
					closestEmptySlot = v_team.getMaxAvailableIndexAtFinish();
					if(closestEmptySlot == pv_horse.getIndexAtFinish()+1){
						pv_horse.mv_priorIndex = 150;
					}
				}
			}
			else {

				int finalIndex;
				int startIndex = pv_horse.getCurrentIndexOnBoard();			
				if(pv_horse.mv_canMoveNormal) { // both dice are used for this move
					finalIndex = startIndex+(firstDie+secondDie); // the final index is the sum of the two
				}
				else { // there was only one move
					finalIndex = startIndex+firstDie; // else the final index is the move on this die
				}
				if(finalIndex > 55) {
					finalIndex -= 56; // perform the cycle
				}
				int maxIndexOnRoad = pv_horse.getTeam().getMaxIndexOnRoad();
				if(startIndex < maxIndexOnRoad && finalIndex > maxIndexOnRoad) { // if the move passes over the start square
					maxIndexOnRoad += 6; // add 6 to the start square
					if(finalIndex > maxIndexOnRoad) { // if the move goes further than that
						pv_horse.mv_priorIndex = 200; // set it to have a good progress amount
					}
				}

				// This level has no distanceToBlocker term and no bonus for arriving on the start
				// square.
				pv_horse.mv_priorIndex += 100 - distanceToHome(pv_team.getTeamName(), pv_horse.getCurrentIndexOnBoard());



				if(startIndex == 0 || startIndex == 14 || startIndex == 42 || startIndex == 28) { // if we are on a clicking square
					pv_horse.mv_priorIndex += 100; // getting away from the square is top priority
				}
				if(startIndex == pv_team.getMinIndexOnRoad() && (firstDie+secondDie <= 3)) { // if the pawn is on the home entry AND the throw is small
					pv_horse.mv_priorIndex += 45; // score it
				}
				if(finalIndex == 0 || finalIndex == 28 || finalIndex == 14 || finalIndex == 42) { // if we are arriving at a clicking square
					if(finalIndex == 0) { // the square is red so
						if(mv_gameController.getTeam("RED") != null && mv_gameController.getTeam("RED").getNumHorseAtHome() > 0) { // if the red player has pawns in base
							pv_horse.mv_priorIndex -= 50; // it is dangerous
						}
					}
					else if(finalIndex == 28) {
						if(mv_gameController.getTeam("GREEN") != null && mv_gameController.getTeam("GREEN").getNumHorseAtHome() > 0) {  // if the green player has pawns in base, then
							pv_horse.mv_priorIndex -= 50; // it is dangerous
						}
					}
					else if(finalIndex == 14) {
						if(mv_gameController.getTeam("YELLOW") != null && mv_gameController.getTeam("YELLOW").getNumHorseAtHome() > 0) { // if the yellow player has pawns in base
							pv_horse.mv_priorIndex -= 50;  // it is dangerous
						}
					}
					else {
						if(mv_gameController.getTeam("BLUE") != null && mv_gameController.getTeam("BLUE").getNumHorseAtHome() > 0) { // if the blue player has pawns in base
							pv_horse.mv_priorIndex -= 50; // it is dangerous
						}
					}

				}


				if(pv_horse.canKickHorse()) { // if there is a bullyable square we must bully the player
					Horse kickedHorse = mv_gameController.getHorseByIndexOnRoad(finalIndex);
					String kickedTeamName = kickedHorse.getTeam().getTeamName();
					int kickedIndex = kickedHorse.getCurrentIndexOnBoard();
					if(!GameConfig.DICE_X2_PAIR.contains(new Vector2(firstDie, secondDie))) {// the thrown pair is not in DICE_X2_PAIR
						if(kickedIndex == 42 || kickedIndex == 28 || kickedIndex == 14 || kickedIndex == 0) { // if it is a click square
							if(kickedIndex == 0) {
								if(mv_gameController.getTeam("RED") != null) {
									if(kickedTeamName.equals("RED") || mv_gameController.getTeam("RED").getNumHorseAtHome() > 0) // it is red or red still has pawns in base
									{
										pv_horse.mv_priorIndex -= 30; // lower score because it is not worth biting
									}
								}
								else {

									pv_horse.mv_priorIndex += 150; // bite it, no red player guards the square
								}
							}
							else if(kickedIndex == 28) {
								if(mv_gameController.getTeam("GREEN") != null) {
									if(kickedTeamName.equals("GREEN") || mv_gameController.getTeam("GREEN").getNumHorseAtHome() > 0) // it is green or green still has pawns in base
									{
										pv_horse.mv_priorIndex -= 30; // lower score because it is not worth biting
									}
								}
								else {
									pv_horse.mv_priorIndex += 150; // bite it, no green player guards the square
								}
							}
							else if(kickedIndex == 14) {
								if(mv_gameController.getTeam("YELLOW") != null) {
									if(kickedTeamName.equals("YELLOW") || mv_gameController.getTeam("YELLOW").getNumHorseAtHome() > 0) // it is yellow or yellow still has pawns in base
									{
										pv_horse.mv_priorIndex -= 30; // lower score because it is not worth biting
									}
								}
								else {
									pv_horse.mv_priorIndex += 150; // bite it, no yellow player guards the square
								}
							}
							else {
								if(mv_gameController.getTeam("BLUE") != null) {
									if(kickedTeamName.equals("BLUE") || mv_gameController.getTeam("BLUE").getNumHorseAtHome() > 0) // it is blue or blue still has pawns in base
									{
										pv_horse.mv_priorIndex -= 30; // lower score because it is not worth biting
									}
								}
								else {
									pv_horse.mv_priorIndex += 150; // bite it, no blue player guards the square
								}
							}
						}
						else {
							pv_horse.mv_priorIndex += 150; // bite the pawn
						}

					}
					else {
						pv_horse.mv_priorIndex += 120; // Biting is very important
					}
				}

				pv_horse.mv_priorIndex += 120 - threatDistance(pv_team.getTeamName(), pv_horse.getCurrentIndexOnBoard()); // Score according to how far from a threat the position of this pawn would be
				pv_horse.mv_priorIndex += 120 - homeEntryDistance(pv_team.getTeamName(), pv_horse);

			}		
		}
	}

	/**
	 * Chooses the best move based on the scores
	 */
	public static Horse iSelectHorse(Team pv_team, ArrayList<Horse> pv_horses, int pv_dice1, int pv_dice2) {

		// A single candidate is returned unscored, so its mv_priorIndex keeps whatever an earlier call
		// left. An empty list is not caught: it falls through to get(0) and throws
		// IndexOutOfBoundsException.
		if(pv_horses.size() == 1) {
			return pv_horses.get(0);
		}
		else if(pv_team.mv_AI == 1) {
			for(int i=0; i<pv_horses.size(); i++) {
				scoreMoveOne(pv_team, pv_horses.get(i), pv_dice1, pv_dice2);
			}
		}
		else if(pv_team.mv_AI == 2){
			for(int i=0; i<pv_horses.size(); i++) {
				scoreMoveTwo(pv_team, pv_horses.get(i), pv_dice1, pv_dice2);
			}
		}
		else if(pv_team.mv_AI == 3){
			for(int i=0; i<pv_horses.size(); i++) {
				scoreMoveThree(pv_team, pv_horses.get(i), pv_dice1, pv_dice2);
			}
		}
		else {
			for(int i=0; i<pv_horses.size(); i++) {
				scoreMoveFour(pv_team, pv_horses.get(i), pv_dice1, pv_dice2);
			}
		}

		// Sorts the caller's list in place. Collections.sort is stable, so tied pawns keep their
		// list order and the earliest one wins. Scores are sums of a few small bounded terms, far
		// from int limits, so the subtraction cannot overflow.
		Collections.sort(pv_horses, new Comparator<Horse>() {
			@Override
			public int compare(Horse o1, Horse o2) {
				return o2.mv_priorIndex - o1.mv_priorIndex; // highest progress first
			}
		});
		return pv_horses.get(0);
	}

	/**
	 * set the game controller
	 */
	public static void init(GameController pv_gameController) {

		// Replaces the controller for every caller, since the field is static.
		mv_gameController = pv_gameController;
	}
}
