/*
 * Builds a static help overlay about the dice, with the same structure as the other help dialogs
 * but using the small frame. It adds a dimmed backdrop, then the frame, then the icon, title,
 * wrapped text and a public OK button. No action is attached to the OK button here.
 */
package app.dialog;

import static app.assets.GameAssets.dialogSmallRegion;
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

public class DiceHelpDialog extends Group {
	public Button backButton;
	
	public DiceHelpDialog() {
		// The backdrop goes first because scene2d draws children in insertion order.
		addBackdrop();
		addFrame();
		addContent();
	}
	
	private void addFrame() {
		Image frame = new Image(dialogSmallRegion);
		frame.setPosition(dp(20), dp(157));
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
		// setBounds scales the icon to 64 by 64 dp, whatever the region's size.
		imgTitle.setBounds(dp(45), dp(361), dp(64), dp(64));
		
		Label title = new Label(gameBundle.get("label.help"), style);
		title.setBounds(dp(117), dp(378), dp(150), dp(30));
		
		Label content = new Label(gameBundle.get("dialog.help.dice.content"), style);
		// Wrapping keeps long localized text inside the 400 dp width instead of running past the
		// frame.
		content.setWrap(true);
		content.setBounds(dp(45), dp(286), dp(400), dp(63));
		
		backButton = new Button(okButtons);
		// The button is centred horizontally from its unscaled region width, and placed just above
		// the small frame's bottom edge at dp(157).
		backButton.setPosition((GameConfig.width - okButtons.get(0).getWidth()) / 2, dp(170));
		
		// Adding the image before the title keeps the text on top of the icon.
		addActor(imgTitle);
		addActor(title);
		addActor(content);
		addActor(backButton);
	}
}
