/*
 * Victory screen for the team described in GameConfig. teamColor picks the lineup figure and the
 * team name, and show builds a rotating halo, firework, frame, four figures, trophy, two labels
 * and a footer, all placed around BaseScreen's centred origin. The banner and interstitial are
 * then added on top. Continue turns help off and opens game setup; the menu button and the back
 * key return to the main menu. Both paths stop the music first.
 */
package app.menu;

import app.Context;
import app.assets.GameAssets;
import app.assets.GameConfig;
import app.layout.Layout;
import app.ui.Button;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

public class ResultScreen extends BaseScreen {

    public ResultScreen(Context context) {
        super(context);
        context.getMusic().setEnabled(true);
    }

    private TextureAtlas.AtlasRegion createLineupFigure(boolean flipped) {
        TextureAtlas.AtlasRegion result;
        // Any teamColor other than BLUE, RED or YELLOW falls back to green. Each call copies the
        // shared region, so flipping the copy leaves the GameAssets region unflipped.
        if (GameConfig.teamColor.equals("BLUE")) {
            result = new TextureAtlas.AtlasRegion(GameAssets.lineupBlueRegion);
        } else if (GameConfig.teamColor.equals("RED")) {
            result = new TextureAtlas.AtlasRegion(GameAssets.lineupRedRegion);
        } else if (GameConfig.teamColor.equals("YELLOW")) {
            result = new TextureAtlas.AtlasRegion(GameAssets.lineupYellowRegion);
        } else {
            result = new TextureAtlas.AtlasRegion(GameAssets.lineupGreenRegion);
        }
        result.flip(flipped, false);
        return result;
    }

    private String getTeamName() {
        // The human-team check comes before the colour checks, so humanTeam with teamIndex 1
        // always yields "your.team". YELLOW maps to the "team.orange" key.
        if (GameConfig.humanTeam && GameConfig.teamIndex == 1) {
            return GameAssets.gameBundle.get("your.team");
        } else if (GameConfig.teamColor.equals("BLUE")) {
            return GameAssets.gameBundle.get("team.blue");
        } else if (GameConfig.teamColor.equals("RED")) {
            return GameAssets.gameBundle.get("team.red");
        } else if (GameConfig.teamColor.equals("YELLOW")) {
            return GameAssets.gameBundle.get("team.orange");
        } else {
            return GameAssets.gameBundle.get("team.green");
        }
    }

    private void returnToMenu() {
        context.getMusic().stop();
        context.setScreen(new MainMenuScreen(context));
    }

    @Override
    public void show() {
        addBackground();
        Actor halo = new Image(GameAssets.haloRegion);
        halo.setPosition(-GameAssets.haloRegion.getRegionWidth() / 2, -GameAssets.haloRegion.getRegionHeight() / 2);
        halo.setOrigin(Align.center);
        // setPosition above puts the halo's centre on the origin, and setOrigin makes it spin
        // about that centre, 8 degrees every 3 seconds, forever.
        halo.addAction(Actions.forever(Actions.rotateBy(8, 3)));
        Actor firework = new Image(GameAssets.fireworkRegion);
        firework.setPosition(Layout.scaled(-255), Layout.scaled(10));
        Actor frame = new Image(GameAssets.lineupFrameRegion);
        frame.setPosition(Layout.scaled(-222), Layout.scaled(-125));
        // The two left figures keep the region's orientation, and the two right ones are mirrored
        // horizontally.
        Actor team1 = new Image(createLineupFigure(false));
        Actor team2 = new Image(createLineupFigure(false));
        Actor team3 = new Image(createLineupFigure(true));
        Actor team4 = new Image(createLineupFigure(true));
        team1.setPosition(Layout.scaled(-177), Layout.scaled(-27));
        team2.setPosition(Layout.scaled(-99), Layout.scaled(-27));
        team3.setPosition(Layout.scaled(20), Layout.scaled(-27));
        team4.setPosition(Layout.scaled(98), Layout.scaled(-27));
        // The int is packed RGBA8888, so the final FF gives full opacity.
        Label.LabelStyle labelStyle = new Label.LabelStyle(GameAssets.headingFont, new Color(0x8705DAFF));
        Label teamName = new Label(getTeamName(), labelStyle);
        teamName.setAlignment(Align.center);
        // Both labels share the same centred box, scaled(362) wide from scaled(-180), and are
        // stacked one row apart (221 and 183, each 38 tall).
        teamName.setBounds(Layout.scaled(-180), Layout.scaled(221), Layout.scaled(362), Layout.scaled(38));
        Label wonTrophy = new Label(GameAssets.gameBundle.get("won.trophy"), labelStyle);
        wonTrophy.setAlignment(Align.center);
        wonTrophy.setBounds(Layout.scaled(-180), Layout.scaled(183), Layout.scaled(362), Layout.scaled(38));
        Actor trophy = new Image(GameAssets.trophyRegion);
        trophy.setPosition(Layout.scaled(-60), Layout.scaled(-142));
        Button newGame = new Button(GameAssets.continueButtons) {
            @Override
            public void onClick() {
                GameConfig.showHelp = false;
                context.getMusic().stop();
                context.setScreen(new GameSetupScreen(context));
            }
        };
        Button startMenu = new Button(GameAssets.menuButtons) {
            @Override
            public void onClick() {
                returnToMenu();
            }
        };
        Table footer = new Table();
        // The footer spans the full width, centred on the origin, scaled(294) below it.
        footer.setBounds(-GameConfig.screenSize / 2, Layout.scaled(-294), GameConfig.screenSize, Layout.scaled(87));
        footer.add(startMenu).padRight(Layout.scaled(10));
        footer.add(newGame).padLeft(Layout.scaled(10));
        // Add order is draw order: halo at the back, footer last, then banner and interstitial on top.
        stage.addActor(halo);
        stage.addActor(firework);
        stage.addActor(frame);
        stage.addActor(teamName);
        stage.addActor(wonTrophy);
        stage.addActor(team1);
        stage.addActor(team2);
        stage.addActor(team3);
        stage.addActor(team4);
        stage.addActor(trophy);
        stage.addActor(footer);
        addBanner();
        addInterstitial();
    }

    @Override
    public boolean keyUp(int keycode) {
        // Returns false even after returning to the menu, so the stage also receives the key.
        if (keycode == Keys.BACK || keycode == Keys.B) {
            returnToMenu();
        }
        return false;
    }
}
