package ludo;

import app.assets.GameConfig;
import app.screen.GameBoardScreen;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Picks which movable pawn a computer player moves. Each scoring method writes its result into the
 * pawn's progress field and reads the board through the static board field, so setBoard must run
 * before any scoring.
 */
public class MoveChooser {
	/**
	 * Shared by every call; while it is null, any scoring call throws NullPointerException.
	 */
	private static GameBoardScreen board;

	// Returns the number of step needed for a pawn to reach home in normal shortest way
	private static int distanceToGoal(String color, int step) {

		// RED takes no branch here and falls through to the 55 - step return below. Any color
		// other than RED, BLUE or YELLOW gets the GREEN formula.
		if (color.equals("RED"))
			;

		else if (color.equals("BLUE")) {
			// Past its own start the count wraps around the 56-square track: BLUE at 45 gives 56 -
			// 45 + 41 = 52, and BLUE at 41 gives 0.
			if (step >= 42)
				return (56 - step + 41);
			else
				return (41 - step);
		} else if (color.equals("YELLOW")) {
			if (step >= 14)
				return (56 - step + 13);
			else
				return (13 - step);
		} else {
			if (step >= 28)
				return (56 - step + 27);
			else
				return (27 - step);
		}

		// RED at 0 gives 55.
		return (55 - step);
	}

	// Returns the distance to the nearest piece of another color (directions 1, 2) or of the same color (directions 3, 4), or 15 if none is in reach
	private static int distanceToPiece(String color, int step, int direction) {
		int temp;
		String eval;
		// Directions 1 and 3 scan backward, 2 and 4 forward, at most 15 squares each. Any other
		// direction returns 15.
		switch (direction) {
		case 1:
			for (int i = 1; i <= 15; i++) {
				temp = step - i;
				// Wraps below zero: step 3 with i = 5 checks square 54.
				if (temp < 0)
					temp = step + 56 - i;
				eval = board.getColorAt(temp);
				// The nearest occupied square decides, so an own pawn close behind hides an enemy
				// further back. getColorAt must return "" for an empty square, never null.
				if (!eval.equals("") && eval.equals(color))
					return 15;
				else if (!eval.equals("") && !eval.equals(color))
					return i;
				else if (board.getPlayerByColor(color) != null && temp == board.getPlayerByColor(color).getStartSquare()) {
					// Reached only for an empty square, so a pawn standing on the own start square
					// is still counted.
					return 15;
				} //stop counting at own start
			}
			break;

		case 2:
			for (int i = 1; i <= 15; i++) {
				temp = step + i;
				// Wraps past 55: step 53 with i = 5 checks square 2.
				if (temp > 55)
					temp = step + i - 56;
				eval = board.getColorAt(temp);
				if (!eval.equals("") && eval.equals(color))
					return 15;
				else if (!eval.equals("") && !eval.equals(color))
					return i;
				else if (board.getPlayerByColor(color) != null && temp == board.getPlayerByColor(color).getHomeEntrySquare()) {
					return 15;
				} //stop counting at own home entry square
			}
			break;

		case 3:
			for (int i = 1; i <= 15; i++) {
				temp = step - i;
				if (temp < 0)
					temp = step + 56 - i;
				eval = board.getColorAt(temp);
				if (!eval.equals("") && !eval.equals(color))
					return 15;
				else if (!eval.equals("") && eval.equals(color))
					return i;
				else if (board.getPlayerByColor(color) != null && temp == board.getPlayerByColor(color).getStartSquare()) {
					return 15;
				} //stop counting at own start
			}
			break;

		case 4:
			for (int i = 1; i <= 15; i++) {
				temp = step + i;
				if (temp > 55)
					temp = step + i - 56;
				eval = board.getColorAt(temp);
				if (!eval.equals("") && !eval.equals(color))
					return 15;
				else if (!eval.equals("") && eval.equals(color))
					return i;
				else if (board.getPlayerByColor(color) != null && temp == board.getPlayerByColor(color).getHomeEntrySquare()) {
					return 15;
				} //stop counting at own home entry square
			}
			break;

		}
		return 15;

	}

	// Returns the distance ahead to a pawn of a player with three finished pawns, or 120 if none or blocked
	private static int distanceToThreat(String color, int step) {
		// 120 means nothing found. Callers add 120 - result, so no threat adds 0 and a threat 5
		// squares ahead adds 115.
		int distance = 120, temp;
		String eval;
		for (int i = 1; i <= 25; i++) {
			temp = step + i;
			if (temp > 55)
				temp = step + i - 56;

			// Tested before occupancy, so a pawn on the own home entry square is never reported.
			if (board.getPlayerByColor(color) != null && temp == board.getPlayerByColor(color).getHomeEntrySquare()) {
				return 120;
			} // stop counting at own home entry square

			eval = board.getColorAt(temp);

			if (eval.equals(color)) {
				distance = 120;
				break;
			} else if (!eval.equals("") && !eval.equals(color)) {
				Player temp_player = board.getPlayerByColor(eval);
				// A color with no matching player is skipped, and the scan continues past it.
				if (temp_player != null) {
					// Only the first other-color pawn is judged. If its owner does not have
					// exactly three finished pawns, the scan ends with 120.
					if (temp_player.getFinishedCount() == 3) {
						distance = i;
						break;
					} else {
						distance = 120;
						break;
					}
				}
			}
		}
		return distance;
	}

	// Returns the distance from the pawn to the first pawn of the following color within its own quarter, or 120 if none or blocked by its own color
	private static int homeStretchDistance(String color, Pawn2 pawn) {
		int start, end, temp;
		String eval;
		// Keeps RED only in the final branch, so a BLUE pawn, or one of any unmatched color, looks
		// for RED pawns.
		String dangerousColor = "RED";

		if (color.equals("RED")) {
			// A resting pawn scans from the quarter's first square inclusive. A dangerous pawn on
			// that square gives 0, so the caller adds 120.
			if (pawn.resting)
				start = 0;
			else if (pawn.getStep() > 12)
				return 120;
			else
				start = pawn.getStep() + 1;

			// Example: RED at 3 scans from 4, and a YELLOW pawn at 9 returns 9 - 4 = 5. A RED pawn
			// on 12 starts at 13, the loop does not run, and the result is 120.
			end = 12;
			dangerousColor = "YELLOW";
		}

		else if (color.equals("YELLOW")) {
			if (pawn.resting)
				start = 14;
			else if (pawn.getStep() < 14 || pawn.getStep() > 26)
				return 120;
			else
				start = pawn.getStep() + 1;

			end = 26;
			dangerousColor = "GREEN";
		}

		else if (color.equals("GREEN")) {
			if (pawn.resting)
				start = 28;
			else if (pawn.getStep() < 28 || pawn.getStep() > 40)
				return 120;
			else
				start = pawn.getStep() + 1;

			end = 40;
			dangerousColor = "BLUE";
		}

		else {
			// Every color not matched above uses squares 42 to 54.
			if (pawn.resting)
				start = 42;
			else if (pawn.getStep() < 42)
				return 120;
			else
				start = pawn.getStep() + 1;

			// A pawn on 55 starts at 56, scans nothing and gets 120.
			end = 54;
		}

		for (int i = start; i <= end; i++) {
			temp = i;
			eval = board.getColorAt(temp);
			// The nearest pawn wins, so an own pawn in front hides any dangerous pawn behind it.
			if (eval.equals(color))
				return 120;
			else if (eval.equals(dangerousColor))
				return temp - start;
		}
		return 120;
	}

	// ~~~~~~~~~~~~~~~~~~~~Different strategy scoring methods for better perspective in choosing the best move~~~~~~~~~~~~~~~~~~~~~~~~~~

	// Scoring for pick index 1
	private static void scoreStrategyOne(Player player, Pawn2 pawn, int dice) {
		// The reset is needed because every later term adds with +=. Without it, the previous
		// turn's score would carry over.
		pawn.progress = 0;

		if (pawn.resting) {

			if (dice == 1)
				pawn.progress = 150;

			if (pawn.getSelected())
				pawn.progress += 100;
			else
				pawn.progress += (120 - distanceToPiece(player.getColorName(), player.getStartSquare(), 2));

			if (GameConfig.bonusEnabled && player.getPawnsOnBoard() <= 1)
				pawn.progress += 50;

			pawn.progress += (120 - distanceToThreat(player.getColorName(), player.getStartSquare()));

			pawn.progress += (120 - homeStretchDistance(player.getColorName(), pawn));

			// Highest score when no pawn is on the board
			if (player.getPawnsOnBoard() == 0)
				pawn.progress = 300;
		}

		else if (pawn.advancing) {
			// An advancing pawn scores 100 only when the player's index equals the dice, otherwise
			// 0. None of the other terms apply to it.
			if (pawn.getPlayer().getIndex() == dice)
				pawn.progress = 100;
		}

		else {
			int temp = pawn.getStep();
			int final_pos = temp + dice;
			// Wraps past square 55: step 53 with dice 5 lands on 2.
			if (final_pos > 55)
				final_pos -= 56;
			pawn.progress += (100 - distanceToPiece(player.getColorName(), pawn.getStep(), 2));

			if (distanceToGoal(player.getColorName(), temp) <= 12)
				pawn.progress += (110 - distanceToGoal(player.getColorName(), pawn.getStep()) - distanceToPiece(player.getColorName(), temp, 1));

			if (temp == player.getStartSquare() && dice == 1)
				pawn.progress += 45;

			// Squares 0, 14, 28 and 42 are the start squares the checks below map to RED, YELLOW,
			// GREEN and BLUE. Moving off one adds 100.
			if (temp == 14 || temp == 28 || temp == 42 || temp == 0)
				pawn.progress += 100;

			if (final_pos == player.getHomeEntrySquare()) {

				// Exactly 7 takes this branch, so the else-if below only catches values above 7.
				if (distanceToPiece(player.getColorName(), temp, 1) <= 7) {
					pawn.progress += 200;
				}

				else if (distanceToPiece(player.getColorName(), temp, 1) >= 7) {
					pawn.progress += 99;
				}
			}

			if (pawn.getSelected()) {
				// Assumes a pawn stands on final_pos whenever this pawn is selected. If getPawnAt
				// returns null, the next line throws.
				Pawn2 enemy = board.getPawnAt(final_pos);
				String color = enemy.getPlayer().getColorName();
				int enemy_pos = enemy.getStep();

				// A 6 or a 1 takes a flat 80 and skips the start-square check below.
				if (dice == 6 || dice == 1)
					pawn.progress += 80;

				else if ((enemy_pos == 42 || enemy_pos == 28 || enemy_pos == 14 || enemy_pos == 0)) {
					// An enemy on a start square costs 30 if it has that square's color or that
					// color still has pawns in base. If no player has that color, it adds 100
					// instead.
					if (enemy_pos == 0) {
						if (board.getPlayerByColor("RED") != null) {
							if (color.equals("RED") || board.getPlayerByColor("RED").getPawnsInBase() > 0) {
								pawn.progress -= 30;
							}
						} else
							pawn.progress += 100;
					} else if (enemy_pos == 28) {
						if (board.getPlayerByColor("GREEN") != null) {
							if (color.equals("GREEN") || board.getPlayerByColor("GREEN").getPawnsInBase() > 0) {
								pawn.progress -= 30;
							}
						} else
							pawn.progress += 100;
					} else if (enemy_pos == 14) {
						if (board.getPlayerByColor("YELLOW") != null) {
							if (color.equals("YELLOW") || board.getPlayerByColor("YELLOW").getPawnsInBase() > 0) {
								pawn.progress -= 30;
							}
						} else
							pawn.progress += 100;
					} else {
						if (board.getPlayerByColor("BLUE") != null) {
							if (color.equals("BLUE") || board.getPlayerByColor("BLUE").getPawnsInBase() > 0) {
								pawn.progress -= 30;
							}
						} else
							pawn.progress += 100;
					}
				}

				else {
					pawn.progress += 100;
				}

				// An enemy nearer its goal raises the score: an enemy 10 squares from goal adds
				// 40, and one more than 50 away makes this term negative.
				pawn.progress += (50 - distanceToGoal(enemy.getPlayer().getColorName(), enemy_pos));

			}

			pawn.progress += (120 - distanceToThreat(player.getColorName(), pawn.getStep()));
			pawn.progress += (120 - homeStretchDistance(player.getColorName(), pawn));

		}

	}

	// Scoring for pick index 2
	private static void scoreStrategyTwo(Player player, Pawn2 pawn, int dice) {
		pawn.progress = 0;

		if (pawn.resting) {

			if (dice == 1)
				pawn.progress = 150;

			else
				pawn.progress = 100;

			if (GameConfig.bonusEnabled && player.getPawnsOnBoard() <= 1)
				pawn.progress += 50;

			pawn.progress += (120 - distanceToThreat(player.getColorName(), player.getStartSquare()));

			pawn.progress += (120 - homeStretchDistance(player.getColorName(), pawn));

			// Highest score when no pawn is on the board
			if (player.getPawnsOnBoard() == 0)
				pawn.progress = 300;
		}

		else if (pawn.advancing) {
			if (pawn.getPlayer().getIndex() == dice)
				pawn.progress = 100;
		}

		else {
			int temp = pawn.getStep();
			int final_pos = temp + dice;
			if (final_pos > 55)
				final_pos -= 56;

			// While pawns remain in base, this branch scores progress and captures. With none in
			// base, the else branch also weighs start-square landings.
			if (player.getPawnsInBase() > 0) { // some pawns are still in base

				if (pawn.getStep() == player.getStartSquare())
					pawn.progress += 100;

				pawn.progress += (100 - distanceToGoal(player.getColorName(), pawn.getStep()));

				if (distanceToGoal("BLUE", temp) <= 15)
					pawn.progress += (100 - distanceToGoal(player.getColorName(), pawn.getStep()));

				if (final_pos == player.getHomeEntrySquare()) {

					if (distanceToPiece(player.getColorName(), temp, 1) <= 7) {
						pawn.progress += 200;
					}

					else if (distanceToPiece(player.getColorName(), temp, 1) >= 7) {
						pawn.progress += 99;
					}
				}

				if (pawn.getSelected()) {
					Pawn2 enemy = board.getPawnAt(final_pos);
					String color = enemy.getPlayer().getColorName();
					int enemy_pos = enemy.getStep();

					if (dice == 6 || dice == 1)
						pawn.progress += 80;

					else if ((enemy_pos == 0 || enemy_pos == 28 || enemy_pos == 14 || enemy_pos == 42)) {
						if (enemy_pos == 0) {
							if (board.getPlayerByColor("RED") != null) {
								if (color.equals("RED") || board.getPlayerByColor("RED").getPawnsInBase() > 0) {
									pawn.progress -= 30;
								} else
									pawn.progress += 100;
							}
						} else if (enemy_pos == 28) {
							if (board.getPlayerByColor("GREEN") != null) {
								if (color.equals("GREEN") || board.getPlayerByColor("GREEN").getPawnsInBase() > 0) {
									pawn.progress -= 30;
								} else
									pawn.progress += 100;
							}
						} else if (enemy_pos == 14) {
							if (board.getPlayerByColor("YELLOW") != null) {
								if (color.equals("YELLOW") || board.getPlayerByColor("YELLOW").getPawnsInBase() > 0) {
									pawn.progress -= 30;
								} else
									pawn.progress += 100;
							}
						} else {
							if (board.getPlayerByColor("BLUE") != null) {
								if (color.equals("BLUE") || board.getPlayerByColor("BLUE").getPawnsInBase() > 0) {
									pawn.progress -= 30;
								}
							} else
								pawn.progress += 100;

						}
					}

					else {
						pawn.progress += 100;
					}

				}

			}

			else {
				pawn.progress += 100 - distanceToGoal(player.getColorName(), pawn.getStep());

				if (final_pos == player.getHomeEntrySquare())
					pawn.progress += 100;

				if (temp == 0 || temp == 28 || temp == 14 || temp == 42)
					pawn.progress += 100;

				// Landing on a start square costs 50 while that square's owner still has pawns in
				// base. An absent owner costs nothing.
				if (final_pos == 0 || final_pos == 28 || final_pos == 14 || final_pos == 42)
				{
					if (final_pos == 0) {
						if (board.getPlayerByColor("RED") != null) {
							if (board.getPlayerByColor("RED").getPawnsInBase() > 0)
								pawn.progress -= 50;
						}
					}

					else if (final_pos == 28) {
						if (board.getPlayerByColor("GREEN") != null) {
							if (board.getPlayerByColor("GREEN").getPawnsInBase() > 0)
								pawn.progress -= 50;
						}
					}

					else if (final_pos == 14) {
						if (board.getPlayerByColor("YELLOW") != null) {
							if (board.getPlayerByColor("YELLOW").getPawnsInBase() > 0)
								pawn.progress -= 50;
						}
					}

					else {
						if (board.getPlayerByColor("BLUE") != null) {
							if (board.getPlayerByColor("BLUE").getPawnsInBase() > 0)
								pawn.progress -= 50;
						}
					}
				}

				if (pawn.getSelected()) {
					Pawn2 enemy = board.getPawnAt(final_pos);
					String color = enemy.getPlayer().getColorName();
					int enemy_pos = enemy.getStep();

					if (dice == 6 || dice == 1)
						pawn.progress += 80;

					else if ((enemy_pos == 0 || enemy_pos == 28 || enemy_pos == 14 || enemy_pos == 42)) {
						if (enemy_pos == 0) {
							if (board.getPlayerByColor("RED") != null) {
								if (color.equals("RED") || board.getPlayerByColor("RED").getPawnsInBase() > 0) {
									pawn.progress -= 30;
								}
							} else
								pawn.progress += 100;
						} else if (enemy_pos == 28) {
							if (board.getPlayerByColor("GREEN") != null) {
								if (color.equals("GREEN") || board.getPlayerByColor("GREEN").getPawnsInBase() > 0) {
									pawn.progress -= 30;
								}
							} else
								pawn.progress += 100;
						} else if (enemy_pos == 14) {
							if (board.getPlayerByColor("YELLOW") != null) {
								if (color.equals("YELLOW") || board.getPlayerByColor("YELLOW").getPawnsInBase() > 0) {
									pawn.progress -= 30;
								}
							} else
								pawn.progress += 100;
						} else {
							if (board.getPlayerByColor("BLUE") != null) {
								if (color.equals("BLUE") || board.getPlayerByColor("BLUE").getPawnsInBase() > 0) {
									pawn.progress -= 30;
								}
							} else
								pawn.progress += 100;

						}
					}

					else {
						pawn.progress += 100;
					}

				}

			}

			pawn.progress += (120 - distanceToThreat(player.getColorName(), pawn.getStep()));
			pawn.progress += (120 - homeStretchDistance(player.getColorName(), pawn));
		}
	}

	// Scoring for pick index 3
	private static void scoreStrategyThree(Player player, Pawn2 pawn, int dice) {
		pawn.progress = 0;

		if (pawn.resting) {

			if (dice == 1)
				pawn.progress = 150;

			if (pawn.getSelected())
				pawn.progress += 100;

			if (player.getPawnsOnBoard() == 1)
				pawn.progress += 100;

			if (GameConfig.bonusEnabled)
				pawn.progress += 50;

			pawn.progress += (120 - distanceToThreat(player.getColorName(), player.getStartSquare()));

			pawn.progress += (120 - homeStretchDistance(player.getColorName(), pawn));

			// Highest score when no pawn is on the board
			if (player.getPawnsOnBoard() == 0)
				pawn.progress = 300;
		}

		else if (pawn.advancing) {
			if (pawn.getPlayer().getIndex() == dice)
				pawn.progress = 100;
		}

		else {
			int temp = pawn.getStep();
			int final_pos = temp + dice;

			if (final_pos > 55)
				final_pos -= 56;
			pawn.progress += (100 - distanceToGoal(player.getColorName(), pawn.getStep()));

			if (final_pos == player.getHomeEntrySquare()) {

				if (distanceToPiece("YELLOW", temp, 1) <= 7) {
					pawn.progress += 200;
				}

				else {
					pawn.progress += 99;
				}
			}

			if (temp == 0 || temp == 28 || temp == 14 || temp == 42)
				pawn.progress += 100;

			if (final_pos == 0 || final_pos == 28 || final_pos == 14 || final_pos == 42)
			{
				if (final_pos == 0) {
					if (board.getPlayerByColor("RED") != null) {
						if (board.getPlayerByColor("RED").getPawnsInBase() > 0)
							pawn.progress -= 50;
					}
				}

				else if (final_pos == 28) {
					if (board.getPlayerByColor("GREEN") != null) {
						if (board.getPlayerByColor("GREEN").getPawnsInBase() > 0)
							pawn.progress -= 50;
					}
				}

				else if (final_pos == 14) {
					if (board.getPlayerByColor("YELLOW") != null) {
						if (board.getPlayerByColor("YELLOW").getPawnsInBase() > 0)
							pawn.progress -= 50;
					}
				}

				else {
					if (board.getPlayerByColor("BLUE") != null) {
						if (board.getPlayerByColor("BLUE").getPawnsInBase() > 0)
							pawn.progress -= 50;
					}
				}
			}

			if (temp == player.getStartSquare() && dice == 1)
				pawn.progress += 45;

			if (pawn.getSelected()) {
				Pawn2 enemy = board.getPawnAt(final_pos);
				String color = enemy.getPlayer().getColorName();
				int enemy_pos = enemy.getStep();

				if (dice == 6 || dice == 1)
					pawn.progress += 80;

				else if ((enemy_pos == 42 || enemy_pos == 28 || enemy_pos == 14 || enemy_pos == 0)) {
					if (enemy_pos == 0) {
						if (board.getPlayerByColor("RED") != null) {
							if (color.equals("RED") || board.getPlayerByColor("RED").getPawnsInBase() > 0) {
								pawn.progress -= 30;
							}
						} else
							pawn.progress += 100;
					} else if (enemy_pos == 28) {
						if (board.getPlayerByColor("GREEN") != null) {
							if (color.equals("GREEN") || board.getPlayerByColor("GREEN").getPawnsInBase() > 0) {
								pawn.progress -= 30;
							}
						} else
							pawn.progress += 100;
					} else if (enemy_pos == 14) {
						if (board.getPlayerByColor("YELLOW") != null) {
							if (color.equals("YELLOW") || board.getPlayerByColor("YELLOW").getPawnsInBase() > 0) {
								pawn.progress -= 30;
							}
						} else
							pawn.progress += 100;
					} else {
						if (board.getPlayerByColor("BLUE") != null) {
							if (color.equals("BLUE") || board.getPlayerByColor("BLUE").getPawnsInBase() > 0) {
								pawn.progress -= 30;
							}
						} else
							pawn.progress += 100;

					}
				}

				else {
					pawn.progress += 100;
				}

			}

			pawn.progress += (120 - distanceToThreat(player.getColorName(), pawn.getStep()));
			pawn.progress += (120 - homeStretchDistance(player.getColorName(), pawn));
		}
	}

	// Scoring for any other pick index
	private static void scoreStrategyFour(Player player, Pawn2 pawn, int dice) {
		pawn.progress = 0;

		if (pawn.resting) {

			// In this strategy, a 1 for a resting pawn takes a flat 200 and skips the threat and
			// home-stretch terms. The bonus and the no-pawn override still apply.
			if (dice == 1)
				pawn.progress = 200;
			else {
				pawn.progress = 120 - distanceToThreat(player.getColorName(), player.getStartSquare());

				pawn.progress += (120 - homeStretchDistance(player.getColorName(), pawn));
			}

			if (GameConfig.bonusEnabled && player.getPawnsOnBoard() <= 1)
				pawn.progress += 50;

			// Highest score when no pawn is on the board
			if (player.getPawnsOnBoard() == 0)
				pawn.progress = 300;
		}

		else if (pawn.advancing) {
			if (pawn.getPlayer().getIndex() == dice)
				pawn.progress = 100;
		}

		else {
			int temp = pawn.getStep();
			int final_pos = temp + dice;

			if (final_pos > 55)
				final_pos -= 56;
			pawn.progress += (100 - distanceToGoal(player.getColorName(), pawn.getStep()));

			if (temp == 0 || temp == 14 || temp == 42 || temp == 28)
				pawn.progress += 100;

			if (temp == player.getStartSquare() && dice == 1)
				pawn.progress += 45;

			if (final_pos == 0 || final_pos == 28 || final_pos == 14 || final_pos == 42)
			{
				if (final_pos == 0) {
					if (board.getPlayerByColor("RED") != null) {
						if (board.getPlayerByColor("RED").getPawnsInBase() > 0)
							pawn.progress -= 50;
					}
				}

				else if (final_pos == 28) {
					if (board.getPlayerByColor("GREEN") != null) {
						if (board.getPlayerByColor("GREEN").getPawnsInBase() > 0)
							pawn.progress -= 50;
					}
				}

				else if (final_pos == 14) {
					if (board.getPlayerByColor("YELLOW") != null) {
						if (board.getPlayerByColor("YELLOW").getPawnsInBase() > 0)
							pawn.progress -= 50;
					}
				}

				else {
					if (board.getPlayerByColor("BLUE") != null) {
						if (board.getPlayerByColor("BLUE").getPawnsInBase() > 0)
							pawn.progress -= 50;
					}
				}
			}

			if (pawn.getSelected()) {
				Pawn2 enemy = board.getPawnAt(final_pos);
				String color = enemy.getPlayer().getColorName();
				int enemy_pos = enemy.getStep();

				if (dice == 6 || dice == 1)
					pawn.progress += 80;

				else if ((enemy_pos == 42 || enemy_pos == 28 || enemy_pos == 14 || enemy_pos == 0)) {
					if (enemy_pos == 0) {
						if (board.getPlayerByColor("RED") != null) {
							if (color.equals("RED") || board.getPlayerByColor("RED").getPawnsInBase() > 0) {
								pawn.progress -= 30;
							}
						} else
							pawn.progress += 100;
					} else if (enemy_pos == 28) {
						if (board.getPlayerByColor("GREEN") != null) {
							if (color.equals("GREEN") || board.getPlayerByColor("GREEN").getPawnsInBase() > 0) {
								pawn.progress -= 30;
							}
						} else
							pawn.progress += 100;
					} else if (enemy_pos == 14) {
						if (board.getPlayerByColor("YELLOW") != null) {
							if (color.equals("YELLOW") || board.getPlayerByColor("YELLOW").getPawnsInBase() > 0) {
								pawn.progress -= 30;
							}
						} else
							pawn.progress += 100;
					} else {
						if (board.getPlayerByColor("BLUE") != null) {
							if (color.equals("BLUE") || board.getPlayerByColor("BLUE").getPawnsInBase() > 0) {
								pawn.progress -= 30;
							}
						} else
							pawn.progress += 100;

					}
				}

				else {
					pawn.progress += 100;
				}

			}

			pawn.progress += (120 - distanceToThreat(player.getColorName(), pawn.getStep()));
			pawn.progress += (120 - homeStretchDistance(player.getColorName(), pawn));
		}
	}

	// ~~~~~~~~~~Scores every candidate pawn with the player's strategy and returns the highest-scoring one~~~~~~~~~
	public static Pawn2 chooseBestMove(Player player, ArrayList<Pawn2> pawns, int dice) {
		// A single candidate is returned unscored, so its progress keeps whatever value it last
		// held. An empty list reaches pawns.get(0) below and throws IndexOutOfBoundsException.
		if (pawns.size() == 1)
			return pawns.get(0);

		else {
			// pickIndex values 1 to 3 each choose their own strategy. Every other value, including
			// 0 or a negative, uses strategy four.
			int choice = player.pickIndex;
			if (choice == 1)
				for (int i = 0; i < pawns.size(); i++)
					scoreStrategyOne(player, pawns.get(i), dice);

			else if (choice == 2)
				for (int i = 0; i < pawns.size(); i++)
					scoreStrategyTwo(player, pawns.get(i), dice);

			else if (choice == 3)
				for (int i = 0; i < pawns.size(); i++)
					scoreStrategyThree(player, pawns.get(i), dice);

			else
				for (int i = 0; i < pawns.size(); i++)
					scoreStrategyFour(player, pawns.get(i), dice);

			// Sorts the caller's list in place. Collections.sort is stable, so equal scores keep
			// their input order and the earliest candidate wins a tie.
			Collections.sort(pawns, new Comparator<Pawn2>() {
				@Override
				public int compare(Pawn2 o1, Pawn2 o2) {
					return o2.progress - o1.progress; // Descending order
				}
			});

			// Prints in sorted order, highest first, so the first number belongs to the returned
			// pawn.
			if (GameConfig.debugScores) {
				for (int i = 0; i < pawns.size(); i++)
					System.out.print(pawns.get(i).progress + " ");
				System.out.println();
			}

			return pawns.get(0);

		}

	}

	/**
	 * Must be called before chooseBestMove is given two or more pawns.
	 */
	public static void setBoard(GameBoardScreen board1) {
		board = board1;
	}
}
