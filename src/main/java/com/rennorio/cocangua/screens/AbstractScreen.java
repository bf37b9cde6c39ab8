/*
 * Base for screens that keeps the game instance passed in, for subclasses to use.
 */
package com.rennorio.cocangua.screens;

import com.badlogic.gdx.Screen;
import com.rennorio.cocangua.MyGame;

public abstract class AbstractScreen implements Screen {
    protected MyGame mv_game;

    public AbstractScreen(MyGame pv_game){
        mv_game = pv_game;
    }
}
