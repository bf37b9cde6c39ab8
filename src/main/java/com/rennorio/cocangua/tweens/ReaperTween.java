/*
 * Drives a Reaper's movement and color fades through the tween engine: POS_XY carries x and y,
 * COLOR carries r, g, b and a, and each getValues case returns how many entries it filled.
 */
package com.rennorio.cocangua.tweens;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.rennorio.cocangua.objects.Reaper;

public class ReaperTween implements TweenAccessor<Reaper> {
	
	public static final int		POS_XY = 1;

	public static final int		COLOR = 2;
	
	@Override
	public int getValues(Reaper target, int tweenType, float[] returnValues) {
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
			// -1 marks an unsupported type code; setValues has no matching case for it and does
			// nothing.
			default: return -1;
        }
	}
	
	@Override
	public void setValues(Reaper target, int tweenType, float[] newValues) {
		switch (tweenType) {
			case POS_XY:
				target.setPosition(newValues[0], newValues[1]); 
				break; 
			case COLOR:
			{
				// The fetched Color is mutated and then set back, as in the other color accessors.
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
