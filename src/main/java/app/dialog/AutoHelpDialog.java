/*
 * Builds a static help overlay about the automatic dice and horse controls: a dimmed full-screen
 * backdrop, a large frame, and then the title, text, icons and OK button. Children are added in
 * that order, and scene2d draws children in the order they were added, so the backdrop sits
 * beneath the frame and the content sits above both. The OK button is public and gets no action
 * here.
 */
package app.dialog;

import static app.assets.GameAssets.autoDiceButtons;
import static app.assets.GameAssets.autoHorseButtons;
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

public class AutoHelpDialog extends Group {
	public Button backButton;
	
	public AutoHelpDialog() {
		// The backdrop must be added first so that it is drawn under everything else.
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
		// The plain tint region is tinted black at 70% alpha, which darkens whatever lies behind
		// the dialog.
		Image backdrop = new Image(new TextureRegionDrawable(rectTintRegion).tint(new Color(0, 0, 0, .7f)));
		backdrop.setBounds(0, 0, GameConfig.width, screenHeight());
		addActor(backdrop);
	}

	private void addContent() {
		Label.LabelStyle style = new Label.LabelStyle(mainFont, Color.WHITE);
		
		Image imgTitle = new Image(helperRegion);
		imgTitle.setPosition(dp(32), dp(434));
		
		// Each icon uses only the first region of its button array.
		Image imageDice = new Image(autoDiceButtons.get(0));
		imageDice.setPosition(dp(36), dp(269));
		
		Image imageHorse = new Image(autoHorseButtons.get(0));
		imageHorse.setPosition(dp(36), dp(212));
		
		Label title = new Label(gameBundle.get("label.help"), style);
		title.setBounds(dp(134), dp(470), dp(160), dp(24));
		
		Label content = new Label(gameBundle.get("dialog.help.auto.content"), style);
		content.setWrap(true);
		content.setBounds(dp(36), dp(325), dp(400), dp(100));
		
		Label autoDice = new Label(gameBundle.get("dialog.help.auto.dice"), style);
		// Each label's y sits one dp above its icon's y (270 against 269, 213 against 212), so
		// text and icon share a row.
		autoDice.setBounds(dp(118), dp(270), dp(318), dp(43));
		
		Label autoHorse = new Label(gameBundle.get("dialog.help.auto.horse"), style);
		autoHorse.setBounds(dp(118), dp(213), dp(318), dp(43));
		
		backButton = new Button(okButtons);
		// The button is centred horizontally from its unscaled region width. For example, a
		// 480-wide screen and a 200-wide button give x = 140.
		backButton.setPosition((GameConfig.width - okButtons.get(0).getWidth()) / 2, dp(69));
		
		// Adding the title image before its label keeps the label drawn on top of it.
		addActor(imgTitle);
		addActor(title);
		addActor(content);
		addActor(imageDice);
		addActor(imageHorse);
		addActor(autoDice);
		addActor(autoHorse);
		addActor(backButton);
	}
}
