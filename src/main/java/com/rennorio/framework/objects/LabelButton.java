package com.rennorio.framework.objects;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

/**
 * Two-region button: region 0 is drawn up and region 1 down, and both take region 0's size.
 */
public class LabelButton
{
	private String		  mv_label;
	private BitmapFont    mv_font;
	private float		  mv_x;
	private float		  mv_y;
	private float		  mv_width;
	private float		  mv_height;
	private TextureRegion mv_buttonUp;
	private TextureRegion mv_buttonDown;
	private Rectangle     mv_bounds;
	private boolean       mv_clickable;
	private boolean 	  mv_clickedEffect;
	private float 		  mv_timeElapsed;
	/**
	 * These limits are compared with the sum of render deltas, so their unit is the caller's
	 * delta. With the clicked effect, the button is drawn down until the sum passes 50, then up,
	 * and it is released once the sum passes 100.
	 */
	private final int TIME_TO_BUTTON_UP   = 50;
	private final int TIME_TO_RESET_BUTTON = 50;
	private boolean mv_isPressed = false;

	/**
	 * Make a Text Button object
	 * 
	 * @param label
	 * @param x
	 * @param y
	 * @param font
	 * @param regions : button up and button down regions
	 * @param pv_clickedEffect
	 */
	public LabelButton(String label, float x, float y, BitmapFont font, Array<TextureAtlas.AtlasRegion> regions, boolean pv_clickedEffect)
	{
		mv_label = label;
		mv_font = font;
		mv_x = x;
		mv_y = y;
		mv_width = regions.get(0).getRegionWidth();
		mv_height = regions.get(0).getRegionHeight();
		mv_buttonUp = regions.get(0);
		mv_buttonDown = regions.get(1);
		mv_clickedEffect = pv_clickedEffect;
		mv_timeElapsed = 0;
		
		// The touch bounds are fixed here, and nothing in this class moves them afterwards.
		mv_bounds = new Rectangle(x, y, mv_width, mv_height);
		mv_clickable = true;
	}
	
	/**
	 * Check a x,y is inside button or not
	 * 
	 * @param screenX
	 * @param screenY
	 * @return true or false
	 */
	public boolean isClicked(float screenX, float screenY)
	{
		return mv_bounds.contains(screenX, screenY);
	}

	/**
	 * Render button
	 * 
	 * @param pv_batch
	 */
	public void render(SpriteBatch pv_batch, float pv_delta) 
	{
		if (mv_isPressed)
		{
			if (mv_clickedEffect)
			{
				if (mv_timeElapsed > TIME_TO_BUTTON_UP)
				{
					pv_batch.draw(mv_buttonUp, mv_x, mv_y, mv_width, mv_height);	
				}
				else
				{
					pv_batch.draw(mv_buttonDown, mv_x, mv_y, mv_width, mv_height);
				}
				
				// Time is added after drawing, so the first pressed frame always shows the down
				// region.
				mv_timeElapsed += pv_delta;
				if (mv_timeElapsed > 100)
				{
					mv_isPressed = false;
					mv_timeElapsed = 0;
				}
			}
			else
			{
				pv_batch.draw(mv_buttonDown, mv_x, mv_y, mv_width, mv_height);
			}			
		}
		else
		{
			pv_batch.draw(mv_buttonUp, mv_x, mv_y, mv_width, mv_height);	
		}
	}
	
	/**
	 * Render button effect
	 * 
	 * @param pv_batch
	 */
	public void render(SpriteBatch pv_batch, int pv_labelX, int pv_labelY, int pv_labelWidth, float pv_delta) 
	{
		if (mv_isPressed)
		{
			if (mv_clickedEffect)
			{
				if (mv_timeElapsed > TIME_TO_BUTTON_UP)
				{
					pv_batch.draw(mv_buttonUp, mv_x, mv_y, mv_width, mv_height);	
				}
				else
				{
					pv_batch.draw(mv_buttonDown, mv_x, mv_y, mv_width, mv_height);
				}
				mv_font.draw(pv_batch, mv_label, pv_labelX, pv_labelY, pv_labelWidth, Align.center, true);
				
				mv_timeElapsed += pv_delta;
				if (mv_timeElapsed > 100)
				{
					mv_isPressed = false;
					mv_timeElapsed = 0;
				}
			}
			else
			{
				pv_batch.draw(mv_buttonDown, mv_x, mv_y, mv_width, mv_height);
				mv_font.draw(pv_batch, mv_label, pv_labelX, pv_labelY, pv_labelWidth, Align.center, true);
			}			
		}
		else
		{
			pv_batch.draw(mv_buttonUp, mv_x, mv_y, mv_width, mv_height);
			mv_font.draw(pv_batch, mv_label, pv_labelX, pv_labelY, pv_labelWidth, Align.center, true);
		}
	}

	/**
	 * Event function when touch down
	 * 
	 * @param pv_x
	 * @param pv_y
	 * @return isTouchDown true or false
	 */
	public boolean isTouchDown(int pv_x, int pv_y) 
	{
		if (mv_clickable)
		{
			if (mv_bounds.contains(pv_x, pv_y))
			{
				// Without the clicked effect, touch down flips the pressed state, but isTouchUp
				// clears it again.
				if (!mv_clickedEffect)
				{
					if (mv_isPressed)
					{
						mv_isPressed = false;
					}
					else
					{
						mv_isPressed = true;	
					}
				}
				else
				{
					mv_isPressed = true;
				}
				return true;
			}
		} 

		return false;
	}

	/**
	 * Event function when touch up
	 * 
	 * @param pv_x
	 * @param pv_y
	 * @return isTouchUp true or false
	 */
	public boolean isTouchUp(int pv_x, int pv_y) 
	{
		// A release counts as a click only if it lands inside while pressed. Pressed is cleared
		// either way, so dragging off cancels the click and also cuts short the timed effect.
		if (mv_bounds.contains(pv_x, pv_y) && mv_isPressed) 
		{
			mv_isPressed = false;
			return true;
		}
		
		mv_isPressed = false;
		return false;
	}

	/**
	 * Set button is clickable or not
	 * 
	 * @param pv_clickable
	 */
	public void setClickable(boolean pv_clickable) 
	{
		this.mv_clickable = pv_clickable;
	}
	
	/**
	 * Get button clickable status
	 * 
	 * @return mv_clickable
	 */
	public boolean getClickable() 
	{
		return mv_clickable;
	}
	
	/**
	 * Set button is pressed or not
	 * 
	 * @param pv_isPressed
	 */
	public void setPressed(boolean pv_isPressed) 
	{
		this.mv_isPressed = pv_isPressed;
	}
	
	/**
	 * Get button pressed status
	 * 
	 * @return mv_isPressed
	 */
	public boolean getPressed() 
	{
		return mv_isPressed;
	}
}
