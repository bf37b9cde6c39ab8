/*
 * Draws one atlas region at its natural size, at a position the constructor fixes; nothing here
 * moves or scales it.
 */
package com.rennorio.framework.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;

public class BaseSprite {
	private AtlasRegion region;
	private Vector2 position;

	public BaseSprite(AtlasRegion region, float x, float y) {
		this.region = region;
		this.position = new Vector2();
		this.position.x = x;
		this.position.y = y;
	}

	public void render(SpriteBatch batch) {
		batch.draw(region, position.x, position.y);
	}
}
