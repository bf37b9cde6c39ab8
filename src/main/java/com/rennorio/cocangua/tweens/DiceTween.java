/*
 * Lets the tween engine animate a Dice: getValues copies the die's position (POS_XY) or scale
 * (SCALE) into the engine's array, and setValues writes the interpolated values back.
 */
package com.rennorio.cocangua.tweens;

import aurelienribon.tweenengine.TweenAccessor;

import com.rennorio.cocangua.objects.Dice;

public class DiceTween implements TweenAccessor<Dice> {
	public static final int		POS_XY = 1;
	public static final int		SCALE = 2;

	@Override
	public int getValues(Dice target, int tweenType, float[] returnValues) {
		// The return value is how many floats were written, for example 2 for x and y; any other
		// type code reports -1.
		switch (tweenType)
        {
			case POS_XY: 
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				return 2;
			case SCALE: 
				returnValues[0] = target.getScale();
				return 1;
			default: return -1;
        }
	}

	@Override
	public void setValues(Dice target, int tweenType, float[] newValues) {
		switch (tweenType) {
			case POS_XY:
				target.setPosition(newValues[0], newValues[1]); 
				break; 
			case SCALE:
				target.setScale(newValues[0]); 
				break;  
			default: 
				break;
		}
	}
}
