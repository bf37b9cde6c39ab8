package com.rennorio.cocangua.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

/**
 * In-house ad panel: one region of the my_ad pack drawn in its box. A touch on it opens the store
 * page of the app that region advertises.
 */
public class MyAd {
    /**
     * The advertised apps, one per ad frame in frame order.
     */
    private static final String[] PACKAGE_NAMES = {"com.rennorio.sample"};

    private AtlasRegion mv_region;
    private String mv_packageName;
    private Rectangle mv_bounds;

    /**
     * Picks one of the frames at random; pv_x, pv_y is the bottom-left corner of the box.
     */
    public MyAd(Array<AtlasRegion> pv_regions, int pv_x, int pv_y, int pv_width, int pv_height) {
        int v_index = (int) (Math.random() * pv_regions.size);
        mv_region = pv_regions.get(v_index);
        mv_packageName = PACKAGE_NAMES[v_index % PACKAGE_NAMES.length];
        mv_bounds = new Rectangle(pv_x, pv_y, pv_width, pv_height);
    }

    public void drawAd(SpriteBatch pv_batch) {
        pv_batch.draw(mv_region, mv_bounds.x, mv_bounds.y, mv_bounds.width, mv_bounds.height);
    }

    /**
     * Moves the box so its bottom edge is at pv_y, e.g. the bottom of a resized screen.
     */
    public void updateY(int pv_y) {
        mv_bounds.y = pv_y;
    }

    /**
     * Opens the advertised app's store page when the point is inside the box.
     */
    public boolean isTouch(int pv_x, int pv_y) {
        if (!mv_bounds.contains(pv_x, pv_y)) {
            return false;
        }
        try {
            Gdx.net.openURI("market://details?id=" + mv_packageName);
        } catch (Exception e) {
            Gdx.net.openURI("https://play.google.com/store/apps/details?id=" + mv_packageName);
        }
        return true;
    }

    public String getPackageName() {
        return mv_packageName;
    }
}
