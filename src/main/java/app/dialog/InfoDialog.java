/*
 * Fills the Dialog base's backdrop and content tables with a small frame, a left-aligned info text
 * and an OK button that hides the dialog. The screen id and stage pass straight to the base
 * constructor.
 */
package app.dialog;

import static app.assets.GameAssets.bodyFont;
import static app.assets.GameAssets.dialogSmallRegion;
import static app.assets.GameAssets.gameBundle;
import static app.assets.GameAssets.okButtons;
import static app.util.Layout.dp;

import app.model.ScreenId;
import app.widget.Button;
import app.widget.Dialog;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class InfoDialog extends Dialog {
	public Button okButton;
	
	@Override
	protected void addBackdrop() {
		// The frame image is the only thing in the backdrop table.
		backdropTable.add(new Image(dialogSmallRegion));
	}

	@Override
	protected void addContent() {
		Label.LabelStyle style = new Label.LabelStyle(bodyFont, Color.WHITE);
		Label content = new Label(gameBundle.get("dialog.info.label"), style);
		content.setAlignment(Align.left);
		
		okButton = new Button(okButtons) {
			@Override
			public void clicked() {
				// Only hides this dialog; it is not removed from its parent.
				InfoDialog.this.setVisible(false);
			}
		};
		
		// The 124 dp top space pushes the text below the frame's header area.
		contentTable.row().spaceTop(dp(124));
		// The 380 dp width plus 20 dp left padding keeps the left-aligned text inside the small
		// frame.
		contentTable.add(content).width(dp(380)).padLeft(dp(20)).padBottom(dp(8));
		contentTable.row();
		contentTable.add(okButton).padBottom(dp(25)).padTop(dp(10));
	}

	public InfoDialog(ScreenId screenId, Stage mainStage) {
		super(screenId, mainStage);
	}
}
