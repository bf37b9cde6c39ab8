/*
 * Checks the menu's buttons through what the harness records: openedUris for store links and
 * exited for leaving the app. The second test first saves a match by quitting it mid-turn, so Play
 * meets the New / Continue offer rather than going straight to setup.
 */
package com.rennorio.cocangua.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rennorio.cocangua.GameHarness;
import com.rennorio.cocangua.objects.Dialog;
import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.cocangua.utils.GameEnums.GameState;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The menu. */
class MenuScreenTest {

    @Test
    void moreAndTheBannerOpenStorePagesBackLeavesAndPlayStartsASetup() {
        GameHarness h = Steps.newRun();

        Steps.tapCentred(h, "btn_more");
        h.tapCentred(0, -400 + 38); // the middle of the ad banner along the bottom edge
        // The list keeps the order of the taps: More first, then the banner.
        assertEquals(List.of("market://search?q=pub:Sample+Games", "market://details?id=com.rennorio.sample"),
                h.openedUris);

        h.back();
        // exited is only a harness flag, so the same run goes on to test Play.
        assertTrue(h.exited, "Back on the menu leaves the app");

        Steps.tapCentred(h, "btn_play");
        h.framesUntil(Select1Screen.class);
        // With no saved match, Play leads straight to setup and nothing is resumed.
        assertFalse(GameConfig.RESUME_GAME);
    }

    @Test
    void playWithASavedMatchOffersNewOrContinueAndBackClosesTheOffer() {
        GameHarness h = Steps.newRun();
        Steps.menuToSetup(h);
        Steps.setupToMatch(h);
        // Back in the match opens the quit dialog; its OK saves the match and returns to the menu.
        Steps.playUntil(h, c -> Steps.humanWaits(c, GameState.SELECT_DICE), 2000);
        h.back();
        Steps.tapBoard(h, Steps.dialog(h).btn_ok);
        h.framesUntil(MenuScreen.class);

        Steps.tapCentred(h, "btn_play");
        Dialog offer = Steps.field(h.screen(), "mv_dialog");
        assertEquals(Dialog.DIALOG_RESUME, offer.mv_type, "Play with a saved match offers New / Continue");

        h.back();
        assertFalse(offer.isShowing());
        assertFalse(h.exited, "Back closes the offer, not the app");
        h.frames(2);

        Steps.tapCentred(h, "btn_play");
        assertEquals(Dialog.DIALOG_RESUME, offer.mv_type, "after Back, Play offers New / Continue again");

        // New drops the offer and starts a setup instead of resuming.
        Steps.tapCentred(h, offer.btn_new);
        assertInstanceOf(Select1Screen.class, h.framesUntil(Select1Screen.class));
        assertFalse(GameConfig.RESUME_GAME);
    }
}
