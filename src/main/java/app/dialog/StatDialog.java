/*
 * Builds a two-column statistics dialog. A title and divider span both columns, four rows pair a
 * bundle label with a count from AchievementTracker, and a close button hides the dialog. The
 * counts become text only once, when the content is built.
 */
package app.dialog;

import app.assets.GameAssets;
import app.core.ScreenId;
import app.graphics.Color;
import app.layout.Layout;
import app.scene.Stage;
import app.scene.ui.Image;
import app.scene.ui.Label;
import app.widget.BaseDialog;
import app.widget.Button;
import com.badlogic.gdx.utils.Align;
import ludo.AchievementTracker;

public class StatDialog extends BaseDialog {
    public StatDialog(ScreenId screenId, Stage stage) {
        super(screenId, stage);
    }

    @Override
    protected void addBackground() {
        background.add(new Image(GameAssets.dialogRegion));
    }

    @Override
    protected void buildContent() {
        Label.LabelStyle labelStyle = new Label.LabelStyle(GameAssets.mainFont, Color.LABEL_COLOR);
        // StatDialog.this is needed because inside the anonymous Button, plain this is the button,
        // not the dialog.
        Button closeButton = new Button(GameAssets.okButtons) {
            @Override
            public void onClick() {
                StatDialog.this.setShown(false);
            }
        };

        content.addCell().width(Layout.scale(360)).height(Layout.scale(50));
        // colspan(2) stretches the title, and the divider below it, over both the label and value
        // columns.
        content.add(new Label(GameAssets.gameBundle.get("label.stat"), labelStyle)).align(Align.center).colspan(2);
        content.addCell().width(Layout.scale(360)).height(Layout.scale(6));
        content.add(new Image(GameAssets.rectTintRegion)).colspan(2).padBottom(Layout.scale(12));

        content.addCell().height(Layout.scale(50));
        content.add(new Label(GameAssets.gameBundle.get("dialog.trophy.num.trophy"), labelStyle)).align(Align.left);
        // String concatenation turns the counter into its decimal text, so 12 becomes 12. The
        // label keeps that text even if the counter later changes.
        content.add(new Label("" + AchievementTracker.trophyCount, labelStyle)).align(Align.right);

        content.addCell().height(Layout.scale(50));
        content.add(new Label(GameAssets.gameBundle.get("dialog.trophy.num.match"), labelStyle)).align(Align.left);
        content.add(new Label("" + AchievementTracker.matchCount, labelStyle)).align(Align.right);

        content.addCell().height(Layout.scale(50));
        content.add(new Label(GameAssets.gameBundle.get("dialog.trophy.num.kick"), labelStyle)).align(Align.left);
        content.add(new Label("" + AchievementTracker.killHorseCount, labelStyle)).align(Align.right);

        content.addCell().height(Layout.scale(50));
        content.add(new Label(GameAssets.gameBundle.get("dialog.trophy.num.kicked"), labelStyle)).align(Align.left);
        content.add(new Label("" + AchievementTracker.dieHorseCount, labelStyle)).align(Align.right);

        // The close row is 140 scaled high and also spans both columns.
        content.addCell().height(Layout.scale(140));
        content.add(closeButton).colspan(2);
    }
}
