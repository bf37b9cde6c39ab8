/*
 * Runs one Ludo-style match as a state machine held in payload. update is called each frame with
 * the frame time, and handleTouch turns taps into state changes; each GameState case either waits
 * on a timer or animation or moves to the next state. A turn usually runs prepareDiceRoll,
 * DICE_ROLL, CHECK_HORSE (rollMoves), DICE_MOVE, then AUTO_HORSE or SELECT_HORSE,
 * moveSelectedHorse and HORSE_MOVE, with nextTurn closing it. The REAPER_FLY states are inserted
 * when canKick finds the target cell occupied. Occupancy lives in cellLabels, a track whose steps
 * wrap from 55 to 0, and save writes the match to Prefs while restoreGame rebuilds it from
 * SavedState.
 */
package app.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import app.assets.GameAssets;
import app.assets.GameConfig;
import app.assets.Prefs;
import app.core.Context;
import app.dialog.AutoHelpDialog;
import app.dialog.HandCursorHelpDialog;
import app.log.Fx;
import app.log.GameLog;
import app.menu.LoadingScreen;
import app.model.GameState;
import app.model.HorseMood;
import app.model.PlayerColor;
import app.save.DiceSave;
import app.save.PawnSnapshot;
import app.save.SavedPlayer;
import app.save.SavedState;
import app.ui.TitleBanner;

import util.Point;
import util.RandomUtils;

import ludo.AchievementTracker;
import ludo.Horse;
import ludo.Hud;
import ludo.MoveChooser;
import ludo.MoveChooser2;
import ludo.MoveTarget;
import ludo.Pawn;
import ludo.Player;

import java.util.ArrayList;

/**
 * Game screen holding the match logic and state handling for a Ludo match
 * between human and computer players.
 */
public class GameBoardScreen extends JumpStage<GameState> {
   /**
    * Dice tip dialog; update shows it once, the first time SELECT_DICE is reached while
    * GameConfig.tipsEnabled is set, and helpAutoShown keeps it from showing again.
    */
   public AutoHelpDialog diceTip;
   /**
    * Horse-selection tip dialog, shown once from the SELECT_HORSE case of update under the same
    * tipsEnabled rule, guarded by helpCursorShown.
    */
   public HandCursorHelpDialog horseTip;
   /**
    * Set once diceTip has been shown; save writes it under show_dialog_help_auto.
    */
   private boolean helpAutoShown;
   /**
    * Set once horseTip has been shown; save writes it under show_dialog_help_handcursor, and the
    * same step also clears the tip flag in Prefs.
    */
   private boolean helpCursorShown;

   /**
    * Creates a new gameplay screen or reconstructs a saved match.
    * @param game The active Ludo application instance.
    */
   public GameBoardScreen(Context game) {
      super(game);

      Prefs.load();

      // A fresh match builds the dice first, then the teams, then a random starting team; the
      // saved-game path replaces all of this with restoreGame.
      if (!GameConfig.hasSavedGame) {
         // Besides creating the dice, initDice fills GameConfig.rollPairs when two dice are used,
         // which nextTurn needs later.
         initDice();

         // update has no START case, so the frame loop changes nothing until payload is set to
         // another state.
         payload = GameState.START;
         initTeams();

         // Without a starting team currentTeam would stay null, and nextTeam, prepareDiceRoll and
         // save all compare against it or read from it.
         currentTeam = pickFallbackTeam();

         // Every board cell starts empty; the empty string is the marker canKick tests for.
         for (int index = 0; index < cellLabels.length; index++) {
            cellLabels[index] = "";
         }
      } else {
         // restoreGame sets dice, teams, labels, current team and state from SavedState; on any
         // exception it leaves payload at RESUME_FAILED instead.
         restoreGame();
      }

      // Runs after both paths, so the fixed debug layout overrides whatever a new game or a
      // restored save put on the board.
      if (GameConfig.debugSetup) {
         applyDebugSetup();
      }
   }

   /**
    * Initializes a player and their standard set of 4 horses (pawns).
    * @param teamName The identifying color name.
    * @param isHuman true if this is a human-controlled player.
    */
   private void initTeam(PlayerColor teamName, boolean isHuman) {
      // Stores the new Player in the field for its color; an unlisted color creates no player, but
      // the four horses below are still looked up and added.
      switch (teamName) {
         case RED:
            redTeam = new Player(teamName, isHuman, this);
            break;
         case BLUE:
            blueTeam = new Player(teamName, isHuman, this);
            break;
         case GREEN:
            greenTeam = new Player(teamName, isHuman, this);
            break;
         case YELLOW:
            yellowTeam = new Player(teamName, isHuman, this);
            break;
         default:
            break;
      }
      // Every horse of a new team starts in activeHorses, the list that restored resting horses
      // also go into; getHorseAt is called with seats 1 to 4.
      activeHorses.add(getHorseAt(teamName, 1));
      activeHorses.add(getHorseAt(teamName, 2));
      activeHorses.add(getHorseAt(teamName, 3));
      activeHorses.add(getHorseAt(teamName, 4));
   }

   /**
    * Reconstructs gameplay configurations, dice data, and pawn coordinates based on saved snapshots.
    */
   private void restoreGame() {
      try {
         // The counts are copied into GameConfig first because initDice, the dice branch below and
         // the rest of the match all read GameConfig.diceCount.
         GameConfig.playerCount = SavedState.playerCount;
         GameConfig.computerCount = SavedState.computerCount;
         GameConfig.diceCount = SavedState.diceCount;

         initDice();

         // The saved state is set before the switch below, which resumes play from it.
         payload = SavedState.state;

         loadTeams();

         // Must follow loadTeams, since the labels are rebuilt from the horses' restored steps and
         // onTrack flags.
         updateCellLabels();
         // currentTeam is found by its saved color name, which save wrote from getColorName.
         currentTeam = getLaneByName(SavedState.currentTeamName);

         // Legal moves are recomputed from the restored rolls rather than loaded, so states that
         // continue mid-turn, such as SELECT_HORSE and AUTO_HORSE, have a moves list to work on.
         if (GameConfig.diceCount == 1) {
            dice.restoreState(SavedState.dieRoll);
            moves = currentTeam.getMovablePawns(dice.getDieRoll());
         } else {
            dice1.restoreState(SavedState.dice1Roll);
            dice2.restoreState(SavedState.dice2Roll);
            moves = currentTeam
                  .getMovablePawnsTwoDice(dice1.getDieRoll(), dice2.getDieRoll());
         }
         // Each saved state is resumed at a point from which the normal update loop can carry on.
         switch (payload) {
            case SELECT_DICE:
            case DICE_ROLL:
               // Waiting states redo the roll setup, which places the dice and picks SELECT_DICE
               // or DICE_ROLL again.
               prepareDiceRoll();
               break;
            // CHECK_HORSE skips the pause and goes straight to rollMoves.
            case CHECK_HORSE:
               rollMoves();
               break;
            // The dice animation is restarted; update then finishes DICE_MOVE and collects the
            // movable horses.
            case DICE_MOVE:
               if (GameConfig.diceCount == 1) {
                  dice.animate();
               } else {
                  dice1.animate();
                  dice2.animate();
               }
               break;
            // Restarts the auto-pick delay and rebuilds movableHorses and candidates before update
            // picks a move.
            case AUTO_HORSE:
               flyTimer.start(500);
               collectMovableHorses();
               break;
            // Only the selection aids are rebuilt; the player then taps a horse as before.
            case SELECT_HORSE:
               collectMovableHorses();
               break;
            // save has already snapped the moving horse and any kicked horse to their end
            // positions for these states, so resuming only needs to hand over the turn.
            case HORSE_MOVE:
            case REAPER_FLY_DOWN:
            case REAPER_FLY_UP:
            case AFTER_REAPER_FLY_UP:
               nextTurn();
               break;
            default:
            // No-op for unhandled restore states
         }

         // Cleared only when every step above succeeded; a failure skips this line and leaves
         // SavedState as loaded.
         SavedState.clear();
      } catch (Exception failure) {
         // handleTouch then sends the player back to the menu on the next tap.
         payload = GameState.RESUME_FAILED;
      }
   }

   /**
    * Loads player models and board slot configurations from SavedState.
    */
   private void loadTeams() {
      // Each saved color with a player record gets a fresh Player restored from it, then its four
      // horses load their pawn snapshots; colors saved as null stay without a team.
      if (SavedState.redPlayer != null) {
         redTeam = new Player(this);
         redTeam.restore(SavedState.redPlayer);
         getHorseAt(PlayerColor.RED, 1).loadState(SavedState.redPawn1);
         getHorseAt(PlayerColor.RED, 2).loadState(SavedState.redPawn2);
         getHorseAt(PlayerColor.RED, 3).loadState(SavedState.redPawn3);
         getHorseAt(PlayerColor.RED, 4).loadState(SavedState.redPawn4);
         // Resting horses go into activeHorses and the others into homeHorses, the same split that
         // moveSelectedHorse and the reaper landing keep when a horse leaves or returns to base.
         if (getHorseAt(PlayerColor.RED, 1).resting) {
            activeHorses.add(getHorseAt(PlayerColor.RED, 1));
         } else {
            homeHorses.add(getHorseAt(PlayerColor.RED, 1));
         }

         if (getHorseAt(PlayerColor.RED, 2).resting) {
            activeHorses.add(getHorseAt(PlayerColor.RED, 2));
         } else {
            homeHorses.add(getHorseAt(PlayerColor.RED, 2));
         }

         if (getHorseAt(PlayerColor.RED, 3).resting) {
            activeHorses.add(getHorseAt(PlayerColor.RED, 3));
         } else {
            homeHorses.add(getHorseAt(PlayerColor.RED, 3));
         }

         if (getHorseAt(PlayerColor.RED, 4).resting) {
            activeHorses.add(getHorseAt(PlayerColor.RED, 4));
         } else {
            homeHorses.add(getHorseAt(PlayerColor.RED, 4));
         }
      }
      if (SavedState.bluePlayer != null) {
         blueTeam = new Player(this);
         blueTeam.restore(SavedState.bluePlayer);
         getHorseAt(PlayerColor.BLUE, 1).loadState(SavedState.bluePawn1);
         getHorseAt(PlayerColor.BLUE, 2).loadState(SavedState.bluePawn2);
         getHorseAt(PlayerColor.BLUE, 3).loadState(SavedState.bluePawn3);
         getHorseAt(PlayerColor.BLUE, 4).loadState(SavedState.bluePawn4);
         if (getHorseAt(PlayerColor.BLUE, 1).resting) {
            activeHorses.add(getHorseAt(PlayerColor.BLUE, 1));
         } else {
            homeHorses.add(getHorseAt(PlayerColor.BLUE, 1));
         }

         if (getHorseAt(PlayerColor.BLUE, 2).resting) {
            activeHorses.add(getHorseAt(PlayerColor.BLUE, 2));
         } else {
            homeHorses.add(getHorseAt(PlayerColor.BLUE, 2));
         }

         if (getHorseAt(PlayerColor.BLUE, 3).resting) {
            activeHorses.add(getHorseAt(PlayerColor.BLUE, 3));
         } else {
            homeHorses.add(getHorseAt(PlayerColor.BLUE, 3));
         }

         if (getHorseAt(PlayerColor.BLUE, 4).resting) {
            activeHorses.add(getHorseAt(PlayerColor.BLUE, 4));
         } else {
            homeHorses.add(getHorseAt(PlayerColor.BLUE, 4));
         }
      }
      if (SavedState.yellowPlayer != null) {
         yellowTeam = new Player(this);
         yellowTeam.restore(SavedState.yellowPlayer);
         getHorseAt(PlayerColor.YELLOW, 1).loadState(SavedState.yellowPawn1);
         getHorseAt(PlayerColor.YELLOW, 2).loadState(SavedState.yellowPawn2);
         getHorseAt(PlayerColor.YELLOW, 3).loadState(SavedState.yellowPawn3);
         getHorseAt(PlayerColor.YELLOW, 4).loadState(SavedState.yellowPawn4);
         if (getHorseAt(PlayerColor.YELLOW, 1).resting) {
            activeHorses.add(getHorseAt(PlayerColor.YELLOW, 1));
         } else {
            homeHorses.add(getHorseAt(PlayerColor.YELLOW, 1));
         }

         if (getHorseAt(PlayerColor.YELLOW, 2).resting) {
            activeHorses.add(getHorseAt(PlayerColor.YELLOW, 2));
         } else {
            homeHorses.add(getHorseAt(PlayerColor.YELLOW, 2));
         }

         if (getHorseAt(PlayerColor.YELLOW, 3).resting) {
            activeHorses.add(getHorseAt(PlayerColor.YELLOW, 3));
         } else {
            homeHorses.add(getHorseAt(PlayerColor.YELLOW, 3));
         }

         if (getHorseAt(PlayerColor.YELLOW, 4).resting) {
            activeHorses.add(getHorseAt(PlayerColor.YELLOW, 4));
         } else {
            homeHorses.add(getHorseAt(PlayerColor.YELLOW, 4));
         }
      }
      if (SavedState.greenPlayer != null) {
         greenTeam = new Player(this);
         greenTeam.restore(SavedState.greenPlayer);
         getHorseAt(PlayerColor.GREEN, 1).loadState(SavedState.greenPawn1);
         getHorseAt(PlayerColor.GREEN, 2).loadState(SavedState.greenPawn2);
         getHorseAt(PlayerColor.GREEN, 3).loadState(SavedState.greenPawn3);
         getHorseAt(PlayerColor.GREEN, 4).loadState(SavedState.greenPawn4);
         if (getHorseAt(PlayerColor.GREEN, 1).resting) {
            activeHorses.add(getHorseAt(PlayerColor.GREEN, 1));
         } else {
            homeHorses.add(getHorseAt(PlayerColor.GREEN, 1));
         }

         if (getHorseAt(PlayerColor.GREEN, 2).resting) {
            activeHorses.add(getHorseAt(PlayerColor.GREEN, 2));
         } else {
            homeHorses.add(getHorseAt(PlayerColor.GREEN, 2));
         }

         if (getHorseAt(PlayerColor.GREEN, 3).resting) {
            activeHorses.add(getHorseAt(PlayerColor.GREEN, 3));
         } else {
            homeHorses.add(getHorseAt(PlayerColor.GREEN, 3));
         }

         if (getHorseAt(PlayerColor.GREEN, 4).resting) {
            activeHorses.add(getHorseAt(PlayerColor.GREEN, 4));
         } else {
            homeHorses.add(getHorseAt(PlayerColor.GREEN, 4));
         }
      }
      // Called once after all four colors are loaded, so the lists are ordered together.
      sortHorses();
   }

   /**
    * Serializes player/dice state to Prefs backing store.
    * @param jsonConverter JSON serializer utility.
    */
   private void writeState(Json jsonConverter) {
      // One snapshot object of each kind is reused: every capture is turned into JSON by toJson
      // before the next capture overwrites it.
      PawnSnapshot tempHorse = new PawnSnapshot();
      SavedPlayer tempPlayer = new SavedPlayer();
      // Each present team writes four pawn keys, blue_1 to blue_4 here, plus its player record
      // under team_blue.
      if (blueTeam != null) {
         tempHorse.capture(blueTeam.getPawn(1));
         Prefs.prefs.putString("blue_1", jsonConverter.toJson(tempHorse, PawnSnapshot.class));
         tempHorse.capture(blueTeam.getPawn(2));
         Prefs.prefs.putString("blue_2", jsonConverter.toJson(tempHorse, PawnSnapshot.class));
         tempHorse.capture(blueTeam.getPawn(3));
         Prefs.prefs.putString("blue_3", jsonConverter.toJson(tempHorse, PawnSnapshot.class));
         tempHorse.capture(blueTeam.getPawn(4));
         Prefs.prefs.putString("blue_4", jsonConverter.toJson(tempHorse, PawnSnapshot.class));
         tempPlayer.capture(blueTeam);
         Prefs.prefs.putString("team_blue", jsonConverter.toJson(tempPlayer, SavedPlayer.class));
      } else {
         // A missing team is stored as a serialized null under its team key, and its pawn keys are
         // left untouched.
         Prefs.prefs.putString("team_blue", jsonConverter.toJson(null, PawnSnapshot.class));
      }

      if (greenTeam != null) {
         tempHorse.capture(greenTeam.getPawn(1));
         Prefs.prefs.putString("green_1", jsonConverter.toJson(tempHorse, PawnSnapshot.class));
         tempHorse.capture(greenTeam.getPawn(2));
         Prefs.prefs.putString("green_2", jsonConverter.toJson(tempHorse, PawnSnapshot.class));
         tempHorse.capture(greenTeam.getPawn(3));
         Prefs.prefs.putString("green_3", jsonConverter.toJson(tempHorse, PawnSnapshot.class));
         tempHorse.capture(greenTeam.getPawn(4));
         Prefs.prefs.putString("green_4", jsonConverter.toJson(tempHorse, PawnSnapshot.class));
         tempPlayer.capture(greenTeam);
         Prefs.prefs.putString("team_green", jsonConverter.toJson(tempPlayer, SavedPlayer.class));
      } else {
         Prefs.prefs.putString("team_green", jsonConverter.toJson(null, PawnSnapshot.class));
      }

      if (redTeam != null) {
         tempHorse.capture(redTeam.getPawn(1));
         Prefs.prefs.putString("red_1", jsonConverter.toJson(tempHorse, PawnSnapshot.class));
         tempHorse.capture(redTeam.getPawn(2));
         Prefs.prefs.putString("red_2", jsonConverter.toJson(tempHorse, PawnSnapshot.class));
         tempHorse.capture(redTeam.getPawn(3));
         Prefs.prefs.putString("red_3", jsonConverter.toJson(tempHorse, PawnSnapshot.class));
         tempHorse.capture(redTeam.getPawn(4));
         Prefs.prefs.putString("red_4", jsonConverter.toJson(tempHorse, PawnSnapshot.class));
         tempPlayer.capture(redTeam);
         Prefs.prefs.putString("team_red", jsonConverter.toJson(tempPlayer, SavedPlayer.class));
      } else {
         Prefs.prefs.putString("team_red", jsonConverter.toJson(null, PawnSnapshot.class));
      }

      if (yellowTeam != null) {
         tempHorse.capture(yellowTeam.getPawn(1));
         Prefs.prefs.putString("yellow_1", jsonConverter.toJson(tempHorse, PawnSnapshot.class));
         tempHorse.capture(yellowTeam.getPawn(2));
         Prefs.prefs.putString("yellow_2", jsonConverter.toJson(tempHorse, PawnSnapshot.class));
         tempHorse.capture(yellowTeam.getPawn(3));
         Prefs.prefs.putString("yellow_3", jsonConverter.toJson(tempHorse, PawnSnapshot.class));
         tempHorse.capture(yellowTeam.getPawn(4));
         Prefs.prefs.putString("yellow_4", jsonConverter.toJson(tempHorse, PawnSnapshot.class));
         tempPlayer.capture(yellowTeam);
         Prefs.prefs.putString("team_yellow", jsonConverter.toJson(tempPlayer, SavedPlayer.class));
      } else {
         Prefs.prefs.putString("team_yellow", jsonConverter.toJson(null, PawnSnapshot.class));
      }

      // The dice keys depend on diceCount: one die under dice, two under dice1 and dice2, matching
      // the dice fields initDice created.
      if (GameConfig.diceCount == 1) {
         DiceSave tempDice = new DiceSave();
         tempDice.capture(dice);
         Prefs.prefs.putString("dice", jsonConverter.toJson(tempDice, DiceSave.class));
      } else {
         DiceSave tempDice1 = new DiceSave();
         DiceSave tempDice2 = new DiceSave();
         tempDice1.capture(dice1);
         tempDice2.capture(dice2);
         Prefs.prefs.putString("dice1", jsonConverter.toJson(tempDice1, DiceSave.class));
         Prefs.prefs.putString("dice2", jsonConverter.toJson(tempDice2, DiceSave.class));
      }
   }

   /**
    * Places player horses in predefined initial setup state for debugging game states.
    */
   private void applyDebugSetup() {
      // setup also receives cellLabels, while enterCell takes only the two horse lists; both are
      // given the lists so the horse can be filed in one of them.
      getHorseAt(PlayerColor.BLUE, 1).setup(41, cellLabels, homeHorses, activeHorses);
      getHorseAt(PlayerColor.BLUE, 2).enterCell(45, homeHorses, activeHorses);
      getHorseAt(PlayerColor.BLUE, 3).enterCell(47, homeHorses, activeHorses);
      getHorseAt(PlayerColor.BLUE, 4).enterCell(46, homeHorses, activeHorses);
      getHorseAt(PlayerColor.RED, 1).setup(24, cellLabels, homeHorses, activeHorses);
      getHorseAt(PlayerColor.RED, 2).setup(54, cellLabels, homeHorses, activeHorses);
      getHorseAt(PlayerColor.RED, 3).enterCell(60, homeHorses, activeHorses);
      getHorseAt(PlayerColor.RED, 4).enterCell(61, homeHorses, activeHorses);
      getHorseAt(PlayerColor.YELLOW, 1).setup(3, cellLabels, homeHorses, activeHorses);
      getHorseAt(PlayerColor.YELLOW, 3).enterCell(19, homeHorses, activeHorses);
      getHorseAt(PlayerColor.YELLOW, 4).enterCell(18, homeHorses, activeHorses);
      getHorseAt(PlayerColor.GREEN, 1).setup(22, cellLabels, homeHorses, activeHorses);
      getHorseAt(PlayerColor.GREEN, 2).setup(28, cellLabels, homeHorses, activeHorses);
      getHorseAt(PlayerColor.GREEN, 3).enterCell(33, homeHorses, activeHorses);
      getHorseAt(PlayerColor.GREEN, 4).enterCell(31, homeHorses, activeHorses);

      // After placement, exit flags and moods are set one by one to build a mixed test position.
      getHorseAt(PlayerColor.BLUE, 4).setExited(true);
      getHorseAt(PlayerColor.BLUE, 4).setState(HorseMood.HAPPY);
      getHorseAt(PlayerColor.BLUE, 2).setExited(true);
      getHorseAt(PlayerColor.BLUE, 2).setState(HorseMood.HAPPY);
      getHorseAt(PlayerColor.BLUE, 3).setState(HorseMood.HAPPY);
      getHorseAt(PlayerColor.BLUE, 1).setExited(true);
      getHorseAt(PlayerColor.BLUE, 1).setState(HorseMood.ANGRY);
      getHorseAt(PlayerColor.RED, 1).setExited(true);
      getHorseAt(PlayerColor.RED, 1).setState(HorseMood.ANGRY);
      getHorseAt(PlayerColor.RED, 3).setState(HorseMood.HAPPY);
      getHorseAt(PlayerColor.RED, 2).setExited(true);
      getHorseAt(PlayerColor.RED, 2).setState(HorseMood.ANGRY);
      getHorseAt(PlayerColor.RED, 4).setState(HorseMood.HAPPY);
      getHorseAt(PlayerColor.YELLOW, 2).setExited(true);
      getHorseAt(PlayerColor.YELLOW, 2).setState(HorseMood.SICK);
      getHorseAt(PlayerColor.YELLOW, 3).setExited(true);
      getHorseAt(PlayerColor.YELLOW, 3).setState(HorseMood.HAPPY);
      getHorseAt(PlayerColor.YELLOW, 4).setExited(true);
      getHorseAt(PlayerColor.YELLOW, 4).setState(HorseMood.HAPPY);
      getHorseAt(PlayerColor.GREEN, 2).setExited(true);
      getHorseAt(PlayerColor.GREEN, 3).setState(HorseMood.HAPPY);
      getHorseAt(PlayerColor.GREEN, 4).setExited(true);
      getHorseAt(PlayerColor.GREEN, 4).setState(HorseMood.HAPPY);
      // Blue moves first with selected cleared, so a later prepareDiceRoll rolls for it without
      // waiting for a tap.
      currentTeam = blueTeam;
      currentTeam.selected = false;
      // Both dice are forced to 3, a double, which is among the pairs initDice lists, so nextTurn
      // keeps the same team rolling.
      dice1.setForcedRoll(true, 3);
      dice2.setForcedRoll(true, 3);
   }

   /**
    * RandomUtils.randomInt(1, 4) picks a preferred color, in case order red, blue, yellow, green,
    * and when that team was not created the next one or two colors are tried. For example, case 1
    * with no red team gives yellow, or green if yellow is also missing.
    */
   private Player pickFallbackTeam() {
      switch (RandomUtils.randomInt(1, 4)) {
         case 1:
            return redTeam != null ? redTeam
                  : (yellowTeam != null ? yellowTeam : greenTeam);
         case 2:
            return blueTeam != null ? blueTeam : (redTeam != null ? redTeam : yellowTeam);
         case 3:
            return yellowTeam != null ? yellowTeam
                  : (greenTeam != null ? greenTeam : blueTeam);
         case 4:
            return greenTeam != null ? greenTeam
                  : (blueTeam != null ? blueTeam : redTeam);
         default:
            return null;
      }
   }

   /**
    * Turn order is red, yellow, green, blue and back to red, skipping absent teams. For example,
    * with only red and green created, red passes to green because yellow is missing, and green
    * passes to red because blue is missing.
    */
   private Player nextTeam() {
      Player selectedTeam = null;
      if (currentTeam == redTeam) {
         if (yellowTeam != null) {
            selectedTeam = yellowTeam;
         } else if (greenTeam != null) {
            selectedTeam = greenTeam;
         } else {
            selectedTeam = blueTeam;
         }
      } else if (currentTeam == yellowTeam) {
         if (greenTeam != null) {
            selectedTeam = greenTeam;
         } else if (blueTeam != null) {
            selectedTeam = blueTeam;
         } else {
            selectedTeam = redTeam;
         }
      } else if (currentTeam == greenTeam) {
         if (blueTeam != null) {
            selectedTeam = blueTeam;
         } else if (redTeam != null) {
            selectedTeam = redTeam;
         } else {
            selectedTeam = yellowTeam;
         }
      } else {
         // Reached for blue and for any team matching none of the three colors above.
         if (redTeam != null) {
            selectedTeam = redTeam;
         } else if (yellowTeam != null) {
            selectedTeam = yellowTeam;
         } else {
            selectedTeam = greenTeam;
         }
      }
      return selectedTeam;
   }

   /**
    * Leaves the match through the loading screen.
    */
   public void backToMenu() {
      // Prefs are reloaded before the loading screen is set with argument 0, the same screen save
      // uses when exiting.
      Prefs.load();
      context.setScreen(new LoadingScreen(context, 0));
   }

   /**
    * Builds the selection aids for the current moves: each pawn's trail goes into candidates, and
    * one MoveTarget per player id goes into movableHorses. update then uses movableHorses.size()
    * to decide whether a single choice can be made automatically.
    */
   protected void collectMovableHorses() {
      ArrayList<Integer> availablePawnIds = new ArrayList<>();
      MoveTarget target;
      for (int moveIndex = 0; moveIndex < moves.size(); moveIndex++) {
         // Trails are appended for every move, so handleTouch can match a tap on a trail back to
         // its horse through getHorse.
         candidates.add(moves.get(moveIndex).getTrail());
         if (GameConfig.diceCount == 1) {
            target = moves.get(moveIndex).getMovablePawnsPlaceholder(dice.getDieRoll());
         } else {
            target = moves.get(moveIndex)
                  .getMovablePawnsPlaceholder(dice1.getDieRoll(), dice2.getDieRoll());
         }
         // Targets sharing a player id are added once; availablePawnIds is local, so the check
         // only covers targets added in this call.
         if (!availablePawnIds.contains(target.getPlayerId())) {
            movableHorses.add(target);
            availablePawnIds.add(target.getPlayerId());
         }
      }
      if (pendingRemovals.size() > 0) {
         handlePendingRemovals();
      }
   }

   /**
    * In the constructor this runs before the teams and currentTeam are set up. prepareDiceRoll
    * later binds the dice to the active team through setTeam.
    */
   protected void initDice() {
      // One die: only MoveChooser is given this board, and rollPairs is left as it was.
      if (GameConfig.diceCount == 1) {
         dice = new Horse(currentTeam, 1);
         MoveChooser.setBoard(this);
         return;
      }

      dice1 = new Horse(currentTeam, 1);
      dice2 = new Horse(currentTeam, 2);
      // These pairs are the rolls after which nextTurn keeps the same team: the six doubles, plus
      // 1 and 6 in either order when extraRollPairs is set.
      GameConfig.rollPairs = new ArrayList<>();
      GameConfig.rollPairs.add(new Point(1, 1));
      GameConfig.rollPairs.add(new Point(2, 2));
      GameConfig.rollPairs.add(new Point(3, 3));
      GameConfig.rollPairs.add(new Point(4, 4));
      GameConfig.rollPairs.add(new Point(5, 5));
      GameConfig.rollPairs.add(new Point(6, 6));
      if (GameConfig.extraRollPairs) {
         GameConfig.rollPairs.add(new Point(1, 6));
         GameConfig.rollPairs.add(new Point(6, 1));
      }
      // MoveChooser2 serves the two-dice game and is given the board only in this branch.
      MoveChooser2.setBoard(this);
   }

   protected void createResultBanner() {
      // Layout is picked by exact screen width: 480 and 720 get their own positions, and every
      // other width uses the third set. The numbers grow by about 1.5 and 2.25 from the 480
      // layout, for example 323, then 485, then 727.
      if (GameConfig.screenWidth == 480) {

         // The text reads victory when the winning currentTeam is selected and game over
         // otherwise.
         resultBanner = new TitleBanner(GameAssets.headingFont,
               currentTeam.selected ? GameAssets.gameBundle.e("label.victory")
                     : GameAssets.gameBundle.e("label.game.over"), 323, 0);

         // show receives 1 and 2000 in all three layouts; only the middle argument changes with
         // the width.
         resultBanner.show(1, 52, 2000);
      } else if (GameConfig.screenWidth == 720) {

         resultBanner = new TitleBanner(GameAssets.headingFont,
               currentTeam.selected ? GameAssets.gameBundle.e("label.victory")
                     : GameAssets.gameBundle.e("label.game.over"), 485, 0);

         resultBanner.show(1, 78, 2000);

      } else {

         resultBanner = new TitleBanner(GameAssets.headingFont,
               currentTeam.selected ? GameAssets.gameBundle.e("label.victory")
                     : GameAssets.gameBundle.e("label.game.over"), 727, 0);

         resultBanner.show(1, 116, 2000);
      }
   }

   /**
    * Hands the turn on or keeps it, then prepares the next roll either way. One die: with
    * sixToEnter only a 6 keeps the turn, without it a 6 or a 1 does. Two dice: the turn stays when
    * GameConfig.rollPairs contains the rolled pair, so 4 and 4 keeps it while 4 and 5 passes it.
    */
   protected void nextTurn() {
      if (GameConfig.diceCount == 1) {
         if (GameConfig.sixToEnter) {
            if (dice.getDieRoll() != 6) {
               currentTeam = nextTeam();
            }
         } else if (dice.getDieRoll() != 6 && dice.getDieRoll() != 1) {
            currentTeam = nextTeam();
         }
      } else {
         // contains compares this new Point with the stored pairs through equals.
         Point rollPoint = new Point(dice1.getDieRoll(), dice2.getDieRoll());
         if (!GameConfig.rollPairs.contains(rollPoint)) {
            currentTeam = nextTeam();
         }
      }
      // Runs even when the team is unchanged, so the dice are moved, rebound and reset before
      // every roll.
      prepareDiceRoll();
   }

   /**
    * Starts the flight for reaper, the horse that update later sends back to its base; update then
    * steps it through REAPER_FLY_DOWN and REAPER_FLY_UP.
    */
   protected void startReaperFly() {
      reaperFlight.start(reaper);
      reaperFlight.reset();
      flySound.play();
      payload = GameState.REAPER_FLY_DOWN;
   }

   /**
    * Creates teams in two passes: human teams from firstColor to fourthColor for the first
    * playerCount slots, then computer teams.
    */
   protected void initTeams() {
      ArrayList<PlayerColor> allColors = new ArrayList<>();
      allColors.add(PlayerColor.RED);
      allColors.add(PlayerColor.BLUE);
      allColors.add(PlayerColor.YELLOW);
      allColors.add(PlayerColor.GREEN);

      // Each human color is removed from allColors so the computer loop below only takes colors
      // still free.
      int playerIndex = 1;
      while (playerIndex <= GameConfig.playerCount) {
         switch (playerIndex) {
            case 1:
               initTeam(GameConfig.firstColor, true);
               allColors.remove(GameConfig.firstColor);
               break;
            case 2:
               initTeam(GameConfig.secondColor, true);
               allColors.remove(GameConfig.secondColor);
               break;
            case 3:
               initTeam(GameConfig.thirdColor, true);
               allColors.remove(GameConfig.thirdColor);
               break;
            case 4:
               initTeam(GameConfig.fourthColor, true);
               allColors.remove(GameConfig.fourthColor);
               break;
            default:
               break;
         }
         playerIndex++;
      }

      // This pairing returns early, so the general computer loop below is skipped.
      if (GameConfig.playerCount == 1 && GameConfig.computerCount == 1) {
         // A single computer opponent takes the color opposite the player
         switch (GameConfig.firstColor) {
            case GREEN:
               initTeam(PlayerColor.RED, false);
               break;
            case RED:
               initTeam(PlayerColor.GREEN, false);
               break;
            case YELLOW:
               initTeam(PlayerColor.BLUE, false);
               break;
            case BLUE:
               initTeam(PlayerColor.YELLOW, false);
               break;
            default:
               break;
         }
         return;
      }

      // Computers take the remaining colors in the order red, blue, yellow, green. For example,
      // one human on blue with two computers gives red and yellow.
      if (GameConfig.computerCount > 0) {
         for (int computerIndex = 0; computerIndex < GameConfig.computerCount; computerIndex++) {
            initTeam(allColors.get(computerIndex), false);
         }
      }
   }

   protected void handleTouch() {
      // Only a fresh touch counts, so holding a finger down acts once.
      if (Gdx.input.justTouched()) {
         updateTouchPoint();

         // Taps act only in the four states below; during rolls, moves and flights they are
         // ignored.
         switch (payload) {
            // With two dice, a hit on either die starts the roll.
            case SELECT_DICE:
               if (GameConfig.diceCount == 1) {
                  if (dice.hitTest((int) touchPoint.x, (int) touchPoint.y)) {
                     resetHorses();
                     payload = GameState.DICE_ROLL;
                  }
               } else if (dice1.hitTest((int) touchPoint.x, (int) touchPoint.y)
                     || dice2.hitTest((int) touchPoint.x, (int) touchPoint.y)) {
                  resetHorses();
                  payload = GameState.DICE_ROLL;
               }
               break;

            // Pawns are tested first; a hit selects that pawn and moves it at once.
            case SELECT_HORSE:
               for (int moveIndex = 0; moveIndex < moves.size(); moveIndex++) {
                  Pawn selectedPawn = moves.get(moveIndex);
                  if (selectedPawn.hitTest((int) touchPoint.x, (int) touchPoint.y)) {
                     selectedHorse = selectedPawn;
                     resetHorses();
                     moveSelectedHorse();
                     return;
                  }
               }

               // With no candidates, a tap that missed every pawn is dropped.
               if (candidates.isEmpty()) {
                  return;
               }

               for (int index = 0; index < candidates.size(); index++) {
                  Hud candidateTarget = candidates.get(index);
                  if (candidateTarget.hitTest((int) touchPoint.x, (int) touchPoint.y)) {
                     // A candidate with no horse still consumes the tap but moves nothing.
                     if (candidateTarget.getHorse() != null) {
                        selectedHorse = candidateTarget.getHorse();
                        resetHorses();
                        moveSelectedHorse();
                     }
                     return;
                  }
               }
               break;

            // After a failed restore, any tap leaves for the menu.
            case RESUME_FAILED:
               backToMenu();
               break;

            // A tap during GAME_OVER skips the rest of the banner delay and goes straight to
            // gameOver.
            case GAME_OVER:
               gameOver();
               break;

            default:
               // No touch interactions allowed in transitional states
         }
      }
   }

   /**
    * Rebuilds cellLabels from scratch: every cell is cleared, then each horse that is onTrack
    * writes its team color name followed by its seat number at its step. Teams are written in the
    * order blue, green, red, yellow, so if two horses share a step the later team's label remains.
    */
   public void updateCellLabels() {
      for (int index = 0; index < cellLabels.length; index++) {
         cellLabels[index] = "";
      }

      // Absent teams are skipped, so their horses are never looked up.
      if (blueTeam != null) {
         if (getHorseAt(PlayerColor.BLUE, 1).onTrack) {
            cellLabels[getHorseAt(PlayerColor.BLUE, 1).getStep()] = blueTeam
                  .getColorName() + "1";
         }
         if (getHorseAt(PlayerColor.BLUE, 2).onTrack) {
            cellLabels[getHorseAt(PlayerColor.BLUE, 2).getStep()] = blueTeam
                  .getColorName() + "2";
         }
         if (getHorseAt(PlayerColor.BLUE, 3).onTrack) {
            cellLabels[getHorseAt(PlayerColor.BLUE, 3).getStep()] = blueTeam
                  .getColorName() + "3";
         }
         if (getHorseAt(PlayerColor.BLUE, 4).onTrack) {
            cellLabels[getHorseAt(PlayerColor.BLUE, 4).getStep()] = blueTeam
                  .getColorName() + "4";
         }
      }
      if (greenTeam != null) {
         if (getHorseAt(PlayerColor.GREEN, 1).onTrack) {
            cellLabels[getHorseAt(PlayerColor.GREEN, 1).getStep()] = greenTeam
                  .getColorName() + "1";
         }
         if (getHorseAt(PlayerColor.GREEN, 2).onTrack) {
            cellLabels[getHorseAt(PlayerColor.GREEN, 2).getStep()] = greenTeam
                  .getColorName() + "2";
         }
         if (getHorseAt(PlayerColor.GREEN, 3).onTrack) {
            cellLabels[getHorseAt(PlayerColor.GREEN, 3).getStep()] = greenTeam
                  .getColorName() + "3";
         }
         if (getHorseAt(PlayerColor.GREEN, 4).onTrack) {
            cellLabels[getHorseAt(PlayerColor.GREEN, 4).getStep()] = greenTeam
                  .getColorName() + "4";
         }
      }
      if (redTeam != null) {
         if (getHorseAt(PlayerColor.RED, 1).onTrack) {
            cellLabels[getHorseAt(PlayerColor.RED, 1).getStep()] = redTeam
                  .getColorName() + "1";
         }
         if (getHorseAt(PlayerColor.RED, 2).onTrack) {
            cellLabels[getHorseAt(PlayerColor.RED, 2).getStep()] = redTeam
                  .getColorName() + "2";
         }
         if (getHorseAt(PlayerColor.RED, 3).onTrack) {
            cellLabels[getHorseAt(PlayerColor.RED, 3).getStep()] = redTeam
                  .getColorName() + "3";
         }
         if (getHorseAt(PlayerColor.RED, 4).onTrack) {
            cellLabels[getHorseAt(PlayerColor.RED, 4).getStep()] = redTeam
                  .getColorName() + "4";
         }
      }
      if (yellowTeam != null) {
         if (getHorseAt(PlayerColor.YELLOW, 1).onTrack) {
            cellLabels[getHorseAt(PlayerColor.YELLOW, 1).getStep()] = yellowTeam
                  .getColorName() + "1";
         }
         if (getHorseAt(PlayerColor.YELLOW, 2).onTrack) {
            cellLabels[getHorseAt(PlayerColor.YELLOW, 2).getStep()] = yellowTeam
                  .getColorName() + "2";
         }
         if (getHorseAt(PlayerColor.YELLOW, 3).onTrack) {
            cellLabels[getHorseAt(PlayerColor.YELLOW, 3).getStep()] = yellowTeam
                  .getColorName() + "3";
         }
         if (getHorseAt(PlayerColor.YELLOW, 4).onTrack) {
            cellLabels[getHorseAt(PlayerColor.YELLOW, 4).getStep()] = yellowTeam
                  .getColorName() + "4";
         }
      }
      // Debug labels are shown only after the board labels are rebuilt.
      if (GameConfig.debugSetup) {
         showDebugLabels();
      }
   }

   /**
    * Writes the match to Prefs and, when asked, leaves the screen. Before writing, a horse that is
    * mid-move or mid-kick is snapped to where it would end, so restoreGame can simply call
    * nextTurn for these states.
    */
   public void save(boolean exitStage) {
      Json jsonConverter = new Json();
      Prefs.prefs.putInteger("version_code", GameConfig.versionCode);
      Prefs.prefs.putInteger("num_player", GameConfig.playerCount);
      Prefs.prefs.putInteger("num_computer", GameConfig.computerCount);
      Prefs.prefs.putInteger("num_dice", GameConfig.diceCount);
      // The state is stored as its enum name passed through jsonConverter.x.
      Prefs.prefs.putString("game_state", jsonConverter.x(payload.toString()));
      Prefs.prefs.putBoolean("is_kicked_horse", kickedFlag);

      // currentTeam must be set by now, since its color name is written in every case.
      Prefs.prefs.putString("current_team", currentTeam.getColorName());
      Prefs.prefs.putBoolean("show_dialog_help_auto", helpAutoShown);
      Prefs.prefs.putBoolean("show_dialog_help_handcursor", helpCursorShown);

      // Only states where a horse is still animating need correcting.
      switch (payload) {
         case REAPER_FLY_DOWN:
         case REAPER_FLY_UP:
            // A horse that kicked from base is put on its start cell; a track horse had stopped
            // one step short of its target in moveSelectedHorse, so it moves one more step,
            // wrapping so that 55 + 1 = 56 gives 0.
            if (selectedHorse.resting) {
               selectedHorse.moveToStart();
            } else {
               selectedHorse.setPathPosition(
                     selectedHorse.getStep() + 1 == 56 ? 0 : selectedHorse.getStep() + 1,
                     selectedHorse.position);
            }
            // The kicked horse is sent back to base and stops flying, as the REAPER_FLY_UP landing
            // would have done.
            reaper.getPlayer().returnPawnToBase();
            reaper.placeAtHome();
            reaper.setFlying(false, null);
            sortHorses();
            break;
         // Without a kick the horse is snapped to its current step, using finish-lane or track
         // placement as it applies; with a kick the same completion as the reaper states runs.
         case HORSE_MOVE:
            if (!kickedFlag) {
               if (selectedHorse.inFinishLane) {
                  selectedHorse.setStepPosition(selectedHorse.getStep(), selectedHorse.position);
               } else {
                  selectedHorse.setPathPosition(selectedHorse.getStep(), selectedHorse.position);
               }
            } else {
               if (selectedHorse.resting) {
                  selectedHorse.moveToStart();
               } else {
                  selectedHorse.setPathPosition(
                        selectedHorse.getStep() + 1 == 56 ? 0 : selectedHorse.getStep() + 1,
                        selectedHorse.position);
               }
               reaper.getPlayer().returnPawnToBase();
               reaper.placeAtHome();
               reaper.setFlying(false, null);
               sortHorses();
            }
            break;
         default:
            break;
      }

      // Team and dice data are written only after positions are corrected, and flush stores
      // everything together.
      writeState(jsonConverter);
      Prefs.prefs.flush();
      GameLog.line("Saved game: " + payload.toString());
      GameConfig.hasSavedGame = false;
      // With exitStage false only the data is saved and the match keeps running.
      if (exitStage) {
         exitRequested = true;
         context.setScreen(new LoadingScreen(context, 0));
      }
   }

   /**
    * Records in GameConfig whether the winner is selected and its color name, then moves to the
    * loading screen with argument 3, unlike the 0 used by save and backToMenu.
    */
   protected void gameOver() {
      GameConfig.winnerIsHuman = currentTeam.selected;
      GameConfig.winnerName = currentTeam.getColorName();
      exitRequested = true;
      context.setScreen(new LoadingScreen(context, 3));
   }

   /**
    * Moves the dice to the current team's spot, binds them to it and resets them, then decides
    * whether the roll starts at once. Blue, red and green are matched explicitly; any other team,
    * yellow included, falls to the last branch.
    */
   public void prepareDiceRoll() {
      if (currentTeam == blueTeam) {
         if (GameConfig.diceCount == 1) {
            dice.placeInLane(2);
         } else {
            dice1.placeAtColor(PlayerColor.BLUE, 1);
            dice2.placeAtColor(PlayerColor.BLUE, 2);
         }
      } else if (currentTeam == redTeam) {
         if (GameConfig.diceCount == 1) {
            dice.placeInLane(1);
         } else {
            dice1.placeAtColor(PlayerColor.RED, 1);
            dice2.placeAtColor(PlayerColor.RED, 2);
         }
      } else if (currentTeam == greenTeam) {
         if (GameConfig.diceCount == 1) {
            dice.placeInLane(4);
         } else {
            dice1.placeAtColor(PlayerColor.GREEN, 1);
            dice2.placeAtColor(PlayerColor.GREEN, 2);
         }
      } else if (GameConfig.diceCount == 1) {
         dice.placeInLane(3);
      } else {
         dice1.placeAtColor(PlayerColor.YELLOW, 1);
         dice2.placeAtColor(PlayerColor.YELLOW, 2);
      }
      // Binding happens here because initDice may have created the dice before any team existed.
      if (GameConfig.diceCount == 1) {
         dice.setTeam(currentTeam);
         dice.reset();
      } else {
         dice1.setTeam(currentTeam);
         dice1.reset();
         dice2.setTeam(currentTeam);
         dice2.reset();
      }
      // A team that is not selected, or any team when skipDiceSelect is on, rolls straight away;
      // otherwise the die becomes a tap candidate and the game waits in SELECT_DICE.
      if (!currentTeam.selected || GameConfig.skipDiceSelect) {
         payload = GameState.DICE_ROLL;
         if (GameConfig.debugSetup) {
            showDebugLabels();
         }
      } else {
         // With two dice only dice1's HUD is added, but handleTouch hit-tests both dice directly
         // in SELECT_DICE.
         if (GameConfig.diceCount == 1) {
            candidates.add(dice.getHud());
         } else {
            candidates.add(dice1.getHud());
         }
         payload = GameState.SELECT_DICE;
      }
   }

   /**
    * Called once per frame: it handles touch, advances the clouds, then runs the case for the
    * current state. Timers and tweens here count milliseconds, hence the conversion below.
    */
   public void update(float delta) {
      // For example, a frame of delta 0.0167 becomes an elapsed of 16.7.
      float elapsed = delta * 1000.0F;
      handleTouch();
      updateClouds(elapsed);
      switch (payload) {
         // Waits for a tap on the dice; the dice tip is shown the first time only.
         case SELECT_DICE:
            updateAll(elapsed);
            if (!helpAutoShown && GameConfig.tipsEnabled) {
               diceTip.show(true);
               helpAutoShown = true;
            }
            break;
         // The roll ends when every die in use reports isAtEnd; then a pause of 1000 / speed ms,
         // 500 at speed 2, starts before moves are checked.
         case DICE_ROLL:
            // This test sends the one-die case to the else branch and the two-dice case to the
            // inner check.
            if (GameConfig.diceCount != 1 || !dice.isAtEnd()) {
               if (GameConfig.diceCount == 2 && dice1.isAtEnd() && dice2.isAtEnd()) {
                  flyTimer.start(1000 / GameConfig.speed);
                  payload = GameState.CHECK_HORSE;
               }
            } else {
               flyTimer.start(1000 / GameConfig.speed);
               payload = GameState.CHECK_HORSE;
            }
            break;
         // rollMoves runs once the pause has elapsed.
         case CHECK_HORSE:
            flyTimer.update(elapsed);
            if (flyTimer.isDone()) {
               rollMoves();
            }
            break;
         // After the delay a move is picked without input: a selected team takes its only move or
         // a random one, while other teams ask MoveChooser or MoveChooser2 for the best move.
         case AUTO_HORSE:
            updateAll(elapsed);
            flyTimer.update(elapsed);
            if (flyTimer.isDone()) {
               resetHorses();
               if (currentTeam.selected) {
                  if (moves.size() == 1) {
                     selectedHorse = moves.get(0);
                  } else {
                     // A selected team gets here when moves or movableHorses has one entry and
                     // autoSelectHorse is on, so moves can still hold several pawns; one is then
                     // taken through RandomUtils.randomIndex.
                     selectedHorse = moves.get(RandomUtils.randomIndex(moves.size() - 1));
                  }
               } else if (GameConfig.diceCount == 1) {
                  selectedHorse = MoveChooser
                        .chooseBestMove(currentTeam, moves, dice.getDieRoll());
               } else {
                  selectedHorse = MoveChooser2
                        .chooseBestMove(currentTeam, moves, dice1.getDieRoll(), dice2.getDieRoll());
               }
               moveSelectedHorse();
            }
            break;
         case SELECT_HORSE:
            updateAll(elapsed);
            if (!helpCursorShown && GameConfig.tipsEnabled) {
               horseTip.show(true);
               helpCursorShown = true;
               Prefs.setFlag("tip", false);
            }
            break;
         // Once the dice animation finishes, the movable horses are collected and the turn goes to
         // AUTO_HORSE or SELECT_HORSE.
         case DICE_MOVE:
            if (GameConfig.diceCount == 1) {
               dice.advance(elapsed);
               if (dice.isFinished()) {
                  collectMovableHorses();
                  // Teams that are not selected move automatically; selected teams do so only with
                  // autoSelectHorse and one move or one movable target, and otherwise wait for a
                  // tap after the fall sound.
                  if (!currentTeam.selected) {
                     flyTimer.start(500 / GameConfig.speed);
                     payload = GameState.AUTO_HORSE;
                  } else if ((moves.size() == 1 || movableHorses.size() == 1)
                        && GameConfig.autoSelectHorse) {
                     flyTimer.start(500 / GameConfig.speed);
                     payload = GameState.AUTO_HORSE;
                  } else {
                     payload = GameState.SELECT_HORSE;
                     playFallSound();
                  }
               }
            } else {
               // Same decision as the one-die branch, made once both dice have finished.
               dice1.advance(elapsed);
               dice2.advance(elapsed);
               if (dice1.isFinished() && dice2.isFinished()) {
                  collectMovableHorses();
                  if (!currentTeam.selected) {
                     flyTimer.start(500 / GameConfig.speed);
                     payload = GameState.AUTO_HORSE;
                  } else if ((moves.size() == 1 || movableHorses.size() == 1)
                        && GameConfig.autoSelectHorse) {
                     flyTimer.start(500 / GameConfig.speed);
                     payload = GameState.AUTO_HORSE;
                  } else {
                     payload = GameState.SELECT_HORSE;
                     playFallSound();
                  }
               }
            }
            break;
         // The move tween runs until getMoveDone, then one of three outcomes follows: a win, a
         // plain turn change, or the kick flight when kickedFlag was set by canKick.
         case HORSE_MOVE:
            selectedHorse.getIdleTween().update(elapsed);
            if (selectedHorse.getMoveDone()) {
               // A win starts the GAME_OVER sequence of banner, sounds, fireworks and a
               // gameOverDelay timer; a selected winner also adds a trophy.
               if (currentTeam.hasWon()) {
                  playCrowdSound();
                  createResultBanner();
                  if (currentTeam.selected) {
                     AchievementTracker.increment("num_trophy");
                  }
                  settingButton.show(false);
                  payload = GameState.GAME_OVER;
                  Prefs.load();
                  playStareSound();
                  flyTimer.start(gameOverDelay);
                  Fx.showFireworks(minFireworkSoundDuration, maxFireworkSoundDuration);
               } else if (!kickedFlag) {
                  nextTurn();
               } else {
                  // Start of the kick: reaper's sprite field d is set to 1 before the flight
                  // begins.
                  reaper.getSprite().d = 1;
                  startReaperFly();
               }
            }
            break;
         // When the descent is ready, the kicked horse is positioned and the reaper starts its
         // rise at a speed scaled to the screen width.
         case REAPER_FLY_DOWN:
            reaperFlight.update(elapsed);
            if (reaperFlight.isReady()) {
               reaper.setFlying(true, reaperFlight);
               reaperFlight.finish();
               positionKickedHorse();
               // reaperFlySpeed is set for a width of 480; at 720 the speed becomes 720 *
               // reaperFlySpeed / 480, one and a half times as fast.
               reaperFlight.setSpeed(GameConfig.screenWidth * reaperFlySpeed / 480);
               reaper.setVelocity(GameConfig.screenWidth * reaperFlySpeed / 480);
               configureJumpEffect(reaper);
               payload = GameState.REAPER_FLY_UP;
            }
            break;
         // When the rise finishes, the moving horse completes its move and the kicked horse is put
         // back at its base.
         case REAPER_FLY_UP:
            reaperFlight.updateActions(elapsed);
            reaper.applyVelocity(elapsed);
            if (reaperFlight.isFinished()) {
               // Cleared here so the next HORSE_MOVE does not start another flight.
               kickedFlag = false;
               // A horse kicking from base enters on its start cell and moves to homeHorses; a
               // horse on the track makes the last step that moveSelectedHorse held back and
               // writes its label there.
               if (selectedHorse.resting) {
                  selectedHorse.moveToStart();
                  configureJumpEffect(selectedHorse);
                  activeHorses.remove(selectedHorse);
                  homeHorses.add(selectedHorse);
               } else {
                  selectedHorse.advance(1);
                  cellLabels[selectedHorse.getStep()] = currentTeam.getColorName() + selectedHorse
                        .getSeat();
               }
               // The kicked horse returns to activeHorses, the list that holds horses at base, and
               // fades in.
               activeHorses.add(reaper);
               homeHorses.remove(reaper);
               reaper.getPlayer().returnPawnToBase();
               reaper.fadeIn();
               reaper.placeAtHome();
               reaper.setFlying(false, null);
               sortHorses();
               GameAssets.appearSound.play(GameConfig.appearVolume);
               payload = GameState.AFTER_REAPER_FLY_UP;
            }
            break;
         // The turn ends once the kicked horse's fade-in completes.
         case AFTER_REAPER_FLY_UP:
            selectedHorse.updateIdle(elapsed);
            reaper.updateFade(elapsed);
            if (reaper.getFadeDone()) {
               nextTurn();
            }
            break;
         // Banner and fireworks run until the timer ends or a tap skips ahead.
         case GAME_OVER:
            flyTimer.update(elapsed);
            resultBanner.update(elapsed);
            Fx.updateFireworks(GameAssets.fireworkSound, elapsed, minFireworkSoundDuration, maxFireworkSoundDuration);
            if (flyTimer.isDone()) {
               gameOver();
            }
            break;
         default:
            break;
      }
   }

   /**
    * Computes the legal moves for the current roll; with any moves the dice animate into
    * DICE_MOVE, and with none the turn is handed on and the missed voice plays.
    */
   protected void rollMoves() {
      moves.clear();

      if (GameConfig.diceCount == 1) {
         moves = currentTeam.getMovablePawns(dice.getDieRoll());
      } else {
         moves = currentTeam.getMovablePawnsTwoDice(dice1.getDieRoll(),
               dice2.getDieRoll());
      }

      if (moves.size() > 0) {
         if (GameConfig.diceCount == 1) {
            dice.animate();
         } else {
            dice1.animate();
            dice2.animate();
         }
         payload = GameState.DICE_MOVE;
      } else {
         // nextTurn still applies its roll rules, so a 6 with no moves under sixToEnter gives the
         // same team another roll.
         nextTurn();
         Fx.rollSound(GameAssets.missedVoice, 0.5F);
      }
   }

   /**
    * Decides whether the chosen move lands on an occupied cell and, if so, calls kickAt for that
    * cell. A horse at base checks its team's entry cell: red, yellow, green and blue use cells 0,
    * 14, 28 and 42. Track moves set kickedFlag; entries from base leave it unset, and
    * moveSelectedHorse starts their flight itself.
    */
   protected boolean canKick() {
      // Unless the selected horse reports isAtEnd, nothing is kicked.
      if (!selectedHorse.isAtEnd()) {
         return false;
      }
      if (selectedHorse.resting) {
         if (currentTeam == redTeam && !cellLabels[0].equals("")) {
            kickAt(0);
            return true;
         }
         if (currentTeam == blueTeam && !cellLabels[42].equals("")) {
            kickAt(42);
            return true;
         }
         if (currentTeam == yellowTeam && !cellLabels[14].equals("")) {
            kickAt(14);
            return true;
         }
         if (currentTeam == greenTeam && !cellLabels[28].equals("")) {
            kickAt(28);
            return true;
         }
      }
      // Targets past 55 wrap around the 56-cell track; for example, step 52 with a roll of 5 gives
      // 57 - 56 = 1.
      if (selectedHorse.onTrack) {
         if (GameConfig.diceCount == 1) {
            int targetStep = selectedHorse.getStep() + dice.getDieRoll();
            if (targetStep > 55) {
               targetStep -= 56;
            }
            if (!cellLabels[targetStep].equals("")) {
               kickedFlag = true;
               kickAt(targetStep);
               return true;
            }
            return false;
         }
         // With two dice, a move that crosses the team's start square and lands at most 6 steps
         // past it goes into the finish lane, so it cannot kick.
         int pawnStartSquare = currentTeam.getStartSquare();
         // Different dice: only the combined move is checked.
         if (dice1.getDieRoll() != dice2.getDieRoll()) {
            int combinedTargetStep = selectedHorse.getStep() + dice1.getDieRoll() + dice2.getDieRoll();
            // Example: start square 14, step 12, dice 2 and 3 give 17, which lies in 15 to 20, so
            // the result is false.
            if (selectedHorse.getStep() <= pawnStartSquare && combinedTargetStep > pawnStartSquare && combinedTargetStep <= pawnStartSquare + 6) {
               return false;
            }
            if (combinedTargetStep > 55) {
               combinedTargetStep -= 56;
            }
            if (!cellLabels[combinedTargetStep].equals("")) {
               kickedFlag = true;
               kickAt(combinedTargetStep);
               return true;
            }
            return false;
         }
         // Equal dice: the first die alone is checked first, then both together, each with the
         // same finish-lane test; if the single-die move already enters the finish lane the whole
         // block is skipped and false is returned.
         int individualTargetStep = selectedHorse.getStep() + dice1.getDieRoll();
         if (!(selectedHorse.getStep() <= pawnStartSquare && individualTargetStep > pawnStartSquare && individualTargetStep <= pawnStartSquare + 6)) {
            if (individualTargetStep > 55) {
               individualTargetStep -= 56;
            }
            if (!cellLabels[individualTargetStep].equals("")) {
               kickedFlag = true;
               kickAt(individualTargetStep);
               return true;
            }
            // Example: step 10, start square 14, dice 3 and 3: cell 13 is checked first, then 16
            // falls in 15 to 20 and false is returned.
            int dualOrientationTargetStep = selectedHorse.getStep() + dice1.getDieRoll() + dice2.getDieRoll();
            if (selectedHorse.getStep() <= pawnStartSquare && dualOrientationTargetStep > pawnStartSquare && dualOrientationTargetStep <= pawnStartSquare + 6) {
               return false;
            }
            if (dualOrientationTargetStep > 55) {
               dualOrientationTargetStep -= 56;
            }
            if (!cellLabels[dualOrientationTargetStep].equals("")) {
               kickedFlag = true;
               kickAt(dualOrientationTargetStep);
               return true;
            }
            return false;
         }
      }
      return false;
   }

   /**
    * Decides whether the move enters the finish lane. One die: only a horse standing exactly on
    * its team's start square qualifies. Two dice: the target, both dice when frozen and dice1
    * alone otherwise, must cross the start square and land at most 6 steps past it.
    */
   protected boolean canFinish() {
      if (GameConfig.diceCount == 1) {
         if (selectedHorse.getStep() != currentTeam.getStartSquare()) {
            return false;
         }
         return true;
      }
      int startSquare = currentTeam.getStartSquare();
      int combinedTargetStep;
      if (selectedHorse.frozen) {
         combinedTargetStep = selectedHorse.getStep() + dice1.getDieRoll() + dice2.getDieRoll();
      } else {
         combinedTargetStep = selectedHorse.getStep() + dice1.getDieRoll();
      }
      // Example: start square 28, step 25, frozen, dice 2 and 4 give 31, which lies in 29 to 34,
      // so the result is true.
      if (selectedHorse.getStep() <= startSquare && combinedTargetStep > startSquare && combinedTargetStep <= startSquare + 6) {
         return true;
      }
      return false;
   }

   /**
    * Applies the chosen move in one of three ways by where the horse is: at base (resting), on the
    * track (onTrack), or otherwise in the finish lane through slots. Each path either calls
    * nextTurn directly or sets HORSE_MOVE so that update finishes the move.
    */
   protected void moveSelectedHorse() {
      if (selectedHorse.resting) {
         GameLog.line("---");
         GameLog.line("AT HOME");
         // Entering from base onto an occupied entry cell starts the kick flight at once; the
         // horse itself is placed when the flight ends.
         if (canKick()) {
            startReaperFly();

            // The pawn counts as out of base as soon as the kick starts; this return also skips
            // sortHorses below.
            currentTeam.takePawnFromBase();
            if (selectedHorse.getPlayer().selected) {
               AchievementTracker.increment("num_kill_horse");
            }
            if (reaper.getPlayer().selected) {
               AchievementTracker.increment("num_die_horse");
            }
            return;
         } else {
            // An unobstructed entry places the horse at once, moves it from activeHorses to
            // homeHorses, and ends the turn without a HORSE_MOVE animation.
            selectedHorse.moveToStart();
            GameLog.line(selectedHorse.getPlayer().getColorName() + selectedHorse.getSeat() + ": " + selectedHorse
                  .getStep());
            configureJumpEffect(selectedHorse);
            activeHorses.remove(selectedHorse);
            homeHorses.add(selectedHorse);
            currentTeam.takePawnFromBase();
            nextTurn();
         }
      } else if (selectedHorse.onTrack) {
         // Finish-lane entry is checked before a kick, so in this branch a move into the finish
         // lane never kicks.
         if (canFinish()) {
            GameLog.line("---");
            GameLog.line("---");
            GameLog.line("MOVE TO FINISH");
            GameLog.append(selectedHorse.getPlayer().getColorName() + selectedHorse.getSeat() + ": " + selectedHorse
                  .getStep() + "+");
            // The old cell is cleared before the horse advances; the finish-lane slot is recorded
            // with setSlot afterwards.
            cellLabels[selectedHorse.getStep()] = "";
            currentTeam.addFinishedPawn();
            // One die: reset comes before advance. Two dice: the horse advances by dice1 alone
            // when singleDie and by both dice otherwise, then resets.
            if (GameConfig.diceCount == 1) {
               selectedHorse.reset();
               selectedHorse.advance(dice.getDieRoll());
            } else {
               if (selectedHorse.singleDie) {
                  GameLog.append(dice1.getDieRoll() + "S->");
                  selectedHorse.advance(dice1.getDieRoll());
               } else {
                  GameLog.append(dice1.getDieRoll() + dice2.getDieRoll() + "N->");
                  selectedHorse.advance(dice1.getDieRoll() + dice2.getDieRoll());
               }
               selectedHorse.reset();
            }
            GameLog.number(selectedHorse.getStep());
            GameLog.endLine();
            currentTeam.setSlot(currentTeam.getColorName(), selectedHorse.getStep());
            payload = GameState.HORSE_MOVE;
            playAnnouncements();
            return;
         } else if (canKick()) {
            GameLog.line("---");
            GameLog.line("KICK HORSE");
            GameLog.append(selectedHorse.getPlayer().getColorName() + selectedHorse.getSeat() + ": " + selectedHorse
                  .getStep() + "+");
            cellLabels[selectedHorse.getStep()] = "";
            if (GameConfig.diceCount == 1) {
               selectedHorse.advance(dice.getDieRoll() - 1);
            } else if (selectedHorse.frozen) {
               GameLog.append(dice1.getDieRoll() + dice2.getDieRoll() + "N->");
               selectedHorse.advance(dice1.getDieRoll() + dice2.getDieRoll() - 1);
            } else {
               GameLog.append(dice1.getDieRoll() + "S->");
               selectedHorse.advance(dice1.getDieRoll() - 1);
            }
            GameLog.endLine();
            // The mover's mood is reset to NORMAL before the kick plays; kill and death counters
            // are kept only for selected players.
            selectedHorse.setState(HorseMood.NORMAL);
            if (selectedHorse.getPlayer().selected) {
               AchievementTracker.increment("num_kill_horse");
            }
            if (reaper.getPlayer().selected) {
               AchievementTracker.increment("num_die_horse");
            }
            payload = GameState.HORSE_MOVE;
            return;
         } else {
            // A plain move clears the old cell, advances, then writes the label at the new step so
            // canKick sees it on later turns.
            GameLog.line("---");
            GameLog.line("MOVE ON ROAD");
            GameLog.append(selectedHorse.getPlayer().getColorName() + selectedHorse.getSeat() + ": " + selectedHorse
                  .getStep() + "->");
            cellLabels[selectedHorse.getStep()] = "";
            if (GameConfig.diceCount == 1) {
               selectedHorse.advance(dice.getDieRoll());
            } else if (selectedHorse.frozen) {
               GameLog.append(dice1.getDieRoll() + dice2.getDieRoll() + "N->");
               selectedHorse.advance(dice1.getDieRoll() + dice2.getDieRoll());
            } else {
               GameLog.append(dice1.getDieRoll() + "S->");
               selectedHorse.advance(dice1.getDieRoll());
            }
            GameLog.number(selectedHorse.getStep());
            GameLog.endLine();
            cellLabels[selectedHorse.getStep()] = currentTeam.getColorName() + selectedHorse
                  .getSeat();
            payload = GameState.HORSE_MOVE;
         }
      } else {
         // In the finish lane the old slot is freed, the horse moves, and the new slot is
         // recorded.
         currentTeam.clearSlot(currentTeam.getColorName(), selectedHorse.getStep());
         if (GameConfig.diceCount == 1) {
            // One die: the move is the roll minus getLaneStep, so a roll of 5 with lane step 2
            // advances 3; with two dice a singleDie horse moves one step.
            selectedHorse.advance(dice.getDieRoll() - selectedHorse.getLaneStep());
         } else if (selectedHorse.singleDie) {
            selectedHorse.advance(1);
         } else {
            selectedHorse.advance(dice1.getDieRoll() + dice2.getDieRoll() - selectedHorse.getLaneStep());
         }
         currentTeam.setSlot(currentTeam.getColorName(), selectedHorse.getStep());

         payload = GameState.HORSE_MOVE;
      }
      // The lists are re-sorted after every move that reaches this point.
      sortHorses();
   }
}
