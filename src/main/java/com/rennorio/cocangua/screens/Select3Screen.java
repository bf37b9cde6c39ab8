/*
 * Shows the game-rules selection screen and stores the chosen rules in GamePreferences. show()
 * builds the camera, then the checkboxes and light sprite, then the background and ad banner.
 * resize() rebuilds the viewport and moves the ad. render() polls taps through handleTouch(),
 * draws the frame and, once the timer armed by the OK button finishes, switches to LoadingScreen.
 * Layout coordinates are chosen by GameConfig.VIRTUAL_WIDTH, and GameConfig.NUM_DICE changes the
 * label text and locks the exact-position rule when only one die is used.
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
import com.rennorio.cocangua.utils.GamePreferences;
import com.rennorio.cocangua.utils.MyAd;
import com.rennorio.framework.objects.TextureButton;
import com.rennorio.framework.objects.TweenSprite;
import com.rennorio.framework.utils.Timer;
import com.rennorio.framework.utils.ViewportHelper;
import com.rennorio.framework.viewport.Camera;
import com.rennorio.framework.viewport.VirtualViewport;
import com.rennorio.framework.viewport.VirtualViewportCreator;

/**
 * Registers itself as the InputProcessor only for key events; taps are polled each frame in
 * render() rather than taken from touchDown().
 */
public class Select3Screen extends AbstractScreen implements InputProcessor {
    /**
     * Reused for every tap so unprojecting a touch allocates nothing; it holds screen coordinates
     * before unproject() and world coordinates after.
     */
    private Vector3 mv_touchPos = new Vector3();
    private Camera mv_camera;
    /**
     * Created with the screen and released in dispose().
     */
    private SpriteBatch mv_batch = new SpriteBatch();
    /**
     * Set both in setupCameraWithVirtualViewport() and in resize(); the ad's y position is derived
     * from it, so it must be set before setupBackgroundAndAd() runs.
     */
    private float mv_virtual_height;
    /**
     * Origin of the lowest background tile and the vertical step between tiles; all three are set
     * by setupBackgroundAndAd() for the current VIRTUAL_WIDTH.
     */
    private int mv_bgX, mv_bgY, mv_bgYOffset;
    private MyAd mv_ad;
    /**
     * Armed by the OK button with init(100) and polled in render(), which switches screens once
     * isFinish() reports true.
     */
    private Timer mv_timer;

    private TweenSprite mv_light2;
    private TextureButton btn_ok;
    private TextureButton cb_turnBonus1;
    private TextureButton cb_turnBonus2;
    private TextureButton cb_respectUpPosition;
    private TextureButton cb_oneMoveAtFinish;
    /**
     * Kept so resize() can ask the same builder for a new portrait viewport.
     */
    private VirtualViewportCreator mv_multipleVirtualViewportBuilder;

    public Select3Screen(MyGame game) {
        super(game);
        // Back presses only reach keyUp() if this screen is the active input processor.
        Gdx.input.setInputProcessor(this);
        // Stops the Android back key from being handled by the system, so keyUp() can return to
        // Select2Screen instead.
        Gdx.input.setCatchBackKey(true);
        mv_timer = new Timer();
        mv_game.getGoogleServices().showAd(true);
    }

    @Override
    public void render(float delta) {
        // libGDX passes seconds, while the timer, light sprite and OK button are all fed
        // milliseconds, so the value given to mv_timer.init() is in milliseconds too.
        float deltaTime = delta * 1000;
        mv_timer.update(deltaTime);
        // Once OK has armed the timer and it runs out, no frame is drawn here; the screen change
        // happens on this call.
        if (mv_timer.isFinish()) {
            mv_game.setScreen(new LoadingScreen(mv_game, LoadingScreen.TYPE_GAME_FROM_MENU));
        } else {
            // Touches are handled before drawing, so a checkbox change is visible in the same
            // frame.
            handleTouch();
            mv_light2.update(deltaTime);
            Gdx.gl.glClearColor(0, 0, 0, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

            mv_batch.begin();
            // Blending is off while the opaque background tiles and ad are drawn, then turned back
            // on for the checkboxes and text.
            mv_batch.disableBlending();
            drawBackgroundAndAd();
            mv_batch.enableBlending();

            cb_turnBonus1.render(mv_batch, 0);
            cb_turnBonus2.render(mv_batch, 0);
            // With one die the exact-position rule is locked, so its checkbox is drawn at half
            // alpha.
            if (GameConfig.NUM_DICE==1) mv_batch.setColor(1,1,1,0.5f);
            cb_respectUpPosition.render(mv_batch, 0);
            // The batch tint is reset to opaque so the half alpha does not carry over to the next
            // checkbox.
            mv_batch.setColor(1,1,1,1f);
            cb_oneMoveAtFinish.render(mv_batch, 0);
            drawLabels();

            // The light sprite is drawn after the OK button so it passes over it.
            btn_ok.render(mv_batch, deltaTime);
            mv_light2.render(mv_batch);
            mv_batch.end();
        }
    }

    private void drawBackgroundAndAd() {
        // Stacks 12 copies of the background texture upward from mv_bgY. For a width of 480 the
        // step is 72, so the tiles start at y -427, -355 and so on, and the last one starts at
        // -427 + 72*11 = 365.
        for (int i = 0; i < 12; i++) {
            mv_batch.draw(AssetLoader.t_bg, mv_bgX, mv_bgY + mv_bgYOffset * i);
        }
        // Drawn after the tiles so the banner sits on top of the background.
        mv_ad.drawAd(mv_batch);
    }

    private void drawLabels() {
        // This tint applies only to the three rect_white separator bars below; the batch goes back
        // to opaque before any text is drawn.
        mv_batch.setColor(1,1,1,0.2f);
        // Reset every frame because the section headings leave f_label yellow, and without this
        // the title would turn yellow from the second frame on.
        AssetLoader.f_label.setColor(Color.WHITE);
        // Each branch holds the same title, two section headings, four rule lines and three
        // separator bars, laid out for one VIRTUAL_WIDTH. Any other width falls to the last
        // branch, so a layout change must be made in all five branches.
        if (GameConfig.VIRTUAL_WIDTH == 480) {
            // Centers the top bar horizontally by shifting it left by half its region width.
            mv_batch.draw(AssetLoader.rect_white, -AssetLoader.rect_white.getRegionWidth()/2,264);
            mv_batch.draw(AssetLoader.rect_white, -216, 201, 433, 1);
            mv_batch.draw(AssetLoader.rect_white, -216, -2, 433, 1);
            mv_batch.setColor(1,1,1,1);
            // The title box starts at the left edge (-VIRTUAL_WIDTH / 2) and spans the full width,
            // so Align.center puts the title in the middle of the screen.
            AssetLoader.f_label.draw(mv_batch, "CHỌN LUẬT CHƠI", -GameConfig.VIRTUAL_WIDTH / 2, 306, GameConfig.VIRTUAL_WIDTH, Align.center, true);
            AssetLoader.f_label.setColor(Color.YELLOW);
            AssetLoader.f_label.draw(mv_batch, "Xuất ngựa & thêm lượt", -216, 244, GameConfig.VIRTUAL_WIDTH, Align.left, true);
            AssetLoader.f_label.draw(mv_batch, "Ngựa lên chuồng", -216, 41, GameConfig.VIRTUAL_WIDTH, Align.left, true);

            // The first two rule lines describe the two turn-bonus options. Their wording depends
            // on NUM_DICE: with one die it refers to rolling a 6, otherwise to two matching dice.
            AssetLoader.f_label_small.draw(mv_batch, (GameConfig.NUM_DICE==1?"Khi tung xúc sắc được 6":"Tung được 2 xúc sắc giống nhau"), -168, 164, GameConfig.VIRTUAL_WIDTH, Align.left, true);
            AssetLoader.f_label_small.draw(mv_batch, (GameConfig.NUM_DICE==1?"Khi tung xúc sắc được 6 hoặc 1":"2 xúc sắc giống nhau hoặc cặp 1 & 6"), -168, 100, GameConfig.VIRTUAL_WIDTH, Align.left, true);

            // Dims only the exact-position line when one die is used, matching its half-alpha
            // checkbox.
            if (GameConfig.NUM_DICE==1) AssetLoader.f_label_small.setColor(1, 1, 1, 0.5f);
            AssetLoader.f_label_small.draw(mv_batch, "Đúng vị trí mới được lên chuồng", -168, -39, GameConfig.VIRTUAL_WIDTH, Align.left, true);
            // Restores f_label_small to white so the last line, and the next frame's first lines,
            // are not dimmed.
            AssetLoader.f_label_small.setColor(Color.WHITE);
            AssetLoader.f_label_small.draw(mv_batch, "Lên chuồng từng bước một", -168, -104, GameConfig.VIRTUAL_WIDTH, Align.left, true);
        } else if (GameConfig.VIRTUAL_WIDTH == 720) {
            mv_batch.draw(AssetLoader.rect_white, -AssetLoader.rect_white.getRegionWidth()/2,396);
            mv_batch.draw(AssetLoader.rect_white, -324, 302, 650, 2);
            mv_batch.draw(AssetLoader.rect_white, -324, -3, 650, 2);
            mv_batch.setColor(1,1,1,1);
            AssetLoader.f_label.draw(mv_batch, "CHỌN LUẬT CHƠI", -GameConfig.VIRTUAL_WIDTH / 2, 459, GameConfig.VIRTUAL_WIDTH, Align.center, true);
            AssetLoader.f_label.setColor(Color.YELLOW);
            AssetLoader.f_label.draw(mv_batch, "Xuất ngựa & thêm lượt", -324, 366, GameConfig.VIRTUAL_WIDTH, Align.left, true);
            AssetLoader.f_label.draw(mv_batch, "Ngựa lên chuồng", -324, 62, GameConfig.VIRTUAL_WIDTH, Align.left, true);

            AssetLoader.f_label_small.draw(mv_batch, (GameConfig.NUM_DICE==1?"Khi tung xúc sắc được 6":"Tung được 2 xúc sắc giống nhau"), -252, 246, GameConfig.VIRTUAL_WIDTH, Align.left, true);
            AssetLoader.f_label_small.draw(mv_batch, (GameConfig.NUM_DICE==1?"Khi tung xúc sắc được 6 hoặc 1":"2 xúc sắc giống nhau hoặc cặp 1 & 6"), -252, 150, GameConfig.VIRTUAL_WIDTH, Align.left, true);

            if (GameConfig.NUM_DICE==1) AssetLoader.f_label_small.setColor(1, 1, 1, 0.5f);
            AssetLoader.f_label_small.draw(mv_batch, "Đúng vị trí mới được lên chuồng", -252, -59, GameConfig.VIRTUAL_WIDTH, Align.left, true);
            AssetLoader.f_label_small.setColor(Color.WHITE);
            AssetLoader.f_label_small.draw(mv_batch, "Lên chuồng từng bước một", -252, -156, GameConfig.VIRTUAL_WIDTH, Align.left, true);
        } else if (GameConfig.VIRTUAL_WIDTH == 1080) {
            mv_batch.draw(AssetLoader.rect_white, -AssetLoader.rect_white.getRegionWidth()/2,594);
            mv_batch.draw(AssetLoader.rect_white, -486, 452, 974, 2);
            mv_batch.draw(AssetLoader.rect_white, -486, -5, 974, 2);
            mv_batch.setColor(1,1,1,1);
            AssetLoader.f_label.draw(mv_batch, "CHỌN LUẬT CHƠI", -GameConfig.VIRTUAL_WIDTH / 2, 689, GameConfig.VIRTUAL_WIDTH, Align.center, true);
            AssetLoader.f_label.setColor(Color.YELLOW);
            AssetLoader.f_label.draw(mv_batch, "Xuất ngựa & thêm lượt", -486, 549, GameConfig.VIRTUAL_WIDTH, Align.left, true);
            AssetLoader.f_label.draw(mv_batch, "Ngựa lên chuồng", -486, 92, GameConfig.VIRTUAL_WIDTH, Align.left, true);

            AssetLoader.f_label_small.draw(mv_batch, (GameConfig.NUM_DICE==1?"Khi tung xúc sắc được 6":"Tung được 2 xúc sắc giống nhau"), -378, 369, GameConfig.VIRTUAL_WIDTH, Align.left, true);
            AssetLoader.f_label_small.draw(mv_batch, (GameConfig.NUM_DICE==1?"Khi tung xúc sắc được 6 hoặc 1":"2 xúc sắc giống nhau hoặc cặp 1 & 6"), -378, 225, GameConfig.VIRTUAL_WIDTH, Align.left, true);

            if (GameConfig.NUM_DICE==1) AssetLoader.f_label_small.setColor(1, 1, 1, 0.5f);
            AssetLoader.f_label_small.draw(mv_batch, "Đúng vị trí mới được lên chuồng", -378, -88, GameConfig.VIRTUAL_WIDTH, Align.left, true);
            AssetLoader.f_label_small.setColor(Color.WHITE);
            AssetLoader.f_label_small.draw(mv_batch, "Lên chuồng từng bước một", -378, -234, GameConfig.VIRTUAL_WIDTH, Align.left, true);
        } else if (GameConfig.VIRTUAL_WIDTH == 768){
            mv_batch.draw(AssetLoader.rect_white, -AssetLoader.rect_white.getRegionWidth()/2,313);
            mv_batch.draw(AssetLoader.rect_white, -330, 234, 660, 2);
            mv_batch.draw(AssetLoader.rect_white, -330, -5, 660, 2);
            mv_batch.setColor(1,1,1,1);
            AssetLoader.f_label.draw(mv_batch, "CHỌN LUẬT CHƠI", -GameConfig.VIRTUAL_WIDTH / 2, 374, GameConfig.VIRTUAL_WIDTH, Align.center, true);
            AssetLoader.f_label.setColor(Color.YELLOW);
            AssetLoader.f_label.draw(mv_batch, "Xuất ngựa & thêm lượt", -330, 283, GameConfig.VIRTUAL_WIDTH, Align.left, true);
            AssetLoader.f_label.draw(mv_batch, "Ngựa lên chuồng", -330, 44, GameConfig.VIRTUAL_WIDTH, Align.left, true);

            AssetLoader.f_label_small.draw(mv_batch, (GameConfig.NUM_DICE==1?"Khi tung xúc sắc được 6":"Tung được 2 xúc sắc giống nhau"), -261, 193, GameConfig.VIRTUAL_WIDTH, Align.left, true);
            AssetLoader.f_label_small.draw(mv_batch, (GameConfig.NUM_DICE==1?"Khi tung xúc sắc được 6 hoặc 1":"2 xúc sắc giống nhau hoặc cặp 1 & 6"), -261, 113, GameConfig.VIRTUAL_WIDTH, Align.left, true);

            if (GameConfig.NUM_DICE==1) AssetLoader.f_label_small.setColor(1, 1, 1, 0.5f);
            AssetLoader.f_label_small.draw(mv_batch, "Đúng vị trí mới được lên chuồng", -261, -46, GameConfig.VIRTUAL_WIDTH, Align.left, true);
            AssetLoader.f_label_small.setColor(Color.WHITE);
            AssetLoader.f_label_small.draw(mv_batch, "Lên chuồng từng bước một", -261, -126, GameConfig.VIRTUAL_WIDTH, Align.left, true);
        } else {
            mv_batch.draw(AssetLoader.rect_white, -AssetLoader.rect_white.getRegionWidth()/2,626);
            mv_batch.draw(AssetLoader.rect_white, -660, 468, 1320, 4);
            mv_batch.draw(AssetLoader.rect_white, -660, -10, 1320, 4);
            mv_batch.setColor(1,1,1,1);
            AssetLoader.f_label.draw(mv_batch, "CHỌN LUẬT CHƠI", -GameConfig.VIRTUAL_WIDTH / 2, 748, GameConfig.VIRTUAL_WIDTH, Align.center, true);
            AssetLoader.f_label.setColor(Color.YELLOW);
            AssetLoader.f_label.draw(mv_batch, "Xuất ngựa & thêm lượt", -660, 566, GameConfig.VIRTUAL_WIDTH, Align.left, true);
            AssetLoader.f_label.draw(mv_batch, "Ngựa lên chuồng", -660, 88, GameConfig.VIRTUAL_WIDTH, Align.left, true);

            AssetLoader.f_label_small.draw(mv_batch, (GameConfig.NUM_DICE==1?"Khi tung xúc sắc được 6":"Tung được 2 xúc sắc giống nhau"), -522, 391, GameConfig.VIRTUAL_WIDTH, Align.left, true);
            AssetLoader.f_label_small.draw(mv_batch, (GameConfig.NUM_DICE==1?"Khi tung xúc sắc được 6 hoặc 1":"2 xúc sắc giống nhau hoặc cặp 1 & 6"), -522, 231, GameConfig.VIRTUAL_WIDTH, Align.left, true);

            if (GameConfig.NUM_DICE==1) AssetLoader.f_label_small.setColor(1, 1, 1, 0.5f);
            AssetLoader.f_label_small.draw(mv_batch, "Đúng vị trí mới được lên chuồng", -522, -87, GameConfig.VIRTUAL_WIDTH, Align.left, true);
            AssetLoader.f_label_small.setColor(Color.WHITE);
            AssetLoader.f_label_small.draw(mv_batch, "Lên chuồng từng bước một", -522, -247, GameConfig.VIRTUAL_WIDTH, Align.left, true);
        }
    }

    @Override
    public void resize(int width, int height) {
        // Ignores the width and height arguments and reads the current size from Gdx.graphics. It
        // uses mv_ad and mv_camera, so it relies on show() having run first.
        VirtualViewport v_virtualViewport = mv_multipleVirtualViewportBuilder.getVirtualViewportForPortrait(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        mv_virtual_height = v_virtualViewport.getVirtualHeight();
        // The camera is centered on the origin, so minus half the virtual height is the bottom
        // edge. The cast applies before the division: a height of 853.5 gives (int)-853.5 = -853,
        // then -853 / 2 = -426.
        mv_ad.updateY((int) -mv_virtual_height / 2);
        mv_camera.setVirtualViewport(v_virtualViewport);
        mv_camera.updateViewport();
        // Keeps world point (0,0) at the screen center, which all the layout coordinates assume.
        mv_camera.position.set(0, 0, 0);
        mv_camera.update();
        // The batch must take the new matrix after camera.update(), or drawing would use the old
        // projection.
        mv_batch.setProjectionMatrix(mv_camera.combined);
    }

    @Override
    public void show() {
        // Must run before setupBackgroundAndAd(), which positions the ad from mv_virtual_height
        // set here.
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
        // Only the batch is owned by this screen; the textures, fonts and sounds come from
        // AssetLoader.
        mv_batch.dispose();
    }

    private void initItems() {
        // For each layout, the light sprite starts centered on a point to the right of center and
        // has its horizontal fly effect set up between that x and its mirror. For a width of 480,
        // it centers at (75, -273) and moves between x = 75 and x = -75, each shifted left by half
        // the sprite width.
        mv_light2 = new TweenSprite(AssetLoader.t_light);
        if (GameConfig.VIRTUAL_WIDTH == 480) {
            btn_ok = new TextureButton(-285, AssetLoader.a_btn_ok, true);
            mv_light2.setPosition(75 - mv_light2.getWidth() / 2, -273 - mv_light2.getHeight() / 2);
            mv_light2.initFlyX_Effect(75 - mv_light2.getWidth() / 2, -75 - mv_light2.getWidth() / 2);

            cb_turnBonus1 = new TextureButton(-216, 136, AssetLoader.a_checkbox, false);
            cb_turnBonus2 = new TextureButton(-216, 71, AssetLoader.a_checkbox, false);
            cb_respectUpPosition = new TextureButton(-216, -67, AssetLoader.a_checkbox, false);
            cb_oneMoveAtFinish = new TextureButton(-216, -132, AssetLoader.a_checkbox, false);
        } else if (GameConfig.VIRTUAL_WIDTH == 720) {
            btn_ok = new TextureButton(-428, AssetLoader.a_btn_ok, true);
            mv_light2.setPosition(113 - mv_light2.getWidth() / 2, -409 - mv_light2.getHeight() / 2);
            mv_light2.initFlyX_Effect(113 - mv_light2.getWidth() / 2, -113 - mv_light2.getWidth() / 2);

            cb_turnBonus1 = new TextureButton(-324, 204, AssetLoader.a_checkbox, false);
            cb_turnBonus2 = new TextureButton(-324, 107, AssetLoader.a_checkbox, false);
            cb_respectUpPosition = new TextureButton(-324, -101, AssetLoader.a_checkbox, false);
            cb_oneMoveAtFinish = new TextureButton(-324, -198, AssetLoader.a_checkbox, false);
        } else if (GameConfig.VIRTUAL_WIDTH == 1080) {
            btn_ok = new TextureButton(-641, AssetLoader.a_btn_ok, true);
            mv_light2.setPosition(169 - mv_light2.getWidth() / 2, -613 - mv_light2.getHeight() / 2);
            mv_light2.initFlyX_Effect(169 - mv_light2.getWidth() / 2, -169 - mv_light2.getWidth() / 2);

            cb_turnBonus1 = new TextureButton(-486, 306, AssetLoader.a_checkbox, false);
            cb_turnBonus2 = new TextureButton(-486, 160, AssetLoader.a_checkbox, false);
            cb_respectUpPosition = new TextureButton(-486, -151, AssetLoader.a_checkbox, false);
            cb_oneMoveAtFinish = new TextureButton(-486, -297, AssetLoader.a_checkbox, false);
        } else if (GameConfig.VIRTUAL_WIDTH == 768) {
            btn_ok = new TextureButton(-355, AssetLoader.a_btn_ok, true);
            mv_light2.setPosition(90 - mv_light2.getWidth() / 2, -340 - mv_light2.getHeight() / 2);
            mv_light2.initFlyX_Effect(90 - mv_light2.getWidth() / 2, -90 - mv_light2.getWidth() / 2);
            cb_turnBonus1 = new TextureButton(-330, 151, AssetLoader.a_checkbox, false);
            cb_turnBonus2 = new TextureButton(-330, 71, AssetLoader.a_checkbox, false);
            cb_respectUpPosition = new TextureButton(-330, -88, AssetLoader.a_checkbox, false);
            cb_oneMoveAtFinish = new TextureButton(-330, -168, AssetLoader.a_checkbox, false);
        } else {
            btn_ok = new TextureButton(-710, AssetLoader.a_btn_ok, true);
            mv_light2.setPosition(180 - mv_light2.getWidth() / 2, -680 - mv_light2.getHeight() / 2);
            mv_light2.initFlyX_Effect(180 - mv_light2.getWidth() / 2, -180 - mv_light2.getWidth() / 2);

            cb_turnBonus1 = new TextureButton(-660, 302, AssetLoader.a_checkbox, false);
            cb_turnBonus2 = new TextureButton(-660, 142, AssetLoader.a_checkbox, false);
            cb_respectUpPosition = new TextureButton(-660, -176, AssetLoader.a_checkbox, false);
            cb_oneMoveAtFinish = new TextureButton(-660, -336, AssetLoader.a_checkbox, false);
        }
        // Built after the per-layout setPosition and initFlyX_Effect calls, using the positions
        // they set.
        mv_light2.createTween(TweenSprite.FLY_X_YOYO, 7500);

        // Checkboxes are only ever set to pressed here, never cleared, so each starts in the state
        // held by its static GamePreferences field.
        if (GamePreferences.mv_bonusTurn1) cb_turnBonus1.setPressed(true);
        if (GamePreferences.mv_bonusTurn2) cb_turnBonus2.setPressed(true);
        if (GamePreferences.mv_respectUpPosition) cb_respectUpPosition.setPressed(true);
        if (GamePreferences.mv_oneMoveAtFinish) cb_oneMoveAtFinish.setPressed(true);

        // With one die the exact-position rule is shown as on whatever the stored preference says;
        // this only sets the checkbox and saves nothing.
        if (GameConfig.NUM_DICE == 1){
            cb_respectUpPosition.setPressed(true);
        }
    }

    private void setupCameraWithVirtualViewport() {
        // Chooses the portrait viewport set; resize() later picks a viewport from the same
        // builder.
        mv_multipleVirtualViewportBuilder = ViewportHelper.getViewport(ViewportHelper.PORTRAIT);
        VirtualViewport v_virtualViewport = mv_multipleVirtualViewportBuilder.getVirtualViewportForPortrait(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        mv_virtual_height = v_virtualViewport.getVirtualHeight();
        // The camera starts from this viewport, and resize() replaces it whenever the window size
        // changes.
        mv_camera = new Camera(v_virtualViewport);
    }

    private boolean handleTouch() {
        // justTouched() is true only on the first frame of a touch, so holding a finger down does
        // not toggle a checkbox again.
        if (Gdx.input.justTouched()) {
            mv_touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            // Converts screen pixels (origin top-left, y down) into the centered world coordinates
            // that the buttons were placed in.
            mv_camera.unproject(mv_touchPos);

            // The checks below read isPressed() after isTouchDown(), so they act on the state the
            // checkbox holds after the tap.
            if (cb_turnBonus1.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                AssetLoader.s_btn_click.play(GameConfig.VOLUME);
                // The two turn-bonus options behave as a pair with exactly one on: turning this
                // one on turns the other off, and turning it off turns the other on. Both keys are
                // always saved, so the stored pair stays consistent.
                if (cb_turnBonus1.isPressed()) {
                    cb_turnBonus2.setPressed(false);
                    GamePreferences.saveBoolean(GamePreferences.KEY_TURN_BONUS1, true);
                    GamePreferences.saveBoolean(GamePreferences.KEY_TURN_BONUS2, false);
                } else {
                    cb_turnBonus2.setPressed(true);
                    GamePreferences.saveBoolean(GamePreferences.KEY_TURN_BONUS1, false);
                    GamePreferences.saveBoolean(GamePreferences.KEY_TURN_BONUS2, true);
                }
            } else {
                // Mirror of the cb_turnBonus1 case with the roles swapped.
                if (cb_turnBonus2.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                    AssetLoader.s_btn_click.play(GameConfig.VOLUME);
                    if (cb_turnBonus2.isPressed()) {
                        cb_turnBonus1.setPressed(false);
                        GamePreferences.saveBoolean(GamePreferences.KEY_TURN_BONUS2, true);
                        GamePreferences.saveBoolean(GamePreferences.KEY_TURN_BONUS1, false);
                    } else {
                        cb_turnBonus1.setPressed(true);
                        GamePreferences.saveBoolean(GamePreferences.KEY_TURN_BONUS2, false);
                        GamePreferences.saveBoolean(GamePreferences.KEY_TURN_BONUS1, true);
                    }
                }

                // With one die isTouchDown() is not even called for this checkbox, so it stays
                // locked and a tap on it falls through to the checks below. This if/else chain
                // does not depend on the turnBonus2 test above; it runs for every tap that missed
                // cb_turnBonus1.
                if (GameConfig.NUM_DICE == 2 && cb_respectUpPosition.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                    AssetLoader.s_btn_click.play(GameConfig.VOLUME);
                    // Saves whatever state the checkbox holds after the tap.
                    if (cb_respectUpPosition.isPressed()) {
                        GamePreferences.saveBoolean(GamePreferences.KEY_RESPECT_UP_POSITION, true);
                    } else {
                        GamePreferences.saveBoolean(GamePreferences.KEY_RESPECT_UP_POSITION, false);
                    }
                } else if (cb_oneMoveAtFinish.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                    AssetLoader.s_btn_click.play(GameConfig.VOLUME);
                    if (cb_oneMoveAtFinish.isPressed()) {
                        GamePreferences.saveBoolean(GamePreferences.KEY_ONE_MOVE_AT_FINISH, true);
                    } else {
                        GamePreferences.saveBoolean(GamePreferences.KEY_ONE_MOVE_AT_FINISH, false);
                    }
                } else if (btn_ok.isTouchDown((int) mv_touchPos.x, (int) mv_touchPos.y)) {
                    AssetLoader.s_btn_click.play(GameConfig.VOLUME);
                    // The screen does not change here; render() switches to LoadingScreen once
                    // this timer finishes.
                    mv_timer.init(100);
                } else {
                    // A tap that hits nothing else is passed to the ad banner's own hit test.
                    mv_ad.isTouch((int) mv_touchPos.x, (int) mv_touchPos.y);
                }
            }
        }
        // The result is always false, and render() ignores it.
        return false;
    }

    private void setupBackgroundAndAd() {
        int v_adWidth, v_adHeight;
        // For each supported VIRTUAL_WIDTH this sets the background tile origin and step, plus the
        // banner size; any other width uses the last branch.
        if (GameConfig.VIRTUAL_WIDTH == 480) {
            //Background
            mv_bgYOffset = 72;
            mv_bgX = -300;
            mv_bgY = -427;
            //Ads
            v_adWidth = 600;
            v_adHeight = 76;
        } else if (GameConfig.VIRTUAL_WIDTH == 720) {
            //Background
            mv_bgYOffset = 108;
            mv_bgX = -450;
            mv_bgY = -640;
            //Ads
            v_adWidth = 900;
            v_adHeight = 114;
        } else if (GameConfig.VIRTUAL_WIDTH == 1080) {
            //Background
            mv_bgYOffset = 162;
            mv_bgX = -675;
            mv_bgY = -960;
            //Ads
            v_adWidth = 1350;
            v_adHeight = 171;
        } else if (GameConfig.VIRTUAL_WIDTH == 768){
            //Background
            mv_bgYOffset = 114;
            mv_bgX = -384;
            mv_bgY = -512;
            //Ads
            v_adWidth = 768;
            v_adHeight = 98;
        } else {
            //Background
            mv_bgYOffset = 230;
            mv_bgX = -768;
            mv_bgY = -1024;
            //Ads
            v_adWidth = 1536;
            v_adHeight = 195;
        }
        // The banner shares the background's left x and sits on the bottom edge, using the same
        // cast-then-halve rounding as resize(); mv_virtual_height must already be set.
        mv_ad = new MyAd(AssetLoader.a_ad_banner, mv_bgX, (int) -mv_virtual_height / 2, v_adWidth, v_adHeight);
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        // Acts on key release, returning to the previous selection screen for the Android back key
        // or B.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.B) {
            mv_game.setScreen(new Select2Screen(mv_game));
        }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    /**
     * Returns false; taps are read through Gdx.input.justTouched() in handleTouch() instead.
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
