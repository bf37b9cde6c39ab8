/*
 * Animates a reaper that fades in as it drops onto a horse, then rises off the top of the screen
 * with its arm. initDrawFlyDown sets a transparent colour, places the body above the horse and
 * sets the side and flip from the horse's board index. createTween then tweens the body to the
 * target and the alpha to opaque, and the timeline callback sets the fly-down flag. initDrawFlyUp
 * swaps the body region and attaches the arm, and updateMoveY moves both using the speed from
 * setMoveY until the body passes the screen height. update must be called each frame for the
 * tweens to advance.
 */
package com.rennorio.cocangua.objects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.rennorio.cocangua.tweens.ReaperTween;
import com.rennorio.cocangua.utils.AssetLoader;
import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.cocangua.utils.GamePreferences;
import com.rennorio.framework.utils.SoundPlayer;

import java.util.ArrayList;

public class Reaper {
	private Vector2 mv_positionBody;
	/**
	 * Where the fly-down tween ends: the horse's y and the chosen x.
	 */
	private Vector2 mv_targetPosition;
	/**
	 * Starts at (-1000, -1000) until initDrawFlyUp places it next to the body.
	 */
	private Vector2 mv_positionArm;
	private float mv_widthBody;
	private float mv_heightBody;
	private float mv_widthArm;
	private float mv_heightArm;
	private Sprite mv_spriteBody;
	private Sprite mv_spriteArm;

	/**
	 * The tween changes this colour. Alpha starts at 0 from initDrawFlyDown.
	 */
	private Color mv_color;

	private boolean mv_isFlipX;

	private TweenManager mv_tweenManager;

	/**
	 * Set true only by mv_tweenCallback when the fly-down timeline completes.
	 */
	private boolean mv_isFinishFlyDown;
	/**
	 * Set true by updateMoveY once the body's y passes VIRTUAL_HEIGHT.
	 */
	private boolean mv_isFinishFlyUp;

	private TweenCallback mv_tweenCallback;
	private TextureAtlas.AtlasRegion mv_currentRegion;
	/**
	 * Vertical speed of {@link Reaper}
	 */
	private float mv_speedY;

	public Reaper() {
		/**
		 * Position of {@link Reaper}
		 */
		mv_positionBody = new Vector2();
		mv_targetPosition = new Vector2();
		mv_positionArm = new Vector2(-1000, -1000);
		Array<TextureAtlas.AtlasRegion> v_regions = AssetLoader.a_reaper;
		mv_widthBody = v_regions.get(0).getRegionWidth();
		mv_heightBody = v_regions.get(0).getRegionHeight();
		mv_widthArm = AssetLoader.t_reaper_arm.getRegionWidth();
		mv_heightArm = AssetLoader.t_reaper_arm.getRegionHeight();
		mv_spriteBody = new Sprite();
		mv_spriteArm = new Sprite();

		// The COLOR tween targets four values (r, g, b, a). This raises the tween engine's
		// per-tween value limit, which is three by default.
		Tween.setCombinedAttributesLimit(4);
		// Register Tween for Reaper
		Tween.registerAccessor(Reaper.class, new ReaperTween());
		// Init new {@link TweenManager}
		mv_tweenManager = new TweenManager();
		mv_tweenCallback = new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (type == TweenCallback.COMPLETE) {
					mv_isFinishFlyDown = true;
				}
			}
		};
	}

	/**
	 * Update {@link TweenManager} of {@link Reaper}
	 */
	public void update(float pv_delta) {
		mv_tweenManager.update(pv_delta);
	}

	public void updateMoveY(float pv_delta) {
		// Body and arm move by the same amount, so the arm stays in place relative to the body.
		mv_positionBody.y += mv_speedY * pv_delta * GameConfig.SPEED;
		mv_positionArm.y += mv_speedY * pv_delta * GameConfig.SPEED;
		if (mv_positionBody.y > GameConfig.VIRTUAL_HEIGHT) {
			mv_isFinishFlyUp = true;
		}
	}

	/***
	 * Create new {@link Timeline} {@link Tween} for {@link Reaper}
	 */
	public void createTween() {
		mv_isFinishFlyDown = false;
		Timeline v_timeline = Timeline.createParallel();
		// Dividing by SPEED makes the fly-down shorter as the game speed goes up.
		v_timeline.push(Tween.to(this, ReaperTween.POS_XY, GameConfig.DURATION_TWEEN_REAPER / GameConfig.SPEED).target(mv_targetPosition.x, mv_targetPosition.y));
		// Tweens to opaque white from the alpha-0 colour set in initDrawFlyDown, so the body fades
		// in as it drops.
		v_timeline.push(Tween.to(this, ReaperTween.COLOR, GameConfig.DURATION_TWEEN_REAPER / GameConfig.SPEED).target(1f, 1f, 1f, 1f));
		// The timeline runs both tweens in parallel, so the callback fires once after both have
		// completed.
		v_timeline.setCallback(mv_tweenCallback);
		v_timeline.start(mv_tweenManager);
	}

	/**
	 * Render {@link Reaper}
	 * 
	 * @param pv_batch
	 */
	public void renderBody(SpriteBatch pv_batch) {
		mv_spriteBody.setRegion(mv_currentRegion);
		mv_spriteBody.setBounds(mv_positionBody.x, mv_positionBody.y, mv_widthBody, mv_heightBody);
		// setRegion resets the texture coordinates each frame, so this flip is applied fresh each
		// time and does not toggle back and forth.
		mv_spriteBody.flip(mv_isFlipX, false);
		// Only the body is tinted. The arm sprite keeps its default colour.
		mv_spriteBody.setColor(mv_color);
		mv_spriteBody.draw(pv_batch);
	}

	public void renderArm(SpriteBatch pv_batch) {
		mv_spriteArm.setRegion(AssetLoader.t_reaper_arm);
		mv_spriteArm.setBounds(mv_positionArm.x, mv_positionArm.y, mv_widthArm, mv_heightArm);
		mv_spriteArm.flip(mv_isFlipX, false);
		mv_spriteArm.draw(pv_batch);
	}

	public Color getColor() {
		return mv_color;
	}

	public void setColor(Color pv_c) {
		mv_color = pv_c;
	}

	public boolean isFlipX() {
		return mv_isFlipX;
	}

	/**
	 * Init new {@link Reaper} for fly up animation
	 */
	public void initDrawFlyUp() {
		// Both the launch sound and a horse voice play only when sound is enabled.
		if (GamePreferences.mv_sound) {
			AssetLoader.s_launch.play();
			playHorseVoice();
		}
		mv_isFinishFlyUp = false;
		mv_currentRegion = AssetLoader.a_reaper.get(1);
		// The arm offset depends on width and flip. At width 480, not flipped, a body at x 100
		// puts the arm at 104 and at body y plus 21.
		if (GameConfig.VIRTUAL_WIDTH == 480) {
			if (!mv_isFlipX) {
				mv_positionArm.x = mv_positionBody.x + 4;
			} else {
				mv_positionArm.x = mv_positionBody.x + 31;
			}
			mv_positionArm.y = mv_positionBody.y + 21;
		} else if (GameConfig.VIRTUAL_WIDTH == 720) {
			if (!mv_isFlipX) {
				mv_positionArm.x = mv_positionBody.x + 6;
			} else {
				mv_positionArm.x = mv_positionBody.x + 47;
			}
			mv_positionArm.y = mv_positionBody.y + 32;
		} else if (GameConfig.VIRTUAL_WIDTH == 1080) {
			if (!mv_isFlipX) {
				mv_positionArm.x = mv_positionBody.x + 9;
			} else {
				mv_positionArm.x = mv_positionBody.x + 70;
			}
			mv_positionArm.y = mv_positionBody.y + 47;
		} else if (GameConfig.VIRTUAL_WIDTH == 768) {
			if (!mv_isFlipX) {
				mv_positionArm.x = mv_positionBody.x + 9;
			} else {
				mv_positionArm.x = mv_positionBody.x + 48;
			}
			mv_positionArm.y = mv_positionBody.y + 33;
		} else {
			if (!mv_isFlipX) {
				mv_positionArm.x = mv_positionBody.x + 15;
			} else {
				mv_positionArm.x = mv_positionBody.x + 96;
			}
			mv_positionArm.y = mv_positionBody.y + 69;
		}
	}

	/**
	 * Play one random horse voice
	 */
	private void playHorseVoice() {
		// The three voices are collected into a list that SoundPlayer.playRandomSounds picks from.
		ArrayList<Sound> v_sounds = new ArrayList<Sound>();
		v_sounds.add(AssetLoader.s_bye_bye);
		v_sounds.add(AssetLoader.s_see_ya);
		v_sounds.add(AssetLoader.s_youll_regret_that);
		SoundPlayer.playRandomSounds(v_sounds);
	}

	/**
	 * Init new {@link Reaper} for fly down animation
	 * 
	 * @param pv_horse
	 */
	public void initDrawFlyDown(Horse pv_horse) {
		mv_isFlipX = false;
		mv_color = new Color(1f, 1f, 1f, 0f);
		mv_currentRegion = AssetLoader.a_reaper.get(0);
		// Fly down from above the {@link Horse} to its position
		mv_targetPosition.y = pv_horse.getY();
		// The drop distance scales with width: 150 at width 480 and 225 at width 720.
		mv_positionBody.y = Math.round(mv_targetPosition.y + GameConfig.VIRTUAL_WIDTH
				* 150 / 480.0F);

		// Choose side and flip depending on the index of {@link Horse} on board
		int v_horseIndex = pv_horse.getCurrentIndexOnBoard();
		// Indexes 0 to 55 each fall into exactly one branch. Any other index leaves both x values
		// as they were and the sprite unflipped. The flipped branches shift x right by
		// 4×width/480, and the others shift it left by 28×width/480; the second and third branches
		// compute the same x.
		if ((v_horseIndex == 12) || (v_horseIndex == 13) || (v_horseIndex == 14) || (v_horseIndex == 20) || (v_horseIndex == 27)
				|| (28 <= v_horseIndex && v_horseIndex <= 33) || (49 <= v_horseIndex && v_horseIndex <= 54)) {
			mv_positionBody.x = mv_targetPosition.x = pv_horse.getX() + GameConfig.VIRTUAL_WIDTH * 4
					/ 480.0F;
			mv_isFlipX = true;
		} else if ((v_horseIndex == 40) || (v_horseIndex == 41) || (v_horseIndex == 42) || (v_horseIndex == 48) || (v_horseIndex == 55)
				|| (0 <= v_horseIndex && v_horseIndex <= 5) || (21 <= v_horseIndex && v_horseIndex <= 26)) {
			mv_positionBody.x = mv_targetPosition.x = Math.round(pv_horse.getX()
					- GameConfig.VIRTUAL_WIDTH * 28 / 480.0F);
		} else if ((6 <= v_horseIndex && v_horseIndex <= 11) || (43 <= v_horseIndex && v_horseIndex <= 47)) {
			mv_positionBody.x = mv_targetPosition.x = Math.round(pv_horse.getX()
					- GameConfig.VIRTUAL_WIDTH * 28 / 480.0F);
		} else if ((15 <= v_horseIndex && v_horseIndex <= 19) || ((34 <= v_horseIndex && v_horseIndex <= 39))) {
			mv_positionBody.x = mv_targetPosition.x = pv_horse.getX() + GameConfig.VIRTUAL_WIDTH * 4
					/ 480.0F;
			mv_isFlipX = true;
		}
		// Only the body is rounded here. In the flipped branches the target x keeps its fraction.
		mv_positionBody.x = Math.round(mv_positionBody.x);
		mv_positionBody.y = Math.round(mv_positionBody.y);
	}

	public float getX() {
		return mv_positionBody.x;
	}

	public float getY() {
		return mv_positionBody.y;
	}

	public void setPosition(float x, float y) {
		mv_positionBody.x = x;
		mv_positionBody.y = y;
	}

	public void setMoveY(float pv_speedY) {
		this.mv_speedY = pv_speedY;
	}

	public boolean isFinishFlyDown() {
		return mv_isFinishFlyDown;
	}

	public boolean isFinishFlyUp() {
		return mv_isFinishFlyUp;
	}

}
