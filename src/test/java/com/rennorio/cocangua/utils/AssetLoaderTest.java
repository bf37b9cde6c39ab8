/*
 * Checks that every atlas region, frame array, sound and font the asset loader sets can be found.
 * It constructs a game harness and queues the 480-wide packs, the ad pack and the sounds on one
 * AssetManager. It then blocks until they load, runs each create method on them, and walks
 * AssetLoader's public static fields by reflection.
 */
package com.rennorio.cocangua.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.rennorio.cocangua.GameHarness;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.jupiter.api.Test;

class AssetLoaderTest {

    @Test
    void everyPackSoundAndFontTheCodeLooksUpIsThere() throws Exception {
        new GameHarness();
        // The 480 matches the 480 packs queued below; it is a static value, so it stays set for
        // later tests.
        GameConfig.VIRTUAL_WIDTH = 480;
        AssetManager manager = new AssetManager();
        String[] packs = {"menu", "game", "gameover"};
        for (String pack : packs) {
            manager.load("packs/android/480/" + pack + "_480.pack", TextureAtlas.class);
        }
        manager.load("packs/android/480/loading_480.pack", TextureAtlas.class);
        manager.load("packs/android/ads/my_ad.pack", TextureAtlas.class);
        manager.load("sounds/sound_button_click.mp3", Sound.class);
        AssetLoader.loadSoundsForGame(manager);
        // Blocks until every queued asset is loaded, so the get and create calls below need it to
        // come first.
        manager.finishLoading();

        assertNotNull(manager.get("packs/android/480/loading_480.pack", TextureAtlas.class).findRegion("loading"));
        AssetLoader.createAssetsForMenu(manager, "packs/android/480/menu_480.pack");
        AssetLoader.createAssetsForAd(manager, "packs/android/ads/my_ad.pack");
        AssetLoader.createAssetsForGame(manager, "packs/android/480/game_480.pack");
        AssetLoader.createAssetsForGameOver(manager, "packs/android/480/gameover_480.pack");

        // Every region, frame array, sound and font field is set by one of the create methods.
        for (Field field : AssetLoader.class.getFields()) {
            // getFields also returns public instance fields; they are skipped because
            // field.get(null) only works on static ones.
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Object value = field.get(null);
            assertNotNull(value, field.getName());
            if (value instanceof Array) {
                // An empty Array fails as well as a null, so each frame array must hold at least
                // one region.
                assertFalse(((Array<?>) value).isEmpty(), field.getName());
            }
        }
        AssetLoader.disposeAllFonts();
        manager.dispose();
    }
}
