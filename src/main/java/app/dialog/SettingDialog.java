/*
 * Builds a settings dialog with a title, a divider, five checkbox rows for sound, auto dice, auto
 * horse, help and double speed, and a close button. Every box shares one style and starts from a
 * GameConfig value. On click, a box plays the click sound at the current GameConfig.soundVolume
 * and stores its own checked state in Prefs. setShown refreshes the three boxes kept in fields
 * from GameConfig each time the dialog opens.
 */
package app.dialog;

import app.assets.GameAssets;
import app.assets.GameConfig;
import app.assets.Prefs;
import app.core.ScreenId;
import app.graphics.Color;
import app.layout.Layout;
import app.scene.Actor;
import app.scene.Stage;
import app.scene.ui.Image;
import app.scene.ui.Label;
import app.scene.ui.TextButton;
import app.scene.draw.ClickListener;
import app.scene.draw.TextureDrawable;
import app.widget.BaseDialog;
import app.widget.Button;
import com.badlogic.gdx.utils.Align;

public class SettingDialog extends BaseDialog {
    public Button closeButton;
    /**
     * Kept as fields so setShown can re-sync them; helpBox and speedBox below are locals.
     */
    private TextButton soundBox, autoDiceBox, autoHorseBox;

    public SettingDialog(ScreenId screenId, Stage stage) {
        super(screenId, stage);
    }

    @Override
    protected void addBackground() {
        background.add(new Image(GameAssets.dialogRegion));
    }

    @Override
    protected void buildContent() {
        Label.LabelStyle labelStyle = new Label.LabelStyle(GameAssets.mainFont, Color.LABEL_COLOR);
        TextButton.TextButtonStyle checkStyle = new TextButton.TextButtonStyle();
        // For all five boxes, region 1 of checkboxes draws the unchecked state and region 0 the
        // checked state.
        checkStyle.up = new TextureDrawable(GameAssets.checkboxes.get(1));
        checkStyle.checked = new TextureDrawable(GameAssets.checkboxes.get(0));
        checkStyle.font = GameAssets.mainFont;
        checkStyle.fontColor = Color.LABEL_COLOR;

        soundBox = new TextButton(GameAssets.gameBundle.get("dialog.setting.sound"), checkStyle);
        soundBox.getLabelCell().padRight(Layout.scale(6));
        soundBox.setAlignment(Align.left);
        // Sound shows as on only when soundVolume equals exactly 1; any other value shows
        // unchecked.
        soundBox.setChecked(GameConfig.soundVolume == 1);
        soundBox.addListener(new ClickListener() {
            @Override
            public void clicked(ClickListener.ClickEvent e, Actor a) {
                GameAssets.buttonClickSound.play(GameConfig.soundVolume);
                // Each box has its own Prefs key: sound, auto_dice, auto_horse, tip and speed2x.
                // The value stored is isChecked() as read inside the listener.
                Prefs.putBoolean("sound", soundBox.isChecked());
            }
        });

        autoDiceBox = new TextButton(GameAssets.gameBundle.get("dialog.help.auto.dice"), checkStyle);
        autoDiceBox.getLabelCell().padRight(Layout.scale(6));
        autoDiceBox.setAlignment(Align.left);
        autoDiceBox.setChecked(GameConfig.autoDice);
        autoDiceBox.addListener(new ClickListener() {
            @Override
            public void clicked(ClickListener.ClickEvent e, Actor a) {
                GameAssets.buttonClickSound.play(GameConfig.soundVolume);
                Prefs.putBoolean("auto_dice", autoDiceBox.isChecked());
            }
        });

        autoHorseBox = new TextButton(GameAssets.gameBundle.get("dialog.setting.auto.horse"), checkStyle);
        autoHorseBox.getLabelCell().padRight(Layout.scale(6));
        autoHorseBox.setAlignment(Align.left);
        autoHorseBox.setChecked(GameConfig.autoHorse);
        autoHorseBox.addListener(new ClickListener() {
            @Override
            public void clicked(ClickListener.ClickEvent e, Actor a) {
                GameAssets.buttonClickSound.play(GameConfig.soundVolume);
                Prefs.putBoolean("auto_horse", autoHorseBox.isChecked());
            }
        });

        // final lets the anonymous listener below read helpBox.
        final TextButton helpBox = new TextButton(GameAssets.gameBundle.get("dialog.setting.help"), checkStyle);
        helpBox.getLabelCell().padRight(Layout.scale(6));
        helpBox.setAlignment(Align.left);
        helpBox.setChecked(GameConfig.help);
        helpBox.addListener(new ClickListener() {
            @Override
            public void clicked(ClickListener.ClickEvent e, Actor a) {
                GameAssets.buttonClickSound.play(GameConfig.soundVolume);
                Prefs.putBoolean("tip", helpBox.isChecked());
            }
        });

        final TextButton speedBox = new TextButton(GameAssets.gameBundle.get("dialog.setting.speed"), checkStyle);
        speedBox.getLabelCell().padRight(Layout.scale(6));
        speedBox.setAlignment(Align.left);
        // Checked only when GameConfig.speed is exactly 2.
        speedBox.setChecked(GameConfig.speed == 2);
        speedBox.addListener(new ClickListener() {
            @Override
            public void clicked(ClickListener.ClickEvent e, Actor a) {
                GameAssets.buttonClickSound.play(GameConfig.soundVolume);
                Prefs.putBoolean("speed2x", speedBox.isChecked());
            }
        });

        closeButton = new Button(GameAssets.okButtons);
        // settingWidth, 360 scaled, is the width of the title, divider and checkbox rows;
        // settingRow, 50 scaled, is the height of each checkbox row.
        int settingWidth = Layout.scale(360);
        int settingRow = Layout.scale(50);
        content.addCell().width(settingWidth).height(Layout.scale(50));
        content.add(new Label(GameAssets.gameBundle.get("label.setting"), labelStyle)).align(Align.center);
        content.addCell();
        content.addCell().width(settingWidth).height(Layout.scale(6));
        content.add(new Image(GameAssets.rectTintRegion)).padBottom(Layout.scale(12));

        content.addCell().width(settingWidth).height(settingRow);
        content.add(soundBox);
        content.addCell().width(settingWidth).height(settingRow);
        content.add(autoDiceBox);
        content.addCell().width(settingWidth).height(settingRow);
        content.add(autoHorseBox);
        content.addCell().width(settingWidth).height(settingRow);
        content.add(helpBox);
        content.addCell().width(settingWidth).height(settingRow);
        content.add(speedBox);
        // The close row is 120 scaled high, more than twice the height of a checkbox row.
        content.addCell().height(Layout.scale(120));
        content.add(closeButton);
    }

    @Override
    public void setShown(boolean shown) {
        // soundBox and the other two boxes are set only in buildContent, so this needs
        // buildContent to have run first. Refreshing before super.setShown means the boxes already
        // match GameConfig when the dialog appears, and hiding leaves them as they are.
        if (shown) {
            soundBox.setChecked(GameConfig.soundVolume == 1);
            autoDiceBox.setChecked(GameConfig.autoDice);
            autoHorseBox.setChecked(GameConfig.autoHorse);
        }
        super.setShown(shown);
    }
}
