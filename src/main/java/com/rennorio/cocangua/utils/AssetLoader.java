/*
 * Pulls textures, animation frame lists, sounds and fonts out of a libGDX AssetManager into public
 * static fields that the rest of the game reads directly. Each createAssetsFor method takes the
 * path of an atlas the manager has already loaded, copies named regions into fields, and builds
 * bitmap fonts from TrueType files at sizes chosen by GameConfig.VIRTUAL_WIDTH. Sounds follow a
 * queue-then-fetch order: loadSoundsForGame queues the paths, the manager finishes loading, and
 * only then does createAssetsForGame fetch them. Some fields, such as f_dialog, f_label, t_bg and
 * rect_black, are written by more than one of these methods, so the last call wins.
 */
package com.rennorio.cocangua.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Array;
import com.rennorio.framework.utils.StringUtil;

/**
 * Holds only static state, and each field stays null until the method that assigns it runs. Region
 * fields point into the atlas texture that the manager owns, so they cannot be drawn once the
 * manager unloads that atlas.
 */
public class AssetLoader {

    //Sounds
    public static Sound s_dice;
    /**
     * Game sounds, fetched by createSounds from the same paths that loadSoundsForGame queues and
     * unloadSoundsFromGame releases.
     */
    public static Sound s_horse_move;
    public static Sound s_firework;
    /**
     * The only sound that createAssetsForMenu sets instead of createSounds, so it is available
     * before any game sound has been loaded.
     */
    public static Sound s_btn_click;
    public static Sound s_brilliant;
    public static Sound s_hello;
    public static Sound s_incoming;
    public static Sound s_laugh;
    public static Sound s_ill_get_you;
    public static Sound s_revenge;
    public static Sound s_watch_this;
    public static Sound s_see_ya;
    public static Sound s_youll_regret_that;
    public static Sound s_bye_bye;
    public static Sound s_oops;
    public static Sound s_yes_sir;
    public static Sound s_victory;
    public static Sound s_appear;
    public static Sound s_launch;
    public static Sound s_missed;
    public static Sound s_jump;
    public static Sound s_jump2;
    public static Sound s_perfect;

    //Textures
    public static TextureAtlas.AtlasRegion t_board;
    /**
     * Single regions come from findRegion, which libGDX answers with null for a name the atlas
     * lacks, so a missing region shows up later as a null field rather than when the assets are
     * created.
     */
    public static TextureAtlas.AtlasRegion t_bg_team_blue;
    public static TextureAtlas.AtlasRegion t_bg_team_yellow;
    public static TextureAtlas.AtlasRegion t_bg_team_green;
    public static TextureAtlas.AtlasRegion t_bg_team_red;
    public static TextureAtlas.AtlasRegion t_rect_blue;
    public static TextureAtlas.AtlasRegion t_rect_yellow;
    public static TextureAtlas.AtlasRegion t_rect_green;
    public static TextureAtlas.AtlasRegion t_rect_red;
    public static TextureAtlas.AtlasRegion t_star;
    public static TextureAtlas.AtlasRegion t_lineup_blue;
    public static TextureAtlas.AtlasRegion t_lineup_red;
    public static TextureAtlas.AtlasRegion t_lineup_yellow;
    public static TextureAtlas.AtlasRegion t_lineup_green;
    public static TextureAtlas.AtlasRegion t_helper;
    public static TextureAtlas.AtlasRegion t_circle_blue;
    public static TextureAtlas.AtlasRegion t_circle_yellow;
    public static TextureAtlas.AtlasRegion t_circle_green;
    public static TextureAtlas.AtlasRegion t_circle_red;
    public static TextureAtlas.AtlasRegion t_dialog;
    public static TextureAtlas.AtlasRegion t_trophy;
    public static TextureAtlas.AtlasRegion t_bg;
    public static TextureAtlas.AtlasRegion t_frame_lineup;
    public static TextureAtlas.AtlasRegion t_light;
    public static TextureAtlas.AtlasRegion t_halo;
    public static TextureAtlas.AtlasRegion t_title;
    public static TextureAtlas.AtlasRegion t_icon_player;
    public static TextureAtlas.AtlasRegion t_icon_computer;
    public static TextureAtlas.AtlasRegion t_team_badge;
    public static TextureAtlas.AtlasRegion t_hand_cursor;
    public static TextureAtlas.AtlasRegion t_hand_cursor_big;
    public static TextureAtlas.AtlasRegion t_hand_cursor_kick;
    public static TextureAtlas.AtlasRegion t_ring_heaven;
    /**
     * rect_black is assigned by all three methods that read a screen atlas (menu, game and
     * game-over), and rect_white by menu and game, so they hold the region from whichever atlas
     * was read last.
     */
    public static TextureAtlas.AtlasRegion rect_black;
    public static TextureAtlas.AtlasRegion rect_white;
    public static TextureAtlas.AtlasRegion t_reaper_arm;
    public static TextureAtlas.AtlasRegion t_firework;
    public static TextureAtlas.AtlasRegion t_close;



    //Animations
    public static Array<TextureAtlas.AtlasRegion> a_horse_blue;
    /**
     * Frame lists come from findRegions, which collects every region that shares a name, ordered
     * by index; an absent name gives an empty Array rather than null.
     */
    public static Array<TextureAtlas.AtlasRegion> a_horse_yellow;
    public static Array<TextureAtlas.AtlasRegion> a_horse_green;
    public static Array<TextureAtlas.AtlasRegion> a_horse_red;
    public static Array<TextureAtlas.AtlasRegion> a_dice;
    public static Array<TextureAtlas.AtlasRegion> a_moon;
    public static Array<TextureAtlas.AtlasRegion> a_cloud;
    public static Array<TextureAtlas.AtlasRegion> a_reaper;
    public static Array<TextureAtlas.AtlasRegion> a_firework1;
    public static Array<TextureAtlas.AtlasRegion> a_firework2;



    //Animations (buttons)
    public static Array<TextureAtlas.AtlasRegion> a_btn_play;
    /**
     * a_btn_ok, a_btn_continue and a_checkbox are each assigned by two different screen methods,
     * so their frames come from whichever atlas was passed last.
     */
    public static Array<TextureAtlas.AtlasRegion> a_btn_ok;
    public static Array<TextureAtlas.AtlasRegion> a_btn_continue;
    public static Array<TextureAtlas.AtlasRegion> a_btn_back;
    public static Array<TextureAtlas.AtlasRegion> a_btn_more;
    public static Array<TextureAtlas.AtlasRegion> a_checkbox;
    public static Array<TextureAtlas.AtlasRegion> a_btn_1;
    public static Array<TextureAtlas.AtlasRegion> a_btn_2;
    public static Array<TextureAtlas.AtlasRegion> a_btn_3;
    public static Array<TextureAtlas.AtlasRegion> a_btn_4;
    public static Array<TextureAtlas.AtlasRegion> a_btn_0;
    public static Array<TextureAtlas.AtlasRegion> a_btn_r;
    public static Array<TextureAtlas.AtlasRegion> a_btn_g;
    public static Array<TextureAtlas.AtlasRegion> a_btn_b;
    public static Array<TextureAtlas.AtlasRegion> a_btn_y;
    public static Array<TextureAtlas.AtlasRegion> a_btn_trophy;
    public static Array<TextureAtlas.AtlasRegion> a_btn_setting;
    public static Array<TextureAtlas.AtlasRegion> a_btn_sound;
    public static Array<TextureAtlas.AtlasRegion> a_btn_auto_dice;
    public static Array<TextureAtlas.AtlasRegion> a_btn_auto_horse;
    public static Array<TextureAtlas.AtlasRegion> a_btn_cancel;
    public static Array<TextureAtlas.AtlasRegion> a_btn_quit;
    public static Array<TextureAtlas.AtlasRegion> a_btn_new;

    //Animations (advertising)
    public static Array<TextureAtlas.AtlasRegion> a_ad_full;
    /**
     * Set only by createAssetsForAd, from the regions named banner and full.
     */
    public static Array<TextureAtlas.AtlasRegion> a_ad_banner;

    //Animation (others)
    public static Array<TextureAtlas.AtlasRegion> a_dust;


    //Fonts
    public static BitmapFont f_label;
    /**
     * These fonts are generated at runtime rather than loaded through the AssetManager, so the
     * manager never frees them and they must go through the dispose methods below. f_dialog is
     * built by both the game and the menu, and f_label by both the menu and game-over, each time
     * with a different glyph set.
     */
    public static BitmapFont f_label_small;
    public static BitmapFont f_dialog;
    public static BitmapFont f_version;
    public static BitmapFont f_aachen;
    public static BitmapFont f_gameover;


    /**
     * Reads the game atlas with AssetManager.get, which throws if pv_packPath has not finished
     * loading. It then copies the board, team, cursor, scenery and button regions, builds
     * f_dialog, f_aachen and f_gameover for the current virtual width, and fetches the sounds. The
     * sound paths queued by loadSoundsForGame must also be fully loaded, because createSounds
     * fetches them with get as well.
     */
    public static void createAssetsForGame(AssetManager pv_manager, String pv_packPath){
        TextureAtlas v_atlas = pv_manager.get(pv_packPath, TextureAtlas.class);
        t_board = v_atlas.findRegion("board");
        t_bg_team_red = v_atlas.findRegion("bg_team_red");
        t_bg_team_blue = v_atlas.findRegion("bg_team_blue");
        t_bg_team_yellow = v_atlas.findRegion("bg_team_yellow");
        t_bg_team_green = v_atlas.findRegion("bg_team_green");
        t_rect_red = v_atlas.findRegion("rect_red");
        t_rect_blue = v_atlas.findRegion("rect_blue");
        t_rect_yellow = v_atlas.findRegion("rect_yellow");
        t_rect_green = v_atlas.findRegion("rect_green");
        t_team_badge = v_atlas.findRegion("team_badge");
        t_icon_computer = v_atlas.findRegion("icon_computer");
        t_icon_player = v_atlas.findRegion("icon_player");
        t_helper = v_atlas.findRegion("helper");

        a_horse_blue = v_atlas.findRegions("blue");
        a_horse_green = v_atlas.findRegions("green");
        a_horse_red = v_atlas.findRegions("red");
        a_horse_yellow = v_atlas.findRegions("yellow");
        a_dice = v_atlas.findRegions("dice");

        t_hand_cursor = v_atlas.findRegion("hand_cursor");
        t_hand_cursor_big = v_atlas.findRegion("hand_cursor_big");
        t_hand_cursor_kick = v_atlas.findRegion("hand_cursor_kick");
        t_ring_heaven = v_atlas.findRegion("ring_heaven");
        rect_black = v_atlas.findRegion("rect_black");
        rect_white = v_atlas.findRegion("rect_white");

        a_moon = v_atlas.findRegions("moon");
        a_cloud = v_atlas.findRegions("cloud");
        t_star = v_atlas.findRegion("star");

        a_reaper = v_atlas.findRegions("reaper");
        t_reaper_arm = v_atlas.findRegion("reaper_arm");

        a_btn_ok = v_atlas.findRegions("btn_ok");
        a_btn_sound = v_atlas.findRegions("btn_sound");
        a_btn_auto_dice = v_atlas.findRegions("btn_auto_dice");
        a_btn_auto_horse = v_atlas.findRegions("btn_auto_horse");
        a_btn_trophy = v_atlas.findRegions("btn_trophy");
        a_btn_setting = v_atlas.findRegions("btn_setting");
        a_checkbox = v_atlas.findRegions("checkbox");
        a_btn_cancel = v_atlas.findRegions("btn_cancel");
        a_btn_quit = v_atlas.findRegions("btn_quit");

        a_dust = v_atlas.findRegions("dust");

        a_firework1 = v_atlas.findRegions("firework1");
        a_firework2 = v_atlas.findRegions("firework2");

        t_circle_blue = v_atlas.findRegion("circle_blue");
        t_circle_green = v_atlas.findRegion("circle_green");
        t_circle_red = v_atlas.findRegion("circle_red");
        t_circle_yellow = v_atlas.findRegion("circle_yellow");
        t_dialog = v_atlas.findRegion("dialog");

        //Fonts used in this game (only these glyphs are generated)
        String v_teamChars = "BlueTamRdOrngG" +
                "ạcóốtho" +
                "ákỏiò" +
                "ơ" +
                "?(sẽđượ)";

        // Glyph set for f_dialog on the game screen. It is separate from the menu's own
        // v_dialogChars and is the only dialog set here with all ten digits. The string pieces are
        // joined into a single constant at compile time, so the line breaks and the blank line
        // only affect layout. New on-screen text needs its letters added here.
        String v_dialogChars = "Ngườich" +
                "ơM" +
                "áyđềuk" +
                "ểnB" +
                "ạóm" +
                "ốtoỏ" +
                "rò?(Gaesẽợl)" +

                "ậứăựộp" +
                "ídớàì" +
                "úb:Tx" +
                "ắọấC" +
                "ýặủê" +
                "vế.K,qỉ" +
                "ồâHịởS" +
                "ô0123456789" +
                "RỢIÚPẾLẬỐÊ";

        // f_gameover gets only these capitals, so it has no lowercase letters or digits to draw.
        String v_gameOverChars = "GAMEOVRICTY";

        // Color takes channels from 0 to 1, so each 0 to 255 component is divided by 255; for
        // example, red 81 becomes about 0.318. Every shadowed font built in this method uses this
        // same shadow color.
        Color v_dialogShadowColor = new Color(81f / 255f, 43f / 255f, 127f / 255f, 1f);

        // Sets font pixel sizes from the virtual width. At 720 the dialog font is 36, which is 1.5
        // times its size of 24 at 480; at 1080 it is 54, or 2.25 times. Any width not listed falls
        // into the last branch, which has the largest sizes. The pink game-over font passes a null
        // shadow color with zero offsets, so no shadow is drawn.
        if (GameConfig.VIRTUAL_WIDTH == 480) {
            //Fonts used in this game
            f_dialog = createFont("avenirnext", 24, v_dialogChars, Color.WHITE, v_dialogShadowColor, 2, 2);
            f_aachen = createFont("aachen", 28, v_teamChars, Color.WHITE, v_dialogShadowColor, 2, 2);
            f_gameover = createFont("lunch", 55, v_gameOverChars, new Color(236f/255f,41f/255f,123f/255f,1), null, 0, 0);
        } else if (GameConfig.VIRTUAL_WIDTH == 720) {
            //Fonts used in this game
            f_dialog = createFont("avenirnext",36, v_dialogChars, Color.WHITE, v_dialogShadowColor, 2, 2);
            f_aachen = createFont("aachen", 42, v_teamChars, Color.WHITE, v_dialogShadowColor, 2, 2);
            f_gameover = createFont("lunch", 83, v_gameOverChars, new Color(236f/255f,41f/255f,123f/255f,1), null, 0, 0);
        } else if (GameConfig.VIRTUAL_WIDTH == 1080) {
            //Fonts used in this game
            f_dialog = createFont("avenirnext",54, v_dialogChars, Color.WHITE, v_dialogShadowColor, 3, 3);
            f_aachen = createFont("aachen", 63, v_teamChars, Color.WHITE, v_dialogShadowColor, 3, 3);
            f_gameover = createFont("lunch", 124, v_gameOverChars, new Color(236f/255f,41f/255f,123f/255f,1), null, 0, 0);
        } else if (GameConfig.VIRTUAL_WIDTH == 768) {
            //Fonts used in this game
            f_dialog = createFont("avenirnext",38, v_dialogChars, Color.WHITE, v_dialogShadowColor, 2, 2);
            f_aachen = createFont("aachen", 45, v_teamChars, Color.WHITE, v_dialogShadowColor, 2, 2);
            f_gameover = createFont("lunch", 72, v_gameOverChars, new Color(236f/255f,41f/255f,123f/255f,1), null, 0, 0);
        }
        else {
            //Fonts used in this game
            f_dialog = createFont("avenirnext",77, v_dialogChars, Color.WHITE, v_dialogShadowColor, 4, 4);
            f_aachen = createFont("aachen", 90, v_teamChars, Color.WHITE, v_dialogShadowColor, 4, 4);
            f_gameover = createFont("lunch", 144, v_gameOverChars, new Color(236f/255f,41f/255f,123f/255f,1), null, 0, 0);
        }

        // Each get inside createSounds throws if any path queued by loadSoundsForGame has not
        // finished loading.
        createSounds(pv_manager);
    }

    /**
     * Each path must match the strings in loadSoundsForGame and unloadSoundsFromGame exactly,
     * including the apostrophes in two voice file names. The three lists are separate literals, so
     * a renamed file has to be changed in all three places.
     */
    private static void createSounds(AssetManager pv_manager){
        s_dice = pv_manager.get("sounds/sound_dice.mp3", Sound.class);
        s_horse_move = pv_manager.get("sounds/sound_horse_move.wav", Sound.class);
        s_firework = pv_manager.get("sounds/sound_firework.mp3", Sound.class);

        s_brilliant = pv_manager.get("sounds/voice_brilliant.wav", Sound.class);
        s_hello = pv_manager.get("sounds/voice_hello.wav", Sound.class);
        s_incoming = pv_manager.get("sounds/voice_incoming.wav", Sound.class);
        s_laugh = pv_manager.get("sounds/voice_laugh.wav", Sound.class);
        s_ill_get_you = pv_manager.get("sounds/voice_i'll_get_you.wav", Sound.class);
        s_revenge = pv_manager.get("sounds/voice_revenge.wav", Sound.class);
        s_watch_this = pv_manager.get("sounds/voice_watch_this.wav", Sound.class);

        s_bye_bye = pv_manager.get("sounds/voice_bye_bye.wav", Sound.class);
        s_see_ya = pv_manager.get("sounds/voice_see_ya.wav", Sound.class);
        s_youll_regret_that = pv_manager.get("sounds/voice_you'll_regret_that.wav", Sound.class);

        s_oops = pv_manager.get("sounds/voice_oops.wav", Sound.class);
        s_yes_sir = pv_manager.get("sounds/voice_yes_sir.wav", Sound.class);
        s_victory = pv_manager.get("sounds/voice_victory.wav", Sound.class);

        s_appear = pv_manager.get("sounds/sound_appear.wav", Sound.class);
        s_launch = pv_manager.get("sounds/sound_launch.mp3", Sound.class);
        s_missed = pv_manager.get("sounds/voice_missed.wav", Sound.class);
        s_jump = pv_manager.get("sounds/sound_jump.wav", Sound.class);
        s_jump2 = pv_manager.get("sounds/sound_jump2.wav", Sound.class);
        s_perfect = pv_manager.get("sounds/voice_perfect.wav", Sound.class);
    }

    /**
     * Builds one BitmapFont from fonts/<name>.ttf in internal files, rasterizing only the
     * characters in pv_defaultText at pv_fontSize pixels. Linear min and mag filters smooth the
     * glyph texture when it is drawn scaled. Zero offsets on both axes leave the shadow off. The
     * caller owns the returned font and must dispose it.
     */
    private static BitmapFont createFont(String pv_fontName, int pv_fontSize, String pv_defaultText,
                                        Color pv_color, Color pv_shadowColor, int pv_offsetX, int pv_offsetY){
        FreeTypeFontGenerator v_generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/" + pv_fontName + ".ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter v_parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        v_parameter.size = pv_fontSize;
        v_parameter.minFilter = Texture.TextureFilter.Linear;
        v_parameter.magFilter = Texture.TextureFilter.Linear;
        v_parameter.characters = pv_defaultText;
        v_parameter.color = pv_color;
        v_parameter.shadowColor = pv_shadowColor;
        v_parameter.shadowOffsetX = pv_offsetX;
        v_parameter.shadowOffsetY = pv_offsetY;

        BitmapFont v_bitmapFont =  v_generator.generateFont(v_parameter);
        // The generator is needed only while rasterizing. The returned font keeps its own glyph
        // textures, so freeing the FreeType face here does not affect it.
        v_generator.dispose();

        return v_bitmapFont;
    }


    /**
     * Menu counterpart of createAssetsForGame: it reads the menu atlas, sets the background,
     * title, board, icon and button regions, builds f_version, f_dialog, f_label and
     * f_label_small, and fetches the click sound. It replaces f_dialog and f_label outright, so
     * any font a previous screen left in those fields has to be disposed by the caller first.
     */
    public static void createAssetsForMenu(AssetManager pv_manager, String pv_packPath){
        TextureAtlas v_atlas = pv_manager.get(pv_packPath, TextureAtlas.class);

        t_bg = v_atlas.findRegion("bg");
        t_title = v_atlas.findRegion("title");
        t_light = v_atlas.findRegion("light");
        t_board = v_atlas.findRegion("board");

        t_icon_computer = v_atlas.findRegion("icon_computer");
        t_icon_player = v_atlas.findRegion("icon_player");

        rect_black = v_atlas.findRegion("rect_black");
        rect_white = v_atlas.findRegion("rect_white");

        a_btn_play = v_atlas.findRegions("btn_play");
        a_btn_ok = v_atlas.findRegions("btn_ok");
        a_btn_new = v_atlas.findRegions("btn_new");
        a_btn_continue = v_atlas.findRegions("btn_continue");
        a_btn_more = v_atlas.findRegions("btn_more");
        a_btn_1 = v_atlas.findRegions("btn1");
        a_btn_2 = v_atlas.findRegions("btn2");
        a_btn_3 = v_atlas.findRegions("btn3");
        a_btn_4 = v_atlas.findRegions("btn4");
        a_btn_0 = v_atlas.findRegions("btn0");
        a_btn_r = v_atlas.findRegions("btn_r");
        a_btn_g = v_atlas.findRegions("btn_g");
        a_btn_b = v_atlas.findRegions("btn_b");
        a_btn_y = v_atlas.findRegions("btn_y");
        a_checkbox = v_atlas.findRegions("checkbox");

        t_dialog = v_atlas.findRegion("dialog");

        // Small glyph set for the menu's f_dialog; the digit 1 is its only digit.
        String v_dialogChars = "Bạncómột" +
                "váđagh" +
                "ơidở.uố" +
                "ếp?1";

        // f_label in the menu can draw only these letters, the digits 1 to 4 and the ampersand.
        String v_labelChars = "Chọn" +
                "sốlượgờ" +
                "icơmáyx" +
                "úắàu" +
                "đ" +
                "ộủabạ" +
                "1234H" +
                "ỌNLUẬ" +
                "TƠIXấ" +
                "tự&êồ";

        // Glyph set for f_label_small; its only digits are 1, 2 and 6.
        String v_labelSmallChars = "Khitungx" +
                "úcsắđư" +
                "ợ62ố" +
                "ao" +
                "ặ1p&" +
                "Đv" +
                "ịrím" +
                "ớlê" +
                "ồL" +
                "ừ" +
                "bộT";

        Color v_dialogShadowColor = new Color(81f / 255f, 43f / 255f, 127f / 255f, 1f);

        // f_version takes its glyphs from GameConfig.VERSION after StringUtil.removeDupChars, so
        // it covers only characters taken from that string. At 768 and in the default branch,
        // f_dialog and f_label share one size (42 and 84).
        if (GameConfig.VIRTUAL_WIDTH == 480) {
            f_version = createFont("agency", 20,
                    StringUtil.removeDupChars(GameConfig.VERSION), Color.WHITE,
                    v_dialogShadowColor, 1, 1);
            f_dialog = createFont("avenirnext",30, v_dialogChars, Color.WHITE, v_dialogShadowColor, 2, 2);
            f_label = createFont("avenirnext",34, v_labelChars, Color.WHITE, v_dialogShadowColor, 2, 2);
            f_label_small = createFont("avenirnext",24, v_labelSmallChars, Color.WHITE, v_dialogShadowColor, 2, 2);

        } else if (GameConfig.VIRTUAL_WIDTH == 720) {
            f_version = createFont("agency", 30,
                    StringUtil.removeDupChars(GameConfig.VERSION), Color.WHITE,
                    v_dialogShadowColor, 2, 2);
            f_dialog = createFont("avenirnext",45, v_dialogChars, Color.WHITE, v_dialogShadowColor, 2, 2);
            f_label = createFont("avenirnext",51, v_labelChars, Color.WHITE, v_dialogShadowColor, 2, 2);
            f_label_small = createFont("avenirnext",36, v_labelSmallChars, Color.WHITE, v_dialogShadowColor, 2, 2);

        } else if (GameConfig.VIRTUAL_WIDTH == 1080) {
            f_version = createFont("agency", 45,
                    StringUtil.removeDupChars(GameConfig.VERSION), Color.WHITE,
                    v_dialogShadowColor, 2, 2);
            f_dialog = createFont("avenirnext",68, v_dialogChars, Color.WHITE, v_dialogShadowColor, 3, 3);
            f_label = createFont("avenirnext",77, v_labelChars, Color.WHITE, v_dialogShadowColor, 3, 3);
            f_label_small = createFont("avenirnext",54, v_labelSmallChars, Color.WHITE, v_dialogShadowColor, 3, 3);
        } else if (GameConfig.VIRTUAL_WIDTH == 768) {
            f_version = createFont("agency", 26,
                    StringUtil.removeDupChars(GameConfig.VERSION), Color.WHITE,
                    v_dialogShadowColor, 1, 1);
            f_dialog = createFont("avenirnext",42, v_dialogChars, Color.WHITE, v_dialogShadowColor, 2, 2);
            f_label = createFont("avenirnext",42, v_labelChars, Color.WHITE, v_dialogShadowColor, 2, 2);
            f_label_small = createFont("avenirnext",38, v_labelSmallChars, Color.WHITE, v_dialogShadowColor, 2, 2);
        }
        else {
            f_version = createFont("agency", 52,
                    StringUtil.removeDupChars(GameConfig.VERSION), Color.WHITE,
                    v_dialogShadowColor, 2, 2);
            f_dialog = createFont("avenirnext",84, v_dialogChars, Color.WHITE, v_dialogShadowColor, 4, 4);
            f_label = createFont("avenirnext",84, v_labelChars, Color.WHITE, v_dialogShadowColor, 4, 4);
            f_label_small = createFont("avenirnext",76, v_labelSmallChars, Color.WHITE, v_dialogShadowColor, 4, 4);
        }

        // The click sound must already be loaded in the manager, or get throws.
        s_btn_click = pv_manager.get("sounds/sound_button_click.mp3", Sound.class);
    }

    /**
     * Game-over counterpart: it reads the lineup, trophy, firework, halo and frame regions, and
     * reassigns t_bg, t_light, rect_black and a_btn_continue from this atlas. It then builds
     * f_label in purple with a white shadow at zero offset, so no shadow shows. Because it
     * replaces f_label, the menu's instance must be freed through disposeFontsFromMenu beforehand.
     */
    public static void createAssetsForGameOver(AssetManager pv_manager, String pv_packPath){
        TextureAtlas v_atlas = pv_manager.get(pv_packPath, TextureAtlas.class);
        t_trophy = v_atlas.findRegion("trophy");
        t_lineup_blue = v_atlas.findRegion("lineup_blue");
        t_lineup_red = v_atlas.findRegion("lineup_red");
        t_lineup_yellow = v_atlas.findRegion("lineup_yellow");
        t_lineup_green = v_atlas.findRegion("lineup_green");
        t_firework = v_atlas.findRegion("firework");
        t_bg = v_atlas.findRegion("bg");
        t_frame_lineup = v_atlas.findRegion("frame_lineup");
        t_light = v_atlas.findRegion("light");
        t_halo = v_atlas.findRegion("halo");
        a_btn_continue = v_atlas.findRegions("btn_continue");
        a_btn_back = v_atlas.findRegions("btn_back");
        rect_black = v_atlas.findRegion("rect_black");
        // The field name and the region name differ here: t_close reads the region btn_close.
        t_close = v_atlas.findRegion("btn_close");

        // Capitals only, so any lowercase letter or digit drawn with the game-over f_label has no
        // glyph.
        String v_labelChars = "ĐỘICỦAB" +
                "ẠNÃGÀHỨVÔ" +
                "ỊREDTMLUO";

        // The purple fill converts 0 to 255 channels the same way; red 135 becomes about 0.529.
        // The white shadow has zero offset, so it adds nothing.
        if (GameConfig.VIRTUAL_WIDTH == 480) {
            f_label = createFont("aachen", 30, v_labelChars, new Color(135f/255f, 5f/255f, 218f/255f, 1f), Color.WHITE, 0, 0);
        } else if (GameConfig.VIRTUAL_WIDTH == 720) {
            f_label = createFont("aachen", 45, v_labelChars, new Color(135f/255f, 5f/255f, 218f/255f, 1f), Color.WHITE, 0, 0);
        }else if (GameConfig.VIRTUAL_WIDTH == 1080) {
            f_label = createFont("aachen", 68, v_labelChars, new Color(135f/255f, 5f/255f, 218f/255f, 1f), Color.WHITE, 0, 0);
        }
        else if (GameConfig.VIRTUAL_WIDTH == 768) {
            f_label = createFont("aachen", 42, v_labelChars, new Color(135f/255f, 5f/255f, 218f/255f, 1f), Color.WHITE, 0, 0);
        }
        else {
            f_label = createFont("aachen", 84, v_labelChars, new Color(135f/255f, 5f/255f, 218f/255f, 1f), Color.WHITE, 0, 0);
        }
    }

    /**
     * Reads the ad atlas. Both fields come from findRegions, so an atlas without banner or full
     * frames leaves an empty Array rather than null.
     */
    public static void createAssetsForAd(AssetManager pv_manager, String pv_packPath){
        TextureAtlas v_atlas = pv_manager.get(pv_packPath, TextureAtlas.class);
        a_ad_banner = v_atlas.findRegions("banner");
        a_ad_full = v_atlas.findRegions("full");
    }

    //Sounds
    public static void loadSoundsForGame(AssetManager pv_manager){
        // Only queues the files. The manager loads them through update or finishLoading, and
        // createAssetsForGame must not run until that has finished. AssetManager counts
        // references, so each call here needs one matching unloadSoundsFromGame.
        pv_manager.load("sounds/sound_dice.mp3", Sound.class);
        pv_manager.load("sounds/sound_horse_move.wav", Sound.class);
        pv_manager.load("sounds/sound_firework.mp3", Sound.class);
        pv_manager.load("sounds/voice_brilliant.wav", Sound.class);
        pv_manager.load("sounds/voice_hello.wav", Sound.class);
        pv_manager.load("sounds/voice_incoming.wav", Sound.class);
        pv_manager.load("sounds/voice_laugh.wav", Sound.class);
        pv_manager.load("sounds/voice_i'll_get_you.wav", Sound.class);
        pv_manager.load("sounds/voice_revenge.wav", Sound.class);
        pv_manager.load("sounds/voice_watch_this.wav", Sound.class);
        pv_manager.load("sounds/voice_see_ya.wav", Sound.class);
        pv_manager.load("sounds/voice_you'll_regret_that.wav", Sound.class);
        pv_manager.load("sounds/voice_bye_bye.wav", Sound.class);
        pv_manager.load("sounds/voice_oops.wav", Sound.class);
        pv_manager.load("sounds/voice_yes_sir.wav", Sound.class);
        pv_manager.load("sounds/voice_victory.wav", Sound.class);
        pv_manager.load("sounds/sound_appear.wav", Sound.class);
        pv_manager.load("sounds/sound_launch.mp3", Sound.class);
        pv_manager.load("sounds/voice_missed.wav", Sound.class);
        pv_manager.load("sounds/sound_jump.wav", Sound.class);
        pv_manager.load("sounds/sound_jump2.wav", Sound.class);
        pv_manager.load("sounds/voice_perfect.wav", Sound.class);
    }

    /**
     * Releases the same 22 paths that loadSoundsForGame queues. AssetManager throws for a path
     * that is neither loaded nor queued. Unloading disposes each Sound, and the fields still point
     * to the disposed objects, so nothing may play them until createAssetsForGame runs again.
     */
    public static void unloadSoundsFromGame(AssetManager pv_manager){
        pv_manager.unload("sounds/sound_dice.mp3");
        pv_manager.unload("sounds/sound_horse_move.wav");
        pv_manager.unload("sounds/sound_firework.mp3");
        pv_manager.unload("sounds/voice_brilliant.wav");
        pv_manager.unload("sounds/voice_hello.wav");
        pv_manager.unload("sounds/voice_incoming.wav");
        pv_manager.unload("sounds/voice_laugh.wav");
        pv_manager.unload("sounds/voice_i'll_get_you.wav");
        pv_manager.unload("sounds/voice_revenge.wav");
        pv_manager.unload("sounds/voice_watch_this.wav");
        pv_manager.unload("sounds/voice_see_ya.wav");
        pv_manager.unload("sounds/voice_you'll_regret_that.wav");
        pv_manager.unload("sounds/voice_bye_bye.wav");
        pv_manager.unload("sounds/voice_oops.wav");
        pv_manager.unload("sounds/voice_yes_sir.wav");
        pv_manager.unload("sounds/voice_victory.wav");
        pv_manager.unload("sounds/sound_appear.wav");
        pv_manager.unload("sounds/sound_launch.mp3");
        pv_manager.unload("sounds/voice_missed.wav");
        pv_manager.unload("sounds/sound_jump.wav");
        pv_manager.unload("sounds/sound_jump2.wav");
        pv_manager.unload("sounds/voice_perfect.wav");
    }

    /**
     * Frees the three game fonts and sets the fields to null so the next createAssetsForGame can
     * rebuild them. createAssetsForGame must have run since the last call, or a null field throws
     * NullPointerException.
     */
    public static void disposeFontsFromGame(){
        //Release existing Fonts
        f_dialog.dispose();
        f_dialog = null;
        f_aachen.dispose();
        f_aachen = null;
        f_gameover.dispose();
        f_gameover = null;
    }

    /**
     * Frees whatever f_label holds, normally the game-over font. It must follow a create method
     * that set f_label, since a null field throws NullPointerException.
     */
    public static void disposeFontsFromGameOver(){
        f_label.dispose();
        f_label = null;
    }

    /**
     * Frees the four menu fonts, each of which must be non-null, so this must follow
     * createAssetsForMenu and run only once per menu build. If createAssetsForGame or
     * createAssetsForGameOver ran afterward, f_dialog or f_label may hold their instances instead.
     */
    public static void disposeFontsFromMenu(){
        f_version.dispose();
        f_version = null;
        f_dialog.dispose();
        f_dialog = null;
        f_label.dispose();
        f_label = null;
        f_label_small.dispose();
        f_label_small = null;
    }

    /**
     * Skips any field that is already null, so it can follow any of the per-screen methods. Unlike
     * those methods, it leaves the fields set, so the fonts must not be drawn after this call.
     */
    public static void disposeAllFonts(){
        if (f_label != null) {
            f_label.dispose();
        }

        if (f_label_small != null) {
            f_label_small.dispose();
        }

        if (f_version != null) {
            f_version.dispose();
        }

        if (f_dialog != null) {
            f_dialog.dispose();
        }

        if (f_aachen != null) {
            f_aachen.dispose();
        }

        if (f_gameover != null) {
            f_gameover.dispose();
        }
    }

}
