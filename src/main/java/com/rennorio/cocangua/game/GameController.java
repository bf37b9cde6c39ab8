/*
 * Runs one match of a four-colour race board game with four horses per team, as a state machine
 * that update steps once per frame. Each frame it may first save and leave, then advances timers
 * and clouds, handles toolbar and dialog taps, and steps the current GameState. A turn goes
 * through these steps: dice are placed and rolled, the team's movable horses are found, and one is
 * chosen by touch, by auto-pick or by the AI classes. The horse then moves, and any horse it lands
 * on is carried home by the reaper before the turn passes. A 56-cell string array records which
 * horse stands on each road cell and is shared by the move, kick and save logic. Saving writes the
 * whole match to preferences, and the constructor rebuilds it from SavedGame when resuming.
 */
package com.rennorio.cocangua.game;

import static com.rennorio.cocangua.utils.GameEnums.TeamColor.BLUE;
import static com.rennorio.cocangua.utils.GameEnums.TeamColor.GREEN;
import static com.rennorio.cocangua.utils.GameEnums.TeamColor.RED;
import static com.rennorio.cocangua.utils.GameEnums.TeamColor.YELLOW;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Json;
import com.rennorio.cocangua.MyGame;
import com.rennorio.cocangua.objects.AI;
import com.rennorio.cocangua.objects.AI2X;
import com.rennorio.cocangua.objects.Cloud;
import com.rennorio.cocangua.objects.Dialog;
import com.rennorio.cocangua.objects.Dice;
import com.rennorio.cocangua.objects.Dust;
import com.rennorio.cocangua.objects.Firework;
import com.rennorio.cocangua.objects.HandCursor;
import com.rennorio.cocangua.objects.HighlightPosition;
import com.rennorio.cocangua.objects.Horse;
import com.rennorio.cocangua.objects.Moon;
import com.rennorio.cocangua.objects.Reaper;
import com.rennorio.cocangua.objects.Star;
import com.rennorio.cocangua.objects.Team;
import com.rennorio.cocangua.save.SavedDice;
import com.rennorio.cocangua.save.SavedGame;
import com.rennorio.cocangua.save.SavedHorse;
import com.rennorio.cocangua.save.SavedTeam;
import com.rennorio.cocangua.screens.LoadingScreen;
import com.rennorio.cocangua.utils.AssetLoader;
import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.cocangua.utils.GameEnums.GameState;
import com.rennorio.cocangua.utils.GameEnums.HorseState;
import com.rennorio.cocangua.utils.GameEnums.TeamColor;
import com.rennorio.cocangua.utils.GamePreferences;
import com.rennorio.framework.objects.TextureButton;
import com.rennorio.framework.objects.TweenText;
import com.rennorio.framework.utils.Debug;
import com.rennorio.framework.utils.SoundPlayer;
import com.rennorio.framework.utils.Timer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

/**
 * Although it extends InputAdapter, the shown code overrides no input callback; every tap is read
 * by polling Gdx.input.justTouched inside update and its helpers, so touches are only seen once
 * per frame.
 */
public class GameController extends InputAdapter {

    // Reference to game
    private MyGame mv_game;

    // Game objects
    private Team mv_teamRed;
    /**
     * A colour that is not in the match leaves its team field null. The turn-order methods,
     * saveObjects and resumeHorsesTrackOnRoadArray test for that, but getHorse dereferences the
     * field directly, so it must only be asked about colours in play.
     */
    private Team mv_teamBlue;
    private Team mv_teamGreen;
    private Team mv_teamYellow;

    private Moon mv_moon;

    /**
     * The two horse lists split every horse in play by isAtHome. A horse that has moved into its
     * finish lane stays in the road list, because only the kick path moves a horse back to the
     * home list. The road list is kept sorted by layer index through sortHorsesOnRoadArray.
     */
    private ArrayList<Horse> mv_horsesOnRoadArray;
    private ArrayList<Horse> mv_horsesAtHomeArray;

    /**
     * Starts as a placeholder horse rather than null, because sortHorsesOnRoadArray calls
     * calcLayerIndex on it unconditionally, and resumeTeams runs that sort before any horse has
     * been picked.
     */
    private Horse mv_currentHorse;
    /**
     * Also a placeholder until initKickedHorse assigns the horse standing on the target cell; it
     * keeps pointing at the last kicked horse after the kick ends, and saveGame relies on it in
     * the reaper states.
     */
    private Horse mv_kickedHorse;
    private Team mv_currentTeam;

    /**
     * Reset to NORMAL state and full alpha, then emptied, by clearCursorsAndHighlights; while a
     * horse is being chosen its members get updateMove each frame from updateCursorsAndHighlights.
     */
    private ArrayList<Horse> mv_horsesToBeKickedArray;
    /**
     * Replaced with the list the team returns in checkHorseMove and resumeGame, so the clear()
     * before it only empties the previous list object.
     */
    private ArrayList<Horse> mv_horsesCanMoveArray;

    /**
     * Fifty-six road cells, each either "" or a team name followed by a one-digit horse index, for
     * example "RED3". Cell numbers wrap, so 55 is followed by 0. The start cells are 0 for Red, 14
     * for Yellow, 28 for Green and 42 for Blue, as checkKickedHorse reads them.
     */
    private String[] mv_horsesTrackOnRoadArray;

    /**
     * Only mv_dice exists when NUM_DICE is 1, and only mv_dice1 and mv_dice2 otherwise; every dice
     * access is therefore branched on GameConfig.NUM_DICE.
     */
    private Dice mv_dice;
    private Dice mv_dice1;
    private Dice mv_dice2;

    /**
     * Replaced by a new Dust on each initDust call, so only the most recent dust effect is
     * reachable through getDust; it is null until the first one.
     */
    private Dust mv_dust;
    private Reaper mv_reaper;

    private ArrayList<HandCursor> mv_handCursors;
    private ArrayList<HighlightPosition> mv_highlightPositions;

    /**
     * One timer shared by START, DICE_ROLL, AUTO_HORSE and GAME_OVER. Each state initialises it on
     * entry or through mv_initDelay before testing isFinish, because it still holds whatever the
     * previous state left.
     */
    private Timer mv_timer;
    /**
     * Started with 100 ms by an OK or cancel tap; handleTimers hides the dialog when it runs out
     * and resets it so it does not fire again.
     */
    private Timer mv_timerDelayToHideDialog;
    /**
     * Stays null until the quit dialog's OK is tapped; handleTimers checks for null before
     * updating it.
     */
    private Timer mv_timerDelayToQuit;

    private Dialog mv_dialog;

    // Game Assets
    private OrthographicCamera mv_camera;

    /**
     * Clouds, stars and buttons are built in the constructor; fireworks stay null until
     * initGameOver creates them.
     */
    private ArrayList<Cloud> mv_clouds;
    private ArrayList<Star> mv_stars;
    private ArrayList<TextureButton> mv_buttons;
    private ArrayList<Firework> mv_fireworks;

    /**
     * btn_trophy is only created when the match has a computer team; the other five toolbar
     * buttons always exist.
     */
    private TextureButton btn_sound;
    private TextureButton btn_auto_dice;
    private TextureButton btn_auto_horse;
    private TextureButton btn_trophy;
    private TextureButton btn_setting;
    private TextureButton btn_quit;

    /**
     * Null until initGameOver; GAME_OVER is the only state that updates it.
     */
    private TweenText mv_gameOverEffect;

    // Game States
    private GameState mv_currentState;

    // Temporary Objects
    private Vector3 mv_touchPos;

    /**
     * Set only when an on-road move lands on an occupied cell. HORSE_MOVE reads it to start the
     * reaper after the move animation, REAPER_FLY_UP clears it, and saveGame uses it to tell a
     * kicking move from a plain one.
     */
    private boolean mv_isKickedHorse;
    /**
     * One-shot guard so a state initialises mv_timer once and keeps updating it on later frames;
     * in START it also blocks further taps while the 100 ms delay runs.
     */
    private boolean mv_initDelay;
    /**
     * Guard used by initDialogQuit, cleared when the quit dialog is cancelled.
     */
    private boolean mv_initDialogQuit;

    /**
     * Each help dialog is shown at most once per match; the auto and hand-cursor flags are also
     * stored by saveGame.
     */
    private boolean mv_showDialogHelpAuto;
    private boolean mv_showDialogHelpHandCursor;
    private boolean mv_showDialogHelpDice;

    /**
     * Once true, the next update saves the match and switches to the loading screen, except in
     * START and GAME_OVER, and horse, dice and toolbar taps are ignored meanwhile. handleTimers
     * sets it after a confirmed quit; it is public so other code can request the same save.
     */
    public boolean mv_saving;

    /**
     * Construction order matters. The saved counts are copied before createDice reads NUM_DICE,
     * the timers and dialog exist before resumeGame, whose state branches can call initDice or
     * initCursorsAndHighlights, and the teams exist before the first player is drawn.
     */
    public GameController(MyGame pv_game) {
        // Init game
        mv_game = pv_game;

        // Init game objects
        mv_touchPos = new Vector3();

        // Init horses array
        mv_horsesOnRoadArray = new ArrayList<Horse>();
        mv_horsesAtHomeArray = new ArrayList<Horse>();

        // Init horse being to be kicked
        mv_horsesToBeKickedArray = new ArrayList<Horse>();

        // Init current horse
        mv_currentHorse = new Horse();

        // Init kicked horse
        mv_kickedHorse = new Horse();

        // A resumed match is built with the saved counts, whatever the setup screens left
        if (GameConfig.RESUME_GAME) {
            // createDice right below reads NUM_DICE, so these copies must happen before it for a
            // resumed two-dice match to get two dice.
            GameConfig.NUM_PLAYER = SavedGame.NUM_PLAYER;
            GameConfig.NUM_COMPUTER = SavedGame.NUM_COMPUTER;
            GameConfig.NUM_DICE = SavedGame.NUM_DICE;
        }

        // Init dice
        createDice();

        // Init horses can move
        mv_horsesCanMoveArray = new ArrayList<Horse>();

        // Init horses track
        mv_horsesTrackOnRoadArray = new String[56];

        // Init hand cursor
        mv_handCursors = new ArrayList<HandCursor>();

        // Init highlight positions
        mv_highlightPositions = new ArrayList<HighlightPosition>();

        // Init reaper
        mv_reaper = new Reaper();

        // Init game helpers
        mv_isKickedHorse = false;
        mv_initDelay = false;
        mv_initDialogQuit = false;

        mv_showDialogHelpAuto = false;
        mv_showDialogHelpHandCursor = false;
        mv_showDialogHelpDice = false;

        // Init game assets
        initMoon();
        initClouds();
        initStars();
        initButtons();

        // Init dialog
        mv_dialog = new Dialog(this);

        // Init timers
        mv_timer = new Timer();
        // The quit timer is deliberately not created here; it appears only when quitting is
        // confirmed.
        mv_timerDelayToHideDialog = new Timer();

        // Init state
        mv_saving = false;

        // A resumed match takes its state, teams, dice and current team from SavedGame and never
        // shows the team-list dialog.
        if (GameConfig.RESUME_GAME) {
            resumeGame();
        }
        else {
            // A new match waits in START until the team-list dialog is confirmed.
            mv_currentState = GameState.START;
            initTeams();
            // Needs initTeams to have run, since the draw falls back through the team fields that
            // are non-null.
            mv_currentTeam = getTeamPlayFirst();
            // Every cell starts as "" because the kick and lookup code compares cells with
            // equals(""), not with null.
            for (int i = 0; i < mv_horsesTrackOnRoadArray.length; i++) {
                mv_horsesTrackOnRoadArray[i] = "";
            }
            // This dialog's OK tap is what START waits for before the first dice appear.
            initDialogTeamList();
        }

        // TEST: Init params for test case
        if (GameConfig.DEBUG_MODE) {
            // In debug mode this overwrites the fresh or resumed layout with a fixed late-game
            // position, where Blue, as a computer team, moves next with both dice given test
            // values. It touches all four teams and both dice.
            initParamsForTestGameOver();
        }
    }

    /**
     * Steps one frame. A pending save is handled first, and the frame stops there if that save
     * switched to the loading screen. Then the delta is turned from seconds into milliseconds, so
     * 0.016 s becomes 16 ms, the unit every Timer.init value in this class uses. After that come
     * the timers, clouds and toolbar taps, and finally the current state's branch.
     */
    public void update(float pv_delta) {
        handleSaveGame();
        // Once saved, the match has left for the loading screen, which released its assets
        if (mv_game.getScreen() instanceof LoadingScreen) {
            // Once the loading screen is active this controller must not touch its objects again,
            // so the rest of the frame is skipped.
            return;
        }

        // Convert to milisecond
        pv_delta = pv_delta * 1000f;

        // Update timers
        handleTimers(pv_delta);

        // Update clouds
        for (int i = 0; i < mv_clouds.size(); i++) {
            // Clouds drift in every state, including while a dialog is open.
            mv_clouds.get(i).updateMoveX(pv_delta);
        }

        // Handle button click
        handleButtonsTouch();

        // Loop counter shared by the SELECT_HORSE loops below.
        int i;
        // State machine
        switch (mv_currentState) {
            // START has two stages. The team-list OK starts a 100 ms timer, and when it runs out
            // the dice help is shown if tips are on, or the first turn begins. With the help
            // shown, its own OK starts another 100 ms wait before initDice.
            case START:
                mv_timer.update(pv_delta);
                // The expired timer still reports finished right after this branch switches the
                // dialog to dice help, so the check below also needs mv_showDialogHelpDice. That
                // flag is set only by the help's OK tap, which keeps the help from being dismissed
                // in the same frame.
                if (mv_timer.isFinish() && mv_dialog.mv_type == Dialog.DIALOG_TEAM_LIST) {
                    if (GamePreferences.mv_tip) {
                        initDialogHelpDice();
                        mv_initDelay = false;
                    }
                    else {
                        initDice();
                        mv_dialog.hide();
                        mv_initDelay = false;
                    }
                }
                if (mv_timer.isFinish() && mv_dialog.mv_type == Dialog.DIALOG_HELP_DICE && mv_showDialogHelpDice) {
                    initDice();
                    mv_dialog.hide();
                    mv_initDelay = false;
                }

                // On touch
                if (Gdx.input.justTouched() && !mv_initDelay) {
                    unproject();

                    if (mv_dialog.mv_type == Dialog.DIALOG_TEAM_LIST && mv_dialog.btn_ok.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                        AssetLoader.s_btn_click.play(GameConfig.VOLUME);
                        // Counts a started match in the stored statistics when the team list is
                        // confirmed.
                        GamePreferences.saveInteger(GamePreferences.KEY_NUM_MATCH);
                        mv_timer.init(100);
                        mv_initDelay = true;
                    }
                    // The help's OK restarts the shared timer and sets the flag that the check
                    // above waits for.
                    if (mv_dialog.mv_type == Dialog.DIALOG_HELP_DICE && mv_dialog.btn_ok.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                        AssetLoader.s_btn_click.play(GameConfig.VOLUME);
                        mv_timer.init(100);
                        mv_initDelay = true;
                        mv_showDialogHelpDice = true;
                    }
                }

                break;

            // Only a human team without auto-dice reaches SELECT_DICE; initDice sends every other
            // team straight to DICE_ROLL.
            case SELECT_DICE:
                if (!mv_showDialogHelpAuto && GamePreferences.mv_tip) {
                    initDialogHelpAuto();
                    mv_showDialogHelpAuto = true;
                }

                // Taps are ignored while a save is pending, so the roll cannot start on the frame
                // the match is being left.
                if (!mv_saving && Gdx.input.justTouched()) {
                    unproject();

                    // With two dice, touching either die starts the roll of both; the cursor was
                    // only placed on die 1.
                    if (GameConfig.NUM_DICE == 1) {
                        if (mv_dice.isTouched((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                            // The dice cursor is removed before rolling so it does not stay on
                            // screen during the roll.
                            clearCursorsAndHighlights();
                            mv_currentState = GameState.DICE_ROLL;
                        }
                    }
                    else {
                        if (mv_dice1.isTouched((int) mv_touchPos.x, (int) mv_touchPos.y) || mv_dice2.isTouched((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                            clearCursorsAndHighlights();
                            mv_currentState = GameState.DICE_ROLL;
                        }
                    }
                }
                // Keeps the dice cursor animating while the game waits for the tap.
                updateCursorsAndHighlights(pv_delta);
                break;

            // Waits until the roll has finished, then pauses 1000 / SPEED ms before checkHorseMove
            // decides between DICE_MOVE and the next turn. With integer division that pause is
            // 1000 ms at normal speed and 500 ms at double speed. mv_initDelay makes the timer
            // start once per roll and is cleared again afterwards.
            case DICE_ROLL:
                // Wait for dice stop rolling
                if (GameConfig.NUM_DICE == 1) {
                    if (mv_dice.isFinishedRoll()) {
                        if (!mv_initDelay) {
                            mv_timer.init(1000 / GameConfig.SPEED);
                            mv_initDelay = true;
                        }
                        mv_timer.update(pv_delta);
                        if (mv_timer.isFinish()) {
                            // Get horses can move
                            checkHorseMove();
                            mv_initDelay = false;
                        }
                    }
                }
                else {
                    if (mv_dice1.isFinishedRoll() && mv_dice2.isFinishedRoll()) {
                        if (!mv_initDelay) {
                            mv_timer.init(1000 / GameConfig.SPEED);
                            mv_initDelay = true;
                        }
                        mv_timer.update(pv_delta);
                        if (mv_timer.isFinish()) {
                            // Get horses can move
                            checkHorseMove();
                            mv_initDelay = false;
                        }
                    }
                }
                break;

            // Waits for the dice to finish moving, then builds cursors and highlights and picks
            // how the horse is chosen. A human team is auto-moved when auto-horse is on and there
            // is a single movable horse or a single highlighted target. For example, two horses
            // whose moves end on the same cell give one highlight, because duplicates are dropped.
            case DICE_MOVE:
                // Wait for dice stop moving
                if (GameConfig.NUM_DICE == 1) {
                    if (mv_dice.isFinishedTween()) {
                        initCursorsAndHighlights();
                        if (mv_currentTeam.isPlayer()) {
                            // mv_horsesCanMoveArray and the highlights were both filled by
                            // initCursorsAndHighlights just above, so the sizes describe this
                            // roll.
                            if ((mv_horsesCanMoveArray.size() == 1 || mv_highlightPositions.size() == 1) && GamePreferences.mv_auto_horse) {
                                mv_timer.init(500 / GameConfig.SPEED);
                                mv_currentState = GameState.AUTO_HORSE;
                            }
                            else {
                                // Several choices, or auto-horse off, leave the choice to a tap.
                                mv_currentState = GameState.SELECT_HORSE;
                                // Play voice: Yes sir
                                playVoiceSelect();
                            }
                        }
                        else {
                            // Auto select horse
                            mv_timer.init(500 / GameConfig.SPEED);
                            // Computer teams always pick through AUTO_HORSE after the same 500 /
                            // SPEED ms pause as an auto-moved human team.
                            mv_currentState = GameState.AUTO_HORSE;
                        }
                        // Leaving the switch here stops the finished dice from being updated again
                        // below in this frame.
                        break;
                    }
                }
                else {
                    if (mv_dice1.isFinishedTween() && mv_dice2.isFinishedTween()) {
                        initCursorsAndHighlights();
                        if (mv_currentTeam.isPlayer()) {
                            if ((mv_horsesCanMoveArray.size() == 1 || mv_highlightPositions.size() == 1) && GamePreferences.mv_auto_horse) {
                                mv_timer.init(500 / GameConfig.SPEED);
                                mv_currentState = GameState.AUTO_HORSE;
                            }
                            else {
                                mv_currentState = GameState.SELECT_HORSE;
                                // Play voice: Yes sir
                                playVoiceSelect();
                            }
                        }
                        else {
                            // Auto select horse
                            mv_timer.init(500 / GameConfig.SPEED);
                            mv_currentState = GameState.AUTO_HORSE;
                        }
                        break;
                    }
                }
                // The dice are only advanced while their move is still running; the break above
                // returns once both are done.
                if (GameConfig.NUM_DICE == 1) {
                    mv_dice.update(pv_delta);
                }
                else {
                    mv_dice1.update(pv_delta);
                    mv_dice2.update(pv_delta);
                }
                break;

            // After the pause, a human team's horse is the only movable one or a random pick among
            // several, a case reached only when they all share one target. A computer team's horse
            // comes from AI for one die and from AI2X for two dice, given the faces shown.
            case AUTO_HORSE:
                mv_timer.update(pv_delta);

                if (mv_timer.isFinish()) {
                    clearCursorsAndHighlights();
                    if (mv_currentTeam.isPlayer()) {
                        if (mv_horsesCanMoveArray.size() == 1) {
                            mv_currentHorse = mv_horsesCanMoveArray.get(0);
                        }
                        else {
                            // Uniform pick over the movable horses; with a list of size n,
                            // nextInt(n) yields 0 to n-1.
                            mv_currentHorse = mv_horsesCanMoveArray.get(new Random().nextInt(mv_horsesCanMoveArray.size()));
                        }
                    }

                    else {
                        if (GameConfig.NUM_DICE == 1) {
                            // The AI receives the team, the movable horses and the face, and must
                            // return one of those horses.
                            mv_currentHorse = AI.iSelectHorse(mv_currentTeam, mv_horsesCanMoveArray, mv_dice.getDiceUpNumber());
                        }
                        else {
                            mv_currentHorse = AI2X.iSelectHorse(mv_currentTeam, mv_horsesCanMoveArray, mv_dice1.getDiceUpNumber(), mv_dice2.getDiceUpNumber());
                        }
                    }

                    // Handle current horse moving
                    handleCurrentHorseMove();
                }

                // Keeps cursors and highlights animating during the pause.
                updateCursorsAndHighlights(pv_delta);
                break;

            // The hand-cursor help appears once and also stores the tip preference as off, so help
            // dialogs are not offered again in later matches.
            case SELECT_HORSE:
                if (!mv_showDialogHelpHandCursor && GamePreferences.mv_tip) {
                    initDialogHelpHandCursor();
                    mv_showDialogHelpHandCursor = true;
                    GamePreferences.saveBoolean(GamePreferences.KEY_TIP, false);
                }
                if (!mv_saving && Gdx.input.justTouched()) {
                    unproject();

                    // The first movable horse under the touch is taken, and the loop stops there.
                    for (i = 0; i < mv_horsesCanMoveArray.size(); i++) {
                        Horse v_horse = mv_horsesCanMoveArray.get(i);
                        if (v_horse.isTouched((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                            clearCursorsAndHighlights();

                            // Get current horse
                            mv_currentHorse = v_horse;

                            // Handle current horse moving
                            handleCurrentHorseMove();
                            break;
                        }
                    }

                    // A tap on a horse's hand cursor selects its owner as well. A cursor with no
                    // owning horse is ignored. When a horse was already taken above, the cursors
                    // were cleared, so this loop finds nothing and the horse is not moved twice.
                    if (!mv_handCursors.isEmpty()) {
                        for (i = 0; i < mv_handCursors.size(); i++) {
                            HandCursor v_handCursor = mv_handCursors.get(i);
                            if (v_handCursor.isTouched((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                                if (v_handCursor.getHorseOwner() != null) {
                                    mv_currentHorse = v_handCursor.getHorseOwner();

                                    // Clear cursors and highlights
                                    clearCursorsAndHighlights();

                                    // Handle current horse moving
                                    handleCurrentHorseMove();
                                }
                                break;
                            }
                        }
                    }
                }
                // Keeps cursors, highlights and threatened horses animating while the player
                // chooses.
                updateCursorsAndHighlights(pv_delta);
                break;

            // Waits for the move tween to end. Victory is checked only after the animation is
            // done. If this move kicked a horse, that horse is made fully opaque and the reaper
            // starts. Otherwise the turn passes, subject to the bonus rules in initNextTurn. A
            // kick from home never reaches this state, since it starts the reaper directly.
            case HORSE_MOVE:
                // Wait for horse stop moving
                if (mv_currentHorse.isFinishMove()) {

                    // Check victory
                    if (mv_currentTeam.checkAllFinished()) {
                        initGameOver();
                    }
                    else {
                        // Check kicked horse
                        if (mv_isKickedHorse) {
                            // Set kicked horse alpha
                            mv_kickedHorse.getColor().a = 1f;

                            // Trigger reaper fly animation
                            initReaperFlyDown();
                        }
                        else {
                            // Init next turn
                            initNextTurn();
                        }
                    }
                }
                else {
                    // Run horse tween animation
                    mv_currentHorse.getTweenManager().update(pv_delta);
                }
                break;

            // When the reaper reaches its target, the kicked horse is attached to it, moved 12
            // units right of the reaper and given the same upward speed so both rise together. The
            // speed is scaled by VIRTUAL_WIDTH / 480, so at width 720 it is 1.5 times
            // SPEED_Y_REAPER_FLY_UP.
            case REAPER_FLY_DOWN:
                if (mv_reaper.isFinishFlyDown()) {
                    // Set kicked horse
                    mv_kickedHorse.setKicked(true, mv_reaper);

                    // Reaper update image to fly up
                    mv_reaper.initDrawFlyUp();

                    // Update kicked horse
                    shiftKickedHorse();

                    // Set move flying up
                    mv_reaper.setMoveY(GameConfig.VIRTUAL_WIDTH * GameConfig.SPEED_Y_REAPER_FLY_UP / 480.0f);
                    // Same speed as the reaper, otherwise the horse would drift away from it while
                    // rising.
                    mv_kickedHorse.setMoveY(GameConfig.VIRTUAL_WIDTH * GameConfig.SPEED_Y_REAPER_FLY_UP / 480.0f);

                    // Dust effect
                    initDust(mv_kickedHorse);

                    // Set GameState
                    mv_currentState = GameState.REAPER_FLY_UP;
                }
                else {
                    // Keeps the reaper descending until isFinishFlyDown reports that it is done.
                    mv_reaper.update(pv_delta);
                }
                break;

            // When the reaper has left, the kicking horse completes its move. From home it is
            // placed on its start cell and joins the road list. From the road it takes the one
            // step its move tween held back and writes its name into the target cell, replacing
            // the kicked horse's entry.
            case REAPER_FLY_UP:
                // Fly up
                if (mv_reaper.isFinishFlyUp()) {

                    // Init current horse after fly up
                    mv_isKickedHorse = false;
                    // Only a kick from home leaves the current horse at home at this point.
                    if (mv_currentHorse.isAtHome()) {
                        // Update current horse to start point
                        mv_currentHorse.setIndexPositionAtStart();

                        // Dust
                        initDust(mv_currentHorse);

                        // Move current horse from home to road
                        mv_horsesAtHomeArray.remove(mv_currentHorse);
                        // This is the moment a horse that kicked from home actually enters the
                        // road; its home count was already lowered in handleCurrentHorseMove.
                        mv_horsesOnRoadArray.add(mv_currentHorse);
                    }
                    else {
                        // Current horse
                        mv_currentHorse.createMoveTween(1);

                        // Update horse track position
                        mv_horsesTrackOnRoadArray[mv_currentHorse.getCurrentIndexOnBoard()] = mv_currentTeam.getTeamName() + mv_currentHorse.getHorseIndex();
                    }

                    // The kicked horse goes back to the home list and its team's home count rises,
                    // balancing the decrease made when it left home.
                    mv_horsesAtHomeArray.add(mv_kickedHorse);
                    mv_horsesOnRoadArray.remove(mv_kickedHorse);
                    mv_kickedHorse.getTeam().increaseHorseAtHome();

                    // Kicked horse
                    mv_kickedHorse.createAppearColorTween();
                    // Puts the kicked horse back at a home position before its appear tween plays.
                    mv_kickedHorse.setPositionAtHome();
                    // Detaches the horse from the reaper so later reaper movement no longer
                    // carries it.
                    mv_kickedHorse.setKicked(false, null);

                    // Sort horses on road array
                    sortHorsesOnRoadArray();

                    // Appear
                    AssetLoader.s_appear.play(GameConfig.VOLUME);

                    // The next state lets the current horse's final step and the kicked horse's
                    // reappearance play out.
                    mv_currentState = GameState.AFTER_REAPER_FLY_UP;
                }
                else {
                    mv_reaper.updateMoveY(pv_delta);
                    mv_kickedHorse.updateMoveY(pv_delta);
                }
                break;
            // Both animations run until the kicked horse has fully reappeared, then the turn
            // passes through initNextTurn.
            case AFTER_REAPER_FLY_UP:
                if (mv_kickedHorse.isFinishAppear()) {
                    initNextTurn();
                }
                else {
                    // Plays the one-step tween created in REAPER_FLY_UP.
                    mv_currentHorse.updateMove(pv_delta);
                    mv_kickedHorse.updateAppear(pv_delta);
                }
                break;

            // Counts down to the game-over screen, with the winner stored in GameConfig for it to
            // read. A tap shortens the remaining wait to 100 ms, and each later tap restarts those
            // 100 ms.
            case GAME_OVER:
                mv_timer.update(pv_delta);

                if (mv_timer.isFinish()) {
                    // Init winner team
                    GameConfig.IS_PLAYER_WINNER = mv_currentTeam.isPlayer();
                    GameConfig.TEAM_WINNER = mv_currentTeam.getTeamName();

                    // Go to loading screen
                    mv_game.setScreen(new LoadingScreen(mv_game, LoadingScreen.TYPE_GAMEOVER_FROM_GAME));
                }

                if (Gdx.input.justTouched()) {
                    mv_timer.init(100);
                }

                // Animates the VICTORY or GAME OVER text created by initGameOver.
                mv_gameOverEffect.update(pv_delta);

                // Firework sound
                SoundPlayer.playRandomSound(AssetLoader.s_firework, pv_delta, GameConfig.MIN_DURATION_SOUND_FIREWORK, GameConfig.MAX_DURATION_SOUND_FIREWORK);
                // Fireworks sound plays at random intervals between the configured minimum and
                // maximum durations.
                break;
        }

    }

    /**
     * The current team has won: fireworks, the saved match is closed, and the game over screen
     * follows after 15 s.
     */
    private void initGameOver() {
        // Init firework and effects
        initFireworks();
        // Both effects must exist before the state changes, since GAME_OVER updates the text every
        // frame.
        initGameOverEffect();

        // Save game: Finish games
        if (mv_currentTeam.isPlayer()) {
            // A trophy is counted only when a human team wins.
            GamePreferences.saveInteger(GamePreferences.KEY_NUM_TROPHY);
        }
        // GAME_OVER is excluded from handleSaveGame and from toolbar taps, so nothing can save
        // over the finished match from here on.
        mv_currentState = GameState.GAME_OVER;

        // Clear saved game
        clearSavedGame();
        // Playvoice
        playVoiceVictory();
        // Init loading screen for gameover
        mv_timer.init(GameConfig.DELAY_TO_GAME_OVER);

        // Congratulation
        SoundPlayer.initNextDuration(GameConfig.MIN_DURATION_SOUND_FIREWORK, GameConfig.MAX_DURATION_SOUND_FIREWORK);
    }

    /**
     * Only states between START and GAME_OVER can be saved. When mv_saving is set, saveGame(true)
     * writes the match and switches to the loading screen, and update then returns before anything
     * else runs.
     */
    private void handleSaveGame() {
        switch (mv_currentState) {
            case START:
                break;

            case GAME_OVER:
                break;

            default:
                if (mv_saving) {
                    // Save Game
                    saveGame(true);
                }
                break;
        }
    }

    /**
     * The dialog hide timer closes the open dialog 100 ms after its OK or cancel tap, then resets
     * so it does not close the next dialog. The quit timer, once created, sets mv_saving when it
     * runs out.
     */
    private void handleTimers(float pv_delta) {
        // playing Animation
        mv_timerDelayToHideDialog.update(pv_delta);
        // Checked every frame, so reset below is what stops a repeated hide.
        if (mv_timerDelayToHideDialog.isFinish()) {
            mv_dialog.hide();
            // Without the reset the finished timer would hide every dialog opened later.
            mv_timerDelayToHideDialog.reset();
        }

        // Null until the quit dialog's OK creates it.
        if (mv_timerDelayToQuit != null) {
            mv_timerDelayToQuit.update(pv_delta);
            if (mv_timerDelayToQuit.isFinish()) {
                // Sets the flag that handleSaveGame acts on in the next frame, saving the match
                // and opening the menu for every state except START and GAME_OVER.
                mv_saving = true;

                // Close dialog
                mv_dialog.hide();

                // START is never saved by handleSaveGame, so quitting from it goes to the menu
                // directly here.
                switch (mv_currentState) {
                    case START:
                        mv_game.setScreen(new LoadingScreen(mv_game, LoadingScreen.TYPE_MENU_FROM_GAME));

                }
            }
        }

    }

    /**
     * Marks the stored match as finished by writing the state key as "GAME_OVER"; the other saved
     * keys stay in storage.
     */
    public void clearSavedGame() {
        GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_GAME_STATE, "GAME_OVER");
        GamePreferences.mv_prefs.flush();
    }

    // Init params for testcase
    private void initParamsForTest() {
        getHorse(TeamColor.RED, 1).initAtFinishForTest(57, mv_horsesOnRoadArray, mv_horsesAtHomeArray);

        // Set current team
        mv_currentTeam = mv_teamRed;

        // Force dice up number
        mv_dice.setParamsForTest(true, 5);
    }

    /**
     * Debug-only setup. It puts horses of every colour on fixed road or finish indices and gives
     * several of them dead flags and moods. Blue becomes a computer team and the one to move, and
     * both dice receive the test values true and 3.
     */
    private void initParamsForTestGameOver() {
        // Horses move on road blue
        getHorse(TeamColor.BLUE, 1).initOnRoadForTest(41, mv_horsesTrackOnRoadArray, mv_horsesOnRoadArray, mv_horsesAtHomeArray);
        getHorse(TeamColor.BLUE, 2).initAtFinishForTest(45, mv_horsesOnRoadArray, mv_horsesAtHomeArray);
        getHorse(TeamColor.BLUE, 3).initAtFinishForTest(47, mv_horsesOnRoadArray, mv_horsesAtHomeArray);
        getHorse(TeamColor.BLUE, 4).initAtFinishForTest(46, mv_horsesOnRoadArray, mv_horsesAtHomeArray);

        // Horses move on road red
        getHorse(TeamColor.RED, 1).initOnRoadForTest(24, mv_horsesTrackOnRoadArray, mv_horsesOnRoadArray, mv_horsesAtHomeArray);
        getHorse(TeamColor.RED, 2).initOnRoadForTest(54, mv_horsesTrackOnRoadArray, mv_horsesOnRoadArray, mv_horsesAtHomeArray);
        getHorse(TeamColor.RED, 3).initAtFinishForTest(60, mv_horsesOnRoadArray, mv_horsesAtHomeArray);
        getHorse(TeamColor.RED, 4).initAtFinishForTest(61, mv_horsesOnRoadArray, mv_horsesAtHomeArray);

        // Horses move on road yellow
        getHorse(TeamColor.YELLOW, 1).initOnRoadForTest(3, mv_horsesTrackOnRoadArray, mv_horsesOnRoadArray, mv_horsesAtHomeArray);
        getHorse(TeamColor.YELLOW, 3).initAtFinishForTest(19, mv_horsesOnRoadArray, mv_horsesAtHomeArray);
        getHorse(TeamColor.YELLOW, 4).initAtFinishForTest(18, mv_horsesOnRoadArray, mv_horsesAtHomeArray);

        // Horses move on road green
        getHorse(TeamColor.GREEN, 1).initOnRoadForTest(22, mv_horsesTrackOnRoadArray, mv_horsesOnRoadArray, mv_horsesAtHomeArray);
        getHorse(TeamColor.GREEN, 2).initOnRoadForTest(28, mv_horsesTrackOnRoadArray, mv_horsesOnRoadArray, mv_horsesAtHomeArray);
        getHorse(TeamColor.GREEN, 3).initAtFinishForTest(33, mv_horsesOnRoadArray, mv_horsesAtHomeArray);
        getHorse(TeamColor.GREEN, 4).initAtFinishForTest(31, mv_horsesOnRoadArray, mv_horsesAtHomeArray);

        // Test Horse state
        getHorse(TeamColor.BLUE, 4).setDead(true);
        getHorse(TeamColor.BLUE, 4).setState(HorseState.HAPPY);
        getHorse(TeamColor.BLUE, 2).setDead(true);
        getHorse(TeamColor.BLUE, 2).setState(HorseState.HAPPY);
        getHorse(TeamColor.BLUE, 3).setState(HorseState.HAPPY);

        getHorse(TeamColor.BLUE, 1).setDead(true);
        getHorse(TeamColor.BLUE, 1).setState(HorseState.ANGRY);

        getHorse(TeamColor.RED, 1).setDead(true);
        getHorse(TeamColor.RED, 1).setState(HorseState.ANGRY);
        getHorse(TeamColor.RED, 3).setState(HorseState.HAPPY);

        getHorse(TeamColor.RED, 2).setDead(true);
        getHorse(TeamColor.RED, 2).setState(HorseState.ANGRY);
        getHorse(TeamColor.RED, 4).setState(HorseState.HAPPY);

        getHorse(TeamColor.YELLOW, 2).setDead(true);
        getHorse(TeamColor.YELLOW, 2).setState(HorseState.SICK);
        getHorse(TeamColor.YELLOW, 3).setDead(true);
        getHorse(TeamColor.YELLOW, 3).setState(HorseState.HAPPY);
        getHorse(TeamColor.YELLOW, 4).setDead(true);
        getHorse(TeamColor.YELLOW, 4).setState(HorseState.HAPPY);

        getHorse(TeamColor.GREEN, 2).setDead(true);
        getHorse(TeamColor.GREEN, 3).setState(HorseState.HAPPY);
        getHorse(TeamColor.GREEN, 4).setDead(true);
        getHorse(TeamColor.GREEN, 4).setState(HorseState.HAPPY);

        // Set current team
        mv_currentTeam = mv_teamBlue;

        // Set Blue as computer
        mv_teamBlue.setPlayer(false);

        // Force dice up number
        mv_dice1.setParamsForTest(true, 3);
        mv_dice2.setParamsForTest(true, 3);
    }

    /**
     * Human teams are created first in P1 to P4 order, and each colour used is removed from the
     * spare list. With one human against one computer, the computer takes the paired colour: Blue
     * and Yellow pair, as do Red and Green. Otherwise computers take the first spare colours in
     * the order Red, Blue, Yellow, Green. For example, P1 Blue with two computers leaves [RED,
     * YELLOW, GREEN], so the computers are Red and Yellow.
     */
    private void initTeams() {

        ArrayList<TeamColor> v_allColors = new ArrayList<TeamColor>();
        v_allColors.add(RED);
        v_allColors.add(BLUE);
        v_allColors.add(YELLOW);
        v_allColors.add(GREEN);

        // Init player
        for (int i = 1; i <= GameConfig.NUM_PLAYER; i++) {
            switch (i) {
                case 1:
                    initTeam(GameConfig.P1_COLOR, true);
                    v_allColors.remove(GameConfig.P1_COLOR);
                    // continue and break have the same effect here, as the switch is the last
                    // statement in the loop.
                    continue;
                case 2:
                    initTeam(GameConfig.P2_COLOR, true);
                    v_allColors.remove(GameConfig.P2_COLOR);
                    continue;
                case 3:
                    initTeam(GameConfig.P3_COLOR, true);
                    v_allColors.remove(GameConfig.P3_COLOR);
                    continue;
                case 4:
                    initTeam(GameConfig.P4_COLOR, true);
                    v_allColors.remove(GameConfig.P4_COLOR);
                    continue;
            }

        }

        // Init computer
        if (GameConfig.NUM_PLAYER == 1 && GameConfig.NUM_COMPUTER == 1) {
            switch (GameConfig.P1_COLOR) {
                case BLUE:
                    initTeam(YELLOW, false);
                    break;
                case RED:
                    initTeam(GREEN, false);
                    break;
                case GREEN:
                    initTeam(RED, false);
                    break;
                case YELLOW:
                    initTeam(BLUE, false);
                    break;
                default:
                    break;
            }
        }
        else {
            if (GameConfig.NUM_COMPUTER > 0) {
                for (int i = 0; i < GameConfig.NUM_COMPUTER; i++) {
                    // NUM_PLAYER plus NUM_COMPUTER must not exceed four, or get runs past the
                    // spare colours.
                    initTeam(v_allColors.get(i), false);
                }
            }
        }
    }

    /**
     * Builds the team for one colour and puts all four of its horses in the home list, so every
     * horse of a new match starts at home.
     */
    private void initTeam(TeamColor pv_teamColor, boolean pv_isPlayer) {
        switch (pv_teamColor) {
            case BLUE:
                mv_teamBlue = new Team(pv_teamColor, pv_isPlayer, this);
                break;
            case RED:
                mv_teamRed = new Team(pv_teamColor, pv_isPlayer, this);
                break;
            case GREEN:
                mv_teamGreen = new Team(pv_teamColor, pv_isPlayer, this);
                break;
            case YELLOW:
                mv_teamYellow = new Team(pv_teamColor, pv_isPlayer, this);
                break;
            default:
                break;
        }
        // Horse indices run from 1 to 4, matching the one-digit suffix used in track entries.
        mv_horsesAtHomeArray.add(getHorse(pv_teamColor, 1));
        mv_horsesAtHomeArray.add(getHorse(pv_teamColor, 2));
        mv_horsesAtHomeArray.add(getHorse(pv_teamColor, 3));
        mv_horsesAtHomeArray.add(getHorse(pv_teamColor, 4));
    }

    /**
     * Must be called before the first tap is handled, since unproject uses this camera.
     */
    public void setCamera(OrthographicCamera pv_camera) {
        mv_camera = pv_camera;
    }

    /**
     * Any colour other than Blue, Red or Green falls through to Yellow. The horse index is passed
     * on as given, and valid indices in this class run from 1 to 4.
     */
    public Horse getHorse(TeamColor pv_teamName, int pv_horseIndex) {

        Horse v_horse;
        switch (pv_teamName) {
            case BLUE:
                v_horse = mv_teamBlue.getHorse(pv_horseIndex);
                break;
            case RED:
                v_horse = mv_teamRed.getHorse(pv_horseIndex);
                break;
            case GREEN:
                v_horse = mv_teamGreen.getHorse(pv_horseIndex);
                break;
            default:
                v_horse = mv_teamYellow.getHorse(pv_horseIndex);
                break;
        }
        return v_horse;
    }

    /**
     * Null until initDust has run at least once.
     */
    public Dust getDust() {
        return mv_dust;
    }

    /**
     * Draws a number from 1 to 4 and walks a fallback chain when that colour is not in play. Each
     * chain follows the turn cycle Red, Yellow, Green, Blue, and its third choice is not checked.
     * With at least two teams in play, any three consecutive colours of the cycle include one of
     * them, so the result is never null. For example, with only Red and Green, a draw of 2 gives
     * Blue null and then Red. The default case cannot be reached, since the draw is always 1 to 4.
     */
    private Team getTeamPlayFirst() {
        Random v_rand = new Random();
        int v_randomInt = v_rand.nextInt(4) + 1;

        Team v_team;
        switch (v_randomInt) {
            case 1:
                if (mv_teamRed != null) {
                    v_team = mv_teamRed;
                }
                else if (mv_teamYellow != null) {
                    v_team = mv_teamYellow;
                }
                else {
                    v_team = mv_teamGreen;
                }
                break;
            case 2:
                if (mv_teamBlue != null) {
                    v_team = mv_teamBlue;
                }
                else if (mv_teamRed != null) {
                    v_team = mv_teamRed;
                }
                else {
                    v_team = mv_teamYellow;
                }
                break;
            case 3:
                if (mv_teamYellow != null) {
                    v_team = mv_teamYellow;
                }
                else if (mv_teamGreen != null) {
                    v_team = mv_teamGreen;
                }
                else {
                    v_team = mv_teamBlue;
                }
                break;
            case 4:
                if (mv_teamGreen != null) {
                    v_team = mv_teamGreen;
                }
                else if (mv_teamBlue != null) {
                    v_team = mv_teamBlue;
                }
                else {
                    v_team = mv_teamRed;
                }
                break;
            default:
                v_team = null;
                break;

        }
        return v_team;
    }

    /**
     * Play passes around the cycle Red, Yellow, Green, Blue, skipping colours that are not in
     * play. For example, with only Red and Blue, Red is followed by Blue after Yellow and Green
     * are skipped. The last else also covers Blue as the current team. As with the first player,
     * two teams in play are enough for a non-null result.
     */
    private Team getTeamPlayNextTurn() {
        Team v_team;

        // Get team play next turn
        if (mv_currentTeam == mv_teamRed) {
            if (mv_teamYellow != null) {
                v_team = mv_teamYellow;
            }
            else if (mv_teamGreen != null) {
                v_team = mv_teamGreen;
            }
            else {
                v_team = mv_teamBlue;
            }
        }
        else if (mv_currentTeam == mv_teamYellow) {
            if (mv_teamGreen != null) {
                v_team = mv_teamGreen;
            }
            else if (mv_teamBlue != null) {
                v_team = mv_teamBlue;
            }
            else {
                v_team = mv_teamRed;
            }
        }
        else if (mv_currentTeam == mv_teamGreen) {
            if (mv_teamBlue != null) {
                v_team = mv_teamBlue;
            }
            else if (mv_teamRed != null) {
                v_team = mv_teamRed;
            }
            else {
                v_team = mv_teamYellow;
            }
        }
        else {
            if (mv_teamRed != null) {
                v_team = mv_teamRed;
            }
            else if (mv_teamYellow != null) {
                v_team = mv_teamYellow;
            }
            else {
                v_team = mv_teamGreen;
            }
        }

        return v_team;
    }

    public Team getCurrentTeam() {
        return mv_currentTeam;
    }

    public Horse getCurrentHorse() {
        return mv_currentHorse;
    }

    public ArrayList<Horse> getHorsesOnRoadArray() {
        return mv_horsesOnRoadArray;
    }

    public ArrayList<Horse> getHorsesAtHomeArray() {
        return mv_horsesAtHomeArray;
    }

    /**
     * Maps the names "BLUE", "RED" and "GREEN" to their fields, and any other string to Yellow.
     * The result is null for a colour not in play. It is the lookup used for track entries and for
     * the saved current team.
     */
    public Team getTeam(String pv_teamName) {
        return pv_teamName.equals("BLUE") ? mv_teamBlue : pv_teamName.equals("RED") ? mv_teamRed : pv_teamName.equals("GREEN") ? mv_teamGreen : mv_teamYellow;
    }

    /**
     * Returns only the single-die match's die; it is null in a two-dice match.
     */
    public Dice getCurrentDice() {
        return mv_dice;
    }

    public Dice getDice1() {
        return mv_dice1;
    }

    public Dice getDice2() {
        return mv_dice2;
    }

    /**
     * Starts a turn for mv_currentTeam. A pending save is written first. The dice are then moved
     * to the team's place: one die uses positions Red 1, Blue 2, Yellow 3 and Green 4, while two
     * dice are placed per colour. The dice are given the team as owner and reset. A human team
     * without auto-dice waits in SELECT_DICE; any other team rolls at once.
     */
    private void initDice() {
        // Save game: Finish round
        if (mv_saving) {
            // The save runs before the dice are reset, so the stored dice still show the faces of
            // the move just played.
            saveGame(true);
        }
        // Set dice position
        if (mv_currentTeam == mv_teamBlue) {
            if (GameConfig.NUM_DICE == 1) {
                mv_dice.setDicePosition(2);
            }
            else {
                mv_dice1.setDicePositionX2(BLUE, 1);
                mv_dice2.setDicePositionX2(BLUE, 2);
            }
        }
        else if (mv_currentTeam == mv_teamRed) {
            if (GameConfig.NUM_DICE == 1) {
                mv_dice.setDicePosition(1);
            }
            else {
                mv_dice1.setDicePositionX2(RED, 1);
                mv_dice2.setDicePositionX2(RED, 2);
            }
        }
        else if (mv_currentTeam == mv_teamGreen) {
            if (GameConfig.NUM_DICE == 1) {
                mv_dice.setDicePosition(4);
            }
            else {
                mv_dice1.setDicePositionX2(GREEN, 1);
                mv_dice2.setDicePositionX2(GREEN, 2);
            }
        }
        else {
            if (GameConfig.NUM_DICE == 1) {
                mv_dice.setDicePosition(3);
            }
            else {
                mv_dice1.setDicePositionX2(YELLOW, 1);
                mv_dice2.setDicePositionX2(YELLOW, 2);
            }
        }

        // Init current dice
        if (GameConfig.NUM_DICE == 1) {
            // Reset must follow the owner change so the die starts its new roll for the right
            // team.
            mv_dice.setTeamOwner(mv_currentTeam);
            mv_dice.resetDice();
        }
        else {
            mv_dice1.setTeamOwner(mv_currentTeam);
            mv_dice1.resetDice();

            mv_dice2.setTeamOwner(mv_currentTeam);
            mv_dice2.resetDice();
        }

        // Init group cursors
        if (mv_currentTeam.isPlayer() && !GamePreferences.mv_auto_dice) {
            if (GameConfig.NUM_DICE == 1) {
                mv_handCursors.add(mv_dice.createHandCursor());
            }
            else {
                mv_handCursors.add(mv_dice1.createHandCursor());
            }
            // DICE_ROLL is only reached after the tap in SELECT_DICE.
            mv_currentState = GameState.SELECT_DICE;
        }
        else {
            // Update game state
            mv_currentState = GameState.DICE_ROLL;

            // Update Horse Exist
            if (GameConfig.DEBUG_MODE) {
                traceHorsesTrackOnRoad();
            }
        }
    }

    // Init moon
    private void initMoon() {
        // Places the moon at a random point near the top of the screen, in a range that scales
        // with the virtual width. At 480 the range is x 50 to 150 and y 575 to 625; at 720 it is x
        // 75 to 225 and y 862 to 937, about 1.5 times larger. Any unlisted width uses the largest
        // range. The animation holds region 0 for 5000 and region 1 for 300.
        mv_moon = new Moon();

        Random v_rand = new Random();
        float v_x, v_y;
        // nextInt(101) + 50 yields 50 to 150 inclusive; the other widths use the same pattern with
        // scaled bounds.
        if (GameConfig.VIRTUAL_WIDTH == 480) {
            v_x = v_rand.nextInt(101) + 50;
            v_y = v_rand.nextInt(51) + 575;
        }
        else if (GameConfig.VIRTUAL_WIDTH == 720) {
            v_x = v_rand.nextInt(151) + 75;
            v_y = v_rand.nextInt(76) + 862;
        }
        else if (GameConfig.VIRTUAL_WIDTH == 1080) {
            v_x = v_rand.nextInt(227) + 112;
            v_y = v_rand.nextInt(115) + 1294;
        }
        else if (GameConfig.VIRTUAL_WIDTH == 768) {
            v_x = v_rand.nextInt(162) + 80;
            v_y = v_rand.nextInt(82) + 920;
        }
        else {
            v_x = v_rand.nextInt(323) + 160;
            v_y = v_rand.nextInt(163) + 1840;
        }

        mv_moon.setPosition(v_x, v_y);

        // Moon regions
        mv_moon.setRegions(AssetLoader.a_moon, false, false);

        int[] v_regionIndexArray = {0, 1};
        float[] v_stateTimeArray = {5000f, 300f};

        // Init animation
        mv_moon.initComplexAnimation(v_regionIndexArray, v_stateTimeArray, 5000f, true);
    }

    /**
     * Creates a fresh dust effect at the given horse's position, replacing the previous one held
     * in mv_dust.
     */
    private void initDust(Horse pv_horse) {
        mv_dust = new Dust();

        // Set dust position
        mv_dust.setPosition(pv_horse);

        // Dust regions
        mv_dust.setRegions(AssetLoader.a_dust, false, false);

        // Init animation
        mv_dust.initSimpleAnimation(15, 33, 0, false);
    }

    /**
     * Eight fireworks, each with its index passed to setIndex and changePosition. Indices 0, 2, 5
     * and 7 use the first atlas and the rest the second. Each is given a random first key frame
     * before being added.
     */
    private void initFireworks() {
        mv_fireworks = new ArrayList<Firework>();
        for (int i = 0; i < 8; i++) {
            Firework v_firework = new Firework();
            v_firework.setIndex(i);

            // Init position
            v_firework.changePosition();
            // Firework regions
            if (i == 0 || i == 2 || i == 5 || i == 7) {
                v_firework.setRegions(AssetLoader.a_firework1, false, false);
            }
            else {
                v_firework.setRegions(AssetLoader.a_firework2, false, false);
            }
            // Init animation
            v_firework.initSimpleAnimation(17, 75, 0, true);

            // Fist key Frame
            v_firework.randomFirstKeyFrame();

            mv_fireworks.add(v_firework);
        }
    }

    /**
     * The text reads VICTORY when the winning team is human and GAME OVER when a computer team
     * wins; a match with only human teams therefore always shows VICTORY. The x position and move
     * distance scale with the width: x is 323 at 480 and 485 at 720, and the distance is 52 and
     * 78.
     */
    private void initGameOverEffect() {
        if (GameConfig.VIRTUAL_WIDTH == 480) {
            mv_gameOverEffect = new TweenText(AssetLoader.f_gameover, mv_currentTeam.isPlayer() ? "VICTORY" : "GAME OVER", 323f, 0f);
            mv_gameOverEffect.initAppearMoveY(1f, 52f, 2000f);
        }
        else if (GameConfig.VIRTUAL_WIDTH == 720) {
            mv_gameOverEffect = new TweenText(AssetLoader.f_gameover, mv_currentTeam.isPlayer() ? "VICTORY" : "GAME OVER", 485f, 0f);
            mv_gameOverEffect.initAppearMoveY(1f, 78f, 2000f);
        }
        else if (GameConfig.VIRTUAL_WIDTH == 1080) {
            mv_gameOverEffect = new TweenText(AssetLoader.f_gameover, mv_currentTeam.isPlayer() ? "VICTORY" : "GAME OVER", 727f, 0f);
            mv_gameOverEffect.initAppearMoveY(1f, 116f, 2000f);
        }
        else if (GameConfig.VIRTUAL_WIDTH == 768) {
            mv_gameOverEffect = new TweenText(AssetLoader.f_gameover, mv_currentTeam.isPlayer() ? "VICTORY" : "GAME OVER", 517f, 0f);
            mv_gameOverEffect.initAppearMoveY(1f, 83f, 2000f);
        }
        else {
            mv_gameOverEffect = new TweenText(AssetLoader.f_gameover, mv_currentTeam.isPlayer() ? "VICTORY" : "GAME OVER", 1034f, 0f);
            mv_gameOverEffect.initAppearMoveY(1f, 166f, 2000f);
        }
    }

    // Init stars: 3 rows of 4 columns, each star placed randomly inside its cell
    private void initStars() {
        // Star i takes column i % 4 and row i / 4, written out as explicit index lists. At width
        // 480, star 5 gets x 130 to 230 and y 642 to 692. Columns start 120 apart and each spans
        // 101 values.
        mv_stars = new ArrayList<Star>();
        Random v_rand = new Random();

        for (int i = 0; i < 12; i++) {
            float v_x, v_y;
            if (GameConfig.VIRTUAL_WIDTH == 480) {
                if (i == 0 || i == 4 || i == 8) {
                    v_x = v_rand.nextInt(101) + 10;
                }
                else if (i == 1 || i == 5 || i == 9) {
                    v_x = v_rand.nextInt(101) + 130;
                }
                else if (i == 2 || i == 6 || i == 10) {
                    v_x = v_rand.nextInt(101) + 250;
                }
                else {
                    v_x = v_rand.nextInt(101) + 370;
                }

                // Stars 0 to 3 form the highest row, with the largest y values, and each later row
                // is lower.
                if (i < 4) {
                    v_y = v_rand.nextInt(51) + 717;
                }
                else if (i < 8) {
                    v_y = v_rand.nextInt(51) + 642;
                }
                else {
                    v_y = v_rand.nextInt(51) + 567;
                }
            }
            else if (GameConfig.VIRTUAL_WIDTH == 720) {
                if (i == 0 || i == 4 || i == 8) {
                    v_x = v_rand.nextInt(151) + 15;
                }
                else if (i == 1 || i == 5 || i == 9) {
                    v_x = v_rand.nextInt(151) + 195;
                }
                else if (i == 2 || i == 6 || i == 10) {
                    v_x = v_rand.nextInt(151) + 375;
                }
                else {
                    v_x = v_rand.nextInt(151) + 555;
                }

                if (i < 4) {
                    v_y = v_rand.nextInt(76) + 1075;
                }
                else if (i < 8) {
                    v_y = v_rand.nextInt(76) + 963;
                }
                else {
                    v_y = v_rand.nextInt(76) + 850;
                }
            }
            else if (GameConfig.VIRTUAL_WIDTH == 1080) {
                if (i == 0 || i == 4 || i == 8) {
                    v_x = v_rand.nextInt(227) + 22;
                }
                else if (i == 1 || i == 5 || i == 9) {
                    v_x = v_rand.nextInt(227) + 292;
                }
                else if (i == 2 || i == 6 || i == 10) {
                    v_x = v_rand.nextInt(227) + 562;
                }
                else {
                    v_x = v_rand.nextInt(227) + 832;
                }

                if (i < 4) {
                    v_y = v_rand.nextInt(115) + 1613;
                }
                else if (i < 8) {
                    v_y = v_rand.nextInt(115) + 1444;
                }
                else {
                    v_y = v_rand.nextInt(115) + 1276;
                }
            }
            else if (GameConfig.VIRTUAL_WIDTH == 768) {
                if (i == 0 || i == 4 || i == 8) {
                    v_x = v_rand.nextInt(162) + 16;
                }
                else if (i == 1 || i == 5 || i == 9) {
                    v_x = v_rand.nextInt(162) + 208;
                }
                else if (i == 2 || i == 6 || i == 10) {
                    v_x = v_rand.nextInt(162) + 400;
                }
                else {
                    v_x = v_rand.nextInt(162) + 592;
                }

                if (i < 4) {
                    v_y = v_rand.nextInt(82) + 1147;
                }
                else if (i < 8) {
                    v_y = v_rand.nextInt(82) + 1027;
                }
                else {
                    v_y = v_rand.nextInt(82) + 907;
                }
            }
            else {
                if (i == 0 || i == 4 || i == 8) {
                    v_x = v_rand.nextInt(323) + 32;
                }
                else if (i == 1 || i == 5 || i == 9) {
                    v_x = v_rand.nextInt(323) + 416;
                }
                else if (i == 2 || i == 6 || i == 10) {
                    v_x = v_rand.nextInt(323) + 800;
                }
                else {
                    v_x = v_rand.nextInt(323) + 1184;
                }

                if (i < 4) {
                    v_y = v_rand.nextInt(163) + 2294;
                }
                else if (i < 8) {
                    v_y = v_rand.nextInt(163) + 2054;
                }
                else {
                    v_y = v_rand.nextInt(163) + 1814;
                }
            }

            Star v_star = new Star(AssetLoader.t_star, v_x, v_y);
            mv_stars.add(v_star);
        }
    }

    // Init clouds
    private void initClouds() {
        // All five clouds share one random direction, so they drift together. Each has a scale of
        // 0.6 to 1.0 and a speed factor of 0.002 to 0.004, moving between 0 and VIRTUAL_WIDTH.
        // They are placed as two clouds in each half of the width at two heights, plus a fifth
        // between them. At 480 the halves span x 0 to 240 and 240 to 480, and the heights are y
        // 620 to 670 and 560 to 610.
        mv_clouds = new ArrayList<Cloud>();
        Random v_rand = new Random();

        float v_direction;
        // nextBoolean decides the direction once, before the loop, so every cloud uses the same
        // sign.
        if (v_rand.nextBoolean()) {
            v_direction = 1f;
        }
        else {
            v_direction = -1f;
        }

        for (int i = 0; i < 5; i++) {
            Cloud v_cloud = new Cloud();

            // Cloud regions
            v_cloud.setRegions(AssetLoader.a_cloud, false, false);

            int[] v_regionIndexArray = {0, 1};
            float[] v_stateTimeArray = {10000f, 3000f};

            // Init animation
            v_cloud.initComplexAnimation(v_regionIndexArray, v_stateTimeArray, 10000f, true);

            // Scale cloud
            v_cloud.setScale(0.6f + (v_rand.nextFloat() * 0.4f));

            // Move Cloud
            v_cloud.setMoveX(0.002f + (v_rand.nextFloat() * 0.002f), v_direction, 0, GameConfig.VIRTUAL_WIDTH);

            // The clouds must be in the list before the position block below, which addresses them
            // by index 0 to 4.
            mv_clouds.add(v_cloud);
        }

        // Set random position
        if (GameConfig.VIRTUAL_WIDTH == 480) {
            // Cloud 1
            mv_clouds.get(0).setPosition(v_rand.nextInt(241), v_rand.nextInt(51) + 620);
            // Cloud 2
            mv_clouds.get(1).setPosition(v_rand.nextInt(241) + 240, v_rand.nextInt(51) + 620);
            // Cloud 3
            mv_clouds.get(2).setPosition(v_rand.nextInt(241), v_rand.nextInt(51) + 560);
            // Cloud 4
            mv_clouds.get(3).setPosition(v_rand.nextInt(241) + 240, v_rand.nextInt(51) + 560);
            // Cloud 5
            mv_clouds.get(4).setPosition(v_rand.nextInt(241) + 120, v_rand.nextInt(51) + 590);
        }
        else if (GameConfig.VIRTUAL_WIDTH == 720) {
            // Cloud 1
            mv_clouds.get(0).setPosition(v_rand.nextInt(361), v_rand.nextInt(76) + 930);
            // Cloud 2
            mv_clouds.get(1).setPosition(v_rand.nextInt(361) + 360, v_rand.nextInt(76) + 930);
            // Cloud 3
            mv_clouds.get(2).setPosition(v_rand.nextInt(361), v_rand.nextInt(76) + 840);
            // Cloud 4
            mv_clouds.get(3).setPosition(v_rand.nextInt(361) + 360, v_rand.nextInt(76) + 840);
            // Cloud 5
            mv_clouds.get(4).setPosition(v_rand.nextInt(361) + 180, v_rand.nextInt(76) + 885);
        }
        else if (GameConfig.VIRTUAL_WIDTH == 1080) {
            // Cloud 1
            mv_clouds.get(0).setPosition(v_rand.nextInt(542), v_rand.nextInt(115) + 1396);
            // Cloud 2
            mv_clouds.get(1).setPosition(v_rand.nextInt(542) + 540, v_rand.nextInt(115) + 1395);
            // Cloud 3
            mv_clouds.get(2).setPosition(v_rand.nextInt(542), v_rand.nextInt(115) + 1260);
            // Cloud 4
            mv_clouds.get(3).setPosition(v_rand.nextInt(542) + 540, v_rand.nextInt(115) + 1260);
            // Cloud 5
            mv_clouds.get(4).setPosition(v_rand.nextInt(542) + 270, v_rand.nextInt(115) + 1327);
        }
        else if (GameConfig.VIRTUAL_WIDTH == 768) {
            // Cloud 1
            mv_clouds.get(0).setPosition(v_rand.nextInt(386), v_rand.nextInt(82) + 992);
            // Cloud 2
            mv_clouds.get(1).setPosition(v_rand.nextInt(386) + 384, v_rand.nextInt(82) + 992);
            // Cloud 3
            mv_clouds.get(2).setPosition(v_rand.nextInt(386), v_rand.nextInt(82) + 896);
            // Cloud 4
            mv_clouds.get(3).setPosition(v_rand.nextInt(386) + 384, v_rand.nextInt(82) + 896);
            // Cloud 5
            mv_clouds.get(4).setPosition(v_rand.nextInt(386) + 192, v_rand.nextInt(82) + 944);
        }
        else {
            // Cloud 1
            mv_clouds.get(0).setPosition(v_rand.nextInt(771), v_rand.nextInt(163) + 1984);
            // Cloud 2
            mv_clouds.get(1).setPosition(v_rand.nextInt(771) + 768, v_rand.nextInt(163) + 1984);
            // Cloud 3
            mv_clouds.get(2).setPosition(v_rand.nextInt(771), v_rand.nextInt(163) + 1792);
            // Cloud 4
            mv_clouds.get(3).setPosition(v_rand.nextInt(771) + 768, v_rand.nextInt(163) + 1792);
            // Cloud 5
            mv_clouds.get(4).setPosition(v_rand.nextInt(771) + 384, v_rand.nextInt(163) + 1888);
        }

    }

    public Dialog getDialog() {
        return mv_dialog;
    }

    public Moon getMoon() {
        return mv_moon;
    }

    public ArrayList<Cloud> getClouds() {
        return mv_clouds;
    }

    public ArrayList<Star> getStars() {
        return mv_stars;
    }

    public ArrayList<TextureButton> getButtons() {
        return mv_buttons;
    }

    public ArrayList<Firework> getFireworks() {
        return mv_fireworks;
    }

    public TweenText getGameOverEffect() {
        return mv_gameOverEffect;
    }

    public Reaper getReaper() {
        return mv_reaper;
    }

    /**
     * The current GameState, which the input and save logic both branch on.
     */
    public GameState getGameState() {
        return mv_currentState;
    }

    public ArrayList<HandCursor> getHandCursors() {
        return mv_handCursors;
    }

    public ArrayList<HighlightPosition> getHighlightPositions() {
        return mv_highlightPositions;
    }

    /**
     * Recomputes the layer index of the two horses whose positions last changed, then sorts the
     * road list by ascending mv_layerIndex. Other horses keep the index from their last
     * calculation, so this must be called after every move that changes a horse's position.
     */
    public void sortHorsesOnRoadArray() {
        // Update layer index
        mv_currentHorse.calcLayerIndex();
        if (mv_kickedHorse != null) {
            mv_kickedHorse.calcLayerIndex();
        }

        // Sort horse on road array
        Collections.sort(mv_horsesOnRoadArray, new Comparator<Horse>() {
            @Override
            public int compare(Horse first, Horse second) {
                // Subtraction keeps the comparator's sign correct for any pair of layer indices
                // small enough not to overflow an int.
                return first.mv_layerIndex - second.mv_layerIndex;
            }
        });
    }

    /**
     * Clears the cell the current horse left and writes its name into its current cell. With one
     * die the left cell is the current index minus the face, wrapped around 56. For example,
     * standing on 2 after a 5 gives -3, so cell 53 is cleared.
     */
    public void updateHorseTrackOnRoad() {
        // Update horse track position
        int v_targetIndex = mv_currentHorse.getCurrentIndexOnBoard();

        if (GameConfig.NUM_DICE == 1) {
            // Update horse track position
            int v_diceNumber = mv_dice.getDiceUpNumber();
            // A negative difference means the move crossed from cell 55 to cell 0, so 56 is added
            // back.
            if ((v_targetIndex - v_diceNumber) < 0) {
                mv_horsesTrackOnRoadArray[v_targetIndex + 56 - v_diceNumber] = "";
            }
            else {
                mv_horsesTrackOnRoadArray[v_targetIndex - v_diceNumber] = "";

            }
            mv_horsesTrackOnRoadArray[v_targetIndex] = mv_currentTeam.getTeamName() + mv_currentHorse.getHorseIndex();
        }
        else {
            // A normal two-dice move used the sum of both faces, while any other move used die 1
            // only, so the left cell is found with whichever amount was used.
            int v_totalDice = mv_dice1.getDiceUpNumber() + mv_dice2.getDiceUpNumber();

            // Update horse track
            if (mv_currentHorse.mv_canMoveNormal) {
                if ((v_targetIndex - v_totalDice) < 0) {
                    mv_horsesTrackOnRoadArray[v_targetIndex + 56 - v_totalDice] = "";
                }
                else {
                    mv_horsesTrackOnRoadArray[v_targetIndex - v_totalDice] = "";
                }
            }
            else {
                if ((v_targetIndex - mv_dice1.getDiceUpNumber()) < 0) {
                    mv_horsesTrackOnRoadArray[v_targetIndex + 56 - mv_dice1.getDiceUpNumber()] = "";
                }
                else {
                    mv_horsesTrackOnRoadArray[v_targetIndex - mv_dice1.getDiceUpNumber()] = "";
                }
            }

            // With two dice the new cell is written only while the horse is still on the road, not
            // after it has moved into its finish lane.
            if (mv_currentHorse.isOnRoad()) {
                mv_horsesTrackOnRoadArray[v_targetIndex] = mv_currentTeam.getTeamName() + mv_currentHorse.getHorseIndex();
            }
        }
    }

    // Update group cursors and selected position of all alive horses
    private void updateCursorsAndHighlights(float pv_delta) {
        // Update Cursors
        int i;
        // Runs every frame in SELECT_DICE, AUTO_HORSE and SELECT_HORSE so cursors, highlights and
        // threatened horses keep animating while a choice is pending.
        for (i = 0; i < mv_handCursors.size(); i++) {
            mv_handCursors.get(i).update(pv_delta);
        }

        // Update highlight moves
        for (i = 0; i < mv_highlightPositions.size(); i++) {
            mv_highlightPositions.get(i).update(pv_delta);
        }

        // Update killed horses
        for (i = 0; i < mv_horsesToBeKickedArray.size(); i++) {
            // Threatened horses get their move update here; clearCursorsAndHighlights later puts
            // them back to NORMAL.
            mv_horsesToBeKickedArray.get(i).updateMove(pv_delta);
        }
    }

    /**
     * Called whenever a choice ends, whether by a dice tap, a horse tap or an auto-pick.
     * Threatened horses are set back to NORMAL with full alpha before the list empties, so no
     * change made to them while they were threatened survives the choice.
     */
    private void clearCursorsAndHighlights() {
        mv_handCursors.clear();
        mv_highlightPositions.clear();

        for (int i = 0; i < mv_horsesToBeKickedArray.size(); i++) {
            mv_horsesToBeKickedArray.get(i).setState(HorseState.NORMAL);
            // Set default horse alpha
            mv_horsesToBeKickedArray.get(i).getColor().a = 1f;
        }
        mv_horsesToBeKickedArray.clear();
    }

    /**
     * Decides whether the turn passes. With one die and bonusTurn1 on, only a 6 keeps the turn;
     * with it off, a 6 or a 1 does. With two dice, the turn stays when the face pair is in
     * DICE_X2_PAIR, for example (3, 3) always and (6, 1) when bonusTurn2 is on, while (2, 5)
     * passes it. The same or next team then starts a new roll through initDice.
     */
    private void initNextTurn() {
        // Get team play next turn
        if (GameConfig.NUM_DICE == 1) {
            // With bonusTurn1 on, rolling a 1 passes the turn like any face other than 6.
            if (GamePreferences.mv_bonusTurn1) {
                if (mv_dice.getDiceUpNumber() != 6) {
                    mv_currentTeam = getTeamPlayNextTurn();
                }
            }
            else {
                if (mv_dice.getDiceUpNumber() != 6 && mv_dice.getDiceUpNumber() != 1) {
                    mv_currentTeam = getTeamPlayNextTurn();
                }
            }
        }
        else {
            // Vector2.equals compares x and y in order, so (1, 6) and (6, 1) must both be listed
            // in createDice to count either way round.
            Vector2 v_diceNumberPair = new Vector2(mv_dice1.getDiceUpNumber(), mv_dice2.getDiceUpNumber());
            if (!GameConfig.DICE_X2_PAIR.contains(v_diceNumberPair)) {
                mv_currentTeam = getTeamPlayNextTurn();
            }
        }

        // Init dice
        initDice();
    }

    /**
     * Adds one hand cursor per movable horse and one highlight per distinct target index. For
     * example, two horses that both end on cell 20 give two cursors but a single highlight, which
     * is the case DICE_MOVE treats as one choice. The fear voice plays when the list of horses to
     * be kicked is non-empty once the highlights are built.
     */
    private void initCursorsAndHighlights() {
        ArrayList<Integer> v_checkDuplicate = new ArrayList<Integer>();
        for (int i = 0; i < mv_horsesCanMoveArray.size(); i++) {
            // Init HandCursors
            mv_handCursors.add(mv_horsesCanMoveArray.get(i).createHandCursor());

            // Init HiglightPositions
            HighlightPosition v_highlightPosition;

            if (GameConfig.NUM_DICE == 1) {
                v_highlightPosition = mv_horsesCanMoveArray.get(i).createHighlightPosition(mv_dice.getDiceUpNumber());
            }
            else {
                v_highlightPosition = mv_horsesCanMoveArray.get(i).createHighlightPosition(mv_dice1.getDiceUpNumber(), mv_dice2.getDiceUpNumber());
            }

            // Check Duplicate for same mission
            if (!v_checkDuplicate.contains(v_highlightPosition.getIndex())) {
                mv_highlightPositions.add(v_highlightPosition);
                v_checkDuplicate.add(v_highlightPosition.getIndex());
            }
        }

        if (mv_horsesToBeKickedArray.size() > 0) {
            // Play voice : Afraid
            playVoiceAfraid();
        }
    }

    /**
     * Decides whether this move enters the finish lane. With one die that happens only when the
     * horse stands exactly on its team's last road index. With two dice the target must pass that
     * index by 1 to 6 cells. For example, with a last index of 55, a horse on 50 rolling 3 and 4
     * targets 57, which lies in 56 to 61, so it enters. Rolling 6 and 6 targets 62, which does not
     * enter.
     */
    private boolean checkMoveToFinish() {
        // Check if current horse move to Finish
        boolean v_isFinish = false;

        if (GameConfig.NUM_DICE == 1) {
            if (mv_currentHorse.getCurrentIndexOnBoard() == mv_currentTeam.getMaxIndexOnRoad()) {
                v_isFinish = true;
            }
        }
        else {
            int v_maxIndexOnRoad = mv_currentTeam.getMaxIndexOnRoad();
            int v_targetIndex;

            if (mv_currentHorse.mv_canMoveNormal) {
                v_targetIndex = mv_currentHorse.getCurrentIndexOnBoard() + mv_dice1.getDiceUpNumber() + mv_dice2.getDiceUpNumber();
            }
            else {
                v_targetIndex = mv_currentHorse.getCurrentIndexOnBoard() + mv_dice1.getDiceUpNumber();
            }

            // The upper bound is the last road index plus 6, so a target further beyond it is not
            // treated as entering the finish lane.
            if (mv_currentHorse.getCurrentIndexOnBoard() <= v_maxIndexOnRoad && v_targetIndex > v_maxIndexOnRoad && v_targetIndex <= (v_maxIndexOnRoad + 6)) {
                v_isFinish = true;
            }
        }

        return v_isFinish;
    }

    public String[] getHorsesTrackOnRoad() {
        return mv_horsesTrackOnRoadArray;
    }

    public ArrayList<Horse> getHorsesToBeKickedArray() {
        return mv_horsesToBeKickedArray;
    }

    public Horse getKickedHorse() {
        return mv_kickedHorse;
    }

    /**
     * Asks the team which horses can move with the faces shown. If any can, the dice animate
     * toward their side and the state becomes DICE_MOVE. If none can, the turn goes through
     * initNextTurn, whose bonus rules still apply: a single-die 6 with no legal move keeps the
     * same team rolling.
     */
    private void checkHorseMove() {
        mv_horsesCanMoveArray.clear();

        // Init array horses can move
        if (GameConfig.NUM_DICE == 1) {
            // The team's returned list replaces the field, so later code sees exactly the team's
            // answer for this roll.
            mv_horsesCanMoveArray = mv_currentTeam.getHorsesCanMove(mv_dice.getDiceUpNumber());
        }
        else {
            mv_horsesCanMoveArray = mv_currentTeam.getHorsesCanMoveX2(mv_dice1.getDiceUpNumber(), mv_dice2.getDiceUpNumber());
        }

        // Check if current team can move
        if (mv_horsesCanMoveArray.size() > 0) {
            if (GameConfig.NUM_DICE == 1) {
                mv_dice.createTween();
            }
            else {
                mv_dice1.createTween();
                mv_dice2.createTween();
            }

            mv_currentState = GameState.DICE_MOVE;
        }
        else {
            // Init next player turn
            initNextTurn();

            // Play sound miss
            SoundPlayer.playRandomSound(AssetLoader.s_missed, 0.5f);
        }
    }

    /**
     * Finds the horse the current move lands on. A horse leaving home kicks whatever stands on its
     * team's start cell, and that branch returns before mv_isKickedHorse is set, because
     * handleCurrentHorseMove starts the reaper itself. A horse on the road kicks at its target
     * cell, with wrapping: 53 plus 5 gives 58, which becomes cell 2. Nothing is checked unless the
     * horse's canKickHorse allows it.
     */
    private boolean checkKickedHorse() {
        boolean v_isKicked = false;

        if (mv_currentHorse.canKickHorse()) {
            // Check start Position
            if (mv_currentHorse.isAtHome()) {

                // Check with start position RED
                if (mv_currentTeam == mv_teamRed) {
                    // Cell 0 is Red's start cell; a non-empty entry means another horse is
                    // standing there.
                    if (!mv_horsesTrackOnRoadArray[0].equals("")) {
                        initKickedHorse(0);
                        return true;
                    }
                }

                // Check with start position BLUE
                if (mv_currentTeam == mv_teamBlue) {
                    if (!mv_horsesTrackOnRoadArray[42].equals("")) {
                        initKickedHorse(42);
                        return true;
                    }
                }

                // Check with start position YELLOW
                if (mv_currentTeam == mv_teamYellow) {
                    if (!mv_horsesTrackOnRoadArray[14].equals("")) {
                        initKickedHorse(14);
                        return true;
                    }
                }

                // Check with start position GREEN
                if (mv_currentTeam == mv_teamGreen) {
                    if (!mv_horsesTrackOnRoadArray[28].equals("")) {
                        initKickedHorse(28);
                        return true;
                    }
                }
            }

            // Horse only kick another horse if move forward
            if (mv_currentHorse.isOnRoad()) {
                // Forward moves on the road compute their target from the current index plus the
                // dice.
                if (GameConfig.NUM_DICE == 1) {
                    int v_targetIndex = mv_currentHorse.getCurrentIndexOnBoard() + mv_dice.getDiceUpNumber();

                    // Current horse move around the corner
                    if (v_targetIndex > 55) {
                        // Targets past 55 wrap to the start of the road, keeping the index within
                        // 0 to 55.
                        v_targetIndex = v_targetIndex - 56;
                    }

                    if (!mv_horsesTrackOnRoadArray[v_targetIndex].equals("")) {
                        mv_isKickedHorse = true;
                        initKickedHorse(v_targetIndex);
                        v_isKicked = true;
                    }
                }
                else {
                    int v_targetIndex;
                    int v_maxIndexOnRoad = mv_currentTeam.getMaxIndexOnRoad();

                    // With different faces only the full sum is tested; the horse's own normal or
                    // special move flags are not consulted here.
                    if (mv_dice1.getDiceUpNumber() != mv_dice2.getDiceUpNumber()) {

                        v_targetIndex = mv_currentHorse.getCurrentIndexOnBoard() + mv_dice1.getDiceUpNumber() + mv_dice2.getDiceUpNumber();

                        // Case finish rule, horse still on road
                        if (mv_currentHorse.getCurrentIndexOnBoard() <= v_maxIndexOnRoad && v_targetIndex > v_maxIndexOnRoad && v_targetIndex <= (v_maxIndexOnRoad + 6)) {
                            // A move that enters the finish lane never kicks, even if the wrapped
                            // road cell is occupied.
                            v_isKicked = false;
                        }
                        else {
                            // Current horse move around the corner
                            if (v_targetIndex > 55) {
                                v_targetIndex = v_targetIndex - 56;
                            }

                            if (!mv_horsesTrackOnRoadArray[v_targetIndex].equals("")) {
                                // The flag tells HORSE_MOVE to start the reaper once the move
                                // animation has ended.
                                mv_isKickedHorse = true;
                                initKickedHorse(v_targetIndex);
                                v_isKicked = true;
                            }
                        }
                    }
                    else {
                        // If player has 2 same dice pattern, the first priority rule is SINGLE rule: Horse move 1 dice
                        // Dice 1
                        v_targetIndex = mv_currentHorse.getCurrentIndexOnBoard() + mv_dice1.getDiceUpNumber();

                        // Case finish rule, horse still on road
                        if (mv_currentHorse.getCurrentIndexOnBoard() <= v_maxIndexOnRoad && v_targetIndex > v_maxIndexOnRoad && v_targetIndex <= (v_maxIndexOnRoad + 6)) {
                            // With equal faces the single-die target is tried first; a finish-lane
                            // entry there ends the check without kicking.
                            v_isKicked = false;
                        }
                        else {
                            // Current horse move around the corner
                            if (v_targetIndex > 55) {
                                v_targetIndex = v_targetIndex - 56;
                            }

                            if (!mv_horsesTrackOnRoadArray[v_targetIndex].equals("")) {
                                mv_isKickedHorse = true;
                                initKickedHorse(v_targetIndex);
                                // A horse found at the single-die target wins, and the sum target
                                // is not checked.
                                v_isKicked = true;
                            }
                            else {
                                // Second
                                v_targetIndex = mv_currentHorse.getCurrentIndexOnBoard() + mv_dice1.getDiceUpNumber() + mv_dice2.getDiceUpNumber();

                                // Case finish rule, horse still on road
                                if (mv_currentHorse.getCurrentIndexOnBoard() <= v_maxIndexOnRoad && v_targetIndex > v_maxIndexOnRoad && v_targetIndex <= (v_maxIndexOnRoad + 6)) {
                                    // The sum target follows the same finish-lane rule: entering
                                    // the lane means no kick.
                                    v_isKicked = false;
                                }
                                else {
                                    // Current horse move around the corner
                                    if (v_targetIndex > 55) {
                                        v_targetIndex = v_targetIndex - 56;
                                    }

                                    if (!mv_horsesTrackOnRoadArray[v_targetIndex].equals("")) {
                                        mv_isKickedHorse = true;
                                        initKickedHorse(v_targetIndex);
                                        // A kick is recorded only when the sum target is an
                                        // occupied road cell.
                                        v_isKicked = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

        return v_isKicked;
    }

    /**
     * The target cell must be occupied, as every caller checks first; the horse found there is set
     * to STARE and logged with its team, index and board cell.
     */
    private void initKickedHorse(int pv_targetIndex) {
        // Get horse to be kicked
        mv_kickedHorse = getHorseByIndexOnRoad(pv_targetIndex);
        mv_kickedHorse.setState(HorseState.STARE);

        Debug.println("---");
        Debug.println("KICKED HORSE - " + mv_kickedHorse.getTeam().getTeamName() + mv_kickedHorse.getHorseIndex() + ": " + mv_kickedHorse.getCurrentIndexOnBoard());
    }

    /**
     * Splits a track entry into a team name, which is every character except the last, and a horse
     * index, which is the last character. For example, "RED3" gives team "RED" and horse 3. An
     * empty cell gives null, and the split assumes one-digit horse indices.
     */
    public Horse getHorseByIndexOnRoad(int pv_targetIndex) {
        Horse v_horse;
        String v_track = mv_horsesTrackOnRoadArray[pv_targetIndex];
        if (v_track.equals("")) {
            v_horse = null;
        }
        else {
            String v_team = v_track.substring(0, v_track.length() - 1);
            String v_horseIndex = v_track.substring(v_track.length() - 1);
            v_horse = getTeam(v_team).getHorse(Integer.parseInt(v_horseIndex));
        }

        return v_horse;
    }

    /**
     * Same split as getHorseByIndexOnRoad, keeping only the team name; an empty cell gives "".
     */
    public String getTeamNameByIndexOnRoad(int pv_targetIndex) {
        String v_track = mv_horsesTrackOnRoadArray[pv_targetIndex];
        return v_track.equals("") ? "" : v_track.substring(0, v_track.length() - 1);
    }

    /**
     * Attaches the kicked horse 12 units to the right of the reaper at the same height, so the two
     * rise side by side.
     */
    private void shiftKickedHorse() {
        mv_kickedHorse.setPosition(mv_reaper.getX() + 12, mv_reaper.getY());
    }

    private void traceHorsesTrackOnRoad() {
    }

    /**
     * Prints the current team's six finish slots on one line, with "---" for an empty slot.
     */
    private void traceTeamTrackAtFinish() {
        System.out.println(mv_currentTeam.getTeamName() + ": ");
        for (int i = 0; i < 6; i++) {
            if (mv_currentTeam.getTeamTrackOnFinish()[i].equals("")) {
                Debug.print("--- ");
            }
            else {
                Debug.print(mv_currentTeam.getTeamTrackOnFinish()[i] + " ");
            }
        }
        System.out.println();
    }

    // Dialogs
    private void initDialogTeamList() {
        // The dialog that START waits on before the first turn.
        mv_dialog.initDialog(Dialog.DIALOG_TEAM_LIST);
    }

    private void initDialogHelpDice() {
        mv_dialog.initDialog(Dialog.DIALOG_HELP_DICE);
    }

    /**
     * Guarded so repeated requests do not reopen the quit dialog. The guard clears on cancel, and
     * no longer holds once another dialog has replaced it and closed.
     */
    public void initDialogQuit() {
        if (!mv_initDialogQuit || !mv_dialog.isShowing()) {
            mv_dialog.initDialog(Dialog.DIALOG_QUIT);
            mv_initDialogQuit = true;
        }
    }

    /**
     * Shown once from SELECT_DICE while tips are on.
     */
    public void initDialogHelpAuto() {
        mv_dialog.initDialog(Dialog.DIALOG_HELP_AUTO);
    }

    public void initDialogHelpHandCursor() {
        mv_dialog.initDialog(Dialog.DIALOG_HELP_HANDCURSOR);
    }

    /**
     * Builds the toolbar at the scale of the virtual width. With a computer team there are six
     * buttons, including the trophy, and five otherwise, spaced more widely to fill the same row.
     * At 480 the spacing is 78 with six buttons and 91 with five. A pressed button means its
     * feature is off, so a disabled preference starts the button pressed.
     */
    private void initButtons() {
        mv_buttons = new ArrayList<TextureButton>();

        if (GameConfig.VIRTUAL_WIDTH == 480) {
            if (GameConfig.NUM_COMPUTER > 0) {
                btn_sound = new TextureButton(11, 7, AssetLoader.a_btn_sound, false);
                btn_auto_dice = new TextureButton(89, 7, AssetLoader.a_btn_auto_dice, false);
                btn_auto_horse = new TextureButton(167, 7, AssetLoader.a_btn_auto_horse, false);
                btn_trophy = new TextureButton(245, 7, AssetLoader.a_btn_trophy, true);
                btn_setting = new TextureButton(323, 7, AssetLoader.a_btn_setting, true);
                btn_quit = new TextureButton(401, 7, AssetLoader.a_btn_quit, true);
            }
            else {
                btn_sound = new TextureButton(24, 7, AssetLoader.a_btn_sound, false);
                btn_auto_dice = new TextureButton(115, 7, AssetLoader.a_btn_auto_dice, false);
                btn_auto_horse = new TextureButton(206, 7, AssetLoader.a_btn_auto_horse, false);
                btn_setting = new TextureButton(297, 7, AssetLoader.a_btn_setting, true);
                btn_quit = new TextureButton(388, 7, AssetLoader.a_btn_quit, true);
            }
        }
        else if (GameConfig.VIRTUAL_WIDTH == 720) {
            if (GameConfig.NUM_COMPUTER > 0) {
                btn_sound = new TextureButton(17, 11, AssetLoader.a_btn_sound, false);
                btn_auto_dice = new TextureButton(134, 11, AssetLoader.a_btn_auto_dice, false);
                btn_auto_horse = new TextureButton(251, 11, AssetLoader.a_btn_auto_horse, false);
                btn_trophy = new TextureButton(368, 11, AssetLoader.a_btn_trophy, true);
                btn_setting = new TextureButton(485, 11, AssetLoader.a_btn_setting, true);
                btn_quit = new TextureButton(602, 11, AssetLoader.a_btn_quit, true);
            }
            else {
                btn_sound = new TextureButton(36, 11, AssetLoader.a_btn_sound, false);
                btn_auto_dice = new TextureButton(173, 11, AssetLoader.a_btn_auto_dice, false);
                btn_auto_horse = new TextureButton(309, 11, AssetLoader.a_btn_auto_horse, false);
                btn_setting = new TextureButton(446, 11, AssetLoader.a_btn_setting, true);
                btn_quit = new TextureButton(582, 11, AssetLoader.a_btn_quit, true);
            }
        }
        else if (GameConfig.VIRTUAL_WIDTH == 1080) {
            if (GameConfig.NUM_COMPUTER > 0) {
                btn_sound = new TextureButton(25, 16, AssetLoader.a_btn_sound, false);
                btn_auto_dice = new TextureButton(200, 16, AssetLoader.a_btn_auto_dice, false);
                btn_auto_horse = new TextureButton(376, 16, AssetLoader.a_btn_auto_horse, false);
                btn_trophy = new TextureButton(551, 16, AssetLoader.a_btn_trophy, true);
                btn_setting = new TextureButton(727, 16, AssetLoader.a_btn_setting, true);
                btn_quit = new TextureButton(902, 16, AssetLoader.a_btn_quit, true);
            }
            else {
                btn_sound = new TextureButton(54, 16, AssetLoader.a_btn_sound, false);
                btn_auto_dice = new TextureButton(259, 16, AssetLoader.a_btn_auto_dice, false);
                btn_auto_horse = new TextureButton(464, 16, AssetLoader.a_btn_auto_horse, false);
                btn_setting = new TextureButton(668, 16, AssetLoader.a_btn_setting, true);
                btn_quit = new TextureButton(873, 16, AssetLoader.a_btn_quit, true);
            }
        }
        else if (GameConfig.VIRTUAL_WIDTH == 768) {
            if (GameConfig.NUM_COMPUTER > 0) {
                btn_sound = new TextureButton(24, 11, AssetLoader.a_btn_sound, false);
                btn_auto_dice = new TextureButton(148, 11, AssetLoader.a_btn_auto_dice, false);
                btn_auto_horse = new TextureButton(272, 11, AssetLoader.a_btn_auto_horse, false);
                btn_trophy = new TextureButton(396, 11, AssetLoader.a_btn_trophy, true);
                btn_setting = new TextureButton(520, 11, AssetLoader.a_btn_setting, true);
                btn_quit = new TextureButton(644, 11, AssetLoader.a_btn_quit, true);
            }
            else {
                btn_sound = new TextureButton(46, 11, AssetLoader.a_btn_sound, false);
                btn_auto_dice = new TextureButton(190, 11, AssetLoader.a_btn_auto_dice, false);
                btn_auto_horse = new TextureButton(334, 11, AssetLoader.a_btn_auto_horse, false);
                btn_setting = new TextureButton(478, 11, AssetLoader.a_btn_setting, true);
                btn_quit = new TextureButton(622, 11, AssetLoader.a_btn_quit, true);
            }
        }
        else {
            if (GameConfig.NUM_COMPUTER > 0) {
                btn_sound = new TextureButton(48, 22, AssetLoader.a_btn_sound, false);
                btn_auto_dice = new TextureButton(296, 22, AssetLoader.a_btn_auto_dice, false);
                btn_auto_horse = new TextureButton(544, 22, AssetLoader.a_btn_auto_horse, false);
                btn_trophy = new TextureButton(792, 22, AssetLoader.a_btn_trophy, true);
                btn_setting = new TextureButton(1040, 22, AssetLoader.a_btn_setting, true);
                btn_quit = new TextureButton(1288, 22, AssetLoader.a_btn_quit, true);
            }
            else {
                btn_sound = new TextureButton(92, 22, AssetLoader.a_btn_sound, false);
                btn_auto_dice = new TextureButton(380, 22, AssetLoader.a_btn_auto_dice, false);
                btn_auto_horse = new TextureButton(668, 22, AssetLoader.a_btn_auto_horse, false);
                btn_setting = new TextureButton(956, 22, AssetLoader.a_btn_setting, true);
                btn_quit = new TextureButton(1244, 22, AssetLoader.a_btn_quit, true);
            }
        }

        // Init state button
        if (!GamePreferences.mv_sound) {
            btn_sound.setPressed(true);
        }
        if (!GamePreferences.mv_auto_dice) {
            btn_auto_dice.setPressed(true);
        }
        if (!GamePreferences.mv_auto_horse) {
            btn_auto_horse.setPressed(true);
        }

        // Add in button array
        mv_buttons.add(btn_sound);
        mv_buttons.add(btn_auto_dice);
        mv_buttons.add(btn_auto_horse);
        // The trophy button joins the list only when it was created, that is, when a computer team
        // is playing.
        if (GameConfig.NUM_COMPUTER > 0) {
            mv_buttons.add(btn_trophy);
        }
        mv_buttons.add(btn_setting);
        mv_buttons.add(btn_quit);
    }

    /**
     * Handles at most one tap per frame, and never while saving or in GAME_OVER. An open dialog
     * takes the tap before the toolbar, and the toolbar is ignored in START. A checkbox's pressed
     * state after the tap is taken as the new setting, and the matching toolbar button is set to
     * the opposite. The return value reports a speed change. The toolbar's quit opens the dialog
     * without going through initDialogQuit's guard.
     */
    private boolean handleButtonsTouch() {
        boolean v_isSpeedChange = false;

        if (!mv_saving && mv_currentState != GameState.GAME_OVER && Gdx.input.justTouched()) {
            unproject();

            // Setting
            if (mv_dialog.mv_type == Dialog.DIALOG_SETTING) {
                // OK closes the settings dialog 100 ms later through mv_timerDelayToHideDialog.
                if (mv_dialog.btn_ok.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                    AssetLoader.s_btn_click.play(GameConfig.VOLUME);
                    // Play animation
                    mv_timerDelayToHideDialog.init(100);
                }
                else if (mv_dialog.cb_sound.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                    AssetLoader.s_btn_click.play(GameConfig.VOLUME);
                    if (mv_dialog.cb_sound.isPressed()) {
                        btn_sound.setPressed(false);
                        // Update Config
                        GamePreferences.saveBoolean(GamePreferences.KEY_SOUND, true);
                        // VOLUME is passed to every play call, so 0 silences all effects at once.
                        GameConfig.VOLUME = 1.0f;
                    }
                    else {
                        btn_sound.setPressed(true);
                        // Update Config
                        GamePreferences.saveBoolean(GamePreferences.KEY_SOUND, false);
                        GameConfig.VOLUME = 0f;
                    }
                }
                else if (mv_dialog.cb_auto_dice.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                    AssetLoader.s_btn_click.play(GameConfig.VOLUME);
                    if (mv_dialog.cb_auto_dice.isPressed()) {
                        btn_auto_dice.setPressed(false);
                        // Update Config
                        GamePreferences.saveBoolean(GamePreferences.KEY_AUTO_DICE, true);
                    }
                    else {
                        btn_auto_dice.setPressed(true);
                        // Update Config
                        GamePreferences.saveBoolean(GamePreferences.KEY_AUTO_DICE, false);
                    }
                }
                else if (mv_dialog.cb_auto_horse.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                    AssetLoader.s_btn_click.play(GameConfig.VOLUME);
                    if (mv_dialog.cb_auto_horse.isPressed()) {
                        btn_auto_horse.setPressed(false);
                        // Update Config
                        GamePreferences.saveBoolean(GamePreferences.KEY_AUTO_HORSE, true);
                    }
                    else {
                        btn_auto_horse.setPressed(true);
                        // Update Config
                        GamePreferences.saveBoolean(GamePreferences.KEY_AUTO_HORSE, false);
                    }
                }
                else if (mv_dialog.cb_tip.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                    AssetLoader.s_btn_click.play(GameConfig.VOLUME);
                    if (mv_dialog.cb_tip.isPressed()) {
                        // Update Config
                        GamePreferences.saveBoolean(GamePreferences.KEY_TIP, true);
                    }
                    else {
                        GamePreferences.saveBoolean(GamePreferences.KEY_TIP, false);
                    }
                }

                else if (mv_dialog.cb_speed2x.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                    AssetLoader.s_btn_click.play(GameConfig.VOLUME);
                    if (mv_dialog.cb_speed2x.isPressed()) {
                        // SPEED divides the turn delays, for example 1000 / SPEED in DICE_ROLL and
                        // 500 / SPEED in DICE_MOVE.
                        GameConfig.SPEED = 2;
                        GamePreferences.saveBoolean(GamePreferences.KEY_SPEED2X, true);
                    }
                    else {
                        GameConfig.SPEED = 1;
                        GamePreferences.saveBoolean(GamePreferences.KEY_SPEED2X, false);
                    }
                    v_isSpeedChange = true;
                }

            }

            // Trophy or How to play
            else if (mv_dialog.mv_type == Dialog.DIALOG_TROPHY || mv_dialog.mv_type == Dialog.DIALOG_HELP_AUTO || mv_dialog.mv_type == Dialog.DIALOG_HELP_HANDCURSOR) {
                // These dialogs have only an OK button, which closes them after the 100 ms delay.
                if (mv_dialog.btn_ok.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                    AssetLoader.s_btn_click.play(GameConfig.VOLUME);
                    // Play animation
                    mv_timerDelayToHideDialog.init(100);
                }
            }

            // Quit
            else if (mv_dialog.mv_type == Dialog.DIALOG_QUIT) {
                // Cancel closes the quit dialog and clears the quit guard. In START it also begins
                // the first turn, since the START flow is left without waiting for the team list
                // again.
                if (mv_dialog.btn_cancel.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                    AssetLoader.s_btn_click.play(GameConfig.VOLUME);

                    // Play animation
                    mv_timerDelayToHideDialog.init(100);

                    mv_initDialogQuit = false;

                    // In START the cancel goes straight to initDice and clears the START delay
                    // guard.
                    if (mv_currentState == GameState.START) {
                        initDice();
                        mv_initDelay = false;
                    }
                }
                else if (mv_dialog.btn_ok.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                    // Quit CLick
                    AssetLoader.s_btn_click.play(GameConfig.VOLUME);

                    // Save Game: Quit
                    mv_timerDelayToQuit = new Timer();
                    // After 100 ms handleTimers sets mv_saving, and the next frame saves and
                    // leaves, or opens the menu directly in START.
                    mv_timerDelayToQuit.init(100);
                }
            }
            else if (mv_currentState != GameState.START) {
                // Setting button touch
                if (btn_sound.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                    AssetLoader.s_btn_click.play(GameConfig.VOLUME);

                    // The tap has already toggled the button, so pressed now means sound off.
                    if (btn_sound.isPressed()) {
                        // Update Config
                        GamePreferences.saveBoolean(GamePreferences.KEY_SOUND, false);
                        GameConfig.VOLUME = 0f;
                    }
                    else {
                        // Update Config
                        GamePreferences.saveBoolean(GamePreferences.KEY_SOUND, true);
                        GameConfig.VOLUME = 1.0f;
                    }
                }
                else if (btn_auto_dice.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                    AssetLoader.s_btn_click.play(GameConfig.VOLUME);

                    // As with sound, pressed after the tap means auto-dice off.
                    if (btn_auto_dice.isPressed()) {
                        // Update Config
                        GamePreferences.saveBoolean(GamePreferences.KEY_AUTO_DICE, false);
                    }
                    else {
                        // Update Config
                        GamePreferences.saveBoolean(GamePreferences.KEY_AUTO_DICE, true);
                    }
                }
                else if (btn_auto_horse.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                    AssetLoader.s_btn_click.play(GameConfig.VOLUME);

                    // As with sound, pressed after the tap means auto-horse off.
                    if (btn_auto_horse.isPressed()) {
                        // Update Config
                        GamePreferences.saveBoolean(GamePreferences.KEY_AUTO_HORSE, false);
                    }
                    else {
                        // Update Config
                        GamePreferences.saveBoolean(GamePreferences.KEY_AUTO_HORSE, true);
                    }
                }

                // Trophy button
                else if (GameConfig.NUM_COMPUTER > 0 && btn_trophy.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                    // Checked only with a computer team, since btn_trophy is not created
                    // otherwise.
                    AssetLoader.s_btn_click.play(GameConfig.VOLUME);

                    mv_dialog.initDialog(Dialog.DIALOG_TROPHY);
                }

                // Setting button
                else if (btn_setting.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                    AssetLoader.s_btn_click.play(GameConfig.VOLUME);

                    // Opens the settings dialog, whose checkboxes are handled in the first branch
                    // of this method.
                    mv_dialog.initDialog(Dialog.DIALOG_SETTING);
                }

                // Quit button
                else if (btn_quit.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                    // Quit Click
                    AssetLoader.s_btn_click.play(GameConfig.VOLUME);

                    // Init dialog quit
                    mv_dialog.initDialog(Dialog.DIALOG_QUIT);
                }
            }
        }
        return v_isSpeedChange;
    }

    /**
     * Turns the raw touch position, in screen pixels, into world coordinates through the camera,
     * which all isTouched and isTouchDown checks use.
     */
    private void unproject() {
        mv_touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
        mv_camera.unproject(mv_touchPos);
    }

    /**
     * Handles the current horse's move
     */
    private void handleCurrentHorseMove() {

        // Moves the chosen horse in one of three ways, depending on where it stands: at home, on
        // the road, or in the finish lane. Each way ends by setting the next state or starting a
        // new roll.
        if (mv_currentHorse.isAtHome()) {
            // Debug
            Debug.println("---");
            // A horse at home either kicks a horse off its start cell or simply steps onto the
            // road.
            Debug.println("AT HOME");

            // Check if current horse can kick a horse
            if (checkKickedHorse()) {
                // Init reaper fly down
                initReaperFlyDown();

                // Decrease horse at home
                mv_currentTeam.decreaseHorseAtHome();

                // Save game: Kill and Die Horse
                if (mv_currentHorse.getTeam().isPlayer()) {
                    // Kill and death statistics are counted only for human teams.
                    GamePreferences.saveInteger(GamePreferences.KEY_NUM_KILL_HORSE);
                }
                if (mv_kickedHorse.getTeam().isPlayer()) {
                    GamePreferences.saveInteger(GamePreferences.KEY_NUM_DIE_HORSE);
                }
                // This return skips the closing sort; the sort happens in REAPER_FLY_UP once the
                // horse actually enters the road.
                return;
            }

            // Update current horse to start point
            mv_currentHorse.setIndexPositionAtStart();

            // Debug
            Debug.println(mv_currentHorse.getTeam().getTeamName() + mv_currentHorse.getHorseIndex() + ": " + mv_currentHorse.getCurrentIndexOnBoard());

            // Dust
            initDust(mv_currentHorse);

            // Move current horse from home to road
            mv_horsesAtHomeArray.remove(mv_currentHorse);
            // Entering the road plays no move tween and calls initDice instead of initNextTurn, so
            // the same team rolls again right away.
            mv_horsesOnRoadArray.add(mv_currentHorse);

            // Decrease horse at home
            mv_currentTeam.decreaseHorseAtHome();

            // Init next dice roll
            initDice();
        }

        else if (mv_currentHorse.isOnRoad()) {

            // Move to Finish
            if (checkMoveToFinish()) {
                // A move into the finish lane clears the horse's road cell, raises the team's
                // finish count, tweens the move and records the finish slot.
                Debug.println("---");
                Debug.println("---");
                Debug.println("MOVE TO FINISH");
                Debug.print(mv_currentHorse.getTeam().getTeamName() + mv_currentHorse.getHorseIndex() + ": " + mv_currentHorse.getCurrentIndexOnBoard() + "+");

                // Update road index
                mv_horsesTrackOnRoadArray[mv_currentHorse.getCurrentIndexOnBoard()] = "";

                // Increase horse number at Finish
                mv_currentTeam.increaseHorseAtFinish();

                // Set fist index at finish
                if (GameConfig.NUM_DICE == 1) {
                    // With one die the horse is marked as being in the finish lane before its move
                    // tween is created.
                    mv_currentHorse.setAtFinish(true);
                    // Create horse move tween
                    mv_currentHorse.createMoveTween(mv_dice.getDiceUpNumber());
                }

                // 2 x Dice
                else {
                    // Special rule or Normal rule
                    if (mv_currentHorse.mv_canMoveSpecial) {
                        // A special two-dice move uses die 1 only; a normal one uses the sum of
                        // both faces.
                        Debug.print(mv_dice1.getDiceUpNumber() + "S->");
                        mv_currentHorse.createMoveTween(mv_dice1.getDiceUpNumber());
                    }
                    else {
                        Debug.print(mv_dice1.getDiceUpNumber() + mv_dice2.getDiceUpNumber() + "N->");
                        mv_currentHorse.createMoveTween(mv_dice1.getDiceUpNumber() + mv_dice2.getDiceUpNumber());
                    }
                    mv_currentHorse.setAtFinish(true);
                }
                // Debug
                Debug.print(mv_currentHorse.getCurrentIndexOnBoard());
                Debug.println();

                // Update horse metadata
                mv_currentTeam.setHorseTrackAtFinish(mv_currentTeam.getTeamName(), mv_currentHorse.getCurrentIndexOnBoard());

                // HORSE_MOVE plays the tween and then checks whether this move won the match.
                mv_currentState = GameState.HORSE_MOVE;

                // Play voice: perfect or brilliant
                playVoiceFinish();
                // Returns before the closing sort.
                return;
            }

            // Kick Horse
            else if (checkKickedHorse()) {
                // A kicking move tweens one step short of the target, for example 3 steps from
                // cell 10 with a die of 4, stopping on 13. The last step to 14 is made in
                // REAPER_FLY_UP, and until then the kicked horse keeps its track entry.
                Debug.println("---");
                Debug.println("KICK HORSE");
                Debug.print(mv_currentHorse.getTeam().getTeamName() + mv_currentHorse.getHorseIndex() + ": " + mv_currentHorse.getCurrentIndexOnBoard() + "+");

                // Update road index
                mv_horsesTrackOnRoadArray[mv_currentHorse.getCurrentIndexOnBoard()] = "";

                // Create horse move tween
                if (GameConfig.NUM_DICE == 1) {
                    // One step is held back here to be played in REAPER_FLY_UP after the kicked
                    // horse has been removed.
                    mv_currentHorse.createMoveTween(mv_dice.getDiceUpNumber() - 1);
                }

                // 2 x Dice
                else {
                    if (mv_currentHorse.mv_canMoveNormal) {
                        Debug.print(mv_dice1.getDiceUpNumber() + mv_dice2.getDiceUpNumber() + "N->");
                        mv_currentHorse.createMoveTween((mv_dice1.getDiceUpNumber() + mv_dice2.getDiceUpNumber()) - 1);
                    }
                    else {
                        Debug.print(mv_dice1.getDiceUpNumber() + "S->");
                        mv_currentHorse.createMoveTween(mv_dice1.getDiceUpNumber() - 1);
                    }
                }
                // Debug
                Debug.println();

                // The horse is set back to NORMAL before its move starts.
                mv_currentHorse.setState(HorseState.NORMAL);

                // Save game: Kill and Die Horse
                if (mv_currentHorse.getTeam().isPlayer()) {
                    GamePreferences.saveInteger(GamePreferences.KEY_NUM_KILL_HORSE);
                }
                if (mv_kickedHorse.getTeam().isPlayer()) {
                    GamePreferences.saveInteger(GamePreferences.KEY_NUM_DIE_HORSE);
                }
                // HORSE_MOVE starts the reaper once the tween ends, because checkKickedHorse set
                // mv_isKickedHorse.
                mv_currentState = GameState.HORSE_MOVE;
                return;
            }

            // Move normal
            else {
                // A plain road move clears the old cell, tweens the move and writes the horse's
                // name into the cell given by its board index as read after the tween is created.
                Debug.println("---");
                Debug.println("MOVE ON ROAD");
                Debug.print(mv_currentHorse.getTeam().getTeamName() + mv_currentHorse.getHorseIndex() + ": " + mv_currentHorse.getCurrentIndexOnBoard() + "->");

                // Update road index
                mv_horsesTrackOnRoadArray[mv_currentHorse.getCurrentIndexOnBoard()] = "";

                // Create horse move tween
                if (GameConfig.NUM_DICE == 1) {
                    // With one die the horse moves by the face value.
                    mv_currentHorse.createMoveTween(mv_dice.getDiceUpNumber());
                }
                else {
                    // A normal two-dice move uses the sum of both faces; otherwise die 1 alone.
                    if (mv_currentHorse.mv_canMoveNormal) {
                        Debug.print(mv_dice1.getDiceUpNumber() + mv_dice2.getDiceUpNumber() + "N->");
                        mv_currentHorse.createMoveTween(mv_dice1.getDiceUpNumber() + mv_dice2.getDiceUpNumber());
                    }
                    else {
                        Debug.print(mv_dice1.getDiceUpNumber() + "S->");
                        mv_currentHorse.createMoveTween(mv_dice1.getDiceUpNumber());
                    }
                }
                // Debug
                Debug.print(mv_currentHorse.getCurrentIndexOnBoard());
                Debug.println();

                // Update horse track position
                mv_horsesTrackOnRoadArray[mv_currentHorse.getCurrentIndexOnBoard()] = mv_currentTeam.getTeamName() + mv_currentHorse.getHorseIndex();

                // HORSE_MOVE waits for the tween, then checks for victory and passes the turn.
                mv_currentState = GameState.HORSE_MOVE;
            }
        }

        else {
            // Update team track record
            mv_currentTeam.clearHorseTrackAtFinish(mv_currentTeam.getTeamName(), mv_currentHorse.getCurrentIndexOnBoard());

            // A horse already in the finish lane moves the face minus its finish index. For
            // example, at finish slot 2 a die of 5 moves 3 steps, reaching slot 5. A special
            // two-dice move advances one step, and a normal one moves the sum minus the finish
            // index. The team's finish record is cleared before the move and set again after it.
            if (GameConfig.NUM_DICE == 1) {
                // Create horse move tween
                mv_currentHorse.createMoveTween(mv_dice.getDiceUpNumber() - mv_currentHorse.getIndexAtFinish());
            }
            // 2 x Dice
            else {
                // Move 1 step
                if (mv_currentHorse.mv_canMoveSpecial) {
                    // Create horse move tween
                    mv_currentHorse.createMoveTween(1);
                }
                // 2 x dice
                else {
                    // Create horse move tween
                    mv_currentHorse.createMoveTween((mv_dice1.getDiceUpNumber() + mv_dice2.getDiceUpNumber()) - mv_currentHorse.getIndexAtFinish());
                }
            }

            // Update team track record
            mv_currentTeam.setHorseTrackAtFinish(mv_currentTeam.getTeamName(), mv_currentHorse.getCurrentIndexOnBoard());

            // Finish-lane moves also go through HORSE_MOVE, so a move that completes the team is
            // caught there.
            mv_currentState = GameState.HORSE_MOVE;
        }

        // Sort horses on Road
        sortHorsesOnRoadArray();
    }

    /**
     * Played only when the sound preference is on, choosing one of the two voices at random.
     */
    private void playVoiceFinish() {
        if (GamePreferences.mv_sound) {
            ArrayList<Sound> v_sounds = new ArrayList<Sound>();
            v_sounds.add(AssetLoader.s_perfect);
            v_sounds.add(AssetLoader.s_brilliant);
            SoundPlayer.playRandomSounds(v_sounds);
        }
    }

    /**
     * Played when a horse is threatened; like other effects it uses VOLUME, which is 0 when sound
     * is off.
     */
    private void playVoiceAfraid() {
        AssetLoader.s_oops.play(GameConfig.VOLUME);
    }

    private void playVoiceSelect() {
        AssetLoader.s_yes_sir.play(GameConfig.VOLUME);
    }

    private void playVoiceVictory() {
        AssetLoader.s_victory.play(GameConfig.VOLUME);
    }

    /**
     * Sends the reaper toward mv_kickedHorse, so that field must already hold the horse standing
     * on the target cell.
     */
    private void initReaperFlyDown() {
        mv_reaper.initDrawFlyDown(mv_kickedHorse);
        mv_reaper.createTween();

        // Set game state
        mv_currentState = GameState.REAPER_FLY_DOWN;
    }

    // Save/Resume Game

    public void saveGame(boolean pv_goLoading) {
        // Stores the setup counts, the state, the guard flags and the current team. Then, in the
        // animated states, the horses are settled where their move will end so that resumeGame
        // sees a finished move. Teams, horses and dice follow, and the data is flushed.
        // RESUME_GAME is then cleared, and the menu opens when pv_goLoading is true. The settling
        // changes the live horses, so the running match is not meant to go on from the same
        // objects.
        Json v_json = new Json();

        // Save common information
        GamePreferences.mv_prefs.putInteger(GamePreferences.KEY_SAVE_VERSION_CODE, GameConfig.VERSION_CODE);
        GamePreferences.mv_prefs.putInteger(GamePreferences.KEY_SAVE_NUM_PLAYER, GameConfig.NUM_PLAYER);
        GamePreferences.mv_prefs.putInteger(GamePreferences.KEY_SAVE_NUM_COMPUTER, GameConfig.NUM_COMPUTER);
        GamePreferences.mv_prefs.putInteger(GamePreferences.KEY_SAVE_NUM_DICE, GameConfig.NUM_DICE);
        // The state is stored as the JSON form of its enum name.
        GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_GAME_STATE, v_json.toJson(mv_currentState.toString()));
        GamePreferences.mv_prefs.putBoolean(GamePreferences.KEY_SAVE_IS_KICKED_HORSE, mv_isKickedHorse);
        GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_CURRENT_TEAM, mv_currentTeam.getTeamName());

        GamePreferences.mv_prefs.putBoolean(GamePreferences.KEY_SAVE_INIT_DELAY, mv_initDelay);
        GamePreferences.mv_prefs.putBoolean(GamePreferences.KEY_SAVE_INIT_DIALOG_QUIT, mv_initDialogQuit);

        GamePreferences.mv_prefs.putBoolean(GamePreferences.KEY_SAVE_SHOW_DIALOG_HELP_AUTO, mv_showDialogHelpAuto);
        GamePreferences.mv_prefs.putBoolean(GamePreferences.KEY_SAVE_SHOW_DIALOG_HELP_HANDCURSOR, mv_showDialogHelpHandCursor);

        // Settle moving horses to their final positions before saving
        switch (mv_currentState) {
            case START:
                break;
            case SELECT_DICE:
                break;

            case DICE_ROLL:
                break;

            case DICE_MOVE:
                break;

            case SELECT_HORSE:
                break;

            case AUTO_HORSE:
                break;

            // A plain move is snapped to its destination cell, as the board index already holds
            // the destination.
            case HORSE_MOVE:
                // Save current state
                if (!mv_isKickedHorse) {
                    // Calculate real current position
                    if (mv_currentHorse.isAtFinish()) {
                        mv_currentHorse.setIndexPositionAtFinish(mv_currentHorse.getCurrentIndexOnBoard(), mv_currentHorse.mv_position);
                    }
                    else {
                        mv_currentHorse.setIndexPositionOnRoad(mv_currentHorse.getCurrentIndexOnBoard(), mv_currentHorse.mv_position);
                    }
                }
                else {
                    // Real position for save game
                    if (mv_currentHorse.isAtHome()) {
                        // A kick from home is saved with the horse on its start cell.
                        mv_currentHorse.setIndexPositionAtStart();
                    }
                    else {
                        // A kicking road move stopped one step short, so the saved cell is the
                        // next one, with 55 wrapping to 0. For example, 30 is saved as 31. The
                        // kicked horse is sent home at the same time.
                        mv_currentHorse.setIndexPositionOnRoad((mv_currentHorse.getCurrentIndexOnBoard() + 1) == 56 ? 0 : (mv_currentHorse.getCurrentIndexOnBoard() + 1), mv_currentHorse.mv_position);
                    }

                    mv_kickedHorse.getTeam().increaseHorseAtHome();
                    mv_kickedHorse.setPositionAtHome();
                    mv_kickedHorse.setKicked(false, null);
                    sortHorsesOnRoadArray();
                }
                break;
            // Here the move and the return home were already done in REAPER_FLY_UP; only the
            // reappearing horse's alpha is completed.
            case AFTER_REAPER_FLY_UP:
                // The kicked horse is saved as it looks once it has reappeared
                mv_kickedHorse.getColor().a = 1f;
                break;
            // REAPER_FLY_DOWN falls through to REAPER_FLY_UP's handling, since in both the kicking
            // horse has not made its last step and the kicked horse has not yet gone home.
            case REAPER_FLY_DOWN:
                // Current horse
            case REAPER_FLY_UP:
                // Real position for save game
                if (mv_currentHorse.isAtHome()) {
                    mv_currentHorse.setIndexPositionAtStart();
                }
                else {
                    // Set real position increased by 1
                    mv_currentHorse.setIndexPositionOnRoad((mv_currentHorse.getCurrentIndexOnBoard() + 1) == 56 ? 0 : (mv_currentHorse.getCurrentIndexOnBoard() + 1), mv_currentHorse.mv_position);
                }

                // The home count rises here because REAPER_FLY_UP's own increase has not yet run.
                // The home and road lists do not need changing, since resumeTeams rebuilds them
                // from each horse's isAtHome.
                mv_kickedHorse.getTeam().increaseHorseAtHome();
                mv_kickedHorse.setPositionAtHome();
                mv_kickedHorse.setKicked(false, null);
                sortHorsesOnRoadArray();
                break;

            case GAME_OVER:
                break;
        }

        // Save game objects
        saveObjects(v_json);

        // Persist and clear resume flag
        GamePreferences.mv_prefs.flush();
        // A controller built after this save starts a new match unless RESUME_GAME is set again
        // before it is constructed.
        GameConfig.RESUME_GAME = false;

        if (pv_goLoading) {
            mv_game.setScreen(new LoadingScreen(mv_game, LoadingScreen.TYPE_MENU_FROM_GAME));
        }
    }

    /**
     * One SavedHorse and one SavedTeam are reused for every copy, which works because each is
     * turned into a JSON string right after copyFrom. For a colour not in play, only the team key
     * is written, holding the JSON form of null, and its horse keys are left untouched.
     */
    private void saveObjects(Json pv_json) {
        SavedHorse v_savedHorse = new SavedHorse();
        SavedTeam v_savedTeam = new SavedTeam();

        // Save teams
        if (mv_teamBlue != null) {
            v_savedHorse.copyFrom(mv_teamBlue.getHorse(1));
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_HORSE_BLUE_1, pv_json.toJson(v_savedHorse, SavedHorse.class));

            v_savedHorse.copyFrom(mv_teamBlue.getHorse(2));
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_HORSE_BLUE_2, pv_json.toJson(v_savedHorse, SavedHorse.class));

            v_savedHorse.copyFrom(mv_teamBlue.getHorse(3));
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_HORSE_BLUE_3, pv_json.toJson(v_savedHorse, SavedHorse.class));

            v_savedHorse.copyFrom(mv_teamBlue.getHorse(4));
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_HORSE_BLUE_4, pv_json.toJson(v_savedHorse, SavedHorse.class));

            v_savedTeam.copyFrom(mv_teamBlue);
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_TEAM_BLUE, pv_json.toJson(v_savedTeam, SavedTeam.class));
        }
        else {
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_TEAM_BLUE, pv_json.toJson(null, SavedHorse.class));
        }

        if (mv_teamGreen != null) {
            v_savedHorse.copyFrom(mv_teamGreen.getHorse(1));
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_HORSE_GREEN_1, pv_json.toJson(v_savedHorse, SavedHorse.class));

            v_savedHorse.copyFrom(mv_teamGreen.getHorse(2));
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_HORSE_GREEN_2, pv_json.toJson(v_savedHorse, SavedHorse.class));

            v_savedHorse.copyFrom(mv_teamGreen.getHorse(3));
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_HORSE_GREEN_3, pv_json.toJson(v_savedHorse, SavedHorse.class));

            v_savedHorse.copyFrom(mv_teamGreen.getHorse(4));
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_HORSE_GREEN_4, pv_json.toJson(v_savedHorse, SavedHorse.class));

            v_savedTeam.copyFrom(mv_teamGreen);
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_TEAM_GREEN, pv_json.toJson(v_savedTeam, SavedTeam.class));
        }
        else {
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_TEAM_GREEN, pv_json.toJson(null, SavedHorse.class));
        }

        if (mv_teamRed != null) {
            v_savedHorse.copyFrom(mv_teamRed.getHorse(1));
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_HORSE_RED_1, pv_json.toJson(v_savedHorse, SavedHorse.class));

            v_savedHorse.copyFrom(mv_teamRed.getHorse(2));
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_HORSE_RED_2, pv_json.toJson(v_savedHorse, SavedHorse.class));

            v_savedHorse.copyFrom(mv_teamRed.getHorse(3));
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_HORSE_RED_3, pv_json.toJson(v_savedHorse, SavedHorse.class));

            v_savedHorse.copyFrom(mv_teamRed.getHorse(4));
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_HORSE_RED_4, pv_json.toJson(v_savedHorse, SavedHorse.class));

            v_savedTeam.copyFrom(mv_teamRed);
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_TEAM_RED, pv_json.toJson(v_savedTeam, SavedTeam.class));
        }
        else {
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_TEAM_RED, pv_json.toJson(null, SavedHorse.class));
        }

        if (mv_teamYellow != null) {
            v_savedHorse.copyFrom(mv_teamYellow.getHorse(1));
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_HORSE_YELLOW_1, pv_json.toJson(v_savedHorse, SavedHorse.class));

            v_savedHorse.copyFrom(mv_teamYellow.getHorse(2));
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_HORSE_YELLOW_2, pv_json.toJson(v_savedHorse, SavedHorse.class));

            v_savedHorse.copyFrom(mv_teamYellow.getHorse(3));
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_HORSE_YELLOW_3, pv_json.toJson(v_savedHorse, SavedHorse.class));

            v_savedHorse.copyFrom(mv_teamYellow.getHorse(4));
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_HORSE_YELLOW_4, pv_json.toJson(v_savedHorse, SavedHorse.class));

            v_savedTeam.copyFrom(mv_teamYellow);
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_TEAM_YELLOW, pv_json.toJson(v_savedTeam, SavedTeam.class));
        }
        else {
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_TEAM_YELLOW, pv_json.toJson(null, SavedHorse.class));
        }

        // Save dice
        if (GameConfig.NUM_DICE == 1) {
            // One die is saved under KEY_SAVE_DICE and two dice under their own keys, matching
            // what resumeGame reads.
            SavedDice v_savedDice = new SavedDice();
            v_savedDice.copyFrom(mv_dice);
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_DICE, pv_json.toJson(v_savedDice, SavedDice.class));
        }
        else {
            SavedDice v_savedDice1 = new SavedDice();
            SavedDice v_savedDice2 = new SavedDice();
            v_savedDice1.copyFrom(mv_dice1);
            v_savedDice2.copyFrom(mv_dice2);
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_DICE1, pv_json.toJson(v_savedDice1, SavedDice.class));
            GamePreferences.mv_prefs.putString(GamePreferences.KEY_SAVE_DICE2, pv_json.toJson(v_savedDice2, SavedDice.class));
        }
    }

    /**
     * Rebuilds the match. Teams and horses come first, then the player colours, the track, the
     * current team and the dice. The movable horses are computed again from the saved faces, and
     * each state is resumed its own way. SELECT_DICE and DICE_ROLL roll again. DICE_MOVE redoes
     * the dice tween. AUTO_HORSE and SELECT_HORSE rebuild their choices. The moving states
     * continue after a move that saveGame already settled.
     */
    private void resumeGame() {
        // Resume common information
        mv_currentState = SavedGame.GAME_STATE;

        // Resume game objects
        resumeTeams();

        // The human teams are the setup's players again, so a match played again after this one
        // has the same teams. The list is padded for the player slots left empty.
        ArrayList<TeamColor> v_playerColors = new ArrayList<TeamColor>();
        // Human colours are collected in the enum's declaration order, and that order decides
        // which becomes P1 to P4.
        for (TeamColor v_color : TeamColor.values()) {
            Team v_team = getTeam(v_color.toString());
            if (v_team != null && v_team.isPlayer()) {
                v_playerColors.add(v_color);
            }
        }
        // Three nulls are added so index 3 exists even with one human; one human Blue gives [BLUE,
        // null, null, null].
        Collections.addAll(v_playerColors, null, null, null);
        GameConfig.P1_COLOR = v_playerColors.get(0);
        GameConfig.P2_COLOR = v_playerColors.get(1);
        GameConfig.P3_COLOR = v_playerColors.get(2);
        GameConfig.P4_COLOR = v_playerColors.get(3);

        // The track is rebuilt only after every team and horse has been restored, because it reads
        // their positions.
        resumeHorsesTrackOnRoadArray();

        // Get current team
        mv_currentTeam = getTeam(SavedGame.CURRENT_TEAM);

        // The movable list must be ready before the state branches below, since DICE_MOVE and the
        // horse-choice states read it.
        if (GameConfig.NUM_DICE == 1) {
            // Init dice
            mv_dice.resumeFrom(SavedGame.DICE);

            // Init array horses can move
            mv_horsesCanMoveArray = mv_currentTeam.getHorsesCanMove(mv_dice.getDiceUpNumber());
        }
        else {
            mv_dice1.resumeFrom(SavedGame.DICE1);
            mv_dice2.resumeFrom(SavedGame.DICE2);

            // Init array horses can move
            mv_horsesCanMoveArray = mv_currentTeam.getHorsesCanMoveX2(mv_dice1.getDiceUpNumber(), mv_dice2.getDiceUpNumber());

        }

        // Resume state
        switch (mv_currentState) {
            case START:

                break;

            // initDice resets the dice, so a match saved before or during the roll rolls again.
            case SELECT_DICE:
                initDice();
                break;

            case DICE_ROLL:
                initDice();
                break;

            // The dice tween is recreated from the saved faces, and DICE_MOVE continues with the
            // movable list computed above.
            case DICE_MOVE:
                if (GameConfig.NUM_DICE == 1) {
                    mv_dice.createTween();
                }
                else {

                    mv_dice1.createTween();
                    mv_dice2.createTween();
                }

                break;

            // The auto-pick pause on resume is a fixed 500 ms, not divided by SPEED.
            case AUTO_HORSE:
                mv_timer.init(500);

                // Init HandCursors and HightlightPositions
                initCursorsAndHighlights();

                break;

            case SELECT_HORSE:
                // Init HandCursors and HightlightPositions
                initCursorsAndHighlights();

                break;

            // The move was completed when saving, so only the win check and the bonus-turn
            // decision remain.
            case HORSE_MOVE:
            case REAPER_FLY_DOWN:
            case REAPER_FLY_UP:
            case AFTER_REAPER_FLY_UP:
                // A match saved during its winning move is won; otherwise the bonus-turn rule is
                // applied to the saved dice faces.
                if (mv_currentTeam.checkAllFinished()) {
                    initGameOver();
                }
                else {
                    initNextTurn();
                }
                break;

            case GAME_OVER:
                break;
        }
    }

    /**
     * The dice are built before any team exists, so they get a null owner that initDice later
     * replaces through setTeamOwner. Only the AI matching the dice count is initialised with this
     * controller.
     */
    private void createDice() {
        if (GameConfig.NUM_DICE == 1) {
            mv_dice = new Dice(mv_currentTeam, 1);

            // Init AI Module
            AI.init(this);
        }
        else {
            mv_dice1 = new Dice(mv_currentTeam, 1);
            mv_dice2 = new Dice(mv_currentTeam, 2);

            // Create pattern
            GameConfig.DICE_X2_PAIR = new ArrayList<Vector2>();
            // The six doubles always give a bonus turn; the 1-6 pair in both orders is added only
            // when bonusTurn2 is on.
            GameConfig.DICE_X2_PAIR.add(new Vector2(1, 1));
            GameConfig.DICE_X2_PAIR.add(new Vector2(2, 2));
            GameConfig.DICE_X2_PAIR.add(new Vector2(3, 3));
            GameConfig.DICE_X2_PAIR.add(new Vector2(4, 4));
            GameConfig.DICE_X2_PAIR.add(new Vector2(5, 5));
            GameConfig.DICE_X2_PAIR.add(new Vector2(6, 6));
            // Config with Bonus pair 6-1
            if (GamePreferences.mv_bonusTurn2) {
                GameConfig.DICE_X2_PAIR.add(new Vector2(1, 6));
                GameConfig.DICE_X2_PAIR.add(new Vector2(6, 1));
            }

            // Init AI2X Module
            AI2X.init(this);
        }
    }

    /**
     * Each saved colour gets a new team restored from its data, and each of its four horses is
     * restored and placed in the home or road list by isAtHome. Teams are restored in the order
     * Red, Blue, Yellow, Green. The road list is sorted by layer once all of them are in.
     */
    private void resumeTeams() {
        if (SavedGame.TEAM_RED != null) {
            mv_teamRed = new Team(this);
            mv_teamRed.resumeFrom(SavedGame.TEAM_RED);
            getHorse(TeamColor.RED, 1).resumeFrom(SavedGame.HORSE_RED_1);
            getHorse(TeamColor.RED, 2).resumeFrom(SavedGame.HORSE_RED_2);
            getHorse(TeamColor.RED, 3).resumeFrom(SavedGame.HORSE_RED_3);
            getHorse(TeamColor.RED, 4).resumeFrom(SavedGame.HORSE_RED_4);

            // Horses in the finish lane are not at home, so they join the road list, as they do in
            // a live match.
            if (getHorse(TeamColor.RED, 1).isAtHome()) {
                mv_horsesAtHomeArray.add(getHorse(TeamColor.RED, 1));
            }
            else {
                mv_horsesOnRoadArray.add(getHorse(TeamColor.RED, 1));
            }

            if (getHorse(TeamColor.RED, 2).isAtHome()) {
                mv_horsesAtHomeArray.add(getHorse(TeamColor.RED, 2));
            }
            else {
                mv_horsesOnRoadArray.add(getHorse(TeamColor.RED, 2));
            }

            if (getHorse(TeamColor.RED, 3).isAtHome()) {
                mv_horsesAtHomeArray.add(getHorse(TeamColor.RED, 3));
            }
            else {
                mv_horsesOnRoadArray.add(getHorse(TeamColor.RED, 3));
            }

            if (getHorse(TeamColor.RED, 4).isAtHome()) {
                mv_horsesAtHomeArray.add(getHorse(TeamColor.RED, 4));
            }
            else {
                mv_horsesOnRoadArray.add(getHorse(TeamColor.RED, 4));
            }
        }
        if (SavedGame.TEAM_BLUE != null) {
            mv_teamBlue = new Team(this);
            mv_teamBlue.resumeFrom(SavedGame.TEAM_BLUE);
            getHorse(TeamColor.BLUE, 1).resumeFrom(SavedGame.HORSE_BLUE_1);
            getHorse(TeamColor.BLUE, 2).resumeFrom(SavedGame.HORSE_BLUE_2);
            getHorse(TeamColor.BLUE, 3).resumeFrom(SavedGame.HORSE_BLUE_3);
            getHorse(TeamColor.BLUE, 4).resumeFrom(SavedGame.HORSE_BLUE_4);

            if (getHorse(TeamColor.BLUE, 1).isAtHome()) {
                mv_horsesAtHomeArray.add(getHorse(TeamColor.BLUE, 1));
            }
            else {
                mv_horsesOnRoadArray.add(getHorse(TeamColor.BLUE, 1));
            }

            if (getHorse(TeamColor.BLUE, 2).isAtHome()) {
                mv_horsesAtHomeArray.add(getHorse(TeamColor.BLUE, 2));
            }
            else {
                mv_horsesOnRoadArray.add(getHorse(TeamColor.BLUE, 2));
            }

            if (getHorse(TeamColor.BLUE, 3).isAtHome()) {
                mv_horsesAtHomeArray.add(getHorse(TeamColor.BLUE, 3));
            }
            else {
                mv_horsesOnRoadArray.add(getHorse(TeamColor.BLUE, 3));
            }

            if (getHorse(TeamColor.BLUE, 4).isAtHome()) {
                mv_horsesAtHomeArray.add(getHorse(TeamColor.BLUE, 4));
            }
            else {
                mv_horsesOnRoadArray.add(getHorse(TeamColor.BLUE, 4));
            }
        }
        if (SavedGame.TEAM_YELLOW != null) {
            mv_teamYellow = new Team(this);
            mv_teamYellow.resumeFrom(SavedGame.TEAM_YELLOW);
            getHorse(TeamColor.YELLOW, 1).resumeFrom(SavedGame.HORSE_YELLOW_1);
            getHorse(TeamColor.YELLOW, 2).resumeFrom(SavedGame.HORSE_YELLOW_2);
            getHorse(TeamColor.YELLOW, 3).resumeFrom(SavedGame.HORSE_YELLOW_3);
            getHorse(TeamColor.YELLOW, 4).resumeFrom(SavedGame.HORSE_YELLOW_4);

            if (getHorse(TeamColor.YELLOW, 1).isAtHome()) {
                mv_horsesAtHomeArray.add(getHorse(TeamColor.YELLOW, 1));
            }
            else {
                mv_horsesOnRoadArray.add(getHorse(TeamColor.YELLOW, 1));
            }

            if (getHorse(TeamColor.YELLOW, 2).isAtHome()) {
                mv_horsesAtHomeArray.add(getHorse(TeamColor.YELLOW, 2));
            }
            else {
                mv_horsesOnRoadArray.add(getHorse(TeamColor.YELLOW, 2));
            }

            if (getHorse(TeamColor.YELLOW, 3).isAtHome()) {
                mv_horsesAtHomeArray.add(getHorse(TeamColor.YELLOW, 3));
            }
            else {
                mv_horsesOnRoadArray.add(getHorse(TeamColor.YELLOW, 3));
            }

            if (getHorse(TeamColor.YELLOW, 4).isAtHome()) {
                mv_horsesAtHomeArray.add(getHorse(TeamColor.YELLOW, 4));
            }
            else {
                mv_horsesOnRoadArray.add(getHorse(TeamColor.YELLOW, 4));
            }
        }
        if (SavedGame.TEAM_GREEN != null) {
            mv_teamGreen = new Team(this);
            mv_teamGreen.resumeFrom(SavedGame.TEAM_GREEN);
            getHorse(TeamColor.GREEN, 1).resumeFrom(SavedGame.HORSE_GREEN_1);
            getHorse(TeamColor.GREEN, 2).resumeFrom(SavedGame.HORSE_GREEN_2);
            getHorse(TeamColor.GREEN, 3).resumeFrom(SavedGame.HORSE_GREEN_3);
            getHorse(TeamColor.GREEN, 4).resumeFrom(SavedGame.HORSE_GREEN_4);

            if (getHorse(TeamColor.GREEN, 1).isAtHome()) {
                mv_horsesAtHomeArray.add(getHorse(TeamColor.GREEN, 1));
            }
            else {
                mv_horsesOnRoadArray.add(getHorse(TeamColor.GREEN, 1));
            }

            if (getHorse(TeamColor.GREEN, 2).isAtHome()) {
                mv_horsesAtHomeArray.add(getHorse(TeamColor.GREEN, 2));
            }
            else {
                mv_horsesOnRoadArray.add(getHorse(TeamColor.GREEN, 2));
            }

            if (getHorse(TeamColor.GREEN, 3).isAtHome()) {
                mv_horsesAtHomeArray.add(getHorse(TeamColor.GREEN, 3));
            }
            else {
                mv_horsesOnRoadArray.add(getHorse(TeamColor.GREEN, 3));
            }

            if (getHorse(TeamColor.GREEN, 4).isAtHome()) {
                mv_horsesAtHomeArray.add(getHorse(TeamColor.GREEN, 4));
            }
            else {
                mv_horsesOnRoadArray.add(getHorse(TeamColor.GREEN, 4));
            }
        }

        // Sort horses on Road
        sortHorsesOnRoadArray();
    }

    /**
     * Rebuilds the whole track from the horses' positions. Every cell is cleared first, then each
     * horse whose isOnRoad is true writes its team name plus index digit into its board cell. If
     * two horses share a cell, the one written last wins, in the team order Blue, Green, Red,
     * Yellow.
     */
    public void resumeHorsesTrackOnRoadArray() {
        // Reset horses track
        for (int i = 0; i < mv_horsesTrackOnRoadArray.length; i++) {
            mv_horsesTrackOnRoadArray[i] = "";
        }

        if (mv_teamBlue != null) {
            if (getHorse(TeamColor.BLUE, 1).isOnRoad()) {
                mv_horsesTrackOnRoadArray[getHorse(TeamColor.BLUE, 1).getCurrentIndexOnBoard()] = mv_teamBlue.getTeamName() + "1";
            }

            if (getHorse(TeamColor.BLUE, 2).isOnRoad()) {
                mv_horsesTrackOnRoadArray[getHorse(TeamColor.BLUE, 2).getCurrentIndexOnBoard()] = mv_teamBlue.getTeamName() + "2";
            }

            if (getHorse(TeamColor.BLUE, 3).isOnRoad()) {
                mv_horsesTrackOnRoadArray[getHorse(TeamColor.BLUE, 3).getCurrentIndexOnBoard()] = mv_teamBlue.getTeamName() + "3";
            }

            if (getHorse(TeamColor.BLUE, 4).isOnRoad()) {
                mv_horsesTrackOnRoadArray[getHorse(TeamColor.BLUE, 4).getCurrentIndexOnBoard()] = mv_teamBlue.getTeamName() + "4";
            }
        }

        if (mv_teamGreen != null) {
            if (getHorse(TeamColor.GREEN, 1).isOnRoad()) {
                mv_horsesTrackOnRoadArray[getHorse(TeamColor.GREEN, 1).getCurrentIndexOnBoard()] = mv_teamGreen.getTeamName() + "1";
            }

            if (getHorse(TeamColor.GREEN, 2).isOnRoad()) {
                mv_horsesTrackOnRoadArray[getHorse(TeamColor.GREEN, 2).getCurrentIndexOnBoard()] = mv_teamGreen.getTeamName() + "2";
            }

            if (getHorse(TeamColor.GREEN, 3).isOnRoad()) {
                mv_horsesTrackOnRoadArray[getHorse(TeamColor.GREEN, 3).getCurrentIndexOnBoard()] = mv_teamGreen.getTeamName() + "3";
            }

            if (getHorse(TeamColor.GREEN, 4).isOnRoad()) {
                mv_horsesTrackOnRoadArray[getHorse(TeamColor.GREEN, 4).getCurrentIndexOnBoard()] = mv_teamGreen.getTeamName() + "4";
            }
        }

        if (mv_teamRed != null) {
            if (getHorse(TeamColor.RED, 1).isOnRoad()) {
                mv_horsesTrackOnRoadArray[getHorse(TeamColor.RED, 1).getCurrentIndexOnBoard()] = mv_teamRed.getTeamName() + "1";
            }

            if (getHorse(TeamColor.RED, 2).isOnRoad()) {
                mv_horsesTrackOnRoadArray[getHorse(TeamColor.RED, 2).getCurrentIndexOnBoard()] = mv_teamRed.getTeamName() + "2";
            }

            if (getHorse(TeamColor.RED, 3).isOnRoad()) {
                mv_horsesTrackOnRoadArray[getHorse(TeamColor.RED, 3).getCurrentIndexOnBoard()] = mv_teamRed.getTeamName() + "3";
            }

            if (getHorse(TeamColor.RED, 4).isOnRoad()) {
                mv_horsesTrackOnRoadArray[getHorse(TeamColor.RED, 4).getCurrentIndexOnBoard()] = mv_teamRed.getTeamName() + "4";
            }
        }

        if (mv_teamYellow != null) {
            if (getHorse(TeamColor.YELLOW, 1).isOnRoad()) {
                mv_horsesTrackOnRoadArray[getHorse(TeamColor.YELLOW, 1).getCurrentIndexOnBoard()] = mv_teamYellow.getTeamName() + "1";
            }

            if (getHorse(TeamColor.YELLOW, 2).isOnRoad()) {
                mv_horsesTrackOnRoadArray[getHorse(TeamColor.YELLOW, 2).getCurrentIndexOnBoard()] = mv_teamYellow.getTeamName() + "2";
            }

            if (getHorse(TeamColor.YELLOW, 3).isOnRoad()) {
                mv_horsesTrackOnRoadArray[getHorse(TeamColor.YELLOW, 3).getCurrentIndexOnBoard()] = mv_teamYellow.getTeamName() + "3";
            }

            if (getHorse(TeamColor.YELLOW, 4).isOnRoad()) {
                mv_horsesTrackOnRoadArray[getHorse(TeamColor.YELLOW, 4).getCurrentIndexOnBoard()] = mv_teamYellow.getTeamName() + "4";
            }
        }

        // The same debug trace call that initDice makes for a computer or auto-dice turn.
        if (GameConfig.DEBUG_MODE) {
            traceHorsesTrackOnRoad();
        }
    }
}
