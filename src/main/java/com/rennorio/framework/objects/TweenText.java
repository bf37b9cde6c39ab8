/*
 * Draws a string with a bitmap font, wrapped to a width and aligned, at a position and alpha that
 * the tween engine can animate. Each instance owns a TweenManager that update advances, and
 * TextTween is registered as the accessor for this class. initAppearMoveY starts a parallel move
 * in y and a fade, and render draws whatever values are current.
 */
package com.rennorio.framework.objects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.framework.tweens.TextTween;

public class TweenText {

	private BitmapFont font;
	private String text;

	private boolean isFinishedTween;
	private Vector2 pos;
	private TweenManager tweenManager;
	private TweenCallback tweenCallback;
	private float alpha;
	private int width;
	private int align;

	public TweenText(BitmapFont font, String text, float x, float y, int width,
			int align, float alpha) {
		this.text = text;
		this.font = font;
		this.pos = new Vector2(x, y);
		this.width = width;
		this.align = align;
		this.alpha = alpha;

		tweenManager = new TweenManager();
		Tween.registerAccessor(TweenText.class, new TextTween());
		tweenCallback = new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (type == TweenCallback.COMPLETE) {
					isFinishedTween = true;
				}
			}
		};
	}

	public TweenText(BitmapFont font, String text, float y, float alpha) {
		this.text = text;
		this.font = font;
		this.pos = new Vector2(0, y);
		// Spans the virtual screen width from x = 0 with centred alignment, so the text sits
		// centred horizontally.
		this.width = GameConfig.VIRTUAL_WIDTH;
		this.align = Align.center;
		this.alpha = alpha;

		tweenManager = new TweenManager();
		Tween.registerAccessor(TweenText.class, new TextTween());
		tweenCallback = new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (type == TweenCallback.COMPLETE) {
					isFinishedTween = true;
				}
			}
		};
	}

	public void update(float delta) {
		tweenManager.update(delta);
	}

	public void render(SpriteBatch batch) {
		// Changes the shared font's alpha while keeping its red, green and blue, and does not
		// restore it after drawing.
		font.setColor(font.getColor().r, font.getColor().g, font.getColor().b,
				alpha);
		// The final true turns on wrapping at width.
		font.draw(batch, text, pos.x, pos.y, width, align, true);
	}

	/**
	 * The x target equals the current x, so only y and alpha change. Both tweens run in parallel,
	 * and the callback flags completion when the whole timeline ends.
	 */
	public void initAppearMoveY(float toAlpha, float toY, float time) {
		this.isFinishedTween = false;
		// tween types 1 and 3 are the TextTween accessor ids
		Timeline
				.createParallel()
				.push(Tween.to(this, TextTween.POS_XY, time).target(pos.x, toY))
				.push(Tween.to(this, TextTween.ALPHA, time).target(toAlpha))
				.setCallback(tweenCallback).start(tweenManager);
	}

	public float getX() {
		return pos.x;
	}

	public float getY() {
		return pos.y;
	}

	public void setPosition(float x, float y) {
		this.pos.x = x;
		this.pos.y = y;
	}

	public float getAlpha() {
		return this.alpha;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}
}
