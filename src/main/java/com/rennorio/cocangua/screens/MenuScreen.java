/*
 * Main menu screen for a libGDX game. Each frame it draws a tiled background, an ad banner, the
 * title, the version text, two buttons and two moving lights, then checks for taps. show() must
 * build the camera before the background and ad, because the ad's y position needs the virtual
 * height that the camera setup records. A tap on play either opens a resume dialog or arms a short
 * timer. When the timer reports finished, render leaves for a loading screen or a selection
 * screen, chosen by GameConfig.RESUME_GAME. Every layout number is chosen by
 * GameConfig.VIRTUAL_WIDTH, and widths other than 480, 720, 1080 and 768 fall into a last branch.
 */
package com.rennorio.cocangua.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.rennorio.cocangua.MyGame;
import com.rennorio.cocangua.objects.Dialog;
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

public class MenuScreen extends AbstractScreen implements InputProcessor {
    private Camera mv_camera;
    private Vector3 mv_touchPos;
    private SpriteBatch mv_batch;
    /**
     * mv_bgYOffset is the vertical step between background tiles, and (mv_bgX, mv_bgY) is where
     * the first tile is drawn. All three are set in setupBackgroundAndAd.
     */
    private int mv_bgYOffset, mv_bgX, mv_bgY;
    /**
     * Half of this height, negated, is the bottom edge of the camera view, because the camera is
     * centred on the origin; the ad banner is pinned there.
     */
    private float mv_virtual_height;

    //Timer
    private Timer mv_timer;

    //Menu item
    private Sprite mv_title;
    private TextureButton btn_play, btn_more;
    private TweenSprite mv_light2, mv_light4;

    //Dialog
    private boolean mv_showDialog;
    private Dialog mv_dialog;

    //Virtual viewport
    private VirtualViewportCreator mv_multipleVirtualViewportBuilder;
    private MyAd mv_ad;

    public MenuScreen(final MyGame game) {
        super(game);

        mv_touchPos = new Vector3();
        mv_batch = new SpriteBatch();

        Gdx.input.setInputProcessor(this);
        // With the back key caught, Android's back button arrives in keyUp and does not close the
        // app directly.
        Gdx.input.setCatchBackKey(true);

        mv_timer = new Timer();

        mv_dialog = new Dialog(null);
        // The ad stays hidden while only the menu is on screen; handleTouch asks for it again when
        // the resume dialog opens.
        mv_game.getGoogleServices().showAd(false);
    }

    @Override
    public void render(float delta) {
        // The timer is armed only by init(0.1f) in handleTouch, so the menu switches screens about
        // 0.1 seconds after a choice. That delay lets the click sound start first.
        mv_timer.update(delta);
        if (mv_timer.isFinish()) {
            if (GameConfig.RESUME_GAME) {
                mv_game.setScreen(new LoadingScreen(mv_game, LoadingScreen.TYPE_GAME_FROM_MENU));
            } else {
                mv_game.setScreen(new Select1Screen(mv_game));
            }
        } else {
            // Taps are read by polling in render, not through the InputProcessor touch callbacks,
            // which all return false.
            handleTouch();

            //tween
            mv_light2.update(delta * 1000f);
            mv_light4.update(delta * 1000f);

            Gdx.gl.glClearColor(0, 0, 0, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

            mv_batch.begin();

            //draw background and ad image
            mv_batch.disableBlending();
            drawBackgroundAndAd();
            mv_batch.enableBlending();

            mv_title.draw(mv_batch);

            drawVersion();

            btn_play.render(mv_batch, delta * 1000f);
            btn_more.render(mv_batch, delta * 1000f);

            mv_light2.render(mv_batch);
            mv_light4.render(mv_batch);

            // The dialog is drawn last, so it covers the menu.
            if (mv_showDialog) {
                mv_dialog.render(mv_batch, delta * 1000f);
            }

            mv_batch.end();
        }
    }

    private void drawBackgroundAndAd() {
        // Twelve copies of the background are stacked upward. At width 480 the tiles start at y =
        // -427 + 72*i, i.e. from -427 up to 365.
        for (int i = 0; i < 12; i++) {
            mv_batch.draw(AssetLoader.t_bg, mv_bgX, mv_bgY + mv_bgYOffset * i);
        }
        // The ad is drawn after the tiles, so it lies on top of them.
        mv_ad.drawAd(mv_batch);
    }

    private void drawVersion() {
        // The version text is centred across the whole virtual width: it starts at x = -width/2
        // with a wrap width equal to the width. At 720 this gives x = -360, width 720, y = -431.
        if (GameConfig.VIRTUAL_WIDTH == 480) {
            AssetLoader.f_version.draw(mv_batch, GameConfig.VERSION, -GameConfig.VIRTUAL_WIDTH / 2, -287, GameConfig.VIRTUAL_WIDTH, Align.center, true);
        } else if (GameConfig.VIRTUAL_WIDTH == 720) {
            AssetLoader.f_version.draw(mv_batch, GameConfig.VERSION, -GameConfig.VIRTUAL_WIDTH / 2, -431, GameConfig.VIRTUAL_WIDTH, Align.center, true);
        } else if (GameConfig.VIRTUAL_WIDTH == 1080) {
            AssetLoader.f_version.draw(mv_batch, GameConfig.VERSION, -GameConfig.VIRTUAL_WIDTH / 2, -644, GameConfig.VIRTUAL_WIDTH, Align.center, true);
        } else if (GameConfig.VIRTUAL_WIDTH == 768) {
            AssetLoader.f_version.draw(mv_batch, GameConfig.VERSION, -GameConfig.VIRTUAL_WIDTH / 2, -351, GameConfig.VIRTUAL_WIDTH, Align.center, true);
        } else {
            AssetLoader.f_version.draw(mv_batch, GameConfig.VERSION, -GameConfig.VIRTUAL_WIDTH / 2, -702, GameConfig.VIRTUAL_WIDTH, Align.center, true);
        }
    }

    /**
     * This relies on show() having already created mv_multipleVirtualViewportBuilder, mv_ad and
     * mv_camera.
     */
    @Override public void resize(int width, int height) {
        VirtualViewport v_virtualViewport = mv_multipleVirtualViewportBuilder.getVirtualViewportForPortrait(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        mv_virtual_height = v_virtualViewport.getVirtualHeight();
        // The cast applies before the negation and the division, so a height of 855.5 becomes 855,
        // then -855 / 2 = -427, truncated toward zero.
        mv_ad.updateY(-(int) mv_virtual_height / 2);
        mv_camera.setVirtualViewport(v_virtualViewport);
        mv_camera.updateViewport();
        mv_camera.position.set(0, 0, 0);
        mv_camera.update();
        // The batch copies the camera matrix only here, so it must come after camera.update(), or
        // drawing would use the old projection.
        mv_batch.setProjectionMatrix(mv_camera.combined);
    }

    @Override public void show() {
        setupCameraWithVirtualViewport();
        // initMenuItems and setupBackgroundAndAd both read mv_virtual_height or the layout width,
        // so setupCameraWithVirtualViewport must run first.
        initMenuItems();
        setupBackgroundAndAd();
    }

    @Override public void hide() {

    }

    @Override public void pause() {

    }

    @Override public void resume() {

    }

    @Override public void dispose() {
        mv_batch.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        // B is handled the same as the Android back key. The dialog is closed first if it is open;
        // otherwise the app exits. The method returns false in both cases.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.B) {
            if (mv_dialog.isShowing()) {
                mv_dialog.hide();
                // Both the dialog's own state and mv_showDialog are reset, because render and
                // handleTouch check only the flag.
                mv_showDialog = false;
            } else {
                Gdx.app.exit();
            }
        }
        return false;
    }

    @Override public boolean keyTyped(char character) {
        return false;
    }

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

    private void setupCameraWithVirtualViewport() {
        // The builder is kept in a field so that resize can ask it for a new viewport when the
        // window size changes.
        mv_multipleVirtualViewportBuilder = ViewportHelper.getViewport(ViewportHelper.PORTRAIT);
        VirtualViewport v_virtualViewport = mv_multipleVirtualViewportBuilder.getVirtualViewportForPortrait(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        mv_virtual_height = v_virtualViewport.getVirtualHeight();
        mv_camera = new Camera(v_virtualViewport);
    }

    /**
     * justTouched is true only on the frame a touch starts, so holding a finger down fires a
     * button once.
     */
    private boolean handleTouch() {
        if (Gdx.input.justTouched()) {
            mv_touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            // unproject turns the y-down screen coordinates into the camera's centred world
            // coordinates, which the buttons and ad are laid out in.
            mv_camera.unproject(mv_touchPos);

            // While the dialog is open, the play and more buttons underneath ignore taps.
            if (mv_showDialog) {
                if (mv_dialog.btn_new.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                    AssetLoader.s_btn_click.play(GameConfig.VOLUME);
                    // RESUME_GAME picks the next screen once the timer ends: false leads to
                    // Select1Screen, true to the LoadingScreen that resumes the game.
                    GameConfig.RESUME_GAME = false;
                    mv_timer.init(0.1f);
                } else if (mv_dialog.btn_resume.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                    AssetLoader.s_btn_click.play(GameConfig.VOLUME);
                    GameConfig.RESUME_GAME = true;
                    mv_timer.init(0.1f);
                }
            } else {
                if (btn_play.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                    AssetLoader.s_btn_click.play(GameConfig.VOLUME);

                    // The dialog is offered only when GameConfig.CAN_RESUME is set; otherwise play
                    // starts a new game straight away.
                    if (GameConfig.CAN_RESUME) {
                        mv_showDialog = true;
                        mv_dialog.initDialog(Dialog.DIALOG_RESUME);
                        mv_game.getGoogleServices().showAd(true);
                    } else {
                        GameConfig.RESUME_GAME = false;
                        mv_timer.init(0.1f);
                    }
                }

                // This check is separate from the play check, so its else branch also runs for
                // taps on play. Any tap that is not on more is passed to the ad.
                if (btn_more.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                    AssetLoader.s_btn_click.play(GameConfig.VOLUME);

                    try {
                        // If openURI throws, the web store page is opened instead. Targets other
                        // than ios and android do nothing.
                        switch (GameConfig.TARGET) {
                            case ios:

                                Gdx.net.openURI("https://itunes.apple.com/us/developer/sample-developer/id000000000");

                                break;
                            case android:
                                Gdx.net.openURI("market://search?q=pub:Sample+Games");
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        Gdx.net.openURI("https://play.google.com/store/apps/developer?id=Sample+Games");
                    }
                } else {
                    mv_ad.isTouch((int) mv_touchPos.x, (int) mv_touchPos.y);
                }
            }
        }

        // The result is always false, and render ignores it.
        return false;
    }

    private void initMenuItems() {
        mv_title = new Sprite();
        mv_title.setRegion(AssetLoader.t_title);
        // The sprite is sized to its texture region, so the title is drawn at its native pixel
        // size.
        mv_title.setSize(mv_title.getRegionWidth(), mv_title.getRegionHeight());

        mv_light2 = new TweenSprite(AssetLoader.t_light);
        mv_light4 = new TweenSprite(AssetLoader.t_light);

        if (GameConfig.VIRTUAL_WIDTH == 480) {
            // x = -regionWidth/2 centres the title horizontally on the camera origin.
            mv_title.setPosition(-mv_title.getRegionWidth() / 2, -1);
            btn_play = new TextureButton(-132, AssetLoader.a_btn_play, true);
            btn_more = new TextureButton(-265, AssetLoader.a_btn_more, true);

            // Each light is centred on a point near a button row; at 480, light2 sits at y -120
            // next to play at -132, and light4 at -253 next to more at -265. The fly effect runs
            // between mirrored x values, +75 and -75, each shifted left by half the light's width.
            mv_light2.setPosition(75 - mv_light2.getWidth() / 2, -120 - mv_light2.getHeight() / 2);
            mv_light2.initFlyX_Effect(75 - mv_light2.getWidth() / 2, -75 - mv_light2.getWidth() / 2);

            mv_light4.setPosition(75 - mv_light4.getWidth() / 2, -253 - mv_light4.getHeight() / 2);
            mv_light4.initFlyX_Effect(75 - mv_light4.getWidth() / 2, -75 - mv_light4.getWidth() / 2);
        } else if (GameConfig.VIRTUAL_WIDTH == 720) {
            mv_title.setPosition(-mv_title.getRegionWidth() / 2, -2);
            btn_play = new TextureButton(-198, AssetLoader.a_btn_play, true);
            btn_more = new TextureButton(-398, AssetLoader.a_btn_more, true);

            mv_light2.setPosition(113 - mv_light2.getWidth() / 2, -179 - mv_light2.getHeight() / 2);
            mv_light2.initFlyX_Effect(113 - mv_light2.getWidth() / 2, -113 - mv_light2.getWidth() / 2);

            mv_light4.setPosition(120 - mv_light4.getWidth() / 2, -379 - mv_light4.getHeight() / 2);
            mv_light4.initFlyX_Effect(120 - mv_light4.getWidth() / 2, -120 - mv_light4.getWidth() / 2);
        } else if (GameConfig.VIRTUAL_WIDTH == 1080) {
            mv_title.setPosition(-mv_title.getRegionWidth() / 2, -3);
            btn_play = new TextureButton(-297, AssetLoader.a_btn_play, true);
            btn_more = new TextureButton(-596, AssetLoader.a_btn_more, true);

            mv_light2.setPosition(169 - mv_light2.getWidth() / 2, -269 - mv_light2.getHeight() / 2);
            mv_light2.initFlyX_Effect(169 - mv_light2.getWidth() / 2, -169 - mv_light2.getWidth() / 2);

            mv_light4.setPosition(169 - mv_light4.getWidth() / 2, -568 - mv_light4.getHeight() / 2);
            mv_light4.initFlyX_Effect(169 - mv_light4.getWidth() / 2, -169 - mv_light4.getWidth() / 2);
        } else if (GameConfig.VIRTUAL_WIDTH == 768) {
            mv_title.setPosition(-mv_title.getRegionWidth() / 2, 18);
            btn_play = new TextureButton(-141, AssetLoader.a_btn_play, true);
            btn_more = new TextureButton(-308, AssetLoader.a_btn_more, true);

            mv_light2.setPosition(90 - mv_light2.getWidth() / 2, -126 - mv_light2.getHeight() / 2);
            mv_light2.initFlyX_Effect(90 - mv_light2.getWidth() / 2, -90 - mv_light2.getWidth() / 2);

            mv_light4.setPosition(90 - mv_light4.getWidth() / 2, -293 - mv_light4.getHeight() / 2);
            mv_light4.initFlyX_Effect(90 - mv_light4.getWidth() / 2, -90 - mv_light4.getWidth() / 2);
        } else {
            mv_title.setPosition(-mv_title.getRegionWidth() / 2, 36);
            btn_play = new TextureButton(-282, AssetLoader.a_btn_play, true);
            btn_more = new TextureButton(-616, AssetLoader.a_btn_more, true);

            mv_light2.setPosition(180 - mv_light2.getWidth() / 2, -252 - mv_light2.getHeight() / 2);
            mv_light2.initFlyX_Effect(180 - mv_light2.getWidth() / 2, -180 - mv_light2.getWidth() / 2);

            mv_light4.setPosition(180 - mv_light4.getWidth() / 2, -586 - mv_light4.getHeight() / 2);
            mv_light4.initFlyX_Effect(180 - mv_light4.getWidth() / 2, -180 - mv_light4.getWidth() / 2);
        }

        // Both lights get the same tween type and duration, so they move in step.
        mv_light2.createTween(TweenSprite.FLY_X_YOYO, 7500);
        mv_light4.createTween(TweenSprite.FLY_X_YOYO, 7500);
    }

    private void setupBackgroundAndAd() {
        int v_adWidth, v_adHeight;

        if (GameConfig.VIRTUAL_WIDTH == 480) {
            // The tile step grows with the width: 72, 108 and 162 go up by 1.5 times, as 480, 720
            // and 1080 do.
            mv_bgYOffset = 72;
            mv_bgX = -300;
            mv_bgY = -427;

            // The ad width is always twice -mv_bgX (600 = 2 * 300 here). Because the ad starts at
            // mv_bgX, it spans the same horizontal range as the background tiles.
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

        // The ad starts at the background's left edge and at the bottom of the view, using the
        // mv_virtual_height that setupCameraWithVirtualViewport stored.
        mv_ad = new MyAd(AssetLoader.a_ad_banner, mv_bgX, -(int) mv_virtual_height / 2, v_adWidth, v_adHeight);
    }
}
