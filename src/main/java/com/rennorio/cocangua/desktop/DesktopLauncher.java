/*
 * Starts the desktop build: it fills in a window configuration, then runs a MyGame given
 * DesktopGoogleServices and DesktopDeviceMonitor instances.
 */
package com.rennorio.cocangua.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.rennorio.cocangua.MyGame;

/**
 * Desktop start: a 480x800 portrait window, so MyGame picks the 480 packs.
 */
public class DesktopLauncher {
    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration v_config = new Lwjgl3ApplicationConfiguration();
        v_config.setTitle("Co Ca Ngua");
        v_config.setWindowedMode(480, 800);
        // All settings must be made before this line, because the Lwjgl3Application constructor
        // reads the configuration and then runs the game loop until the window closes.
        new Lwjgl3Application(new MyGame(new DesktopGoogleServices(), new DesktopDeviceMonitor()), v_config);
    }
}
