/*
 * Plays a frame animation from atlas regions, and can also slide it horizontally inside a
 * wrap-around band. setRegions supplies the frames and the drawing size. Then initSimpleAnimation
 * or initComplexAnimation sets the frame sequence and each frame's hold time. Each render call
 * advances the sequence by delta and draws the current region at position. updateMoveX is separate
 * from render, so the caller must call it each frame to get motion.
 */
package com.rennorio.framework.objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

public class AnimateSprite {

	protected Vector2 position = new Vector2(0, 0);
	protected Array<AtlasRegion> regions;
	/**
	 * Hold time for each entry of keyFrameArray, indexed by currentFrame, so both arrays must have
	 * the same length.
	 */
	protected float[] stateTimeArray;
	protected int[] keyFrameArray;
	protected float elapsedTime;
	protected boolean isLoop;
	protected float width;
	protected float height;
	protected int currentFrame;
	protected boolean isFinishAnimation;
	private boolean isFlipX;
	private boolean isFlipY;
	private float fromX;
	private float toX;
	protected Sprite sprite = new Sprite();
	private float speedX;
	private float directionX;

	public AnimateSprite() {
	}

	public void setPosition(float x, float y) {
		this.position.x = x;
		this.position.y = y;
	}

	public void setRegions(Array<AtlasRegion> regions, boolean isFlipX, boolean isFlipY) {
		this.regions = regions;
		// Every frame is drawn at the first region's size, so the array must not be empty.
		this.width = this.regions.get(0).getRegionWidth();
		this.height = this.regions.get(0).getRegionHeight();
		this.isFlipX = isFlipX;
		this.isFlipY = isFlipY;
	}

	public void initComplexAnimation(int[] regionIndexArray, float[] stateTimeArray, float startTimeAnimation, boolean isLoop) {
		this.stateTimeArray = stateTimeArray;
		this.keyFrameArray = regionIndexArray;
		this.currentFrame = 0;
		// Starts at a random point below startTimeAnimation inside the first frame's hold, which
		// staggers otherwise identical sprites.
		this.elapsedTime = new Random().nextFloat() * startTimeAnimation;
		this.isLoop = isLoop;
		this.isFinishAnimation = false;
	}

	public void initSimpleAnimation(int length, float duration, float startTimeAnimation, boolean isLoop) {
		// Example: length 3 with duration 0.1 gives keyFrameArray {0,1,2}, with each frame held
		// for 0.1.
		stateTimeArray = new float[length];
		keyFrameArray = new int[length];
		elapsedTime = new Random().nextFloat() * startTimeAnimation;
		for (int i = 0; i < length; i++) {
			stateTimeArray[i] = duration;
			keyFrameArray[i] = i;
		}
		this.isLoop = isLoop;
		this.currentFrame = 0;
		this.isFinishAnimation = false;
	}

	public void render(SpriteBatch batch, float delta) {

		// A non-looping animation stops drawing once getKeyFrame has flagged it finished, so it
		// vanishes after showing its last frame.
		if (!isFinishAnimation || isLoop) {

			int keyFrame = getKeyFrame(delta);
			sprite.setRegion(regions.get(keyFrame));
			sprite.setBounds(position.x, position.y, width, height);
			sprite.flip(isFlipX, isFlipY);
			sprite.draw(batch);
		}
	}

	private int getKeyFrame(float delta) {
		int keyFrame = 0;
		// At the last index without looping, this sets the finish flag and returns the last frame;
		// elapsed time no longer grows.
		if (currentFrame == keyFrameArray.length - 1 && !isLoop) {
			isFinishAnimation = true;
			keyFrame = keyFrameArray[keyFrameArray.length - 1];
		} else {
			elapsedTime += delta;
			// Time left over past the hold is dropped by resetting to 0, so one large delta
			// advances at most one frame.
			if (elapsedTime >= stateTimeArray[currentFrame]) {
				if (currentFrame < keyFrameArray.length - 1) {
					currentFrame++;
				} else {
					currentFrame = 0;
				}
				elapsedTime = 0;
			}

			keyFrame = keyFrameArray[currentFrame];
		}

		return keyFrame;
	}

	public void randomFirstKeyFrame() {
		// Needs an init call first; it picks a position in the sequence, not a region index.
		currentFrame = new Random().nextInt(keyFrameArray.length);
	}

	public float getX() {
		return position.x;
	}

	public float getY() {
		return position.y;
	}

	public void setScale(float scale) {
		this.sprite.setScale(scale);
	}

	public void setMoveX(float speedX, float directionX, float fromX, float toX) {
		this.speedX = speedX;
		this.directionX = directionX;
		this.fromX = fromX;
		this.toX = toX;
	}

	public void updateMoveX(float delta) {
		// Moving right wraps around: with fromX 0, toX 480 and width 64, passing 480 jumps to -64,
		// just off the left edge. Moving left, dropping below -64 jumps to 480. The magnitude of
		// directionX also scales the step.
		if (directionX > 0) {
			if (position.x > toX) {
				position.x = fromX - width;
			} else {
				position.x += directionX * speedX * delta;
			}
		} else {
			if (position.x < fromX - width) {
				position.x = toX;
			} else {
				position.x += directionX * speedX * delta;
			}
		}
	}

}
