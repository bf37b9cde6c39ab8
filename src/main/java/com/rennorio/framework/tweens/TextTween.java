/*
 * Lets the tween engine animate a TweenText's position (two slots, x then y) or alpha (one slot).
 * getValues reports the slot count, and setValues reads the same layout back.
 */
package com.rennorio.framework.tweens;

import aurelienribon.tweenengine.TweenAccessor;

import com.rennorio.framework.objects.TweenText;

/**
 * Text Accessor class to manage the tween for Text Objects
 * 
 */
public class TextTween implements TweenAccessor<TweenText> {
	public static final int POS_XY = 1;
	public static final int ALPHA = 3;

	@Override
	public int getValues(TweenText target, int tweenType, float[] returnValues) {
		int values = 0;

		switch (tweenType) {
		case POS_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			values = 2;
			break;
		case ALPHA:
			returnValues[0] = target.getAlpha();
			values = 1;
			break;
		default:
			// An unrecognised type returns -1 and leaves the buffer untouched.
			values = -1;
			break;
		}

		return values;
	}

	@Override
	public void setValues(TweenText target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POS_XY:
			target.setPosition(newValues[0], newValues[1]);
			break;
		case ALPHA:
			target.setAlpha(newValues[0]);
			break;
		default:
			break;
		}
	}

}
