/*
 * Builds the match setup form: a row of four player-count toggles, a row of four computer-count
 * toggles and two dice-count buttons, with Back and OK below, all laid out in one table. The
 * constructor writes GameConfig defaults of 1 player, 3 computers and 2 dice, matching the toggles
 * buildUi creates checked, so every visit starts from that state. OK opens ColorSelectScreen,
 * which reads GameConfig.playerCount, and Back opens MainMenuScreen. Apart from the constructor,
 * nothing in this class assigns GameConfig fields.
 */
package app.menu;

import app.core.Context;

import app.dialog.ExclusiveToggle;

import app.dialog.ModeButton;

import app.assets.GameAssets;

import app.assets.GameConfig;

import app.widget.Button;

import app.widget.Choice;

import app.model.Icons;

import i1.p_2;

import app.layout.Layout;

import com.badlogic.gdx.utils.Array;

public class GameSetupScreen extends BaseScreen {

    public GameSetupScreen (Context context) {
        super(context); //Constructor: first to be called whenever creating a new instance of the class
        // These defaults must stay in step with the checked flags in buildUi, where
        // onePlayerButton, threeComputerButton and twoDiceButton are the ones created with true.
        GameConfig.computerCount = 3;
        GameConfig.playerCount = 1;
        GameConfig.diceCount = 2;
        context.g().a(true);
    }
    
    @Override
    public void buildUi () {
        addBackground();
        i1.g_2.a_2 style = new i1.g_2.a_2(GameAssets.titleFont, p0.b_2.e);

        //Click listeners System, involves 'OK' and 'Back' buttons
        //click on 'OK': to next screen, Player Color Selection screen
        final Button okButton = new Button(GameAssets.okButtons) {
            @Override
            public void onClick () {
                context.d(new ColorSelectScreen(context));
            }
        };
        //click on 'Back': back to Main Menu
        Button backButton = new Button(GameAssets.backButtons) {
            @Override
            public void onClick () {
                context.d(new MainMenuScreen(context));
            }
        };

        // One group per row; every toggle in a row gets that row's array as its group.
        Array<Choice> playerButtonGroup = new Array<Choice>();
        Array<Choice> computerButtonGroup = new Array<Choice>();
        Array<Choice> diceButtonGroup = new Array<Choice>();
        // The third constructor argument marks the initially checked toggle, and exactly one per
        // row is true.
        ExclusiveToggle onePlayerButton = new ExclusiveToggle(GameAssets.button1s, Icons.P1, true);
        ExclusiveToggle twoPlayerButton = new ExclusiveToggle(GameAssets.button2s, Icons.P2, false);
        ExclusiveToggle threePlayerButton = new ExclusiveToggle(GameAssets.button3s, Icons.P3, false);
        ExclusiveToggle fourPlayerButton = new ExclusiveToggle(GameAssets.button4s, Icons.P4, false);
        ExclusiveToggle zeroComputerButton = new ExclusiveToggle(GameAssets.button0s, Icons.C0, false);
        ExclusiveToggle oneComputerButton = new ExclusiveToggle(GameAssets.button1s, Icons.C1, false);
        ExclusiveToggle twoComputerButton = new ExclusiveToggle(GameAssets.button2s, Icons.C2, false);
        ExclusiveToggle threeComputerButton = new ExclusiveToggle(GameAssets.button3s, Icons.C3, true);
        ModeButton oneDiceButton = new ModeButton(GameAssets.button1s, 1, false);
        ModeButton twoDiceButton = new ModeButton(GameAssets.button2s, 2, true);

        //add to their respective arrays
        playerButtonGroup.add(onePlayerButton);
        playerButtonGroup.add(twoPlayerButton);
        playerButtonGroup.add(threePlayerButton);
        playerButtonGroup.add(fourPlayerButton);
        computerButtonGroup.add(zeroComputerButton);
        computerButtonGroup.add(oneComputerButton);
        computerButtonGroup.add(twoComputerButton);
        computerButtonGroup.add(threeComputerButton);
        diceButtonGroup.add(oneDiceButton);
        diceButtonGroup.add(twoDiceButton);

        //**set player buttons array to players, computer buttons array to selected players exclusive ones, and vice versa**
        //Player buttons
        onePlayerButton.group = playerButtonGroup;
        twoPlayerButton.group = playerButtonGroup;
        threePlayerButton.group = playerButtonGroup;
        fourPlayerButton.group = playerButtonGroup;
        // The player and computer rows are cross-linked: each toggle's choices field holds the
        // other row's group, while the dice buttons get only a group.
        onePlayerButton.choices = computerButtonGroup;
        twoPlayerButton.choices = computerButtonGroup;
        threePlayerButton.choices = computerButtonGroup;
        fourPlayerButton.choices = computerButtonGroup;
        //Computer buttons
        zeroComputerButton.group = computerButtonGroup;//choose 0 computers
        oneComputerButton.group = computerButtonGroup;
        twoComputerButton.group = computerButtonGroup;
        threeComputerButton.group = computerButtonGroup;
        zeroComputerButton.choices = playerButtonGroup;
        oneComputerButton.choices = playerButtonGroup;
        twoComputerButton.choices = playerButtonGroup;
        threeComputerButton.choices = playerButtonGroup;

        //Dice buttons
        oneDiceButton.group = diceButtonGroup;
        twoDiceButton.group = diceButtonGroup;

        //Table arrangement
        p_2 buttonTable = new p_2();//OK/Back
        // Back gets m and OK gets l, both 10 units, the same pair ColorSelectScreen uses for its
        // Back/OK row.
        buttonTable.E0(backButton).m(Layout.scale(10));
        buttonTable.E0(okButton).l(Layout.scale(10));

        p_2 selectionTable = new p_2();
        selectionTable.U(-GameConfig.width/2, -footerHeight/2, GameConfig.width, footerHeight);//make the table centered on the screen
        i1.g_2 numPlayerLabel = new i1.g_2(GameAssets.gameBundle.e("select.num.player"), style);
        // Each heading cell gets d(4), the same count as the toggles in the four-button row
        // beneath it, and X0 separates the heading from its buttons.
        selectionTable.E0(numPlayerLabel).d(4).k(Layout.scale(10));
        selectionTable.X0();
        // The first button gets only m, the middle two get l and m, and the last gets only l, all
        // 5 units, so the spacing calls mirror each other across the row.
        selectionTable.E0(onePlayerButton).m(Layout.scale(5));
        selectionTable.E0(twoPlayerButton).l(Layout.scale(5)).m(Layout.scale(5));
        selectionTable.E0(threePlayerButton).l(Layout.scale(5)).m(Layout.scale(5));
        selectionTable.E0(fourPlayerButton).l(Layout.scale(5));
        selectionTable.X0();
        i1.g_2 numComputerLabel = new i1.g_2(GameAssets.gameBundle.e("select.num.computer"), style);
        selectionTable.E0(numComputerLabel).d(4).k(Layout.scale(10)).n(Layout.scale(16));
        selectionTable.X0();
        selectionTable.E0(zeroComputerButton).m(Layout.scale(5));
        selectionTable.E0(oneComputerButton).l(Layout.scale(5)).m(Layout.scale(5));
        selectionTable.E0(twoComputerButton).l(Layout.scale(5)).m(Layout.scale(5));
        selectionTable.E0(threeComputerButton).l(Layout.scale(5));
        selectionTable.X0();
        i1.g_2 numDiceLabel = new i1.g_2(GameAssets.gameBundle.e("select.num.dice"), style);
        selectionTable.E0(numDiceLabel).d(4).k(Layout.scale(10)).n(Layout.scale(16));
        selectionTable.X0();
        // The dice row has only two buttons, and unlike the four-button rows its cells sit between
        // two D0 calls.
        selectionTable.D0();
        selectionTable.E0(oneDiceButton).m(Layout.scale(5));
        selectionTable.E0(twoDiceButton).l(Layout.scale(5));
        selectionTable.D0();
        // d(4) and n(40) are chained on the value X0 returns here, before buttonTable is added in
        // the next cell.
        selectionTable.X0().d(4).n(Layout.scale(40));
        selectionTable.E0(buttonTable);
        selectionTable.X0();
        selectionTable.D0().h(Layout.scale(16));
        stage.y(selectionTable);

        addBanner(); 
    }

    /**
     * Same handling as ColorSelectScreen.keyUp but leads back to MainMenuScreen; false is returned
     * in both branches.
     */
    @Override
    public boolean keyUp (int keyCode) {
        if (keyCode == 4 || keyCode == 30) { // 4 is the Android back key
            context.d(new MainMenuScreen(context));
            return false;
        }
        return false;
    }
}
