/*
 * Builds the rule-selection screen, where the player picks three game rules with pairs of
 * checkboxes and then moves on or goes back. Each checkbox starts from a value in GameConfig, and
 * its ChangeListener plays the click sound and writes the choice to Prefs under a fixed key. The
 * turn-bonus pair and the random pair are kept opposite to each other, so one click both updates
 * the partner box and writes both sides of the choice. The info button calls e0(true) on an
 * InfoDialog made in build, the ok button passes a new LoadingScreen to context.d, and the back
 * button and keyUp pass a new ColorSelectScreen to it.
 */
package app.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.dialog.InfoDialog;

import app.assets.GameAssets;
import app.assets.GameConfig;
import app.assets.Prefs;

import app.core.Context;

import app.widget.Button;

import app.screen.ScreenId;

import app.util.Layout;

public class RulesScreen extends BaseScreen {

    /**
     * Created in build with ScreenId.MENU and the stage, and shared with the info button's
     * onClick; it stays null until build has run.
     */
    private InfoDialog ruleMenu;

    /**
     * Sets high scale on the platform only when GameConfig.uiScale is at least 2, so a uiScale of
     * 2.0 passes true and 1.5 passes false.
     */
    public RulesScreen(Context context) {
        super(context);
        this.context.getPlatform().setHighScale(GameConfig.uiScale >= 2.0f);
    }

    @Override
    public void build() {
        // The checkbox style uses checkbox region 1 twice, once plain and once tinted to 0.5
        // alpha, next to a 0.5 alpha color for the faded state.
        Label.LabelStyle titleStyle = new Label.LabelStyle(GameAssets.titleFont, Color.e);
        CheckBox.CheckBoxStyle labelButtonStyle = new CheckBox.CheckBoxStyle();
        labelButtonStyle.z = new TextureRegionDrawable(GameAssets.checkboxes.get(1));
        labelButtonStyle.A = new TextureRegionDrawable(GameAssets.checkboxes.get(0));
        labelButtonStyle.p = GameAssets.bodyFont;
        labelButtonStyle.q = Color.e;
        labelButtonStyle.D = new TextureRegionDrawable(GameAssets.checkboxes.get(1)).s(new Color(1,1,1,0.5f));
        labelButtonStyle.u = new Color(1,1,1,0.5f);

        addBackground();

        // The dialog is made before the buttons so the info button's listener can reach it, and it
        // is passed to stage.y last of all the actors.
        ruleMenu = new InfoDialog(ScreenId.MENU, stage);

        Label title = new Label(GameAssets.gameBundle.e("select.rule"), titleStyle);
        title.o0(1);

        // The three section headings reuse titleStyle rather than a style of their own, and each
        // then gets Color.x through V.
        Label newHorseLabel = new Label(GameAssets.gameBundle.e("rule.new.horse.extra.turn"), titleStyle);
        newHorseLabel.V(Color.x);
        Label horseFinishLabel = new Label(GameAssets.gameBundle.e("rule.horse.on.finish"), titleStyle);
        horseFinishLabel.V(Color.x);
        Label randomLabel = new Label(GameAssets.gameBundle.e("rule.random"), titleStyle);
        randomLabel.V(Color.x);

        // One shared tinted drawable for the title background and the dividers
        Drawable dividerDrawable = new TextureRegionDrawable(GameAssets.rectTintRegion).s(new Color(1,1,1,0.2f));
        Image titleBackground = new Image(dividerDrawable);
        Image divider1 = new Image(dividerDrawable);
        Image divider2 = new Image(dividerDrawable);
        Image divider3 = new Image(dividerDrawable);

        // The label text depends on the dice rule: with diceRule 1 the keys are when.dice.6 and
        // when.dice.6.or.1, and with any other value they are when.double.dice and
        // when.double.dice.or.61.
        CheckBox turnBonus1Button = new CheckBox(GameConfig.diceRule == 1 ? GameAssets.gameBundle.e("when.dice.6") : GameAssets.gameBundle.e("when.double.dice"), labelButtonStyle);
        turnBonus1Button.l1().l(Layout.scale(10));
        turnBonus1Button.H0(8);
        turnBonus1Button.f1(GameConfig.turnBonus1Checked);

        CheckBox turnBonus2Button = new CheckBox(GameConfig.diceRule == 1 ? GameAssets.gameBundle.e("when.dice.6.or.1") : GameAssets.gameBundle.e("when.double.dice.or.61"), labelButtonStyle);
        turnBonus2Button.l1().l(Layout.scale(10));
        turnBonus2Button.H0(8);
        turnBonus2Button.f1(GameConfig.turnBonus2Checked);

        // Both turn-bonus listeners write turn_bonus1 and turn_bonus2 as opposite values on every
        // change, so after a click the two keys are never equal. Checking box 1 stores true and
        // false, and unchecking it stores false and true.
        turnBonus1Button.k(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameAssets.buttonClickSound.play(GameConfig.clickVolume);

                if (turnBonus1Button.b1()) {
                    turnBonus2Button.f1(false);
                    Prefs.putBoolean("turn_bonus1", true);
                    Prefs.putBoolean("turn_bonus2", false);
                } else {
                    turnBonus2Button.f1(true);
                    Prefs.putBoolean("turn_bonus1", false);
                    Prefs.putBoolean("turn_bonus2", true);
                }
            }
        });

        turnBonus2Button.k(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameAssets.buttonClickSound.play(GameConfig.clickVolume);

                if (turnBonus2Button.b1()) {
                    turnBonus1Button.f1(false);
                    Prefs.putBoolean("turn_bonus1", false);
                    Prefs.putBoolean("turn_bonus2", true);
                } else {
                    turnBonus1Button.f1(true);
                    Prefs.putBoolean("turn_bonus1", true);
                    Prefs.putBoolean("turn_bonus2", false);
                }
            }
        });

        // GameConfig fields are read only here at build time; every listener writes Prefs and none
        // of them updates GameConfig.
        CheckBox exactButton = new CheckBox(GameAssets.gameBundle.e("position.exact"), labelButtonStyle);
        exactButton.l1().l(Layout.scale(10));
        exactButton.H0(8);
        // With dice rule 1 the exact position is always required and cannot be changed
        if (GameConfig.diceRule == 1) {
            exactButton.f1(true);
            exactButton.h1(true);
        } else {
            exactButton.f1(GameConfig.exactChecked);
        }

        CheckBox oneStepButton = new CheckBox(GameAssets.gameBundle.e("position.one.step"), labelButtonStyle);
        oneStepButton.l1().l(Layout.scale(10));
        oneStepButton.H0(8);
        oneStepButton.f1(GameConfig.oneStepChecked);

        // The click sound and the respect_up_position write happen only when diceRule is 2, so
        // with any other dice rule a change to this box has no effect here.
        exactButton.k(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (GameConfig.diceRule == 2) {
                    GameAssets.buttonClickSound.play(GameConfig.clickVolume);
                    if (exactButton.b1()) {
                        Prefs.putBoolean("respect_up_position", true);
                    } else {
                        Prefs.putBoolean("respect_up_position", false);
                    }
                }
            }
        });

        // The one_move_at_finish key is written directly from the current state and has no partner
        // box to update.
        oneStepButton.k(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameAssets.buttonClickSound.play(GameConfig.clickVolume);
                if (oneStepButton.b1()) {
                    Prefs.putBoolean("one_move_at_finish", true);
                } else {
                    Prefs.putBoolean("one_move_at_finish", false);
                }
            }
        });

        // The two random boxes start from opposite values of pureRandomChecked, so exactly one of
        // them starts checked.
        CheckBox increaseChanceButton = new CheckBox(GameAssets.gameBundle.e("increase.chance"), labelButtonStyle);
        increaseChanceButton.l1().l(Layout.scale(10));
        increaseChanceButton.H0(8);
        increaseChanceButton.f1(!GameConfig.pureRandomChecked);

        CheckBox pureRandomButton = new CheckBox(GameAssets.gameBundle.e("pure.random"), labelButtonStyle);
        pureRandomButton.l1().l(Layout.scale(10));
        pureRandomButton.H0(8);
        pureRandomButton.f1(GameConfig.pureRandomChecked);

        // Both random listeners write only the single pure_random key, which is true whenever the
        // pure random side ends up selected and false when the increase chance side does.
        increaseChanceButton.k(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameAssets.buttonClickSound.play(GameConfig.clickVolume);
                if (increaseChanceButton.b1()) {
                    pureRandomButton.f1(false);
                    Prefs.putBoolean("pure_random", false);
                } else {
                    pureRandomButton.f1(true);
                    Prefs.putBoolean("pure_random", true);
                }
            }
        });

        pureRandomButton.k(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameAssets.buttonClickSound.play(GameConfig.clickVolume);
                if (pureRandomButton.b1()) {
                    increaseChanceButton.f1(false);
                    Prefs.putBoolean("pure_random", true);
                } else {
                    increaseChanceButton.f1(true);
                    Prefs.putBoolean("pure_random", false);
                }
            }
        });

        // Clicking info calls e0(true) on ruleMenu, the dialog created earlier in build.
        Button infoButton = new Button(GameAssets.infoButtons) {
            @Override
            public void onClick() {
                ruleMenu.e0(true);
            }
        };

        // The ok button passes LoadingScreen the argument 1 along with the context.
        Button ok = new Button(GameAssets.okButtons) {
            @Override
            public void onClick() {
                context.d(new LoadingScreen(context, 1));
            }
        };

        Button back = new Button(GameAssets.backButtons) {
            @Override
            public void onClick() {
                context.d(new ColorSelectScreen(context));
            }
        };

        Table table = new Table();
        table.E0(back).m(Layout.scale(10));
        table.E0(ok).l(Layout.scale(10));

        // The title gets -screenWidth/2 as its first value and screenWidth as its third, so with a
        // screen width of 720 these are -360 and 720.
        title.U(-GameConfig.screenWidth / 2, Layout.scale(350), GameConfig.screenWidth, Layout.scale(40));

        // The three headings share the x value -222 and the width 432, and their y values step
        // down by 173: 291, 118, then -55.
        newHorseLabel.U(Layout.scale(-222), Layout.scale(291), Layout.scale(432), Layout.scale(32));
        horseFinishLabel.U(Layout.scale(-222), Layout.scale(118), Layout.scale(432), Layout.scale(32));
        randomLabel.U(Layout.scale(-222), Layout.scale(-55), Layout.scale(432), Layout.scale(32));

        titleBackground.U(Layout.scale(-300), Layout.scale(340), Layout.scale(600), Layout.scale(60));
        // Each divider sits a few units below its heading, at 277, 103 and -71, against the
        // headings at 291, 118 and -55.
        divider1.U(Layout.scale(-222), Layout.scale(277), Layout.scale(433), Layout.scale(1));
        divider2.U(Layout.scale(-222), Layout.scale(103), Layout.scale(433), Layout.scale(1));
        divider3.U(Layout.scale(-222), Layout.scale(-71), Layout.scale(433), Layout.scale(1));

        // Within each section the two boxes are 51 apart in y, for example 222 and 171 for the
        // turn-bonus pair.
        turnBonus1Button.a0(Layout.scale(-216), Layout.scale(222));
        turnBonus2Button.a0(Layout.scale(-216), Layout.scale(171));

        exactButton.a0(Layout.scale(-216), Layout.scale(48));
        oneStepButton.a0(Layout.scale(-216), Layout.scale(-3));

        increaseChanceButton.a0(Layout.scale(-216), Layout.scale(48));
        increaseChanceButton.a0(Layout.scale(-216), Layout.scale(-126));
        pureRandomButton.a0(Layout.scale(-216), Layout.scale(-177));

        infoButton.a0(Layout.scale(117), Layout.scale(-131));

        table.U(-GameConfig.screenWidth / 2, Layout.scale(-294), GameConfig.screenWidth, Layout.scale(87));

        // addBackground runs before any actor is passed to stage.y, and the calls follow the
        // screen's sections from the top: title, then each heading with its divider and boxes,
        // then the info button, the button table and the dialog.
        stage.y(titleBackground);
        stage.y(title);
        stage.y(newHorseLabel);
        stage.y(divider1);
        stage.y(turnBonus1Button);
        stage.y(turnBonus2Button);
        stage.y(horseFinishLabel);
        stage.y(divider2);
        stage.y(exactButton);
        stage.y(oneStepButton);
        stage.y(randomLabel);
        stage.y(divider3);
        stage.y(increaseChanceButton);
        stage.y(pureRandomButton);
        stage.y(infoButton);
        stage.y(table);
        stage.y(ruleMenu);

        addBanner();
    }

    /**
     * The back keys pass a new ColorSelectScreen to context.d, as the back button does, and keyUp
     * returns false for every key.
     */
    @Override
    public boolean keyUp(int keycode) {
        // 4 is the Android back key, 30 is the B key
        if (keycode == 4 || keycode == 30) {
            context.d(new ColorSelectScreen(context));
        }
        return false;
    }
}
