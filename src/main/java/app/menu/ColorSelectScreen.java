/*
 * Lets each human player in turn pick one of four colors, writing each pick into the matching
 * GameConfig playerNColor slot, then passes a new Pawn screen to context.d once the last player
 * confirms. buildUi gives each color one listener, shared by its ring and its ChoiceButton. When
 * that color is still in availableColors, a click checks its button, hides the marks of untaken
 * colors and records the tentative choice through chooseColor. The OK button calls nextPlayer,
 * which commits currentColor by removing it from availableColors and flagging it taken, then
 * preselects the first remaining color for the next player. buildUi must run before any click or
 * OK press, because it creates the widgets these methods touch.
 */
package app.menu;

import app.core.Context;

import d1.l_2;

import app.dialog.ChoiceButton;

import app.dialog.GradientPanel;

import app.assets.GameAssets;

import app.assets.GameConfig;

import app.widget.Button;

import app.widget.Choice;

import app.model.PlayerColor;

import i1.p_2;

import j1.j_2;

import app.layout.Layout;

import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public class ColorSelectScreen extends BaseScreen {
    private ChoiceButton blueButton, yellowButton, greenButton, redButton;
    private i1.d_2 blueMark, redMark, greenMark, yellowMark;
    private j1.d_2 selectionTexture;
    private GradientPanel colorPreview;
    private i1.g_2 statusLabel; // Prompts player to choose color
    private p_2 colorTable; // Table to hold color selection buttons
    /**
     * Group shared by the four ChoiceButtons; selectButton walks it to leave only the chosen
     * button checked.
     */
    private Array<Choice> buttons = new Array<Choice>();
    /**
     * Zero-based index of the player now choosing; nextPlayer increments it, then compares it with
     * GameConfig.playerCount.
     */
    private int playerIndex = 0;
    /**
     * Tentative choice of the current player; it starts as RED to match buildUi, where the red
     * button is created checked, the red mark is left visible and the preview starts at red's
     * spot.
     */
    private PlayerColor currentColor = PlayerColor.RED;
    private boolean redTaken, blueTaken, greenTaken, yellowTaken; // colors already taken; their marks stay visible
    /**
     * Colors no player has confirmed yet, in RED, BLUE, YELLOW, GREEN order; nextPlayer removes
     * each confirmed color and hands the next player the first one left, and the click listeners
     * ignore colors not in it.
     */
    private ArrayList<PlayerColor> availableColors;

    public ColorSelectScreen(Context context) {
        super(context);
        this.availableColors = new ArrayList<PlayerColor>();//colors array, store available colors
        availableColors.add(PlayerColor.RED);//initial 1: add all colors to the array
        availableColors.add(PlayerColor.BLUE);
        availableColors.add(PlayerColor.YELLOW);
        availableColors.add(PlayerColor.GREEN);
        context.g().a(true);
    }
    
    /**
     * Maps a color to its ChoiceButton; GREEN shares the default branch, so any value other than
     * RED, BLUE or YELLOW yields the green button.
     */
    private ChoiceButton buttonOf (PlayerColor c) {
        switch (c) {
            case RED: return redButton;
            case BLUE: return blueButton;
            case YELLOW: return yellowButton;
            case GREEN: default: return greenButton;
        }
    }

    /**
     * Gives the scaled spot for colorPreview per color: x -157 for RED and YELLOW, 43 for BLUE and
     * GREEN; y 196 for RED and BLUE, -4 for GREEN and YELLOW. The RED entry equals the preview's
     * starting point set in buildUi, so changing one means changing the other.
     */
    private l_2 previewPosition (PlayerColor c) {
        l_2 point = new l_2();
        switch (c) {
            case RED:
                point.j = Layout.scale(-157);
                point.k = Layout.scale(196);
                break;
            case BLUE:
                point.j = Layout.scale(43);
                point.k = Layout.scale(196);
                break;
            case GREEN:
                point.j = Layout.scale(43);
                point.k = Layout.scale(-4);
                break;
            case YELLOW:
                point.j = Layout.scale(-157);
                point.k = Layout.scale(-4);
                break;
        }
        return point;
    }

    /**
     * Confirms currentColor for the player at playerIndex and advances. Example with playerCount
     * 2: player 1 keeps RED and presses OK, so playerIndex becomes 1, RED is removed leaving BLUE,
     * YELLOW, GREEN, BLUE becomes current and player2Color, and the preview moves to (43, 196).
     * The next OK makes playerIndex 2, equal to playerCount, so the Pawn screen opens instead.
     */
    private void nextPlayer () { //**For counting player number, and show select tab of each player
        playerIndex++;//**main point: add next player number
        // The equality test comes before the removal below, so the last player's color is never
        // removed from the list or flagged taken.
        if (playerIndex == GameConfig.playerCount) {//Player selection Done! Go on to next steps.
            context.d(new Pawn(context)); // context.d(): Navigates to next screen
        } else {
            // Removing before reading index 0 keeps the next default off the color just confirmed;
            // each non-final call removes one color.
            availableColors.remove(currentColor);
            // Flagging the color as taken stops hideUnusedMarks from hiding its mark on later
            // clicks.
            markTaken(currentColor);
            colorTable.W0(buttonOf(currentColor));
            currentColor = availableColors.get(0);//first next player select the first element in the list
            // Defaults the next player's GameConfig slot to the preselected color, so pressing OK
            // without clicking still records a color; chooseColor overwrites it on a click.
            switch (playerIndex) {
                case 1:
                    statusLabel.r0(GameAssets.gameBundle.e("select.color.player2"));
                    GameConfig.player2Color = currentColor; //color of player 2
                    break;
                case 2:
                    statusLabel.r0(GameAssets.gameBundle.e("select.color.player3"));
                    GameConfig.player3Color = currentColor; //color of player 3
                    break;
                case 3:
                    statusLabel.r0(GameAssets.gameBundle.e("select.color.player4"));
                    GameConfig.player4Color = currentColor; //color of player 4
                    break;
            }
            l_2 point = previewPosition(currentColor);
            colorPreview.a0(point.j, point.k);
            // availableColors.get(0) is currentColor at this point, so the checked button, the
            // preview and the shown mark all name the same color.
            selectButton(buttonOf(availableColors.get(0)));
            showMark(currentColor);
        }
    }

    /**
     * Compares by reference, unchecking every grouped button except the argument, then checks the
     * argument; a button outside buttons still ends up checked.
     */
    private void selectButton (ChoiceButton button) {
        for (int i = 0; i < buttons.size; i++) { //loop to make sure other than the selected button, all other buttons are unchecked
            if (buttons.get(i) != button) {
                buttons.get(i).checked = false;
            }
        }
        button.checked = true;
    }

    /**
     * Runs before each new tentative pick, so the previous pick's mark goes away while the marks
     * of confirmed colors stay up.
     */
    private void hideUnusedMarks () {
        if (!redTaken) redMark.e0(false);//if red is not taken, hide red mark
        if (!blueTaken) blueMark.e0(false);
        if (!greenTaken) greenMark.e0(false);
        if (!yellowTaken) yellowMark.e0(false);
    }

    /**
     * Sets the mark's texture to selectionTexture and passes true to e0, the counterpart of the
     * false calls in hideUnusedMarks.
     */
    private void showMark (PlayerColor color) {
        switch (color) {
            case RED:
                redMark.l0(selectionTexture);
                redMark.e0(true);
                break;
            case BLUE:
                blueMark.l0(selectionTexture);
                blueMark.e0(true);
                break;
            case GREEN:
                greenMark.l0(selectionTexture);
                greenMark.e0(true);
                break;
            case YELLOW:
                yellowMark.l0(selectionTexture);
                yellowMark.e0(true);
                break;
        }
    }

    /**
     * GREEN shares the default branch, so any value other than RED, BLUE or YELLOW also sets
     * greenTaken.
     */
    private void markTaken(PlayerColor color) {
        switch (color) {
            case RED: redTaken = true;
                break;
            case BLUE: blueTaken = true;
                break;
            case YELLOW: yellowTaken = true;
                break;
            default: greenTaken = true;
                break;
        }
    }


    /**
     * Records a tentative pick only; availableColors and the taken flags stay untouched, so the
     * player can click again and overwrite the pick until nextPlayer commits currentColor.
     */
    private void chooseColor(PlayerColor color) {
        currentColor = color;//save current color into a temp color variable
        switch (playerIndex) {//change player color at this moment, as it's only picked, and not confirmed for final result, so use playerIndex instead
            case 0: GameConfig.player1Color = color; break;
            case 1: GameConfig.player2Color = color; break;
            case 2: GameConfig.player3Color = color; break;
            case 3: GameConfig.player4Color = color; break;
        }
        l_2 point = previewPosition(color);
        colorPreview.a0(point.j, point.k);
        showMark(color);
    }
    
    @Override
    public void buildUi() {
        addBackground();
        // All four listeners follow one pattern. A click on an already confirmed color does
        // nothing but still returns true. Otherwise the listener plays the click sound, checks the
        // button, clears the old tentative mark with hideUnusedMarks, then calls chooseColor,
        // whose showMark must run after that hide.
        g1.g_2 redClick = new g1.g_2 () {
            @Override
            public boolean i(g1.f_2 event, float x, float y, int pointer, int button) {
                if (availableColors.contains(PlayerColor.RED)) {
                    GameAssets.buttonClickSound.play(GameConfig.soundVolume);
                    redButton.checked = true;
                    selectButton(redButton);
                    hideUnusedMarks();
                    chooseColor(PlayerColor.RED);
                }
                return true;
            }
        };

        g1.g_2 greenClick = new g1.g_2 () {
            @Override
            public boolean i(g1.f_2 event, float x, float y, int pointer, int button) {
                if (availableColors.contains(PlayerColor.GREEN)) {
                    GameAssets.buttonClickSound.play(GameConfig.soundVolume);
                    greenButton.checked = true;
                    selectButton(greenButton);
                    hideUnusedMarks();
                    chooseColor(PlayerColor.GREEN);
                }
                return true;
            }
        };

        g1.g_2 blueClick = new g1.g_2 () {
            @Override
            public boolean i(g1.f_2 event, float x, float y, int pointer, int button) {
                if (availableColors.contains(PlayerColor.BLUE)) {
                    GameAssets.buttonClickSound.play(GameConfig.soundVolume);
                    blueButton.checked = true;
                    selectButton(blueButton);
                    hideUnusedMarks();
                    chooseColor(PlayerColor.BLUE);
                }
                return true;
            }
        };

        g1.g_2 yellowClick = new g1.g_2 () {
            @Override
            public boolean i(g1.f_2 event, float x, float y, int pointer, int button) {
                if (availableColors.contains(PlayerColor.YELLOW)) {
                    GameAssets.buttonClickSound.play(GameConfig.soundVolume);
                    yellowButton.checked = true;
                    selectButton(yellowButton);
                    hideUnusedMarks();
                    chooseColor(PlayerColor.YELLOW);
                }
                return true;
            }
        };

        // One texture object is shared by all four marks and reused by showMark.
        selectionTexture = new j_2(GameAssets.playerIconRegion);
        i1.d_2 board = new i1.d_2(GameAssets.boardRegion);
        board.a0(-GameAssets.boardRegion.c()/2, Layout.scale(-8));
        // Each ring is a 116-unit square over a color's spot and later gets the same listener as
        // that color's button, so clicking either one picks the color.
        i1.d_2 redRing = new i1.d_2(new j_2(GameAssets.rectTintRegion).s(p0.b_2.k));
        redRing.U(Layout.scale(-150), Layout.scale(196), Layout.scale(116), Layout.scale(116));
        i1.d_2 blueRing = new i1.d_2(new j_2(GameAssets.rectTintRegion).s(p0.b_2.k));
        blueRing.U(Layout.scale(43), Layout.scale(196), Layout.scale(116), Layout.scale(116));
        i1.d_2 yellowRing = new i1.d_2(new j_2(GameAssets.rectTintRegion).s(p0.b_2.k));
        yellowRing.U(Layout.scale(-150), Layout.scale(-5), Layout.scale(116), Layout.scale(116));
        i1.d_2 greenRing = new i1.d_2(new j_2(GameAssets.rectTintRegion).s(p0.b_2.k));
        greenRing.U(Layout.scale(43), Layout.scale(-5), Layout.scale(116), Layout.scale(116));

        //*********Mark image to display when a color is chosen
        redMark = new i1.d_2(selectionTexture);//red
        // Unlike the other three marks, the red one is left visible at start, matching
        // currentColor RED.
        redMark.a0(Layout.scale(-109), Layout.scale(236));//hide/show based on user's choice
        //*********Green**********
        greenMark = new i1.d_2(selectionTexture);
        greenMark.a0(Layout.scale(91), Layout.scale(36));
        greenMark.e0(false);//initially hide the other marks
        //*********Blue**********
        blueMark = new i1.d_2(selectionTexture);
        blueMark.a0(Layout.scale(91), Layout.scale(236));
        blueMark.e0(false);
        //*********Yellow**********
        yellowMark = new i1.d_2(selectionTexture);
        yellowMark.a0(Layout.scale(-109), Layout.scale(36));
        yellowMark.e0(false);
        redRing.k(redClick); //red
        greenRing.k(greenClick); //green
        blueRing.k(blueClick); //blue
        yellowRing.k(yellowClick); //yellow
        i1.g_2.a_2 style = new i1.g_2.a_2(GameAssets.titleFont, p0.b_2.e);
        statusLabel = new i1.g_2("", style); //words above color choices
        if (GameConfig.playerCount == 1) { // if only 1 player in game, text should be "select your color"
            statusLabel.r0(GameAssets.gameBundle.e("select.color.your"));
        }else {
            statusLabel.r0(GameAssets.gameBundle.e("select.color.player1")); // if more than 1 player, text should be "player 1 select your color"
        }
        statusLabel.o0(1); // center alignment
        // Starting at -width/2 and spanning the full width makes the label's box symmetric about x
        // 0.
        statusLabel.U(-GameConfig.width/2, Layout.scale(-70), GameConfig.width, Layout.scale(36));
        //first 4 choice buttons created
        redButton = new ChoiceButton(GameAssets.redButtons, PlayerColor.RED, true);
        greenButton = new ChoiceButton(GameAssets.greenButtons, PlayerColor.GREEN, false);
        blueButton = new ChoiceButton(GameAssets.blueButtons, PlayerColor.BLUE, false);
        yellowButton = new ChoiceButton(GameAssets.yellowButtons, PlayerColor.YELLOW, false);
        //add the 4 buttons into the array
        buttons.add(redButton);//add button to buttons array
        buttons.add(greenButton);
        buttons.add(blueButton);
        buttons.add(yellowButton);
        //set group
        redButton.group = buttons;
        greenButton.group = buttons;
        blueButton.group = buttons;
        yellowButton.group = buttons;
        //set listener
        redButton.k(redClick);
        greenButton.k(greenClick);
        blueButton.k(blueClick);
        yellowButton.k(yellowClick);
        colorTable = new p_2();
        colorTable.U(-GameConfig.width/2, Layout.scale(-150), GameConfig.width, Layout.scale(60));
        colorTable.E0(redButton);//**added on the table,
        colorTable.E0(greenButton);
        colorTable.E0(blueButton);
        colorTable.E0(yellowButton);
        // The preview starts at RED's previewPosition coordinates; later moves go through
        // previewPosition.
        colorPreview = new GradientPanel(p0.b_2.i, Layout.scale(115), Layout.scale(115));
        colorPreview.a0(Layout.scale(-157), Layout.scale(196));

        // OK commits the current pick; Back drops every pick by opening a fresh GameSetupScreen,
        // whose constructor resets the player, computer and dice counts.
        Button okButton = new Button (GameAssets.okButtons) {
            @Override
            public void onClick () {
                nextPlayer();
            }
        };
        Button backButton = new Button (GameAssets.backButtons) {
            @Override
            public void onClick () {
                context.d(new GameSetupScreen(context));
            }
        };
        p_2 buttonTable = new p_2();
        buttonTable.U(-GameConfig.width/2, Layout.scale(-294), GameConfig.width, Layout.scale(87));
        buttonTable.E0(backButton).m(Layout.scale(10));
        buttonTable.E0(okButton).l(Layout.scale(10));

        stage.y(board);
        stage.y(colorPreview);
        stage.y(redMark);
        stage.y(greenMark);
        stage.y(blueMark);
        stage.y(yellowMark);
        stage.y(redRing);
        stage.y(greenRing);
        stage.y(blueRing);
        stage.y(yellowRing);
        stage.y(statusLabel);
        stage.y(colorTable);
        stage.y(buttonTable);//Ok & Back
        
        addBanner();
    }

    @Override
    public boolean keyUp (int keyCode) {
        // Key code 30 is handled the same way as 4, and both branches return false.
        if (keyCode == 4 || keyCode == 30) { // 4 is the Android back key
            context.d(new GameSetupScreen(context));
            return false;
        }
        return false;
    }
}
