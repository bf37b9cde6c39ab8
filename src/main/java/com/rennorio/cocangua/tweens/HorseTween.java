/*
 * Lets the tween engine animate a Horse's position (POS_XY, two floats) or RGBA color (COLOR, four
 * floats). The engine reads start values through getValues, interpolates them and passes the
 * results to setValues.
 */
package com.rennorio.cocangua.tweens;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.rennorio.cocangua.objects.Horse;

public class HorseTween implements TweenAccessor<Horse> {
	public static final int		POS_XY = 1;

	public static final int		COLOR = 2;

	@Override
	public int getValues(Horse target, int tweenType, float[] returnValues) {
		switch (tweenType)
        {
			case POS_XY: 
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				return 2;
			case COLOR: 
				returnValues[0] = target.getColor().r;
				returnValues[1] = target.getColor().g;
				returnValues[2] = target.getColor().b;
				returnValues[3] = target.getColor().a;
				return 4;
			// Unknown type codes return -1, and setValues ignores them.
			default: return -1;
        }
	}

	@Override
	public void setValues(Horse target, int tweenType, float[] newValues) {
		switch (tweenType) {
			case POS_XY:
				target.setPosition(newValues[0], newValues[1]); 
				break; 
			case COLOR:
			{
				// The channels are written into the Color obtained from getColor, which is then
				// passed to setColor.
				Color v_c = target.getColor();
				v_c.set(newValues[0], newValues[1], newValues[2], newValues[3]);
				target.setColor(v_c);
			}
			break;
			default: 
				break;
		}
	}
}
