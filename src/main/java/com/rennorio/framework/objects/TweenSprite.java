/*
 * A sprite drawn from one atlas region whose position and colour the tween engine can animate. The
 * constructor registers SpriteTween as the accessor for this class and gives each instance its own
 * TweenManager. update must therefore be called each frame for tweens to progress. render draws at
 * fromPos, tinted by fromColor. initFlyX_Effect sets the start and target points that createTween
 * moves between.
 */
package com.rennorio.framework.objects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.rennorio.framework.tweens.SpriteTween;

public class TweenSprite {

	private boolean isFinishEffect;
	private int width;
	private int height;
	private AtlasRegion region;
	/**
	 * fromPos is the live drawing position; toPos stays null until initFlyX_Effect runs, so both
	 * moving tween types need that call first.
	 */
	private Vector2 fromPos = new Vector2(), toPos;
	private Color toColor, fromColor;
	private TweenManager tweenManager;
	private TweenCallback tweenCallback;
	private Sprite sprite;
	public static final int APPEAR = 1;
	public static final int FLY_Y = 2;
	public static final int APPEAR_AND_FLY_Y = 3;
	public static final int FLY_X_YOYO = 4;

	public TweenSprite(AtlasRegion region) {
		this.region = region;
		this.fromColor = new Color(1, 1, 1, 1);
		// APPEAR_AND_FLY_Y fades to this colour's alpha: fully shown.
		this.toColor = new Color(1, 1, 1, 1);
		sprite = new Sprite();
		this.width = region.getRegionWidth();
		this.height = region.getRegionHeight();
		this.sprite.setRegion(region);
		// Puts the origin at the centre of the original size, so setScale grows the sprite about
		// its middle.
		this.sprite.setOrigin(region.originalWidth / 2, region.originalHeight / 2);

		// Raises the engine's per-tween value limit to four, enough for the four colour components
		// the COLOR target passes.
		Tween.setCombinedAttributesLimit(4);
		Tween.registerAccessor(TweenSprite.class, new SpriteTween());

		tweenManager = new TweenManager();
		tweenCallback = new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (type == TweenCallback.COMPLETE) {
					// Only the COMPLETE event sets the flag; createTween clears it again.
					isFinishEffect = true;
				}
			}
		};
	}

	public void update(float delta) {
		tweenManager.update(delta);
	}

	public void render(SpriteBatch batch) {
		this.sprite.setBounds(fromPos.x, fromPos.y, width, height);
		this.sprite.setColor(fromColor);
		this.sprite.draw(batch);
	}

	public void initFlyX_Effect(float fromX, float toX) {
		this.fromPos.set(fromX, this.fromPos.y);
		this.toPos = new Vector2();
		// Both ends share the current y, so the flight is purely horizontal.
		this.toPos.set(toX, this.fromPos.y);
	}

	public void createTween(int type, int time) {
		this.isFinishEffect = false;
		// tween types 1 and 3 are the SpriteTween accessor ids
		switch (type) {
		case APPEAR:

			break;
		case FLY_Y:

			break;
		case APPEAR_AND_FLY_Y:

			// Position and colour run in parallel for time units, and the callback fires once the
			// whole timeline completes.
			Timeline
					.createParallel()
					.push(Tween.to(this, SpriteTween.POS_XY, time).target(toPos.x, toPos.y))
					.push(Tween.to(this, SpriteTween.COLOR, time).target(1, 1, 1,
							toColor.a)).setCallback(tweenCallback).start(tweenManager);
			break;
		case FLY_X_YOYO:

			(Tween.to(this, SpriteTween.POS_XY, time).target(toPos.x, toPos.y).repeatYoyo(
					Tween.INFINITY, 0)).start(tweenManager);
			break;
		default:
			break;
		}
	}

	public float getX() {
		return fromPos.x;
	}

	public float getY() {
		return fromPos.y;
	}

	public Color getColor() {
		return this.fromColor;
	}

	public void setColor(Color color) {
		// Keeps the caller's Color object itself, so later changes to that object show in render.
		this.fromColor = color;
	}

	public float getScale() {
		return this.sprite.getScaleX();
	}

	public void setScale(float scale) {
		sprite.setScale(scale);
	}

	public void setPosition(float x, float y) {
		this.fromPos.x = x;
		this.fromPos.y = y;
	}

	public int getWidth() {
		return this.sprite.getRegionWidth();
	}

	public int getHeight() {
		return this.sprite.getRegionHeight();
	}
}
