/*
 * A sprite made from an atlas region and a position, both passed straight to BaseSprite.
 */
package com.rennorio.cocangua.objects;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.rennorio.framework.objects.BaseSprite;

public class Star extends BaseSprite {
	public Star(TextureAtlas.AtlasRegion pv_region, float pv_x, float pv_y) {
		super(pv_region, pv_x, pv_y);
	}
}
