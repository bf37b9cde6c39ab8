/*
 * Draws one frame of the board game through a single SpriteBatch and an orthographic camera sized
 * to a fixed virtual width. The constructor takes references to the moon, clouds, teams, dice,
 * horses, cursors, highlights, reaper and buttons from the GameController once. Fireworks, the
 * game-over effect and the dialog are fetched again each time they are drawn. render takes a delta
 * in seconds and opens the batch. It paints the opaque board, then the sky unless the game is
 * over, then a set of layers chosen by the controller's game state; later draws cover earlier
 * ones. resize recomputes the virtual height from the screen's aspect ratio, writes it into
 * GameConfig's shared static fields, and updates the camera and the batch projection.
 */
package com.rennorio.cocangua.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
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
import com.rennorio.cocangua.utils.AssetLoader;
import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.cocangua.utils.GameEnums;
import com.rennorio.framework.objects.TextureButton;
import com.rennorio.framework.objects.TweenText;

import java.util.ArrayList;

/**
 * Game Renderer is responsible for drawing all renderable objects to screen. It also keeps track of
 * a virtual screen size to enable 'resizing' of game assets to different screen sizes.
 */
public class GameRenderer {

    // Camera for viewport
    private OrthographicCamera mv_camera;

    // GameController and world objects
    private GameController mv_gameController;
    /**
     * These world objects are read from the controller in the constructor and kept as references,
     * so each frame draws whatever state those objects and lists hold at that moment.
     */
    private Moon mv_moon;
    private ArrayList<Cloud> mv_clouds;
    /**
     * Any of the four teams may be null; drawTeamListAfterStart skips the null ones.
     */
    private Team mv_blue;
    private Team mv_red;
    private Team mv_yellow;
    private Team mv_green;
    /**
     * mv_dice is drawn when GameConfig.NUM_DICE is 1; mv_dice1 and mv_dice2 are drawn for any
     * other value.
     */
    private Dice mv_dice;
    private Dice mv_dice1;
    private Dice mv_dice2;
    private ArrayList<Star> mv_stars;
    private ArrayList<Horse> mv_horsesAtHomeArray;
    /**
     * Draw order of road horses is list order, so a horse later in the list is painted over
     * earlier ones.
     */
    private ArrayList<Horse> mv_horsesOnRoadArray;
    private ArrayList<HandCursor> mv_handCursors;
    private ArrayList<HighlightPosition> mv_highlightPositions;
    /**
     * Fireworks, the game-over effect and the dialog are overwritten from the controller each time
     * their draw method runs, so these fields only hold the last fetched object.
     */
    private ArrayList<Firework> mv_fireworks;
    private TweenText mv_gameOverEffect;
    private Reaper mv_reaper;
    private ArrayList<TextureButton> mv_buttons;
    private Dialog mv_dialog;

    // Sprite Batcher
    private SpriteBatch mv_batch;

    // For Blinking Highlight
    private int mv_count;
    /**
     * mv_count cycles 1 to 6 and picks which finish cell the game-over blink dims. mv_elapsedTime
     * holds milliseconds accumulated since the last step.
     */
    private int mv_elapsedTime;

    /**
     * The controller must already have built its objects, because their references are read here
     * and not refreshed. The SpriteBatch created below needs a live GL context, as libGDX
     * requires.
     */
    public GameRenderer(GameController pv_controller) {

        mv_gameController = pv_controller;

        // Get the game objects
        mv_moon = mv_gameController.getMoon();
        mv_clouds = mv_gameController.getClouds();

        // Get the game teams
        mv_blue = mv_gameController.getTeam("BLUE");
        mv_red = mv_gameController.getTeam("RED");
        mv_yellow = mv_gameController.getTeam("YELLOW");
        mv_green = mv_gameController.getTeam("GREEN");

        // Get cursors, horses, dice and other objects
        mv_handCursors = mv_gameController.getHandCursors();
        mv_highlightPositions = mv_gameController.getHighlightPositions();
        mv_horsesAtHomeArray = mv_gameController.getHorsesAtHomeArray();
        mv_horsesOnRoadArray = mv_gameController.getHorsesOnRoadArray();
        mv_dice = mv_gameController.getCurrentDice();
        mv_dice1 = mv_gameController.getDice1();
        mv_dice2 = mv_gameController.getDice2();
        mv_stars = mv_gameController.getStars();
        mv_reaper = mv_gameController.getReaper();
        mv_buttons = mv_gameController.getButtons();

        // Starting at 1 makes the first blink frame dim the first finish cell.
        mv_count = 1;
        mv_elapsedTime = 0;

        // Setup camera and spritebatch
        mv_batch = new SpriteBatch();
        // Runs after the batch exists, but it only sets up the camera; the batch gets the camera's
        // matrix in resize.
        setupCamera();
    }

    /**
     * Keeps the virtual width fixed and derives the virtual height from the real screen shape.
     * Example: width 480 on a 1080x1920 screen gives 480*1920/1080 = 853, so SCREEN_RATIO =
     * 853/480 ≈ 1.78. A 768x1024 screen gives 640 and a ratio of about 1.33.
     */
    private void setupCamera() {
        mv_camera = new OrthographicCamera();
        // Calculate virtual height from the screen aspect ratio
        int v_screenWidth = Gdx.graphics.getWidth();
        int v_screenHeight = Gdx.graphics.getHeight();
        int v_virtualHeight = Math.round(GameConfig.VIRTUAL_WIDTH * v_screenHeight / v_screenWidth);
        // VIRTUAL_HEIGHT and SCREEN_RATIO are shared statics. drawClouds, drawStars and drawMoon
        // read SCREEN_RATIO every frame.
        GameConfig.VIRTUAL_HEIGHT = v_virtualHeight;
        GameConfig.SCREEN_RATIO = (float) GameConfig.VIRTUAL_HEIGHT / GameConfig.VIRTUAL_WIDTH;
        // false keeps y pointing up, so (0,0) is the bottom-left of the virtual screen. All the
        // hard-coded draw positions below assume this.
        mv_camera.setToOrtho(false, GameConfig.VIRTUAL_WIDTH, v_virtualHeight);
    }

    /**
     * Redoes the height calculation from the new pixel size. The width is the divisor, so it must
     * be non-zero. The camera's viewport width set in setupCamera is left unchanged.
     */
    public void resize(int width, int height) {
        int v_virtualHeight = Math.round(GameConfig.VIRTUAL_WIDTH * height / width);
        GameConfig.VIRTUAL_HEIGHT = v_virtualHeight;
        GameConfig.SCREEN_RATIO = (float) GameConfig.VIRTUAL_HEIGHT / GameConfig.VIRTUAL_WIDTH;
        mv_camera.viewportHeight = v_virtualHeight;
        // Re-centres the camera on the virtual screen so that (0,0) stays at the bottom-left after
        // the height changes.
        mv_camera.position.set(GameConfig.VIRTUAL_WIDTH / 2, GameConfig.VIRTUAL_HEIGHT / 2, 0f);
        mv_camera.update();
        // Only here does the batch receive the camera's projection. Drawing in virtual units
        // therefore needs resize to have run before the first render.
        mv_batch.setProjectionMatrix(mv_camera.combined);
    }

    public OrthographicCamera getCamera() {
        return mv_camera;
    }

    /**
     * Disposes only the batch this class created; the game objects belong to the controller and
     * are left alone.
     */
    public void dispose() {
        mv_batch.dispose();
    }

    // Render game assets
    public void render(float pv_delta) {
        // Convert time delta from seconds to milliseconds
        float v_scaledDelta = pv_delta * 1000;
        // Every draw call until end() goes into this one batch. The scaled delta is passed in
        // milliseconds to animated objects, e.g. 0.016 s becomes 16.
        mv_batch.begin();
        // The board covers the background and is drawn first with blending off, because nothing
        // lies under it. Blending is switched on afterwards so sprites with transparency blend
        // over it.
        drawBoard();
        mv_batch.enableBlending();
        // Stars, moon and clouds are left out on the game-over screen. Even in other states they
        // show only when SCREEN_RATIO exceeds 1.34.
        if (mv_gameController.getGameState() != GameEnums.GameState.GAME_OVER) {
            drawStars();
            drawMoon(v_scaledDelta);
            drawClouds(v_scaledDelta);
        }
        // The game state is read again here. Any state with no case draws only the board and the
        // sky.
        switch (mv_gameController.getGameState()) {
            case START:
                drawDialog(v_scaledDelta);
                break;
            case SELECT_DICE:
                drawHorsesAtHome(v_scaledDelta);
                // The current team's background is drawn only in SELECT_DICE and DICE_ROLL, and in
                // both it goes on top of the horses at home.
                drawTeamBackground();
                drawTeamListAfterStart();
                // A zero delta renders the dice without advancing their animation, so they hold
                // still while waiting for a choice.
                drawDice(0); // Draw dice with no animation
                drawHorsesOnRoadAndAtFinishWithDust(v_scaledDelta);
                // Hand cursors appear only in SELECT_DICE, AUTO_HORSE and SELECT_HORSE, above the
                // horses and below buttons and dialog.
                drawHandCursors();
                drawButtons(v_scaledDelta);
                drawDialog(v_scaledDelta);
                break;
            case DICE_ROLL:
                drawHorsesAtHome(v_scaledDelta);
                drawTeamBackground();
                drawTeamListAfterStart();
                drawDice(v_scaledDelta);
                drawHorsesOnRoadAndAtFinishWithDust(v_scaledDelta);
                drawButtons(v_scaledDelta);
                drawDialog(v_scaledDelta);
                break;
            case DICE_MOVE:
                // Draw dice with no bg colour
                drawTeamListAfterStart();
                drawHorsesAtHome(v_scaledDelta);
                drawHorsesOnRoadAndAtFinish(v_scaledDelta);
                drawDice(v_scaledDelta);
                drawButtons(v_scaledDelta);
                drawDialog(v_scaledDelta);
                break;
            case AUTO_HORSE:
            case SELECT_HORSE:
                drawTeamListAfterStart();
                // Highlights are drawn before any horse so the horses sit on top of the marks.
                drawHighlightPositions();
                drawHorsesAtHome(v_scaledDelta);
                drawDice(v_scaledDelta);
                drawHorsesOnRoadAndAtFinish(v_scaledDelta);
                drawHandCursors();
                drawButtons(v_scaledDelta);
                drawDialog(v_scaledDelta);
                break;
            case HORSE_MOVE:
                drawTeamListAfterStart();
                drawHorsesAtHome(v_scaledDelta);
                drawDice(v_scaledDelta);
                drawHorsesOnRoadAndAtFinish(v_scaledDelta);
                drawButtons(v_scaledDelta);
                drawDialog(v_scaledDelta);
                break;
            case REAPER_FLY_DOWN:
                drawTeamListAfterStart();
                drawHorsesAtHome(v_scaledDelta);
                drawDice(v_scaledDelta);
                // Both Reaper phases use the same layering routine, which places the Reaper body
                // and arm around the kicked horse.
                drawHorsesOnRoadAndAtFinishWithReaper(v_scaledDelta);
                drawButtons(v_scaledDelta);
                drawDialog(v_scaledDelta);
                break;
            case REAPER_FLY_UP:
                drawTeamListAfterStart();
                drawHorsesAtHome(v_scaledDelta);
                drawDice(v_scaledDelta);
                drawHorsesOnRoadAndAtFinishWithReaper(v_scaledDelta);
                drawButtons(v_scaledDelta);
                drawDialog(v_scaledDelta);
                break;
            case AFTER_REAPER_FLY_UP:
                drawTeamListAfterStart();
                drawHorsesAtHome(v_scaledDelta);
                drawDice(v_scaledDelta);
                // Once the Reaper has left, the current horse's dust effect is layered in again.
                drawHorsesOnRoadAndAtFinishWithDust(v_scaledDelta);
                drawButtons(v_scaledDelta);
                drawDialog(v_scaledDelta);
                break;
            case GAME_OVER:
                // On game over the fireworks and effect come first so the team icons, blink and
                // horses are drawn over them.
                drawFireworks(v_scaledDelta);
                drawGameOverEffect();
                drawTeamListAfterStart();
                // The blink is drawn before the horses, so horses standing on the finish cells
                // cover the dim rectangle.
                drawBlinkAtFinish(v_scaledDelta);
                drawHorsesAtHome(v_scaledDelta);
                drawHorsesOnRoadAndAtFinish(v_scaledDelta);
                break;
        }
        // end() flushes every queued draw of this frame in the order it was issued.
        mv_batch.end();
    }

    /**
     * Leaves blending disabled; render turns it back on after this call.
     */
    private void drawBoard() {
        mv_batch.disableBlending();
        // At each supported width the board is drawn 1.25 times as tall as it is wide, e.g.
        // 480x600 or 1080x1350, anchored at the bottom-left.
        if (GameConfig.VIRTUAL_WIDTH == 480) {
            mv_batch.draw(AssetLoader.t_board, 0, 0, 480, 600);
        } else if (GameConfig.VIRTUAL_WIDTH == 720) {
            mv_batch.draw(AssetLoader.t_board, 0, 0, 720, 900);
        } else if (GameConfig.VIRTUAL_WIDTH == 1080) {
            mv_batch.draw(AssetLoader.t_board, 0, 0, 1080, 1350);
        } else if (GameConfig.VIRTUAL_WIDTH == 768) {
            mv_batch.draw(AssetLoader.t_board, 0, 0, 768, 960);
        } else {
            // Any width not matched above falls back to the 1536-wide board.
            mv_batch.draw(AssetLoader.t_board, 0, 0, 1536, 1920);
        }
    }

    /**
     * Renders each road horse with the frame delta so their animations advance.
     */
    private void drawHorsesOnRoadAndAtFinish(float pv_delta) {
        // Draw horses in list order
        for (int i = 0; i < mv_horsesOnRoadArray.size(); i++) {
            mv_horsesOnRoadArray.get(i).render(mv_batch, pv_delta);
        }
    }

    /**
     * Dust is drawn straight after the current horse, so it overlaps that horse but is covered by
     * horses later in the list.
     */
    private void drawHorsesOnRoadAndAtFinishWithDust(float pv_delta) {
        // Special case to draw dust 'take off' effect right after the current horse
        Horse v_currentHorse = mv_gameController.getCurrentHorse();
        Dust v_dust = mv_gameController.getDust();
        for (int i=0; i < mv_horsesOnRoadArray.size(); i++){
            // Matches by identity. If the current horse is not in the list, the dust is never
            // drawn.
            if (mv_horsesOnRoadArray.get(i) == v_currentHorse){
                v_currentHorse.render(mv_batch, pv_delta);
                if (v_dust != null) {
                    v_dust.render(mv_batch, pv_delta);
                }
            } else {
                mv_horsesOnRoadArray.get(i).render(mv_batch,pv_delta);
            }
        }
    }

    /**
     * Draws the kicked horse between the Reaper's body and arm. The group goes just before the
     * first horse after the kicked one in list order whose layer index is greater, so that horse
     * stays in front. The kicked horse must be set whenever this runs.
     */
    private void drawHorsesOnRoadAndAtFinishWithReaper(float pv_delta) {
        // Special case to draw Reaper sequence
        // Sequence is drawn before the first horse with a higher layer index than the kicked horse
        Horse v_kickedHorse = mv_gameController.getKickedHorse();
        Dust v_dust = mv_gameController.getDust();
        boolean v_isDrawReaper = false;
        // -100 means the kicked horse has not been reached yet. Until it is reached, no horse can
        // trigger the Reaper group.
        int v_layerIndex = -100;

        // With no road horses nothing is drawn at all, not even the Reaper.
        if (mv_horsesOnRoadArray.size() > 0) {
            // Draw horses, inserting the Reaper sequence where needed
            for (int i = 0; i < mv_horsesOnRoadArray.size(); i++) {
                // From here on, later horses are compared against this layer index.
                if (mv_horsesOnRoadArray.get(i) == v_kickedHorse) {
                    v_layerIndex = v_kickedHorse.mv_layerIndex;
                }
                // Example: list A(layer 2), K kicked(3), B(5). A is drawn normally, K sets the
                // index to 3 and is skipped, B has 5 > 3 and triggers body, K, arm, dust, then B.
                // Horses after K with a layer of 3 or less are drawn before the group.
                if (mv_horsesOnRoadArray.get(i).mv_layerIndex > v_layerIndex && v_layerIndex != -100 && !v_isDrawReaper) {
                    mv_reaper.renderBody(mv_batch);
                    // Kicked horse, arm, dust then in front horse
                    v_kickedHorse.render(mv_batch, pv_delta);
                    mv_reaper.renderArm(mv_batch);
                    if (v_dust != null) {
                        v_dust.render(mv_batch, pv_delta);
                    }
                    // Set so the group is drawn once; later horses take the plain branch.
                    v_isDrawReaper = true;
                    // In front of horse after Reaper sequence
                    mv_horsesOnRoadArray.get(i).render(mv_batch, pv_delta);
                } else if (mv_horsesOnRoadArray.get(i) != v_kickedHorse) {
                    // The kicked horse is drawn only in the Reaper sequence.
                    mv_horsesOnRoadArray.get(i).render(mv_batch, pv_delta);
                }
            }
            // If Reaper has not been drawn yet (no horses in front) draw here as last item
            if (!v_isDrawReaper) {
                // Reached when no later horse has a higher layer, or the kicked horse was not in
                // the list. The group then goes on top of everything drawn so far.
                mv_reaper.renderBody(mv_batch);
                // Kicked horse, arm, dust
                v_kickedHorse.render(mv_batch, pv_delta);
                mv_reaper.renderArm(mv_batch);
                if (v_dust != null) {
                    v_dust.render(mv_batch, pv_delta);
                }
            }
        }
    }

    /**
     * Home horses are drawn with the frame delta like road horses, so their animations advance
     * too.
     */
    private void drawHorsesAtHome(float pv_delta) {
        // Draw horses at home, order does not matter
        for (int i = 0; i < mv_horsesAtHomeArray.size(); i++) {
            mv_horsesAtHomeArray.get(i).render(mv_batch, pv_delta);
        }
    }

    /**
     * Icons are drawn in the order red, blue, yellow, green, leaving out any team that is null.
     */
    private void drawTeamListAfterStart() {
        // Render team icons for enabled teams
        if (mv_red != null) {
            mv_red.renderTeamIcon(mv_batch);
        }
        if (mv_blue != null) {
            mv_blue.renderTeamIcon(mv_batch);
        }
        if (mv_yellow != null) {
            mv_yellow.renderTeamIcon(mv_batch);
        }
        if (mv_green != null) {
            mv_green.renderTeamIcon(mv_batch);
        }
    }

    /**
     * Cursors take no delta, so this routine advances no animation.
     */
    private void drawHandCursors() {
        // Draw all hand cursors
        if (mv_handCursors.size() > 0) {
            for (int i = 0; i < mv_handCursors.size(); i++) {
                mv_handCursors.get(i).render(mv_batch);
            }
        }
    }

    /**
     * Highlight marks are drawn without a delta and rely on the caller to draw them before the
     * horses.
     */
    private void drawHighlightPositions() {
        // Draw all highlight marks
        if (mv_highlightPositions.size() > 0) {
            for (int i = 0; i < mv_highlightPositions.size(); i++) {
                mv_highlightPositions.get(i).render(mv_batch);
            }
        }
    }

    /**
     * Clouds need extra height above the board. They show only when the screen is taller than 1.34
     * times its width, e.g. ratio 1.78 on 1080x1920 but not 1.33 on 768x1024.
     */
    private void drawClouds(float pv_delta) {
        if (GameConfig.SCREEN_RATIO > 1.34) {
            for (int i = 0; i < mv_clouds.size(); i++) {
                mv_clouds.get(i).render(mv_batch, pv_delta);
            }
        }
    }

    /**
     * Same 1.34 ratio gate as the clouds and moon; stars take no delta.
     */
    private void drawStars() {
        if (GameConfig.SCREEN_RATIO > 1.34) {
            for (int i = 0; i < mv_stars.size(); i++) {
                mv_stars.get(i).render(mv_batch);
            }
        }
    }

    /**
     * Exactly 1 selects the single current dice; 0, 2 or any other value draws both dice.
     */
    private void drawDice(float pv_delta) {
        // With more than one dice in use, two dice are drawn
        if (GameConfig.NUM_DICE == 1) {
            mv_dice.render(mv_batch, pv_delta);
        } else {
            mv_dice1.render(mv_batch, pv_delta);
            mv_dice2.render(mv_batch, pv_delta);
        }
    }

    /**
     * Reads the current team every call, so the controller must have a non-null current team in
     * SELECT_DICE and DICE_ROLL.
     */
    private void drawTeamBackground() {
        // Draw the current team's background
        mv_gameController.getCurrentTeam().renderTeamBg(mv_batch);
    }

    /**
     * The moon follows the same 1.34 ratio gate as clouds and stars, and animates with the delta.
     */
    private void drawMoon(float pv_delta) {
        if (GameConfig.SCREEN_RATIO > 1.34) {
            mv_moon.render(mv_batch, pv_delta);
        }
    }

    /**
     * The firework list is fetched again each frame, so the controller can hand back a different
     * list between frames.
     */
    private void drawFireworks(float pv_delta) {
        mv_fireworks = mv_gameController.getFireworks();
        for (int i = 0; i < mv_fireworks.size(); i++) {
            mv_fireworks.get(i).render(mv_batch, pv_delta);
        }
    }

    /**
     * The effect is re-read each frame and rendered without a delta.
     */
    private void drawGameOverEffect() {
        mv_gameOverEffect = mv_gameController.getGameOverEffect();
        mv_gameOverEffect.render(mv_batch);
    }

    /**
     * mv_saving is read straight off the controller each frame; while it is true, no button is
     * drawn or animated.
     */
    private void drawButtons(float pv_delta) {
        // Buttons are hidden while saving
        if (!mv_gameController.mv_saving) {
            for (int i = 0; i < mv_buttons.size(); i++) {
                mv_buttons.get(i).render(mv_batch, pv_delta);
            }
        }
    }

    /**
     * The dialog is re-read each frame and drawn last in every state that has one, so it sits
     * above the other layers.
     */
    private void drawDialog(float pv_delta) {
        mv_dialog = mv_gameController.getDialog();
        mv_dialog.render(mv_batch, pv_delta);
    }

    /**
     * Dims one of the current team's six finish cells with a translucent black rectangle, stepping
     * to the next cell every 250 ms and wrapping after the sixth. The cell drawn is the one
     * selected before this frame's timer update.
     */
    private void drawBlinkAtFinish(float pv_delta) {
        // Tints the following rect_black draw to 40% opacity so the cell below stays visible.
        mv_batch.setColor(1, 1, 1, 0.4f);

        // Advance the blink every 250 ms
        mv_elapsedTime += pv_delta;

        // Each virtual width has its own hand-placed table of cell rectangles, scaled roughly with
        // the board.
        if (GameConfig.VIRTUAL_WIDTH == 480) {
            // Only the current team's column or row is dimmed. A team name that matches none of
            // the four draws nothing, though the timer still advances.
            if (mv_gameController.getCurrentTeam().getTeamName().equals("RED")) {
                switch (mv_count) {
                    // Red cells are wide rectangles stepping down about 30 units per count, from y
                    // 480 to y 331.
                    case 1:mv_batch.draw(AssetLoader.rect_black, 214, 480, 52, 27);
                        break;
                    case 2:mv_batch.draw(AssetLoader.rect_black, 214, 450, 52, 27);
                        break;
                    case 3:mv_batch.draw(AssetLoader.rect_black, 214, 420, 52, 27);
                        break;
                    case 4:mv_batch.draw(AssetLoader.rect_black, 214, 390, 52, 27);
                        break;
                    case 5:mv_batch.draw(AssetLoader.rect_black, 214, 361, 52, 27);
                        break;
                    case 6:mv_batch.draw(AssetLoader.rect_black, 214, 331, 52, 27);
                        break;
                }
            } else if (mv_gameController.getCurrentTeam().getTeamName().equals("GREEN")) {
                switch (mv_count) {
                    // Green cells step upward from y 93 to y 242, on the same x as red.
                    case 1:mv_batch.draw(AssetLoader.rect_black, 214, 93, 52, 27);
                        break;
                    case 2:mv_batch.draw(AssetLoader.rect_black, 214, 123, 52, 27);
                        break;
                    case 3:mv_batch.draw(AssetLoader.rect_black, 214, 153, 52, 27);
                        break;
                    case 4:mv_batch.draw(AssetLoader.rect_black, 214, 183, 52, 27);
                        break;
                    case 5:mv_batch.draw(AssetLoader.rect_black, 214, 213, 52, 27);
                        break;
                    case 6:mv_batch.draw(AssetLoader.rect_black, 214, 242, 52, 27);
                        break;
                }
            } else if (mv_gameController.getCurrentTeam().getTeamName().equals("BLUE")) {
                switch (mv_count) {
                    // Blue cells are tall rectangles stepping left about 30 units, from x 420 to x
                    // 271.
                    case 1:mv_batch.draw(AssetLoader.rect_black, 420, 274, 27, 52);
                        break;
                    case 2:mv_batch.draw(AssetLoader.rect_black, 390, 274, 27, 52);
                        break;
                    case 3:mv_batch.draw(AssetLoader.rect_black, 360, 274, 27, 52);
                        break;
                    case 4:mv_batch.draw(AssetLoader.rect_black, 330, 274, 27, 52);
                        break;
                    case 5:mv_batch.draw(AssetLoader.rect_black, 301, 274, 27, 52);
                        break;
                    case 6:mv_batch.draw(AssetLoader.rect_black, 271, 274, 27, 52);
                        break;
                }
            } else if (mv_gameController.getCurrentTeam().getTeamName().equals("YELLOW")) {
                switch (mv_count) {
                    // Yellow cells step right from x 33 to x 182 at the same height as blue.
                    case 1:mv_batch.draw(AssetLoader.rect_black, 33, 274, 27, 52);
                        break;
                    case 2:mv_batch.draw(AssetLoader.rect_black, 63, 274, 27, 52);
                        break;
                    case 3:mv_batch.draw(AssetLoader.rect_black, 93, 274, 27, 52);
                        break;
                    case 4:mv_batch.draw(AssetLoader.rect_black, 123, 274, 27, 52);
                        break;
                    case 5:mv_batch.draw(AssetLoader.rect_black, 152, 274, 27, 52);
                        break;
                    case 6:mv_batch.draw(AssetLoader.rect_black, 182, 274, 27, 52);
                        break;
                }
            }
        } else if (GameConfig.VIRTUAL_WIDTH == 720) {
            // At width 720 the same layout is used with positions and sizes about 1.5 times the
            // 480 values, e.g. step 45 and rect 80x41.
            if (mv_gameController.getCurrentTeam().getTeamName().equals("RED")) {
                switch (mv_count) {
                    case 1:mv_batch.draw(AssetLoader.rect_black, 320, 720, 80, 41);
                        break;
                    case 2:mv_batch.draw(AssetLoader.rect_black, 320, 675, 80, 41);
                        break;
                    case 3:mv_batch.draw(AssetLoader.rect_black, 320, 631, 80, 41);
                        break;
                    case 4:mv_batch.draw(AssetLoader.rect_black, 320, 586, 80, 41);
                        break;
                    case 5:mv_batch.draw(AssetLoader.rect_black, 320, 542, 80, 41);
                        break;
                    case 6:mv_batch.draw(AssetLoader.rect_black, 320, 497, 80, 41);
                        break;
                }
            } else if (mv_gameController.getCurrentTeam().getTeamName().equals("GREEN")) {
                switch (mv_count) {
                    case 1:mv_batch.draw(AssetLoader.rect_black, 320, 139, 80, 41);
                        break;
                    case 2:mv_batch.draw(AssetLoader.rect_black, 320, 184, 80, 41);
                        break;
                    case 3:mv_batch.draw(AssetLoader.rect_black, 320, 228, 80, 41);
                        break;
                    case 4:mv_batch.draw(AssetLoader.rect_black, 320, 273, 80, 41);
                        break;
                    case 5:mv_batch.draw(AssetLoader.rect_black, 320, 318, 80, 41);
                        break;
                    case 6:mv_batch.draw(AssetLoader.rect_black, 320, 362, 80, 41);
                        break;
                }
            } else if (mv_gameController.getCurrentTeam().getTeamName().equals("BLUE")) {
                switch (mv_count) {
                    case 1:mv_batch.draw(AssetLoader.rect_black, 629, 410, 41, 80);
                        break;
                    case 2:mv_batch.draw(AssetLoader.rect_black, 585, 410, 41, 80);
                        break;
                    case 3:mv_batch.draw(AssetLoader.rect_black, 540, 410, 41, 80);
                        break;
                    case 4:mv_batch.draw(AssetLoader.rect_black, 496, 410, 41, 80);
                        break;
                    case 5:mv_batch.draw(AssetLoader.rect_black, 451, 410, 41, 80);
                        break;
                    case 6:mv_batch.draw(AssetLoader.rect_black, 406, 410, 41, 80);
                        break;
                }
            } else if (mv_gameController.getCurrentTeam().getTeamName().equals("YELLOW")) {
                switch (mv_count) {
                    case 1:mv_batch.draw(AssetLoader.rect_black, 50, 410, 41, 80);
                        break;
                    case 2:mv_batch.draw(AssetLoader.rect_black, 94, 410, 41, 80);
                        break;
                    case 3:mv_batch.draw(AssetLoader.rect_black, 139, 410, 41, 80);
                        break;
                    case 4:mv_batch.draw(AssetLoader.rect_black, 183, 410, 41, 80);
                        break;
                    case 5:mv_batch.draw(AssetLoader.rect_black, 228, 410, 41, 80);
                        break;
                    case 6:mv_batch.draw(AssetLoader.rect_black, 272, 410, 41, 80);
                        break;
                }
            }
        } else if (GameConfig.VIRTUAL_WIDTH == 1080) {
            // At width 1080 cells are 119x61 and step about 67 units.
            if (mv_gameController.getCurrentTeam().getTeamName().equals("RED")) {
                switch (mv_count) {
                    case 1:mv_batch.draw(AssetLoader.rect_black, 481, 1080, 119, 61);
                        break;
                    case 2:mv_batch.draw(AssetLoader.rect_black, 481, 1013, 119, 61);
                        break;
                    case 3:mv_batch.draw(AssetLoader.rect_black, 481, 946, 119, 61);
                        break;
                    case 4:mv_batch.draw(AssetLoader.rect_black, 481, 879, 119, 61);
                        break;
                    case 5:mv_batch.draw(AssetLoader.rect_black, 481, 812, 119, 61);
                        break;
                    case 6:mv_batch.draw(AssetLoader.rect_black, 481, 745, 119, 61);
                        break;
                }
            } else if (mv_gameController.getCurrentTeam().getTeamName().equals("GREEN")) {
                switch (mv_count) {
                    case 1:mv_batch.draw(AssetLoader.rect_black, 481, 209, 119, 61);
                        break;
                    case 2:mv_batch.draw(AssetLoader.rect_black, 481, 276, 119, 61);
                        break;
                    case 3:mv_batch.draw(AssetLoader.rect_black, 481, 343, 119, 61);
                        break;
                    case 4:mv_batch.draw(AssetLoader.rect_black, 481, 410, 119, 61);
                        break;
                    case 5:mv_batch.draw(AssetLoader.rect_black, 481, 477, 119, 61);
                        break;
                    case 6:mv_batch.draw(AssetLoader.rect_black, 481, 544, 119, 61);
                        break;
                }
            } else if (mv_gameController.getCurrentTeam().getTeamName().equals("BLUE")) {
                switch (mv_count) {
                    case 1:mv_batch.draw(AssetLoader.rect_black, 945, 615, 61, 119);
                        break;
                    case 2:mv_batch.draw(AssetLoader.rect_black, 878, 615, 61, 119);
                        break;
                    case 3:mv_batch.draw(AssetLoader.rect_black, 812, 615, 61, 119);
                        break;
                    case 4:mv_batch.draw(AssetLoader.rect_black, 745, 615, 61, 119);
                        break;
                    case 5:mv_batch.draw(AssetLoader.rect_black, 678, 615, 61, 119);
                        break;
                    case 6:mv_batch.draw(AssetLoader.rect_black, 611, 615, 61, 119);
                        break;
                }
            } else if (mv_gameController.getCurrentTeam().getTeamName().equals("YELLOW")) {
                switch (mv_count) {
                    case 1:mv_batch.draw(AssetLoader.rect_black, 75, 615, 61, 119);
                        break;
                    case 2:mv_batch.draw(AssetLoader.rect_black, 142, 615, 61, 119);
                        break;
                    case 3:mv_batch.draw(AssetLoader.rect_black, 209, 615, 61, 119);
                        break;
                    case 4:mv_batch.draw(AssetLoader.rect_black, 276, 615, 61, 119);
                        break;
                    case 5:mv_batch.draw(AssetLoader.rect_black, 343, 615, 61, 119);
                        break;
                    case 6:mv_batch.draw(AssetLoader.rect_black, 409, 615, 61, 119);
                        break;
                }
            }
        } else if (GameConfig.VIRTUAL_WIDTH == 768) {
            // At width 768 cells are 83x43 and step about 48 units.
            if (mv_gameController.getCurrentTeam().getTeamName().equals("RED")) {
                switch (mv_count) {
                    case 1:mv_batch.draw(AssetLoader.rect_black, 342, 768, 83, 43);
                        break;
                    case 2:mv_batch.draw(AssetLoader.rect_black, 342, 720, 83, 43);
                        break;
                    case 3:mv_batch.draw(AssetLoader.rect_black, 342, 672, 83, 43);
                        break;
                    case 4:mv_batch.draw(AssetLoader.rect_black, 342, 624, 83, 43);
                        break;
                    case 5:mv_batch.draw(AssetLoader.rect_black, 342, 578, 83, 43);
                        break;
                    case 6:mv_batch.draw(AssetLoader.rect_black, 342, 530, 83, 43);
                        break;
                }
            } else if (mv_gameController.getCurrentTeam().getTeamName().equals("GREEN")) {
                switch (mv_count) {
                    case 1:mv_batch.draw(AssetLoader.rect_black, 342,149, 83, 43);
                        break;
                    case 2:mv_batch.draw(AssetLoader.rect_black, 342, 197, 83, 43);
                        break;
                    case 3:mv_batch.draw(AssetLoader.rect_black, 342, 245, 83, 43);
                        break;
                    case 4:mv_batch.draw(AssetLoader.rect_black, 342, 293, 83, 43);
                        break;
                    case 5:mv_batch.draw(AssetLoader.rect_black, 342, 341, 83, 43);
                        break;
                    case 6:mv_batch.draw(AssetLoader.rect_black, 342, 387, 83, 43);
                        break;
                }
            } else if (mv_gameController.getCurrentTeam().getTeamName().equals("BLUE")) {
                switch (mv_count) {
                    case 1:mv_batch.draw(AssetLoader.rect_black, 672, 438, 43, 83);
                        break;
                    case 2:mv_batch.draw(AssetLoader.rect_black, 624, 438, 43, 83);
                        break;
                    case 3:mv_batch.draw(AssetLoader.rect_black, 576, 438, 43, 83);
                        break;
                    case 4:mv_batch.draw(AssetLoader.rect_black, 528, 438, 43, 83);
                        break;
                    case 5:mv_batch.draw(AssetLoader.rect_black, 482, 438, 43, 83);
                        break;
                    case 6:mv_batch.draw(AssetLoader.rect_black, 434, 438, 43, 83);
                        break;
                }
            } else if (mv_gameController.getCurrentTeam().getTeamName().equals("YELLOW")) {
                switch (mv_count) {
                    case 1:mv_batch.draw(AssetLoader.rect_black, 53, 438, 43, 83);
                        break;
                    case 2:mv_batch.draw(AssetLoader.rect_black, 101, 438, 43, 83);
                        break;
                    case 3:mv_batch.draw(AssetLoader.rect_black, 149, 438, 43, 83);
                        break;
                    case 4:mv_batch.draw(AssetLoader.rect_black, 197, 438, 43, 83);
                        break;
                    case 5:mv_batch.draw(AssetLoader.rect_black, 243, 438, 43, 83);
                        break;
                    case 6:mv_batch.draw(AssetLoader.rect_black, 291, 438, 43, 83);
                        break;
                }
            }
        } else {
            // Any other width uses the 1536 layout with 166x86 cells stepping about 96 units.
            if (mv_gameController.getCurrentTeam().getTeamName().equals("RED")) {
                switch (mv_count) {
                    case 1:mv_batch.draw(AssetLoader.rect_black, 685, 1536, 166, 86);
                        break;
                    case 2:mv_batch.draw(AssetLoader.rect_black, 685, 1440, 166, 86);
                        break;
                    case 3:mv_batch.draw(AssetLoader.rect_black, 685, 1344, 166, 86);
                        break;
                    case 4:mv_batch.draw(AssetLoader.rect_black, 685, 1248, 166, 86);
                        break;
                    case 5:mv_batch.draw(AssetLoader.rect_black, 685, 1155, 166, 86);
                        break;
                    case 6:mv_batch.draw(AssetLoader.rect_black, 685, 1059, 166, 86);
                        break;
                }
            } else if (mv_gameController.getCurrentTeam().getTeamName().equals("GREEN")) {
                switch (mv_count) {
                    case 1:mv_batch.draw(AssetLoader.rect_black, 685, 298, 166, 86);
                        break;
                    case 2:mv_batch.draw(AssetLoader.rect_black, 685, 394, 166, 86);
                        break;
                    case 3:mv_batch.draw(AssetLoader.rect_black, 685, 490, 166, 86);
                        break;
                    case 4:mv_batch.draw(AssetLoader.rect_black, 685, 586, 166, 86);
                        break;
                    case 5:mv_batch.draw(AssetLoader.rect_black, 685, 682, 166, 86);
                        break;
                    case 6:mv_batch.draw(AssetLoader.rect_black, 685, 774, 166, 86);
                        break;
                }
            } else if (mv_gameController.getCurrentTeam().getTeamName().equals("BLUE")) {
                switch (mv_count) {
                    case 1:mv_batch.draw(AssetLoader.rect_black, 1344, 877, 86, 166);
                        break;
                    case 2:mv_batch.draw(AssetLoader.rect_black, 1248, 877, 86, 166);
                        break;
                    case 3:mv_batch.draw(AssetLoader.rect_black, 1152, 877, 86, 166);
                        break;
                    case 4:mv_batch.draw(AssetLoader.rect_black, 1056, 877, 86, 166);
                        break;
                    case 5:mv_batch.draw(AssetLoader.rect_black, 963, 877, 86, 166);
                        break;
                    case 6:mv_batch.draw(AssetLoader.rect_black, 867, 877, 86, 166);
                        break;
                }
            } else if (mv_gameController.getCurrentTeam().getTeamName().equals("YELLOW")) {
                switch (mv_count) {
                    case 1:mv_batch.draw(AssetLoader.rect_black, 106, 877, 86, 166);
                        break;
                    case 2:mv_batch.draw(AssetLoader.rect_black, 202, 877, 86, 166);
                        break;
                    case 3:mv_batch.draw(AssetLoader.rect_black, 298, 877, 86, 166);
                        break;
                    case 4:mv_batch.draw(AssetLoader.rect_black, 394, 877, 86, 166);
                        break;
                    case 5:mv_batch.draw(AssetLoader.rect_black, 486, 877, 86, 166);
                        break;
                    case 6:mv_batch.draw(AssetLoader.rect_black, 582, 877, 86, 166);
                        break;
                }
            }
        }
        // Restores opaque white so the horses and icons drawn later are not tinted.
        mv_batch.setColor(1, 1, 1, 1);
        // Resetting to 0 rather than subtracting 250 drops the overshoot. Example: frames of 16 ms
        // reach 256 after 16 frames, so one full cycle of six cells takes about 1.5 s.
        if (mv_elapsedTime >= 250) {
            mv_count++;
            mv_elapsedTime = 0;
            // After the sixth cell the counter wraps back to 1, keeping it within the six cases of
            // each switch.
            if (mv_count == 7) {
                mv_count = 1;
            }
        }
    }
}
