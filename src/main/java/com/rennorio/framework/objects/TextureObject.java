/*
 * Draws one atlas region at a fixed position: the constructor stores the region and coordinates,
 * and render draws it at the region's own size.
 */
package com.rennorio.framework.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;

public class TextureObject
{
	private TextureAtlas.AtlasRegion mv_region;
	private Vector2 mv_position;
	
	/**
	 * @param pv_region
	 * @param pv_x
	 * @param pv_y
	 */
	public TextureObject(TextureAtlas.AtlasRegion pv_region, float pv_x, float pv_y)
	{
		mv_region 			  = pv_region;
		mv_position 		  = new Vector2();
		mv_position.x		  = pv_x;
		mv_position.y		  = pv_y;
	}
	
	/**
	 * Render object on screen
	 * @param pv_batch
	 */
	public void render(SpriteBatch pv_batch)
	{
		// The caller must have begun the batch, as libGDX requires for draw calls.
		pv_batch.draw(mv_region, mv_position.x, mv_position.y);
	}
}
