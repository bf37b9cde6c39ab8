/*
 * Acts as the libGDX entry point that owns the app's shared resources and its screen changes. The
 * constructor only stores the platform services. create then builds the asset manager, sets the
 * virtual width from the screen width and target, loads preferences and opens the loading screen
 * in menu mode. Every later screen change goes through setScreen, which disposes the screen being
 * left on a posted runnable. dispose frees the shared click sound, the fonts and the manager.
 */
package com.rennorio.cocangua;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.rennorio.cocangua.interfaces.IDeviceMonitor;
import com.rennorio.cocangua.interfaces.IGoogleServices;
import com.rennorio.cocangua.screens.LoadingScreen;
import com.rennorio.cocangua.utils.AssetLoader;
import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.cocangua.utils.GamePreferences;

public class MyGame extends Game {
    private IDeviceMonitor mv_deviceMonitor;
    private IGoogleServices mv_googleServices;
    private AssetManager mv_manager;

    public MyGame(IGoogleServices googleServices,
                  IDeviceMonitor deviceMonitor) {
        this.mv_googleServices = googleServices;
        this.mv_deviceMonitor = deviceMonitor;
    }

    @Override
    public void create() {
        // Built before the loading screen is set, because that screen is handed this game and
        // getManager returns null until create runs.
        mv_manager = new AssetManager();

        // calc game virtual width for resolution
        calcGameVirtualWidth();

        // init prefs
        try {
            // A failed preference load is only printed, so startup still reaches the loading
            // screen.
            GamePreferences.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setScreen(new LoadingScreen(this, LoadingScreen.TYPE_MENU));
    }

    @Override
    public void dispose() {
        super.dispose();

        // dispose fonts, sounds, images
        if (AssetLoader.s_btn_click != null)
            AssetLoader.s_btn_click.dispose();
        AssetLoader.disposeAllFonts();
        mv_manager.dispose();
    }

    /**
     * Each screen is made for one visit, so the one left is disposed once the frame that left it,
     * which may still draw with it, is over.
     */
    @Override
    public void setScreen(Screen pv_screen) {
        final Screen v_oldScreen = getScreen();
        super.setScreen(pv_screen);
        // The first call has no previous screen, so nothing is posted.
        if (v_oldScreen != null) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    v_oldScreen.dispose();
                }
            });
        }
    }

    public AssetManager getManager() {
        return mv_manager;
    }

    public IGoogleServices getGoogleServices() {
        return mv_googleServices;
    }

    public IDeviceMonitor getDeviceMonitor() {
        return mv_deviceMonitor;
    }

    private void calcGameVirtualWidth() {
        int v_screenWidth = Gdx.graphics.getWidth();
        // Maps the real width to a fixed virtual width: Android at 600 px gives 720, iOS at 750 px
        // gives 1080, and iOS at 768 px gives 768. Any other target keeps VIRTUAL_WIDTH as it was.
        switch (GameConfig.TARGET) {
            case android:
                // calc decent width
                if (v_screenWidth <= 480)
                    GameConfig.VIRTUAL_WIDTH = 480;
                else if (v_screenWidth <= 720)
                    GameConfig.VIRTUAL_WIDTH = 720;
                else
                    GameConfig.VIRTUAL_WIDTH = 1080;
                break;
            case ios:
                // calc decent width
                if (v_screenWidth <= 640)
                    GameConfig.VIRTUAL_WIDTH = 720;
                else if (v_screenWidth <= 750)
                    GameConfig.VIRTUAL_WIDTH = 1080;
                else if (v_screenWidth <= 768)
                    GameConfig.VIRTUAL_WIDTH = 768;
                else if (v_screenWidth <= 1080)
                    GameConfig.VIRTUAL_WIDTH = 1080;
                else
                    GameConfig.VIRTUAL_WIDTH = 1536;
                break;
            default:
                break;
        }
        System.out.println("GameConfig.VIRTUAL_WIDTH = "
                + GameConfig.VIRTUAL_WIDTH);
    }

}
