/*
 * Simulates closing and reopening the program. The first run sets two rule options on setup 3,
 * changes the toolbar and settings in a match, then quits to the menu. Steps.restart resets the
 * statics and starts again on the same preferences file, and the statics are checked as read back.
 * A new setup and match then show that setup 3 and the toolbar display the loaded values.
 */
package com.rennorio.cocangua.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rennorio.cocangua.GameHarness;
import com.rennorio.cocangua.game.GameController;
import com.rennorio.cocangua.objects.Dialog;
import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.cocangua.utils.GameEnums.GameState;
import com.rennorio.cocangua.utils.GamePreferences;
import com.rennorio.framework.objects.TextureButton;
import org.junit.jupiter.api.Test;

/** Settings, rule options and statistics outlive the run (preferences cocangua.prefs). */
class PreferencesPersistTest {

    @Test
    void settingsRuleOptionsAndStatisticsPersistAcrossRuns() {
        GameHarness h = Steps.newRun();
        h.delta = 0.1f;
        Steps.menuToSetup(h);
        Steps.setupToRules(h);
        // Only these two are ticked; turn bonus 2 and respect up position are left as they are and
        // are expected off after the restart.
        Steps.tapCentred(h, "cb_turnBonus1");
        Steps.tapCentred(h, "cb_oneMoveAtFinish");
        Steps.tapCentred(h, "btn_ok");
        h.framesUntil(GameScreen.class);

        // the team list's OK counts a match; then the settings change
        GameController c = Steps.controller(h);
        // Waiting for the human's first roll means the team list's OK has already been tapped,
        // which is what makes mv_num_match 1.
        Steps.playUntil(h, g -> Steps.humanWaits(g, GameState.SELECT_DICE), 3000);
        tap(h, "btn_sound");
        tap(h, "btn_auto_dice");
        tap(h, "btn_setting");
        Dialog d = c.getDialog();
        Steps.tapBoard(h, d.cb_speed2x);
        // Tips may be on or off here; tapping only when on leaves them off either way.
        if (GamePreferences.mv_tip) {
            Steps.tapBoard(h, d.cb_tip);
        }
        Steps.tapBoard(h, d.btn_ok);
        h.frames(3);
        tap(h, "btn_quit");
        Steps.tapBoard(h, d.btn_ok);
        h.framesUntil(MenuScreen.class);

        Steps.restart(h);
        assertFalse(GamePreferences.mv_sound);
        assertEquals(0f, GameConfig.VOLUME);
        assertTrue(GamePreferences.mv_auto_dice);
        // Auto horse was never tapped, so it keeps its off value.
        assertFalse(GamePreferences.mv_auto_horse);
        assertFalse(GamePreferences.mv_tip);
        assertTrue(GamePreferences.mv_speed2x);
        assertEquals(2, GameConfig.SPEED);
        assertTrue(GamePreferences.mv_bonusTurn1);
        assertFalse(GamePreferences.mv_bonusTurn2);
        assertFalse(GamePreferences.mv_respectUpPosition);
        assertTrue(GamePreferences.mv_oneMoveAtFinish);
        assertEquals(1, GamePreferences.mv_num_match);

        // the screens show them: the rule options on setup 3, the toolbar in the match
        Steps.tapCentred(h, "btn_play");
        // The match quit above is saved, so Play shows the resume offer; New goes to setup.
        Steps.tapCentred(h, ((Dialog) Steps.field(h.screen(), "mv_dialog")).btn_new);
        h.framesUntil(Select1Screen.class);
        Steps.tapCentred(h, "btn_ok");
        h.framesUntil(Select2Screen.class);
        h.frames(1);
        Steps.tapCentred(h, "btn_ok");
        Select3Screen rules = h.framesUntil(Select3Screen.class);
        assertTrue(button(rules, "cb_turnBonus1").isPressed());
        assertFalse(button(rules, "cb_turnBonus2").isPressed());
        assertFalse(button(rules, "cb_respectUpPosition").isPressed());
        assertTrue(button(rules, "cb_oneMoveAtFinish").isPressed());
        Steps.tapCentred(h, "btn_ok");
        h.framesUntil(GameScreen.class);
        GameController next = Steps.controller(h);
        // The toolbar buttons read pressed for the off state: sound and auto horse are off and
        // pressed, auto dice is on and not pressed.
        assertTrue(button(next, "btn_sound").isPressed(), "the sound button shows sound off");
        assertFalse(button(next, "btn_auto_dice").isPressed(), "the auto dice button shows auto dice on");
        assertTrue(button(next, "btn_auto_horse").isPressed(), "the auto horse button shows auto horse off");
    }

    /**
     * The generic field helper infers TextureButton from the return type.
     */
    private static TextureButton button(Object owner, String name) {
        return Steps.field(owner, name);
    }

    private static void tap(GameHarness h, String toolbarButton) {
        Steps.tapBoard(h, button(Steps.controller(h), toolbarButton));
    }
}
