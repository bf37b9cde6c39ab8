package com.rennorio.framework.objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

/**
 * Simple animation for normal objects
 */
public class AnimationObject 
{
	// ==========================================================
	// Attributes
	// ==========================================================
	protected Vector2  mv_position = new Vector2(0, 0);
	protected Sprite   mv_sprite   = new Sprite();
	protected float[]  mv_stateTimeArray;
	protected float    mv_elapsedTime;
	protected int[]    mv_keyFrameArray;
	protected int      mv_currentFrame;
	protected float    mv_width;
	protected float    mv_height;
	protected boolean  mv_isLoop;
	protected boolean  mv_isFinishAnimation;
	protected Array<TextureAtlas.AtlasRegion> mv_regions;
	
	private boolean mv_isFlipX;
	private boolean mv_isFlipY;
	
	//x position move
	private float mv_speedX;
	private float mv_directionX;
	private float mv_fromX;
	private float mv_toX;
	
	public AnimationObject(){}
	
	/**
	 * Set position of the animation object
	 * @param pv_x
	 * @param pv_y
	 */
	public void setPosition(float pv_x, float pv_y)
	{
		mv_position.x = pv_x;
		mv_position.y = pv_y;
	}
	
	/**
	 * Set array regions of the object
	 * @param pv_regions set to this object
	 * @param pv_isFlipX is flip X or not
	 * @param pv_isFlipY is flip Y or not
	 */
	public void setRegions(Array<TextureAtlas.AtlasRegion> pv_regions, boolean pv_isFlipX, boolean pv_isFlipY)
	{
		mv_regions = pv_regions;
		// Must be called before render. Every frame is drawn at the first region's size, and an
		// empty array throws here.
		mv_width = mv_regions.get(0).getRegionWidth();
		mv_height = mv_regions.get(0).getRegionHeight();
		
		mv_isFlipX = pv_isFlipX;
		mv_isFlipY = pv_isFlipY;
	}
	
	/**
	 * Init complex animation of object
	 * @param pv_regionIndexArray is index of texture region array
	 * @param pv_stateTimeArray   is time delay of each texture region
	 * @param pv_start_time_animation is start time of animation
	 * @param pv_isLoop : set this animation is loop or not <br>
	 * Notice: region index and state time arrays must have the same length
	 */
	public void initComplexAnimation(int[] pv_regionIndexArray, float[] pv_stateTimeArray, float pv_start_time_animation, boolean pv_isLoop)
	{
		mv_stateTimeArray   = pv_stateTimeArray;
		mv_keyFrameArray    = pv_regionIndexArray;
		mv_currentFrame     = 0;
		// The first frame gets a random head start. A start time of 0.5 gives an offset between 0
		// and 0.5, so objects set up together do not change frames in step; 0 gives no offset.
		mv_elapsedTime = new Random().nextFloat() * pv_start_time_animation;
		
		mv_isLoop = pv_isLoop;
		mv_isFinishAnimation = false;
	}
	
	/**
	 * Init simple animation of object
	 * @param pv_length : length of frame array
	 * @param pv_duration : time delay of each texture region
	 * @param pv_start_time_animation : start time of animation
	 * @param pv_isLoop : set this animation is loop or not
	 */
	public void initSimpleAnimation(int pv_length, float pv_duration, float pv_start_time_animation, boolean pv_isLoop)
	{
		mv_stateTimeArray    = new float[pv_length];
		mv_keyFrameArray     = new  int[pv_length];
		mv_elapsedTime = new Random().nextFloat() * pv_start_time_animation;
		
		for (int i = 0; i < pv_length; i++)
		{
			mv_stateTimeArray[i] = pv_duration;
			mv_keyFrameArray[i]  = i;
		}
		
		mv_isLoop = pv_isLoop;
		mv_currentFrame = 0;
		mv_isFinishAnimation = false;
	}
	
	/**
	 * Render animation to screen
	 * @param SpriteBatch pv_batch
	 * @param float pv_delta
	 */
	public void render(SpriteBatch pv_batch, float pv_delta) 
	{
		if (mv_isFinishAnimation && !mv_isLoop)
		{
			return;
		}
		
		int v_keyFrame = getKeyFrame(pv_delta);
		// Key frame values index into the regions, so each must be below the region count.
		mv_sprite.setRegion(mv_regions.get(v_keyFrame));
		mv_sprite.setBounds(mv_position.x, mv_position.y, mv_width, mv_height);
		// setRegion above reloads the region's coordinates, so flipping on every frame does not
		// add up.
		mv_sprite.flip(mv_isFlipX, mv_isFlipY);
		mv_sprite.draw(pv_batch);
	}
	
	private int getKeyFrame(float pv_delta)
	{
		// A non-looping animation stops on its last key frame. That frame is drawn for this call
		// too, and after that render draws nothing.
		if (mv_currentFrame == mv_keyFrameArray.length - 1 && !mv_isLoop)
		{
			mv_isFinishAnimation = true;
			return mv_keyFrameArray[mv_keyFrameArray.length - 1];
		}
		
		mv_elapsedTime += pv_delta;		
		// Each state-time entry is how long its frame stays up. The overshoot is dropped rather
		// than carried, so a call advances at most one frame. With 0.1 per frame and a delta of
		// 0.25, the animation still moves on only one frame.
		if (mv_elapsedTime >= mv_stateTimeArray[mv_currentFrame])
		{
			if (mv_currentFrame < mv_keyFrameArray.length - 1)
			{
				mv_currentFrame++;
			}
			else
			{
				mv_currentFrame = 0;
			}
			
			mv_elapsedTime = 0;
		}
		
		return mv_keyFrameArray[mv_currentFrame];
	}
	
	/**
	 * Set a random first key frame
	 */
	public void randomFirstKeyFrame() 
	{
		// Call after an init method, since it picks an index from 0 to length - 1 of that key
		// frame array.
		mv_currentFrame = new Random().nextInt(mv_keyFrameArray.length);
	}
	
	/**
	 * Get x position of object
	 * @return float
	 */
	public float getX()
	{
		return mv_position.x;
	}
	
	/**
	 * Get y position of object
	 * @return float
	 */
	public float getY()
	{
		return mv_position.y;
	}
	
	/**
	 * Check animation finished or not (this is a single shot animation)
	 * @return true or false
	 */
	public boolean isFinishAnimation()
	{
		return mv_isFinishAnimation;
	}
	
	/**
	 * Set the animation scale
	 * @param pv_scale value must >= 0
	 */
	public void setScale(float pv_scale)
	{	
		mv_sprite.setScale(pv_scale);
	}
	
	/**
	 * Set object move x
	 * @param pv_speedX
	 * @param pv_directionX
	 * @param pv_fromX
	 * @param pv_toX
	 */
	public void setMoveX(float pv_speedX, float pv_directionX, float pv_fromX, float pv_toX)
	{
		mv_speedX = pv_speedX;
		mv_directionX = pv_directionX;
		mv_fromX = pv_fromX;
		mv_toX = pv_toX;
	}
	
	/**
	 * Update Object move X
	 * @param pv_delta
	 */
	public void updateMoveX(float pv_delta)
	{
		// Only the sign of the direction picks the side, and zero counts as left. The value itself
		// also scales the speed.
		if (mv_directionX > 0)
		{
			//move to right
			if (mv_position.x > mv_toX)
			{
				// Past the right bound, the object restarts one width left of fromX and slides in
				// again.
				mv_position.x = mv_fromX - mv_width;
			} 
			else 
			{
				mv_position.x += mv_directionX * mv_speedX * pv_delta;
			}	
		}
		else
		{
			//move to left
			if (mv_position.x < mv_fromX - mv_width)
			{
				// Once the object is fully left of fromX, it jumps back to toX.
				mv_position.x = mv_toX;
			} 
			else 
			{
				mv_position.x += mv_directionX * mv_speedX * pv_delta;
			}			
		}
	}
}
