package com.rennorio.cocangua.screens;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.rennorio.cocangua.GameHarness;
import com.rennorio.cocangua.game.GameController;
import com.rennorio.cocangua.objects.Dialog;
import com.rennorio.cocangua.objects.HandCursor;
import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.cocangua.utils.GameEnums.GameState;
import com.rennorio.framework.objects.TextureButton;
import java.lang.reflect.Field;
import java.util.function.Predicate;

/** What a player does on the screens, as taps on the hit areas the screens themselves test. */
final class Steps {
    private Steps() {
    }

    /** A new harness on fresh preferences, with the GameConfig statics a first run has. */
    static GameHarness newRun() {
        GameHarness h = new GameHarness();
        h.start();
        return h;
    }

    /** A new run of the program on the same preferences file, as after closing and reopening it. */
    static void restart(GameHarness h) {
        GameHarness.resetStatics();
        h.install();
        h.start();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new IllegalArgumentException(owner.getClass() + " has no field " + name);
    }

    static Rectangle bounds(TextureButton button) {
        return field(button, "bounds");
    }

    /** Taps the middle of a button of a centred screen (menu, setup, game over). */
    static void tapCentred(GameHarness h, TextureButton button) {
        Rectangle r = bounds(button);
        h.tapCentred(r.x + r.width / 2, r.y + r.height / 2);
    }

    /** Taps the middle of a button of the current centred screen, by its field name. */
    static void tapCentred(GameHarness h, String buttonField) {
        tapCentred(h, (TextureButton) field(h.screen(), buttonField));
    }

    /** Taps the middle of a match button (toolbar or dialog). */
    static void tapBoard(GameHarness h, TextureButton button) {
        Rectangle r = bounds(button);
        h.tapBoard(r.x + r.width / 2, r.y + r.height / 2);
    }

    /** Taps the middle of a drawn die or horse, whose sprite is what the match hit-tests. */
    static void tapSprite(GameHarness h, Object dieOrHorse) {
        Rectangle r = ((Sprite) field(dieOrHorse, "mv_sprite")).getBoundingRectangle();
        h.tapBoard(r.x + r.width / 2, r.y + r.height / 2);
    }

    static GameController controller(GameHarness h) {
        return h.controllerOf(h.screen());
    }

    static Dialog dialog(GameHarness h) {
        return controller(h).getDialog();
    }

    /** Menu Play (no saved match) -> Select1Screen. */
    static void menuToSetup(GameHarness h) {
        tapCentred(h, "btn_play");
        h.framesUntil(Select1Screen.class);
    }

    /** From Select1Screen with its defaults, OK on each setup screen until the match shows. */
    static GameController setupToMatch(GameHarness h) {
        setupToRules(h);
        tapCentred(h, "btn_ok");
        h.framesUntil(GameScreen.class);
        return controller(h);
    }

    /** From Select1Screen with its defaults, OK on setup 1 and on each player's colour. */
    static void setupToRules(GameHarness h) {
        tapCentred(h, "btn_ok");
        h.framesUntil(Select2Screen.class);
        while (h.screen() instanceof Select2Screen) {
            h.frames(1);
            tapCentred(h, "btn_ok");
            h.frames(4);
        }
        h.framesUntil(Select3Screen.class);
    }

    static boolean humanWaits(GameController c, GameState state) {
        return c.getGameState() == state && c.getCurrentTeam().isPlayer() && !c.getDialog().isShowing();
    }

    /**
     * Runs the match frame by frame, playing the human teams as a player would: OK on the team list
     * and on each help dialog, a tap on the die when asked to roll, a tap on the first horse with a
     * hand cursor when asked to choose. Stops when the condition holds; fails after max frames.
     */
    static void playUntil(GameHarness h, Predicate<GameController> until, int max) {
        for (int i = 0; i < max; i++) {
            if (!(h.screen() instanceof GameScreen)) {
                throw new AssertionError("the match left its screen: " + h.screen());
            }
            GameController c = controller(h);
            if (until.test(c)) {
                // a state can open a help dialog on its first frame: it must hold one frame on
                h.frames(1);
                if (until.test(c)) {
                    return;
                }
                continue;
            }
            int type = c.getDialog().mv_type;
            if ((type == Dialog.DIALOG_TEAM_LIST || type >= Dialog.DIALOG_HELP_AUTO && type <= Dialog.DIALOG_HELP_DICE)
                    && !(Boolean) field(c, "mv_initDelay")) {
                tapBoard(h, c.getDialog().btn_ok);
                h.frames(3);
            } else if (humanWaits(c, GameState.SELECT_DICE)) {
                tapSprite(h, GameConfig.NUM_DICE == 1 ? c.getCurrentDice() : c.getDice1());
            } else if (humanWaits(c, GameState.SELECT_HORSE)) {
                HandCursor cursor = c.getHandCursors().get(0);
                tapSprite(h, cursor.getHorseOwner());
            } else {
                h.frames(1);
            }
        }
        throw new AssertionError("not reached after " + max + " frames; state " + controller(h).getGameState());
    }
}
