/*
 * Runs a match screen. show creates a GameBoardScreen model and an app.screen.GameScreen view,
 * gives the model the view's camera and viewport, then builds a separate UI stage with the toolbar
 * row and the dialogs. Each frame, render updates the model first and skips drawing once the model
 * reports finished. Otherwise it draws the board view, then the UI stage on top. Dialog buttons
 * are wired to hide panels and call back into the model, toggles store their choices through
 * Prefs, and pause saves the match. show must run before render, resize, resume or keyUp, because
 * those use the objects it creates.
 */
package app.menu;

import app.Context;
import app.GameState;
import app.ScreenId;
import app.assets.GameAssets;
import app.assets.GameConfig;
import app.assets.Prefs;
import app.dialog.AutoHelpDialog;
import app.dialog.DiceHelpDialog;
import app.dialog.DoubleDiceHelpDialog;
import app.dialog.HandCursorHelpDialog;
import app.dialog.QuitDialog;
import app.dialog.SettingDialog;
import app.dialog.StatDialog;
import app.dialog.TeamListDialog;
import app.layout.Layout;
import app.screen.GameBoardScreen;
import app.ui.Button;
import app.ui.Choice;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import ludo.AchievementTracker;

public class GameScreen extends MenuScreen {
    private TeamListDialog matchPanel;
    private Choice<Void> autoDiceToggle, autoHorseToggle, soundToggle;
    private SettingDialog settingsPanel;
    private app.screen.GameScreen matchView;
    private QuitDialog pauseMenu;
    private GameBoardScreen match;
    private HandCursorHelpDialog handCursorHelpPanel;
    private StatDialog statsPanel;
    private Stage stage;
    private DiceHelpDialog diceHelpPanel;
    private DoubleDiceHelpDialog doubleDiceHelpPanel;
    private AutoHelpDialog autoHelpPanel;
    /**
     * The toolbar row; setupStage fills it and hands it to the model as menuBar.
     */
    private Table table = new Table();

    public GameScreen(Context context) {
        super(context);
        // Preferences load here, before show builds the toggles from GameConfig values.
        Prefs.load();
        context.getMusic().setEnabled(true);
        context.getMusic().play();
    }

    private void buildMenuButtons(Table panel) {
        // Each toggle starts from the current GameConfig value. On change it plays the click sound
        // at the current volume, flips its own checked flag and stores the new value under its key
        // ("sound", "auto_dice", "auto_horse"). Sound counts as on only when soundVolume is
        // exactly 1.
        soundToggle = new Choice<Void>(GameAssets.soundButtons, null, GameConfig.soundVolume == 1) {
            @Override
            public void onChange() {
                GameAssets.buttonClickSound.play(GameConfig.soundVolume);
                checked = !checked;
                Prefs.save("sound", checked);
            }
        };

        autoDiceToggle = new Choice<Void>(GameAssets.autoDiceButtons, null, GameConfig.autoDiceOn) {
            @Override
            public void onChange() {
                GameAssets.buttonClickSound.play(GameConfig.soundVolume);
                checked = !checked;
                Prefs.save("auto_dice", checked);
            }
        };

        autoHorseToggle = new Choice<Void>(GameAssets.autoHorseButtons, null, GameConfig.autoHorseOn) {
            @Override
            public void onChange() {
                GameAssets.buttonClickSound.play(GameConfig.soundVolume);
                checked = !checked;
                Prefs.save("auto_horse", checked);
            }
        };

        // These handlers read the dialog fields only when clicked, so the dialogs can be created
        // after the buttons, as setupStage does.
        Button settingsButton = new Button(GameAssets.settingButtons) {
            @Override
            public void onClick() {
                settingsPanel.setVisible(true);
            }
        };

        Button pauseButton = new Button(GameAssets.quitButtons) {
            @Override
            public void onClick() {
                pauseMenu.setVisible(true);
            }
        };

        int space;

        // With trophies the row holds six widgets, so the gap shrinks to scaled(6); without
        // trophies five widgets use scaled(13). The first widget gets only right padding and the
        // last only left padding, so the outer edges stay unpadded.
        if (GameConfig.trophies > 0) {
            space = Layout.scaled(6);
            Button statsButton = new Button(GameAssets.trophyButtons) {
                @Override
                public void onClick() {
                    statsPanel.setVisible(true);
                }
            };
            panel.add(soundToggle).padRight(space);
            panel.add(autoDiceToggle).padLeft(space).padRight(space);
            panel.add(autoHorseToggle).padLeft(space).padRight(space);
            panel.add(statsButton).padLeft(space).padRight(space);
            panel.add(settingsButton).padLeft(space).padRight(space);
            panel.add(pauseButton).padLeft(space);
        } else {
            space = Layout.scaled(13);
            panel.add(soundToggle).padRight(space);
            panel.add(autoDiceToggle).padLeft(space).padRight(space);
            panel.add(autoHorseToggle).padLeft(space).padRight(space);
            panel.add(settingsButton).padLeft(space).padRight(space);
            panel.add(pauseButton).padLeft(space);
        }

    }

    private void bindButtonListeners() {
        // Closing the team list starts play: it shows the toolbar and counts a "num_match"
        // achievement. With help on, it shows the dice help for helpMode (1 gives the single-dice
        // panel, any other value the double-dice one), and the roll waits for that panel's back
        // button. With help off, it prepares the roll at once.
        matchPanel.closeButton.setOnClick(new Runnable() {
            @Override
            public void run() {
                matchPanel.setVisible(false);
                table.setVisible(true);
                AchievementTracker.increment("num_match");
                if (GameConfig.helpEnabled) {
                    if (GameConfig.helpMode == 1) {
                        diceHelpPanel.setVisible(true);
                    } else {
                        doubleDiceHelpPanel.setVisible(true);
                    }
                } else {
                    match.prepareDiceRoll();
                }
            }
        });

        // Hides the dialog, and prepares a dice roll only when the model state is START.
        pauseMenu.yesButton.setOnClick(new Runnable() {
            @Override
            public void run() {
                pauseMenu.setVisible(false);
                if (match.payload == GameState.START) {
                    match.prepareDiceRoll();
                }
            }
        });

        // Saves with true and then hides the dialog. A failed save is only printed, and the dialog
        // still closes.
        pauseMenu.noButton.setOnClick(new Runnable() {
            @Override
            public void run() {
                try {
                    match.save(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pauseMenu.setVisible(false);
            }
        });

        diceHelpPanel.backButton.setOnClick(new Runnable() {
            @Override
            public void run() {
                diceHelpPanel.setVisible(false);
                match.prepareDiceRoll();
            }
        });

        doubleDiceHelpPanel.backButton.setOnClick(new Runnable() {
            @Override
            public void run() {
                doubleDiceHelpPanel.setVisible(false);
                match.prepareDiceRoll();
            }
        });

        // These two panels are the model's diceTip and horseTip; closing them only hides them and
        // does not prepare a roll.
        autoHelpPanel.backButton.setOnClick(new Runnable() {
            @Override
            public void run() {
                autoHelpPanel.setVisible(false);
            }
        });

        handCursorHelpPanel.backButton.setOnClick(new Runnable() {
            @Override
            public void run() {
                handCursorHelpPanel.setVisible(false);
            }
        });

        // Resyncs the toolbar toggles from GameConfig after settings close, so they show the same
        // values the settings dialog left there.
        settingsPanel.closeButton.setOnClick(new Runnable() {
            @Override
            public void run() {
                settingsPanel.setVisible(false);
                soundToggle.checked = GameConfig.soundVolume == 1;
                autoDiceToggle.checked = GameConfig.autoDiceOn;
                autoHorseToggle.checked = GameConfig.autoHorseOn;
            }
        });

    }

    private void setupStage() {
        // Unlike BaseScreen, the width is fixed at screenSize and only the height varies, for 480
        // from 640 (4:3) up to 854.
        switch (GameConfig.screenSize) {
        case 480:
            stage = new Stage(new ExtendViewport(480, 640, 480, 854));
            break;
        case 720:
            stage = new Stage(new ExtendViewport(720, 960, 720, 1280));
            break;
        default:
            // 1080
            stage = new Stage(new ExtendViewport(1080, 1440, 1080, 1920));
        }

        // Centring the camera on half the stage size makes world 0,0 the lower-left corner, not
        // the centre as in BaseScreen. The toolbar bounds below rely on this.
        stage.getCamera().position.set(stage.getWidth() / 2, stage.getHeight() / 2, 0);
        stage.getCamera().update();

        buildMenuButtons(table);
        // The row spans the full width, sits scaled(7) above the bottom and is as tall as the
        // first sound-button region.
        table.setBounds(0, Layout.scaled(7), GameConfig.screenSize, GameAssets.soundButtons.get(0).getRegionHeight());
        // showHelp picks what appears first. When it is true the toolbar shows and the team list
        // is hidden; when false the team list shows and the toolbar waits for its close button.
        table.setVisible(GameConfig.showHelp);

        match.menuBar = table;
        pauseMenu = new QuitDialog(ScreenId.GAME, stage);
        statsPanel = new StatDialog(ScreenId.GAME, stage);
        settingsPanel = new SettingDialog(ScreenId.GAME, stage);
        diceHelpPanel = new DiceHelpDialog();
        diceHelpPanel.setVisible(false);
        doubleDiceHelpPanel = new DoubleDiceHelpDialog();
        doubleDiceHelpPanel.setVisible(false);
        autoHelpPanel = new AutoHelpDialog();
        autoHelpPanel.setVisible(false);
        match.diceTip = autoHelpPanel;
        handCursorHelpPanel = new HandCursorHelpDialog();
        handCursorHelpPanel.setVisible(false);
        match.horseTip = handCursorHelpPanel;
        matchPanel = new TeamListDialog(match);
        matchPanel.setVisible(!GameConfig.showHelp);

        // The dialogs must exist before this call, because binding reads their button fields.
        bindButtonListeners();

        // Add order is draw order, so pauseMenu draws above everything and matchPanel above the
        // other panels.
        stage.addActor(table);
        stage.addActor(diceHelpPanel);
        stage.addActor(doubleDiceHelpPanel);
        stage.addActor(autoHelpPanel);
        stage.addActor(handCursorHelpPanel);
        stage.addActor(statsPanel);
        stage.addActor(settingsPanel);
        stage.addActor(matchPanel);
        stage.addActor(pauseMenu);
    }

    @Override
    public boolean keyUp(int keycode) {
        // B and M stand in for the Android BACK and MENU keys on a keyboard. Back leaves for the
        // menu only when the model state is RESUME_FAILED; otherwise it opens the pause dialog.
        // The method returns false, so the stage still receives the key.
        if (keycode == Keys.BACK || keycode == Keys.B) {
            if (match.payload == GameState.RESUME_FAILED) {
                match.backToMenu();
            } else {
                pauseMenu.setVisible(true);
            }
        } else if (keycode == Keys.MENU || keycode == Keys.M) {
            settingsPanel.setVisible(true);
        }
        return false;
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

    @Override
    public void pause() {
        // Saves with false when the app pauses; a failure is printed and ignored.
        try {
            match.save(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void render(float delta) {
        // The model advances before anything is drawn. Once it reports finished, the frame returns
        // without clearing or drawing.
        match.update(delta);
        if (match.finished) {
            return;
        }
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The board view draws first, so the UI stage overlays it.
        matchView.render(delta);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // The true argument recentres the UI camera at half the world size, which keeps the
        // lower-left origin set in setupStage.
        matchView.resize(width, height);
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void resume() {
        match.updateCellLabels();
    }

    @Override
    public void show() {
        // Each show call builds a new model and view, and the model shares the view's camera and
        // viewport.
        match = new GameBoardScreen(context);
        matchView = new app.screen.GameScreen(match);
        match.renderer = matchView.camera;
        match.viewport = matchView.viewport;
        setupStage();
        // GameScreen does not extend BaseScreen, so it installs its own multiplexer, with this
        // screen ahead of the stage.
        InputMultiplexer inputProcessor = new InputMultiplexer(this, stage);
        Gdx.input.setInputProcessor(inputProcessor);
        Gdx.input.setCatchBackKey(true);
    }
}
