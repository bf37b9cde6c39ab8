/*
 * Runs the game-setup screen where the user picks how many humans (1 to 4), computer players (0 to
 * 3) and dice (1 or 2) take part, and writes those choices into the static GameConfig counts.
 * show() builds the camera, then the buttons and the sweeping light, then the background and ad
 * banner. It sizes them from one of five hard-coded layouts keyed on GameConfig.VIRTUAL_WIDTH, and
 * resize() later refits the camera and the ad. Each frame render() polls for a tap through
 * handleTouch(), which updates button states and the counts, and then draws everything. A tap on
 * OK arms a timer, and a later frame switches to Select2Screen when it finishes; the back key
 * returns to MenuScreen.
 */
package com.rennorio.cocangua.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.rennorio.cocangua.MyGame;
import com.rennorio.cocangua.utils.AssetLoader;
import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.cocangua.utils.MyAd;
import com.rennorio.framework.objects.TextureButton;
import com.rennorio.framework.objects.TweenSprite;
import com.rennorio.framework.utils.Timer;
import com.rennorio.framework.utils.ViewportHelper;
import com.rennorio.framework.viewport.Camera;
import com.rennorio.framework.viewport.VirtualViewport;
import com.rennorio.framework.viewport.VirtualViewportCreator;

import java.util.ArrayList;

/**
 * Serves as its own InputProcessor only for keys; taps are polled in render through handleTouch,
 * while the touch callbacks all return false.
 */
public class Select1Screen extends AbstractScreen implements InputProcessor {
    /**
     * Camera over the portrait virtual viewport, kept at the origin, so virtual x runs from
     * -width/2 to width/2; created in show and refitted in resize.
     */
    private Camera mv_camera;
    /**
     * One vector reused for every tap: it holds screen pixels until unproject rewrites it in
     * virtual coordinates.
     */
    private Vector3 mv_touchPos = new Vector3();
    /**
     * Its projection matrix is set only in resize, so drawing relies on resize having run after
     * show.
     */
    private SpriteBatch mv_batch = new SpriteBatch();
    private MyAd mv_ad;
    /**
     * Armed by the OK tap; render checks it every frame and leaves for Select2Screen once it
     * reports finished.
     */
    private Timer mv_timer;

    private VirtualViewportCreator mv_multipleVirtualViewportBuilder;

    /**
     * Height of the current virtual viewport; half of it, negated, is the bottom edge where the ad
     * banner sits.
     */
    private float mv_virtual_height;

    private TextureButton btn_player_1, btn_player_2, btn_player_3, btn_player_4;
    /**
     * Player buttons in count order 1 to 4, walked by pressDownAllPlayerButtons; filled at the end
     * of initItems.
     */
    private ArrayList<TextureButton> mv_playerButtons;

    private TextureButton btn_com_0, btn_com_1, btn_com_2, btn_com_3;
    /**
     * Computer buttons in count order 0 to 3, walked by pressDownAllComButtons.
     */
    private ArrayList<TextureButton> mv_comButtons;

    private TextureButton btn_dice_1, btn_dice_2;

    private TextureButton btn_ok;

    private TweenSprite mv_light2;


    /**
     * Background tiling: the first tile is drawn at (mv_bgX, mv_bgY) and each later one
     * mv_bgYOffset higher; set per layout in setupBackgroundAndAd.
     */
    private int mv_bgYOffset, mv_bgY, mv_bgX;

    public Select1Screen(final MyGame game) {
        super(game);
        // Registering in the constructor routes keys to this screen from the start, and catching
        // the back key keeps the system from acting on it, so it reaches keyUp instead.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
        mv_timer = new Timer();

        mv_game.getGoogleServices().showAd(true);

        // Defaults of 1 human, 3 computers and 2 dice match the buttons initItems leaves
        // unpressed, so the counts agree with the screen even if OK is tapped at once.
        GameConfig.NUM_COMPUTER = 3;
        GameConfig.NUM_PLAYER = 1;
        GameConfig.NUM_DICE = 2;
    }

    @Override
    public void render(float delta) {
        // The timer advances before the finish check; on the frame it finishes, only the screen
        // switch happens and nothing is drawn.
        mv_timer.update(delta);
        if (mv_timer.isFinish()) {
            mv_game.setScreen(new Select2Screen(mv_game));
        } else {
            // Taps are handled before drawing, so a changed selection already shows in this frame.
            handleTouch();
            // libGDX passes delta in seconds; multiplying by 1000 gives the milliseconds handed to
            // the light and to btn_ok.
            mv_light2.update(delta * 1000);

            Gdx.gl.glClearColor(0, 0, 0, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

            mv_batch.begin();

            // Background tiles and the ad are drawn with blending off, so they overwrite the
            // cleared frame opaquely; blending is back on for the text, buttons and light that
            // overlay them.
            mv_batch.disableBlending();
            drawBackgroundAndAd();
            mv_batch.enableBlending();

            drawLabels();

            // The ten selection buttons are passed 0 as time, where btn_ok below gets elapsed
            // milliseconds.
            btn_player_1.render(mv_batch, 0);
            btn_player_2.render(mv_batch, 0);
            btn_player_3.render(mv_batch, 0);
            btn_player_4.render(mv_batch, 0);
            btn_com_0.render(mv_batch, 0);
            btn_com_1.render(mv_batch, 0);
            btn_com_2.render(mv_batch, 0);
            btn_com_3.render(mv_batch, 0);
            btn_dice_1.render(mv_batch, 0);
            btn_dice_2.render(mv_batch, 0);

            btn_ok.render(mv_batch, delta * 1000);

            // Drawn last, so the light passes over the buttons.
            mv_light2.render(mv_batch);

            mv_batch.end();
        }
    }

    /**
     * Stacks 12 copies of t_bg upward from one origin; in the 480 layout tiles start at y = -427
     * and the last starts at -427 + 11 * 72 = 365.
     */
    private void drawBackgroundAndAd() {
        for (int i = 0; i < 12; i++) {
            mv_batch.draw(AssetLoader.t_bg, mv_bgX, mv_bgY + mv_bgYOffset * i);
        }
        mv_ad.drawAd(mv_batch);
    }

    /**
     * Draws three headings, for the player, computer and dice rows, each wrapped and centred in a
     * box that starts at x = -VIRTUAL_WIDTH/2 and is the full virtual width wide, so the text is
     * centred on the camera origin. Only the y values change per layout: at width 480 they are
     * 298, 142 and -12, against button rows at y 159, 5 and -149.
     */
    private void drawLabels() {
        AssetLoader.f_label.setColor(Color.WHITE);
        // Any width other than 480, 720, 1080 and 768 falls to the final branch.
        if (GameConfig.VIRTUAL_WIDTH == 480) {
            //player
            AssetLoader.f_label.draw(mv_batch, "Chọn số lượng người chơi", -GameConfig.VIRTUAL_WIDTH / 2, 298, GameConfig.VIRTUAL_WIDTH, Align.center, true);
            //bot
            AssetLoader.f_label.draw(mv_batch, "Chọn số lượng máy chơi", -GameConfig.VIRTUAL_WIDTH / 2, 142, GameConfig.VIRTUAL_WIDTH, Align.center, true);
            //dice
            AssetLoader.f_label.draw(mv_batch, "Chọn số lượng xúc sắc", -GameConfig.VIRTUAL_WIDTH / 2, -12, GameConfig.VIRTUAL_WIDTH, Align.center, true);
        } else if (GameConfig.VIRTUAL_WIDTH == 720) {
            //player
            AssetLoader.f_label.draw(mv_batch, "Chọn số lượng người chơi", -GameConfig.VIRTUAL_WIDTH / 2, 447, GameConfig.VIRTUAL_WIDTH, Align.center, true);
            //bot
            AssetLoader.f_label.draw(mv_batch, "Chọn số lượng máy chơi", -GameConfig.VIRTUAL_WIDTH / 2, 213, GameConfig.VIRTUAL_WIDTH, Align.center, true);
            //dice
            AssetLoader.f_label.draw(mv_batch, "Chọn số lượng xúc sắc", -GameConfig.VIRTUAL_WIDTH / 2, -18, GameConfig.VIRTUAL_WIDTH, Align.center, true);
        } else if (GameConfig.VIRTUAL_WIDTH == 1080) {
            //player
            AssetLoader.f_label.draw(mv_batch, "Chọn số lượng người chơi", -GameConfig.VIRTUAL_WIDTH / 2, 671, GameConfig.VIRTUAL_WIDTH, Align.center, true);
            //bot
            AssetLoader.f_label.draw(mv_batch, "Chọn số lượng máy chơi", -GameConfig.VIRTUAL_WIDTH / 2, 320, GameConfig.VIRTUAL_WIDTH, Align.center, true);
            //dice
            AssetLoader.f_label.draw(mv_batch, "Chọn số lượng xúc sắc", -GameConfig.VIRTUAL_WIDTH / 2, -27, GameConfig.VIRTUAL_WIDTH, Align.center, true);
        } else if (GameConfig.VIRTUAL_WIDTH == 768) {
            //player
            AssetLoader.f_label.draw(mv_batch, "Chọn số lượng người chơi", -GameConfig.VIRTUAL_WIDTH / 2, 391, GameConfig.VIRTUAL_WIDTH, Align.center, true);
            //bot
            AssetLoader.f_label.draw(mv_batch, "Chọn số lượng máy chơi", -GameConfig.VIRTUAL_WIDTH / 2, 200, GameConfig.VIRTUAL_WIDTH, Align.center, true);
            //dice
            AssetLoader.f_label.draw(mv_batch, "Chọn số lượng xúc sắc", -GameConfig.VIRTUAL_WIDTH / 2, 11, GameConfig.VIRTUAL_WIDTH, Align.center, true);
        } else {
            //player
            AssetLoader.f_label.draw(mv_batch, "Chọn số lượng người chơi", -GameConfig.VIRTUAL_WIDTH / 2, 782, GameConfig.VIRTUAL_WIDTH, Align.center, true);
            //bot
            AssetLoader.f_label.draw(mv_batch, "Chọn số lượng máy chơi", -GameConfig.VIRTUAL_WIDTH / 2, 400, GameConfig.VIRTUAL_WIDTH, Align.center, true);
            //dice
            AssetLoader.f_label.draw(mv_batch, "Chọn số lượng xúc sắc", -GameConfig.VIRTUAL_WIDTH / 2, 22, GameConfig.VIRTUAL_WIDTH, Align.center, true);
        }
    }

    @Override
    public void resize(int width, int height) {
        // The viewport is rebuilt from the current Gdx.graphics size, not from the width and
        // height arguments.
        VirtualViewport v_virtualViewport = mv_multipleVirtualViewportBuilder.getVirtualViewportForPortrait(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        mv_virtual_height = v_virtualViewport.getVirtualHeight();

        // The cast binds to -mv_virtual_height before the integer division, so a height of 801
        // gives (int) -801.0 / 2 = -400, truncated toward zero; this keeps the ad on the bottom
        // edge after a resize.
        mv_ad.updateY((int) -mv_virtual_height / 2);

        // Uses the camera and ad made in show, so resize depends on show having run first.
        mv_camera.setVirtualViewport(v_virtualViewport);
        mv_camera.updateViewport();
        // Keeping the camera at the origin is what lets the centred coordinates in initItems,
        // drawLabels and setupBackgroundAndAd line up with the screen.
        mv_camera.position.set(0, 0, 0);
        mv_camera.update();
        // The batch's only projection update; all drawing is in these virtual coordinates.
        mv_batch.setProjectionMatrix(mv_camera.combined);
    }

    @Override
    public void show() {
        // Order matters: the camera step sets mv_virtual_height, which setupBackgroundAndAd needs
        // for the ad's y, and initItems must create the buttons before render or handleTouch use
        // them.
        setupCameraWithVirtualViewport();
        initItems();
        setupBackgroundAndAd();
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Only the batch is released here; the textures, font and sounds come from AssetLoader.
        mv_batch.dispose();
    }

    /**
     * Builds the buttons and the light for one of five layouts keyed on GameConfig.VIRTUAL_WIDTH,
     * then sets the starting selection and fills the two row lists. In the 480 layout the four
     * columns sit at x -191, -92, 7 and 106, steps of 99, shared by the player and computer rows,
     * and the two dice buttons reuse the middle two columns.
     */
    private void initItems() {
        mv_light2 = new TweenSprite(AssetLoader.t_light);

        if (GameConfig.VIRTUAL_WIDTH == 480) {
            btn_player_1 = new TextureButton(-191, 159, AssetLoader.a_btn_1, false);
            btn_player_2 = new TextureButton(-92, 159, AssetLoader.a_btn_2, false);
            btn_player_3 = new TextureButton(7, 159, AssetLoader.a_btn_3, false);
            btn_player_4 = new TextureButton(106, 159, AssetLoader.a_btn_4, false);

            btn_com_0 = new TextureButton(-191, 5, AssetLoader.a_btn_0, false);
            btn_com_1 = new TextureButton(-92, 5, AssetLoader.a_btn_1, false);
            btn_com_2 = new TextureButton(7, 5, AssetLoader.a_btn_2, false);
            btn_com_3 = new TextureButton(106, 5, AssetLoader.a_btn_3, false);

            btn_dice_1 = new TextureButton(-92, -149, AssetLoader.a_btn_1, false);
            btn_dice_2 = new TextureButton(7, -149, AssetLoader.a_btn_2, false);

            // OK is built with the three-argument constructor: one coordinate plus true, where the
            // selection buttons pass two coordinates and false.
            btn_ok = new TextureButton(-285, AssetLoader.a_btn_ok, true);

            // Centres the light at (75, -273); initFlyX_Effect gets the left edge for centres at x
            // = 75 and x = -75, mirror positions about the vertical centre line. The other layouts
            // use the same pattern with 113/-409, 169/-613, 90/-340 and 180/-680.
            mv_light2.setPosition(75 - mv_light2.getWidth() / 2, -273 - mv_light2.getHeight() / 2);
            mv_light2.initFlyX_Effect(75 - mv_light2.getWidth() / 2, -75 - mv_light2.getWidth() / 2);
        } else if (GameConfig.VIRTUAL_WIDTH == 720) {
            btn_player_1 = new TextureButton(-287, 239, AssetLoader.a_btn_1, false);
            btn_player_2 = new TextureButton(-138, 239, AssetLoader.a_btn_2, false);
            btn_player_3 = new TextureButton(10, 239, AssetLoader.a_btn_3, false);
            btn_player_4 = new TextureButton(159, 239, AssetLoader.a_btn_4, false);

            btn_com_0 = new TextureButton(-287, 8, AssetLoader.a_btn_0, false);
            btn_com_1 = new TextureButton(-138, 8, AssetLoader.a_btn_1, false);
            btn_com_2 = new TextureButton(10, 8, AssetLoader.a_btn_2, false);
            btn_com_3 = new TextureButton(159, 8, AssetLoader.a_btn_3, false);

            btn_dice_1 = new TextureButton(-138, -224, AssetLoader.a_btn_1, false);
            btn_dice_2 = new TextureButton(10, -224, AssetLoader.a_btn_2, false);

            btn_ok = new TextureButton(-428, AssetLoader.a_btn_ok, true);

            mv_light2.setPosition(113 - mv_light2.getWidth() / 2, -409 - mv_light2.getHeight() / 2);
            mv_light2.initFlyX_Effect(113 - mv_light2.getWidth() / 2, -113 - mv_light2.getWidth() / 2);
        } else if (GameConfig.VIRTUAL_WIDTH == 1080) {
            btn_player_1 = new TextureButton(-431, 358, AssetLoader.a_btn_1, false);
            btn_player_2 = new TextureButton(-207, 358, AssetLoader.a_btn_2, false);
            btn_player_3 = new TextureButton(16, 358, AssetLoader.a_btn_3, false);
            btn_player_4 = new TextureButton(238, 358, AssetLoader.a_btn_4, false);

            btn_com_0 = new TextureButton(-431, 11, AssetLoader.a_btn_0, false);
            btn_com_1 = new TextureButton(-207, 11, AssetLoader.a_btn_1, false);
            btn_com_2 = new TextureButton(16, 11, AssetLoader.a_btn_2, false);
            btn_com_3 = new TextureButton(238, 11, AssetLoader.a_btn_3, false);

            btn_dice_1 = new TextureButton(-207, -335, AssetLoader.a_btn_1, false);
            btn_dice_2 = new TextureButton(16, -335, AssetLoader.a_btn_2, false);

            btn_ok = new TextureButton(-641, AssetLoader.a_btn_ok, true);

            mv_light2.setPosition(169 - mv_light2.getWidth() / 2, -613 - mv_light2.getHeight() / 2);
            mv_light2.initFlyX_Effect(169 - mv_light2.getWidth() / 2, -169 - mv_light2.getWidth() / 2);
        } else if (GameConfig.VIRTUAL_WIDTH == 768) {
            btn_player_1 = new TextureButton(-241, 223, AssetLoader.a_btn_1, false);
            btn_player_2 = new TextureButton(-113, 223, AssetLoader.a_btn_2, false);
            btn_player_3 = new TextureButton(15, 223, AssetLoader.a_btn_3, false);
            btn_player_4 = new TextureButton(143, 223, AssetLoader.a_btn_4, false);

            btn_com_0 = new TextureButton(-241, 33, AssetLoader.a_btn_0, false);
            btn_com_1 = new TextureButton(-113, 33, AssetLoader.a_btn_1, false);
            btn_com_2 = new TextureButton(15, 33, AssetLoader.a_btn_2, false);
            btn_com_3 = new TextureButton(143, 33, AssetLoader.a_btn_3, false);

            btn_dice_1 = new TextureButton(-113, -157, AssetLoader.a_btn_1, false);
            btn_dice_2 = new TextureButton(15, -157, AssetLoader.a_btn_2, false);

            btn_ok = new TextureButton(-355, AssetLoader.a_btn_ok, true);

            mv_light2.setPosition(90 - mv_light2.getWidth() / 2, -340 - mv_light2.getHeight() / 2);
            mv_light2.initFlyX_Effect(90 - mv_light2.getWidth() / 2, -90 - mv_light2.getWidth() / 2);
        } else {
            btn_player_1 = new TextureButton(-482, 446, AssetLoader.a_btn_1, false);
            btn_player_2 = new TextureButton(-226, 446, AssetLoader.a_btn_2, false);
            btn_player_3 = new TextureButton(30, 446, AssetLoader.a_btn_3, false);
            btn_player_4 = new TextureButton(286, 446, AssetLoader.a_btn_4, false);

            btn_com_0 = new TextureButton(-482, 66, AssetLoader.a_btn_0, false);
            btn_com_1 = new TextureButton(-226, 66, AssetLoader.a_btn_1, false);
            btn_com_2 = new TextureButton(30, 66, AssetLoader.a_btn_2, false);
            btn_com_3 = new TextureButton(286, 66, AssetLoader.a_btn_3, false);

            btn_dice_1 = new TextureButton(-226, -314, AssetLoader.a_btn_1, false);
            btn_dice_2 = new TextureButton(30, -314, AssetLoader.a_btn_2, false);

            btn_ok = new TextureButton(-710, AssetLoader.a_btn_ok, true);

            mv_light2.setPosition(180 - mv_light2.getWidth() / 2, -680 - mv_light2.getHeight() / 2);
            mv_light2.initFlyX_Effect(180 - mv_light2.getWidth() / 2, -180 - mv_light2.getWidth() / 2);
        }

        // Runs after the layout branch, so every layout gets the same tween setup.
        mv_light2.createTween(TweenSprite.FLY_X_YOYO, 7500);


        // In this screen an unpressed button marks the current choice: player 1, computer 3 and
        // dice 2 start unpressed, matching NUM_PLAYER 1, NUM_COMPUTER 3 and NUM_DICE 2 from the
        // constructor.
        btn_player_1.setPressed(false);
        btn_player_2.setPressed(true);
        btn_player_3.setPressed(true);
        btn_player_4.setPressed(true);

        btn_com_0.setPressed(true);
        btn_com_1.setPressed(true);
        btn_com_2.setPressed(true);
        btn_com_3.setPressed(false);

        btn_dice_1.setPressed(true);
        btn_dice_2.setPressed(false);

        // The lists are filled only after every button exists, since the helpers walk them to
        // reset a whole row.
        mv_playerButtons = new ArrayList<TextureButton>();
        mv_comButtons = new ArrayList<TextureButton>();

        mv_playerButtons.add(btn_player_1);
        mv_playerButtons.add(btn_player_2);
        mv_playerButtons.add(btn_player_3);
        mv_playerButtons.add(btn_player_4);

        mv_comButtons.add(btn_com_0);
        mv_comButtons.add(btn_com_1);
        mv_comButtons.add(btn_com_2);
        mv_comButtons.add(btn_com_3);

    }

    /**
     * Keeps the builder so resize can ask it for a fresh portrait viewport.
     */
    private void setupCameraWithVirtualViewport() {
        mv_multipleVirtualViewportBuilder = ViewportHelper.getViewport(ViewportHelper.PORTRAIT);
        VirtualViewport v_virtualViewport = mv_multipleVirtualViewportBuilder.getVirtualViewportForPortrait(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        mv_virtual_height = v_virtualViewport.getVirtualHeight();
        mv_camera = new Camera(v_virtualViewport);
    }

    /**
     * Polls for a new tap once per frame and tests the buttons in a fixed order: OK, players 1 to
     * 4, computers 0 to 3, dice 1 and 2, then the ad; only the first hit is handled. Each branch
     * reads the tapped button's pressed state as it stands after isTouchDown returns, plays the
     * click, and may rewrite both rows so the counts fit together; for example, choosing 4 players
     * forces 0 computers.
     */
    private boolean handleTouch() {
        if (Gdx.input.justTouched()) {
            // getX and getY are screen pixels with y growing downward; unproject turns them into
            // the camera's virtual coordinates, which the buttons are placed in.
            mv_touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            mv_camera.unproject(mv_touchPos);

            if (btn_ok.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                AssetLoader.s_btn_click.play(GameConfig.VOLUME);

                // The screen is not changed here; the timer makes render switch to Select2Screen
                // on a later frame.
                mv_timer.init(0.1f);
            } else if (btn_player_1.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                AssetLoader.s_btn_click.play(GameConfig.VOLUME);
                // Reached when player 1 reads pressed; the nested checks pick the player count
                // that brings the total to four with the marked computer count: com 0 gives 4
                // players, com 1 gives 3, com 2 gives 2, and com 3 gives 2 players with computers
                // lowered to 2.
                if (btn_player_1.isPressed()) {
                    if (!btn_com_0.isPressed()) {
                        pressDownAllPlayerButtons(btn_player_4);
                        GameConfig.NUM_PLAYER = 4;
                    } else {
                        if (!btn_com_1.isPressed()) {
                            pressDownAllPlayerButtons(btn_player_3);
                            GameConfig.NUM_PLAYER = 3;
                        } else {
                            if (!btn_com_2.isPressed()) {
                                pressDownAllPlayerButtons(btn_player_2);
                                GameConfig.NUM_PLAYER = 2;
                            } else {
                                if (!btn_com_3.isPressed()) {
                                    pressDownAllPlayerButtons(btn_player_2);
                                    GameConfig.NUM_PLAYER = 2;
                                    pressDownAllComButtons(btn_com_2);
                                    GameConfig.NUM_COMPUTER = 2;
                                }
                            }
                        }
                    }
                } else {
                    // Player 1 becomes the choice; if 0 computers is marked, computers are reset
                    // to 3, so one human and no computers is not kept.
                    GameConfig.NUM_PLAYER = 1;
                    pressDownAllPlayerButtons(btn_player_1);
                    if (!btn_com_0.isPressed()) {
                        pressDownAllComButtons(btn_com_3);
                        GameConfig.NUM_COMPUTER = 3;
                    }
                }

            } else if (btn_player_2.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                AssetLoader.s_btn_click.play(GameConfig.VOLUME);
                // Reached when player 2 reads pressed: with computers at 0 or 1 (neither com 2 nor
                // com 3 marked) players become 4 or 3; with computers at 2 or 3 players drop to 1.
                if (btn_player_2.isPressed()) {
                    if (btn_com_3.isPressed() && btn_com_2.isPressed()) {
                        if (!btn_com_1.isPressed()) {
                            pressDownAllPlayerButtons(btn_player_3);
                            GameConfig.NUM_PLAYER = 3;
                        } else {
                            if (!btn_com_0.isPressed()) {
                                pressDownAllPlayerButtons(btn_player_4);
                                GameConfig.NUM_PLAYER = 4;
                            }
                        }
                    } else {
                        pressDownAllPlayerButtons(btn_player_1);
                        GameConfig.NUM_PLAYER = 1;
                    }
                } else {
                    // Player 2 becomes the choice; 3 computers would make five, so they are
                    // lowered to 2.
                    GameConfig.NUM_PLAYER = 2;
                    pressDownAllPlayerButtons(btn_player_2);
                    if (!btn_com_3.isPressed()) {
                        pressDownAllComButtons(btn_com_2);
                        GameConfig.NUM_COMPUTER = 2;
                    }
                }
            } else if (btn_player_3.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                AssetLoader.s_btn_click.play(GameConfig.VOLUME);
                // With computers at 0 or 2, players go to 4 or 2; with 1 or 3 they go to 1.
                if (btn_player_3.isPressed()) {
                    if (btn_com_3.isPressed() && btn_com_1.isPressed()) {
                        if (!btn_com_2.isPressed()) {
                            pressDownAllPlayerButtons(btn_player_2);
                            GameConfig.NUM_PLAYER = 2;
                        } else {
                            if (!btn_com_0.isPressed()) {
                                pressDownAllPlayerButtons(btn_player_4);
                                GameConfig.NUM_PLAYER = 4;
                            }
                        }
                    } else {
                        pressDownAllPlayerButtons(btn_player_1);
                        GameConfig.NUM_PLAYER = 1;
                    }
                } else {
                    // Three humans leave room for one computer at most, so 2 or 3 computers are
                    // lowered to 1.
                    GameConfig.NUM_PLAYER = 3;
                    pressDownAllPlayerButtons(btn_player_3);
                    if (!btn_com_3.isPressed() || !btn_com_2.isPressed()) {
                        pressDownAllComButtons(btn_com_1);
                        GameConfig.NUM_COMPUTER = 1;
                    }
                }

            } else if (btn_player_4.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                AssetLoader.s_btn_click.play(GameConfig.VOLUME);
                // With 3 computers players go to 1; with 1 computer they go to 3; with 0 or 2 they
                // go to 2.
                if (btn_player_4.isPressed()) {
                    if (!btn_com_3.isPressed()) {
                        pressDownAllPlayerButtons(btn_player_1);
                        GameConfig.NUM_PLAYER = 1;
                    } else {
                        if (btn_com_2.isPressed() && btn_com_0.isPressed()) {
                            if (!btn_com_1.isPressed()) {
                                pressDownAllPlayerButtons(btn_player_3);
                                GameConfig.NUM_PLAYER = 3;
                            }
                        } else {
                            pressDownAllPlayerButtons(btn_player_2);
                            GameConfig.NUM_PLAYER = 2;
                        }
                    }
                } else {
                    // Four humans leave no seat for computers, so computers are forced to 0.
                    GameConfig.NUM_PLAYER = 4;
                    pressDownAllPlayerButtons(btn_player_4);
                    pressDownAllComButtons(btn_com_0);
                    GameConfig.NUM_COMPUTER = 0;
                }
            } else if (btn_com_0.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                AssetLoader.s_btn_click.play(GameConfig.VOLUME);
                // Reached when computer 0 reads pressed: computers are set to fill up to four from
                // the marked player count (1 gives 3, 2 gives 2, 3 gives 1); with 4 players it
                // switches to 1 player and 3 computers.
                if (btn_com_0.isPressed()) {
                    if (!btn_player_1.isPressed()) {
                        pressDownAllComButtons(btn_com_3);
                        GameConfig.NUM_COMPUTER = 3;
                    } else {
                        if (!btn_player_2.isPressed()) {
                            pressDownAllComButtons(btn_com_2);
                            GameConfig.NUM_COMPUTER = 2;
                        } else {
                            if (!btn_player_3.isPressed()) {
                                pressDownAllComButtons(btn_com_1);
                                GameConfig.NUM_COMPUTER = 1;
                            } else {
                                if (!btn_player_4.isPressed()) {
                                    pressDownAllComButtons(btn_com_3);
                                    GameConfig.NUM_COMPUTER = 3;
                                    pressDownAllPlayerButtons(btn_player_1);
                                    GameConfig.NUM_PLAYER = 1;
                                }
                            }
                        }
                    }
                } else {
                    // Zero computers is kept unless one player is marked, in which case the result
                    // is 2 players and 2 computers.
                    GameConfig.NUM_COMPUTER = 0;
                    pressDownAllComButtons(btn_com_0);
                    if (!btn_player_1.isPressed()) {
                        pressDownAllComButtons(btn_com_2);
                        GameConfig.NUM_COMPUTER = 2;
                        pressDownAllPlayerButtons(btn_player_2);
                        GameConfig.NUM_PLAYER = 2;
                    }
                }
            } else if (btn_com_1.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                AssetLoader.s_btn_click.play(GameConfig.VOLUME);
                // Players 1 or 2 get 3 or 2 computers; players 3 or 4 get 0.
                if (btn_com_1.isPressed()) {
                    if (!btn_player_1.isPressed()) {
                        pressDownAllComButtons(btn_com_3);
                        GameConfig.NUM_COMPUTER = 3;
                    } else {
                        if (!btn_player_2.isPressed()) {
                            pressDownAllComButtons(btn_com_2);
                            GameConfig.NUM_COMPUTER = 2;
                        } else {
                            if (!btn_player_3.isPressed() || !btn_player_4.isPressed()) {
                                pressDownAllComButtons(btn_com_0);
                                GameConfig.NUM_COMPUTER = 0;
                            }
                        }
                    }
                } else {
                    // One computer with 4 players would make five, so players drop to 3.
                    GameConfig.NUM_COMPUTER = 1;
                    pressDownAllComButtons(btn_com_1);
                    if (!btn_player_4.isPressed()) {
                        pressDownAllPlayerButtons(btn_player_3);
                        GameConfig.NUM_PLAYER = 3;
                    }
                }

            } else if (btn_com_2.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                AssetLoader.s_btn_click.play(GameConfig.VOLUME);
                // Player 1 gets 3 computers, player 3 gets 1, and players 2 or 4 get 0.
                if (btn_com_2.isPressed()) {
                    if (!btn_player_1.isPressed()) {
                        pressDownAllComButtons(btn_com_3);
                        GameConfig.NUM_COMPUTER = 3;
                    } else {
                        if (btn_player_2.isPressed() && btn_player_4.isPressed()) {
                            if (!btn_player_3.isPressed()) {
                                pressDownAllComButtons(btn_com_1);
                                GameConfig.NUM_COMPUTER = 1;
                            }
                        } else {
                            pressDownAllComButtons(btn_com_0);
                            GameConfig.NUM_COMPUTER = 0;
                        }
                    }
                } else {
                    // Two computers allow two players at most, so 3 or 4 players are lowered to 2.
                    GameConfig.NUM_COMPUTER = 2;
                    pressDownAllComButtons(btn_com_2);
                    if (!btn_player_3.isPressed() || !btn_player_4.isPressed()) {
                        pressDownAllPlayerButtons(btn_player_2);
                        GameConfig.NUM_PLAYER = 2;
                    }
                }
            } else if (btn_com_3.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                AssetLoader.s_btn_click.play(GameConfig.VOLUME);
                // Player 4 gets 0 computers; players 1 to 3 get 1 computer.
                if (btn_com_3.isPressed()) {
                    if (btn_player_1.isPressed() && btn_player_2.isPressed() && btn_player_3.isPressed()) {
                        if (!btn_player_4.isPressed()) {
                            pressDownAllComButtons(btn_com_0);
                            GameConfig.NUM_COMPUTER = 0;
                        }
                    } else {
                        pressDownAllComButtons(btn_com_1);
                        GameConfig.NUM_COMPUTER = 1;
                    }
                } else {
                    // Three computers allow only one human, so players are set to 1.
                    GameConfig.NUM_COMPUTER = 3;
                    pressDownAllComButtons(btn_com_3);
                    pressDownAllPlayerButtons(btn_player_1);
                    GameConfig.NUM_PLAYER = 1;
                }

            } else if (btn_dice_1.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                AssetLoader.s_btn_click.play(GameConfig.VOLUME);
                // When dice 1 reads unpressed after the hit test, it becomes the choice with
                // NUM_DICE 1; otherwise dice 2 is marked again with NUM_DICE 2. The two dice
                // buttons are set directly rather than through a list helper.
                if (!btn_dice_1.isPressed()) {
                    btn_dice_1.setPressed(false);
                    btn_dice_2.setPressed(true);
                    GameConfig.NUM_DICE = 1;
                } else {
                    btn_dice_1.setPressed(true);
                    btn_dice_2.setPressed(false);
                    GameConfig.NUM_DICE = 2;
                }
            } else if (btn_dice_2.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                AssetLoader.s_btn_click.play(GameConfig.VOLUME);
                // Mirror of the dice 1 branch: an unpressed dice 2 keeps two dice, otherwise one
                // die is marked.
                if (!btn_dice_2.isPressed()) {
                    btn_dice_2.setPressed(false);
                    btn_dice_1.setPressed(true);
                    GameConfig.NUM_DICE = 2;
                } else {
                    btn_dice_2.setPressed(true);
                    btn_dice_1.setPressed(false);
                    GameConfig.NUM_DICE = 1;
                }
            } else {
                // A tap that hits no button is passed to the ad; the result of isTouch is not
                // used.
                mv_ad.isTouch((int) mv_touchPos.x, (int) mv_touchPos.y);
            }
        }
        // Always false; render ignores the result.
        return false;
    }


    /**
     * Makes pv_exceptButton the only choice in the player row: every other list entry, compared by
     * reference, is set pressed, and the exception is set unpressed last. A null argument would
     * throw on that last call, and for the row to stay consistent it should be one of
     * mv_playerButtons.
     */
    private void pressDownAllPlayerButtons(TextureButton pv_exceptButton) {
        for (int i = 0; i < mv_playerButtons.size(); i++) {
            if (mv_playerButtons.get(i) != pv_exceptButton) {
                mv_playerButtons.get(i).setPressed(true);
            }
        }
        pv_exceptButton.setPressed(false);
    }

    /**
     * Same rule as pressDownAllPlayerButtons, applied to the computer row.
     */
    private void pressDownAllComButtons(TextureButton pv_exceptButton) {
        for (int i = 0; i < mv_comButtons.size(); i++) {
            if (mv_comButtons.get(i) != pv_exceptButton) {
                mv_comButtons.get(i).setPressed(true);
            }
        }
        pv_exceptButton.setPressed(false);
    }

    /**
     * Chooses the background tiling and the ad size for the layout, then creates the ad at the
     * background's left x and the bottom of the viewport; in the 480 layout that is a 600 by 76
     * banner at x = -300. It reads mv_virtual_height, so it must run after
     * setupCameraWithVirtualViewport.
     */
    private void setupBackgroundAndAd() {
        int v_adWidth, v_adHeight;

        if (GameConfig.VIRTUAL_WIDTH == 480) {
            mv_bgYOffset = 72;
            mv_bgX = -300;
            mv_bgY = -427;

            v_adWidth = 600;
            v_adHeight = 76;
        } else if (GameConfig.VIRTUAL_WIDTH == 720) {
            mv_bgYOffset = 108;
            mv_bgX = -450;
            mv_bgY = -640;

            v_adWidth = 900;
            v_adHeight = 114;
        } else if (GameConfig.VIRTUAL_WIDTH == 1080) {
            mv_bgYOffset = 162;
            mv_bgX = -675;
            mv_bgY = -960;

            v_adWidth = 1350;
            v_adHeight = 171;
        } else if (GameConfig.VIRTUAL_WIDTH == 768) {
            mv_bgYOffset = 114;
            mv_bgX = -384;
            mv_bgY = -512;

            v_adWidth = 768;
            v_adHeight = 98;
        } else {
            mv_bgYOffset = 230;
            mv_bgX = -768;
            mv_bgY = -1024;

            v_adWidth = 1536;
            v_adHeight = 195;
        }

        // Same cast-then-divide as resize, which later moves the ad when the viewport height
        // changes.
        mv_ad = new MyAd(AssetLoader.a_ad_banner, mv_bgX, (int) -mv_virtual_height / 2, v_adWidth, v_adHeight);
    }


    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        // Android's back key reaches this only because the constructor catches it; B triggers the
        // same return to MenuScreen from a keyboard.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.B) {
            mv_game.setScreen(new MenuScreen(mv_game));
        }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    /**
     * Touches are not handled here; handleTouch polls Gdx.input from render instead.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
