/*
 * Bridges text objects to the tween engine: getValues copies alpha or x/y into the engine's float
 * array and returns how many slots it filled, and setValues writes interpolated floats back in
 * that same slot order.
 */
package com.rennorio.framework.tweens;

import aurelienribon.tweenengine.TweenAccessor;

import com.rennorio.framework.objects.TextTweenObject;

/** Similar to the TextureObject version in existence.
 */

public class TextObjectTween  implements TweenAccessor<TextTweenObject>{

	public static final int POS_XY = 1;
	public static final int ALPHA  = 3;
	
	@Override
	public int getValues(TextTweenObject target, int tweenType,
			float[] returnValues) {
		
		// Starts at 1 so ALPHA needs no override; POS_XY raises it to 2, and unknown types fall
		// through to -1.
		int returnValue = 1;
		switch (tweenType)
        {     
			case ALPHA:
				returnValues[0] = target.getAlpha();
				break;
			case POS_XY:
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				returnValue     = 2;
				break;
			default:
				assert false;
				returnValue = -1;
				break;
        }

        return returnValue;
	}

	@Override
	public void setValues(TextTweenObject target, int tweenType,
			float[] newValues) {
		
		switch (tweenType)
        {
			case ALPHA:
				target.setAlpha( newValues[0] );
				break;
			case POS_XY:
				target.setPosition( newValues[0], newValues[1] );
				break;
			default: assert false; 
				break;
        }
	}

}
