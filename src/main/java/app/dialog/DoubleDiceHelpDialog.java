/*
 * Builds a static help overlay for the double-dice rule: a dimmed backdrop, a large frame, and
 * then the icon, title, long wrapped text and a public OK button. It is drawn in insertion order,
 * so later children cover earlier ones. No action is attached to the OK button here.
 */
package app.dialog;

import static app.assets.GameAssets.dialogLargeRegion;
import static app.assets.GameAssets.gameBundle;
import static app.assets.GameAssets.helperRegion;
import static app.assets.GameAssets.mainFont;
import static app.assets.GameAssets.okButtons;
import static app.assets.GameAssets.rectTintRegion;
import static app.util.Layout.dp;
import static app.util.Layout.screenHeight;

import app.assets.GameConfig;
import app.widget.Button;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class DoubleDiceHelpDialog extends Group {
	public Button backButton;
	
	public DoubleDiceHelpDialog() {
		// The backdrop must be added first to sit under the frame.
		addBackdrop();
		addFrame();
		addContent();
	}
	
	private void addFrame() {
		Image frame = new Image(dialogLargeRegion);
		frame.setPosition(dp(20), dp(57));
		addActor(frame);
	}

	private void addBackdrop() {
		// Black at 70% alpha dims the screen behind the dialog.
		Image backdrop = new Image(new TextureRegionDrawable(rectTintRegion).tint(new Color(0, 0, 0, .7f)));
		backdrop.setBounds(0, 0, GameConfig.width, screenHeight());
		addActor(backdrop);
	}

	private void addContent() {
		Label.LabelStyle style = new Label.LabelStyle(mainFont, Color.WHITE);
		
		Image imgTitle = new Image(helperRegion);
		imgTitle.setPosition(dp(32), dp(434));
		
		Label title = new Label(gameBundle.get("label.help"), style);
		title.setBounds(dp(134), dp(470), dp(160), dp(24));
		
		Label content = new Label(gameBundle.get("dialog.help.dice.2x.content"), style);
		// Wrapping lets the long text flow over several lines within the 404 dp width.
		content.setWrap(true);
		// The text box spans y 174 to 434, filling the frame between the OK button and the title
		// icon.
		content.setBounds(dp(38), dp(174), dp(404), dp(260));
		
		backButton = new Button(okButtons);
		// The button is centred horizontally from its unscaled region width.
		backButton.setPosition((GameConfig.width - okButtons.get(0).getWidth()) / 2, dp(69));
		
		// The title icon goes in before its label so the label draws over it.
		addActor(imgTitle);
		addActor(title);
		addActor(content);
		addActor(backButton);
	}
}
