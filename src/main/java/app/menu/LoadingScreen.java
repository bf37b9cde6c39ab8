/*
 * Swaps asset groups for the transition chosen by mode, then opens the next screen. show loads and
 * centres the loading image synchronously, unloads the group being left where the mode calls for
 * it, and queues the next group. render polls AssetManager.update each frame and draws the loading
 * image meanwhile. When the queue is empty, it passes the atlases to GameAssets and calls
 * setScreen. A mode outside 0 to 4 queues nothing and never leaves this screen.
 */
package app.menu;

import app.Context;
import app.assets.GameAssets;
import app.assets.GameConfig;
import app.assets.Prefs;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Logger;

public class LoadingScreen extends BaseScreen {

    /**
     * Level NONE suppresses all output, including the error logged by loadSavedGame.
     */
    private Logger logger = new Logger(LoadingScreen.class.getSimpleName(), Logger.NONE);

    private int mode;
    // 0, 2 - menu assets, then main menu
    // 1 - game assets, then game
    // 3, 4 - menu assets, then result screen

    public LoadingScreen(Context context, int mode) {
        super(context);
        this.mode = mode;
        context.getMusic().setEnabled(true);
    }

    /**
     * For example, platform android at size 720 with "menu" gives
     * packs/android/720/menu_720.atlas.
     */
    private String getAtlasPath(String path) {
        return "packs/" + GameConfig.platform + "/" + GameConfig.screenSize + "/" + path + "_" + GameConfig.screenSize +
                ".atlas";
    }

    private void loadSavedGame() {
        try {
            // The flag is set first, so it stays true only if loadGame returns without throwing.
            // The main menu opens either way.
            GameConfig.hasSavedGame = true;
            Prefs.loadGame();
        } catch (Exception ex) {
            logger.error("Can't load saved game", ex);
            GameConfig.hasSavedGame = false;
        }
        context.setScreen(new MainMenuScreen(context));
    }

    @Override
    public void render(float delta) {
        // update returns true only once every queued asset is loaded; until then only the loading
        // image is drawn. Mode 3 registers only the menu atlas, matching show, which queues no
        // share atlas for that mode.
        if (context.getAssets().update()) {
            switch (mode) {
            case 0:
                GameAssets.loadDialogAtlas(context.getAssets(), getAtlasPath("share"));
                GameAssets.loadMenuAtlas(context.getAssets(), getAtlasPath("menu"));
                loadSavedGame();
                break;
            case 1:
                GameAssets.loadGameAtlas(context.getAssets(), getAtlasPath("game"));
                context.setScreen(new GameScreen(context));
                break;
            case 4:
                GameAssets.loadDialogAtlas(context.getAssets(), getAtlasPath("share"));
                GameAssets.loadMenuAtlas(context.getAssets(), getAtlasPath("menu"));
                context.setScreen(new ResultScreen(context));
                break;
            case 3:
                GameAssets.loadMenuAtlas(context.getAssets(), getAtlasPath("menu"));
                context.setScreen(new ResultScreen(context));
                break;
            case 2:
                GameAssets.loadDialogAtlas(context.getAssets(), getAtlasPath("share"));
                GameAssets.loadMenuAtlas(context.getAssets(), getAtlasPath("menu"));
                loadSavedGame();
                break;
            }

        }
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void show() {
        AssetManager assetManager = context.getAssets();
        // finishLoading blocks until this atlas is ready, so the background exists on the first
        // frame. The image is then centred on BaseScreen's origin.
        assetManager.load(getAtlasPath("loading"), TextureAtlas.class);
        assetManager.finishLoading();
        TextureRegion background = assetManager.get(getAtlasPath("loading"), TextureAtlas.class).findRegion("loading");
        Actor backgroundImage = new Image(background);
        backgroundImage.setPosition(-background.getRegionWidth() / 2, -background.getRegionHeight() / 2);
        stage.addActor(backgroundImage);

        switch (mode) {
        case 0:
            // AssetManager.unload throws for an asset that is not loaded, so the try lets this
            // mode run even when no game assets are present. Once one step throws, the remaining
            // steps in the block are skipped.
            try {
                assetManager.unload(getAtlasPath("game"));
                assetManager.unload("i18n/game");
                GameAssets.disposeGameAssets();
                GameAssets.unloadGameSounds(assetManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These are only queued; render completes them over the following frames.
            assetManager.load(getAtlasPath("menu"), TextureAtlas.class);
            assetManager.load("i18n/menu", I18NBundle.class);
            break;
        case 4:
            // Modes 4 and 2 queue the same four assets: the share and menu atlases, the menu
            // bundle and the click sound.
            assetManager.load(getAtlasPath("share"), TextureAtlas.class);
            assetManager.load(getAtlasPath("menu"), TextureAtlas.class);
            assetManager.load("i18n/menu", I18NBundle.class);
            assetManager.load("sounds/sound_button_click.mp3", Sound.class);
            break;
        case 1:
            try {
                // Entering a match frees the menu atlas, the menu bundle and the menu fonts before
                // the game group is queued.
                assetManager.unload(getAtlasPath("menu"));
                assetManager.unload("i18n/menu");
                GameAssets.disposeMenuFonts();
            } catch (Exception e) {
                e.printStackTrace();
            }

            assetManager.load(getAtlasPath("game"), TextureAtlas.class);
            assetManager.load("i18n/game", I18NBundle.class);
            GameAssets.queueGameSounds(assetManager);
            break;
        case 3:
            try {
                assetManager.unload(getAtlasPath("game"));
                assetManager.unload("i18n/game");
                GameAssets.disposeGameAssets();
                GameAssets.unloadGameSounds(assetManager);
            } catch (Exception e) {
                e.printStackTrace();
            }

            assetManager.load(getAtlasPath("menu"), TextureAtlas.class);
            assetManager.load("i18n/menu", I18NBundle.class);
            break;
        case 2:
            assetManager.load(getAtlasPath("share"), TextureAtlas.class);
            assetManager.load(getAtlasPath("menu"), TextureAtlas.class);
            assetManager.load("i18n/menu", I18NBundle.class);
            assetManager.load("sounds/sound_button_click.mp3", Sound.class);
            break;
        }

    }

}
