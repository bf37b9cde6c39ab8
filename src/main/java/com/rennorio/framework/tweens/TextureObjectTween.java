/*
 * Lets the tween engine animate a texture object's position, uniform scale or RGBA color:
 * getValues fills the engine's array and returns the slot count (2, 1 or 4), and setValues reads
 * interpolated values back in the same order.
 */
package com.rennorio.framework.tweens;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.rennorio.framework.objects.TextureTweenObject;

/** Used for simpler tween system usage.
 * Simply an accessor to a texture, with position, scale and color.
 */

public class TextureObjectTween implements TweenAccessor<TextureTweenObject> {

	public static final int POS_XY = 1;
	public static final int SCALE  = 2;
	public static final int COLOR  = 3;
	
	@Override
	public int getValues(TextureTweenObject target, int tweenType,
			float[] returnValues) {
		
		// Defaults to 2 for POS_XY; SCALE and COLOR override it.
		int returnValue  = 2;
		
		switch (tweenType)
        {
			case POS_XY:
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				break;
			case SCALE:
				returnValues[0] = target.getScale();
				returnValue     = 1;
				break;
			case COLOR:
				returnValues[0] = target.getColor().r;
				returnValues[1] = target.getColor().g;
				returnValues[2] = target.getColor().b;
				returnValues[3] = target.getColor().a;
				returnValue     = 4;
				break;
			// Unknown types trip the assert when assertions are enabled, otherwise report -1
			// slots.
			default:
				assert false;
				returnValue = -1;
				break;
        }

        return returnValue;
	}

	@Override
	public void setValues(TextureTweenObject target, int tweenType,
			float[] newValues) {
		
		switch (tweenType)
        {
			case POS_XY:
				target.setPosition( newValues[0], newValues[1] );
				break;
			case SCALE:
				target.setScale( newValues[0] );
				break;
			case COLOR:
				// Reuses the Color from getColor, overwriting its r, g, b, a from slots 0 to 3
				// before passing it to setColor.
				Color color = target.getColor();
				color.set( newValues[0], newValues[1], newValues[2], newValues[3] );
				target.setColor( color );
				break;
			default: assert false; 
				break;
        }
		
	}

}
