/*
 * Builds a static help overlay that explains the hand cursor and its kick form. It adds a dimmed
 * backdrop, a large frame, a title, an intro line, two icon rows each with its own label, and a
 * public OK button. Children are added in draw order, so the backdrop lies lowest. No action is
 * attached to the OK button here.
 */
package app.dialog;

import static app.assets.GameAssets.dialogLargeRegion;
import static app.assets.GameAssets.gameBundle;
import static app.assets.GameAssets.handCursorKickRegion;
import static app.assets.GameAssets.handCursorRegion;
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

public class HandCursorHelpDialog extends Group {
	public Button backButton;
	
	public HandCursorHelpDialog() {
		// The order matters: backdrop under frame, and frame under content.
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
		
		Image imageCursor = new Image(handCursorRegion);
		// The two icons are stacked 49 dp apart, at y 289 and 240, and their labels sit to the
		// right at x 78.
		imageCursor.setPosition(dp(38), dp(289));
		
		Image imageKick = new Image(handCursorKickRegion);
		imageKick.setPosition(dp(38), dp(240));
		
		Label title = new Label(gameBundle.get("label.help"), style);
		title.setBounds(dp(134), dp(470), dp(160), dp(24));
		
		Label content = new Label(gameBundle.get("dialog.help.hand.cursor.content"), style);
		content.setWrap(true);
		// The wrapped intro line sits above both icon rows, at y 341.
		content.setBounds(dp(41), dp(341), dp(400), dp(33));
		
		Label handCursor = new Label(gameBundle.get("dialog.help.hand.cursor.content1"), style);
		// This label's box starts at y 294 and spans 33 dp, so it lines up with the cursor icon at
		// 289.
		handCursor.setBounds(dp(78), dp(294), dp(360), dp(33));
		
		Label handCursorKick = new Label(gameBundle.get("dialog.help.hand.cursor.content2"), style);
		// This label's box starts at y 229 and spans 33 dp, so it overlaps the kick icon at y 240.
		handCursorKick.setBounds(dp(78), dp(229), dp(360), dp(33));
		
		backButton = new Button(okButtons);
		// The button is centred horizontally from its unscaled region width, and sits at y 84,
		// higher than in the other large-frame dialogs.
		backButton.setPosition((GameConfig.width - okButtons.get(0).getWidth()) / 2, dp(84));
		
		// The icons are added before the labels, so the text draws over any overlap.
		addActor(imgTitle);
		addActor(title);
		addActor(content);
		addActor(imageCursor);
		addActor(imageKick);
		addActor(handCursor);
		addActor(handCursorKick);
		addActor(backButton);
	}
}
