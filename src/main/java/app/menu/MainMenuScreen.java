/*
 * Main menu shown on BaseScreen's centred stage. show adds the background, then a table with the
 * title, play and more-games buttons and the version label, then the resume dialog and the banner
 * on top. Play opens the resume dialog when a saved game exists; otherwise it turns help off and
 * opens game setup. Back closes the resume dialog if it is open and otherwise exits the app.
 */
package app.menu;

import app.Context;
import app.ScreenId;
import app.assets.GameAssets;
import app.assets.GameConfig;
import app.dialog.ResumeDialog;
import app.layout.Layout;
import app.ui.Button;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class MainMenuScreen extends BaseScreen {
    private ResumeDialog resumeDialog;

    public MainMenuScreen(Context context) {
        super(context);
        context.getMusic().setEnabled(true);
    }

    @Override
    public void show() {
        resumeDialog = new ResumeDialog(ScreenId.MENU, context, stage);
        addBackground();
        Label.LabelStyle versionStyle = new Label.LabelStyle(GameAssets.versionFont, Color.e);
        Image title = new Image(GameAssets.titleRegion);
        Button playGame = new Button(GameAssets.playButtons) {
            @Override
            public void onClick() {
                if (GameConfig.hasSavedGame) {
                    resumeDialog.setVisible(true);
                    context.getMusic().setEnabled(true);
                } else {
                    GameConfig.showHelp = false;
                    context.setScreen(new GameSetupScreen(context));
                }
            }
        };
        Button moreGames = new Button(GameAssets.moreButtons) {
            @Override
            public void onClick() {
                try {
                    // Opens the store page for the current platform; any other platform opens
                    // nothing. If openURI throws, a fallback store address opens instead.
                    switch (GameConfig.platform) {
                    case android:
                        Gdx.net.openURI("market://search?q=pub:Example+Games");
                        break;
                    case ios:
                        Gdx.net.openURI("https://itunes.apple.com/us/developer/example-games/id0000000000");
                        break;
                    }
                } catch (Exception e) {
                    Gdx.net.openURI("https://play.google.com/store/apps/developer?id=Example+Games");
                }
            }
        };
        Table menu = new Table();
        // The table is screenSize wide and footerHeight tall, centred on the origin.
        menu.setBounds(-GameConfig.screenSize / 2, -footerHeight / 2, GameConfig.screenSize, footerHeight);
        menu.row();
        menu.add(title).width(GameAssets.titleRegion.getRegionWidth())
                .height(GameAssets.titleRegion.getRegionHeight()).padBottom(Layout.scaled(8));
        // Fixed row heights keep the two buttons at the same spacing whatever size their regions
        // are.
        menu.row().height(Layout.scaled(110));
        menu.add(playGame);
        menu.row().height(Layout.scaled(104));
        menu.add(moreGames);
        menu.row();
        menu.add(new Label(GameConfig.versionText, versionStyle)).padTop(Layout.scaled(8))
                .padBottom(Layout.scaled(76));
        stage.addActor(menu);
        // The resume dialog is added after the menu so it draws over it; the banner is added last,
        // in addBanner.
        stage.addActor(resumeDialog);
        addBanner();
    }

    @Override
    public boolean keyUp(int keycode) {
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.B) {
            // Returns true in both branches, so the stage never receives a back key.
            if (resumeDialog.isShowing()) {
                resumeDialog.setVisible(false);
                context.getMusic().setEnabled(false);
            } else {
                Gdx.app.exit();
            }
            return true;
        }
        return false;
    }
}
