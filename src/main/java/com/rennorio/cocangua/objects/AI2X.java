package ludo;

import app.assets.GameConfig;
import app.screen.GameBoardScreen;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import util.Point;

/**
 * Scores candidate pawns for a computer player and returns the highest. All state is static: the
 * board given to setBoard is shared by every call, and each scorer writes its result into the
 * pawn's progress field instead of returning it.
 */
public class MoveChooser2 {

	/**
	 * Must be set through setBoard before chooseBestMove gets two or more pawns, because every
	 * helper reads squares from it.
	 */
	private static GameBoardScreen board;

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
		// reached, and for any direction outside 1 to 4. getCodeName must return "" rather than
		// null for an empty square, because equals is called on its result.
		int i = 1;
		switch(direction) {
		case 1:
			while(i <= 25) {
				int index = startIndex-i;
				if(index < 0) {
					index += 56;
				}
				String name = board.getCodeName(index);
				if(!name.equals("") && name.equals(playerColor)) {
					return 25;
				}
				else if(!name.equals("") && !name.equals(playerColor)) {
					return i;
				}
				else if(board.getLaneByName(playerColor) != null && index == board.getLaneByName(playerColor).getHomeEntrySquare()) {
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
				String name = board.getCodeName(index);
				if(!name.equals("") && name.equals(playerColor)) {
					return 25;
				}
				else if(!name.equals("") && !name.equals(playerColor)) {
					return i;
				}
				else if(board.getLaneByName(playerColor) != null && index == board.getLaneByName(playerColor).getStartSquare()) {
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
				String name = board.getCodeName(index);
				if(!name.equals("") && !name.equals(playerColor)) {
					return 25;
				}
				else if(!name.equals("") && name.equals(playerColor)) {
					return i;
				}
				else if(board.getLaneByName(playerColor) != null && index == board.getLaneByName(playerColor).getHomeEntrySquare()) {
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
				String name = board.getCodeName(index);
				if(!name.equals("") && !name.equals(playerColor)) {
					return 25;
				}
				else if(!name.equals("") && name.equals(playerColor)) {
					return i;
				}
				else if(board.getLaneByName(playerColor) != null && index == board.getLaneByName(playerColor).getStartSquare()) {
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
			if(board.getLaneByName(colorName) != null && index == board.getLaneByName(colorName).getStartSquare()) {
				return 120;
			}
			String d = board.getCodeName(index);
			if(d.equals(colorName)) {
				return 120;
			}
			else if(!d.equals("") && !d.equals(colorName)) {
				Player player = board.getLaneByName(d);
				// A pawn whose colour has no lane is passed over and the scan continues beyond it.
				if(player != null) {
					if(player.getFinishedCount() == 3) {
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
	private static int homeEntryDistance(String colorName, Pawn2 pawn) {
		// Each colour owns a quarter of 13 squares: RED 0-12, YELLOW 14-26, GREEN 28-40, and any
		// other colour 42-54. Squares 13, 27, 41 and 55 are never scanned. A resting pawn scans
		// its whole quarter. A pawn on the board scans from the square after it to the end of the
		// quarter, and gets 120 when its step is beyond the quarter (or, except for RED, before
		// it).
		int startIndex = 0, endIndex = 40;
		String playerName = "RED";
		if(colorName.equals("RED")) {
			if(pawn.resting) {
				startIndex = 0;
				endIndex = 12;
			}
			else {
				if(pawn.getStep() > 12) {
					return 120;
				}
				else {
					startIndex = pawn.getStep()+1;
					endIndex = 12;
				}
			}
			// The pawn sought belongs to the next colour: RED looks for YELLOW, YELLOW for GREEN,
			// GREEN for BLUE, and the rest for RED.
			playerName = "YELLOW";
		}
		else if(colorName.equals("YELLOW")) {
			if(pawn.resting) {
				startIndex = 14;
				endIndex = 26;
			}
			else {
				if(pawn.getStep() < 14 || pawn.getStep() > 26) {
					return 120;
				}
				else {
					startIndex = pawn.getStep()+1;
					endIndex = 26;
				}
			}
			playerName = "GREEN";
		}

		else if(colorName.equals("GREEN")) {
			if(pawn.resting) {
				startIndex = 28;
				endIndex = 40;
			}
			else {
				if(pawn.getStep() < 28 || pawn.getStep() > 40) {
					return 120;
				}
				else {
					startIndex = pawn.getStep()+1;
					endIndex = 40;
				}
			}
			playerName = "BLUE";
		}
		else {
			if(pawn.resting) {
				startIndex = 42;
				endIndex = 54;
			}
			else {
				if(pawn.getStep() < 42) {
					return 120;
				}
				else {
					// At step 55 startIndex becomes 56, which is past endIndex, so the loop is
					// skipped and 120 is returned.
					startIndex = pawn.getStep()+1;
					endIndex = 54;
				}
			}
			playerName = "RED";
		}

		for(int i=startIndex; i<=endIndex; i++) {// iterate over the quarter
			String colorAtThisPoint = board.getCodeName(i);
			if(colorAtThisPoint.equals(colorName)) {
				return 120;
			}
			if(colorAtThisPoint.equals(playerName)) {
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
	private static void scoreMoveOne(Player currentPlayer, Pawn2 pawn, int firstDie, int secondDie) {
		// The score is rebuilt from zero on every call, so plain assignments below set a base and
		// += adds to it.
		pawn.progress = 0;

		if(pawn.resting) {
			if(firstDie == 1 && secondDie == 1) {
				pawn.progress = 180;
			}
			else {
				pawn.progress = 85;
			}		
			if(pawn.getSelected()) {
				pawn.progress += 100;
			}
			else {
				// distanceToBlocker tops out at 25, not 120, so this term always adds between 95
				// and 119.
				pawn.progress += 120 - distanceToBlocker(currentPlayer.getColorName(), currentPlayer.getHomeEntrySquare(), 2);
			}
			if(GameConfig.hardMode) {
				if(currentPlayer.getPawnsOnBoard() <= 1) {
					pawn.progress += 50;
				}
			}
			pawn.progress += 120 - threatDistance(currentPlayer.getColorName(), currentPlayer.getHomeEntrySquare());
			pawn.progress += 120 - homeEntryDistance(currentPlayer.getColorName(), pawn);
			// Kept last so that, with no pawn on the board, bringing one out overrides every term
			// above with 300.
			if(currentPlayer.getPawnsOnBoard() == 0) {
				pawn.progress = 300;
			}
		}



		else {

			if(pawn.advancing) {
				int closestEmptySlot;
				Player currentUser = pawn.getPlayer();
				// For a pawn on the home stretch the base is 120 if other pawns are on the board
				// and 80 otherwise. Either is replaced by 150 when the move lands exactly on the
				// highest empty slot.
				if(currentUser.getPawnsOnBoard() > 0) {
					pawn.progress = 120;
				}
				else {
					pawn.progress = 80;
				}
				if(pawn.frozen) { // both dice are used for this move
					closestEmptySlot = currentUser.highestEmptySlot();
					// With both dice the target slot is the dice sum; with one die it is the
					// relative step plus one.
					if(closestEmptySlot == firstDie+secondDie){
						pawn.progress = 150;
					}
				}
				else { // only one die is used
					closestEmptySlot = currentUser.highestEmptySlot();
					if(closestEmptySlot == pawn.getRelativeStep()+1){
						pawn.progress = 150;
					}
				}
			}
			else {

				int finalIndex;
				int startIndex = pawn.getStep();			
				if(pawn.frozen) { // both dice are used for this move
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

				int startIdx = pawn.getPlayer().getStartSquare();
				// Only a move that does not wrap is detected here. With a start square of 14 and
				// step 10, finishing on 22 clears 14+6 = 20 and sets 200, while finishing on 18
				// leaves 0.
				if(startIndex < startIdx && finalIndex > startIdx) { // if the move passes over the start square
					startIdx += 6; // add 6 to the start square
					if(finalIndex > startIdx) { // if the move goes further than that
						pawn.progress = 200; // set it to have a good progress amount
					}
				}



				// pawn.getStep() equals startIndex, so the blocker and home terms are read from
				// the square the pawn stands on, not from finalIndex. This term adds between 85
				// and 109.
				pawn.progress += 110 - distanceToBlocker(currentPlayer.getColorName(), pawn.getStep(), 2); // Score according to how far ahead the next enemy pawn is
				if(distanceToHome(currentPlayer.getColorName(), startIndex) <= 12) { // if we are nearing home then
					pawn.progress += 110 - distanceToHome(currentPlayer.getColorName(), pawn.getStep()) - distanceToBlocker(currentPlayer.getColorName(), startIndex, 1);// Scoring for how fast can the pawn reach home
				}
				// Uses the sum of both dice even when only one die moves this pawn.
				if(startIndex == currentPlayer.getHomeEntrySquare() && (firstDie+secondDie <= 3)) { // if the pawn is on the home entry AND the throw is small
					pawn.progress += 45; // score it
				}

				// 0, 14, 28 and 42 are the squares right after the points 55, 13, 27 and 41 where
				// distanceToHome reaches zero.
				if(startIndex == 14 || startIndex == 28 || startIndex == 42 || startIndex == 0) { // if it is a click square
					pawn.progress += 100; // the main objective is to take us away from here
				}
				if(finalIndex == currentPlayer.getStartSquare()) { // if we arrive on the start square
					// 25 also means no enemy was found, so only an enemy within 12 squares behind
					// earns the 200.
					if(distanceToBlocker(currentPlayer.getColorName(), startIndex, 1) <= 12) { // an enemy pawn is close behind
						pawn.progress += 200;
					}
					else {
						pawn.progress += 99; // otherwise high score but not severely low score
					}
				}
				if(pawn.getSelected()) { // if there is a bullyable square we must bully the player
					// equippedPawn is used without a null check, so a selected pawn must always
					// have a pawn at finalIndex.
					Pawn2 equippedPawn = board.getHorseByCode(finalIndex);
					String equippedPlayerName = equippedPawn.getPlayer().getColorName();
					int equippedPawnStep = equippedPawn.getStep();
					Point initialPoint = new Point(firstDie, secondDie);// creating a point for the thrown pair
					if(!GameConfig.blockedPoints.contains(initialPoint)) {// the thrown pair is not a blocked one
						// On these squares the result depends on the lane of the tied colour (0
						// RED, 14 YELLOW, 28 GREEN, 42 BLUE). It is -30 if the victim is that
						// colour or that lane has pawns in base, nothing if the lane exists but
						// neither holds, and +150 if there is no such lane.
						if(equippedPawnStep == 42 || equippedPawnStep == 28 || equippedPawnStep == 14 || equippedPawnStep == 0) { // if it is a click square
							if(equippedPawnStep == 0) {
								if(board.getLaneByName("RED") != null) {
									if(equippedPlayerName.equals("RED") || board.getLaneByName("RED").getPawnsInBase() > 0) // it is red or red still has pawns in base
									{
										pawn.progress -= 30; // lower score because it is not worth biting
									}
								}
								else {

									pawn.progress += 150; // bite it, no red player guards the square
								}
							}
							else if(equippedPawnStep == 28) {
								if(board.getLaneByName("GREEN") != null) {
									if(equippedPlayerName.equals("GREEN") || board.getLaneByName("GREEN").getPawnsInBase() > 0) // it is green or green still has pawns in base
									{
										pawn.progress -= 30; // lower score because it is not worth biting
									}
								}
								else {
									pawn.progress += 150; // bite it, no green player guards the square
								}
							}
							else if(equippedPawnStep == 14) {
								if(board.getLaneByName("YELLOW") != null) {
									if(equippedPlayerName.equals("YELLOW") || board.getLaneByName("YELLOW").getPawnsInBase() > 0) // it is yellow or yellow still has pawns in base
									{
										pawn.progress -= 30; // lower score because it is not worth biting
									}
								}
								else {
									pawn.progress += 150; // bite it, no yellow player guards the square
								}
							}
							else {
								if(board.getLaneByName("BLUE") != null) {
									if(equippedPlayerName.equals("BLUE") || board.getLaneByName("BLUE").getPawnsInBase() > 0) // it is blue or blue still has pawns in base
									{
										pawn.progress -= 30; // lower score because it is not worth biting
									}
								}
								else {
									pawn.progress += 150; // bite it, no blue player guards the square
								}
							}
						}
						else {
							pawn.progress += 150; // bite the pawn
						}

					}
					else {
						// A blocked pair still adds 120, only 30 less than an unguarded capture.
						pawn.progress += 120; // Biting is very important
					}
					// Falls below zero for victims far from home: a victim 5 squares away adds 45,
					// and one 55 away subtracts 5.
					pawn.progress += 50 - distanceToHome(equippedPawn.getPlayer().getColorName(), equippedPawnStep); // it is good to bite close pieces to the home ( makes it harder for them to get to the home)
				}

				pawn.progress += 120 - threatDistance(currentPlayer.getColorName(), pawn.getStep()); // Score according to how far from a threat the position of this pawn would be
				pawn.progress += 120 - homeEntryDistance(currentPlayer.getColorName(), pawn);

			}
		}		
	}
	/**
	 * Scores the move
	 */
	private static void scoreMoveTwo(Player currentPlayer, Pawn2 pawn, int firstDie, int secondDie) {
		// Level 2 scorer. A resting pawn starts at 150 or 100 and gets no blocker term. A pawn on
		// the track is scored one way while pawns remain in base and another once the base is
		// empty.
		pawn.progress = 0;

		if(pawn.resting) {
			if(firstDie == 1 && secondDie == 1) {
				pawn.progress = 150;
			}
			else {
				pawn.progress = 100;
			}
			if(GameConfig.hardMode) {
				if(currentPlayer.getPawnsOnBoard() <= 1) {
					pawn.progress += 50;
				}
			}

			pawn.progress += 120 - threatDistance(currentPlayer.getColorName(), currentPlayer.getHomeEntrySquare());
			pawn.progress += 120 - homeEntryDistance(currentPlayer.getColorName(), pawn);
			if(currentPlayer.getPawnsOnBoard() == 0) {
				pawn.progress = 300;
			}
		}

		else {

			if(pawn.advancing) {
				int closestEmptySlot;
				Player currentUser = pawn.getPlayer();
				if(currentUser.getPawnsOnBoard() > 0) {
					pawn.progress = 120;
				}
				else {
					pawn.progress = 80;
				}
				if(pawn.frozen) { // both dice are used for this move
					closestEmptySlot = currentUser.highestEmptySlot();
					if(closestEmptySlot == firstDie+secondDie){
						pawn.progress = 150;
					}
				}
				else { // only one die is used
					closestEmptySlot = currentUser.highestEmptySlot();
					if(closestEmptySlot == pawn.getRelativeStep()+1){
						pawn.progress = 150;
					}
				}
			}
			else {

				int finalIndex;
				int startIndex = pawn.getStep();			
				if(pawn.frozen) { // both dice are used for this move
					finalIndex = startIndex+(firstDie+secondDie); // the final index is the sum of the two
				}
				else { // there was only one move
					finalIndex = startIndex+firstDie; // else the final index is the move on this die
				}
				if(finalIndex > 55) {
					finalIndex -= 56; // perform the cycle
				}

				int startIdx = pawn.getPlayer().getStartSquare();
				if(startIndex < startIdx && finalIndex > startIdx) { // if the move passes over the start square
					startIdx += 6; // add 6 to the start square
					if(finalIndex > startIdx) { // if the move goes further than that
						pawn.progress = 200; // set it to have a good progress amount
					}
				}

				if(currentPlayer.getPawnsInBase() > 0) {  // if there are any pawns in the base
					if(pawn.getStep() == currentPlayer.getHomeEntrySquare()) { // if this pawn is on the home entry square
						pawn.progress+=100;
					}
					// Within 15 squares of home this is counted twice: a pawn 10 away adds 90 here
					// and another 90 below.
					pawn.progress += 100 - distanceToHome(currentPlayer.getColorName(), pawn.getStep());
					if(distanceToHome(currentPlayer.getColorName(), startIndex) <= 15) { // if we are nearing home then
						pawn.progress += 100 - distanceToHome(currentPlayer.getColorName(), pawn.getStep());// Scoring for how fast can the pawn reach home
					}
					if(finalIndex == currentPlayer.getStartSquare()) { // we arrive on the start square
						if(distanceToBlocker(currentPlayer.getColorName(), startIndex, 1) <= 12) { // an enemy pawn is close behind
							pawn.progress += 200;
						}
						else {
							pawn.progress+=99; // otherwise high score but not severely low score
						}
					}
					// Unlike level 1, a capture here earns nothing extra for the victim's distance
					// from home.
					if(pawn.getSelected()) { // if there is a bullyable square we must bully the player
						Pawn2 equippedPawn = board.getHorseByCode(finalIndex);
						String equippedPlayerName = equippedPawn.getPlayer().getColorName();
						int equippedPawnStep = equippedPawn.getStep();
						Point initialPoint = new Point(firstDie, secondDie);// creating a point for the thrown pair
						if(!GameConfig.blockedPoints.contains(initialPoint)) {// the thrown pair is not a blocked one
							if(equippedPawnStep == 42 || equippedPawnStep == 28 || equippedPawnStep == 14 || equippedPawnStep == 0) { // if it is a click square
								if(equippedPawnStep == 0) {
									if(board.getLaneByName("RED") != null) {
										if(equippedPlayerName.equals("RED") || board.getLaneByName("RED").getPawnsInBase() > 0) // it is red or red still has pawns in base
										{
											pawn.progress -= 30; // lower score because it is not worth biting
										}
									}
									else {

										pawn.progress += 150; // bite it, no red player guards the square
									}
								}
								else if(equippedPawnStep == 28) {
									if(board.getLaneByName("GREEN") != null) {
										if(equippedPlayerName.equals("GREEN") || board.getLaneByName("GREEN").getPawnsInBase() > 0) // it is green or green still has pawns in base
										{
											pawn.progress -= 30; // lower score because it is not worth biting
										}
									}
									else {
										pawn.progress += 150; // bite it, no green player guards the square
									}
								}
								else if(equippedPawnStep == 14) {
									if(board.getLaneByName("YELLOW") != null) {
										if(equippedPlayerName.equals("YELLOW") || board.getLaneByName("YELLOW").getPawnsInBase() > 0) // it is yellow or yellow still has pawns in base
										{
											pawn.progress -= 30; // lower score because it is not worth biting
										}
									}
									else {
										pawn.progress += 150; // bite it, no yellow player guards the square
									}
								}
								else {
									if(board.getLaneByName("BLUE") != null) {
										if(equippedPlayerName.equals("BLUE") || board.getLaneByName("BLUE").getPawnsInBase() > 0) // it is blue or blue still has pawns in base
										{
											pawn.progress -= 30; // lower score because it is not worth biting
										}
									}
									else {
										pawn.progress += 150; // bite it, no blue player guards the square
									}
								}
							}
							else {
								pawn.progress += 150; // bite the pawn
							}

						}
						else {
							pawn.progress += 120; // Biting is very important
						}
					}
				}
				else { // we have no pawns in base
					pawn.progress += 100 - distanceToHome(currentPlayer.getColorName(), pawn.getStep());

					if(finalIndex == currentPlayer.getStartSquare()) { // we arrive on the start square
						// With the base empty, landing on the start square earns a flat 100
						// regardless of what is behind.
						pawn.progress += 100;
					}
					if(startIndex == 0 || startIndex == 28 || startIndex == 14 || startIndex == 42) { // if we are on a clicking square
						pawn.progress += 100; // getting away from the square is top priority
					}
					// Landing on one of these squares costs 50 when the tied colour still has
					// pawns in base.
					if(finalIndex == 0 || finalIndex == 28 || finalIndex == 14 || finalIndex == 42) { // if we are arriving at a clicking square
						if(finalIndex == 0) { // the square is red so
							if(board.getLaneByName("RED") != null && board.getLaneByName("RED").getPawnsInBase() > 0) { // if the red player has pawns in base
								pawn.progress -= 50; // it is dangerous
							}
						}
						else if(finalIndex == 28) {
							if(board.getLaneByName("GREEN") != null && board.getLaneByName("GREEN").getPawnsInBase() > 0) { // if the green player has pawns in base, then
								pawn.progress -= 50;  // it is dangerous
							}
						}
						else if(finalIndex == 14) {
							if(board.getLaneByName("YELLOW") != null && board.getLaneByName("YELLOW").getPawnsInBase() > 0) { // if the yellow player has pawns in base
								pawn.progress -= 50; // it is dangerous
							}
						}
						else {
							if(board.getLaneByName("BLUE") != null && board.getLaneByName("BLUE").getPawnsInBase() > 0) { // if the blue player has pawns in base
								pawn.progress -= 50; // it is dangerous
							}
						}

					}


					if(pawn.getSelected()) { // if there is a bullyable square we must bully the player
						Pawn2 equippedPawn = board.getHorseByCode(finalIndex);
						String equippedPlayerName = equippedPawn.getPlayer().getColorName();
						int equippedPawnStep = equippedPawn.getStep();
						Point initialPoint = new Point(firstDie, secondDie);// creating a point for the thrown pair
						if(!GameConfig.blockedPoints.contains(initialPoint)) {// the thrown pair is not a blocked one
							if(equippedPawnStep == 42 || equippedPawnStep == 28 || equippedPawnStep == 14 || equippedPawnStep == 0) { // if it is a click square
								if(equippedPawnStep == 0) {
									if(board.getLaneByName("RED") != null) {
										if(equippedPlayerName.equals("RED") || board.getLaneByName("RED").getPawnsInBase() > 0) // it is red or red still has pawns in base
										{
											pawn.progress -= 30; // lower score because it is not worth biting
										}
									}
									else {

										pawn.progress += 150; // bite it, no red player guards the square
									}
								}
								else if(equippedPawnStep == 28) {
									if(board.getLaneByName("GREEN") != null) {
										if(equippedPlayerName.equals("GREEN") || board.getLaneByName("GREEN").getPawnsInBase() > 0) // it is green or green still has pawns in base
										{
											pawn.progress -= 30; // lower score because it is not worth biting
										}
									}
									else {
										pawn.progress += 150; // bite it, no green player guards the square
									}
								}
								else if(equippedPawnStep == 14) {
									if(board.getLaneByName("YELLOW") != null) {
										if(equippedPlayerName.equals("YELLOW") || board.getLaneByName("YELLOW").getPawnsInBase() > 0) // it is yellow or yellow still has pawns in base
										{
											pawn.progress -= 30; // lower score because it is not worth biting
										}
									}
									else {
										pawn.progress += 150; // bite it, no yellow player guards the square
									}
								}
								else {
									if(board.getLaneByName("BLUE") != null) {
										if(equippedPlayerName.equals("BLUE") || board.getLaneByName("BLUE").getPawnsInBase() > 0) // it is blue or blue still has pawns in base
										{
											pawn.progress -= 30; // lower score because it is not worth biting
										}
									}
									else {
										pawn.progress += 150; // bite it, no blue player guards the square
									}
								}
							}
							else {
								pawn.progress += 150; // bite the pawn
							}

						}
						else {
							pawn.progress += 120; // Biting is very important
						}
					}
				}
				pawn.progress += 120 - threatDistance("BLUE", pawn.getStep()); // Score according to how far from a threat the position of this pawn would be
				pawn.progress += 120 - homeEntryDistance("BLUE", pawn);

			}
		}
	}
	/**
	 * Scores the move
	 */
	private static void scoreMoveThree(Player currentPlayer, Pawn2 pawn, int firstDie, int secondDie) {
		// Level 3 scorer. A resting pawn has no base of 85, so any throw but a double one starts
		// at 0. hardMode adds 50 whatever the number of pawns on the board, and having at most one
		// pawn out adds another 100.
		pawn.progress = 0;

		if(pawn.resting) {
			if(firstDie == 1 && secondDie == 1) {
				pawn.progress = 180;
			}		
			if(pawn.getSelected()) {
				pawn.progress += 100;
			}
			if(currentPlayer.getPawnsOnBoard() <= 1) {
				pawn.progress += 100;
			}
			if(GameConfig.hardMode) {
				pawn.progress += 50;
			}
			pawn.progress += 120 - threatDistance(currentPlayer.getColorName(), currentPlayer.getHomeEntrySquare());
			pawn.progress += 120 - homeEntryDistance(currentPlayer.getColorName(), pawn);
			if(currentPlayer.getPawnsOnBoard() == 0) {
				pawn.progress = 300;
			}
		}

		else {

			if(pawn.advancing) {
				int closestEmptySlot;
				Player currentUser = pawn.getPlayer();
				if(currentUser.getPawnsOnBoard() > 0) {
					pawn.progress = 120;
				}
				else {
					pawn.progress = 80;
				}
				if(pawn.frozen) { // both dice are used for this move
					closestEmptySlot = currentUser.highestEmptySlot();
					if(closestEmptySlot == firstDie+secondDie){
						pawn.progress = 150;
					}
				}
				else { // only one die is used
					closestEmptySlot = currentUser.highestEmptySlot();
					if(closestEmptySlot == pawn.getRelativeStep()+1){
						pawn.progress = 150;
					}
				}
			}
			else {

				int finalIndex;
				int startIndex = pawn.getStep();			
				if(pawn.frozen) { // both dice are used for this move
					finalIndex = startIndex+(firstDie+secondDie); // the final index is the sum of the two
				}
				else { // there was only one move
					finalIndex = startIndex+firstDie; // else the final index is the move on this die
				}
				if(finalIndex > 55) {
					finalIndex -= 56; // perform the cycle
				}

				int startIdx = pawn.getPlayer().getStartSquare();
				if(startIndex < startIdx && finalIndex > startIdx) { // if the move passes over the start square
					startIdx += 6; // add 6 to the start square
					if(finalIndex > startIdx) { // if the move goes further than that
						pawn.progress = 200; // set it to have a good progress amount
					}
				}



				pawn.progress += 100 - distanceToHome(currentPlayer.getColorName(), pawn.getStep());
				if(finalIndex == currentPlayer.getStartSquare()) { // we arrive on the start square
					if(distanceToBlocker(currentPlayer.getColorName(), startIndex, 1) <= 12) { // an enemy pawn is close behind
						pawn.progress += 200;
					}
					else {
						pawn.progress += 99; // otherwise high score but not severely low score
					}

				}
				if(startIndex == 0 || startIndex == 28 || startIndex == 42 || startIndex == 14) { // if we are on a clicking square
					pawn.progress += 100; // getting away from the square is top priority
				}
				if(finalIndex == 0 || finalIndex == 28 || finalIndex == 14 || finalIndex == 42) { // if we are arriving at a clicking square
					if(finalIndex == 0) { // the square is red
						if(board.getLaneByName("RED") != null && board.getLaneByName("RED").getPawnsInBase() > 0) { // if the red player has pawns in base, then
							pawn.progress -= 50;                                            // it is dangerous
						}
					}
					else if(finalIndex == 28) {
						if(board.getLaneByName("GREEN") != null && board.getLaneByName("GREEN").getPawnsInBase() > 0) { // if the green player has pawns in base, then
							pawn.progress -= 50; // it is dangerous
						}
					}
					else if(finalIndex == 14) {
						if(board.getLaneByName("YELLOW") != null && board.getLaneByName("YELLOW").getPawnsInBase() > 0) { // the yellow player has pawns in base, then
							pawn.progress -= 50; // it is dangerous
						}
					}
					else {
						if(board.getLaneByName("BLUE") != null && board.getLaneByName("BLUE").getPawnsInBase() > 0) { // the blue player has pawns in base
							pawn.progress -= 50; // it is dangerous
						}
					}

				}


				if(startIndex == currentPlayer.getHomeEntrySquare() && (firstDie+secondDie <= 3)) { // if the pawn is on the home entry AND the throw is small
					pawn.progress += 45; // score it
				}


				if(pawn.getSelected()) { // if there is a bullyable square we must bully the player
					Pawn2 equippedPawn = board.getHorseByCode(finalIndex);
					String equippedPlayerName = equippedPawn.getPlayer().getColorName();
					int equippedPawnStep = equippedPawn.getStep();
					Point initialPoint = new Point(firstDie, secondDie);// creating a point for the thrown pair
					if(!GameConfig.blockedPoints.contains(initialPoint)) {// the thrown pair is not a blocked one
						if(equippedPawnStep == 42 || equippedPawnStep == 28 || equippedPawnStep == 14 || equippedPawnStep == 0) { // if it is a click square
							if(equippedPawnStep == 0) {
								if(board.getLaneByName("RED") != null) {
									if(equippedPlayerName.equals("RED") || board.getLaneByName("RED").getPawnsInBase() > 0) // it is red or red still has pawns in base
									{
										pawn.progress -= 30; // lower score because it is not worth biting
									}
								}
								else {

									pawn.progress += 150; // bite it, no red player guards the square
								}
							}
							else if(equippedPawnStep == 28) {
								if(board.getLaneByName("GREEN") != null) {
									if(equippedPlayerName.equals("GREEN") || board.getLaneByName("GREEN").getPawnsInBase() > 0) // it is green or green still has pawns in base
									{
										pawn.progress -= 30; // lower score because it is not worth biting
									}
								}
								else {
									pawn.progress += 150; // bite it, no green player guards the square
								}
							}
							else if(equippedPawnStep == 14) {
								if(board.getLaneByName("YELLOW") != null) {
									if(equippedPlayerName.equals("YELLOW") || board.getLaneByName("YELLOW").getPawnsInBase() > 0) // it is yellow or yellow still has pawns in base
									{
										pawn.progress -= 30; // lower score because it is not worth biting
									}
								}
								else {
									pawn.progress += 150; // bite it, no yellow player guards the square
								}
							}
							else {
								if(board.getLaneByName("BLUE") != null) {
									if(equippedPlayerName.equals("BLUE") || board.getLaneByName("BLUE").getPawnsInBase() > 0) // it is blue or blue still has pawns in base
									{
										pawn.progress -= 30; // lower score because it is not worth biting
									}
								}
								else {
									pawn.progress += 150; // bite it, no blue player guards the square
								}
							}
						}
						else {
							pawn.progress += 150; // bite the pawn
						}

					}
					else {
						pawn.progress += 120; // Biting is very important
					}
				}


				pawn.progress += 120 - threatDistance(currentPlayer.getColorName(), pawn.getStep()); // Score according to how far from a threat the position of this pawn would be
				pawn.progress += 120 - homeEntryDistance(currentPlayer.getColorName(), pawn);

			}
		}

	}

	/**
	 * Scores the move
	 */
	private static void scoreMoveFour(Player currentPlayer, Pawn2 pawn, int firstDie, int secondDie) {
		// Level 4 scorer, also used for any level other than 1, 2 or 3. On a resting pawn a double
		// one sets 180 and skips the threat and home-entry terms, which other throws add on top of
		// 85.
		pawn.progress = 0;

		if(pawn.resting) {
			pawn.progress = 85;
			if(firstDie == 1 && secondDie == 1) {
				pawn.progress = 180;
			}
			else {				
				pawn.progress += 120 - threatDistance(currentPlayer.getColorName(), currentPlayer.getHomeEntrySquare());
				pawn.progress += 120 - homeEntryDistance(currentPlayer.getColorName(), pawn);
			}			
			if(GameConfig.hardMode) {
				if(currentPlayer.getPawnsOnBoard() <= 1) {
					pawn.progress += 50;
				}
			}
			if(currentPlayer.getPawnsOnBoard() == 0) {
				pawn.progress = 300;
			}
		}



		else {

			if(pawn.advancing) {
				int closestEmptySlot;
				Player currentUser = pawn.getPlayer();
				if(currentUser.getPawnsOnBoard() > 0) {
					pawn.progress = 120;
				}
				else {
					pawn.progress = 80;
				}
				if(pawn.frozen) { // both dice are used for this move
					closestEmptySlot = currentUser.highestEmptySlot();
					if(closestEmptySlot == firstDie+secondDie){
						pawn.progress = 150;
					}
				}
				else { // only one die is used
					closestEmptySlot = currentUser.highestEmptySlot();
					if(closestEmptySlot == pawn.getRelativeStep()+1){
						pawn.progress = 150;
					}
				}
			}
			else {

				int finalIndex;
				int startIndex = pawn.getStep();			
				if(pawn.frozen) { // both dice are used for this move
					finalIndex = startIndex+(firstDie+secondDie); // the final index is the sum of the two
				}
				else { // there was only one move
					finalIndex = startIndex+firstDie; // else the final index is the move on this die
				}
				if(finalIndex > 55) {
					finalIndex -= 56; // perform the cycle
				}
				int startIdx = pawn.getPlayer().getStartSquare();
				if(startIndex < startIdx && finalIndex > startIdx) { // if the move passes over the start square
					startIdx += 6; // add 6 to the start square
					if(finalIndex > startIdx) { // if the move goes further than that
						pawn.progress = 200; // set it to have a good progress amount
					}
				}

				// This level has no distanceToBlocker term and no bonus for arriving on the start
				// square.
				pawn.progress += 100 - distanceToHome(currentPlayer.getColorName(), pawn.getStep());



				if(startIndex == 0 || startIndex == 14 || startIndex == 42 || startIndex == 28) { // if we are on a clicking square
					pawn.progress += 100; // getting away from the square is top priority
				}
				if(startIndex == currentPlayer.getHomeEntrySquare() && (firstDie+secondDie <= 3)) { // if the pawn is on the home entry AND the throw is small
					pawn.progress += 45; // score it
				}
				if(finalIndex == 0 || finalIndex == 28 || finalIndex == 14 || finalIndex == 42) { // if we are arriving at a clicking square
					if(finalIndex == 0) { // the square is red so
						if(board.getLaneByName("RED") != null && board.getLaneByName("RED").getPawnsInBase() > 0) { // if the red player has pawns in base
							pawn.progress -= 50; // it is dangerous
						}
					}
					else if(finalIndex == 28) {
						if(board.getLaneByName("GREEN") != null && board.getLaneByName("GREEN").getPawnsInBase() > 0) {  // if the green player has pawns in base, then
							pawn.progress -= 50; // it is dangerous
						}
					}
					else if(finalIndex == 14) {
						if(board.getLaneByName("YELLOW") != null && board.getLaneByName("YELLOW").getPawnsInBase() > 0) { // if the yellow player has pawns in base
							pawn.progress -= 50;  // it is dangerous
						}
					}
					else {
						if(board.getLaneByName("BLUE") != null && board.getLaneByName("BLUE").getPawnsInBase() > 0) { // if the blue player has pawns in base
							pawn.progress -= 50; // it is dangerous
						}
					}

				}


				if(pawn.getSelected()) { // if there is a bullyable square we must bully the player
					Pawn2 equippedPawn = board.getHorseByCode(finalIndex);
					String equippedPlayerName = equippedPawn.getPlayer().getColorName();
					int equippedPawnStep = equippedPawn.getStep();
					Point initialPoint = new Point(firstDie, secondDie);// creating a point for the thrown pair
					if(!GameConfig.blockedPoints.contains(initialPoint)) {// the thrown pair is not a blocked one
						if(equippedPawnStep == 42 || equippedPawnStep == 28 || equippedPawnStep == 14 || equippedPawnStep == 0) { // if it is a click square
							if(equippedPawnStep == 0) {
								if(board.getLaneByName("RED") != null) {
									if(equippedPlayerName.equals("RED") || board.getLaneByName("RED").getPawnsInBase() > 0) // it is red or red still has pawns in base
									{
										pawn.progress -= 30; // lower score because it is not worth biting
									}
								}
								else {

									pawn.progress += 150; // bite it, no red player guards the square
								}
							}
							else if(equippedPawnStep == 28) {
								if(board.getLaneByName("GREEN") != null) {
									if(equippedPlayerName.equals("GREEN") || board.getLaneByName("GREEN").getPawnsInBase() > 0) // it is green or green still has pawns in base
									{
										pawn.progress -= 30; // lower score because it is not worth biting
									}
								}
								else {
									pawn.progress += 150; // bite it, no green player guards the square
								}
							}
							else if(equippedPawnStep == 14) {
								if(board.getLaneByName("YELLOW") != null) {
									if(equippedPlayerName.equals("YELLOW") || board.getLaneByName("YELLOW").getPawnsInBase() > 0) // it is yellow or yellow still has pawns in base
									{
										pawn.progress -= 30; // lower score because it is not worth biting
									}
								}
								else {
									pawn.progress += 150; // bite it, no yellow player guards the square
								}
							}
							else {
								if(board.getLaneByName("BLUE") != null) {
									if(equippedPlayerName.equals("BLUE") || board.getLaneByName("BLUE").getPawnsInBase() > 0) // it is blue or blue still has pawns in base
									{
										pawn.progress -= 30; // lower score because it is not worth biting
									}
								}
								else {
									pawn.progress += 150; // bite it, no blue player guards the square
								}
							}
						}
						else {
							pawn.progress += 150; // bite the pawn
						}

					}
					else {
						pawn.progress += 120; // Biting is very important
					}
				}

				pawn.progress += 120 - threatDistance(currentPlayer.getColorName(), pawn.getStep()); // Score according to how far from a threat the position of this pawn would be
				pawn.progress += 120 - homeEntryDistance(currentPlayer.getColorName(), pawn);

			}		
		}
	}

	/**
	 * Chooses the best move based on the scores
	 */
	public static Pawn2 chooseBestMove(Player currentPlayer, ArrayList<Pawn2> clickedHorses, int firstDiceThrow, int secondDiceThrow) {

		// A single candidate is returned unscored, so its progress keeps whatever an earlier call
		// left. An empty list is not caught: it falls through to get(0) and throws
		// IndexOutOfBoundsException.
		if(clickedHorses.size() == 1) {
			return clickedHorses.get(0);
		}
		else if(currentPlayer.level == 1) {
			for(int i=0; i<clickedHorses.size(); i++) {
				scoreMoveOne(currentPlayer, clickedHorses.get(i), firstDiceThrow, secondDiceThrow);
			}
		}
		else if(currentPlayer.level == 2){
			for(int i=0; i<clickedHorses.size(); i++) {
				scoreMoveTwo(currentPlayer, clickedHorses.get(i), firstDiceThrow, secondDiceThrow);
			}
		}
		else if(currentPlayer.level == 3){
			for(int i=0; i<clickedHorses.size(); i++) {
				scoreMoveThree(currentPlayer, clickedHorses.get(i), firstDiceThrow, secondDiceThrow);
			}
		}
		else {
			for(int i=0; i<clickedHorses.size(); i++) {
				scoreMoveFour(currentPlayer, clickedHorses.get(i), firstDiceThrow, secondDiceThrow);
			}
		}

		// Sorts the caller's list in place. Collections.sort is stable, so tied pawns keep their
		// list order and the earliest one wins. Scores are sums of a few small bounded terms, far
		// from int limits, so the subtraction cannot overflow.
		Collections.sort(clickedHorses, new Comparator<Pawn2>() {
			@Override
			public int compare(Pawn2 o1, Pawn2 o2) {
				return o2.progress - o1.progress; // highest progress first
			}
		});
		return clickedHorses.get(0);
	}

	/**
	 * set the board
	 */
	public static void setBoard(GameBoardScreen brd) {

		// Replaces the board for every caller, since the field is static.
		board = brd;
	}
}
