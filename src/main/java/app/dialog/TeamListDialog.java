/*
 * Builds an overlay listing the four team lanes of a JumpStage. Unlike the BaseDialog classes it
 * is a plain Group, and the constructor adds a dimmer, a frame, a title, one band per colour and a
 * close button, each at absolute scaled coordinates. Bands run top to bottom blue, red, yellow,
 * green. A lane for which getLaneByName returns null gets a half-transparent white band and
 * nothing on it. A present lane gets its colour band, flag, name, separator and a
 * player-or-computer tag. Everything is built once, from the lanes as they are at construction.
 */
package app.dialog;

import app.assets.GameAssets;
import app.assets.GameConfig;
import app.graphics.Color;
import app.layout.Layout;
import app.scene.Actor;
import app.scene.Group;
import app.scene.ui.Image;
import app.scene.ui.Label;
import app.screen.JumpStage;
import app.widget.Button;
import app.scene.draw.TextureDrawable;
import com.badlogic.gdx.utils.Align;
import ludo.Player;

public class TeamListDialog extends Group {
    /**
     * Read only during construction, to look up lanes by name.
     */
    private JumpStage teams;
    /**
     * Public; no click handler is attached in this class.
     */
    public Button closeButton;

    public TeamListDialog(JumpStage teams) {
        this.teams = teams;
        // Call order sets drawing order: the dimmer is added first so it sits behind the frame
        // and rows.
        addDimmer();
        addFrame();
        buildTeamList();
    }

    private void addFrame() {
        Actor frame = new Image(GameAssets.dialogRegion);
        frame.setPosition(Layout.scale(20), Layout.scale(57));
        addActor(frame);
    }

    private void addDimmer() {
        // Tints the plain rectangle region black at 0.7 alpha and stretches it from the origin to
        // GameConfig.width by Layout.height(), so it darkens what lies behind the dialog.
        Actor dimmer = new Image(
                new TextureDrawable(GameAssets.rectTintRegion).tint(new Color(0, 0, 0, 0.7F))
        );
        dimmer.setBounds(0, 0, GameConfig.width, Layout.height());
        addActor(dimmer);
    }

    private void buildTeamList() {
        Label.LabelStyle labelStyle = new Label.LabelStyle(GameAssets.mainFont, Color.LABEL_COLOR);
        Label.LabelStyle tinyStyle = new Label.LabelStyle(GameAssets.bodyFont, Color.LABEL_COLOR);
        Label.LabelStyle titleStyle = new Label.LabelStyle(GameAssets.teamFont, Color.LABEL_COLOR);

        Label label = new Label(GameAssets.gameBundle.get("dialog.team.list.title"), labelStyle);
        // The title spans x 60 to 420 and y 486 to 534, scaled, starting just above the top band,
        // which ends at 405 + 80 = 485.
        label.setBounds(Layout.scale(60), Layout.scale(486), Layout.scale(360), Layout.scale(48));
        label.setAlignment(Align.center);

        // Any lookup may return null, so each lane is tested for null twice: once for its band and
        // once for its contents.
        Player blue = teams.getLaneByName("BLUE");
        Player red = teams.getLaneByName("RED");
        Player green = teams.getLaneByName("GREEN");
        Player yellow = teams.getLaneByName("YELLOW");

        Actor blueTrail;
        // A present lane gets its team tint from the int constant; an absent one falls back to
        // white at 0.5 alpha.
        if (blue != null) {
            blueTrail = new Image(new TextureDrawable(GameAssets.rectTintRegion).tint(new Color(0x4DA9FEFF)));
        } else {
            blueTrail = new Image(new TextureDrawable(GameAssets.rectTintRegion).tint(new Color(1, 1, 1, 0.5F)));
        }
        // Bands are 360 wide from x 60 and 80 high, stacked downward with no gap: blue at y 405,
        // red at 325, yellow at 245, green at 165.
        blueTrail.setBounds(Layout.scale(60), Layout.scale(405), Layout.scale(360), Layout.scale(80));

        Actor redTrail;
        if (red != null) {
            redTrail = new Image(new TextureDrawable(GameAssets.rectTintRegion).tint(new Color(0xFE4D4DFF)));
        } else {
            redTrail = new Image(new TextureDrawable(GameAssets.rectTintRegion).tint(new Color(1, 1, 1, 0.5F)));
        }
        redTrail.setBounds(Layout.scale(60), Layout.scale(325), Layout.scale(360), Layout.scale(80));

        Actor yellowTrail;
        if (yellow != null) {
            yellowTrail = new Image(new TextureDrawable(GameAssets.rectTintRegion).tint(new Color(0xFB8014FF)));
        } else {
            yellowTrail = new Image(new TextureDrawable(GameAssets.rectTintRegion).tint(new Color(1, 1, 1, 0.5F)));
        }
        yellowTrail.setBounds(Layout.scale(60), Layout.scale(245), Layout.scale(360), Layout.scale(80));

        Actor greenTrail;
        if (green != null) {
            greenTrail = new Image(new TextureDrawable(GameAssets.rectTintRegion).tint(new Color(0x01D560FF)));
        } else {
            greenTrail = new Image(new TextureDrawable(GameAssets.rectTintRegion).tint(new Color(1, 1, 1, 0.5F)));
        }
        greenTrail.setBounds(Layout.scale(60), Layout.scale(165), Layout.scale(360), Layout.scale(80));

        // Adding all bands before any lane contents makes flags and labels draw on top of them.
        addActor(blueTrail);
        addActor(redTrail);
        addActor(yellowTrail);
        addActor(greenTrail);

        // Each lane block uses the same offsets from its band's y: flag +12, name +42, tag +9 with
        // height 34, and separator +10 with height 60. For blue at 405 that gives 417, 447, 414
        // and 415.
        if (blue != null) {
            Label playerLabel = new Label("", tinyStyle);
            // selected picks the tag: label.player in PLAYER_COLOR when true, label.computer in
            // LABEL_COLOR when false. The label starts with no text and gets it here.
            if (blue.selected) {
                playerLabel.setColor(Color.PLAYER_COLOR);
                playerLabel.setText(GameAssets.gameBundle.get("label.player"));
            } else {
                playerLabel.setColor(Color.LABEL_COLOR);
                playerLabel.setText(GameAssets.gameBundle.get("label.computer"));
            }
            Actor blueLabel = new Label(GameAssets.gameBundle.get("team.blue"), titleStyle);
            // The x positions are the same for every lane: flag at 87, a 1-unit separator at 146,
            // and name and tag at 158.
            blueLabel.setBounds(Layout.scale(158), Layout.scale(447), Layout.scale(160), Layout.scale(24));
            playerLabel.setBounds(Layout.scale(158), Layout.scale(414), Layout.scale(200), Layout.scale(34));
            // Each colour's flag is region 1 of its region list.
            Actor blueFlag = new Image(new TextureDrawable(GameAssets.blueRegions.get(1)));
            blueFlag.setPosition(Layout.scale(87), Layout.scale(417));

            // The separator reuses the half-transparent white tint of an absent lane's band.
            Actor blueSep = new Image(new TextureDrawable(GameAssets.rectTintRegion).tint(new Color(1, 1, 1, 0.5F)));
            blueSep.setBounds(Layout.scale(146), Layout.scale(415), Layout.scale(1), Layout.scale(60));

            addActor(blueFlag);
            addActor(blueLabel);
            addActor(playerLabel);
            addActor(blueSep);
        }

        if (red != null) {
            Label playerLabel = new Label("", tinyStyle);
            if (red.selected) {
                playerLabel.setColor(Color.PLAYER_COLOR);
                playerLabel.setText(GameAssets.gameBundle.get("label.player"));
            } else {
                playerLabel.setColor(Color.LABEL_COLOR);
                playerLabel.setText(GameAssets.gameBundle.get("label.computer"));
            }
            Actor redLabel = new Label(GameAssets.gameBundle.get("team.red"), titleStyle);
            redLabel.setBounds(Layout.scale(158), Layout.scale(367), Layout.scale(160), Layout.scale(24));
            playerLabel.setBounds(Layout.scale(158), Layout.scale(334), Layout.scale(200), Layout.scale(34));
            Actor redFlag = new Image(new TextureDrawable(GameAssets.redRegions.get(1)));
            redFlag.setPosition(Layout.scale(87), Layout.scale(337));

            Actor redSep = new Image(new TextureDrawable(GameAssets.rectTintRegion).tint(new Color(1, 1, 1, 0.5F)));
            redSep.setBounds(Layout.scale(146), Layout.scale(335), Layout.scale(1), Layout.scale(60));

            addActor(redFlag);
            addActor(redLabel);
            addActor(playerLabel);
            addActor(redSep);
        }

        if (yellow != null) {
            Label playerLabel = new Label("", tinyStyle);
            if (yellow.selected) {
                playerLabel.setColor(Color.PLAYER_COLOR);
                playerLabel.setText(GameAssets.gameBundle.get("label.player"));
            } else {
                playerLabel.setColor(Color.LABEL_COLOR);
                playerLabel.setText(GameAssets.gameBundle.get("label.computer"));
            }
            Actor yellowLabel = new Label(GameAssets.gameBundle.get("team.yellow"), titleStyle);
            yellowLabel.setBounds(Layout.scale(158), Layout.scale(287), Layout.scale(160), Layout.scale(24));
            playerLabel.setBounds(Layout.scale(158), Layout.scale(254), Layout.scale(200), Layout.scale(34));
            Actor yellowFlag = new Image(new TextureDrawable(GameAssets.yellowRegions.get(1)));
            yellowFlag.setPosition(Layout.scale(87), Layout.scale(257));

            Actor yellowSep = new Image(new TextureDrawable(GameAssets.rectTintRegion).tint(new Color(1, 1, 1, 0.5F)));
            yellowSep.setBounds(Layout.scale(146), Layout.scale(255), Layout.scale(1), Layout.scale(60));

            addActor(yellowFlag);
            addActor(yellowLabel);
            addActor(playerLabel);
            addActor(yellowSep);
        }

        if (green != null) {
            Label playerLabel = new Label("", tinyStyle);
            if (green.selected) {
                playerLabel.setColor(Color.PLAYER_COLOR);
                playerLabel.setText(GameAssets.gameBundle.get("label.player"));
            } else {
                playerLabel.setColor(Color.LABEL_COLOR);
                playerLabel.setText(GameAssets.gameBundle.get("label.computer"));
            }
            Actor greenLabel = new Label(GameAssets.gameBundle.get("team.green"), titleStyle);
            greenLabel.setBounds(Layout.scale(158), Layout.scale(207), Layout.scale(160), Layout.scale(24));
            playerLabel.setBounds(Layout.scale(158), Layout.scale(174), Layout.scale(200), Layout.scale(34));
            Actor greenFlag = new Image(new TextureDrawable(GameAssets.greenRegions.get(1)));
            greenFlag.setPosition(Layout.scale(87), Layout.scale(177));

            Actor greenSep = new Image(new TextureDrawable(GameAssets.rectTintRegion).tint(new Color(1, 1, 1, 0.5F)));
            greenSep.setBounds(Layout.scale(146), Layout.scale(175), Layout.scale(1), Layout.scale(60));

            addActor(greenFlag);
            addActor(greenLabel);
            addActor(playerLabel);
            addActor(greenSep);
        }

        closeButton = new Button(GameAssets.okButtons);
        // Centres the button at (GameConfig.width minus the width of okButtons region 0) / 2, with
        // neither term scaled; for example, 480 and 160 give x 160. The y position is 69 scaled.
        closeButton.setPosition((GameConfig.width - GameAssets.okButtons.get(0).width()) / 2, Layout.scale(69));

        // The title and close button are added last, so they draw above the dimmer, frame and
        // bands.
        addActor(label);
        addActor(closeButton);
    }
}
