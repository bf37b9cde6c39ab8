/*
 * Builds a small confirmation dialog through the BaseDialog hooks addBackground and buildContent:
 * the quit prompt from the game bundle, centred, over a row holding yesButton and noButton.
 */
package app.dialog;

import app.assets.GameAssets;
import app.core.ScreenId;
import app.graphics.Color;
import app.layout.Layout;
import app.scene.Stage;
import app.scene.ui.Image;
import app.scene.ui.Label;
import app.scene.ui.Table;
import app.widget.BaseDialog;
import app.widget.Button;
import com.badlogic.gdx.utils.Align;

public class QuitDialog extends BaseDialog {
    /**
     * Public, and given no click handler in this class.
     */
    public Button yesButton, noButton;

    public QuitDialog(ScreenId screenId, Stage stage) {
        super(screenId, stage);
    }

    @Override
    protected void addBackground() {
        background.add(new Image(GameAssets.dialogSmallRegion));
    }

    @Override
    protected void buildContent() {
        Label.LabelStyle labelStyle = new Label.LabelStyle(GameAssets.mainFont, Color.LABEL_COLOR);
        Label label = new Label(GameAssets.gameBundle.get("dialog.quit.label"), labelStyle);
        label.setAlignment(Align.center);

        yesButton = new Button(GameAssets.cancelButtons);
        noButton = new Button(GameAssets.okButtons);

        Table actions = new Table();
        // The empty cell of height 87 sets the button row's height, and padLeft and padRight of 10
        // keep the two buttons off the frame edges. All sizes pass through Layout.scale.
        actions.addCell().height(Layout.scale(87));
        actions.add(yesButton).padLeft(Layout.scale(10));
        actions.add(noButton).padRight(Layout.scale(10));

        content.addCell().height(Layout.scale(124));
        content.add(label);
        content.addCell();
        content.add(actions).padTop(Layout.scale(16)).padBottom(Layout.scale(20));
    }
}
