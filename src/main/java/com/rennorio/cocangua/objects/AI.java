/*
 * Scores each movable pawn of a computer player for one dice roll and returns the highest-scoring
 * pawn. iSelectHorse picks one of four scoring strategies from the team's mv_AI value. Each
 * strategy resets the pawn's mv_priorIndex and then adds terms built from board queries: distance
 * to goal, distance to nearby pawns, pawns of players with three finished pawns ahead, and pawns
 * of the following color in the pawn's own quarter. The road is 56 squares numbered 0 to 55 that
 * wrap around, and squares 0, 14, 28 and 42 are each tied to one color (RED, YELLOW, GREEN, BLUE)
 * in the square checks. Every board read goes through one static controller shared by all teams.
 */
package com.rennorio.cocangua.objects;

import com.rennorio.cocangua.game.GameController;
import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.cocangua.utils.GamePreferences;
import com.rennorio.framework.utils.Debug;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Picks which movable pawn a computer player moves. Each scoring method writes its result into the
 * pawn's mv_priorIndex field and reads the board through the static mv_gameController field, so
 * init must run before any scoring.
 */
public class AI {
	/**
	 * Shared by every call and every team. It is null until init runs, so any scoring before then
	 * throws NullPointerException on the first board read.
	 */
	private static GameController mv_gameController;

	// Returns the number of step needed for a pawn to reach home in normal shortest way
	private static int distanceToGoal(String color, int step) {

		// RED hits the empty statement and falls through to the shared return 55 - step. Any name
		// other than RED, BLUE or YELLOW gets the GREEN numbers. The other colors count forward to
		// their own end square and wrap past 55; for BLUE, step 45 gives 56 - 45 + 41 = 52 and
		// step 40 gives 41 - 40 = 1.
		if (color.equals("RED"))
			;

		else if (color.equals("BLUE")) {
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

		// RED example: step 50 gives 5, and step 0 gives 55.
		return (55 - step);
	}

	// Returns the distance to the nearest piece of another color (directions 1, 2) or of the same color (directions 3, 4), or 15 if none is in reach
	private static int distanceToPiece(String color, int step, int direction) {
		// Every direction walks at most 15 squares, wrapping across the 0/55 seam. It stops at the
		// first occupied square, or at the team's min or max road index when that team exists.
		int index;
		String name;
		switch (direction) {
		case 1:
			for (int i = 1; i <= 15; i++) {
				// Backward walk: from step 3, i = 5 gives index -2, which wraps to 3 + 56 - 5 =
				// 54.
				index = step - i;
				if (index < 0)
					index = step + 56 - i;
				name = mv_gameController.getTeamNameByIndexOnRoad(index);
				// The nearest occupied square decides, so an own pawn close behind hides an enemy
				// further back. getTeamNameByIndexOnRoad must return "" for an empty square, never null.
				if (!name.equals("") && name.equals(color))
					return 15;
				else if (!name.equals("") && !name.equals(color))
					return i;
				else if (mv_gameController.getTeam(color) != null && index == mv_gameController.getTeam(color).getMinIndexOnRoad()) {
					return 15;
				} //stop counting at own start
			}
			break;

		case 2:
			for (int i = 1; i <= 15; i++) {
				// Forward walk: from step 52, i = 6 gives 58, which wraps to 52 + 6 - 56 = 2.
				index = step + i;
				if (index > 55)
					index = step + i - 56;
				name = mv_gameController.getTeamNameByIndexOnRoad(index);
				if (!name.equals("") && name.equals(color))
					return 15;
				else if (!name.equals("") && !name.equals(color))
					return i;
				else if (mv_gameController.getTeam(color) != null && index == mv_gameController.getTeam(color).getMaxIndexOnRoad()) {
					return 15;
				} //stop counting at own home entry square
			}
			break;

		// Directions 3 and 4 swap the roles: an enemy pawn blocks the search and returns 15, and
		// an own pawn returns its distance.
		case 3:
			for (int i = 1; i <= 15; i++) {
				index = step - i;
				if (index < 0)
					index = step + 56 - i;
				name = mv_gameController.getTeamNameByIndexOnRoad(index);
				if (!name.equals("") && !name.equals(color))
					return 15;
				else if (!name.equals("") && name.equals(color))
					return i;
				else if (mv_gameController.getTeam(color) != null && index == mv_gameController.getTeam(color).getMinIndexOnRoad()) {
					return 15;
				} //stop counting at own start
			}
			break;

		case 4:
			for (int i = 1; i <= 15; i++) {
				index = step + i;
				if (index > 55)
					index = step + i - 56;
				name = mv_gameController.getTeamNameByIndexOnRoad(index);
				if (!name.equals("") && !name.equals(color))
					return 15;
				else if (!name.equals("") && name.equals(color))
					return i;
				else if (mv_gameController.getTeam(color) != null && index == mv_gameController.getTeam(color).getMaxIndexOnRoad()) {
					return 15;
				} //stop counting at own home entry square
			}
			break;

		}
		// Also reached for a direction other than 1 to 4, and when 15 squares pass without a stop.
		return 15;

	}

	// Returns the distance ahead to a pawn of a player with three finished pawns, or 120 if none or blocked
	private static int distanceToThreat(String color, int step) {
		// Scans up to 25 squares ahead and returns at the first occupied square. An own pawn, or a
		// pawn of a team whose finished count is not three, yields 120, so 120 minus the result
		// adds nothing in the scoring methods.
		int distance = 120, index;
		String name;
		for (int i = 1; i <= 25; i++) {
			index = step + i;
			if (index > 55)
				index = step + i - 56;

			// Checked before the square is read, so the own max road index itself is never
			// inspected.
			if (mv_gameController.getTeam(color) != null && index == mv_gameController.getTeam(color).getMaxIndexOnRoad()) {
				return 120;
			} // stop counting at own home entry square

			name = mv_gameController.getTeamNameByIndexOnRoad(index);

			if (name.equals(color)) {
				distance = 120;
				break;
			} else if (!name.equals("") && !name.equals(color)) {
				// If the controller has no team for that name, the square is passed over and
				// scanning continues.
				Team v_team = mv_gameController.getTeam(name);
				if (v_team != null) {
					if (v_team.getNumHorseAtFinish() == 3) {
						// Example: a pawn of a team with three finished pawns four squares ahead
						// returns 4, which the callers turn into a bonus of 116.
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
	private static int homeStretchDistance(String color, Horse pv_horse) {
		// Each color checks only its own 13-square quarter, for example 0 to 12 for RED, against
		// the color whose quarter follows. BLUE keeps the default RED.
		int start, end;
		String name;
		String dangerousColor = "RED";

		if (color.equals("RED")) {
			// A pawn at home scans the whole quarter. A pawn on the road scans from the square
			// after it, and a pawn outside the quarter gets 120.
			if (pv_horse.isAtHome())
				start = 0;
			else if (pv_horse.getCurrentIndexOnBoard() > 12)
				return 120;
			else
				start = pv_horse.getCurrentIndexOnBoard() + 1;

			end = 12;
			dangerousColor = "YELLOW";
		}

		else if (color.equals("YELLOW")) {
			if (pv_horse.isAtHome())
				start = 14;
			else if (pv_horse.getCurrentIndexOnBoard() < 14 || pv_horse.getCurrentIndexOnBoard() > 26)
				return 120;
			else
				start = pv_horse.getCurrentIndexOnBoard() + 1;

			end = 26;
			dangerousColor = "GREEN";
		}

		else if (color.equals("GREEN")) {
			if (pv_horse.isAtHome())
				start = 28;
			else if (pv_horse.getCurrentIndexOnBoard() < 28 || pv_horse.getCurrentIndexOnBoard() > 40)
				return 120;
			else
				start = pv_horse.getCurrentIndexOnBoard() + 1;

			end = 40;
			dangerousColor = "BLUE";
		}

		else {
			if (pv_horse.isAtHome())
				start = 42;
			else if (pv_horse.getCurrentIndexOnBoard() < 42)
				return 120;
			else
				start = pv_horse.getCurrentIndexOnBoard() + 1;

			end = 54;
		}

		// The result is measured from start, not from the pawn: a RED pawn on 5 scans from 6, so a
		// YELLOW pawn on square 9 returns 3. An own pawn met before any danger ends the scan with
		// 120.
		for (int i = start; i <= end; i++) {
			name = mv_gameController.getTeamNameByIndexOnRoad(i);
			if (name.equals(color))
				return 120;
			else if (name.equals(dangerousColor))
				return i - start;
		}
		return 120;
	}

	// ~~~~~~~~~~~~~~~~~~~~Different strategy scoring methods for better perspective in choosing the best move~~~~~~~~~~~~~~~~~~~~~~~~~~

	// Scoring for pick index 1
	private static void scoreStrategyOne(Team pv_team, Horse pv_horse, int dice) {
		// Every strategy resets the score first, because mv_priorIndex keeps its value from an
		// earlier roll.
		pv_horse.mv_priorIndex = 0;

		if (pv_horse.isAtHome()) {

			if (dice == 1)
				pv_horse.mv_priorIndex = 150;

			// Without a kick, the term is 120 minus the forward distance to the nearest enemy from
			// the team's min road index. Since distanceToPiece returns 1 to 15, that term lies
			// between 105 and 119; a kick adds a flat 100 instead.
			if (pv_horse.canKickHorse())
				pv_horse.mv_priorIndex += 100;
			else
				pv_horse.mv_priorIndex += (120 - distanceToPiece(pv_team.getTeamName(), pv_team.getMinIndexOnRoad(), 2));

			if (GamePreferences.mv_bonusTurn2 && pv_team.getNumHorseOnRoad() <= 1)
				pv_horse.mv_priorIndex += 50;

			// distanceToThreat and homeStretchDistance return 120 when nothing is found, so each
			// of these terms adds 0 unless a danger is in range.
			pv_horse.mv_priorIndex += (120 - distanceToThreat(pv_team.getTeamName(), pv_team.getMinIndexOnRoad()));

			pv_horse.mv_priorIndex += (120 - homeStretchDistance(pv_team.getTeamName(), pv_horse));

			// Highest score when no pawn is on the board
			if (pv_team.getNumHorseOnRoad() == 0)
				pv_horse.mv_priorIndex = 300;
		}

		else if (pv_horse.isAtFinish()) {
			// An advancing pawn scores 100 only when the team's getMaxAvailableIndexAtFinish() equals
			// the dice, otherwise 0. None of the other terms apply to it.
			if (pv_horse.getTeam().getMaxAvailableIndexAtFinish() == dice)
				pv_horse.mv_priorIndex = 100;
		}

		else {
			// final_pos is the square the dice would land on, wrapped, so 53 + 5 = 58 becomes 2.
			int current_pos = pv_horse.getCurrentIndexOnBoard();
			int final_pos = current_pos + dice;
			if (final_pos > 55)
				final_pos -= 56;
			// Adds 85 to 99 depending on how close the nearest enemy ahead is. With no enemy in
			// reach, it adds 85.
			pv_horse.mv_priorIndex += (100 - distanceToPiece(pv_team.getTeamName(), pv_horse.getCurrentIndexOnBoard(), 2));

			// Within 12 squares of the goal, the bonus is 110 minus the goal distance minus the
			// distance to the enemy behind. Example: goal distance 4 and no enemy behind gives 110
			// - 4 - 15 = 91.
			if (distanceToGoal(pv_team.getTeamName(), current_pos) <= 12)
				pv_horse.mv_priorIndex += (110 - distanceToGoal(pv_team.getTeamName(), pv_horse.getCurrentIndexOnBoard()) - distanceToPiece(pv_team.getTeamName(), current_pos, 1));

			if (current_pos == pv_team.getMinIndexOnRoad() && dice == 1)
				pv_horse.mv_priorIndex += 45;

			// A pawn standing on any of the four color-tied squares earns 100, whatever its own
			// color.
			if (current_pos == 14 || current_pos == 28 || current_pos == 42 || current_pos == 0)
				pv_horse.mv_priorIndex += 100;

			// Landing on the team's max road index pays 200 when an enemy is 7 or fewer squares
			// behind and 99 otherwise. A distance of exactly 7 takes the 200 branch.
			if (final_pos == pv_team.getMaxIndexOnRoad()) {

				if (distanceToPiece(pv_team.getTeamName(), current_pos, 1) <= 7) {
					pv_horse.mv_priorIndex += 200;
				}

				else if (distanceToPiece(pv_team.getTeamName(), current_pos, 1) >= 7) {
					pv_horse.mv_priorIndex += 99;
				}
			}

			if (pv_horse.canKickHorse()) {
				// Assumes a pawn stands on final_pos whenever canKickHorse() is true. If
				// getHorseByIndexOnRoad returns null, the next line throws.
				Horse enemy = mv_gameController.getHorseByIndexOnRoad(final_pos);
				String color = enemy.getTeam().getTeamName();
				int enemy_pos = enemy.getCurrentIndexOnBoard();

				// A kick on a roll of 6 or 1 pays a flat 80 and skips the square checks below.
				if (dice == 6 || dice == 1)
					pv_horse.mv_priorIndex += 80;

				else if ((enemy_pos == 42 || enemy_pos == 28 || enemy_pos == 14 || enemy_pos == 0)) {
					if (enemy_pos == 0) {
						if (mv_gameController.getTeam("RED") != null) {
							if (color.equals("RED") || mv_gameController.getTeam("RED").getNumHorseAtHome() > 0) {
								pv_horse.mv_priorIndex -= 30;
							}
						} else
							pv_horse.mv_priorIndex += 100;
					} else if (enemy_pos == 28) {
						if (mv_gameController.getTeam("GREEN") != null) {
							if (color.equals("GREEN") || mv_gameController.getTeam("GREEN").getNumHorseAtHome() > 0) {
								pv_horse.mv_priorIndex -= 30;
							}
						} else
							pv_horse.mv_priorIndex += 100;
					} else if (enemy_pos == 14) {
						if (mv_gameController.getTeam("YELLOW") != null) {
							if (color.equals("YELLOW") || mv_gameController.getTeam("YELLOW").getNumHorseAtHome() > 0) {
								pv_horse.mv_priorIndex -= 30;
							}
						} else
							pv_horse.mv_priorIndex += 100;
					} else {
						if (mv_gameController.getTeam("BLUE") != null) {
							if (color.equals("BLUE") || mv_gameController.getTeam("BLUE").getNumHorseAtHome() > 0) {
								pv_horse.mv_priorIndex -= 30;
							}
						} else
							pv_horse.mv_priorIndex += 100;
					}
				}

				else {
					// A victim on any other square gives a flat 100.
					pv_horse.mv_priorIndex += 100;
				}

				// Every kick also adds 50 minus the victim's goal distance, so a victim nearer its
				// goal is worth more. A RED victim on square 2 gives 50 - 53 = -3.
				pv_horse.mv_priorIndex += (50 - distanceToGoal(enemy.getTeam().getTeamName(), enemy_pos));

			}

			// Both danger terms use the pawn's current square, not final_pos.
			pv_horse.mv_priorIndex += (120 - distanceToThreat(pv_team.getTeamName(), pv_horse.getCurrentIndexOnBoard()));
			pv_horse.mv_priorIndex += (120 - homeStretchDistance(pv_team.getTeamName(), pv_horse));

		}

	}

	// Scoring for pick index 2
	private static void scoreStrategyTwo(Team pv_team, Horse pv_horse, int dice) {
		pv_horse.mv_priorIndex = 0;

		// Home pawn: 150 on a roll of 1, otherwise 100, then the bonus-turn, threat and quarter
		// terms. There is no kick or nearby-enemy term here, and 300 still overrides when no pawn
		// is on the road.
		if (pv_horse.isAtHome()) {

			if (dice == 1)
				pv_horse.mv_priorIndex = 150;

			else
				pv_horse.mv_priorIndex = 100;

			if (GamePreferences.mv_bonusTurn2 && pv_team.getNumHorseOnRoad() <= 1)
				pv_horse.mv_priorIndex += 50;

			pv_horse.mv_priorIndex += (120 - distanceToThreat(pv_team.getTeamName(), pv_team.getMinIndexOnRoad()));

			pv_horse.mv_priorIndex += (120 - homeStretchDistance(pv_team.getTeamName(), pv_horse));

			// Highest score when no pawn is on the board
			if (pv_team.getNumHorseOnRoad() == 0)
				pv_horse.mv_priorIndex = 300;
		}

		else if (pv_horse.isAtFinish()) {
			if (pv_horse.getTeam().getMaxAvailableIndexAtFinish() == dice)
				pv_horse.mv_priorIndex = 100;
		}

		else {
			int current_pos = pv_horse.getCurrentIndexOnBoard();
			int final_pos = current_pos + dice;
			if (final_pos > 55)
				final_pos -= 56;

			// The road branch splits on whether the team still has pawns at home. With some at
			// home, it rewards a pawn on the min road index. With none, it rewards standing on a
			// color-tied square and penalizes landing on one.
			if (pv_team.getNumHorseAtHome() > 0) { // some pawns are still in base

				if (pv_horse.getCurrentIndexOnBoard() == pv_team.getMinIndexOnRoad())
					pv_horse.mv_priorIndex += 100;

				// Inside 15 squares the goal term counts twice: goal distance 10 adds 90 here and
				// 90 again below, 180 in all.
				pv_horse.mv_priorIndex += (100 - distanceToGoal(pv_team.getTeamName(), pv_horse.getCurrentIndexOnBoard()));

				if (distanceToGoal(pv_team.getTeamName(), current_pos) <= 15)
					pv_horse.mv_priorIndex += (100 - distanceToGoal(pv_team.getTeamName(), pv_horse.getCurrentIndexOnBoard()));

				if (final_pos == pv_team.getMaxIndexOnRoad()) {

					if (distanceToPiece(pv_team.getTeamName(), current_pos, 1) <= 7) {
						pv_horse.mv_priorIndex += 200;
					}

					else if (distanceToPiece(pv_team.getTeamName(), current_pos, 1) >= 7) {
						pv_horse.mv_priorIndex += 99;
					}
				}

				// Kicks in this strategy add no term for how far the victim is from its goal.
				if (pv_horse.canKickHorse()) {
					Horse enemy = mv_gameController.getHorseByIndexOnRoad(final_pos);
					String color = enemy.getTeam().getTeamName();
					int enemy_pos = enemy.getCurrentIndexOnBoard();

					if (dice == 6 || dice == 1)
						pv_horse.mv_priorIndex += 80;

					else if ((enemy_pos == 0 || enemy_pos == 28 || enemy_pos == 14 || enemy_pos == 42)) {
						if (enemy_pos == 0) {
							if (mv_gameController.getTeam("RED") != null) {
								if (color.equals("RED") || mv_gameController.getTeam("RED").getNumHorseAtHome() > 0) {
									pv_horse.mv_priorIndex -= 30;
								} else
									pv_horse.mv_priorIndex += 100;
							}
						} else if (enemy_pos == 28) {
							if (mv_gameController.getTeam("GREEN") != null) {
								if (color.equals("GREEN") || mv_gameController.getTeam("GREEN").getNumHorseAtHome() > 0) {
									pv_horse.mv_priorIndex -= 30;
								} else
									pv_horse.mv_priorIndex += 100;
							}
						} else if (enemy_pos == 14) {
							if (mv_gameController.getTeam("YELLOW") != null) {
								if (color.equals("YELLOW") || mv_gameController.getTeam("YELLOW").getNumHorseAtHome() > 0) {
									pv_horse.mv_priorIndex -= 30;
								} else
									pv_horse.mv_priorIndex += 100;
							}
						} else {
							if (mv_gameController.getTeam("BLUE") != null) {
								if (color.equals("BLUE") || mv_gameController.getTeam("BLUE").getNumHorseAtHome() > 0) {
									pv_horse.mv_priorIndex -= 30;
								}
							} else
								pv_horse.mv_priorIndex += 100;

						}
					}

					else {
						pv_horse.mv_priorIndex += 100;
					}

				}

			}

			else {
				// With no pawn at home, landing on the max road index is a flat 100 whatever
				// enemies are behind.
				pv_horse.mv_priorIndex += 100 - distanceToGoal(pv_team.getTeamName(), pv_horse.getCurrentIndexOnBoard());

				if (final_pos == pv_team.getMaxIndexOnRoad())
					pv_horse.mv_priorIndex += 100;

				if (current_pos == 0 || current_pos == 28 || current_pos == 14 || current_pos == 42)
					pv_horse.mv_priorIndex += 100;

				// Landing on a color-tied square costs 50 when that square's color plays and still
				// has pawns at home. An absent color costs nothing.
				if (final_pos == 0 || final_pos == 28 || final_pos == 14 || final_pos == 42)
				{
					if (final_pos == 0) {
						if (mv_gameController.getTeam("RED") != null) {
							if (mv_gameController.getTeam("RED").getNumHorseAtHome() > 0)
								pv_horse.mv_priorIndex -= 50;
						}
					}

					else if (final_pos == 28) {
						if (mv_gameController.getTeam("GREEN") != null) {
							if (mv_gameController.getTeam("GREEN").getNumHorseAtHome() > 0)
								pv_horse.mv_priorIndex -= 50;
						}
					}

					else if (final_pos == 14) {
						if (mv_gameController.getTeam("YELLOW") != null) {
							if (mv_gameController.getTeam("YELLOW").getNumHorseAtHome() > 0)
								pv_horse.mv_priorIndex -= 50;
						}
					}

					else {
						if (mv_gameController.getTeam("BLUE") != null) {
							if (mv_gameController.getTeam("BLUE").getNumHorseAtHome() > 0)
								pv_horse.mv_priorIndex -= 50;
						}
					}
				}

				if (pv_horse.canKickHorse()) {
					Horse enemy = mv_gameController.getHorseByIndexOnRoad(final_pos);
					String color = enemy.getTeam().getTeamName();
					int enemy_pos = enemy.getCurrentIndexOnBoard();

					if (dice == 6 || dice == 1)
						pv_horse.mv_priorIndex += 80;

					else if ((enemy_pos == 0 || enemy_pos == 28 || enemy_pos == 14 || enemy_pos == 42)) {
						if (enemy_pos == 0) {
							if (mv_gameController.getTeam("RED") != null) {
								if (color.equals("RED") || mv_gameController.getTeam("RED").getNumHorseAtHome() > 0) {
									pv_horse.mv_priorIndex -= 30;
								}
							} else
								pv_horse.mv_priorIndex += 100;
						} else if (enemy_pos == 28) {
							if (mv_gameController.getTeam("GREEN") != null) {
								if (color.equals("GREEN") || mv_gameController.getTeam("GREEN").getNumHorseAtHome() > 0) {
									pv_horse.mv_priorIndex -= 30;
								}
							} else
								pv_horse.mv_priorIndex += 100;
						} else if (enemy_pos == 14) {
							if (mv_gameController.getTeam("YELLOW") != null) {
								if (color.equals("YELLOW") || mv_gameController.getTeam("YELLOW").getNumHorseAtHome() > 0) {
									pv_horse.mv_priorIndex -= 30;
								}
							} else
								pv_horse.mv_priorIndex += 100;
						} else {
							if (mv_gameController.getTeam("BLUE") != null) {
								if (color.equals("BLUE") || mv_gameController.getTeam("BLUE").getNumHorseAtHome() > 0) {
									pv_horse.mv_priorIndex -= 30;
								}
							} else
								pv_horse.mv_priorIndex += 100;

						}
					}

					else {
						pv_horse.mv_priorIndex += 100;
					}

				}

			}

			// Both branches finish with the threat and quarter terms taken from the current
			// square.
			pv_horse.mv_priorIndex += (120 - distanceToThreat(pv_team.getTeamName(), pv_horse.getCurrentIndexOnBoard()));
			pv_horse.mv_priorIndex += (120 - homeStretchDistance(pv_team.getTeamName(), pv_horse));
		}
	}

	// Scoring for pick index 3
	private static void scoreStrategyThree(Team pv_team, Horse pv_horse, int dice) {
		pv_horse.mv_priorIndex = 0;

		// Home pawn: 150 on a roll of 1, 100 more for a kick, and 100 more when exactly one pawn
		// is on the road. The 50 for mv_bonusTurn2 is added without any check on the road count.
		if (pv_horse.isAtHome()) {

			if (dice == 1)
				pv_horse.mv_priorIndex = 150;

			if (pv_horse.canKickHorse())
				pv_horse.mv_priorIndex += 100;

			if (pv_team.getNumHorseOnRoad() == 1)
				pv_horse.mv_priorIndex += 100;

			if (GamePreferences.mv_bonusTurn2)
				pv_horse.mv_priorIndex += 50;

			pv_horse.mv_priorIndex += (120 - distanceToThreat(pv_team.getTeamName(), pv_team.getMinIndexOnRoad()));

			pv_horse.mv_priorIndex += (120 - homeStretchDistance(pv_team.getTeamName(), pv_horse));

			// Highest score when no pawn is on the board
			if (pv_team.getNumHorseOnRoad() == 0)
				pv_horse.mv_priorIndex = 300;
		}

		else if (pv_horse.isAtFinish()) {
			if (pv_horse.getTeam().getMaxAvailableIndexAtFinish() == dice)
				pv_horse.mv_priorIndex = 100;
		}

		else {
			int current_pos = pv_horse.getCurrentIndexOnBoard();
			int final_pos = current_pos + dice;

			if (final_pos > 55)
				final_pos -= 56;
			// The base is 100 minus the goal distance, so a pawn 30 squares from its goal starts
			// at 70.
			pv_horse.mv_priorIndex += (100 - distanceToGoal(pv_team.getTeamName(), pv_horse.getCurrentIndexOnBoard()));

			// Any distance above 7, including the 15 returned when no enemy is behind, takes the
			// 99 branch.
			if (final_pos == pv_team.getMaxIndexOnRoad()) {

				if (distanceToPiece(pv_team.getTeamName(), current_pos, 1) <= 7) {
					pv_horse.mv_priorIndex += 200;
				}

				else {
					pv_horse.mv_priorIndex += 99;
				}
			}

			if (current_pos == 0 || current_pos == 28 || current_pos == 14 || current_pos == 42)
				pv_horse.mv_priorIndex += 100;

			if (final_pos == 0 || final_pos == 28 || final_pos == 14 || final_pos == 42)
			{
				if (final_pos == 0) {
					if (mv_gameController.getTeam("RED") != null) {
						if (mv_gameController.getTeam("RED").getNumHorseAtHome() > 0)
							pv_horse.mv_priorIndex -= 50;
					}
				}

				else if (final_pos == 28) {
					if (mv_gameController.getTeam("GREEN") != null) {
						if (mv_gameController.getTeam("GREEN").getNumHorseAtHome() > 0)
							pv_horse.mv_priorIndex -= 50;
					}
				}

				else if (final_pos == 14) {
					if (mv_gameController.getTeam("YELLOW") != null) {
						if (mv_gameController.getTeam("YELLOW").getNumHorseAtHome() > 0)
							pv_horse.mv_priorIndex -= 50;
					}
				}

				else {
					if (mv_gameController.getTeam("BLUE") != null) {
						if (mv_gameController.getTeam("BLUE").getNumHorseAtHome() > 0)
							pv_horse.mv_priorIndex -= 50;
					}
				}
			}

			if (current_pos == pv_team.getMinIndexOnRoad() && dice == 1)
				pv_horse.mv_priorIndex += 45;

			if (pv_horse.canKickHorse()) {
				Horse enemy = mv_gameController.getHorseByIndexOnRoad(final_pos);
				String color = enemy.getTeam().getTeamName();
				int enemy_pos = enemy.getCurrentIndexOnBoard();

				if (dice == 6 || dice == 1)
					pv_horse.mv_priorIndex += 80;

				else if ((enemy_pos == 42 || enemy_pos == 28 || enemy_pos == 14 || enemy_pos == 0)) {
					if (enemy_pos == 0) {
						if (mv_gameController.getTeam("RED") != null) {
							if (color.equals("RED") || mv_gameController.getTeam("RED").getNumHorseAtHome() > 0) {
								pv_horse.mv_priorIndex -= 30;
							}
						} else
							pv_horse.mv_priorIndex += 100;
					} else if (enemy_pos == 28) {
						if (mv_gameController.getTeam("GREEN") != null) {
							if (color.equals("GREEN") || mv_gameController.getTeam("GREEN").getNumHorseAtHome() > 0) {
								pv_horse.mv_priorIndex -= 30;
							}
						} else
							pv_horse.mv_priorIndex += 100;
					} else if (enemy_pos == 14) {
						if (mv_gameController.getTeam("YELLOW") != null) {
							if (color.equals("YELLOW") || mv_gameController.getTeam("YELLOW").getNumHorseAtHome() > 0) {
								pv_horse.mv_priorIndex -= 30;
							}
						} else
							pv_horse.mv_priorIndex += 100;
					} else {
						if (mv_gameController.getTeam("BLUE") != null) {
							if (color.equals("BLUE") || mv_gameController.getTeam("BLUE").getNumHorseAtHome() > 0) {
								pv_horse.mv_priorIndex -= 30;
							}
						} else
							pv_horse.mv_priorIndex += 100;

					}
				}

				else {
					pv_horse.mv_priorIndex += 100;
				}

			}

			pv_horse.mv_priorIndex += (120 - distanceToThreat(pv_team.getTeamName(), pv_horse.getCurrentIndexOnBoard()));
			pv_horse.mv_priorIndex += (120 - homeStretchDistance(pv_team.getTeamName(), pv_horse));
		}
	}

	// Scoring for any other pick index
	private static void scoreStrategyFour(Team pv_team, Horse pv_horse, int dice) {
		pv_horse.mv_priorIndex = 0;

		if (pv_horse.isAtHome()) {

			// A roll of 1 sets 200 and skips the threat and quarter terms. Other rolls start from
			// those two terms alone, which can total 0.
			if (dice == 1)
				pv_horse.mv_priorIndex = 200;
			else {
				pv_horse.mv_priorIndex = 120 - distanceToThreat(pv_team.getTeamName(), pv_team.getMinIndexOnRoad());

				pv_horse.mv_priorIndex += (120 - homeStretchDistance(pv_team.getTeamName(), pv_horse));
			}

			if (GamePreferences.mv_bonusTurn2 && pv_team.getNumHorseOnRoad() <= 1)
				pv_horse.mv_priorIndex += 50;

			// Highest score when no pawn is on the board
			if (pv_team.getNumHorseOnRoad() == 0)
				pv_horse.mv_priorIndex = 300;
		}

		else if (pv_horse.isAtFinish()) {
			if (pv_horse.getTeam().getMaxAvailableIndexAtFinish() == dice)
				pv_horse.mv_priorIndex = 100;
		}

		else {
			int current_pos = pv_horse.getCurrentIndexOnBoard();
			int final_pos = current_pos + dice;

			if (final_pos > 55)
				final_pos -= 56;
			// Road scoring follows strategy three without the landing bonus for the max road
			// index.
			pv_horse.mv_priorIndex += (100 - distanceToGoal(pv_team.getTeamName(), pv_horse.getCurrentIndexOnBoard()));

			if (current_pos == 0 || current_pos == 14 || current_pos == 42 || current_pos == 28)
				pv_horse.mv_priorIndex += 100;

			if (current_pos == pv_team.getMinIndexOnRoad() && dice == 1)
				pv_horse.mv_priorIndex += 45;

			if (final_pos == 0 || final_pos == 28 || final_pos == 14 || final_pos == 42)
			{
				if (final_pos == 0) {
					if (mv_gameController.getTeam("RED") != null) {
						if (mv_gameController.getTeam("RED").getNumHorseAtHome() > 0)
							pv_horse.mv_priorIndex -= 50;
					}
				}

				else if (final_pos == 28) {
					if (mv_gameController.getTeam("GREEN") != null) {
						if (mv_gameController.getTeam("GREEN").getNumHorseAtHome() > 0)
							pv_horse.mv_priorIndex -= 50;
					}
				}

				else if (final_pos == 14) {
					if (mv_gameController.getTeam("YELLOW") != null) {
						if (mv_gameController.getTeam("YELLOW").getNumHorseAtHome() > 0)
							pv_horse.mv_priorIndex -= 50;
					}
				}

				else {
					if (mv_gameController.getTeam("BLUE") != null) {
						if (mv_gameController.getTeam("BLUE").getNumHorseAtHome() > 0)
							pv_horse.mv_priorIndex -= 50;
					}
				}
			}

			// Same kick table as the other strategies: 80 on a 6 or 1, otherwise the color-tied
			// square checks or a flat 100, with no victim goal term.
			if (pv_horse.canKickHorse()) {
				Horse enemy = mv_gameController.getHorseByIndexOnRoad(final_pos);
				String color = enemy.getTeam().getTeamName();
				int enemy_pos = enemy.getCurrentIndexOnBoard();

				if (dice == 6 || dice == 1)
					pv_horse.mv_priorIndex += 80;

				else if ((enemy_pos == 42 || enemy_pos == 28 || enemy_pos == 14 || enemy_pos == 0)) {
					if (enemy_pos == 0) {
						if (mv_gameController.getTeam("RED") != null) {
							if (color.equals("RED") || mv_gameController.getTeam("RED").getNumHorseAtHome() > 0) {
								pv_horse.mv_priorIndex -= 30;
							}
						} else
							pv_horse.mv_priorIndex += 100;
					} else if (enemy_pos == 28) {
						if (mv_gameController.getTeam("GREEN") != null) {
							if (color.equals("GREEN") || mv_gameController.getTeam("GREEN").getNumHorseAtHome() > 0) {
								pv_horse.mv_priorIndex -= 30;
							}
						} else
							pv_horse.mv_priorIndex += 100;
					} else if (enemy_pos == 14) {
						if (mv_gameController.getTeam("YELLOW") != null) {
							if (color.equals("YELLOW") || mv_gameController.getTeam("YELLOW").getNumHorseAtHome() > 0) {
								pv_horse.mv_priorIndex -= 30;
							}
						} else
							pv_horse.mv_priorIndex += 100;
					} else {
						if (mv_gameController.getTeam("BLUE") != null) {
							if (color.equals("BLUE") || mv_gameController.getTeam("BLUE").getNumHorseAtHome() > 0) {
								pv_horse.mv_priorIndex -= 30;
							}
						} else
							pv_horse.mv_priorIndex += 100;

					}
				}

				else {
					pv_horse.mv_priorIndex += 100;
				}

			}

			pv_horse.mv_priorIndex += (120 - distanceToThreat(pv_team.getTeamName(), pv_horse.getCurrentIndexOnBoard()));
			pv_horse.mv_priorIndex += (120 - homeStretchDistance(pv_team.getTeamName(), pv_horse));
		}
	}

	// ~~~~~~~~~~Scores every candidate pawn with the player's strategy and returns the highest-scoring one~~~~~~~~~
	public static Horse iSelectHorse(Team pv_team, ArrayList<Horse> pv_horses, int pv_dice) {
		// A single candidate is returned unscored, so its mv_priorIndex keeps whatever value it last
		// held. An empty list reaches pv_horses.get(0) below and throws IndexOutOfBoundsException.
		if (pv_horses.size() == 1)
			return pv_horses.get(0);

		else {
			// mv_AI values 1 to 3 each choose their own strategy. Every other value, including
			// 0 or a negative, uses strategy four.
			int choice = pv_team.mv_AI;
			if (choice == 1)
				for (int i = 0; i < pv_horses.size(); i++)
					scoreStrategyOne(pv_team, pv_horses.get(i), pv_dice);

			else if (choice == 2)
				for (int i = 0; i < pv_horses.size(); i++)
					scoreStrategyTwo(pv_team, pv_horses.get(i), pv_dice);

			else if (choice == 3)
				for (int i = 0; i < pv_horses.size(); i++)
					scoreStrategyThree(pv_team, pv_horses.get(i), pv_dice);

			else
				for (int i = 0; i < pv_horses.size(); i++)
					scoreStrategyFour(pv_team, pv_horses.get(i), pv_dice);

			// Sorts the caller's list in place. Collections.sort is stable, so among equal scores
			// the pawn that came first in the list stays first and is returned.
			Collections.sort(pv_horses, new Comparator<Horse>() {
				@Override
				public int compare(Horse o1, Horse o2) {
					return o2.mv_priorIndex - o1.mv_priorIndex; // Descending order
				}
			});

			// Prints the scores highest first on one line.
			if (GameConfig.DEBUG_MODE) {
				for (int i = 0; i < pv_horses.size(); i++)
					Debug.print(pv_horses.get(i).mv_priorIndex + " ");
				Debug.println();
			}

			// The returned pawn is index 0 of the list as reordered by the sort.
			return pv_horses.get(0);

		}

	}

	/**
	 * Must be called before iSelectHorse is given two or more pawns.
	 */
	public static void init(GameController pv_gameController) {
		// The field is static, so a later call replaces the controller for every team.
		mv_gameController = pv_gameController;
	}
}
