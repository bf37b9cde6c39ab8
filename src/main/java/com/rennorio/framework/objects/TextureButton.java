/*
 * A two-image button that keeps an up region, a down region and a hit rectangle. isTouchDown tests
 * a point against the rectangle and sets the pressed flag, and render picks the image from that
 * flag. With clickedEffect a press is momentary and render clears it over time; without it, each
 * hit toggles the flag. The array constructors take the size from the first region and the down
 * image from the second, so the array needs at least two entries.
 */
package com.rennorio.framework.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

public class TextureButton {

	private final int TIME_TO_BUTTON_UP = 50;
	private final int TIME_TO_RESET_BUTTON = 50;
	private float x;
	private float y;
	private float width;
	private float height;
	private TextureRegion buttonUp;
	private TextureRegion buttonDown;
	private boolean clickedEffect;
	private boolean isPressed = false;
	private float timeElapsed;
	private Rectangle bounds;
	private boolean clickable;

	public TextureButton(float x, float y, float width, float height, TextureRegion buttonUp, TextureRegion buttonDown, boolean clickedEffect) {

		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.buttonUp = buttonUp;
		this.buttonDown = buttonDown;
		this.clickedEffect = clickedEffect;
		this.timeElapsed = 0;
		bounds = new Rectangle(x, y, width, height);
		this.clickable = true;
	}

	public TextureButton(float x, float y, Array<AtlasRegion> array, boolean clickedEffect) {

		this.x = x;
		this.y = y;
		this.width = array.get(0).getRegionWidth();
		this.height = array.get(0).getRegionHeight();
		this.buttonUp = array.get(0);
		this.buttonDown = array.get(1);
		this.clickedEffect = clickedEffect;
		this.timeElapsed = 0;
		bounds = new Rectangle(x, y, width, height);
		this.clickable = true;
	}

	public TextureButton(float y, Array<AtlasRegion> array, boolean clickedEffect) {

		this.width = array.get(0).getRegionWidth();
		this.height = array.get(0).getRegionHeight();

		// Centres the button on x = 0: a width of 101 gives 50.5, which rounds to 51, so x is -51.
		this.x = -Math.round(width / 2f);

		this.y = y;
		this.buttonUp = array.get(0);
		this.buttonDown = array.get(1);
		this.clickedEffect = clickedEffect;
		this.timeElapsed = 0;
		bounds = new Rectangle(this.x, this.y, width, height);
		this.clickable = true;
	}

	public TextureButton(Array<AtlasRegion> array, boolean clickedEffect) {
		this.x = 0;
		this.y = 0;
		this.width = array.get(0).getRegionWidth();
		this.height = array.get(0).getRegionHeight();
		this.buttonUp = array.get(0);
		this.buttonDown = array.get(1);
		this.clickedEffect = clickedEffect;
		this.timeElapsed = 0;
		// bounds has no size until setPosition fills in the position and the region size.
		bounds = new Rectangle();
		this.clickable = true;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
		bounds.set(x, y, width, height);
	}

	/**
	 * Only tests the point; unlike isTouchDown, it ignores clickable and leaves the pressed state
	 * alone.
	 */
	public boolean isClicked(float screenX, float screenY) {
		return bounds.contains(screenX, screenY);
	}

	public void render(SpriteBatch batch, float delta) {

		if (isPressed) {
			if (clickedEffect) {
				// While pressed, timeElapsed grows by delta. The down image shows until the timer
				// passes TIME_TO_BUTTON_UP, then the up image shows. Past 100 the press ends and
				// the timer resets.
				if (timeElapsed > TIME_TO_BUTTON_UP) {
					batch.draw(buttonUp, x, y, width, height);
				} else {
					batch.draw(buttonDown, x, y, width, height);
				}

				timeElapsed += delta;

				if (timeElapsed > 100) {
					isPressed = false;
					timeElapsed = 0;
				}
			} else {
				// Toggle mode has no timer, so the down image stays until another hit or
				// setPressed clears it.
				batch.draw(buttonDown, x, y, width, height);
			}
		} else {
			batch.draw(buttonUp, x, y, width, height);
		}

	}

	public boolean isTouchDown(int touchX, int touchY) {
		boolean result = false;

		if (clickable && bounds.contains(touchX, touchY)) {
			if (!clickedEffect) {
				if (isPressed)
					isPressed = false;
				else
					isPressed = true;
			} else {
				// A hit during a running effect leaves timeElapsed as it is, so the effect does
				// not restart.
				isPressed = true;
			}
			result = true;
		}

		return result;
	}

	public void setPressed(boolean isPressed) {
		this.isPressed = isPressed;
	}

	public boolean isPressed() {
		return isPressed;
	}
}
