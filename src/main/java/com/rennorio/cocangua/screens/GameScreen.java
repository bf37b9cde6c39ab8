package com.rennorio.cocangua.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.rennorio.cocangua.MyGame;
import com.rennorio.cocangua.game.GameController;
import com.rennorio.cocangua.game.GameRenderer;

/**
 * The match: GameController updates the board and GameRenderer draws it, in the renderer's
 * camera, which the controller also uses to unproject touches.
 */
public class GameScreen extends AbstractScreen {
    private GameController mv_gameController;
    private GameRenderer mv_gameRenderer;

    public GameScreen(MyGame pv_game) {
        super(pv_game);

        // The renderer pulls the controller's objects, so the controller is built first.
        mv_gameController = new GameController(mv_game);
        mv_gameRenderer = new GameRenderer(mv_gameController);
        mv_gameController.setCamera(mv_gameRenderer.getCamera());

        // BACK opens the quit dialog, as the toolbar's quit button does.
        Gdx.input.setInputProcessor(new InputAdapter() {
            @Override
            public boolean keyUp(int keycode) {
                if (keycode == Keys.BACK || keycode == Keys.B) {
                    mv_gameController.initDialogQuit();
                }
                return false;
            }
        });
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * The update may end the match and switch to a loading screen, which releases the game assets;
     * then this frame draws nothing.
     */
    @Override
    public void render(float delta) {
        mv_gameController.update(delta);
        if (mv_game.getScreen() != this) {
            return;
        }

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        mv_gameRenderer.render(delta);
    }

    @Override
    public void resize(int width, int height) {
        mv_gameRenderer.resize(width, height);
    }

    @Override
    public void show() {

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
        mv_gameRenderer.dispose();
    }
}
