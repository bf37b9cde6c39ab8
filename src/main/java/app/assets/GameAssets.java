/*
 * Keeps every texture region, font, sound and localization bundle the screens use in public static
 * fields, so any class can read them once the matching loader has run. loadMenuAtlas,
 * loadDialogAtlas and loadGameAtlas each take a loader and a path and look up fixed keys in the
 * object returned for that path. The menu and game loaders also build fonts sized by
 * ScreenConfig.resolution and fetch sounds and a bundle. queueGameSounds, loadGameSounds and
 * unloadGameSounds share one list of 22 sound paths, and the dispose methods release the fonts and
 * sounds held here. Several fields are written by more than one loader, so they hold whatever the
 * last loader stored.
 */
package app.assets;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;

import fonts.FontFactory;
import l0.e_2;
import q0.m_2;

/**
 * Every field and method is static and there is no instance state; each field starts null and is
 * set only by the loaders below, so reading a field before its loader has run yields null.
 */
public class GameAssets {

    // ───────── Fonts ─────────
    public static q0.b_2 versionFont;
    /**
     * versionFont and promptFont are set only by loadMenuAtlas and mainFont only by loadGameAtlas,
     * while titleFont, bodyFont and headingFont are reassigned by both loaders, so after a screen
     * switch they hold the fonts of whichever loader ran last.
     */
    public static q0.b_2 promptFont;
    public static q0.b_2 titleFont;
    public static q0.b_2 bodyFont;
    public static q0.b_2 headingFont;
    public static q0.b_2 mainFont;

    // ───────── Sounds ─────────
    public static o0.d_2 buttonClickSound;

    // ───────── Atlas Regions ─────────
    public static m_2.a_2 backgroundRegion;
    /**
     * Single m_2.a_2 fields are assigned from y lookups and Array fields from D lookups.
     * boardRegion and starRegion are assigned by both loadMenuAtlas and loadGameAtlas, and the
     * later call wins.
     */
    public static m_2.a_2 titleRegion;
    public static m_2.a_2 boardRegion;

    /**
     * These button arrays are filled by loadMenuAtlas, except cancelButtons, which only
     * loadGameAtlas fills, so cancelButtons stays null on a menu-only path.
     */
    public static Array<m_2.a_2> playButtons;
    public static Array<m_2.a_2> backButtons;
    public static Array<m_2.a_2> menuButtons;
    public static Array<m_2.a_2> newButtons;
    public static Array<m_2.a_2> continueButtons;
    public static Array<m_2.a_2> moreButtons;
    public static Array<m_2.a_2> cancelButtons;
    public static Array<m_2.a_2> yellowButtons;
    public static Array<m_2.a_2> blueButtons;
    public static Array<m_2.a_2> greenButtons;

    /**
     * The numbered and red button arrays are filled only by loadMenuAtlas, from the keys btn0 to
     * btn4 and btn_r.
     */
    public static Array<m_2.a_2> button1s;
    public static Array<m_2.a_2> button2s;
    public static Array<m_2.a_2> button3s;
    public static Array<m_2.a_2> button4s;
    public static Array<m_2.a_2> button0s;
    public static Array<m_2.a_2> redButtons;

    /**
     * The moon, cloud and two firework arrays are filled only by loadGameAtlas.
     */
    public static Array<m_2.a_2> moonRegions;
    public static Array<m_2.a_2> cloudRegions;
    public static Array<m_2.a_2> firework1Regions;
    public static Array<m_2.a_2> firework2Regions;

    /**
     * The trophy, lineup, firework, frame, halo and close regions come from loadMenuAtlas;
     * ringHeavenRegion is the exception and comes from loadGameAtlas.
     */
    public static m_2.a_2 trophyRegion;
    public static m_2.a_2 lineupBlueRegion;
    public static m_2.a_2 lineupRedRegion;
    public static m_2.a_2 lineupYellowRegion;
    public static m_2.a_2 lineupGreenRegion;
    public static m_2.a_2 fireworkRegion;
    public static m_2.a_2 ringHeavenRegion;
    public static m_2.a_2 lineupFrameRegion;
    public static m_2.a_2 haloRegion;
    public static m_2.a_2 closeButtonRegion;

    public static m_2.a_2 starRegion;
    public static m_2.a_2 rectBlackRegion;

    /**
     * infoButtons is filled by loadMenuAtlas; bgTeamTintRegion, diceRegions and dustRegions by
     * loadGameAtlas.
     */
    public static Array<m_2.a_2> infoButtons;
    public static m_2.a_2 bgTeamTintRegion;

    public static Array<m_2.a_2> diceRegions;
    public static Array<m_2.a_2> dustRegions;

    /**
     * The four circle regions are filled only by loadGameAtlas, one fixed key per color.
     */
    public static m_2.a_2 circleGreenRegion;
    public static m_2.a_2 circleYellowRegion;
    public static m_2.a_2 circleRedRegion;
    public static m_2.a_2 circleBlueRegion;

    /**
     * rectTintRegion and checkboxes come from loadDialogAtlas, while greenRegions comes from
     * loadGameAtlas along with the other team arrays below.
     */
    public static m_2.a_2 rectTintRegion;
    public static Array<m_2.a_2> checkboxes;
    public static Array<m_2.a_2> greenRegions;

    public static m_2.a_2 helperRegion;

    public static Array<m_2.a_2> blueRegions;
    public static Array<m_2.a_2> redRegions;
    public static Array<m_2.a_2> yellowRegions;
    public static Array<m_2.a_2> reaperRegions;
    public static Array<m_2.a_2> soundButtons;
    public static Array<m_2.a_2> autoDiceButtons;
    public static Array<m_2.a_2> autoHorseButtons;
    public static Array<m_2.a_2> trophyButtons;
    public static Array<m_2.a_2> settingButtons;
    public static Array<m_2.a_2> quitButtons;

    /**
     * dialogRegion, dialogSmallRegion and okButtons are filled only by loadDialogAtlas.
     */
    public static m_2.a_2 dialogRegion;
    public static m_2.a_2 dialogSmallRegion;
    public static Array<m_2.a_2> okButtons;

    /**
     * playerIconRegion comes from loadDialogAtlas, while the computer icon, the three hand cursors
     * and reaperArmRegion come from loadGameAtlas.
     */
    public static m_2.a_2 computerIconRegion;
    public static m_2.a_2 playerIconRegion;
    public static m_2.a_2 handCursorRegion;
    public static m_2.a_2 handCursorBigRegion;
    public static m_2.a_2 handCursorKickRegion;
    public static m_2.a_2 reaperArmRegion;

    // ───────── Game Sounds ─────────
    public static o0.d_2 diceSound;
    /**
     * Every game sound field is set only by loadGameSounds, called from loadGameAtlas, and each
     * one is passed to dispose by disposeGameAssets.
     */
    public static o0.d_2 horseMoveSound;
    public static o0.d_2 fireworkSound;

    public static o0.d_2 brilliantVoice;
    public static o0.d_2 helloVoice;
    public static o0.d_2 illGetYouVoice;
    public static o0.d_2 incomingVoice;
    public static o0.d_2 laughVoice;
    public static o0.d_2 revengeVoice;

    public static o0.d_2 watchThisVoice;
    public static o0.d_2 byeByeVoice;
    public static o0.d_2 seeYaVoice;
    public static o0.d_2 regretVoice;

    public static o0.d_2 oopsVoice;
    public static o0.d_2 yesSirVoice;
    public static o0.d_2 victoryVoice;
    public static o0.d_2 missedVoice;
    public static o0.d_2 perfectVoice;

    public static o0.d_2 appearSound;
    public static o0.d_2 launchSound;
    public static o0.d_2 jumpSound;
    public static o0.d_2 jump2Sound;

    /**
     * Holds the i18n/menu bundle after loadMenuAtlas and the i18n/game bundle after loadGameAtlas;
     * each loader replaces what the other stored.
     */
    public static I18NBundle gameBundle;

    /**
     * Fills the menu regions and arrays from the object returned for assetPath, then builds five
     * fonts for the current resolution and fetches the click sound and the menu bundle. Calling it
     * after loadGameAtlas puts the menu values back into boardRegion, starRegion, titleFont,
     * bodyFont, headingFont and gameBundle, and leaves mainFont as the game set it.
     */
    public static void loadMenuAtlas(e_2 loader, String assetPath) {
        m_2 menu = loader.G(assetPath, m_2.class);

        // ── Menu Background ──
        backgroundRegion = menu.y("bg");
        titleRegion = menu.y("title");
        boardRegion = menu.y("board");

        // ── Main Buttons ──
        playButtons = menu.D("btn_play");
        backButtons = menu.D("btn_back");
        menuButtons = menu.D("btn_menu");
        newButtons = menu.D("btn_new");
        continueButtons = menu.D("btn_continue");
        moreButtons = menu.D("btn_more");

        // ── Numbered Buttons ──
        button1s = menu.D("btn1");
        button2s = menu.D("btn2");
        button3s = menu.D("btn3");
        button4s = menu.D("btn4");
        button0s = menu.D("btn0");

        // ── Color Buttons (Red, Green, Blue, Yellow) ──
        redButtons = menu.D("btn_r");
        greenButtons = menu.D("btn_g");
        blueButtons = menu.D("btn_b");
        yellowButtons = menu.D("btn_y");

        // ── Lineup ──
        trophyRegion = menu.y("trophy");
        lineupBlueRegion = menu.y("lineup_blue");
        lineupRedRegion = menu.y("lineup_red");
        lineupYellowRegion = menu.y("lineup_yellow");
        lineupGreenRegion = menu.y("lineup_green");
        fireworkRegion = menu.y("firework");
        lineupFrameRegion = menu.y("frame_lineup");
        haloRegion = menu.y("halo");
        closeButtonRegion = menu.y("btn_close");

        starRegion = menu.y("star");

        // ── Info Buttons ──
        infoButtons = menu.D("btn_info");

        // ── Fonts for Menu ──
        p0.b_2 shadowColor = new p0.b_2(0x512B7FFF);
        p0.b_2 textColor = p0.b_2.e;

        // Sizes scale from the 480 branch: the 720 sizes are 1.5 times and the default sizes 2.25
        // times, rounded to the nearest integer. For example, promptFont goes 30, 45, 68 (2.25 ×
        // 30 = 67.5, rounded up), and titleFont goes 28, 42, 63. Any resolution other than 480 or
        // 720 falls into the default branch and gets the largest fonts.
        switch (ScreenConfig.resolution) {
            case 480:
                // In all three branches each font gets the same file name and third-argument
                // string; only the size and the last two integers change. Those integers are 1 for
                // versionFont here and 2 or 3 elsewhere.
                versionFont = FontFactory.createShadowedFont("avenirnext.ttf", 16, "VERSION5.012346789", textColor, shadowColor, 1, 1);
                promptFont = FontFactory.createShadowedFont("avenirnext.ttf", 30, "B\u1ea1nc\u00f31v\u00e1\u0111agh\u01a1id\u1edf.mu\u1ed1t\u1ebfp?", textColor, shadowColor, 2, 2);
                titleFont = FontFactory.createShadowedFont(
                    "avenirnext.ttf",
                    28,
                    "Ch\u1ecdns\u1ed1l\u01b0\u1ee3g\u1eddic\u01a1m\u00e1yx\u00fa\u1eaf\u00e0u\u0111\u1ed9\u1ee7a1234b\u1ea1H\u1eccNLU\u1eacT\u01a0IX\u1ea5t\u1ef1&\u00ea\u1ed3",
                    textColor,
                    shadowColor,
                    2,
                    2
                );
                bodyFont = FontFactory.createShadowedFont(
                    "avenirnext.ttf",
                    24,
                    "\u0110\u00fangv\u1ecbtr\u00edm\u1edbi\u0111\u01b0\u1ee3cl\u00eahu\u1ed3L\u1eebb\u1ed9Kxs\u1eaf6T2\u1ed1ao\u1eb71p&\u0103k\u1ea3\u1ea5\u1ef1H\u00e0\u1eabN\u1ebf\u01a1\u00f4\u00f3\u1edd\u00ec\u1ebd50%.",
                    textColor,
                    shadowColor,
                    2,
                    2
                );
                // headingFont uses createFont, which takes no colors, so it does not share
                // textColor or shadowColor with the other four menu fonts.
                headingFont = FontFactory.createFont("aachen.ttf", 30, "\u0110\u1ed8IC\u1ee6AB\u1ea0NLUETMRDOG\u00c3\u00c0H\u1ee8V\u00d4\u1eca");
                break;

            case 720:
                versionFont = FontFactory.createShadowedFont("avenirnext.ttf", 24, "VERSION5.012346789", textColor, shadowColor, 2, 2);
                promptFont = FontFactory.createShadowedFont("avenirnext.ttf", 45, "B\u1ea1nc\u00f31v\u00e1\u0111agh\u01a1id\u1edf.mu\u1ed1t\u1ebfp?", textColor, shadowColor, 2, 2);
                titleFont = FontFactory.createShadowedFont("avenirnext.ttf", 42, "Ch\u1ecdns\u1ed1l\u01b0\u1ee3g\u1eddic\u01a1m\u00e1yx\u00fa\u1eaf\u00e0u\u0111\u1ed9\u1ee7a1234b\u1ea1H\u1eccNLU\u1eacT\u01a0IX\u1ea5t\u1ef1&\u00ea\u1ed3", textColor, shadowColor, 2, 2);
                bodyFont = FontFactory.createShadowedFont("avenirnext.ttf", 36, "\u0110\u00fangv\u1ecbtr\u00edm\u1edbi\u0111\u01b0\u1ee3cl\u00eahu\u1ed3L\u1eebb\u1ed9Kxs\u1eaf6T2\u1ed1ao\u1eb71p&\u0103k\u1ea3\u1ea5\u1ef1H\u00e0\u1eabN\u1ebf\u01a1\u00f4\u00f3\u1edd\u00ec\u1ebd50%.", textColor, shadowColor, 2, 2);
                headingFont = FontFactory.createFont("aachen.ttf", 45, "\u0110\u1ed8IC\u1ee6AB\u1ea0NLUETMRDOG\u00c3\u00c0H\u1ee8V\u00d4\u1eca");
                break;

            default:
                versionFont = FontFactory.createShadowedFont("avenirnext.ttf", 36, "VERSION5.012346789", textColor, shadowColor, 2, 2);
                promptFont = FontFactory.createShadowedFont("avenirnext.ttf", 68, "B\u1ea1nc\u00f31v\u00e1\u0111agh\u01a1id\u1edf.mu\u1ed1t\u1ebfp?", textColor, shadowColor, 3, 3);
                titleFont = FontFactory.createShadowedFont("avenirnext.ttf", 63, "Ch\u1ecdns\u1ed1l\u01b0\u1ee3g\u1eddic\u01a1m\u00e1yx\u00fa\u1eaf\u00e0u\u0111\u1ed9\u1ee7a1234b\u1ea1H\u1eccNLU\u1eacT\u01a0IX\u1ea5t\u1ef1&\u00ea\u1ed3", textColor, shadowColor, 3, 3);
                bodyFont = FontFactory.createShadowedFont("avenirnext.ttf", 54, "\u0110\u00fangv\u1ecbtr\u00edm\u1edbi\u0111\u01b0\u1ee3cl\u00eahu\u1ed3L\u1eebb\u1ed9Kxs\u1eaf6T2\u1ed1ao\u1eb71p&\u0103k\u1ea3\u1ea5\u1ef1H\u00e0\u1eabN\u1ebf\u01a1\u00f4\u00f3\u1edd\u00ec\u1ebd50%.", textColor, shadowColor, 3, 3);
                headingFont = FontFactory.createFont("aachen.ttf", 68, "\u0110\u1ed8IC\u1ee6AB\u1ea0NLUETMRDOG\u00c3\u00c0H\u1ee8V\u00d4\u1eca");
                break;
        }

        // ── Menu Sound ──
        buttonClickSound = loader.G("sounds/sound_button_click.mp3", o0.d_2.class);

        // ── Localization Bundle ──
        gameBundle = loader.G("i18n/menu", I18NBundle.class);
    }

    /**
     * Fills only the six dialog fields from the object returned for assetPath. It builds no fonts
     * and fetches no sounds, and none of its fields is written by another loader, so it can run
     * before or after either of them without changing their results.
     */
    public static void loadDialogAtlas(e_2 loader, String assetPath) {
        m_2 dialog = loader.G(assetPath, m_2.class);

        dialogRegion = dialog.y("dialog");
        dialogSmallRegion = dialog.y("dialog_small");

        rectTintRegion = dialog.y("rect_tint");
        playerIconRegion = dialog.y("icon_player");

        okButtons = dialog.D("btn_ok");
        checkboxes = dialog.D("checkbox");
    }

    /**
     * Works like loadGameAtlas's menu counterpart: it looks up regions and arrays, builds
     * mainFont, titleFont, bodyFont and headingFont for the resolution, then loads the game sounds
     * and the game bundle. versionFont and promptFont are left as they were, so they still refer
     * to the menu fonts, or stay null if loadMenuAtlas never ran.
     */
    public static void loadGameAtlas(e_2 loader, String assetPath) {
        m_2 game = loader.G(assetPath, m_2.class);

        // Main visual elements
        boardRegion = game.y("board");
        bgTeamTintRegion = game.y("bg_team_tint");
        helperRegion = game.y("helper");

        // Player and team regions
        blueRegions = game.D("blue");
        greenRegions = game.D("green");
        redRegions = game.D("red");
        yellowRegions = game.D("yellow");
        computerIconRegion = game.y("icon_computer");

        // diceRegions is an Array from a D lookup, so its order and length come from the looked-up
        // object, not from this code.
        diceRegions = game.D("dice");

        // Cursor icons
        handCursorRegion = game.y("hand_cursor");
        handCursorBigRegion = game.y("hand_cursor_big");
        handCursorKickRegion = game.y("hand_cursor_kick");

        // Rings and background
        ringHeavenRegion = game.y("ring_heaven");
        rectBlackRegion = game.y("rect_black");

        // Background elements
        moonRegions = game.D("moon");
        cloudRegions = game.D("cloud");
        // starRegion is also written by loadMenuAtlas; after this call it holds the entry from the
        // game object.
        starRegion = game.y("star");

        // Objects and decorations
        reaperRegions = game.D("reaper");
        reaperArmRegion = game.y("reaper_arm");

        // Button regions
        soundButtons = game.D("btn_sound");
        autoDiceButtons = game.D("btn_auto_dice");
        autoHorseButtons = game.D("btn_auto_horse");
        trophyButtons = game.D("btn_trophy");
        settingButtons = game.D("btn_setting");
        cancelButtons = game.D("btn_cancel");
        quitButtons = game.D("btn_quit");

        // Effects and VFX
        dustRegions = game.D("dust");
        firework1Regions = game.D("firework1");
        firework2Regions = game.D("firework2");

        // Circle shapes
        circleBlueRegion = game.y("circle_blue");
        circleGreenRegion = game.y("circle_green");
        circleRedRegion = game.y("circle_red");
        circleYellowRegion = game.y("circle_yellow");

        // Colors and fonts, sized by the screen resolution
        p0.b_2 outlineColor = new p0.b_2(0x512B7FFF);
        p0.b_2 headingColor = new p0.b_2(0xEC297BFF);

        // The same scaling as the menu fonts applies: mainFont 24, 36, 54; titleFont 20, 30, 45;
        // bodyFont 14, 21, 32 (2.25 × 14 = 31.5, rounded up); headingFont 55, 83, 124 (2.25 × 55 =
        // 123.75, rounded up). Resolutions other than 480 and 720 use the default sizes.
        switch (ScreenConfig.resolution) {
            case 480:
                mainFont = FontFactory.createShadowedFont(
                    "avenirnext.ttf",
                    24,
                    "Ng\u01b0\u1eddich\u01a1M\u00e1y\u0111\u1ec1uk\u1ec3nTR\u1ee2GI\u00daPB\u1eadt\u1ee9\u0103\u1ef1\u1ed9d\u1edbm\u00e0\u00ec\u00fapb\u1ea1a:\u00edxs\u1eaf\u1ecd\u1ea5Cor\u1ecf\u00f3\u1ee3\u00fd\u1eb7\u1ee7\u1ebd\u00ealv\u1ebf16.2\u1ed1K,q\u1ec9\u1ed3H\u1ebeL\u1eac\u00e2\u1ecb\u1edfe\u00f4\u1ed0\u00caS\u00f2?()0345789\u1eed\u1ea7DV\u0110\u00e3\u1ed7\u1ea3",
                    p0.b_2.e,
                    outlineColor,
                    2,
                    2
                );

                // titleFont, bodyFont and headingFont are replaced here, so after this call they
                // no longer refer to the objects loadMenuAtlas built.
                titleFont = FontFactory.createFont("aachen.ttf", 20, "BlueTamRdGrnOg");
                bodyFont = FontFactory.createFont("avenirnext.ttf", 14, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789:_\u0111\u00e3\u1ef1\u1ecd\u0103\u1ed1\u00ea\u1ea5\u00f4\u1ea1\u00c1\u00f9.\u0102\u1ea3\u01a1\u00e1!\u1ebf\u00e0\u1ec9\u00e2?\u00f3\u1ec7\u1ead\u00ed\u0110\u1eaf\u1edd\u1eeb\u1edb\u1ee3\u1eb9\u1eb7\u1ecb\u00ec\u1ecf\u00fa\u00f2\u1eef\u1ebd\u1eb3\u01b0\u1ec1\u1ec3");
                headingFont = FontFactory.createTintedFont("lunch.ttf", 55, "GAMEOVRICTY", headingColor);
                break;

            case 720:
                mainFont = FontFactory.createShadowedFont(
                    "avenirnext.ttf",
                    36,
                    "Ng\u01b0\u1eddich\u01a1M\u00e1y\u0111\u1ec1uk\u1ec3nTR\u1ee2GI\u00daPB\u1eadt\u1ee9\u0103\u1ef1\u1ed9d\u1edbm\u00e0\u00ec\u00fapb\u1ea1a:\u00edxs\u1eaf\u1ecd\u1ea5Cor\u1ecf\u00f3\u1ee3\u00fd\u1eb7\u1ee7\u1ebd\u00ealv\u1ebf16.2\u1ed1K,q\u1ec9\u1ed3H\u1ebeL\u1eac\u00e2\u1ecb\u1edfe\u00f4\u1ed0\u00caS\u00f2?()0345789\u1eed\u1ea7DV\u0110\u00e3\u1ed7\u1ea3",
                    p0.b_2.e,
                    outlineColor,
                    2,
                    2
                );

                titleFont = FontFactory.createFont("aachen.ttf", 30, "BlueTamRdGrnOg");
                bodyFont = FontFactory.createFont("avenirnext.ttf", 21, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789:_\u0111\u00e3\u1ef1\u1ecd\u0103\u1ed1\u00ea\u1ea5\u00f4\u1ea1\u00c1\u00f9.\u0102\u1ea3\u01a1\u00e1!\u1ebf\u00e0\u1ec9\u00e2?\u00f3\u1ec7\u1ead\u00ed\u0110\u1eaf\u1edd\u1eeb\u1edb\u1ee3\u1eb9\u1eb7\u1ecb\u00ec\u1ecf\u00fa\u00f2\u1eef\u1ebd\u1eb3\u01b0\u1ec1\u1ec3");
                headingFont = FontFactory.createTintedFont("lunch.ttf", 83, "GAMEOVRICTY", headingColor);
                break;

            default:
                mainFont = FontFactory.createShadowedFont(
                    "avenirnext.ttf",
                    54,
                    "Ng\u01b0\u1eddich\u01a1M\u00e1y\u0111\u1ec1uk\u1ec3nTR\u1ee2GI\u00daPB\u1eadt\u1ee9\u0103\u1ef1\u1ed9d\u1edbm\u00e0\u00ec\u00fapb\u1ea1a:\u00edxs\u1eaf\u1ecd\u1ea5Cor\u1ecf\u00f3\u1ee3\u00fd\u1eb7\u1ee7\u1ebd\u00ealv\u1ebf16.2\u1ed1K,q\u1ec9\u1ed3H\u1ebeL\u1eac\u00e2\u1ecb\u1edfe\u00f4\u1ed0\u00caS\u00f2?()0345789\u1eed\u1ea7DV\u0110\u00e3\u1ed7\u1ea3",
                    p0.b_2.e,
                    outlineColor,
                    3,
                    3
                );

                titleFont = FontFactory.createFont("aachen.ttf", 45, "BlueTamRdGrnOg");
                bodyFont = FontFactory.createFont("avenirnext.ttf", 32, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789:_\u0111\u00e3\u1ef1\u1ecd\u0103\u1ed1\u00ea\u1ea5\u00f4\u1ea1\u00c1\u00f9.\u0102\u1ea3\u01a1\u00e1!\u1ebf\u00e0\u1ec9\u00e2?\u00f3\u1ec7\u1ead\u00ed\u0110\u1eaf\u1edd\u1eeb\u1edb\u1ee3\u1eb9\u1eb7\u1ecb\u00ec\u1ecf\u00fa\u00f2\u1eef\u1ebd\u1eb3\u01b0\u1ec1\u1ec3");
                headingFont = FontFactory.createTintedFont("lunch.ttf", 124, "GAMEOVRICTY", headingColor);
                break;
        }

        // ── Audio Assets for Game ──
        loadGameSounds(loader);

        // ── Localization Bundle ──
        gameBundle = loader.G("i18n/game", I18NBundle.class);
    }

    /**
     * Assigns each of the 22 game sound fields from loader.G with one fixed path. queueGameSounds
     * and unloadGameSounds name the same 22 paths in a different order, so any path added, removed
     * or renamed here needs the same change in both of them.
     */
    private static void loadGameSounds(e_2 loader) {
        diceSound = loader.G("sounds/sound_dice.mp3", o0.d_2.class);
        horseMoveSound = loader.G("sounds/sound_horse_move.wav", o0.d_2.class);
        fireworkSound = loader.G("sounds/sound_firework.mp3", o0.d_2.class);

        brilliantVoice = loader.G("sounds/voice_brilliant.wav", o0.d_2.class);
        helloVoice = loader.G("sounds/voice_hello.wav", o0.d_2.class);
        incomingVoice = loader.G("sounds/voice_incoming.wav", o0.d_2.class);
        laughVoice = loader.G("sounds/voice_laugh.wav", o0.d_2.class);
        // The apostrophe is part of the path string and has to match the spelling used in the
        // queue and unload lists.
        illGetYouVoice = loader.G("sounds/voice_i'll_get_you.wav", o0.d_2.class);
        revengeVoice = loader.G("sounds/voice_revenge.wav", o0.d_2.class);

        watchThisVoice = loader.G("sounds/voice_watch_this.wav", o0.d_2.class);
        byeByeVoice = loader.G("sounds/voice_bye_bye.wav", o0.d_2.class);
        seeYaVoice = loader.G("sounds/voice_see_ya.wav", o0.d_2.class);
        regretVoice = loader.G("sounds/voice_you'll_regret_that.wav", o0.d_2.class);

        oopsVoice = loader.G("sounds/voice_oops.wav", o0.d_2.class);
        yesSirVoice = loader.G("sounds/voice_yes_sir.wav", o0.d_2.class);
        victoryVoice = loader.G("sounds/voice_victory.wav", o0.d_2.class);

        appearSound = loader.G("sounds/sound_appear.wav", o0.d_2.class);
        launchSound = loader.G("sounds/sound_launch.mp3", o0.d_2.class);
        missedVoice = loader.G("sounds/voice_missed.wav", o0.d_2.class);

        jumpSound = loader.G("sounds/sound_jump.wav", o0.d_2.class);
        jump2Sound = loader.G("sounds/sound_jump2.wav", o0.d_2.class);

        perfectVoice = loader.G("sounds/voice_perfect.wav", o0.d_2.class);
    }

    /**
     * Releases the six font fields and the click sound through disposeQuietly, so a null field or
     * a failing dispose is skipped and the rest still run. It releases whatever titleFont,
     * bodyFont and headingFont hold at call time, which may be the game fonts, and it leaves every
     * field holding its reference afterward.
     */
    public static void disposeMenuAssets() {
        disposeQuietly(titleFont);
        disposeQuietly(bodyFont);
        disposeQuietly(versionFont);
        disposeQuietly(promptFont);
        disposeQuietly(mainFont);
        disposeQuietly(headingFont);
        disposeQuietly(buttonClickSound);
    }

    /**
     * Accepts any object. Null and any type other than o0.d_2 or q0.b_2 are ignored, and an
     * exception from dispose is caught and dropped, so each call stands alone and one failure
     * never stops the caller's next call.
     */
    private static void disposeQuietly(Object assetObj) {
        if (assetObj != null) {
            try {
                if (assetObj instanceof o0.d_2) {
                    ((o0.d_2) assetObj).dispose();
                } else if (assetObj instanceof q0.b_2) {
                    ((q0.b_2) assetObj).dispose();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Disposes the 22 game sounds and four fonts inside one try block, so the first null field or
     * failing dispose prints a stack trace and skips every call after it. For example, if
     * loadGameSounds never ran, diceSound is null and nothing is released. versionFont, promptFont
     * and buttonClickSound are not touched here.
     */
    public static void disposeGameAssets() {
        try {
            diceSound.dispose();
            horseMoveSound.dispose();
            fireworkSound.dispose();

            appearSound.dispose();
            launchSound.dispose();
            jumpSound.dispose();
            jump2Sound.dispose();

            brilliantVoice.dispose();
            helloVoice.dispose();
            incomingVoice.dispose();
            laughVoice.dispose();
            illGetYouVoice.dispose();
            revengeVoice.dispose();

            watchThisVoice.dispose();
            byeByeVoice.dispose();
            seeYaVoice.dispose();
            regretVoice.dispose();

            oopsVoice.dispose();
            yesSirVoice.dispose();
            victoryVoice.dispose();
            missedVoice.dispose();
            perfectVoice.dispose();

            // These four fields hold whatever the most recent loader set, so they are the game
            // fonts only if loadGameAtlas ran after loadMenuAtlas.
            titleFont.dispose();
            bodyFont.dispose();
            headingFont.dispose();
            mainFont.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disposes five font fields by direct calls rather than through disposeQuietly, so a null
     * field throws, the catch prints the trace, and the fonts after it stay undisposed. mainFont
     * and buttonClickSound are not touched.
     */
    public static void disposeMenuFonts() {
        try {
            versionFont.dispose();
            promptFont.dispose();
            titleFont.dispose();
            bodyFont.dispose();
            headingFont.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the same 22 sound paths, each with the sound class, to loader.T. It assigns no field,
     * so the sound fields keep their current values until loadGameSounds runs.
     */
    public static void queueGameSounds(e_2 loader) {
        loader.T("sounds/sound_dice.mp3", o0.d_2.class);
        loader.T("sounds/sound_horse_move.wav", o0.d_2.class);
        loader.T("sounds/sound_firework.mp3", o0.d_2.class);

        loader.T("sounds/voice_brilliant.wav", o0.d_2.class);
        loader.T("sounds/voice_hello.wav", o0.d_2.class);
        loader.T("sounds/voice_incoming.wav", o0.d_2.class);
        loader.T("sounds/voice_laugh.wav", o0.d_2.class);
        loader.T("sounds/voice_i'll_get_you.wav", o0.d_2.class);
        loader.T("sounds/voice_revenge.wav", o0.d_2.class);

        loader.T("sounds/voice_watch_this.wav", o0.d_2.class);
        loader.T("sounds/voice_see_ya.wav", o0.d_2.class);
        loader.T("sounds/voice_you'll_regret_that.wav", o0.d_2.class);
        loader.T("sounds/voice_bye_bye.wav", o0.d_2.class);

        loader.T("sounds/voice_oops.wav", o0.d_2.class);
        loader.T("sounds/voice_yes_sir.wav", o0.d_2.class);
        loader.T("sounds/voice_victory.wav", o0.d_2.class);

        loader.T("sounds/sound_appear.wav", o0.d_2.class);
        loader.T("sounds/sound_launch.mp3", o0.d_2.class);
        loader.T("sounds/voice_missed.wav", o0.d_2.class);

        loader.T("sounds/sound_jump.wav", o0.d_2.class);
        loader.T("sounds/sound_jump2.wav", o0.d_2.class);

        loader.T("sounds/voice_perfect.wav", o0.d_2.class);
    }

    /**
     * Passes each of the 22 game sound paths to loader.a0 inside one try block, so an exception on
     * one path prints a stack trace and skips the paths after it. The static sound fields are not
     * cleared and still refer to the objects they held before.
     */
    public static void unloadGameSounds(e_2 loader) {
        try {
            loader.a0("sounds/sound_dice.mp3");
            loader.a0("sounds/sound_horse_move.wav");
            loader.a0("sounds/sound_firework.mp3");
            loader.a0("sounds/voice_brilliant.wav");
            loader.a0("sounds/voice_hello.wav");
            loader.a0("sounds/voice_incoming.wav");
            loader.a0("sounds/voice_laugh.wav");
            loader.a0("sounds/voice_i'll_get_you.wav");
            loader.a0("sounds/voice_revenge.wav");
            loader.a0("sounds/voice_watch_this.wav");
            loader.a0("sounds/voice_see_ya.wav");
            loader.a0("sounds/voice_you'll_regret_that.wav");
            loader.a0("sounds/voice_bye_bye.wav");
            loader.a0("sounds/voice_oops.wav");
            loader.a0("sounds/voice_yes_sir.wav");
            loader.a0("sounds/voice_victory.wav");
            loader.a0("sounds/sound_appear.wav");
            loader.a0("sounds/sound_launch.mp3");
            loader.a0("sounds/voice_missed.wav");
            loader.a0("sounds/sound_jump.wav");
            loader.a0("sounds/sound_jump2.wav");
            loader.a0("sounds/voice_perfect.wav");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
