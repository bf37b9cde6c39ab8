/*
 * Base for the menu-side screens: the constructor builds a scene2d Stage with an ExtendViewport
 * sized from GameConfig.screenSize, and routes input through this screen first and the stage
 * second. Subclasses fill the stage through addBackground, addBanner and addInterstitial, usually
 * from show. Each frame, render clears to black, calls the drawOverlay hook, then advances and
 * draws the stage. The key, touch, mouse and scroll callbacks here return false, so events reach
 * the stage's actors unless a subclass overrides them.
 */
package app.menu;

import app.Context;
import app.assets.GameAssets;
import app.assets.GameConfig;
import app.dialog.BannerAd;
import app.dialog.InterstitialAd;
import app.layout.Layout;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public class BaseScreen extends MenuScreen {
    protected Stage stage;
    protected BannerAd banner;
    protected int footerHeight = Layout.footerHeight();
    protected InterstitialAd interstitial;

    public BaseScreen(Context context) {
        super(context);
        // The world is at least width x height and at most 1.25 times as wide and a little taller.
        // For 480 that is 480x800 up to 600x854; for 720 it is 720x1200 up to 900x1280.
        switch (GameConfig.screenSize) {
        case 480:
            stage = new Stage(new ExtendViewport(480, 800, 600, 854));
            break;
        case 720:
            stage = new Stage(new ExtendViewport(720, 1200, 900, 1280));
            break;
        default:
            // 1080
            stage = new Stage(new ExtendViewport(1080, 1800, 1350, 1920));
        }
        // This screen sees each event before the stage does. Catching the back key delivers the
        // Android back button as a key event instead of closing the app.
        InputMultiplexer inputProcessor = new InputMultiplexer(this, stage);
        Gdx.input.setInputProcessor(inputProcessor);
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        drawOverlay();
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resume() {
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public void resize(int width, int height) {
        // The true argument first centres the camera at half the world size. The camera is then
        // moved to 0,0, so world 0,0 is the screen centre, which is why subclasses position actors
        // with negative offsets such as -width / 2.
        stage.getViewport().update(width, height, true);
        stage.getCamera().position.set(0, 0, 0);
        stage.getCamera().update();
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    protected void addBackground() {
        Actor background = new Image(GameAssets.backgroundRegion);
        switch (GameConfig.screenSize) {
            case 480:
                // Each offset is half the largest world size (600 / 2 = 300, 854 / 2 = 427). This
                // puts the background's lower-left corner at the lower-left of the widest possible
                // world around the centred origin.
                background.setPosition(-300, -427);
                break;
            case 720:
                background.setPosition(-450, -640);
                break;
            default:
                // 1080
                background.setPosition(-675, -960);
        }
        stage.addActor(background);
    }

    protected void addBanner() {
        int width, height;
        switch (GameConfig.screenSize) {
        // Banner widths equal the maximum world widths (600, 900, 1350), and heights grow in the
        // same 1.5x steps (76, 114, 171).
        case 480:
            width = 600;
            height = 76;
            break;
        case 720:
            width = 900;
            height = 114;
            break;
        default:
            width = 1350;
            height = 171;
        }
        banner = new BannerAd(width, height);
        // The banner is centred horizontally on the origin, with its bottom edge on the bottom of
        // the current world; a world height of 800 puts it at y = -400.
        banner.setPosition(-width / 2, -stage.getViewport().getWorldHeight() / 2);
        stage.addActor(banner);
    }

    protected void addInterstitial() {
        // If either check fails, interstitial stays null.
        if (context.getAds().isEnabled() && d1.f_2.i()) {
            TextureRegionDrawable normalDrawable = new TextureRegionDrawable(GameAssets.closeButtonRegion);
            TextureRegionDrawable pressedDrawable = new TextureRegionDrawable(GameAssets.closeButtonRegion);
            // The second drawable is the same close-button region tinted to 90% alpha. Both
            // drawables go to InterstitialAd in this order, together with the stage and the
            // context.
            Drawable highlightedDrawable = pressedDrawable.tint(new Color(1, 1, 1, 0.9f));
            Array<Drawable> array = new Array<Drawable>();
            array.add(normalDrawable);
            array.add(highlightedDrawable);
            interstitial = new InterstitialAd(array, stage, context);
        }
    }

    /**
     * Anything drawn here comes after the clear and before the stage, so it appears beneath every
     * stage actor. It is empty by default.
     */
    protected void drawOverlay() {
    }
}
