/*
 * Starts the game on a fresh harness, which renders frames until the menu shows, then checks the
 * screen is the menu.
 */
package com.rennorio.cocangua;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.rennorio.cocangua.screens.MenuScreen;
import org.junit.jupiter.api.Test;

class MyGameTest {

    @Test
    void startLoadsTheMenuAndOpensIt() {
        GameHarness harness = new GameHarness();
        harness.start();
        assertInstanceOf(MenuScreen.class, harness.screen());
        // Passes only if these five frames on the menu render without throwing.
        harness.frames(5);
    }
}
