/*
 * Builds a small dialog that offers to continue or start over: a centred title-font prompt above a
 * New button on the left and a Continue button on the right. Both buttons set the shared
 * GameConfig.paused flag and then replace the screen through the Context given to the constructor.
 */
package app.dialog;

import app.assets.GameAssets;
import app.assets.GameConfig;
import app.core.ScreenId;
import app.graphics.Color;
import app.layout.Layout;
import app.menu.GameSetupScreen;
import app.menu.LoadingScreen;
import app.base.Context;
import app.scene.Stage;
import app.scene.ui.Image;
import app.scene.ui.Label;
import app.scene.ui.Table;
import app.widget.BaseDialog;
import app.widget.Button;
import com.badlogic.gdx.utils.Align;

public class ResumeDialog extends BaseDialog {
    /**
     * Supplies setScreen for both buttons and is set once, in the constructor.
     */
    private Context owner;

    public ResumeDialog(ScreenId screenId, Context context, Stage stage) {
        super(screenId, stage);
        owner = context;
    }

    @Override
    protected void addBackground() {
        background.add(new Image(GameAssets.dialogSmallRegion));
    }

    @Override
    protected void buildContent() {
        Label.LabelStyle labelStyle = new Label.LabelStyle(GameAssets.titleFont, Color.LABEL_COLOR);
        Label label = new Label(GameAssets.gameBundle.get("dialog.resume.label"), labelStyle);
        label.setAlignment(Align.center);

        Button continueButton = new Button(GameAssets.continueButtons) {
            @Override
            public void onClick() {
                // paused is set before the LoadingScreen is built, so it already reads true when
                // that constructor runs.
                GameConfig.paused = true;
                owner.setScreen(new LoadingScreen(owner, 1));
            }
        };
        Button newButton = new Button(GameAssets.newButtons) {
            @Override
            public void onClick() {
                // The opposite path clears the flag before the setup screen is created.
                GameConfig.paused = false;
                owner.setScreen(new GameSetupScreen(owner));
            }
        };

        Table actions = new Table();
        actions.addCell().height(Layout.scale(87));
        actions.add(newButton).padLeft(Layout.scale(10));
        actions.add(continueButton).padRight(Layout.scale(10));

        content.addCell().height(Layout.scale(120));
        content.add(label);
        content.addCell();
        content.add(actions).padTop(Layout.scale(20)).padBottom(Layout.scale(20));
    }
}
