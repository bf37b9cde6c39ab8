/*
 * Draws one pulsing highlight on the game board at the cell a horse could reach, for a single die
 * or for two dice. The two horse-based init overloads store the horse and team, pick either a
 * team-coloured circle or a black rectangle, size it, start a looping alpha tween in a fresh
 * TweenManager, and turn a board index into screen coordinates; the third overload only sets up a
 * rectangle of given size. Indexes go through setIndexPositionOnRoad or setIndexPositionAtFinish,
 * which branch on GameConfig.VIRTUAL_WIDTH into one hard-coded coordinate table per width. After
 * init, callers drive update each frame and then render.
 */
package com.rennorio.cocangua.objects;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.rennorio.cocangua.tweens.HighlightPositionTween;
import com.rennorio.cocangua.utils.AssetLoader;
import com.rennorio.cocangua.utils.GameConfig;

/**
 * One instance holds one highlight; calling init again overwrites shape, size, tween and position,
 * so the same object can be reused for a new move.
 */
public class HighlightPosition {
	/**
	 * Created empty in the constructor and reused; each init only swaps its texture region, and
	 * render reapplies bounds and colour every frame.
	 */
	private Sprite mv_sprite;
	private TextureAtlas.AtlasRegion mv_region;
	/**
	 * Drawing size in virtual units, passed to setBounds on each render. Circles take it from the
	 * atlas region, rectangles from the per-width tables in init.
	 */
	private int mv_width, mv_height;
	/**
	 * Drawing position of the sprite, filled by the coordinate tables or by setPosition. A table
	 * lookup with an index it has no case for leaves the previous value in place.
	 */
	private Vector2 mv_position = new Vector2();
	/**
	 * Tint for the sprite. The tween writes to it through the registered accessor, and each
	 * create*Tween method resets its alpha first, so the pulse always starts from a known value.
	 */
	private Color mv_color;
	/**
	 * Chooses which coordinate family setIndexPositionOnBoard uses: true sends the index to the
	 * finish tables, false to the road tables.
	 */
	private boolean isRect;
	private Horse mv_horse;
	/**
	 * Replaced by a new manager in each create*Tween call; update ticks only the current one, so a
	 * previous tween stops advancing once its manager is dropped.
	 */
	private TweenManager mv_tweenHighlight;
	private String mv_teamName;
	/**
	 * Last index placed: a road index 0..55 as given, or a finish index plus 100, so the two
	 * families never share a value.
	 */
	private int mv_index;

	public HighlightPosition() {
		// The COLOR tween below animates four values (red, green, blue, alpha); the Universal
		// Tween Engine allows three combined attributes by default, so the limit is raised before
		// any tween is built. Both calls are static and global, so every construction repeats
		// them.
		Tween.setCombinedAttributesLimit(4);
		Tween.registerAccessor(HighlightPosition.class,
				new HighlightPositionTween());

		// No region yet; the sprite draws nothing meaningful until an init overload calls
		// setRegion.
		mv_sprite = new Sprite();
		// Opaque white RGB leaves a texture's own colours unchanged under the batch's
		// multiplicative tint; only the alpha varies, and the tween methods overwrite it.
		mv_color = new Color(1, 1, 1, 0.5f);
	}

	/**
	 * Single-die setup. Picks the shape from where the move ends, then places it. A rectangle is
	 * used when the horse reaches pv_maxIndexOnRoad or is already at finish; otherwise a circle.
	 * pv_teamName must be exactly "RED", "BLUE", "YELLOW" or "GREEN", since every branch compares
	 * case-sensitively.
	 */
	public void init(Horse pv_horse, String pv_teamName, int pv_indexOnBoard,
			int pv_diceNumber, int pv_maxIndexOnRoad) {
		// Both fields are read later by setIndexPositionOnBoard, so they must be set before the
		// position call at the end of this method.
		mv_horse = pv_horse;
		mv_teamName = pv_teamName;

		// this horse is at road and could move to last position on board or
		// finish
		if (pv_indexOnBoard == pv_maxIndexOnRoad || pv_horse.isAtFinish()) {
			// Routes the later position lookup to the finish tables.
			isRect = true;
			// In every finish table the RED and GREEN cells share one x and differ in y (a
			// column), while BLUE and YELLOW share one y (a row); so RED/GREEN get a wide, short
			// rectangle and BLUE/YELLOW get the same numbers swapped.
			if (pv_teamName.equals("RED") || pv_teamName.equals("GREEN")) {
				// Sizes are picked per virtual width. Any width other than 480, 720, 1080 or 768
				// takes the final branch, which matches the _1536 coordinate tables chosen by the
				// same fall-through elsewhere.
				if (GameConfig.VIRTUAL_WIDTH == 480) {
					mv_width = 52;
					mv_height = 27;
				} else if (GameConfig.VIRTUAL_WIDTH == 720) {
					mv_width = 80;
					mv_height = 41;
				} else if (GameConfig.VIRTUAL_WIDTH == 1080) {
					mv_width = 119;
					mv_height = 61;
				} else if (GameConfig.VIRTUAL_WIDTH == 768) {
					mv_width = 84;
					mv_height = 43;
				} else {
					// Exactly twice the 768 size (84 x 43), in line with the 1536 tables, whose
					// coordinates are roughly double the 768 ones.
					mv_width = 168;
					mv_height = 86;
				}
			} else {
				// Same sizes as the branch above with width and height swapped, e.g. 52 x 27
				// becomes 27 x 52 at width 480.
				if (GameConfig.VIRTUAL_WIDTH == 480) {
					mv_width = 27;
					mv_height = 52;
				} else if (GameConfig.VIRTUAL_WIDTH == 720) {
					mv_width = 41;
					mv_height = 80;
				} else if (GameConfig.VIRTUAL_WIDTH == 1080) {
					mv_width = 61;
					mv_height = 119;
				} else if (GameConfig.VIRTUAL_WIDTH == 768) {
					mv_width = 43;
					mv_height = 84;
				} else {
					mv_width = 86;
					mv_height = 168;
				}
			}
			// One shared black region serves every team. Tinting it with white RGB keeps it black,
			// so the rectangle pulses only in transparency.
			mv_region = AssetLoader.rect_black;
			mv_sprite.setRegion(mv_region);
			// Called after the region is set; starts alpha at 0.5 and fades it toward 0 and back.
			createRectangleColorTween();
		} else {
			isRect = false;
			// Each team gets its own coloured circle region. A name matching none of the four
			// leaves mv_region as it was from any earlier init, or null on the first call.
			if (pv_teamName.equals("RED")) {
				mv_region = AssetLoader.t_circle_red;
			} else if (pv_teamName.equals("BLUE")) {
				mv_region = AssetLoader.t_circle_blue;
			} else if (pv_teamName.equals("YELLOW")) {
				mv_region = AssetLoader.t_circle_yellow;
			} else if (pv_teamName.equals("GREEN")) {
				mv_region = AssetLoader.t_circle_green;
			}
			// Circle size comes straight from the atlas region, so it follows the loaded assets
			// rather than a per-width table.
			mv_sprite.setRegion(mv_region);
			mv_width = mv_region.getRegionWidth();
			mv_height = mv_region.getRegionHeight();
			// After this the position is resolved from pv_indexOnBoard and pv_diceNumber by the
			// two-argument setIndexPositionOnBoard, which adds the die itself.
			createCircleColorTween();
		}

		// calculate position of highlight horse position
		setIndexPositionOnBoard(pv_indexOnBoard, pv_diceNumber);
	}

	/**
	 * Two-dice variant. Unlike the single-die init, it works out the final target index here and
	 * passes only that to the one-argument setIndexPositionOnBoard, which does no dice arithmetic.
	 */
	public void init(Horse pv_horse, String pv_teamName, int pv_indexOnBoard,
			int pv_dice1Number, int pv_dice2Number, int pv_maxIndexOnRoad) {
		// Needed by setIndexPositionOnBoard, which reads both fields.
		mv_horse = pv_horse;
		mv_teamName = pv_teamName;

		// Stays 0 only if no assignment below runs, such as a finish horse whose team name matches
		// none of the four.
		int v_nextIndexOnBoard = 0;
		// this horse is at road and could move to last position on board or
		// finish
		if ((pv_indexOnBoard <= pv_maxIndexOnRoad
				&& pv_indexOnBoard + pv_dice1Number + pv_dice2Number > pv_maxIndexOnRoad && pv_horse.mv_canMoveNormal)
				|| (pv_indexOnBoard <= pv_maxIndexOnRoad
				&& pv_indexOnBoard + pv_dice1Number > pv_maxIndexOnRoad) && pv_horse.mv_canMoveSpecial
				|| pv_horse.isAtFinish()) {
			// Reached when the two-dice move passes pv_maxIndexOnRoad, when the first-die-only
			// move passes it, or when the horse is already at finish. && binds tighter than ||, so
			// these are three separate cases.
			isRect = true;
			// Same size tables as the single-die init: column-shaped finish lanes for RED/GREEN,
			// row-shaped for BLUE/YELLOW, final branch for any other width.
			if (pv_teamName.equals("RED") || pv_teamName.equals("GREEN")) {
				if (GameConfig.VIRTUAL_WIDTH == 480) {
					mv_width = 52;
					mv_height = 27;
				} else if (GameConfig.VIRTUAL_WIDTH == 720) {
					mv_width = 80;
					mv_height = 41;
				} else if (GameConfig.VIRTUAL_WIDTH == 1080) {
					mv_width = 119;
					mv_height = 61;
				} else if (GameConfig.VIRTUAL_WIDTH == 768) {
					mv_width = 84;
					mv_height = 43;
				} else {
					mv_width = 168;
					mv_height = 86;
				}
			} else {
				if (GameConfig.VIRTUAL_WIDTH == 480) {
					mv_width = 27;
					mv_height = 52;
				} else if (GameConfig.VIRTUAL_WIDTH == 720) {
					mv_width = 41;
					mv_height = 80;
				} else if (GameConfig.VIRTUAL_WIDTH == 1080) {
					mv_width = 61;
					mv_height = 119;
				} else if (GameConfig.VIRTUAL_WIDTH == 768) {
					mv_width = 43;
					mv_height = 84;
				} else {
					mv_width = 86;
					mv_height = 168;
				}
			}
			// Same shared black region and rectangle pulse as the single-die rectangle.
			mv_region = AssetLoader.rect_black;
			mv_sprite.setRegion(mv_region);
			createRectangleColorTween();

			// calculate next index on board to set another for move second dice
			if (pv_horse.isAtFinish()) {
				// this horse is on finish
				if (pv_horse.mv_canMoveSpecial) {
					// this horse at first rect place
					v_nextIndexOnBoard = pv_indexOnBoard + 1;
				} else {
					// this horse at last rect place
					if (mv_teamName.equals("RED")) {
						// The per-team offsets are those used by the single-die finish mapping.
						// Example for RED with dice 2 and 3: 2 + 55 + 3 = 60, a key in the finish
						// tables. For each team the result is a finish-table key only while the
						// dice total 1..6 (RED 56–61, BLUE 42–47, YELLOW 14–19, GREEN 28–33).
						v_nextIndexOnBoard = pv_dice1Number + 55 + pv_dice2Number;
					} else if (mv_teamName.equals("BLUE")) {
						// Example for BLUE with dice 1 and 4: 1 + 41 + 4 = 46, inside BLUE's 42–47
						// finish keys.
						v_nextIndexOnBoard = pv_dice1Number + 41 + pv_dice2Number;
					} else if (mv_teamName.equals("YELLOW")) {
						// Example for YELLOW with dice 2 and 2: 2 + 13 + 2 = 17, inside YELLOW's
						// 14–19 finish keys.
						v_nextIndexOnBoard = pv_dice1Number + 13 + pv_dice2Number;
					} else if (mv_teamName.equals("GREEN")) {
						// Example for GREEN with dice 1 and 1: 1 + 27 + 1 = 29, inside GREEN's
						// 28–33 finish keys.
						v_nextIndexOnBoard = pv_dice1Number + 27 + pv_dice2Number;
					}
				}
			} else {
				// this horse is on road
				if (pv_horse.mv_canMoveSpecial) {
					// With mv_canMoveSpecial only the first die counts. Because isRect is true,
					// this raw sum goes straight to setIndexPositionAtFinish, and the highlight
					// moves only if the sum is one of that table's keys.
					v_nextIndexOnBoard = pv_indexOnBoard + pv_dice1Number;
				} else {
					// Both dice count. As above, the value is used as a finish-table key without
					// further mapping.
					v_nextIndexOnBoard = pv_indexOnBoard + pv_dice1Number + pv_dice2Number;
				}
			}
		} else {
			// Routes the later lookup to the road tables, where the index wraps past 55.
			isRect = false;
			// Same team-to-circle selection as the single-die init.
			if (pv_teamName.equals("RED")) {
				mv_region = AssetLoader.t_circle_red;
			} else if (pv_teamName.equals("BLUE")) {
				mv_region = AssetLoader.t_circle_blue;
			} else if (pv_teamName.equals("YELLOW")) {
				mv_region = AssetLoader.t_circle_yellow;
			} else if (pv_teamName.equals("GREEN")) {
				mv_region = AssetLoader.t_circle_green;
			}
			// Region, size and tween are set in the same order as the single-die circle case.
			mv_sprite.setRegion(mv_region);
			mv_width = mv_region.getRegionWidth();
			mv_height = mv_region.getRegionHeight();
			createCircleColorTween();

			// calculate next index on board to set another for move second dice
			if (pv_horse.mv_canMoveNormal) {
				// Example: index 10 with dice 3 and 4 gives 17. Sums above 55 are wrapped later,
				// in setIndexPositionOnBoard(int).
				v_nextIndexOnBoard = pv_indexOnBoard + pv_dice1Number
						+ pv_dice2Number;
			} else {
				// Without mv_canMoveNormal only the first die is used, e.g. index 10 with dice 3
				// and 4 gives 13.
				v_nextIndexOnBoard = pv_indexOnBoard + pv_dice1Number;
			}
		}

		// calculate position of highlight horse position
		setIndexPositionOnBoard(v_nextIndexOnBoard);
	}

	/**
	 * Rectangle with caller-chosen size and region. It sets neither horse, team nor position, so
	 * the caller must place it with setPosition before render, and the board-index methods, which
	 * read the horse and team, must not be used after only this init.
	 */
	public void init(int pv_width, int pv_height,
			TextureAtlas.AtlasRegion pv_rect) {
		mv_width = pv_width;
		mv_height = pv_height;
		isRect = true;
		mv_region = pv_rect;
		mv_sprite.setRegion(mv_region);
		createRectangleColorTween();
	}

	/**
	 * Writes the drawing position directly and leaves mv_index unchanged, so getIndex still
	 * reports the last table placement.
	 */
	public void setPosition(float x, float y) {
		mv_position.x = x;
		mv_position.y = y;
	}

	/**
	 * Circle pulse: alpha is reset to 0.6, then eased toward 0.2 and back forever (yoyo with no
	 * delay), while RGB stays at 1.
	 */
	private void createCircleColorTween() {
		mv_color.a = 0.6f;
		// A new manager each call means the tween from any earlier init is no longer ticked.
		mv_tweenHighlight = new TweenManager();
		Tween.to(this, HighlightPositionTween.COLOR, GameConfig.DURATION_TWEEN_HIGHLIGHT_POSITION).target(1, 1, 1, 0.2f).repeatYoyo(Tween.INFINITY, 0)
				.start(mv_tweenHighlight);
	}

	/**
	 * Rectangle pulse: alpha starts at 0.5 and fades fully to 0 and back, so the rectangle
	 * vanishes at each low point, unlike the circle.
	 */
	private void createRectangleColorTween() {
		mv_color.a = 0.5f;
		mv_tweenHighlight = new TweenManager();
		Tween.to(this, HighlightPositionTween.COLOR, GameConfig.DURATION_TWEEN_HIGHLIGHT_POSITION).target(1, 1, 1, 0f).repeatYoyo(Tween.INFINITY, 0)
				.start(mv_tweenHighlight);
	}

	/**
	 * Advances the pulse by the frame time. The manager exists only after an init overload, so
	 * init must come before the first update.
	 */
	public void update(float pv_delta) {
		mv_tweenHighlight.update(pv_delta);
	}

	public void render(SpriteBatch pv_batch) {
		// Bounds are reapplied every frame because size and position can change between frames
		// through init or setPosition.
		mv_sprite.setBounds(mv_position.x, mv_position.y, mv_width, mv_height);
		// The sprite takes a copy of the colour values each frame, so changes to mv_color, from
		// the tween or through getColor, show on the next render.
		mv_sprite.setColor(mv_color);
		mv_sprite.draw(pv_batch);
	}

	/**
	 * Returns the live Color object, not a copy; changing its fields changes what render draws.
	 */
	public Color getColor() {
		return mv_color;
	}

	public void setColor(Color pv_c) {
		// Stores the given object itself; the next create*Tween call writes its alpha into that
		// object.
		this.mv_color = pv_c;
	}

	/**
	 * Single-die placement: computes the target from the start index plus the die for road cells,
	 * and from the die alone for finish cells.
	 */
	public void setIndexPositionOnBoard(int pv_index, int pv_diceNumber) {
		int v_targetIndex;
		// Setting index for Highlight Position
		if (!isRect) {
			// A horse at home is placed on its team's start cell (RED 0, BLUE 42, YELLOW 14, GREEN
			// 28) whatever the die shows.
			if (mv_horse.isAtHome()) {
				if (mv_teamName.equals("RED")) {
					setIndexPositionOnRoad(0);
				} else if (mv_teamName.equals("BLUE")) {
					setIndexPositionOnRoad(42);
				} else if (mv_teamName.equals("YELLOW")) {
					setIndexPositionOnRoad(14);
				} else if (mv_teamName.equals("GREEN")) {
					setIndexPositionOnRoad(28);
				}
			} else if (mv_horse.isOnRoad()) {
				// Example: index 52 with die 5 gives 57, which exceeds 55 and wraps to 57 - 56 =
				// 1.
				v_targetIndex = pv_index + pv_diceNumber;
				// The road holds 56 cells, 0..55; one subtraction of 56 closes a single lap.
				if (v_targetIndex > 55) {
					v_targetIndex -= 56;
				}
				setIndexPositionOnRoad(v_targetIndex);
			}
		} else {
			// Rectangle case: pv_index is ignored and the finish cell depends only on the die,
			// e.g. RED with die 3 gives 3 + 55 = 58.
			if (mv_teamName.equals("RED")) {
				v_targetIndex = pv_diceNumber + 55;
				setIndexPositionAtFinish(v_targetIndex);
			} else if (mv_teamName.equals("BLUE")) {
				v_targetIndex = pv_diceNumber + 41;
				setIndexPositionAtFinish(v_targetIndex);
			} else if (mv_teamName.equals("YELLOW")) {
				v_targetIndex = pv_diceNumber + 13;
				setIndexPositionAtFinish(v_targetIndex);
			} else if (mv_teamName.equals("GREEN")) {
				v_targetIndex = pv_diceNumber + 27;
				setIndexPositionAtFinish(v_targetIndex);
			}
		}
	}

	/**
	 * Placement for a target already computed by the caller (the two-dice init). Home horses still
	 * go to their team's start cell, and rectangles use the value unchanged.
	 */
	public void setIndexPositionOnBoard(int pv_targetIndex) {
		// Setting index for Highlight Position
		if (!isRect) {
			// Same start cells as the two-argument version: RED 0, BLUE 42, YELLOW 14, GREEN 28.
			if (mv_horse.isAtHome()) {
				if (mv_teamName.equals("RED")) {
					setIndexPositionOnRoad(0);
				} else if (mv_teamName.equals("BLUE")) {
					setIndexPositionOnRoad(42);
				} else if (mv_teamName.equals("YELLOW")) {
					setIndexPositionOnRoad(14);
				} else if (mv_teamName.equals("GREEN")) {
					setIndexPositionOnRoad(28);
				}
			} else if (mv_horse.isOnRoad()) {
				// Same single-lap wrap as the two-argument version, e.g. 60 becomes 4.
				if (pv_targetIndex > 55) {
					pv_targetIndex -= 56;
				}
				setIndexPositionOnRoad(pv_targetIndex);
			}
		} else {
			// No wrapping or offset here; the value must already be a finish-table key for the
			// position to change.
			setIndexPositionAtFinish(pv_targetIndex);
		}
	}

	private void setIndexPositionAtFinish(int pv_index) {
		// The +100 keeps finish cells apart from road cells with the same number, e.g. finish 14
		// becomes 114 while road 14 stays 14.
		this.mv_index = pv_index + 100;
		// Dispatches by virtual width; any width not listed falls through to the 1536 table.
		if (GameConfig.VIRTUAL_WIDTH == 480) {
			setIndexPositionAtFinish_480(pv_index);
		} else if (GameConfig.VIRTUAL_WIDTH == 720) {
			setIndexPositionAtFinish_720(pv_index);
		} else if (GameConfig.VIRTUAL_WIDTH == 1080) {
			setIndexPositionAtFinish_1080(pv_index);
		} else if (GameConfig.VIRTUAL_WIDTH == 768) {
			setIndexPositionAtFinish_768(pv_index);
		} else {
			setIndexPositionAtFinish_1536(pv_index);
		}
	}

	/**
	 * Finish cells for the largest layout. Keys 14–19 run left to right along one row, 28–33 run
	 * down a column, 42–47 run right to left along the same row, and 56–61 run up the same column,
	 * about 95 units apart. Any other key leaves mv_position unchanged.
	 */
	private void setIndexPositionAtFinish_1536(int pv_index) {
		switch (pv_index) {
		// Keys 14–19 share y = 876 with x rising from 106 to 582.
		case 14:
			mv_position.x = 106;
			mv_position.y = 876;
			break;
		case 15:
			mv_position.x = 201;
			mv_position.y = 876;
			break;
		case 16:
			mv_position.x = 296;
			mv_position.y = 876;
			break;
		case 17:
			mv_position.x = 392;
			mv_position.y = 876;
			break;
		case 18:
			mv_position.x = 487;
			mv_position.y = 876;
			break;
		case 19:
			mv_position.x = 582;
			mv_position.y = 876;
			break;
		// Keys 28–33 share x = 684 with y rising from 298 to 774.
		case 28:
			mv_position.x = 684;
			mv_position.y = 298;
			break;
		case 29:
			mv_position.x = 684;
			mv_position.y = 393;
			break;
		case 30:
			mv_position.x = 684;
			mv_position.y = 488;
			break;
		case 31:
			mv_position.x = 684;
			mv_position.y = 583;
			break;
		case 32:
			mv_position.x = 684;
			mv_position.y = 679;
			break;
		case 33:
			mv_position.x = 684;
			mv_position.y = 774;
			break;
		// Keys 42–47 share y = 876 with x falling from 1344 to 868.
		case 42:
			mv_position.x = 1344;
			mv_position.y = 876;
			break;
		case 43:
			mv_position.x = 1249;
			mv_position.y = 876;
			break;
		case 44:
			mv_position.x = 1154;
			mv_position.y = 876;
			break;
		case 45:
			mv_position.x = 1058;
			mv_position.y = 876;
			break;
		case 46:
			mv_position.x = 963;
			mv_position.y = 876;
			break;
		case 47:
			mv_position.x = 868;
			mv_position.y = 876;
			break;
		// Keys 56–61 share x = 684 with y falling from 1536 to 1059.
		case 56:
			mv_position.x = 684;
			mv_position.y = 1536;
			break;
		case 57:
			mv_position.x = 684;
			mv_position.y = 1441;
			break;
		case 58:
			mv_position.x = 684;
			mv_position.y = 1346;
			break;
		case 59:
			mv_position.x = 684;
			mv_position.y = 1250;
			break;
		case 60:
			mv_position.x = 684;
			mv_position.y = 1155;
			break;
		case 61:
			mv_position.x = 684;
			mv_position.y = 1059;
			break;
		}
	}

	/**
	 * Same key layout as the 1536 finish table, with coordinates about half as large (106, 876
	 * becomes 53, 438) and cells about 48 units apart.
	 */
	private void setIndexPositionAtFinish_768(int pv_index) {
		switch (pv_index) {
		case 14:
			mv_position.x = 53;
			mv_position.y = 438;
			break;
		case 15:
			mv_position.x = 101;
			mv_position.y = 438;
			break;
		case 16:
			mv_position.x = 148;
			mv_position.y = 438;
			break;
		case 17:
			mv_position.x = 196;
			mv_position.y = 438;
			break;
		case 18:
			mv_position.x = 243;
			mv_position.y = 438;
			break;
		case 19:
			mv_position.x = 291;
			mv_position.y = 438;
			break;
		// Keys 28–33 share x = 342, y rising from 149 to 387.
		case 28:
			mv_position.x = 342;
			mv_position.y = 149;
			break;
		case 29:
			mv_position.x = 342;
			mv_position.y = 197;
			break;
		case 30:
			mv_position.x = 342;
			mv_position.y = 244;
			break;
		case 31:
			mv_position.x = 342;
			mv_position.y = 292;
			break;
		case 32:
			mv_position.x = 342;
			mv_position.y = 340;
			break;
		case 33:
			mv_position.x = 342;
			mv_position.y = 387;
			break;
		// Keys 42–47 share y = 438, x falling from 672 to 434.
		case 42:
			mv_position.x = 672;
			mv_position.y = 438;
			break;
		case 43:
			mv_position.x = 625;
			mv_position.y = 438;
			break;
		case 44:
			mv_position.x = 577;
			mv_position.y = 438;
			break;
		case 45:
			mv_position.x = 529;
			mv_position.y = 438;
			break;
		case 46:
			mv_position.x = 482;
			mv_position.y = 438;
			break;
		case 47:
			mv_position.x = 434;
			mv_position.y = 438;
			break;
		case 56:
			mv_position.x = 342;
			mv_position.y = 768;
			break;
		case 57:
			mv_position.x = 342;
			mv_position.y = 721;
			break;
		case 58:
			mv_position.x = 342;
			mv_position.y = 673;
			break;
		case 59:
			mv_position.x = 342;
			mv_position.y = 625;
			break;
		case 60:
			mv_position.x = 342;
			mv_position.y = 578;
			break;
		case 61:
			mv_position.x = 342;
			mv_position.y = 530;
			break;
		}
	}

	/**
	 * Same key layout as the other finish tables, with cells about 67 units apart; rows share y =
	 * 615 and columns share x = 481.
	 */
	private void setIndexPositionAtFinish_1080(int pv_index) {
		switch (pv_index) {
		case 14:
			mv_position.x = 75;
			mv_position.y = 615;
			break;
		case 15:
			mv_position.x = 142;
			mv_position.y = 615;
			break;
		case 16:
			mv_position.x = 209;
			mv_position.y = 615;
			break;
		case 17:
			mv_position.x = 276;
			mv_position.y = 615;
			break;
		case 18:
			mv_position.x = 343;
			mv_position.y = 615;
			break;
		case 19:
			mv_position.x = 409;
			mv_position.y = 615;
			break;
		case 28:
			mv_position.x = 481;
			mv_position.y = 209;
			break;
		case 29:
			mv_position.x = 481;
			mv_position.y = 276;
			break;
		case 30:
			mv_position.x = 481;
			mv_position.y = 343;
			break;
		case 31:
			mv_position.x = 481;
			mv_position.y = 410;
			break;
		case 32:
			mv_position.x = 481;
			mv_position.y = 477;
			break;
		case 33:
			mv_position.x = 481;
			mv_position.y = 544;
			break;
		case 42:
			mv_position.x = 945;
			mv_position.y = 615;
			break;
		case 43:
			mv_position.x = 878;
			mv_position.y = 615;
			break;
		case 44:
			mv_position.x = 812;
			mv_position.y = 615;
			break;
		case 45:
			mv_position.x = 745;
			mv_position.y = 615;
			break;
		case 46:
			mv_position.x = 678;
			mv_position.y = 615;
			break;
		case 47:
			mv_position.x = 611;
			mv_position.y = 615;
			break;
		// Keys 56–61 run down from y = 1080 to 745 along x = 481.
		case 56:
			mv_position.x = 481;
			mv_position.y = 1080;
			break;
		case 57:
			mv_position.x = 481;
			mv_position.y = 1013;
			break;
		case 58:
			mv_position.x = 481;
			mv_position.y = 946;
			break;
		case 59:
			mv_position.x = 481;
			mv_position.y = 879;
			break;
		case 60:
			mv_position.x = 481;
			mv_position.y = 812;
			break;
		case 61:
			mv_position.x = 481;
			mv_position.y = 745;
			break;
		}
	}

	/**
	 * Same key layout with cells about 44–45 units apart; rows share y = 410 and columns share x =
	 * 320.
	 */
	private void setIndexPositionAtFinish_720(int pv_index) {
		switch (pv_index) {
		case 14:
			mv_position.x = 50;
			mv_position.y = 410;
			break;
		case 15:
			mv_position.x = 94;
			mv_position.y = 410;
			break;
		case 16:
			mv_position.x = 139;
			mv_position.y = 410;
			break;
		case 17:
			mv_position.x = 183;
			mv_position.y = 410;
			break;
		case 18:
			mv_position.x = 228;
			mv_position.y = 410;
			break;
		case 19:
			mv_position.x = 272;
			mv_position.y = 410;
			break;
		case 28:
			mv_position.x = 320;
			mv_position.y = 139;
			break;
		case 29:
			mv_position.x = 320;
			mv_position.y = 184;
			break;
		case 30:
			mv_position.x = 320;
			mv_position.y = 228;
			break;
		case 31:
			mv_position.x = 320;
			mv_position.y = 273;
			break;
		case 32:
			mv_position.x = 320;
			mv_position.y = 318;
			break;
		case 33:
			mv_position.x = 320;
			mv_position.y = 362;
			break;
		// Keys 42–47 run from x = 629 down to 406 along y = 410.
		case 42:
			mv_position.x = 629;
			mv_position.y = 410;
			break;
		case 43:
			mv_position.x = 585;
			mv_position.y = 410;
			break;
		case 44:
			mv_position.x = 540;
			mv_position.y = 410;
			break;
		case 45:
			mv_position.x = 496;
			mv_position.y = 410;
			break;
		case 46:
			mv_position.x = 451;
			mv_position.y = 410;
			break;
		case 47:
			mv_position.x = 406;
			mv_position.y = 410;
			break;
		case 56:
			mv_position.x = 320;
			mv_position.y = 720;
			break;
		case 57:
			mv_position.x = 320;
			mv_position.y = 675;
			break;
		case 58:
			mv_position.x = 320;
			mv_position.y = 631;
			break;
		case 59:
			mv_position.x = 320;
			mv_position.y = 586;
			break;
		case 60:
			mv_position.x = 320;
			mv_position.y = 542;
			break;
		case 61:
			mv_position.x = 320;
			mv_position.y = 497;
			break;
		}
	}

	/**
	 * Same key layout with cells about 30 units apart; rows share y = 274 and columns share x =
	 * 214.
	 */
	private void setIndexPositionAtFinish_480(int pv_index) {
		switch (pv_index) {
		case 14:
			mv_position.x = 33;
			mv_position.y = 274;
			break;
		case 15:
			mv_position.x = 63;
			mv_position.y = 274;
			break;
		case 16:
			mv_position.x = 93;
			mv_position.y = 274;
			break;
		case 17:
			mv_position.x = 123;
			mv_position.y = 274;
			break;
		case 18:
			mv_position.x = 152;
			mv_position.y = 274;
			break;
		case 19:
			mv_position.x = 182;
			mv_position.y = 274;
			break;
		case 28:
			mv_position.x = 214;
			mv_position.y = 93;
			break;
		case 29:
			mv_position.x = 214;
			mv_position.y = 123;
			break;
		case 30:
			mv_position.x = 214;
			mv_position.y = 153;
			break;
		case 31:
			mv_position.x = 214;
			mv_position.y = 183;
			break;
		case 32:
			mv_position.x = 214;
			mv_position.y = 213;
			break;
		case 33:
			mv_position.x = 214;
			mv_position.y = 242;
			break;
		case 42:
			mv_position.x = 420;
			mv_position.y = 274;
			break;
		case 43:
			mv_position.x = 390;
			mv_position.y = 274;
			break;
		case 44:
			mv_position.x = 360;
			mv_position.y = 274;
			break;
		case 45:
			mv_position.x = 330;
			mv_position.y = 274;
			break;
		case 46:
			mv_position.x = 301;
			mv_position.y = 274;
			break;
		case 47:
			mv_position.x = 271;
			mv_position.y = 274;
			break;
		// Keys 56–61 run down from y = 480 to 331 along x = 214.
		case 56:
			mv_position.x = 214;
			mv_position.y = 480;
			break;
		case 57:
			mv_position.x = 214;
			mv_position.y = 450;
			break;
		case 58:
			mv_position.x = 214;
			mv_position.y = 420;
			break;
		case 59:
			mv_position.x = 214;
			mv_position.y = 390;
			break;
		case 60:
			mv_position.x = 214;
			mv_position.y = 361;
			break;
		case 61:
			mv_position.x = 214;
			mv_position.y = 331;
			break;
		}
	}

	private void setIndexPositionOnRoad(int pv_index) {
		// Road indexes are stored as given, 0..55; only finish indexes get the +100.
		this.mv_index = pv_index;
		// Same width dispatch as the finish lookup, with the same fall-through to 1536.
		if (GameConfig.VIRTUAL_WIDTH == 480) {
			setIndexPositionOnRoad_480(pv_index);
		} else if (GameConfig.VIRTUAL_WIDTH == 720) {
			setIndexPositionOnRoad_720(pv_index);
		} else if (GameConfig.VIRTUAL_WIDTH == 1080) {
			setIndexPositionOnRoad_1080(pv_index);
		} else if (GameConfig.VIRTUAL_WIDTH == 768) {
			setIndexPositionOnRoad_768(pv_index);
		} else {
			setIndexPositionOnRoad_1536(pv_index);
		}
	}

	/**
	 * Road cells for the largest layout, a closed loop of 56 keys. Straight runs of six cells
	 * about 95 apart are joined at the ends by cells 13, 27, 41 and 55, which sit midway at about
	 * 143 spacing. Any key outside 0..55 leaves mv_position unchanged.
	 */
	private void setIndexPositionOnRoad_1536(int pv_index) {
		switch (pv_index) {
		// Keys 0–6 go up one column at x = 582 (y 1630 to 1060), then 7–12 go left to x = 12.
		case 0:
			mv_position.x = 582;
			mv_position.y = 1630;
			break;
		case 1:
			mv_position.x = 582;
			mv_position.y = 1536;
			break;
		case 2:
			mv_position.x = 582;
			mv_position.y = 1441;
			break;
		case 3:
			mv_position.x = 582;
			mv_position.y = 1346;
			break;
		case 4:
			mv_position.x = 582;
			mv_position.y = 1250;
			break;
		case 5:
			mv_position.x = 582;
			mv_position.y = 1155;
			break;
		case 6:
			mv_position.x = 582;
			mv_position.y = 1060;
			break;
		case 7:
			mv_position.x = 487;
			mv_position.y = 1060;
			break;
		case 8:
			mv_position.x = 392;
			mv_position.y = 1060;
			break;
		case 9:
			mv_position.x = 297;
			mv_position.y = 1060;
			break;
		case 10:
			mv_position.x = 201;
			mv_position.y = 1060;
			break;
		case 11:
			mv_position.x = 106;
			mv_position.y = 1060;
			break;
		case 12:
			mv_position.x = 12;
			mv_position.y = 1060;
			break;
		// Cells 13 and 14 make the left end: y 916 then 774 at x = 12, and 15–20 head right again.
		case 13:
			mv_position.x = 12;
			mv_position.y = 916;
			break;
		case 14:
			mv_position.x = 12;
			mv_position.y = 774;
			break;
		case 15:
			mv_position.x = 106;
			mv_position.y = 774;
			break;
		case 16:
			mv_position.x = 201;
			mv_position.y = 774;
			break;
		case 17:
			mv_position.x = 296;
			mv_position.y = 774;
			break;
		case 18:
			mv_position.x = 392;
			mv_position.y = 774;
			break;
		case 19:
			mv_position.x = 487;
			mv_position.y = 774;
			break;
		case 20:
			mv_position.x = 582;
			mv_position.y = 774;
			break;
		case 21:
			mv_position.x = 582;
			mv_position.y = 679;
			break;
		case 22:
			mv_position.x = 582;
			mv_position.y = 583;
			break;
		case 23:
			mv_position.x = 582;
			mv_position.y = 488;
			break;
		case 24:
			mv_position.x = 582;
			mv_position.y = 393;
			break;
		case 25:
			mv_position.x = 582;
			mv_position.y = 298;
			break;
		case 26:
			mv_position.x = 582;
			mv_position.y = 204;
			break;
		// Cell 27 sits between 26 (582, 204) and 28 (868, 204), at x = 725.
		case 27:
			mv_position.x = 725;
			mv_position.y = 204;
			break;
		case 28:
			mv_position.x = 868;
			mv_position.y = 204;
			break;
		case 29:
			mv_position.x = 868;
			mv_position.y = 298;
			break;
		case 30:
			mv_position.x = 868;
			mv_position.y = 393;
			break;
		case 31:
			mv_position.x = 868;
			mv_position.y = 488;
			break;
		case 32:
			mv_position.x = 868;
			mv_position.y = 583;
			break;
		case 33:
			mv_position.x = 868;
			mv_position.y = 679;
			break;
		case 34:
			mv_position.x = 868;
			mv_position.y = 774;
			break;
		case 35:
			mv_position.x = 963;
			mv_position.y = 774;
			break;
		case 36:
			mv_position.x = 1058;
			mv_position.y = 774;
			break;
		case 37:
			mv_position.x = 1154;
			mv_position.y = 774;
			break;
		case 38:
			mv_position.x = 1249;
			mv_position.y = 774;
			break;
		case 39:
			mv_position.x = 1344;
			mv_position.y = 774;
			break;
		case 40:
			mv_position.x = 1438;
			mv_position.y = 774;
			break;
		// Cells 41 and 42 make the right end at x = 1438, after 35–40 head right along y = 774.
		case 41:
			mv_position.x = 1438;
			mv_position.y = 916;
			break;
		case 42:
			mv_position.x = 1438;
			mv_position.y = 1060;
			break;
		case 43:
			mv_position.x = 1344;
			mv_position.y = 1060;
			break;
		case 44:
			mv_position.x = 1249;
			mv_position.y = 1060;
			break;
		case 45:
			mv_position.x = 1154;
			mv_position.y = 1060;
			break;
		case 46:
			mv_position.x = 1058;
			mv_position.y = 1060;
			break;
		case 47:
			mv_position.x = 963;
			mv_position.y = 1060;
			break;
		case 48:
			mv_position.x = 868;
			mv_position.y = 1060;
			break;
		case 49:
			mv_position.x = 868;
			mv_position.y = 1155;
			break;
		case 50:
			mv_position.x = 868;
			mv_position.y = 1250;
			break;
		case 51:
			mv_position.x = 868;
			mv_position.y = 1346;
			break;
		case 52:
			mv_position.x = 868;
			mv_position.y = 1441;
			break;
		case 53:
			mv_position.x = 868;
			mv_position.y = 1536;
			break;
		case 54:
			mv_position.x = 868;
			mv_position.y = 1630;
			break;
		// Cell 55 sits between 54 (868, 1630) and 0 (582, 1630), closing the loop back to the
		// start.
		case 55:
			mv_position.x = 725;
			mv_position.y = 1630;
			break;
		}
	}

	/**
	 * Same loop as the 1536 road table with coordinates about half as large, e.g. cell 0 at (290,
	 * 814) against (582, 1630), and cells about 48 apart.
	 */
	private void setIndexPositionOnRoad_768(int pv_index) {
		switch (pv_index) {
		case 0:
			mv_position.x = 290;
			mv_position.y = 814;
			break;
		case 1:
			mv_position.x = 290;
			mv_position.y = 768;
			break;
		case 2:
			mv_position.x = 290;
			mv_position.y = 720;
			break;
		case 3:
			mv_position.x = 290;
			mv_position.y = 672;
			break;
		case 4:
			mv_position.x = 290;
			mv_position.y = 625;
			break;
		case 5:
			mv_position.x = 290;
			mv_position.y = 577;
			break;
		case 6:
			mv_position.x = 290;
			mv_position.y = 529;
			break;
		case 7:
			mv_position.x = 243;
			mv_position.y = 529;
			break;
		case 8:
			mv_position.x = 195;
			mv_position.y = 529;
			break;
		case 9:
			mv_position.x = 148;
			mv_position.y = 529;
			break;
		case 10:
			mv_position.x = 100;
			mv_position.y = 529;
			break;
		case 11:
			mv_position.x = 53;
			mv_position.y = 529;
			break;
		case 12:
			mv_position.x = 6;
			mv_position.y = 529;
			break;
		// The left-end cells 13 and 14 sit at x = 6, y 458 then 386.
		case 13:
			mv_position.x = 6;
			mv_position.y = 458;
			break;
		case 14:
			mv_position.x = 6;
			mv_position.y = 386;
			break;
		case 15:
			mv_position.x = 52;
			mv_position.y = 386;
			break;
		case 16:
			mv_position.x = 100;
			mv_position.y = 386;
			break;
		case 17:
			mv_position.x = 148;
			mv_position.y = 386;
			break;
		case 18:
			mv_position.x = 195;
			mv_position.y = 386;
			break;
		case 19:
			mv_position.x = 243;
			mv_position.y = 386;
			break;
		case 20:
			mv_position.x = 291;
			mv_position.y = 386;
			break;
		case 21:
			mv_position.x = 291;
			mv_position.y = 339;
			break;
		case 22:
			mv_position.x = 291;
			mv_position.y = 291;
			break;
		case 23:
			mv_position.x = 291;
			mv_position.y = 244;
			break;
		case 24:
			mv_position.x = 291;
			mv_position.y = 196;
			break;
		case 25:
			mv_position.x = 291;
			mv_position.y = 148;
			break;
		case 26:
			mv_position.x = 291;
			mv_position.y = 102;
			break;
		// Cell 27 at x = 362 lies midway between 26 and 28 on y = 102.
		case 27:
			mv_position.x = 362;
			mv_position.y = 102;
			break;
		case 28:
			mv_position.x = 434;
			mv_position.y = 102;
			break;
		case 29:
			mv_position.x = 434;
			mv_position.y = 148;
			break;
		case 30:
			mv_position.x = 434;
			mv_position.y = 196;
			break;
		case 31:
			mv_position.x = 434;
			mv_position.y = 244;
			break;
		case 32:
			mv_position.x = 434;
			mv_position.y = 291;
			break;
		case 33:
			mv_position.x = 434;
			mv_position.y = 339;
			break;
		case 34:
			mv_position.x = 434;
			mv_position.y = 386;
			break;
		case 35:
			mv_position.x = 481;
			mv_position.y = 386;
			break;
		case 36:
			mv_position.x = 529;
			mv_position.y = 386;
			break;
		case 37:
			mv_position.x = 577;
			mv_position.y = 386;
			break;
		case 38:
			mv_position.x = 624;
			mv_position.y = 386;
			break;
		case 39:
			mv_position.x = 672;
			mv_position.y = 386;
			break;
		case 40:
			mv_position.x = 719;
			mv_position.y = 386;
			break;
		case 41:
			mv_position.x = 719;
			mv_position.y = 458;
			break;
		case 42:
			mv_position.x = 719;
			mv_position.y = 529;
			break;
		case 43:
			mv_position.x = 672;
			mv_position.y = 529;
			break;
		case 44:
			mv_position.x = 624;
			mv_position.y = 529;
			break;
		case 45:
			mv_position.x = 577;
			mv_position.y = 529;
			break;
		case 46:
			mv_position.x = 529;
			mv_position.y = 529;
			break;
		case 47:
			mv_position.x = 481;
			mv_position.y = 529;
			break;
		case 48:
			mv_position.x = 434;
			mv_position.y = 529;
			break;
		case 49:
			mv_position.x = 434;
			mv_position.y = 577;
			break;
		case 50:
			mv_position.x = 434;
			mv_position.y = 625;
			break;
		case 51:
			mv_position.x = 434;
			mv_position.y = 672;
			break;
		case 52:
			mv_position.x = 434;
			mv_position.y = 720;
			break;
		case 53:
			mv_position.x = 434;
			mv_position.y = 768;
			break;
		case 54:
			mv_position.x = 434;
			mv_position.y = 814;
			break;
		case 55:
			mv_position.x = 362;
			mv_position.y = 814;
			break;
		}
	}

	/**
	 * Same loop at width 1080, with cells about 67 apart and end cells about 100 apart.
	 */
	private void setIndexPositionOnRoad_1080(int pv_index) {
		switch (pv_index) {
		case 0:
			mv_position.x = 411;
			mv_position.y = 1147;
			break;
		case 1:
			mv_position.x = 411;
			mv_position.y = 1081;
			break;
		case 2:
			mv_position.x = 411;
			mv_position.y = 1014;
			break;
		case 3:
			mv_position.x = 411;
			mv_position.y = 947;
			break;
		case 4:
			mv_position.x = 411;
			mv_position.y = 880;
			break;
		case 5:
			mv_position.x = 411;
			mv_position.y = 813;
			break;
		case 6:
			mv_position.x = 411;
			mv_position.y = 746;
			break;
		case 7:
			mv_position.x = 344;
			mv_position.y = 746;
			break;
		case 8:
			mv_position.x = 277;
			mv_position.y = 746;
			break;
		case 9:
			mv_position.x = 210;
			mv_position.y = 746;
			break;
		case 10:
			mv_position.x = 143;
			mv_position.y = 746;
			break;
		case 11:
			mv_position.x = 76;
			mv_position.y = 746;
			break;
		case 12:
			mv_position.x = 10;
			mv_position.y = 746;
			break;
		// Left end: cells 13 and 14 at x = 10, y 645 then 545.
		case 13:
			mv_position.x = 10;
			mv_position.y = 645;
			break;
		case 14:
			mv_position.x = 10;
			mv_position.y = 545;
			break;
		case 15:
			mv_position.x = 76;
			mv_position.y = 545;
			break;
		case 16:
			mv_position.x = 143;
			mv_position.y = 545;
			break;
		case 17:
			mv_position.x = 210;
			mv_position.y = 545;
			break;
		case 18:
			mv_position.x = 277;
			mv_position.y = 545;
			break;
		case 19:
			mv_position.x = 344;
			mv_position.y = 545;
			break;
		case 20:
			mv_position.x = 411;
			mv_position.y = 545;
			break;
		case 21:
			mv_position.x = 411;
			mv_position.y = 478;
			break;
		case 22:
			mv_position.x = 411;
			mv_position.y = 411;
			break;
		case 23:
			mv_position.x = 411;
			mv_position.y = 344;
			break;
		case 24:
			mv_position.x = 411;
			mv_position.y = 277;
			break;
		case 25:
			mv_position.x = 411;
			mv_position.y = 210;
			break;
		case 26:
			mv_position.x = 411;
			mv_position.y = 144;
			break;
		case 27:
			mv_position.x = 511;
			mv_position.y = 144;
			break;
		case 28:
			mv_position.x = 612;
			mv_position.y = 144;
			break;
		case 29:
			mv_position.x = 612;
			mv_position.y = 210;
			break;
		case 30:
			mv_position.x = 612;
			mv_position.y = 277;
			break;
		case 31:
			mv_position.x = 612;
			mv_position.y = 344;
			break;
		case 32:
			mv_position.x = 612;
			mv_position.y = 411;
			break;
		case 33:
			mv_position.x = 612;
			mv_position.y = 478;
			break;
		case 34:
			mv_position.x = 612;
			mv_position.y = 545;
			break;
		case 35:
			mv_position.x = 679;
			mv_position.y = 545;
			break;
		case 36:
			mv_position.x = 745;
			mv_position.y = 545;
			break;
		case 37:
			mv_position.x = 812;
			mv_position.y = 545;
			break;
		case 38:
			mv_position.x = 879;
			mv_position.y = 545;
			break;
		case 39:
			mv_position.x = 946;
			mv_position.y = 545;
			break;
		case 40:
			mv_position.x = 1012;
			mv_position.y = 545;
			break;
		case 41:
			mv_position.x = 1012;
			mv_position.y = 645;
			break;
		case 42:
			mv_position.x = 1012;
			mv_position.y = 746;
			break;
		case 43:
			mv_position.x = 946;
			mv_position.y = 746;
			break;
		case 44:
			mv_position.x = 879;
			mv_position.y = 746;
			break;
		case 45:
			mv_position.x = 812;
			mv_position.y = 746;
			break;
		case 46:
			mv_position.x = 745;
			mv_position.y = 746;
			break;
		case 47:
			mv_position.x = 679;
			mv_position.y = 746;
			break;
		case 48:
			mv_position.x = 612;
			mv_position.y = 746;
			break;
		case 49:
			mv_position.x = 612;
			mv_position.y = 813;
			break;
		case 50:
			mv_position.x = 612;
			mv_position.y = 880;
			break;
		case 51:
			mv_position.x = 612;
			mv_position.y = 947;
			break;
		case 52:
			mv_position.x = 612;
			mv_position.y = 1014;
			break;
		case 53:
			mv_position.x = 612;
			mv_position.y = 1081;
			break;
		case 54:
			mv_position.x = 612;
			mv_position.y = 1147;
			break;
		// Cell 55 at (511, 1147) joins 54 back to cell 0 at (411, 1147).
		case 55:
			mv_position.x = 511;
			mv_position.y = 1147;
			break;
		}
	}

	/**
	 * Same loop at width 720, with cells about 44–45 apart and end cells about 67 apart.
	 */
	private void setIndexPositionOnRoad_720(int pv_index) {
		switch (pv_index) {
		case 0:
			mv_position.x = 273;
			mv_position.y = 764;
			break;
		case 1:
			mv_position.x = 273;
			mv_position.y = 720;
			break;
		case 2:
			mv_position.x = 273;
			mv_position.y = 676;
			break;
		case 3:
			mv_position.x = 273;
			mv_position.y = 631;
			break;
		case 4:
			mv_position.x = 273;
			mv_position.y = 586;
			break;
		case 5:
			mv_position.x = 273;
			mv_position.y = 542;
			break;
		case 6:
			mv_position.x = 273;
			mv_position.y = 497;
			break;
		case 7:
			mv_position.x = 228;
			mv_position.y = 497;
			break;
		case 8:
			mv_position.x = 184;
			mv_position.y = 497;
			break;
		case 9:
			mv_position.x = 139;
			mv_position.y = 497;
			break;
		case 10:
			mv_position.x = 95;
			mv_position.y = 497;
			break;
		case 11:
			mv_position.x = 50;
			mv_position.y = 497;
			break;
		case 12:
			mv_position.x = 6;
			mv_position.y = 497;
			break;
		case 13:
			mv_position.x = 6;
			mv_position.y = 430;
			break;
		case 14:
			mv_position.x = 6;
			mv_position.y = 363;
			break;
		case 15:
			mv_position.x = 50;
			mv_position.y = 363;
			break;
		case 16:
			mv_position.x = 95;
			mv_position.y = 363;
			break;
		case 17:
			mv_position.x = 139;
			mv_position.y = 363;
			break;
		case 18:
			mv_position.x = 184;
			mv_position.y = 363;
			break;
		case 19:
			mv_position.x = 228;
			mv_position.y = 363;
			break;
		case 20:
			mv_position.x = 273;
			mv_position.y = 363;
			break;
		case 21:
			mv_position.x = 273;
			mv_position.y = 318;
			break;
		case 22:
			mv_position.x = 273;
			mv_position.y = 274;
			break;
		case 23:
			mv_position.x = 273;
			mv_position.y = 229;
			break;
		case 24:
			mv_position.x = 273;
			mv_position.y = 184;
			break;
		case 25:
			mv_position.x = 273;
			mv_position.y = 140;
			break;
		case 26:
			mv_position.x = 273;
			mv_position.y = 96;
			break;
		case 27:
			mv_position.x = 340;
			mv_position.y = 96;
			break;
		case 28:
			mv_position.x = 407;
			mv_position.y = 96;
			break;
		case 29:
			mv_position.x = 407;
			mv_position.y = 140;
			break;
		case 30:
			mv_position.x = 407;
			mv_position.y = 184;
			break;
		case 31:
			mv_position.x = 407;
			mv_position.y = 229;
			break;
		case 32:
			mv_position.x = 407;
			mv_position.y = 274;
			break;
		case 33:
			mv_position.x = 407;
			mv_position.y = 318;
			break;
		case 34:
			mv_position.x = 407;
			mv_position.y = 363;
			break;
		case 35:
			mv_position.x = 452;
			mv_position.y = 363;
			break;
		case 36:
			mv_position.x = 496;
			mv_position.y = 363;
			break;
		case 37:
			mv_position.x = 541;
			mv_position.y = 363;
			break;
		case 38:
			mv_position.x = 586;
			mv_position.y = 363;
			break;
		case 39:
			mv_position.x = 630;
			mv_position.y = 363;
			break;
		case 40:
			mv_position.x = 674;
			mv_position.y = 363;
			break;
		// Right end: cells 41 and 42 at x = 674, y 430 then 497.
		case 41:
			mv_position.x = 674;
			mv_position.y = 430;
			break;
		case 42:
			mv_position.x = 674;
			mv_position.y = 497;
			break;
		case 43:
			mv_position.x = 630;
			mv_position.y = 497;
			break;
		case 44:
			mv_position.x = 586;
			mv_position.y = 497;
			break;
		case 45:
			mv_position.x = 541;
			mv_position.y = 497;
			break;
		case 46:
			mv_position.x = 496;
			mv_position.y = 497;
			break;
		case 47:
			mv_position.x = 452;
			mv_position.y = 497;
			break;
		case 48:
			mv_position.x = 407;
			mv_position.y = 497;
			break;
		case 49:
			mv_position.x = 407;
			mv_position.y = 542;
			break;
		case 50:
			mv_position.x = 407;
			mv_position.y = 586;
			break;
		case 51:
			mv_position.x = 407;
			mv_position.y = 631;
			break;
		case 52:
			mv_position.x = 407;
			mv_position.y = 676;
			break;
		case 53:
			mv_position.x = 407;
			mv_position.y = 720;
			break;
		case 54:
			mv_position.x = 407;
			mv_position.y = 764;
			break;
		case 55:
			mv_position.x = 340;
			mv_position.y = 764;
			break;
		}
	}

	/**
	 * Same loop at width 480, with cells about 30 apart and end cells about 44 apart.
	 */
	private void setIndexPositionOnRoad_480(int pv_index) {
		switch (pv_index) {
		case 0:
			mv_position.x = 182;
			mv_position.y = 509;
			break;
		case 1:
			mv_position.x = 182;
			mv_position.y = 480;
			break;
		case 2:
			mv_position.x = 182;
			mv_position.y = 450;
			break;
		case 3:
			mv_position.x = 182;
			mv_position.y = 420;
			break;
		case 4:
			mv_position.x = 182;
			mv_position.y = 391;
			break;
		case 5:
			mv_position.x = 182;
			mv_position.y = 361;
			break;
		case 6:
			mv_position.x = 182;
			mv_position.y = 331;
			break;
		case 7:
			mv_position.x = 152;
			mv_position.y = 331;
			break;
		case 8:
			mv_position.x = 122;
			mv_position.y = 331;
			break;
		case 9:
			mv_position.x = 93;
			mv_position.y = 331;
			break;
		case 10:
			mv_position.x = 63;
			mv_position.y = 331;
			break;
		case 11:
			mv_position.x = 33;
			mv_position.y = 331;
			break;
		case 12:
			mv_position.x = 4;
			mv_position.y = 331;
			break;
		case 13:
			mv_position.x = 4;
			mv_position.y = 286;
			break;
		case 14:
			mv_position.x = 4;
			mv_position.y = 242;
			break;
		case 15:
			mv_position.x = 33;
			mv_position.y = 242;
			break;
		case 16:
			mv_position.x = 63;
			mv_position.y = 242;
			break;
		case 17:
			mv_position.x = 93;
			mv_position.y = 242;
			break;
		case 18:
			mv_position.x = 122;
			mv_position.y = 242;
			break;
		case 19:
			mv_position.x = 152;
			mv_position.y = 242;
			break;
		case 20:
			mv_position.x = 182;
			mv_position.y = 242;
			break;
		case 21:
			mv_position.x = 182;
			mv_position.y = 212;
			break;
		case 22:
			mv_position.x = 182;
			mv_position.y = 182;
			break;
		case 23:
			mv_position.x = 182;
			mv_position.y = 152;
			break;
		case 24:
			mv_position.x = 182;
			mv_position.y = 123;
			break;
		case 25:
			mv_position.x = 182;
			mv_position.y = 93;
			break;
		case 26:
			mv_position.x = 182;
			mv_position.y = 64;
			break;
		// Cell 27 at x = 226 lies between 26 (182, 64) and 28 (271, 64).
		case 27:
			mv_position.x = 226;
			mv_position.y = 64;
			break;
		case 28:
			mv_position.x = 271;
			mv_position.y = 64;
			break;
		case 29:
			mv_position.x = 271;
			mv_position.y = 93;
			break;
		case 30:
			mv_position.x = 271;
			mv_position.y = 123;
			break;
		case 31:
			mv_position.x = 271;
			mv_position.y = 152;
			break;
		case 32:
			mv_position.x = 271;
			mv_position.y = 182;
			break;
		case 33:
			mv_position.x = 271;
			mv_position.y = 212;
			break;
		case 34:
			mv_position.x = 271;
			mv_position.y = 242;
			break;
		case 35:
			mv_position.x = 301;
			mv_position.y = 242;
			break;
		case 36:
			mv_position.x = 331;
			mv_position.y = 242;
			break;
		case 37:
			mv_position.x = 360;
			mv_position.y = 242;
			break;
		case 38:
			mv_position.x = 390;
			mv_position.y = 242;
			break;
		case 39:
			mv_position.x = 420;
			mv_position.y = 242;
			break;
		case 40:
			mv_position.x = 449;
			mv_position.y = 242;
			break;
		case 41:
			mv_position.x = 449;
			mv_position.y = 286;
			break;
		case 42:
			mv_position.x = 449;
			mv_position.y = 331;
			break;
		case 43:
			mv_position.x = 420;
			mv_position.y = 331;
			break;
		case 44:
			mv_position.x = 390;
			mv_position.y = 331;
			break;
		case 45:
			mv_position.x = 360;
			mv_position.y = 331;
			break;
		case 46:
			mv_position.x = 331;
			mv_position.y = 331;
			break;
		case 47:
			mv_position.x = 301;
			mv_position.y = 331;
			break;
		case 48:
			mv_position.x = 271;
			mv_position.y = 331;
			break;
		case 49:
			mv_position.x = 271;
			mv_position.y = 361;
			break;
		case 50:
			mv_position.x = 271;
			mv_position.y = 391;
			break;
		case 51:
			mv_position.x = 271;
			mv_position.y = 420;
			break;
		case 52:
			mv_position.x = 271;
			mv_position.y = 450;
			break;
		case 53:
			mv_position.x = 271;
			mv_position.y = 480;
			break;
		case 54:
			mv_position.x = 271;
			mv_position.y = 509;
			break;
		// Cell 55 at (226, 509) joins 54 back to cell 0 at (182, 509).
		case 55:
			mv_position.x = 226;
			mv_position.y = 509;
			break;
		}
	}

	/**
	 * Road cells come back as 0..55 and finish cells as key + 100; the value is 0 until the first
	 * table placement and is not touched by setPosition.
	 */
	public int getIndex() {
		return mv_index;
	}
}
