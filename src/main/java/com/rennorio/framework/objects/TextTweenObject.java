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
import com.rennorio.framework.tweens.TextObjectTween;

/**
 * Text Affect Object, using tween engine
 */
public class TextTweenObject
{
	//change Y effect constant
	public static final int APPEAR_MOVE_Y  = 1;
	
	private String mv_text;
	private Vector2 mv_pos;
	private int mv_width;
	private int mv_align;
	private float mv_alpha;
	private TweenManager mv_tweenManager;
	private BitmapFont  mv_font;
	private boolean mv_isFinishTween;
	
	/**
	 * 
	 * @param pv_font : bitmap font
	 * @param pv_text : text in bitmap font
	 * @param pv_x : position of text
	 * @param pv_y : position of text
	 * @param pv_width : text width
	 * @param pv_align : text align
	 * @param pv_alpha : text alpha
	 */ 
	public TextTweenObject(BitmapFont pv_font, String pv_text, float pv_x, float pv_y, int pv_width, int pv_align, float pv_alpha) 
	{
		mv_text = pv_text;
		mv_font = pv_font;
		mv_pos = new Vector2(pv_x, pv_y);
		mv_width = pv_width;
		mv_align = pv_align;
		mv_alpha = pv_alpha;
		mv_tweenManager = new TweenManager();
	}

	/**
	 * 
	 * @param pv_font : bitmap font
	 * @param pv_text : string of text
	 * @param pv_y : position of text
	 * @param pv_alpha : text alpha
	 */ 
	public TextTweenObject(BitmapFont pv_font, String pv_text, float pv_y, 
			float pv_alpha) 
	{
		mv_text = pv_text;
		mv_font = pv_font;
		mv_pos = new Vector2(0, pv_y);
		mv_width = GameConfig.VIRTUAL_WIDTH;
		// Align 1 is centre, and with the full virtual width the text is centred across the
		// screen.
		mv_align = Align.center;
		mv_alpha = pv_alpha;
		mv_tweenManager = new TweenManager();
	}

	/**
	 * Update using tween
	 * 
	 * @param pv_delta 
	 */ 
	public void update(float pv_delta)
	{
		// Tweens advance only through this call, so without it each frame the text never moves or
		// fades.
		mv_tweenManager.update(pv_delta);
	}

	/**
	 * Render with new position and alpha
	 * 
	 * @param pv_batch 
	 */ 
	public void render(SpriteBatch pv_batch)
	{	
		// The alpha is written into the shared font with its RGB kept, so other text drawn with
		// this font afterwards gets the same alpha.
		mv_font.setColor(mv_font.getColor().r, mv_font.getColor().g,
				 mv_font.getColor().b,
				 mv_alpha);
		
		mv_font.draw(pv_batch, mv_text, mv_pos.x, mv_pos.y, mv_width, mv_align, true);
	}

	/**
	 * Init Appear Move Y effect
	 * 
	 * @param pv_toAlpha
	 * @param pv_toY
	 * @param pv_time
	 */ 
	public void initAppearMoveY(float pv_toAlpha, float pv_toY, float pv_time)
	{
		// Cleared before the new timeline starts, so the flag only reports that this timeline has
		// completed.
		mv_isFinishTween = false;
		// The accessor must be registered for this class before Tween.to targets it. Registering
		// again on each init keeps one accessor for the class.
		Tween.registerAccessor(TextTweenObject.class, new TextObjectTween());
		TweenCallback v_tweenCallback = new TweenCallback()
		{
			@Override
			public void onEvent(int pv_type, BaseTween<?> pv_source) 
			{
				if (pv_type == TweenCallback.COMPLETE)
				{
					mv_isFinishTween = true;
				}
			}
		};
		
		// tween type 1 moves the position, type 3 changes the alpha
		// Both tweens run in parallel for the same time, and the COMPLETE callback fires once the
		// whole timeline ends. X is targeted at its current value, so only y moves.
		Timeline.createParallel().push(
				Tween.to(this, TextObjectTween.POS_XY, pv_time).target(mv_pos.x, pv_toY))
				.push(Tween.to(this, TextObjectTween.ALPHA, pv_time).target(pv_toAlpha))
				.setCallback(v_tweenCallback).start(mv_tweenManager);
	}
	

	/**
	 * Get X position
	 * 
	 * @return mv_pos.x
	 */ 
	public float getX()
	{
		return mv_pos.x;
	}

	/**
	 * Get Y position
	 * 
	 * @return mv_pos.y
	 */ 
	public float getY()
	{
		return mv_pos.y;
	}

	/**
	 * Set new position
	 */ 
	public void setPosition(float pv_x, float pv_y)
	{
		mv_pos.x = pv_x;
		mv_pos.y = pv_y;
	}

	/**
	 * Get current alpha
	 * 
	 * @return mv_alpha
	 */ 
	public float getAlpha()
	{
		return mv_alpha;
	}

	/**
	 * Set new alpha
	 */ 
	public void setAlpha(float pv_alpha)
	{
		mv_alpha = pv_alpha;
	}

	/**
	 * check tween finish or not
	 * 
	 * @return mv_isFinishTween
	 */ 
	public boolean isFinishTween()
	{
		return mv_isFinishTween;
	}
}
