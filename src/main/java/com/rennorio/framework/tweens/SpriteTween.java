/*
 * Maps tween type codes to TweenSprite properties so the tween engine can read and interpolate
 * them. getValues copies the current values into the engine's buffer and returns how many slots it
 * used (2 for position, 1 for scale, 4 for color), and setValues writes the same slot layout back.
 */
package com.rennorio.framework.tweens;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.rennorio.framework.objects.TweenSprite;

/**
 * Sprite Accessor class to manage the tween for Sprite Objects
 * 
 */
public class SpriteTween implements TweenAccessor<TweenSprite> {
	public static final int POS_XY = 1;
	public static final int SCALE = 2;
	public static final int COLOR = 3;

	@Override
	public int getValues(TweenSprite target, int tweenType, float[] returnValues) {
		int values = 0;

		switch (tweenType) {
		case POS_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			values = 2;
			break;
		case SCALE:
			returnValues[0] = target.getScale();
			values = 1;
			break;
		case COLOR:
			returnValues[0] = target.getColor().r;
			returnValues[1] = target.getColor().g;
			returnValues[2] = target.getColor().b;
			returnValues[3] = target.getColor().a;
			values = 4;
			break;
		default:
			// An unknown type writes nothing and reports -1 slots.
			values = -1;
			break;
		}

		return values;
	}

	@Override
	public void setValues(TweenSprite target, int tweenType, float[] newValues) {
		Color c;
		switch (tweenType) {
		case POS_XY:
			target.setPosition(newValues[0], newValues[1]);
			break;
		case SCALE:
			target.setScale(newValues[0]);
			break;
		case COLOR:
			// The color's four channels are overwritten in RGBA order, matching the slots
			// getValues filled.
			c = target.getColor();
			c.set(newValues[0], newValues[1], newValues[2], newValues[3]);
			target.setColor(c);
			break;
		default:
			break;
		}
	}
}
