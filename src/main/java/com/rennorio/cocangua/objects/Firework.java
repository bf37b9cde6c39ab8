/*
 * Draws a looping firework animation and moves it to a new random spot once per pass through its
 * frames. The index picks one of four column bands for x (index 0 to 3, with 4 to 7 reusing the
 * same columns) and one of two row bands for y (below 4 is the upper band). Band bounds depend on
 * GameConfig.VIRTUAL_WIDTH, and any width not listed uses the last branch. getKeyFrame calls
 * changePosition when the last frame is reached, and isChangedPosition keeps that to one call per
 * pass.
 */
package com.rennorio.cocangua.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.framework.objects.AnimationObject;

import java.util.Random;

public class Firework extends AnimationObject {
	/**
	 * Row and column slot. Only 0 to 7 set x; any other value leaves x unchanged and only sets y.
	 */
	private int index;
	private boolean isChangedPosition = false;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void changePosition() {
		Random v_rand = new Random();
		// At width 480 with index 5, x is nextInt(69)+100, so 100 to 168, and y is
		// nextInt(31)+525, so 525 to 555 because 5 is not below 4.
		if (GameConfig.VIRTUAL_WIDTH == 480) {
			if (index == 0 || index == 4) {
				mv_position.x = v_rand.nextInt(69) - 16;
			}
			if (index == 1 || index == 5) {
				mv_position.x = v_rand.nextInt(69) + 100;
			}
			if (index == 2 || index == 6) {
				mv_position.x = v_rand.nextInt(69) + 213;
			}
			if (index == 3 || index == 7) {
				mv_position.x = v_rand.nextInt(69) + 327;
			}
			// Negative indexes also take this upper band.
			if (index < 4) {
				mv_position.y = v_rand.nextInt(31) + 585;
			} else {
				mv_position.y = v_rand.nextInt(31) + 525;
			}
		} else if (GameConfig.VIRTUAL_WIDTH == 720) {
			if (index == 0 || index == 4) {
				mv_position.x = v_rand.nextInt(104) - 24;
			}
			if (index == 1 || index == 5) {
				mv_position.x = v_rand.nextInt(104) + 150;
			}
			if (index == 2 || index == 6) {
				mv_position.x = v_rand.nextInt(104) + 320;
			}
			if (index == 3 || index == 7) {
				mv_position.x = v_rand.nextInt(104) + 491;
			}
			if (index < 4) {
				mv_position.y = v_rand.nextInt(47) + 878;
			} else {
				mv_position.y = v_rand.nextInt(47) + 788;
			}
		} else if (GameConfig.VIRTUAL_WIDTH == 1080) {
			if (index == 0 || index == 4) {
				mv_position.x = v_rand.nextInt(155) - 36;
			}
			if (index == 1 || index == 5) {
				mv_position.x = v_rand.nextInt(155) + 225;
			}
			if (index == 2 || index == 6) {
				mv_position.x = v_rand.nextInt(155) + 479;
			}
			if (index == 3 || index == 7) {
				mv_position.x = v_rand.nextInt(155) + 736;
			}
			if (index < 4) {
				mv_position.y = v_rand.nextInt(70) + 1316;
			} else {
				mv_position.y = v_rand.nextInt(70) + 1181;
			}
		} else if (GameConfig.VIRTUAL_WIDTH == 768) {
			if (index == 0 || index == 4) {
				mv_position.x = v_rand.nextInt(110) - 26;
			}
			if (index == 1 || index == 5) {
				mv_position.x = v_rand.nextInt(110) + 160;
			}
			if (index == 2 || index == 6) {
				mv_position.x = v_rand.nextInt(110) + 341;
			}
			if (index == 3 || index == 7) {
				mv_position.x = v_rand.nextInt(110) + 523;
			}
			if (index < 4) {
				mv_position.y = v_rand.nextInt(50) + 936;
			} else {
				mv_position.y = v_rand.nextInt(50) + 840;
			}
		} else {
			if (index == 0 || index == 4) {
				mv_position.x = v_rand.nextInt(221) - 51;
			}
			if (index == 1 || index == 5) {
				mv_position.x = v_rand.nextInt(221) + 320;
			}
			if (index == 2 || index == 6) {
				mv_position.x = v_rand.nextInt(221) + 682;
			}
			if (index == 3 || index == 7) {
				mv_position.x = v_rand.nextInt(221) + 1046;
			}
			if (index < 4) {
				mv_position.y = v_rand.nextInt(99) + 1872;
			} else {
				mv_position.y = v_rand.nextInt(99) + 1680;
			}
		}
	}

	@Override
	public void render(SpriteBatch pv_batch, float pv_delta) {
		// Get current frame of animation for current stateTime
		int v_keyFrame = getKeyFrame(pv_delta);
		// The key frame value is used as an index into mv_regions, not as a frame count.
		mv_sprite.setRegion(mv_regions.get(v_keyFrame));
		mv_sprite.setBounds(mv_position.x, mv_position.y, mv_width, mv_height);
		mv_sprite.draw(pv_batch);
	}

	private int getKeyFrame(float pv_delta) {
		// The frame stays on the last one for several render calls until its state time passes, so
		// the flag stops it from moving every call.
		if (mv_currentFrame == mv_keyFrameArray.length - 1 && !isChangedPosition) {
			changePosition();
			isChangedPosition = true;
		}
		mv_elapsedTime += pv_delta;
		// Advance to the next frame once its state time has elapsed, wrapping
		// back to the first frame after the last one
		if (mv_elapsedTime >= mv_stateTimeArray[mv_currentFrame]) {
			if (mv_currentFrame < mv_keyFrameArray.length - 1) {
				mv_currentFrame++;
			} else {
				mv_currentFrame = 0;
				// Clearing the flag on wrap lets the next pass move the firework again.
				isChangedPosition = false;
			}
			// Leftover time is dropped, not carried into the next frame.
			mv_elapsedTime = 0;
		}
		return mv_keyFrameArray[mv_currentFrame];
	}

}
