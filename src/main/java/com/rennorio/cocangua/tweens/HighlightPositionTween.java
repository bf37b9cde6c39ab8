/*
 * Lets the tween engine fade a HighlightPosition's RGBA color, COLOR being the only type:
 * getValues copies the four channels out and setValues writes the interpolated ones back.
 */
package com.rennorio.cocangua.tweens;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.rennorio.cocangua.objects.HighlightPosition;

public class HighlightPositionTween implements TweenAccessor<HighlightPosition> {

	public static final int		COLOR = 2;

	@Override
	public int getValues(HighlightPosition target, int tweenType, float[] returnValues) {
		switch (tweenType)
        {
			case COLOR: 
				returnValues[0] = target.getColor().r;
				returnValues[1] = target.getColor().g;
				returnValues[2] = target.getColor().b;
				returnValues[3] = target.getColor().a;
				return 4;
			default: return -1;
        }
	}

	@Override
	public void setValues(HighlightPosition target, int tweenType, float[] newValues) {
		switch (tweenType)
        {
			case COLOR: 
			{
				Color v_c = target.getColor();
				// Updates the Color from getColor in place, then hands it to setColor; fading
				// alpha from 1 to 0, for example, gives newValues[3] = 0.5 halfway.
				v_c.set(newValues[0], newValues[1], newValues[2], newValues[3]);
				target.setColor(v_c);
			}
			break;
			default: break;
        }
		
	}
}
