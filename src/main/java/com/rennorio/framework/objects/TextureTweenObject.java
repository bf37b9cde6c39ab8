package com.rennorio.framework.objects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.rennorio.framework.tweens.TextureObjectTween;

/**
 * Texture Object, use tween engine library
 */
public class TextureTweenObject
{
	private TextureAtlas.AtlasRegion mv_region;
	private Sprite  	  mv_sprite;
	private Vector2 	  mv_fromPos = new Vector2();
	private Vector2 	  mv_toPos;
	private Color   	  mv_fromColor;
	private Color   	  mv_toColor;
	private int mv_width;
	private int mv_height;
	private TweenManager mv_tweenManager;
	
	//animation type
	public static final int APPEAR = 1;
	public static final int FLY_Y  = 2;
	public static final int APPEAR_AND_FLY_Y  = 3;
	public static final int FLY_X_YOYO  = 4;
	private boolean mv_isFinishEffect;

	/**
	 * @param pv_region
	 */
	public TextureTweenObject(TextureAtlas.AtlasRegion pv_region)
	{
		mv_region 			  = pv_region;
		mv_fromColor 		  = new Color(1, 1, 1, 1);
		
		mv_sprite = new Sprite();
		mv_width  = pv_region.getRegionWidth();
		mv_height = pv_region.getRegionHeight();
		mv_sprite.setRegion(pv_region);
		// The origin sits at the centre of the original size, so scaling grows from the middle.
		// Integer division applies: a width of 65 gives 32.
		mv_sprite.setOrigin(pv_region.originalWidth/2, pv_region.originalHeight/2);

		// Raised so one tween can carry four values, which the r, g, b, a colour target needs.
		Tween.setCombinedAttributesLimit(4);
		mv_tweenManager = new TweenManager();
	}
	
	/**
	 * Update Object info
	 * @param pv_delta
	 */
	public void update(float pv_delta)
	{
		mv_tweenManager.update(pv_delta);
	}
	
	/**
	 * Render object on screen
	 * @param pv_batch
	 */
	public void render(SpriteBatch pv_batch)
	{
		// Tweens write into mv_fromPos and mv_fromColor, so these hold the live state. mv_toPos
		// and mv_toColor only hold targets.
		mv_sprite.setBounds(mv_fromPos.x, mv_fromPos.y, mv_width, mv_height);
		mv_sprite.setColor(mv_fromColor);
		mv_sprite.draw(pv_batch);
	}
	
	/**
	 * Init alpha for appear effect
	 * @param pv_fromAlpha: init alpha value
	 * @param pv_toAlpha  : final alpha value
	 */
	public void initAppear_Effect(float pv_fromAlpha, float pv_toAlpha)
	{
		mv_fromColor.a 		  = pv_fromAlpha;
		
		//init target color for appear effect
		mv_toColor = new Color(1, 1, 1, 1);
		mv_toColor.a = pv_toAlpha;
	}
	
	/**
	 * Init position for fly Y effect
	 * @param pv_fromY: init y value
	 * @param pv_toY  : final y value
	 */
	public void initFlyY_Effect(float pv_fromY, float pv_toY)
	{
		//init pos for fly in effect
		mv_fromPos.set(mv_fromPos.x, pv_fromY);
		// The current x is kept, so setPosition must come first for the x to be right.
		mv_toPos = new Vector2();
		mv_toPos.set(mv_fromPos.x, pv_toY);
	}
	
	/**
	 * Init position for fly X effect
	 * @param pv_fromX: init x value
	 * @param pv_toX  : final x value
	 */
	public void initFlyX_Effect(float pv_fromX, float pv_toX)
	{
		//init pos for fly in effect
		mv_fromPos.set(pv_fromX, mv_fromPos.y);
		mv_toPos = new Vector2();
		mv_toPos.set(pv_toX, mv_fromPos.y);
	}
	
	/**
	 * Create a tween animation
	 * @param pv_type
	 * @param pv_time
	 */
	public void createTween(int pv_type, int pv_time)
	{
		mv_isFinishEffect = false;
		
		//register tween accessor
		Tween.registerAccessor(TextureTweenObject.class, new TextureObjectTween());
		
		TweenCallback v_tweenCallback = new TweenCallback()
		{
			@Override
			public void onEvent(int pv_type, BaseTween<?> pv_source) 
			{
				if (pv_type == TweenCallback.COMPLETE)
				{
					mv_isFinishEffect = true;
				}
			}
		};
		
		//init tween animation; tween type 1 moves the position, type 3 changes the color
		switch (pv_type)
		{
			// Both initAppear_Effect and a fly init must run before this, or the target fields are
			// null.
			case APPEAR_AND_FLY_Y:
			{
				Timeline.createParallel().push(
						Tween.to(this, TextureObjectTween.POS_XY, pv_time).target(mv_toPos.x, mv_toPos.y))
					.push(Tween.to(this, TextureObjectTween.COLOR, pv_time).target(1, 1, 1, mv_toColor.a))
					.setCallback(v_tweenCallback).start(mv_tweenManager);
				break;	
			}
			case FLY_X_YOYO:
			{
				// A repeat count of -1 repeats forever, and no callback is set, so
				// mv_isFinishEffect never turns true for this type.
				Tween.to(this, TextureObjectTween.POS_XY, pv_time)
						.target(mv_toPos.x, mv_toPos.y)
						.repeatYoyo(Tween.INFINITY, 0).start(mv_tweenManager);
				break;		
			}
		}
	}
	
	/**
	 * Get X position
	 * @return mv_fromPos.x
	 */
	public float getX()
	{
		return mv_fromPos.x;
	}
	
	/**
	 * Get Y position
	 * @return mv_fromPos.y
	 */
	public float getY()
	{
		return mv_fromPos.y;
	}
	
	/**
	 * Get Object color
	 * @return mv_fromColor
	 */
	public Color getColor()
	{
		return mv_fromColor;
	}
	
	/**
	 * Set new color
	 */
	public void setColor(Color pv_c)
	{
		// The given Color instance is stored as it is and changed by later colour tweens.
		mv_fromColor = pv_c;
	}
	
	/**
	 * Get current scale
	 * @return mv_sprite.getScaleX();
	 */
	public float getScale()
	{
		return mv_sprite.getScaleX();
	}
	
	/**
	 * Set scale of object
	 */
	public void setScale(float pv_scale)
	{
		mv_sprite.setScale(pv_scale);
	}
	
	/**
	 * Set position of object
	 * @param pv_x
	 * @param pv_y
	 */
	public void setPosition(float pv_x, float pv_y)
	{
		mv_fromPos.x = pv_x;
		mv_fromPos.y = pv_y;
	}
	
	/**
	 * Get Width of object
	 */
	public int getWidth()
	{
		// This returns the region size and ignores scale.
		return mv_sprite.getRegionWidth();
	}
	
	/**
	 * Get Height of object
	 */
	public int getHeight()
	{
		return mv_sprite.getRegionHeight();
	}
}
