/*
 * Shows a centered loading image while the asset manager swaps one screen's assets for the next.
 * The constructor takes over input and shows an ad; show() loads the loading atlas synchronously,
 * builds the camera, then releases the previous screen's packs, fonts and sounds and queues the
 * next screen's, as chosen by the type code. Each render() advances the queued loading and, once
 * update() reports that everything is loaded, builds the target's assets and switches to the menu,
 * game or game-over screen. show() must run before render() and resize(), since it creates the
 * sprite and camera that they use.
 */
package com.rennorio.cocangua.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.rennorio.cocangua.MyGame;
import com.rennorio.cocangua.utils.AssetLoader;
import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.cocangua.utils.GamePreferences;
import com.rennorio.framework.utils.ViewportHelper;
import com.rennorio.framework.viewport.Camera;
import com.rennorio.framework.viewport.VirtualViewport;
import com.rennorio.framework.viewport.VirtualViewportCreator;

public class LoadingScreen extends AbstractScreen implements InputProcessor {
    private SpriteBatch mv_batch;
    private Sprite mv_loading;
    private Camera mv_camera;

    /**
     * Holds one of the TYPE_ codes below, which selects both what show() unloads and queues and
     * which screen render() opens.
     */
    private int mv_type;

    //Type
    public static final int TYPE_MENU  = 2;
    public static final int TYPE_MENU_FROM_GAME = 0;
    public static final int TYPE_MENU_FROM_GAMEOVER = 5;

    public static final int TYPE_GAME_FROM_MENU = 1;
    public static final int TYPE_GAME_FROM_GAMEOVER = 4;

    public static final int TYPE_GAMEOVER  = 6;
    public static final int TYPE_GAMEOVER_FROM_GAME = 3;

    /**
     * Created in setupCameraWithVirtualViewport and reused by resize() to pick a viewport for the
     * current window size.
     */
    private VirtualViewportCreator mv_multipleVirtualViewportBuilder;

    public LoadingScreen(MyGame pv_game, int pv_type) {
        super(pv_game);
        mv_type = pv_type;
        this.mv_batch = new SpriteBatch();

        // Routes input to this screen, whose handlers all return false, and keeps the Android back
        // key from being passed to the system while loading.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);

        mv_game.getGoogleServices().showAd(true);
    }

    @Override
    public void render(float delta) {
        // update() loads part of the queue and returns true only when nothing is left, so the
        // switch runs on the first frame after loading ends; until then only the loading image is
        // drawn.
        if (mv_game.getManager().update()) {
            switch (mv_type){
                case TYPE_MENU_FROM_GAME:
                case TYPE_MENU:
                case TYPE_MENU_FROM_GAMEOVER:
                    AssetLoader.createAssetsForMenu(mv_game.getManager(), getPackByName("menu"));
                    AssetLoader.createAssetsForAd(mv_game.getManager(), getPackByName("my_ad"));

                    //GamePreferences
                    try {
                        GameConfig.CAN_RESUME = true;
                        GamePreferences.loadSavedGame();
                    }catch (Exception e){
                        System.out.println(e);
                        GameConfig.CAN_RESUME = false;
                    }

                    mv_game.setScreen(new MenuScreen(mv_game));
                    break;
                case TYPE_GAME_FROM_MENU:
                case TYPE_GAME_FROM_GAMEOVER:
                    AssetLoader.createAssetsForGame(mv_game.getManager(), getPackByName("game"));
                    mv_game.setScreen(new GameScreen(mv_game));
                    break;
                case TYPE_GAMEOVER_FROM_GAME:
                case TYPE_GAMEOVER:
                    AssetLoader.createAssetsForGameOver(mv_game.getManager(), getPackByName("gameover"));
                    AssetLoader.createAssetsForAd(mv_game.getManager(), getPackByName("my_ad"));
                    mv_game.setScreen(new GameOverScreen(mv_game));
                    break;
            }
        }

        //Clear screen and draw
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        mv_batch.begin();
        // With blending off, the loading image is drawn opaque and its alpha is ignored.
        mv_batch.disableBlending();
        mv_loading.draw(mv_batch);
        mv_batch.end();
    }

    @Override
    public void resize(int width, int height) {
        // The viewport is computed from Gdx.graphics' current size, not from the width and height
        // arguments.
        VirtualViewport v_virtualViewport = mv_multipleVirtualViewportBuilder.getVirtualViewportForPortrait(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        mv_camera.setVirtualViewport(v_virtualViewport);
        mv_camera.updateViewport();
        // The camera is centered on the origin, which matches the sprite placed around (0,0) in
        // show().
        mv_camera.position.set(0, 0, 0);
        mv_camera.update();
        mv_batch.setProjectionMatrix(mv_camera.combined);
    }

    @Override
    public void show() {
        //Loading
        mv_game.getManager().load(getPackByName("loading"), TextureAtlas.class);
        mv_game.getManager().finishLoading();
        TextureAtlas v_atlas = mv_game.getManager().get(getPackByName("loading"), TextureAtlas.class);
        mv_loading = new Sprite(v_atlas.findRegion("loading"));
        mv_loading.setSize(mv_loading.getRegionWidth(), mv_loading.getRegionHeight());
        // Offsetting by half the region size centers the image on the origin; a 400 by 200 region
        // is placed at (-200, -100), and because of integer division an odd width of 401 also
        // gives -200.
        mv_loading.setPosition(-mv_loading.getRegionWidth() / 2, -mv_loading.getRegionHeight() / 2);

        setupCameraWithVirtualViewport();

        // Each branch unloads the previous screen's atlases, fonts and sounds before queueing the
        // next ones; render() then finishes the queued loads over several frames.
        switch (mv_type){
            case TYPE_MENU_FROM_GAME:
                mv_game.getManager().unload(getPackByName("game"));
                AssetLoader.disposeFontsFromGame();
                AssetLoader.unloadSoundsFromGame(mv_game.getManager());
                mv_game.getManager().load(getPackByName("menu"), TextureAtlas.class);
                mv_game.getManager().load(getPackByName("my_ad"), TextureAtlas.class);
                break;
            case TYPE_MENU:
                mv_game.getManager().load(getPackByName("menu"), TextureAtlas.class);
                mv_game.getManager().load(getPackByName("my_ad"), TextureAtlas.class);
                // This is the only branch that queues the button click sound.
                mv_game.getManager().load("sounds/sound_button_click.mp3", Sound.class);
                break;
            case TYPE_GAME_FROM_MENU:
                mv_game.getManager().unload(getPackByName("menu"));
                AssetLoader.disposeFontsFromMenu();
                mv_game.getManager().unload(getPackByName("my_ad"));
                mv_game.getManager().load(getPackByName("game"), TextureAtlas.class);
                AssetLoader.loadSoundsForGame(mv_game.getManager());
                break;
            case TYPE_GAME_FROM_GAMEOVER:
                mv_game.getManager().unload(getPackByName("gameover"));
                AssetLoader.disposeFontsFromGameOver();
                mv_game.getManager().unload(getPackByName("my_ad"));
                mv_game.getManager().load(getPackByName("game"), TextureAtlas.class);
                AssetLoader.loadSoundsForGame(mv_game.getManager());
                break;
            case TYPE_GAMEOVER_FROM_GAME:
                mv_game.getManager().unload(getPackByName("game"));
                AssetLoader.disposeFontsFromGame();
                AssetLoader.unloadSoundsFromGame(mv_game.getManager());
                mv_game.getManager().load(getPackByName("my_ad"), TextureAtlas.class);
                mv_game.getManager().load(getPackByName("gameover"), TextureAtlas.class);
                break;
            case TYPE_GAMEOVER:
                mv_game.getManager().load(getPackByName("my_ad"), TextureAtlas.class);
                mv_game.getManager().load(getPackByName("gameover"), TextureAtlas.class);
                break;
            case TYPE_MENU_FROM_GAMEOVER:
                mv_game.getManager().unload(getPackByName("gameover"));
                AssetLoader.disposeFontsFromGameOver();
                mv_game.getManager().load(getPackByName("menu"), TextureAtlas.class);
                break;
        }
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
        mv_batch.dispose();
    }

    /**
     * Builds an atlas path from the build target and the virtual width; with a width of 720,
     * "menu" gives packs/<TARGET>/720/menu_720.pack. "my_ad" is the only name whose pack sits in
     * an ads folder with no width in its path.
     */
    private String getPackByName(String pv_name){
        if (pv_name.equals("my_ad")){
            return "packs/"+GameConfig.TARGET+"/ads/my_ad" + ".pack";
        }
        return "packs/"+GameConfig.TARGET+"/"+ GameConfig.VIRTUAL_WIDTH + "/" + pv_name +"_"+  GameConfig.VIRTUAL_WIDTH +".pack";
    }

    private void setupCameraWithVirtualViewport() {
        mv_multipleVirtualViewportBuilder = ViewportHelper.getViewport(ViewportHelper.PORTRAIT);
        VirtualViewport virtualViewport = mv_multipleVirtualViewportBuilder.getVirtualViewportForPortrait(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        mv_camera = new Camera(virtualViewport);
    }

    /**
     * None of the input handlers consume events; each returns false.
     */
    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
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
}
