package com.rennorio.cocangua.objects;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.rennorio.cocangua.tweens.HandCursorTween;
import com.rennorio.cocangua.utils.AssetLoader;
import com.rennorio.cocangua.utils.GameConfig;

/**
 * Pointer drawn over a horse or the dice that bobs between a start and an end position. One of the
 * init methods must run before update or render, since they create the tween manager and pick the
 * region.
 */
public class HandCursor {
	/**
	 * Offsets are in 480-wide units and scaled by VIRTUAL_WIDTH / 480; at width 720, 58 becomes
	 * 87.
	 */
	public static final int HAND_CURSOR_FOR_HORSE_OFFSET_Y1 = 58;
	public static final int HAND_CURSOR_FOR_HORSE_OFFSET_Y2 = 48;

	public static final int HAND_CURSOR_FOR_DICE_OFFSET_Y1 = 124;
	public static final int HAND_CURSOR_FOR_DICE_OFFSET_Y2 = 104;
	/**
	 * Position of {@link HandCursor}
	 */
	private Vector2 mv_position;
	/**
	 * Start Position of {@link HandCursor}
	 */
	private Vector2 mv_positionStart;
	/**
	 * End Position of {@link HandCursor}
	 */
	private Vector2 mv_positionEnd;
	/**
	 * {@link TextureAtlas.AtlasRegion} of {@link HandCursor}
	 */
	private TextureAtlas.AtlasRegion mv_region;
	/**
	 * {@link Horse} own of {@link HandCursor}
	 */
	private Horse mv_horse;

	/**
	 * {@link TweenManager} of this {@link HandCursor}
	 */
	private TweenManager mv_tweenManager;

	/**
	 * Contructor of {@link HandCursor}
	 */
	public HandCursor() {
		mv_position = new Vector2();
		mv_positionStart = new Vector2();
		mv_positionEnd = new Vector2();

		// Register Tween for HandCursor
		Tween.registerAccessor(HandCursor.class, new HandCursorTween());
	}

	/***
	 * Initilize {@link HandCursor} for {@link Horse}
	 * 
	 * @param pv_horse
	 */
	public void initHandCursorForHorse(Horse pv_horse) {
		// Set {@link Horse} of {@link HandCursor}
		mv_horse = pv_horse;
		// Set position of {@link HandCursor}
		float x = pv_horse.getX();
		float y = pv_horse.getY();
		// Start and end share x, so the cursor only moves vertically.
		mv_position.x = mv_positionStart.x = mv_positionEnd.x = Math.round(x);
		mv_position.y = mv_positionStart.y = Math.round(y + GameConfig.VIRTUAL_WIDTH * HAND_CURSOR_FOR_HORSE_OFFSET_Y1
				/ 480.0F);
		// The end y is 10 scaled units below the start (15 at width 720). The tween yoyos between
		// the two without end, and each init replaces the tween manager, dropping the old tween.
		mv_positionEnd.y = Math.round(y + GameConfig.VIRTUAL_WIDTH * HAND_CURSOR_FOR_HORSE_OFFSET_Y2
				/ 480.0F);
		// Set {@link TextureRegion} for {@link HandCursor}
		if (pv_horse.canKickHorse()) {
			// Set {@link TextureRegion} hand_cursor_kick for {@link HandCursor}
			mv_region = AssetLoader.t_hand_cursor_kick;
		} else {
			// Set {@link TextureRegion} hand_cursor for {@link HandCursor}
			mv_region = AssetLoader.t_hand_cursor;
		}
		// Create move tween
		createMoveTween();
	}

	/**
	 * Initialize {@link HandCursor} for {@link Dice}
	 * 
	 * @param pv_dice
	 * @param pv_colorName
	 */
	public void initHandCursorForDice(Dice pv_dice, String pv_colorName) {
		// With one die the cursor follows that die; otherwise it goes to a fixed spot per colour
		// and pv_dice is not read.
		if (GameConfig.NUM_DICE == 1) {
			float x = pv_dice.getX();
			float y = pv_dice.getY();
			mv_position.x = mv_positionStart.x = mv_positionEnd.x = Math.round(x
					+ GameConfig.VIRTUAL_WIDTH * 29 / 480.0F);
			mv_position.y = mv_positionStart.y = Math.round(y + GameConfig.VIRTUAL_WIDTH * HAND_CURSOR_FOR_DICE_OFFSET_Y1
					/ 480.0F);
			mv_positionEnd.y = Math.round(y + GameConfig.VIRTUAL_WIDTH * HAND_CURSOR_FOR_DICE_OFFSET_Y2
					/ 480.0F);
		} else {
			// A null colour name throws on equals; any name besides RED, YELLOW or GREEN falls to
			// the last branch.
			if (pv_colorName.equals("RED")) {
				mv_position.x = mv_positionStart.x = mv_positionEnd.x = Math.round(GameConfig.VIRTUAL_WIDTH * 53
						/ 480.0F);
				mv_position.y = mv_positionStart.y = Math.round(GameConfig.VIRTUAL_WIDTH * 452 / 480.0F);
				mv_positionEnd.y = Math.round(GameConfig.VIRTUAL_WIDTH * 508 / 480.0F);
			} else if (pv_colorName.equals("YELLOW")) {
				mv_position.x = mv_positionStart.x = mv_positionEnd.x = Math.round(GameConfig.VIRTUAL_WIDTH * 53
						/ 480.0F);
				mv_position.y = mv_positionStart.y = Math.round(GameConfig.VIRTUAL_WIDTH * 152 / 480.0F);
				mv_positionEnd.y = Math.round(GameConfig.VIRTUAL_WIDTH * 208 / 480.0F);
			} else if (pv_colorName.equals("GREEN")) {
				mv_position.x = mv_positionStart.x = mv_positionEnd.x = Math.round(GameConfig.VIRTUAL_WIDTH * 350
						/ 480.0F);
				mv_position.y = mv_positionStart.y = Math.round(GameConfig.VIRTUAL_WIDTH * 152 / 480.0F);
				mv_positionEnd.y = Math.round(GameConfig.VIRTUAL_WIDTH * 208 / 480.0F);
			} else {
				mv_position.x = mv_positionStart.x = mv_positionEnd.x = Math.round(GameConfig.VIRTUAL_WIDTH * 350
						/ 480.0F);
				mv_position.y = mv_positionStart.y = Math.round(GameConfig.VIRTUAL_WIDTH * 452 / 480.0F);
				mv_positionEnd.y = Math.round(GameConfig.VIRTUAL_WIDTH * 508 / 480.0F);
			}

		}

		// Set {@link TextureRegion} hand_cursor for {@link HandCursor}
		mv_region = AssetLoader.t_hand_cursor_big;
		// Create move tween
		createMoveTween();
	}

	/**
	 * Update {@link HandCursor}
	 * 
	 * @param pv_delta
	 */
	public void update(float pv_delta) {
		// Update {@link TweenManager}
		mv_tweenManager.update(pv_delta);
	}

	/**
	 * Render {@link HandCursor}
	 * 
	 * @param pv_batch
	 */
	public void render(SpriteBatch pv_batch) {
		// Render {@link TextureRegion} for {@link HandCursor}
		pv_batch.draw(mv_region, mv_position.x, mv_position.y);
	}

	/**
	 * Create move {@link Tween} for {@link HandCursor}
	 */
	private void createMoveTween() {
		// Init new {@link TweenManager}
		mv_tweenManager = new TweenManager();
		// Set repeat yoyo for {@link Tween}
		Tween.to(this, HandCursorTween.POS_XY, GameConfig.DURATION_TWEEN_HAND_CURSOR).target(mv_positionEnd.x, mv_positionEnd.y).repeatYoyo(Tween.INFINITY, 0f)
				.start(mv_tweenManager);
	}

	public float getX() {
		return mv_position.x;
	}

	public float getY() {
		return mv_position.y;
	}

	/**
	 * Moves only the drawn position; start and end are left unchanged.
	 */
	public void setPosition(float x, float y) {
		mv_position.x = x;
		mv_position.y = y;
	}

	/**
	 * @return {@link Horse}
	 */
	public Horse getHorseOwner() {
		return mv_horse;
	}

	/**
	 * Check if {@link HandCursor} is touched or not
	 * 
	 * @param x
	 * @param y
	 * @return true if {@link HandCursor} is touched, otherwise return false
	 */
	public boolean isTouched(int x, int y) {
		// Hit box is the region size at the current, moving position, with edges included.
		return (x >= mv_position.x && x <= mv_position.x + mv_region.getRegionWidth() && y >= mv_position.y && y <= mv_position.y
				+ mv_region.getRegionHeight());
	}

}
