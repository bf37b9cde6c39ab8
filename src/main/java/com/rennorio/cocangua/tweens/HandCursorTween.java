/*
 * Exposes a HandCursor's x and y to the tween engine under the single POS_XY type, so the cursor
 * can be slid between positions.
 */
package com.rennorio.cocangua.tweens;

import aurelienribon.tweenengine.TweenAccessor;

import com.rennorio.cocangua.objects.HandCursor;

public class HandCursorTween implements TweenAccessor<HandCursor> {
	public static final int		POS_XY = 1;

	@Override
	public int getValues(HandCursor target, int tweenType, float[] returnValues) {
		switch (tweenType)
        {
			case POS_XY: 
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				return 2;
			// Any other type code writes nothing and reports -1, and setValues likewise ignores
			// it.
			default: return -1;
        }
	}

	@Override
	public void setValues(HandCursor target, int tweenType, float[] newValues) {
		switch (tweenType) {
			case POS_XY:
				target.setPosition(newValues[0], newValues[1]); 
				break; 
			default: 
				break;
		}
	}
}
