package app.screen;

import app.assets.GameAssets;
import app.assets.GameConfig;
import app.state.GameState;
import app.ui.Layout;

public class GameScreen extends BaseScreen<GameState> {
    public GameScreen(final JumpStage game) {
        super(game);
        // Builds camera and viewport straight away so resize never meets null fields.
        createViewport();
    }

    private void drawResumeFailed() {
        batch.t(0, 0, 0, 0.7f);
        // Covers the whole screen: screenWidth by Layout.screenHeight.
        batch.p(GameAssets.rectTintRegion, 0, 0, GameConfig.screenWidth, Layout.screenHeight());

        batch.z(new p0.b_2(0xA2618FFF));


        // Center message card
        batch.p(
                GameAssets.rectTintRegion,  Layout.scale(30), Layout.scale(250),  Layout.scale(420), Layout.scale(100));
        GameAssets.mainFont.z(p0.b_2.e);
        // The card spans 30 to 450 of a 480 layout, leaving 30 on each side. The text box uses the
        // same x and width, and its y of 328 falls inside the card's 250 to 350 band.
        GameAssets.mainFont.v(batch, GameAssets.gameBundle.get("label.resume.failed"),  Layout.scale(30), Layout.scale(328),  Layout.scale(420), 1, false);


        batch.z(p0.b_2.e);
    }

    protected void drawDice(float delta) {
        // Mode 1 draws dice alone; any other mode draws dice1, then dice2.
        if (GameConfig.mode  == 1)
            this.game.dice.draw(batch, delta);
        else{
            this.game.dice1.draw(batch, delta);
            this.game.dice2.draw(batch, delta);
        }


    }

    public void render(float delta) {
        // delta is turned into milliseconds here, the unit every draw call below receives and that
        // drawFinishHighlight's 250 threshold assumes.
        delta *= 1000f;

        batch.s();

        // Drawn first, so every later layer sits on top of it.
        drawBackground();


        batch.E();
        {
            // Every state except GAME_OVER gets markers, top layer and effects under its own
            // layers.
            if (this.game.payload != GameState.GAME_OVER) {
                drawMarkers();
                drawTopLayer(delta);
                drawEffects(delta);
            }

            // Within each case, call order decides what draws over what. For example, HORSE_MOVE
            // puts front horses above the dice, while DICE_MOVE puts the dice above them.
            switch ((GameState) this.game.payload) {

                case REAPER_FLY_DOWN:
                    drawPanels();
                    drawBackHorses(delta);
                    drawDice(delta);
                    drawReaperFlight(delta);
                    break;

                case DICE_MOVE:
                    drawPanels();
                    drawBackHorses(delta);
                    drawFrontHorses(delta);
                    drawDice(delta);
                    break;

                case REAPER_FLY_UP:
                    drawPanels();
                    drawBackHorses(delta);
                    drawDice(delta);
                    drawReaperFlight(delta);
                    break;

                case HORSE_MOVE:
                    drawPanels();
                    drawBackHorses(delta);
                    drawDice(delta);
                    drawFrontHorses(delta);
                    break;

                // DICE_ROLL falls through and shares CHECK_HORSE's layers.
                case DICE_ROLL:

                case CHECK_HORSE:
                    drawBackHorses(delta);
                    drawBoard();
                    drawPanels();
                    drawDice(delta);
                    drawSelectedHorse(delta);
                    break;

                case GAME_OVER:
                    drawSprites(delta);
                    drawGameOver();
                    drawPanels();
                    // This is the only state that calls drawFinishHighlight, so its step timer pauses in
                    // every other state.
                    drawFinishHighlight(delta);
                    drawBackHorses(delta);
                    drawFrontHorses(delta);
                    break;

                case AUTO_HORSE:
                case SELECT_HORSE:
                    drawPanels();
                    drawLabels();
                    drawBackHorses(delta);
                    drawDice(delta);
                    drawFrontHorses(delta);
                    drawOverlays();
                    break;

                case RESUME_FAILED:
                    // The board, markers, top layer and effects are still drawn beneath this
                    // overlay, since only GAME_OVER skips them.
                    drawResumeFailed();
                    break;

                case AFTER_REAPER_FLY_UP:
                    drawPanels();
                    drawBackHorses(delta);
                    drawDice(delta);
                    drawSelectedHorse(delta);
                    break;

                case SELECT_DICE:
                    drawBackHorses(delta);
                    drawBoard();
                    drawPanels();
                    // Passes zero elapsed time to the dice in this state, unlike every other state.
                    drawDice(0);
                    drawSelectedHorse(delta);
                    drawOverlays();
                    break;
            }
        }

        batch.f();
    }



}
