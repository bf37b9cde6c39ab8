/*
 * Represents one game piece: it animates the horse's face frames, draws it, and tracks where it
 * sits among home, a 56-square shared road and its team's 6-square finish lane. createMoveTween
 * drives board moves. For each step it calls getNextIndexPosition, which advances mv_indexOnBoard
 * and looks up screen coordinates from per-resolution tables, then chains the tweens that the
 * owner must tick through updateMove; the fade-in uses a second manager ticked by updateAppear.
 * Each frame, render picks a key frame from the current state and elapsed time, then calcFlip
 * mirrors the sprite based on its position or on the reaper that kicked it. The home, road and
 * finish flags, the board index and the layer index are public and shared with the game
 * controller, which also owns the road occupancy array this class writes into. Every coordinate
 * depends on GameConfig.VIRTUAL_WIDTH, and any width other than 480, 720, 1080 and 768 falls
 * through to the 1536-scale tables.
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
import com.rennorio.cocangua.game.GameController;
import com.rennorio.cocangua.save.SavedHorse;
import com.rennorio.cocangua.tweens.HorseTween;
import com.rennorio.cocangua.utils.AssetLoader;
import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.cocangua.utils.GameEnums;
import com.rennorio.cocangua.utils.GamePreferences;
import com.rennorio.framework.utils.SoundPlayer;

import java.util.ArrayList;
import java.util.Random;

public class Horse {
	/**
	 * Replaced on every createHandCursor call, so only the newest cursor is kept here.
	 */
	private HandCursor mv_handCursor;
	/**
	 * Supplies the shared road occupancy array written by setIndexPositionAtStart and the sort run
	 * after every move step.
	 */
	private GameController mv_gameController;
	// sprite
	private Sprite mv_sprite;
	/**
	 * Bottom-left corner of the sprite in virtual-screen pixels with y growing upward; render
	 * reads it every frame, while the move tweens, updateMoveY and the position tables write it.
	 */
	public Vector2 mv_position;
	private Team mv_team;
	/**
	 * Selects which frames getKeyFrame may show; change it through setState so mv_currentFrame
	 * lands inside that state's frame range.
	 */
	public GameEnums.HorseState mv_state;
	/**
	 * Index into mv_regions: 0 and 1 belong to NORMAL, 2 and 3 to STARE, 4 to ANGRY, 5 to HAPPY
	 * and 6 to SICK.
	 */
	public int mv_currentFrame;
	public int mv_horseIndex;
	/**
	 * Hold times for the NORMAL frames, compared against mv_elapsedTime, which sums the render
	 * deltas: frame 0 lasts 300 of those units and frame 1 lasts 5000.
	 */
	public float[] mv_stateNormalArray;
	/**
	 * Hold times for STARE frames 2 and 3; getKeyFrame subtracts 2 from the frame number to index
	 * this array.
	 */
	public float[] mv_stateStareArray;
	/**
	 * Time spent on the current frame; it is reset to 0 on every frame change.
	 */
	public float mv_elapsedTime;
	/**
	 * Atlas frames indexed by mv_currentFrame; width and height come from the first entry, and
	 * indices up to 6 can be drawn, so at least seven regions are needed.
	 */
	private Array<TextureAtlas.AtlasRegion> mv_regions;
	public int mv_width;
	public int mv_height;
	/**
	 * Tint drawn with the sprite; the appear tween animates it and resumeFrom restores its alpha.
	 */
	public Color mv_color;
	/**
	 * Saved opacity; resumeFrom copies it into mv_color.a.
	 */
	public float mv_alpha;
	/**
	 * Drives the square-by-square board moves; it advances only when updateMove is called.
	 */
	private TweenManager mv_tweenMove;
	/**
	 * Separate manager for the fade-in, so the fade can be ticked on its own through updateAppear.
	 */
	private TweenManager mv_tweenAppear;
	private TweenCallback mv_finishedMoveCallback;
	private TweenCallback mv_stepCallback;
	private TweenCallback mv_finishedAppearCallback;
	/**
	 * Set true only by the whole-move completion callback or by a zero-step move; polled through
	 * isFinishMove.
	 */
	public boolean mv_isFinishedMoveTween;
	/**
	 * Set true by the appear callback when the fade-in completes; polled through isFinishAppear.
	 */
	public boolean mv_isFinishedAppearTween;
	/**
	 * -1 at home and 0–55 on the road; once mv_isAtFinish is true it is a finish-lane number. Lane
	 * numbers reuse road numbers (GREEN's lane is 28–33), so read it together with the flags.
	 */
	public int mv_indexOnBoard;
	/**
	 * Draw depth from calcLayerIndex: 0 at home, rising from 1 to 15 as the horse sits lower on
	 * the board.
	 */
	public int mv_layerIndex;
	/**
	 * Position flags; the setters keep them consistent when passed true, but resumeFrom and the
	 * test helpers write them directly.
	 */
	public boolean mv_isOnRoad;
	public boolean mv_isAtHome;
	public boolean mv_isAtFinish;
	/**
	 * Set together with mv_reaper in setKicked; while it is true and the horse is away from home,
	 * calcFlip takes its facing from the reaper.
	 */
	public boolean mv_isKicked;
	private Reaper mv_reaper;
	/**
	 * Set by updateMoveY once the horse passes the top of the screen. It makes render draw the
	 * halo, setAtHome choose SICK and setIndexPositionAtStart choose ANGRY.
	 */
	public boolean mv_isDead;
	/**
	 * Vertical velocity applied by updateMoveY, scaled there by the frame delta and
	 * GameConfig.SPEED.
	 */
	public float mv_speedY;
	public boolean mv_canKickHorse;
	/**
	 * Copied in from saves by resumeFrom along with the two move-permission flags below.
	 */
	public int mv_priorIndex;
	public boolean mv_canMoveSpecial;
	public boolean mv_canMoveNormal;
	/**
	 * One instance reused by both createHighlightPosition overloads.
	 */
	private HighlightPosition mv_highlightPosition;

	/**
	 * Leaves every field at its Java default, so the sprite, position, team and tween managers
	 * stay null; render, the movers and resumeFrom need the full constructor.
	 */
	public Horse() {
	}

	/**
	 * Field order matters here. The team and horse number must be set before setPositionAtHome
	 * runs at the end, and mv_isDead must already be false so that setAtHome picks the NORMAL
	 * state.
	 */
	public Horse(Team pv_team, int pv_horseIndex, Array<TextureAtlas.AtlasRegion> pv_regions,
			GameController pv_controller) {
		this.mv_gameController = pv_controller;
		this.mv_sprite = new Sprite();
		this.mv_position = new Vector2(0, 0);
		this.mv_team = pv_team;
		this.mv_state = GameEnums.HorseState.NORMAL;
		// This value does not last: setPositionAtHome below calls setAtHome, which calls
		// setState(NORMAL) and sets the frame to 0.
		this.mv_currentFrame = 1;
		this.mv_horseIndex = pv_horseIndex;
		this.mv_stateNormalArray = new float[] { 300f, 5000f };
		this.mv_stateStareArray = new float[] { 4000f, 4000f };
		// A random start in [0, 5000) keeps horses created together from blinking in step. Any
		// start of 300 or more moves frame 0 on to frame 1 at the first render.
		this.mv_elapsedTime = new Random().nextFloat() * 5000f;
		this.mv_regions = pv_regions;
		// Every frame is drawn at the size of the first region; resumeFrom can later replace these
		// with saved sizes.
		this.mv_width = this.mv_regions.get(0).getRegionWidth();
		this.mv_height = this.mv_regions.get(0).getRegionHeight();
		this.mv_color = new Color(1, 1, 1, 1);
		this.mv_alpha = 1;
		// The COLOR tween targets four values (r, g, b, a), one more than the Universal Tween
		// Engine's default limit of three. These static calls affect every tween in the process
		// and repeat for each horse built.
		Tween.setCombinedAttributesLimit(4);
		// Registers HorseTween as the accessor for the Horse class globally; each construction
		// rewrites the same mapping.
		Tween.registerAccessor(Horse.class, new HorseTween());
		this.mv_tweenMove = new TweenManager();
		this.mv_tweenAppear = new TweenManager();
		// Attached to the whole timeline, so it fires once, after the last step has finished.
		this.mv_finishedMoveCallback = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (type == TweenCallback.COMPLETE) {
					mv_isFinishedMoveTween = true;
				}
			}
		};
		// Attached to each step tween. After every square is reached, the controller re-sorts its
		// road list and the hoofbeat sound plays, so a three-step move sorts and sounds three
		// times.
		this.mv_stepCallback = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (type == TweenCallback.COMPLETE) {
					mv_gameController.sortHorsesOnRoadArray();
					AssetLoader.s_horse_move.play(GameConfig.VOLUME);
				}
			}
		};
		// Fires when the fade-in reaches full opacity.
		this.mv_finishedAppearCallback = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (type == TweenCallback.COMPLETE) {
					mv_isFinishedAppearTween = true;
				}
			}
		};
		this.mv_isFinishedMoveTween = false;
		this.mv_isFinishedAppearTween = false;
		this.mv_indexOnBoard = -1;
		this.mv_layerIndex = 0;
		this.mv_isKicked = false;
		this.mv_isDead = false;
		// Also resets mv_indexOnBoard to -1 and the state to NORMAL through setAtHome before the
		// corner slot is chosen.
		this.setPositionAtHome();
		this.mv_priorIndex = 0;
		this.mv_canMoveSpecial = false;
		this.mv_canMoveNormal = false;
		this.mv_highlightPosition = new HighlightPosition();
	}

	/**
	 * The owner must call this every frame; otherwise the timeline from createMoveTween never
	 * advances and isFinishMove stays false.
	 */
	public void updateMove(float pv_delta) {
		mv_tweenMove.update(pv_delta);
	}

	/**
	 * Advances only the fade-in started by createAppearColorTween.
	 */
	public void updateAppear(float pv_delta) {
		mv_tweenAppear.update(pv_delta);
	}

	/**
	 * Adds speed × delta × SPEED to y; for example, speed 200, delta 0.016 and SPEED 1 raise the
	 * horse by 3.2 px. Only passing above VIRTUAL_HEIGHT sets the dead flag, and render then shows
	 * the halo.
	 */
	public void updateMoveY(float pv_delta) {
		mv_position.y = mv_position.y + mv_speedY * pv_delta * GameConfig.SPEED;
		if (mv_position.y > GameConfig.VIRTUAL_HEIGHT) {
			mv_isDead = true;
		}
	}

	/**
	 * Draws one frame. It advances the animation clock, picks the region, places and mirrors the
	 * sprite, tints it, then adds a halo for a dead horse.
	 */
	public void render(SpriteBatch pv_batch, float pv_delta) {
		// getKeyFrame also advances the animation clock, so calling render more than once per
		// frame speeds up the blinking.
		int v_keyFrame = getKeyFrame(pv_delta);
		// setRegion copies the region's texture coordinates, which also clears any mirroring left
		// from the previous frame. calcFlip depends on this because flip(true, false) toggles the
		// mirroring rather than setting it.
		mv_sprite.setRegion(mv_regions.get(v_keyFrame));
		mv_sprite.setBounds(mv_position.x, mv_position.y, mv_width, mv_height);
		// Must come after setRegion so that calcFlip starts from the unmirrored region.
		calcFlip();
		mv_sprite.setColor(mv_color);
		mv_sprite.draw(pv_batch);
		// The halo offsets scale with the virtual width relative to 480. For example, y + 56 at
		// 480 becomes y + 84 at 720 (×1.5) and y + 126 at 1080 (×2.25); any other width uses the
		// largest set.
		if (mv_isDead) {
			// A mirrored sprite uses a slightly smaller x offset than an unmirrored one at every
			// width.
			if (mv_sprite.isFlipX()) {
				if (GameConfig.VIRTUAL_WIDTH == 480) {
					pv_batch.draw(AssetLoader.t_ring_heaven, mv_position.x + 3, mv_position.y + 56);
				} else if (GameConfig.VIRTUAL_WIDTH == 720) {
					pv_batch.draw(AssetLoader.t_ring_heaven, mv_position.x + 5, mv_position.y + 84);
				} else if (GameConfig.VIRTUAL_WIDTH == 1080) {
					pv_batch.draw(AssetLoader.t_ring_heaven, mv_position.x + 7, mv_position.y + 126);
				} else if (GameConfig.VIRTUAL_WIDTH == 768) {
					pv_batch.draw(AssetLoader.t_ring_heaven, mv_position.x + 5, mv_position.y + 90);
				} else {
					pv_batch.draw(AssetLoader.t_ring_heaven, mv_position.x + 10, mv_position.y + 179);
				}
			} else {
				if (GameConfig.VIRTUAL_WIDTH == 480) {
					pv_batch.draw(AssetLoader.t_ring_heaven, mv_position.x + 4, mv_position.y + 56);
				} else if (GameConfig.VIRTUAL_WIDTH == 720) {
					pv_batch.draw(AssetLoader.t_ring_heaven, mv_position.x + 6, mv_position.y + 84);
				} else if (GameConfig.VIRTUAL_WIDTH == 1080) {
					pv_batch.draw(AssetLoader.t_ring_heaven, mv_position.x + 9, mv_position.y + 126);
				} else if (GameConfig.VIRTUAL_WIDTH == 768) {
					pv_batch.draw(AssetLoader.t_ring_heaven, mv_position.x + 6, mv_position.y + 90);
				} else {
					pv_batch.draw(AssetLoader.t_ring_heaven, mv_position.x + 13, mv_position.y + 179);
				}
			}
		}
	}

	public boolean canKickHorse() {
		return this.mv_canKickHorse;
	}

	public void setCanKickHorse(boolean pv_canKickHorse) {
		this.mv_canKickHorse = pv_canKickHorse;
	}

	/**
	 * Jumps to the first frame of the new state so that getKeyFrame's array lookups stay in range:
	 * NORMAL starts at 0 and STARE at 2.
	 */
	public void setState(GameEnums.HorseState pv_horseState) {
		this.mv_state = pv_horseState;
		switch (mv_state) {
		case NORMAL:
			this.mv_currentFrame = 0;
			break;
		case STARE:
			this.mv_currentFrame = 2;
			break;
		case ANGRY:
			this.mv_currentFrame = 4;
			break;
		case HAPPY:
			this.mv_currentFrame = 5;
			break;
		case SICK:
			this.mv_currentFrame = 6;
			break;
		// Any other state value leaves mv_currentFrame untouched.
		default:
			break;
		}

	}

	public void setDead(boolean pv_isDead) {
		this.mv_isDead = pv_isDead;
	}

	/**
	 * Adds pv_delta to the clock and returns the frame to draw. For example, NORMAL on frame 0
	 * with 290 elapsed and a delta of 16 reaches 306 ≥ 300, so the frame becomes 1 and the clock
	 * resets, dropping the 6 of overshoot. After 5000 more, the frame becomes 2, which equals the
	 * array length and wraps to 0.
	 */
	private int getKeyFrame(float pv_delta) {
		mv_elapsedTime = mv_elapsedTime + pv_delta;
		switch (mv_state) {
		case NORMAL:
			// This lookup assumes the frame is 0 or 1, which setState(NORMAL) guarantees.
			if (mv_elapsedTime >= this.mv_stateNormalArray[mv_currentFrame]) {
				mv_currentFrame++;
				mv_elapsedTime = 0;
				if (mv_currentFrame == mv_stateNormalArray.length) {
					mv_currentFrame = 0;
				}
			}
			break;
		case STARE:
			// Frame 2 reads index 0 and frame 3 reads index 1. Leaving frame 3 gives 4, which
			// equals length + 2 and wraps back to 2.
			if (mv_elapsedTime >= this.mv_stateStareArray[mv_currentFrame - 2]) {
				mv_currentFrame++;
				mv_elapsedTime = 0;
				if (mv_currentFrame == mv_stateStareArray.length + 2) {
					mv_currentFrame = 2;
				}
			}
			break;
		// Single-frame states pin the frame on every call; the clock keeps growing but is not
		// consulted.
		case ANGRY:
			mv_currentFrame = 4;
			break;
		case HAPPY:
			mv_currentFrame = 5;
			break;
		case SICK:
			mv_currentFrame = 6;
			break;
		default:
			break;
		}
		return mv_currentFrame;
	}

	/**
	 * Builds the whole path up front. Each loop pass calls getNextIndexPosition, which already
	 * advances mv_indexOnBoard and may switch the horse into its finish lane, so the index shows
	 * the destination while the tweens are still playing.
	 */
	public void createMoveTween(int pv_numStep) {
		// Cleared first so that a poll between this call and the first updateMove sees the move as
		// pending.
		this.mv_isFinishedMoveTween = false;
		// A zero roll completes at once without starting any tween.
		if (pv_numStep == 0) {
			this.mv_isFinishedMoveTween = true;
		} else {
			Timeline v_timeline = Timeline.createSequence();
			for (int i = 0; i < pv_numStep; i++) {
				// A new vector each pass, so every leg keeps its own target.
				Vector2 v_newPosition = this.getNextIndexPosition();
				// Each leg waits DELAY and then moves for DURATION / SPEED; the legs run one after
				// another in the sequence.
				v_timeline.push(Tween.to(this, HorseTween.POS_XY, GameConfig.DURATION_TWEEN_HORSE_MOVE_ON_ROAD / GameConfig.SPEED)
						.target(v_newPosition.x, v_newPosition.y).delay(GameConfig.DELAY_TWEEN_HORSE_MOVE_ON_ROAD).setCallback(this.mv_stepCallback));
			}
			v_timeline.setCallback(this.mv_finishedMoveCallback);
			// Nothing moves until updateMove ticks mv_tweenMove.
			v_timeline.start(this.mv_tweenMove);
		}
	}

	/**
	 * Moves a horse from home onto its team's start square instantly, with no tween: RED 0, YELLOW
	 * 14, GREEN 28 and BLUE 42, the same squares getIndexAtStart reports.
	 */
	public void setIndexPositionAtStart() {
		AssetLoader.s_horse_move.play(GameConfig.VOLUME);
		// A horse that died earlier re-enters angry; otherwise it re-enters normal.
		if (this.mv_isDead) {
			this.playVoiceAngryStart();
			this.setState(GameEnums.HorseState.ANGRY);
		} else {
			this.playVoiceNormalStart();
			this.setState(GameEnums.HorseState.NORMAL);
		}
		// A team name other than the four colours leaves the position, index and track unchanged,
		// yet the horse is still flagged as on the road below.
		if (this.mv_team.getTeamName().equals("RED")) {
			// Sets the position and mv_indexOnBoard together, then claims the square in the
			// controller's track array with a tag such as RED2 for red horse 2. Whatever tag was
			// in that slot is overwritten.
			setIndexPositionOnRoad(0, this.mv_position);
			mv_gameController.getHorsesTrackOnRoad()[0] = "RED" + mv_horseIndex;
		} else if (this.mv_team.getTeamName().equals("BLUE")) {
			setIndexPositionOnRoad(42, this.mv_position);
			mv_gameController.getHorsesTrackOnRoad()[42] = "BLUE" + mv_horseIndex;
		} else if (this.mv_team.getTeamName().equals("YELLOW")) {
			setIndexPositionOnRoad(14, this.mv_position);
			mv_gameController.getHorsesTrackOnRoad()[14] = "YELLOW" + mv_horseIndex;
		} else if (this.mv_team.getTeamName().equals("GREEN")) {
			setIndexPositionOnRoad(28, this.mv_position);
			mv_gameController.getHorsesTrackOnRoad()[28] = "GREEN" + mv_horseIndex;
		}
		// Runs last because setState above leaves the flags alone; it sets the on-road flag and
		// clears the home and finish flags.
		this.setOnRoad(true);
	}

	/**
	 * Plays one of four cheerful clips through SoundPlayer, only when sound is enabled in
	 * GamePreferences; the list is rebuilt on each call.
	 */
	private void playVoiceNormalStart() {
		if (GamePreferences.mv_sound) {
			ArrayList<Sound> v_sounds = new ArrayList<Sound>();
			v_sounds.add(AssetLoader.s_hello);
			v_sounds.add(AssetLoader.s_laugh);
			v_sounds.add(AssetLoader.s_jump);
			v_sounds.add(AssetLoader.s_jump2);
			SoundPlayer.playRandomSounds(v_sounds);
		}
	}

	/**
	 * Plays one of four angry clips, gated by the same sound preference.
	 */
	private void playVoiceAngryStart() {
		if (GamePreferences.mv_sound) {
			ArrayList<Sound> v_sounds = new ArrayList<Sound>();
			v_sounds.add(AssetLoader.s_ill_get_you);
			v_sounds.add(AssetLoader.s_revenge);
			v_sounds.add(AssetLoader.s_watch_this);
			v_sounds.add(AssetLoader.s_incoming);
			SoundPlayer.playRandomSounds(v_sounds);
		}
	}

	/**
	 * Resets state, index and flags through setAtHome, then places the horse in a 2×2 grid in its
	 * team's corner: BLUE top-right, RED top-left, YELLOW bottom-left and any other name
	 * bottom-right. Horses 1 and 2 form the upper row and 3 and 4 the lower; for example, RED
	 * horse 3 at width 480 goes to (51, 391). Other horse numbers keep their current position.
	 */
	public void setPositionAtHome() {
		this.setAtHome(true);
		if (this.mv_team.getTeamName().equals("BLUE")) {
			if (GameConfig.VIRTUAL_WIDTH == 480) {
				switch (mv_horseIndex) {
				case 1:
					mv_position.x = 350;
					mv_position.y = 455;
					break;
				case 2:
					mv_position.x = 394;
					mv_position.y = 455;
					break;
				case 3:
					mv_position.x = 350;
					mv_position.y = 391;
					break;
				case 4:
					mv_position.x = 394;
					mv_position.y = 391;
					break;
				default:
					break;
				}
			} else if (GameConfig.VIRTUAL_WIDTH == 720) {
				switch (mv_horseIndex) {
				case 1:
					mv_position.x = 523;
					mv_position.y = 679;
					break;
				case 2:
					mv_position.x = 596;
					mv_position.y = 679;
					break;
				case 3:
					mv_position.x = 523;
					mv_position.y = 590;
					break;
				case 4:
					mv_position.x = 596;
					mv_position.y = 590;
					break;
				default:
					break;
				}
			} else if (GameConfig.VIRTUAL_WIDTH == 1080) {
				switch (mv_horseIndex) {
				case 1:
					mv_position.x = 790;
					mv_position.y = 1027;
					break;
				case 2:
					mv_position.x = 890;
					mv_position.y = 1027;
					break;
				case 3:
					mv_position.x = 790;
					mv_position.y = 886;
					break;
				case 4:
					mv_position.x = 890;
					mv_position.y = 886;
					break;
				default:
					break;
				}
			} else if (GameConfig.VIRTUAL_WIDTH == 768) {
				switch (mv_horseIndex) {
				case 1:
					mv_position.x = 562;
					mv_position.y = 728;
					break;
				case 2:
					mv_position.x = 630;
					mv_position.y = 728;
					break;
				case 3:
					mv_position.x = 562;
					mv_position.y = 626;
					break;
				case 4:
					mv_position.x = 630;
					mv_position.y = 626;
					break;
				default:
					break;
				}
			} else {
				switch (mv_horseIndex) {
				case 1:
					mv_position.x = 1120;
					mv_position.y = 1456;
					break;
				case 2:
					mv_position.x = 1261;
					mv_position.y = 1456;
					break;
				case 3:
					mv_position.x = 1120;
					mv_position.y = 1251;
					break;
				case 4:
					mv_position.x = 1261;
					mv_position.y = 1251;
					break;
				default:
					break;
				}
			}
		} else if (this.mv_team.getTeamName().equals("RED")) {
			if (GameConfig.VIRTUAL_WIDTH == 480) {
				switch (mv_horseIndex) {
				case 1:
					mv_position.x = 51;
					mv_position.y = 455;
					break;
				case 2:
					mv_position.x = 95;
					mv_position.y = 455;
					break;
				case 3:
					mv_position.x = 51;
					mv_position.y = 391;
					break;
				case 4:
					mv_position.x = 95;
					mv_position.y = 391;
					break;
				default:
					break;
				}
			} else if (GameConfig.VIRTUAL_WIDTH == 720) {
				switch (mv_horseIndex) {
				case 1:
					mv_position.x = 76;
					mv_position.y = 681;
					break;
				case 2:
					mv_position.x = 149;
					mv_position.y = 681;
					break;
				case 3:
					mv_position.x = 76;
					mv_position.y = 592;
					break;
				case 4:
					mv_position.x = 149;
					mv_position.y = 592;
					break;
				default:
					break;
				}
			} else if (GameConfig.VIRTUAL_WIDTH == 1080) {
				switch (mv_horseIndex) {
				case 1:
					mv_position.x = 120;
					mv_position.y = 1027;
					break;
				case 2:
					mv_position.x = 220;
					mv_position.y = 1027;
					break;
				case 3:
					mv_position.x = 120;
					mv_position.y = 886;
					break;
				case 4:
					mv_position.x = 220;
					mv_position.y = 886;
					break;
				default:
					break;
				}
			} else if (GameConfig.VIRTUAL_WIDTH == 768) {
				switch (mv_horseIndex) {
				case 1:
					mv_position.x = 82;
					mv_position.y = 728;
					break;
				case 2:
					mv_position.x = 152;
					mv_position.y = 728;
					break;
				case 3:
					mv_position.x = 82;
					mv_position.y = 626;
					break;
				case 4:
					mv_position.x = 152;
					mv_position.y = 626;
					break;
				default:
					break;
				}
			} else {
				switch (mv_horseIndex) {
				case 1:
					mv_position.x = 163;
					mv_position.y = 1456;
					break;
				case 2:
					mv_position.x = 304;
					mv_position.y = 1456;
					break;
				case 3:
					mv_position.x = 163;
					mv_position.y = 1251;
					break;
				case 4:
					mv_position.x = 304;
					mv_position.y = 1251;
					break;
				default:
					break;
				}
			}
		} else if (this.mv_team.getTeamName().equals("YELLOW")) {
			if (GameConfig.VIRTUAL_WIDTH == 480) {
				switch (mv_horseIndex) {
				case 1:
					mv_position.x = 51;
					mv_position.y = 157;
					break;
				case 2:
					mv_position.x = 95;
					mv_position.y = 157;
					break;
				case 3:
					mv_position.x = 51;
					mv_position.y = 93;
					break;
				case 4:
					mv_position.x = 95;
					mv_position.y = 93;
					break;
				default:
					break;
				}
			} else if (GameConfig.VIRTUAL_WIDTH == 720) {
				switch (mv_horseIndex) {
				case 1:
					mv_position.x = 76;
					mv_position.y = 230;
					break;
				case 2:
					mv_position.x = 149;
					mv_position.y = 230;
					break;
				case 3:
					mv_position.x = 76;
					mv_position.y = 141;
					break;
				case 4:
					mv_position.x = 149;
					mv_position.y = 141;
					break;
				default:
					break;
				}
			} else if (GameConfig.VIRTUAL_WIDTH == 1080) {
				switch (mv_horseIndex) {
				case 1:
					mv_position.x = 120;
					mv_position.y = 354;
					break;
				case 2:
					mv_position.x = 220;
					mv_position.y = 354;
					break;
				case 3:
					mv_position.x = 120;
					mv_position.y = 213;
					break;
				case 4:
					mv_position.x = 220;
					mv_position.y = 213;
					break;
				default:
					break;
				}
			} else if (GameConfig.VIRTUAL_WIDTH == 768) {
				switch (mv_horseIndex) {
				case 1:
					mv_position.x = 82;
					mv_position.y = 251;
					break;
				case 2:
					mv_position.x = 152;
					mv_position.y = 251;
					break;
				case 3:
					mv_position.x = 82;
					mv_position.y = 149;
					break;
				case 4:
					mv_position.x = 152;
					mv_position.y = 149;
					break;
				default:
					break;
				}
			} else {
				switch (mv_horseIndex) {
				case 1:
					mv_position.x = 163;
					mv_position.y = 502;
					break;
				case 2:
					mv_position.x = 304;
					mv_position.y = 502;
					break;
				case 3:
					mv_position.x = 163;
					mv_position.y = 298;
					break;
				case 4:
					mv_position.x = 304;
					mv_position.y = 298;
					break;
				default:
					break;
				}
			}
		} else {
			if (GameConfig.VIRTUAL_WIDTH == 480) {
				switch (mv_horseIndex) {
				case 1:
					mv_position.x = 350;
					mv_position.y = 157;
					break;
				case 2:
					mv_position.x = 394;
					mv_position.y = 157;
					break;
				case 3:
					mv_position.x = 350;
					mv_position.y = 93;
					break;
				case 4:
					mv_position.x = 394;
					mv_position.y = 93;
					break;
				default:
					break;
				}
			} else if (GameConfig.VIRTUAL_WIDTH == 720) {
				switch (mv_horseIndex) {
				case 1:
					mv_position.x = 523;
					mv_position.y = 231;
					break;
				case 2:
					mv_position.x = 596;
					mv_position.y = 231;
					break;
				case 3:
					mv_position.x = 523;
					mv_position.y = 142;
					break;
				case 4:
					mv_position.x = 596;
					mv_position.y = 142;
					break;
				default:
					break;
				}
			} else if (GameConfig.VIRTUAL_WIDTH == 1080) {
				switch (mv_horseIndex) {
				case 1:
					mv_position.x = 790;
					mv_position.y = 354;
					break;
				case 2:
					mv_position.x = 890;
					mv_position.y = 354;
					break;
				case 3:
					mv_position.x = 790;
					mv_position.y = 213;
					break;
				case 4:
					mv_position.x = 890;
					mv_position.y = 213;
					break;
				default:
					break;
				}
			} else if (GameConfig.VIRTUAL_WIDTH == 768) {
				switch (mv_horseIndex) {
				case 1:
					mv_position.x = 560;
					mv_position.y = 251;
					break;
				case 2:
					mv_position.x = 630;
					mv_position.y = 251;
					break;
				case 3:
					mv_position.x = 560;
					mv_position.y = 149;
					break;
				case 4:
					mv_position.x = 630;
					mv_position.y = 149;
					break;
				default:
					break;
				}
			} else {
				switch (mv_horseIndex) {
				case 1:
					mv_position.x = 1120;
					mv_position.y = 502;
					break;
				case 2:
					mv_position.x = 1261;
					mv_position.y = 502;
					break;
				case 3:
					mv_position.x = 1120;
					mv_position.y = 298;
					break;
				case 4:
					mv_position.x = 1261;
					mv_position.y = 298;
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Makes the horse fully transparent at once, then fades the tint to opaque white over DURATION
	 * / SPEED on mv_tweenAppear. The horse stays invisible until updateAppear runs, and any
	 * earlier tint colour is replaced by white.
	 */
	public void createAppearColorTween() {
		this.mv_color.a = 0;
		this.mv_isFinishedAppearTween = false;
		Tween.to(this, HorseTween.COLOR, GameConfig.DURATION_TWEEN_HORSE_APPEAR / GameConfig.SPEED)
				.target(1f, 1f, 1f, 1f).setCallback(this.mv_finishedAppearCallback).start(this.mv_tweenAppear);
	}

	/**
	 * Advances the board index by one square and returns the screen point for it; createMoveTween
	 * calls it once per step. Each team leaves the road at the square just before its own start
	 * (RED 55, YELLOW 13, GREEN 27, BLUE 41) and moves into a six-square lane numbered from the
	 * next value.
	 */
	public Vector2 getNextIndexPosition() {
		Vector2 v_nextPosition = new Vector2();
		// && binds tighter than ||, so each line pairs one team with its gate square. The check
		// runs before moving, so the step taken from the gate is the first lane step: RED at 55
		// with two steps goes to 56 and then 57.
		if (this.mv_team.getTeamName().equals("RED") && this.mv_indexOnBoard == 55
				|| this.mv_team.getTeamName().equals("GREEN") && this.mv_indexOnBoard == 27
				|| this.mv_team.getTeamName().equals("YELLOW") && this.mv_indexOnBoard == 13
				|| this.mv_team.getTeamName().equals("BLUE") && this.mv_indexOnBoard == 41) {
			this.mv_isOnRoad = false;
			this.mv_isAtFinish = true;
		}
		// Inside the lane the index stops at the last square (RED 61, GREEN 33, YELLOW 19, BLUE
		// 47). Surplus steps add legs that target that same square.
		if (this.mv_isAtFinish) {
			if (this.mv_team.getTeamName().equals("RED")) {
				if (this.mv_indexOnBoard + 1 > 61) {
					mv_indexOnBoard = 61;
				} else {
					mv_indexOnBoard++;
				}
				setIndexPositionAtFinish(mv_indexOnBoard, v_nextPosition);
			} else if (this.mv_team.getTeamName().equals("GREEN")) {
				if (this.mv_indexOnBoard + 1 > 33) {
					mv_indexOnBoard = 33;
				} else {
					mv_indexOnBoard++;
				}
				setIndexPositionAtFinish(mv_indexOnBoard, v_nextPosition);
			} else if (this.mv_team.getTeamName().equals("YELLOW")) {
				if (this.mv_indexOnBoard + 1 > 19) {
					mv_indexOnBoard = 19;
				} else {
					mv_indexOnBoard++;
				}
				setIndexPositionAtFinish(mv_indexOnBoard, v_nextPosition);
			} else if (this.mv_team.getTeamName().equals("BLUE")) {
				if (this.mv_indexOnBoard + 1 > 47) {
					mv_indexOnBoard = 47;
				} else {
					mv_indexOnBoard++;
				}
				setIndexPositionAtFinish(mv_indexOnBoard, v_nextPosition);
			}
		} else {
			// On the road the index wraps from 55 to 0; for example, BLUE at 54 moving two steps
			// goes to 55 and then 0.
			setIndexPositionOnRoad(mv_indexOnBoard + 1 == 56 ? 0 : mv_indexOnBoard + 1, v_nextPosition);
		}
		return v_nextPosition;
	}

	/**
	 * Stores the index even when it lies outside 0–55; in that case the chosen table leaves pv_pos
	 * unchanged. It writes into the caller's vector, which is mv_position itself in
	 * setIndexPositionAtStart and initOnRoadForTest, or a fresh target in getNextIndexPosition.
	 */
	public void setIndexPositionOnRoad(int pv_index, Vector2 pv_pos) {
		this.mv_indexOnBoard = pv_index;
		if (GameConfig.VIRTUAL_WIDTH == 480) {
			setIndexPositionOnRoad_480(pv_index, pv_pos);
		} else if (GameConfig.VIRTUAL_WIDTH == 720) {
			setIndexPositionOnRoad_720(pv_index, pv_pos);
		} else if (GameConfig.VIRTUAL_WIDTH == 1080) {
			setIndexPositionOnRoad_1080(pv_index, pv_pos);
		} else if (GameConfig.VIRTUAL_WIDTH == 768) {
			setIndexPositionOnRoad_768(pv_index, pv_pos);
		} else {
			setIndexPositionOnRoad_1536(pv_index, pv_pos);
		}
	}

	/**
	 * The same 56-square loop as the other road tables, at about 95 px per square.
	 */
	private void setIndexPositionOnRoad_1536(int pv_index, Vector2 pv_pos) {
		switch (pv_index) {
		case 0:
			pv_pos.x = 573;
			pv_pos.y = 1630;
			break;
		case 1:
			pv_pos.x = 573;
			pv_pos.y = 1536;
			break;
		case 2:
			pv_pos.x = 573;
			pv_pos.y = 1441;
			break;
		case 3:
			pv_pos.x = 573;
			pv_pos.y = 1345;
			break;
		case 4:
			pv_pos.x = 573;
			pv_pos.y = 1250;
			break;
		case 5:
			pv_pos.x = 573;
			pv_pos.y = 1155;
			break;
		case 6:
			pv_pos.x = 573;
			pv_pos.y = 1060;
			break;
		case 7:
			pv_pos.x = 478;
			pv_pos.y = 1060;
			break;
		case 8:
			pv_pos.x = 382;
			pv_pos.y = 1060;
			break;
		case 9:
			pv_pos.x = 287;
			pv_pos.y = 1060;
			break;
		case 10:
			pv_pos.x = 192;
			pv_pos.y = 1060;
			break;
		case 11:
			pv_pos.x = 97;
			pv_pos.y = 1060;
			break;
		case 12:
			pv_pos.x = 3;
			pv_pos.y = 1060;
			break;
		case 13:
			pv_pos.x = 2;
			pv_pos.y = 916;
			break;
		case 14:
			pv_pos.x = 3;
			pv_pos.y = 774;
			break;
		case 15:
			pv_pos.x = 98;
			pv_pos.y = 774;
			break;
		case 16:
			pv_pos.x = 192;
			pv_pos.y = 774;
			break;
		case 17:
			pv_pos.x = 288;
			pv_pos.y = 774;
			break;
		case 18:
			pv_pos.x = 383;
			pv_pos.y = 774;
			break;
		case 19:
			pv_pos.x = 478;
			pv_pos.y = 774;
			break;
		case 20:
			pv_pos.x = 573;
			pv_pos.y = 774;
			break;
		case 21:
			pv_pos.x = 573;
			pv_pos.y = 678;
			break;
		case 22:
			pv_pos.x = 573;
			pv_pos.y = 583;
			break;
		case 23:
			pv_pos.x = 573;
			pv_pos.y = 488;
			break;
		case 24:
			pv_pos.x = 573;
			pv_pos.y = 393;
			break;
		case 25:
			pv_pos.x = 573;
			pv_pos.y = 297;
			break;
		case 26:
			pv_pos.x = 573;
			pv_pos.y = 204;
			break;
		case 27:
			pv_pos.x = 717;
			pv_pos.y = 204;
			break;
		case 28:
			pv_pos.x = 859;
			pv_pos.y = 204;
			break;
		case 29:
			pv_pos.x = 859;
			pv_pos.y = 297;
			break;
		case 30:
			pv_pos.x = 859;
			pv_pos.y = 393;
			break;
		case 31:
			pv_pos.x = 859;
			pv_pos.y = 488;
			break;
		case 32:
			pv_pos.x = 859;
			pv_pos.y = 583;
			break;
		case 33:
			pv_pos.x = 859;
			pv_pos.y = 678;
			break;
		case 34:
			pv_pos.x = 859;
			pv_pos.y = 774;
			break;
		case 35:
			pv_pos.x = 954;
			pv_pos.y = 774;
			break;
		case 36:
			pv_pos.x = 1050;
			pv_pos.y = 774;
			break;
		case 37:
			pv_pos.x = 1145;
			pv_pos.y = 774;
			break;
		case 38:
			pv_pos.x = 1240;
			pv_pos.y = 774;
			break;
		case 39:
			pv_pos.x = 1335;
			pv_pos.y = 774;
			break;
		case 40:
			pv_pos.x = 1429;
			pv_pos.y = 774;
			break;
		case 41:
			pv_pos.x = 1430;
			pv_pos.y = 917;
			break;
		case 42:
			pv_pos.x = 1430;
			pv_pos.y = 1060;
			break;
		case 43:
			pv_pos.x = 1335;
			pv_pos.y = 1060;
			break;
		case 44:
			pv_pos.x = 1240;
			pv_pos.y = 1060;
			break;
		case 45:
			pv_pos.x = 1144;
			pv_pos.y = 1060;
			break;
		case 46:
			pv_pos.x = 1049;
			pv_pos.y = 1060;
			break;
		case 47:
			pv_pos.x = 954;
			pv_pos.y = 1060;
			break;
		case 48:
			pv_pos.x = 859;
			pv_pos.y = 1060;
			break;
		case 49:
			pv_pos.x = 859;
			pv_pos.y = 1155;
			break;
		case 50:
			pv_pos.x = 859;
			pv_pos.y = 1250;
			break;
		case 51:
			pv_pos.x = 859;
			pv_pos.y = 1345;
			break;
		case 52:
			pv_pos.x = 859;
			pv_pos.y = 1441;
			break;
		case 53:
			pv_pos.x = 859;
			pv_pos.y = 1536;
			break;
		case 54:
			pv_pos.x = 859;
			pv_pos.y = 1630;
			break;
		case 55:
			pv_pos.x = 715;
			pv_pos.y = 1630;
			break;
		default:
			break;
		}
	}

	/**
	 * About 48 px per square; the values are close to half of the 1536 table, for example square 0
	 * at (287, 815) against (573, 1630).
	 */
	private void setIndexPositionOnRoad_768(int pv_index, Vector2 pv_pos) {
		switch (pv_index) {
		case 0:
			pv_pos.x = 287;
			pv_pos.y = 815;
			break;
		case 1:
			pv_pos.x = 287;
			pv_pos.y = 768;
			break;
		case 2:
			pv_pos.x = 287;
			pv_pos.y = 720;
			break;
		case 3:
			pv_pos.x = 287;
			pv_pos.y = 673;
			break;
		case 4:
			pv_pos.x = 287;
			pv_pos.y = 625;
			break;
		case 5:
			pv_pos.x = 287;
			pv_pos.y = 577;
			break;
		case 6:
			pv_pos.x = 287;
			pv_pos.y = 530;
			break;
		case 7:
			pv_pos.x = 239;
			pv_pos.y = 530;
			break;
		case 8:
			pv_pos.x = 192;
			pv_pos.y = 530;
			break;
		case 9:
			pv_pos.x = 144;
			pv_pos.y = 530;
			break;
		case 10:
			pv_pos.x = 96;
			pv_pos.y = 530;
			break;
		case 11:
			pv_pos.x = 49;
			pv_pos.y = 530;
			break;
		case 12:
			pv_pos.x = 2;
			pv_pos.y = 530;
			break;
		case 13:
			pv_pos.x = 2;
			pv_pos.y = 458;
			break;
		case 14:
			pv_pos.x = 2;
			pv_pos.y = 387;
			break;
		case 15:
			pv_pos.x = 49;
			pv_pos.y = 387;
			break;
		case 16:
			pv_pos.x = 97;
			pv_pos.y = 387;
			break;
		case 17:
			pv_pos.x = 144;
			pv_pos.y = 387;
			break;
		case 18:
			pv_pos.x = 192;
			pv_pos.y = 387;
			break;
		case 19:
			pv_pos.x = 240;
			pv_pos.y = 387;
			break;
		case 20:
			pv_pos.x = 287;
			pv_pos.y = 387;
			break;
		case 21:
			pv_pos.x = 287;
			pv_pos.y = 339;
			break;
		case 22:
			pv_pos.x = 287;
			pv_pos.y = 291;
			break;
		case 23:
			pv_pos.x = 287;
			pv_pos.y = 244;
			break;
		case 24:
			pv_pos.x = 287;
			pv_pos.y = 196;
			break;
		case 25:
			pv_pos.x = 287;
			pv_pos.y = 149;
			break;
		case 26:
			pv_pos.x = 287;
			pv_pos.y = 102;
			break;
		case 27:
			pv_pos.x = 359;
			pv_pos.y = 102;
			break;
		case 28:
			pv_pos.x = 430;
			pv_pos.y = 102;
			break;
		case 29:
			pv_pos.x = 430;
			pv_pos.y = 149;
			break;
		case 30:
			pv_pos.x = 430;
			pv_pos.y = 196;
			break;
		case 31:
			pv_pos.x = 430;
			pv_pos.y = 244;
			break;
		case 32:
			pv_pos.x = 430;
			pv_pos.y = 291;
			break;
		case 33:
			pv_pos.x = 430;
			pv_pos.y = 339;
			break;
		case 34:
			pv_pos.x = 430;
			pv_pos.y = 387;
			break;
		case 35:
			pv_pos.x = 478;
			pv_pos.y = 387;
			break;
		case 36:
			pv_pos.x = 526;
			pv_pos.y = 387;
			break;
		case 37:
			pv_pos.x = 573;
			pv_pos.y = 387;
			break;
		case 38:
			pv_pos.x = 621;
			pv_pos.y = 387;
			break;
		case 39:
			pv_pos.x = 668;
			pv_pos.y = 387;
			break;
		case 40:
			pv_pos.x = 715;
			pv_pos.y = 387;
			break;
		case 41:
			pv_pos.x = 715;
			pv_pos.y = 458;
			break;
		case 42:
			pv_pos.x = 715;
			pv_pos.y = 530;
			break;
		case 43:
			pv_pos.x = 668;
			pv_pos.y = 530;
			break;
		case 44:
			pv_pos.x = 620;
			pv_pos.y = 530;
			break;
		case 45:
			pv_pos.x = 573;
			pv_pos.y = 530;
			break;
		case 46:
			pv_pos.x = 525;
			pv_pos.y = 530;
			break;
		case 47:
			pv_pos.x = 478;
			pv_pos.y = 530;
			break;
		case 48:
			pv_pos.x = 430;
			pv_pos.y = 530;
			break;
		case 49:
			pv_pos.x = 430;
			pv_pos.y = 577;
			break;
		case 50:
			pv_pos.x = 430;
			pv_pos.y = 625;
			break;
		case 51:
			pv_pos.x = 430;
			pv_pos.y = 673;
			break;
		case 52:
			pv_pos.x = 430;
			pv_pos.y = 720;
			break;
		case 53:
			pv_pos.x = 430;
			pv_pos.y = 768;
			break;
		case 54:
			pv_pos.x = 430;
			pv_pos.y = 815;
			break;
		case 55:
			pv_pos.x = 358;
			pv_pos.y = 815;
			break;
		default:
			break;
		}
	}

	/**
	 * The same loop at about 67 px per square.
	 */
	private void setIndexPositionOnRoad_1080(int pv_index, Vector2 pv_pos) {
		switch (pv_index) {
		case 0:
			pv_pos.x = 405;
			pv_pos.y = 1147;
			break;
		case 1:
			pv_pos.x = 405;
			pv_pos.y = 1081;
			break;
		case 2:
			pv_pos.x = 405;
			pv_pos.y = 1014;
			break;
		case 3:
			pv_pos.x = 405;
			pv_pos.y = 947;
			break;
		case 4:
			pv_pos.x = 405;
			pv_pos.y = 880;
			break;
		case 5:
			pv_pos.x = 405;
			pv_pos.y = 813;
			break;
		case 6:
			pv_pos.x = 405;
			pv_pos.y = 746;
			break;
		case 7:
			pv_pos.x = 337;
			pv_pos.y = 746;
			break;
		case 8:
			pv_pos.x = 270;
			pv_pos.y = 746;
			break;
		case 9:
			pv_pos.x = 203;
			pv_pos.y = 746;
			break;
		case 10:
			pv_pos.x = 136;
			pv_pos.y = 746;
			break;
		case 11:
			pv_pos.x = 70;
			pv_pos.y = 746;
			break;
		case 12:
			pv_pos.x = 3;
			pv_pos.y = 746;
			break;
		case 13:
			pv_pos.x = 3;
			pv_pos.y = 645;
			break;
		case 14:
			pv_pos.x = 3;
			pv_pos.y = 545;
			break;
		case 15:
			pv_pos.x = 70;
			pv_pos.y = 545;
			break;
		case 16:
			pv_pos.x = 137;
			pv_pos.y = 545;
			break;
		case 17:
			pv_pos.x = 204;
			pv_pos.y = 545;
			break;
		case 18:
			pv_pos.x = 271;
			pv_pos.y = 545;
			break;
		case 19:
			pv_pos.x = 338;
			pv_pos.y = 545;
			break;
		case 20:
			pv_pos.x = 405;
			pv_pos.y = 545;
			break;
		case 21:
			pv_pos.x = 405;
			pv_pos.y = 478;
			break;
		case 22:
			pv_pos.x = 405;
			pv_pos.y = 411;
			break;
		case 23:
			pv_pos.x = 405;
			pv_pos.y = 344;
			break;
		case 24:
			pv_pos.x = 405;
			pv_pos.y = 277;
			break;
		case 25:
			pv_pos.x = 405;
			pv_pos.y = 211;
			break;
		case 26:
			pv_pos.x = 405;
			pv_pos.y = 145;
			break;
		case 27:
			pv_pos.x = 505;
			pv_pos.y = 145;
			break;
		case 28:
			pv_pos.x = 606;
			pv_pos.y = 145;
			break;
		case 29:
			pv_pos.x = 606;
			pv_pos.y = 211;
			break;
		case 30:
			pv_pos.x = 606;
			pv_pos.y = 277;
			break;
		case 31:
			pv_pos.x = 606;
			pv_pos.y = 344;
			break;
		case 32:
			pv_pos.x = 606;
			pv_pos.y = 411;
			break;
		case 33:
			pv_pos.x = 606;
			pv_pos.y = 478;
			break;
		case 34:
			pv_pos.x = 606;
			pv_pos.y = 545;
			break;
		case 35:
			pv_pos.x = 673;
			pv_pos.y = 545;
			break;
		case 36:
			pv_pos.x = 740;
			pv_pos.y = 545;
			break;
		case 37:
			pv_pos.x = 807;
			pv_pos.y = 545;
			break;
		case 38:
			pv_pos.x = 873;
			pv_pos.y = 545;
			break;
		case 39:
			pv_pos.x = 940;
			pv_pos.y = 545;
			break;
		case 40:
			pv_pos.x = 1007;
			pv_pos.y = 545;
			break;
		case 41:
			pv_pos.x = 1007;
			pv_pos.y = 645;
			break;
		case 42:
			pv_pos.x = 1006;
			pv_pos.y = 746;
			break;
		case 43:
			pv_pos.x = 940;
			pv_pos.y = 746;
			break;
		case 44:
			pv_pos.x = 873;
			pv_pos.y = 746;
			break;
		case 45:
			pv_pos.x = 806;
			pv_pos.y = 746;
			break;
		case 46:
			pv_pos.x = 739;
			pv_pos.y = 746;
			break;
		case 47:
			pv_pos.x = 672;
			pv_pos.y = 746;
			break;
		case 48:
			pv_pos.x = 606;
			pv_pos.y = 746;
			break;
		case 49:
			pv_pos.x = 606;
			pv_pos.y = 813;
			break;
		case 50:
			pv_pos.x = 606;
			pv_pos.y = 880;
			break;
		case 51:
			pv_pos.x = 606;
			pv_pos.y = 947;
			break;
		case 52:
			pv_pos.x = 606;
			pv_pos.y = 1014;
			break;
		case 53:
			pv_pos.x = 606;
			pv_pos.y = 1081;
			break;
		case 54:
			pv_pos.x = 606;
			pv_pos.y = 1147;
			break;
		case 55:
			pv_pos.x = 505;
			pv_pos.y = 1147;
			break;
		default:
			break;
		}
	}

	/**
	 * The same loop at about 45 px per square.
	 */
	private void setIndexPositionOnRoad_720(int pv_index, Vector2 pv_pos) {
		switch (pv_index) {
		case 0:
			pv_pos.x = 269;
			pv_pos.y = 764;
			break;
		case 1:
			pv_pos.x = 269;
			pv_pos.y = 719;
			break;
		case 2:
			pv_pos.x = 269;
			pv_pos.y = 674;
			break;
		case 3:
			pv_pos.x = 269;
			pv_pos.y = 630;
			break;
		case 4:
			pv_pos.x = 269;
			pv_pos.y = 586;
			break;
		case 5:
			pv_pos.x = 269;
			pv_pos.y = 541;
			break;
		case 6:
			pv_pos.x = 269;
			pv_pos.y = 496;
			break;
		case 7:
			pv_pos.x = 224;
			pv_pos.y = 496;
			break;
		case 8:
			pv_pos.x = 180;
			pv_pos.y = 496;
			break;
		case 9:
			pv_pos.x = 135;
			pv_pos.y = 496;
			break;
		case 10:
			pv_pos.x = 90;
			pv_pos.y = 496;
			break;
		case 11:
			pv_pos.x = 46;
			pv_pos.y = 496;
			break;
		case 12:
			pv_pos.x = 1;
			pv_pos.y = 496;
			break;
		case 13:
			pv_pos.x = 1;
			pv_pos.y = 429;
			break;
		case 14:
			pv_pos.x = 1;
			pv_pos.y = 363;
			break;
		case 15:
			pv_pos.x = 46;
			pv_pos.y = 363;
			break;
		case 16:
			pv_pos.x = 90;
			pv_pos.y = 363;
			break;
		case 17:
			pv_pos.x = 135;
			pv_pos.y = 363;
			break;
		case 18:
			pv_pos.x = 180;
			pv_pos.y = 363;
			break;
		case 19:
			pv_pos.x = 224;
			pv_pos.y = 363;
			break;
		case 20:
			pv_pos.x = 269;
			pv_pos.y = 363;
			break;
		case 21:
			pv_pos.x = 269;
			pv_pos.y = 318;
			break;
		case 22:
			pv_pos.x = 269;
			pv_pos.y = 273;
			break;
		case 23:
			pv_pos.x = 269;
			pv_pos.y = 228;
			break;
		case 24:
			pv_pos.x = 269;
			pv_pos.y = 184;
			break;
		case 25:
			pv_pos.x = 269;
			pv_pos.y = 139;
			break;
		case 26:
			pv_pos.x = 269;
			pv_pos.y = 95;
			break;
		case 27:
			pv_pos.x = 336;
			pv_pos.y = 95;
			break;
		case 28:
			pv_pos.x = 403;
			pv_pos.y = 95;
			break;
		case 29:
			pv_pos.x = 403;
			pv_pos.y = 139;
			break;
		case 30:
			pv_pos.x = 403;
			pv_pos.y = 184;
			break;
		case 31:
			pv_pos.x = 403;
			pv_pos.y = 228;
			break;
		case 32:
			pv_pos.x = 403;
			pv_pos.y = 273;
			break;
		case 33:
			pv_pos.x = 403;
			pv_pos.y = 318;
			break;
		case 34:
			pv_pos.x = 403;
			pv_pos.y = 363;
			break;
		case 35:
			pv_pos.x = 448;
			pv_pos.y = 363;
			break;
		case 36:
			pv_pos.x = 492;
			pv_pos.y = 363;
			break;
		case 37:
			pv_pos.x = 537;
			pv_pos.y = 363;
			break;
		case 38:
			pv_pos.x = 582;
			pv_pos.y = 363;
			break;
		case 39:
			pv_pos.x = 626;
			pv_pos.y = 363;
			break;
		case 40:
			pv_pos.x = 670;
			pv_pos.y = 363;
			break;
		case 41:
			pv_pos.x = 671;
			pv_pos.y = 429;
			break;
		case 42:
			pv_pos.x = 670;
			pv_pos.y = 496;
			break;
		case 43:
			pv_pos.x = 626;
			pv_pos.y = 496;
			break;
		case 44:
			pv_pos.x = 581;
			pv_pos.y = 496;
			break;
		case 45:
			pv_pos.x = 537;
			pv_pos.y = 496;
			break;
		case 46:
			pv_pos.x = 492;
			pv_pos.y = 496;
			break;
		case 47:
			pv_pos.x = 448;
			pv_pos.y = 496;
			break;
		case 48:
			pv_pos.x = 403;
			pv_pos.y = 496;
			break;
		case 49:
			pv_pos.x = 403;
			pv_pos.y = 541;
			break;
		case 50:
			pv_pos.x = 403;
			pv_pos.y = 586;
			break;
		case 51:
			pv_pos.x = 403;
			pv_pos.y = 630;
			break;
		case 52:
			pv_pos.x = 403;
			pv_pos.y = 675;
			break;
		case 53:
			pv_pos.x = 403;
			pv_pos.y = 720;
			break;
		case 54:
			pv_pos.x = 403;
			pv_pos.y = 764;
			break;
		case 55:
			pv_pos.x = 336;
			pv_pos.y = 764;
			break;
		default:
			break;
		}
	}

	/**
	 * Squares trace a cross-shaped loop. 0–6 run down the column at x 178 from the top, 7–12 run
	 * left along y 330, 13 sits on the middle row at the left edge, and 14–20 run right along y
	 * 240. 21–26 run down to the bottom, 27 is the bottom middle, 28–34 run up, 35–40 run right,
	 * 41 is the middle of the right edge, 42–48 run left along y 330, 49–54 run up, and 55 is the
	 * top middle.
	 */
	private void setIndexPositionOnRoad_480(int pv_index, Vector2 pv_pos) {
		switch (pv_index) {
		case 0:
			pv_pos.x = 178;
			pv_pos.y = 508;
			break;
		case 1:
			pv_pos.x = 178;
			pv_pos.y = 479;
			break;
		case 2:
			pv_pos.x = 178;
			pv_pos.y = 449;
			break;
		case 3:
			pv_pos.x = 178;
			pv_pos.y = 419;
			break;
		case 4:
			pv_pos.x = 178;
			pv_pos.y = 389;
			break;
		case 5:
			pv_pos.x = 178;
			pv_pos.y = 360;
			break;
		case 6:
			pv_pos.x = 178;
			pv_pos.y = 330;
			break;
		case 7:
			pv_pos.x = 149;
			pv_pos.y = 330;
			break;
		case 8:
			pv_pos.x = 119;
			pv_pos.y = 330;
			break;
		case 9:
			pv_pos.x = 89;
			pv_pos.y = 330;
			break;
		case 10:
			pv_pos.x = 59;
			pv_pos.y = 330;
			break;
		case 11:
			pv_pos.x = 30;
			pv_pos.y = 330;
			break;
		case 12:
			pv_pos.x = 0;
			pv_pos.y = 330;
			break;
		case 13:
			pv_pos.x = 1;
			pv_pos.y = 285;
			break;
		case 14:
			pv_pos.x = 1;
			pv_pos.y = 240;
			break;
		case 15:
			pv_pos.x = 31;
			pv_pos.y = 240;
			break;
		case 16:
			pv_pos.x = 60;
			pv_pos.y = 240;
			break;
		case 17:
			pv_pos.x = 90;
			pv_pos.y = 240;
			break;
		case 18:
			pv_pos.x = 120;
			pv_pos.y = 240;
			break;
		case 19:
			pv_pos.x = 150;
			pv_pos.y = 240;
			break;
		case 20:
			pv_pos.x = 179;
			pv_pos.y = 240;
			break;
		case 21:
			pv_pos.x = 179;
			pv_pos.y = 211;
			break;
		case 22:
			pv_pos.x = 179;
			pv_pos.y = 181;
			break;
		case 23:
			pv_pos.x = 179;
			pv_pos.y = 151;
			break;
		case 24:
			pv_pos.x = 179;
			pv_pos.y = 121;
			break;
		case 25:
			pv_pos.x = 179;
			pv_pos.y = 92;
			break;
		case 26:
			pv_pos.x = 179;
			pv_pos.y = 62;
			break;
		case 27:
			pv_pos.x = 224;
			pv_pos.y = 62;
			break;
		case 28:
			pv_pos.x = 269;
			pv_pos.y = 62;
			break;
		case 29:
			pv_pos.x = 269;
			pv_pos.y = 92;
			break;
		case 30:
			pv_pos.x = 269;
			pv_pos.y = 121;
			break;
		case 31:
			pv_pos.x = 269;
			pv_pos.y = 151;
			break;
		case 32:
			pv_pos.x = 269;
			pv_pos.y = 181;
			break;
		case 33:
			pv_pos.x = 269;
			pv_pos.y = 211;
			break;
		case 34:
			pv_pos.x = 269;
			pv_pos.y = 240;
			break;
		case 35:
			pv_pos.x = 299;
			pv_pos.y = 240;
			break;
		case 36:
			pv_pos.x = 328;
			pv_pos.y = 240;
			break;
		case 37:
			pv_pos.x = 358;
			pv_pos.y = 240;
			break;
		case 38:
			pv_pos.x = 388;
			pv_pos.y = 240;
			break;
		case 39:
			pv_pos.x = 418;
			pv_pos.y = 240;
			break;
		case 40:
			pv_pos.x = 447;
			pv_pos.y = 240;
			break;
		case 41:
			pv_pos.x = 446;
			pv_pos.y = 285;
			break;
		case 42:
			pv_pos.x = 446;
			pv_pos.y = 330;
			break;
		case 43:
			pv_pos.x = 416;
			pv_pos.y = 330;
			break;
		case 44:
			pv_pos.x = 387;
			pv_pos.y = 330;
			break;
		case 45:
			pv_pos.x = 357;
			pv_pos.y = 330;
			break;
		case 46:
			pv_pos.x = 327;
			pv_pos.y = 330;
			break;
		case 47:
			pv_pos.x = 297;
			pv_pos.y = 330;
			break;
		case 48:
			pv_pos.x = 268;
			pv_pos.y = 330;
			break;
		case 49:
			pv_pos.x = 268;
			pv_pos.y = 360;
			break;
		case 50:
			pv_pos.x = 268;
			pv_pos.y = 389;
			break;
		case 51:
			pv_pos.x = 268;
			pv_pos.y = 419;
			break;
		case 52:
			pv_pos.x = 268;
			pv_pos.y = 449;
			break;
		case 53:
			pv_pos.x = 268;
			pv_pos.y = 479;
			break;
		case 54:
			pv_pos.x = 268;
			pv_pos.y = 508;
			break;
		case 55:
			pv_pos.x = 223;
			pv_pos.y = 508;
			break;
		default:
			break;
		}
	}

	/**
	 * Works like setIndexPositionOnRoad but uses the lane tables. Only 14–19, 28–33, 42–47 and
	 * 56–61 have coordinates; any other index is stored but leaves pv_position unchanged.
	 */
	public void setIndexPositionAtFinish(int pv_index, Vector2 pv_position) {
		mv_indexOnBoard = pv_index;
		if (GameConfig.VIRTUAL_WIDTH == 480) {
			setIndexPositionAtFinish_480(pv_index, pv_position);
		} else if (GameConfig.VIRTUAL_WIDTH == 720) {
			setIndexPositionAtFinish_720(pv_index, pv_position);
		} else if (GameConfig.VIRTUAL_WIDTH == 1080) {
			setIndexPositionAtFinish_1080(pv_index, pv_position);
		} else if (GameConfig.VIRTUAL_WIDTH == 768) {
			setIndexPositionAtFinish_768(pv_index, pv_position);
		} else {
			setIndexPositionAtFinish_1536(pv_index, pv_position);
		}
	}

	/**
	 * The same four lanes at about 95 px per square.
	 */
	private void setIndexPositionAtFinish_1536(int pv_index, Vector2 pv_position) {
		switch (pv_index) {
		case 14:
			pv_position.x = 98;
			pv_position.y = 917;
			break;
		case 15:
			pv_position.x = 193;
			pv_position.y = 917;
			break;
		case 16:
			pv_position.x = 288;
			pv_position.y = 917;
			break;
		case 17:
			pv_position.x = 383;
			pv_position.y = 917;
			break;
		case 18:
			pv_position.x = 479;
			pv_position.y = 917;
			break;
		case 19:
			pv_position.x = 574;
			pv_position.y = 917;
			break;
		case 28:
			pv_position.x = 717;
			pv_position.y = 314;
			break;
		case 29:
			pv_position.x = 717;
			pv_position.y = 408;
			break;
		case 30:
			pv_position.x = 717;
			pv_position.y = 504;
			break;
		case 31:
			pv_position.x = 717;
			pv_position.y = 599;
			break;
		case 32:
			pv_position.x = 717;
			pv_position.y = 695;
			break;
		case 33:
			pv_position.x = 717;
			pv_position.y = 789;
			break;
		case 42:
			pv_position.x = 1336;
			pv_position.y = 917;
			break;
		case 43:
			pv_position.x = 1241;
			pv_position.y = 917;
			break;
		case 44:
			pv_position.x = 1146;
			pv_position.y = 917;
			break;
		case 45:
			pv_position.x = 1051;
			pv_position.y = 917;
			break;
		case 46:
			pv_position.x = 955;
			pv_position.y = 917;
			break;
		case 47:
			pv_position.x = 860;
			pv_position.y = 917;
			break;
		case 56:
			pv_position.x = 716;
			pv_position.y = 1551;
			break;
		case 57:
			pv_position.x = 716;
			pv_position.y = 1456;
			break;
		case 58:
			pv_position.x = 716;
			pv_position.y = 1362;
			break;
		case 59:
			pv_position.x = 716;
			pv_position.y = 1266;
			break;
		case 60:
			pv_position.x = 716;
			pv_position.y = 1170;
			break;
		case 61:
			pv_position.x = 716;
			pv_position.y = 1075;
			break;
		default:
			break;
		}
	}

	/**
	 * The same four lanes at about 48 px per square.
	 */
	private void setIndexPositionAtFinish_768(int pv_index, Vector2 pv_position) {
		switch (pv_index) {
		case 14:
			pv_position.x = 49;
			pv_position.y = 458;
			break;
		case 15:
			pv_position.x = 97;
			pv_position.y = 458;
			break;
		case 16:
			pv_position.x = 144;
			pv_position.y = 458;
			break;
		case 17:
			pv_position.x = 192;
			pv_position.y = 458;
			break;
		case 18:
			pv_position.x = 239;
			pv_position.y = 458;
			break;
		case 19:
			pv_position.x = 287;
			pv_position.y = 458;
			break;
		case 28:
			pv_position.x = 358;
			pv_position.y = 157;
			break;
		case 29:
			pv_position.x = 358;
			pv_position.y = 205;
			break;
		case 30:
			pv_position.x = 358;
			pv_position.y = 253;
			break;
		case 31:
			pv_position.x = 358;
			pv_position.y = 301;
			break;
		case 32:
			pv_position.x = 358;
			pv_position.y = 348;
			break;
		case 33:
			pv_position.x = 358;
			pv_position.y = 396;
			break;
		case 42:
			pv_position.x = 668;
			pv_position.y = 458;
			break;
		case 43:
			pv_position.x = 620;
			pv_position.y = 458;
			break;
		case 44:
			pv_position.x = 572;
			pv_position.y = 458;
			break;
		case 45:
			pv_position.x = 525;
			pv_position.y = 458;
			break;
		case 46:
			pv_position.x = 478;
			pv_position.y = 458;
			break;
		case 47:
			pv_position.x = 430;
			pv_position.y = 458;
			break;
		case 56:
			pv_position.x = 358;
			pv_position.y = 776;
			break;
		case 57:
			pv_position.x = 358;
			pv_position.y = 729;
			break;
		case 58:
			pv_position.x = 358;
			pv_position.y = 681;
			break;
		case 59:
			pv_position.x = 358;
			pv_position.y = 633;
			break;
		case 60:
			pv_position.x = 358;
			pv_position.y = 585;
			break;
		case 61:
			pv_position.x = 358;
			pv_position.y = 538;
			break;
		default:
			break;
		}
	}

	/**
	 * The same four lanes at about 67 px per square.
	 */
	private void setIndexPositionAtFinish_1080(int pv_index, Vector2 pv_position) {
		switch (pv_index) {
		case 14:
			pv_position.x = 70;
			pv_position.y = 645;
			break;
		case 15:
			pv_position.x = 137;
			pv_position.y = 645;
			break;
		case 16:
			pv_position.x = 204;
			pv_position.y = 645;
			break;
		case 17:
			pv_position.x = 271;
			pv_position.y = 645;
			break;
		case 18:
			pv_position.x = 337;
			pv_position.y = 645;
			break;
		case 19:
			pv_position.x = 404;
			pv_position.y = 645;
			break;
		case 28:
			pv_position.x = 505;
			pv_position.y = 221;
			break;
		case 29:
			pv_position.x = 505;
			pv_position.y = 289;
			break;
		case 30:
			pv_position.x = 505;
			pv_position.y = 354;
			break;
		case 31:
			pv_position.x = 505;
			pv_position.y = 423;
			break;
		case 32:
			pv_position.x = 505;
			pv_position.y = 488;
			break;
		case 33:
			pv_position.x = 505;
			pv_position.y = 556;
			break;
		case 42:
			pv_position.x = 940;
			pv_position.y = 645;
			break;
		case 43:
			pv_position.x = 873;
			pv_position.y = 645;
			break;
		case 44:
			pv_position.x = 806;
			pv_position.y = 645;
			break;
		case 45:
			pv_position.x = 739;
			pv_position.y = 645;
			break;
		case 46:
			pv_position.x = 672;
			pv_position.y = 645;
			break;
		case 47:
			pv_position.x = 606;
			pv_position.y = 645;
			break;
		case 56:
			pv_position.x = 505;
			pv_position.y = 1092;
			break;
		case 57:
			pv_position.x = 505;
			pv_position.y = 1028;
			break;
		case 58:
			pv_position.x = 505;
			pv_position.y = 962;
			break;
		case 59:
			pv_position.x = 505;
			pv_position.y = 894;
			break;
		case 60:
			pv_position.x = 505;
			pv_position.y = 826;
			break;
		case 61:
			pv_position.x = 505;
			pv_position.y = 759;
			break;
		default:
			break;
		}
	}

	/**
	 * The same four lanes at about 45 px per square.
	 */
	private void setIndexPositionAtFinish_720(int pv_index, Vector2 pv_position) {
		switch (pv_index) {
		case 14:
			pv_position.x = 45;
			pv_position.y = 429;
			break;
		case 15:
			pv_position.x = 90;
			pv_position.y = 429;
			break;
		case 16:
			pv_position.x = 135;
			pv_position.y = 429;
			break;
		case 17:
			pv_position.x = 179;
			pv_position.y = 429;
			break;
		case 18:
			pv_position.x = 224;
			pv_position.y = 429;
			break;
		case 19:
			pv_position.x = 269;
			pv_position.y = 429;
			break;
		case 28:
			pv_position.x = 336;
			pv_position.y = 147;
			break;
		case 29:
			pv_position.x = 336;
			pv_position.y = 192;
			break;
		case 30:
			pv_position.x = 336;
			pv_position.y = 236;
			break;
		case 31:
			pv_position.x = 336;
			pv_position.y = 281;
			break;
		case 32:
			pv_position.x = 336;
			pv_position.y = 325;
			break;
		case 33:
			pv_position.x = 336;
			pv_position.y = 370;
			break;
		case 42:
			pv_position.x = 626;
			pv_position.y = 429;
			break;
		case 43:
			pv_position.x = 581;
			pv_position.y = 429;
			break;
		case 44:
			pv_position.x = 537;
			pv_position.y = 429;
			break;
		case 45:
			pv_position.x = 492;
			pv_position.y = 429;
			break;
		case 46:
			pv_position.x = 447;
			pv_position.y = 429;
			break;
		case 47:
			pv_position.x = 402;
			pv_position.y = 429;
			break;
		case 56:
			pv_position.x = 336;
			pv_position.y = 727;
			break;
		case 57:
			pv_position.x = 336;
			pv_position.y = 684;
			break;
		case 58:
			pv_position.x = 336;
			pv_position.y = 639;
			break;
		case 59:
			pv_position.x = 336;
			pv_position.y = 594;
			break;
		case 60:
			pv_position.x = 336;
			pv_position.y = 550;
			break;
		case 61:
			pv_position.x = 336;
			pv_position.y = 506;
			break;
		default:
			break;
		}
	}

	/**
	 * Each lane runs from the board edge toward the centre: 14–19 rightward along y 285 (YELLOW),
	 * 28–33 upward at x 224 (GREEN), 42–47 leftward along y 285 (BLUE) and 56–61 downward at x 223
	 * (RED).
	 */
	private void setIndexPositionAtFinish_480(int pv_index, Vector2 pv_position) {
		switch (pv_index) {
		case 14:
			pv_position.x = 30;
			pv_position.y = 285;
			break;
		case 15:
			pv_position.x = 60;
			pv_position.y = 285;
			break;
		case 16:
			pv_position.x = 90;
			pv_position.y = 285;
			break;
		case 17:
			pv_position.x = 119;
			pv_position.y = 285;
			break;
		case 18:
			pv_position.x = 149;
			pv_position.y = 285;
			break;
		case 19:
			pv_position.x = 179;
			pv_position.y = 285;
			break;
		case 28:
			pv_position.x = 224;
			pv_position.y = 97;
			break;
		case 29:
			pv_position.x = 224;
			pv_position.y = 127;
			break;
		case 30:
			pv_position.x = 224;
			pv_position.y = 157;
			break;
		case 31:
			pv_position.x = 224;
			pv_position.y = 187;
			break;
		case 32:
			pv_position.x = 224;
			pv_position.y = 217;
			break;
		case 33:
			pv_position.x = 224;
			pv_position.y = 246;
			break;
		case 42:
			pv_position.x = 416;
			pv_position.y = 285;
			break;
		case 43:
			pv_position.x = 386;
			pv_position.y = 285;
			break;
		case 44:
			pv_position.x = 357;
			pv_position.y = 285;
			break;
		case 45:
			pv_position.x = 327;
			pv_position.y = 285;
			break;
		case 46:
			pv_position.x = 297;
			pv_position.y = 285;
			break;
		case 47:
			pv_position.x = 267;
			pv_position.y = 285;
			break;
		case 56:
			pv_position.x = 223;
			pv_position.y = 484;
			break;
		case 57:
			pv_position.x = 223;
			pv_position.y = 454;
			break;
		case 58:
			pv_position.x = 223;
			pv_position.y = 425;
			break;
		case 59:
			pv_position.x = 223;
			pv_position.y = 395;
			break;
		case 60:
			pv_position.x = 223;
			pv_position.y = 365;
			break;
		case 61:
			pv_position.x = 223;
			pv_position.y = 336;
			break;
		default:
			break;
		}
	}

	public boolean isOnRoad() {
		return mv_isOnRoad;
	}

	public boolean isAtHome() {
		return mv_isAtHome;
	}

	public boolean isAtFinish() {
		return mv_isAtFinish;
	}

	/**
	 * Both the setters and the getters round to the nearest whole number, so tweened coordinates
	 * always land on integer pixels.
	 */
	public void setPosition(float pv_x, float pv_y) {
		this.mv_position.x = Math.round(pv_x);
		this.mv_position.y = Math.round(pv_y);
	}

	public float getX() {
		return Math.round(this.mv_position.x);
	}

	public void setX(float pv_x) {
		this.mv_position.x = Math.round(pv_x);
	}

	public float getY() {
		return Math.round(this.mv_position.y);
	}

	public void setY(float pv_y) {
		this.mv_position.y = Math.round(pv_y);
	}

	public Color getColor() {
		return mv_color;
	}

	/**
	 * Stores the passed Color object itself, so later changes made to it through the caller's
	 * reference change this tint.
	 */
	public void setColor(Color pv_c) {
		this.mv_color = pv_c;
	}

	/**
	 * Uses the same mapping as setIndexPositionAtStart; any name other than RED, BLUE or YELLOW
	 * gives 28.
	 */
	public int getIndexAtStart() {
		return mv_team.getTeamName().equals("RED") ? 0 : mv_team.getTeamName().equals("BLUE") ? 42 : mv_team.getTeamName()
				.equals("YELLOW") ? 14 : 28;
	}

	public int getCurrentIndexOnBoard() {
		return mv_indexOnBoard;
	}

	/**
	 * Returns only the move manager; the appear manager is reached only through updateAppear.
	 */
	public TweenManager getTweenManager() {
		return mv_tweenMove;
	}

	/**
	 * Builds a fresh cursor on every call and keeps only the newest one in mv_handCursor.
	 */
	public HandCursor createHandCursor() {
		this.mv_handCursor = new HandCursor();
		this.mv_handCursor.initHandCursorForHorse(this);
		return this.mv_handCursor;
	}

	/**
	 * Re-initialises and returns the same HighlightPosition each time, so a caller holding an
	 * earlier result sees it change. It passes the current board index, the roll and the team's
	 * road limit.
	 */
	public HighlightPosition createHighlightPosition(int pv_diceNumber) {
		this.mv_highlightPosition.init(this, mv_team.getTeamName(), mv_indexOnBoard, pv_diceNumber, mv_team
				.getMaxIndexOnRoad());
		return this.mv_highlightPosition;
	}

	/**
	 * Two-dice variant of the call above; it uses the same shared instance.
	 */
	public HighlightPosition createHighlightPosition(int pv_dice1Number, int pv_dice2Number) {
		this.mv_highlightPosition.init(this, mv_team.getTeamName(), mv_indexOnBoard, pv_dice1Number, pv_dice2Number,
				mv_team.getMaxIndexOnRoad());
		return this.mv_highlightPosition;
	}

	/**
	 * Board index minus Team.getMaxIndexOnRoad; a result below zero means the index has not passed
	 * that limit.
	 */
	public int getIndexAtFinish() {
		return mv_indexOnBoard - mv_team.getMaxIndexOnRoad();
	}

	/**
	 * setIndexPositionAtStart calls this with true, which sets the on-road flag and clears the
	 * home and finish flags; both of those are set to the negation of the argument.
	 */
	public void setOnRoad(boolean pv_onRoad) {
		this.mv_isOnRoad = pv_onRoad;
		this.mv_isAtHome = !pv_onRoad;
		this.mv_isAtFinish = !pv_onRoad;
	}

	/**
	 * Picks SICK for a dead horse and NORMAL otherwise, and resets the board index to -1 for
	 * either argument. With true, the on-road and finish flags are cleared.
	 */
	public void setAtHome(boolean pv_atHome) {
		if (mv_isDead) {
			this.setState(GameEnums.HorseState.SICK);
		} else {
			this.setState(GameEnums.HorseState.NORMAL);
		}
		this.mv_indexOnBoard = -1;
		this.mv_isAtHome = pv_atHome;
		this.mv_isOnRoad = !pv_atHome;
		this.mv_isAtFinish = pv_atHome ? false : true;
	}

	/**
	 * Always switches to the HAPPY frame; mv_indexOnBoard keeps its value.
	 */
	public void setAtFinish(boolean pv_atFinish) {
		this.setState(GameEnums.HorseState.HAPPY);
		this.mv_isAtFinish = pv_atFinish;
		this.mv_isOnRoad = !pv_atFinish;
		this.mv_isAtHome = !pv_atFinish;
	}

	/**
	 * Tests against the bounds set by the last render, so a horse that has moved since then is
	 * hit-tested at its previous spot.
	 */
	public boolean isTouched(int pv_touchedX, int pv_touchedY) {
		return this.mv_sprite.getBoundingRectangle().contains(pv_touchedX, pv_touchedY);
	}

	public boolean isFinishMove() {
		return this.mv_isFinishedMoveTween;
	}

	public boolean isFinishAppear() {
		return this.mv_isFinishedAppearTween;
	}

	/**
	 * The reaper is kept even after the kicked flag is set false; calcFlip reads it only while the
	 * flag is true.
	 */
	public void setKicked(boolean pv_isKicked, Reaper pv_reaper) {
		this.mv_isKicked = pv_isKicked;
		this.mv_reaper = pv_reaper;
	}

	public int getHorseIndex() {
		return this.mv_horseIndex;
	}

	public Team getTeam() {
		return this.mv_team;
	}

	/**
	 * Sets the facing for one frame. render's setRegion has just cleared the mirroring, and
	 * flip(true, false) toggles it, so each branch flips at most once. At home the horse always
	 * stays unmirrored.
	 */
	public void calcFlip() {
		if (this.mv_isAtHome) {
			if (this.mv_sprite.isFlipX()) {
				this.mv_sprite.flip(true, false);
			}
		} else {
			// A kicked horse is mirrored opposite to the reaper: a mirrored reaper leaves the
			// horse unmirrored, and an unmirrored reaper makes it mirrored.
			if (this.mv_isKicked) {
				if (this.mv_reaper.isFlipX()) {
					if (this.mv_sprite.isFlipX()) {
						this.mv_sprite.flip(true, false);
					}
				} else {
					if (!this.mv_sprite.isFlipX()) {
						this.mv_sprite.flip(true, false);
					}
				}
			} else {
				// Otherwise the horse is mirrored below the middle row, and on that row only in
				// the left half. At width 480, for example, (30, 285) is mirrored, while (416,
				// 285) and anything above y 285 is not. Each threshold equals the y of the
				// horizontal finish lanes at that width.
				if (GameConfig.VIRTUAL_WIDTH == 480) {
					if (mv_position.y < 285 || mv_position.y == 285 && mv_position.x < GameConfig.VIRTUAL_WIDTH / 2) {
						this.mv_sprite.flip(true, false);
					}
				} else if (GameConfig.VIRTUAL_WIDTH == 720) {
					if (mv_position.y < 429 || mv_position.y == 429 && mv_position.x < GameConfig.VIRTUAL_WIDTH / 2) {
						this.mv_sprite.flip(true, false);
					}
				} else if (GameConfig.VIRTUAL_WIDTH == 1080) {
					if (mv_position.y < 645 || mv_position.y == 645 && mv_position.x < GameConfig.VIRTUAL_WIDTH / 2) {
						this.mv_sprite.flip(true, false);
					}
				} else if (GameConfig.VIRTUAL_WIDTH == 768) {
					if (mv_position.y < 458 || mv_position.y == 458 && mv_position.x < GameConfig.VIRTUAL_WIDTH / 2) {
						this.mv_sprite.flip(true, false);
					}
				} else {
					if (mv_position.y < 917 || mv_position.y == 917 && mv_position.x < GameConfig.VIRTUAL_WIDTH / 2) {
						this.mv_sprite.flip(true, false);
					}
				}
			}
		}
	}

	/**
	 * Sets the speed that updateMoveY applies; a positive value moves the horse toward the top
	 * edge.
	 */
	public void setMoveY(float pv_speedY) {
		this.mv_speedY = pv_speedY;
	}

	/**
	 * Maps the board square to a depth that grows as the square sits lower on screen. The top
	 * squares 0, 55 and 54 get 1, the bottom squares 26–28 get 15, and the middle row (13, 41 and
	 * the horizontal lanes) gets 8. Squares at the same height share a value; for example, 22 and
	 * 32 both get 11.
	 */
	public void calcLayerIndex() {
		if (this.mv_isAtHome) {
			this.mv_layerIndex = 0;
		} else {
			if (this.mv_isOnRoad) {
				// An on-road index outside 0–55 matches no branch and leaves the layer unchanged.
				if (this.mv_indexOnBoard == 0 || this.mv_indexOnBoard == 55 || this.mv_indexOnBoard == 54) {
					this.mv_layerIndex = 1;
				} else if (this.mv_indexOnBoard == 1 || this.mv_indexOnBoard == 53) {
					this.mv_layerIndex = 2;
				} else if (this.mv_indexOnBoard == 2 || this.mv_indexOnBoard == 52) {
					this.mv_layerIndex = 3;
				} else if (this.mv_indexOnBoard == 3 || this.mv_indexOnBoard == 51) {
					this.mv_layerIndex = 4;
				} else if (this.mv_indexOnBoard == 4 || this.mv_indexOnBoard == 50) {
					this.mv_layerIndex = 5;
				} else if (this.mv_indexOnBoard == 5 || this.mv_indexOnBoard == 49) {
					this.mv_layerIndex = 6;
				} else if (6 <= this.mv_indexOnBoard && this.mv_indexOnBoard <= 12 || 42 <= this.mv_indexOnBoard
						&& this.mv_indexOnBoard <= 48) {
					this.mv_layerIndex = 7;
				} else if (this.mv_indexOnBoard == 13 || this.mv_indexOnBoard == 41) {
					this.mv_layerIndex = 8;
				} else if (14 <= this.mv_indexOnBoard && this.mv_indexOnBoard <= 20 || 34 <= this.mv_indexOnBoard
						&& this.mv_indexOnBoard <= 40) {
					this.mv_layerIndex = 9;
				} else if (this.mv_indexOnBoard == 21 || this.mv_indexOnBoard == 33) {
					this.mv_layerIndex = 10;
				} else if (this.mv_indexOnBoard == 22 || this.mv_indexOnBoard == 32) {
					this.mv_layerIndex = 11;
				} else if (this.mv_indexOnBoard == 23 || this.mv_indexOnBoard == 31) {
					this.mv_layerIndex = 12;
				} else if (this.mv_indexOnBoard == 24 || this.mv_indexOnBoard == 30) {
					this.mv_layerIndex = 13;
				} else if (this.mv_indexOnBoard == 25 || this.mv_indexOnBoard == 29) {
					this.mv_layerIndex = 14;
				} else if (this.mv_indexOnBoard == 26 || this.mv_indexOnBoard == 27 || this.mv_indexOnBoard == 28) {
					this.mv_layerIndex = 15;
				}
			} else {
				// RED's lane descends from the top, so its layer grows from 2 to 7; GREEN's lane
				// rises from the bottom, so its layer falls from 14 to 9. The horizontal BLUE and
				// YELLOW lanes all take 8, and an index outside these lanes leaves the layer
				// unchanged.
				if (this.mv_isAtFinish) {
					if (this.mv_team.getTeamName().equals("RED")) {
						if (this.mv_indexOnBoard == 56) {
							this.mv_layerIndex = 2;
						} else if (this.mv_indexOnBoard == 57) {
							this.mv_layerIndex = 3;
						} else if (this.mv_indexOnBoard == 58) {
							this.mv_layerIndex = 4;
						} else if (this.mv_indexOnBoard == 59) {
							this.mv_layerIndex = 5;
						} else if (this.mv_indexOnBoard == 60) {
							this.mv_layerIndex = 6;
						} else if (this.mv_indexOnBoard == 61) {
							this.mv_layerIndex = 7;
						}
					} else if (this.mv_team.getTeamName().equals("BLUE") || this.mv_team.getTeamName().equals("YELLOW")) {
						this.mv_layerIndex = 8;
					} else if (this.mv_team.getTeamName().equals("GREEN")) {
						if (this.mv_indexOnBoard == 28) {
							this.mv_layerIndex = 14;
						} else if (this.mv_indexOnBoard == 29) {
							this.mv_layerIndex = 13;
						} else if (this.mv_indexOnBoard == 30) {
							this.mv_layerIndex = 12;
						} else if (this.mv_indexOnBoard == 31) {
							this.mv_layerIndex = 11;
						} else if (this.mv_indexOnBoard == 32) {
							this.mv_layerIndex = 10;
						} else if (this.mv_indexOnBoard == 33) {
							this.mv_layerIndex = 9;
						}
					}
				}
			}
		}
	}

	/**
	 * Puts the horse straight onto road square pv_index with no animation or sound. It sets the
	 * position and flags, tags the track slot, moves the horse from the home list to the road
	 * list, lowers the team's home count and refreshes the layer; the state and frame are left as
	 * they were.
	 */
	public void initOnRoadForTest(int pv_index, String[] pv_trackArray, ArrayList<Horse> pv_horsesOnRoadArray,
			ArrayList<Horse> pv_horsesAtHomeArray) {
		this.setIndexPositionOnRoad(pv_index, this.mv_position);
		this.mv_isOnRoad = true;
		this.mv_isAtHome = false;
		this.mv_isAtFinish = false;
		pv_trackArray[pv_index] = this.mv_team.getTeamName() + this.mv_horseIndex;
		pv_horsesOnRoadArray.add(this);
		pv_horsesAtHomeArray.remove(this);
		mv_team.decreaseHorseAtHome();
		this.calcLayerIndex();
	}

	/**
	 * Same idea for a finish-lane index. The team records the lane square and raises its finish
	 * count, and the horse is added to the passed on-road list.
	 */
	public void initAtFinishForTest(int pv_index, ArrayList<Horse> pv_horsesOnRoadArray,
			ArrayList<Horse> pv_horsesAtHomeArray) {
		this.setIndexPositionAtFinish(pv_index, this.mv_position);
		this.mv_isOnRoad = false;
		this.mv_isAtHome = false;
		this.mv_isAtFinish = true;
		this.mv_team.setHorseTrackAtFinish(this.mv_team.getTeamName(), pv_index);
		pv_horsesOnRoadArray.add(this);
		pv_horsesAtHomeArray.remove(this);
		mv_team.increaseHorseAtFinish();
		this.calcLayerIndex();
	}

	/**
	 * Restores saved fields onto a horse that already has its team, atlas frames and tween
	 * managers from the constructor; the hand cursor and reaper are not restored. mv_position
	 * becomes the saved Vector2 object itself, so later moves also change the SavedHorse's vector.
	 */
	public void resumeFrom(SavedHorse pv_horse) {
		this.mv_position = pv_horse.mv_position;
		// An unrecognised state string keeps the current state.
		if (pv_horse.mv_stateStr.equals("NORMAL")) {
			mv_state = GameEnums.HorseState.NORMAL;
		} else if (pv_horse.mv_stateStr.equals("STARE")) {
			mv_state = GameEnums.HorseState.STARE;
		} else if (pv_horse.mv_stateStr.equals("ANGRY")) {
			mv_state = GameEnums.HorseState.ANGRY;
		} else if (pv_horse.mv_stateStr.equals("HAPPY")) {
			mv_state = GameEnums.HorseState.HAPPY;
		} else if (pv_horse.mv_stateStr.equals("SICK")) {
			mv_state = GameEnums.HorseState.SICK;
		}
		this.mv_height = pv_horse.mv_height;
		this.mv_width = pv_horse.mv_width;
		this.mv_elapsedTime = pv_horse.mv_elapsedTime;
		// The frame is copied without going through setState, so it is used exactly as saved and
		// must fall within the saved state's frame range for getKeyFrame's lookups.
		this.mv_currentFrame = pv_horse.mv_currentFrame;
		this.mv_stateNormalArray = pv_horse.mv_stateNormalArray;
		this.mv_stateStareArray = pv_horse.mv_stateStareArray;
		this.mv_alpha = pv_horse.mv_alpha;
		// Only the alpha of the tint is restored; red, green and blue keep their current values.
		this.mv_color.a = this.mv_alpha;
		this.mv_priorIndex = pv_horse.mv_priorIndex;
		this.mv_canMoveNormal = pv_horse.mv_canMoveNormal;
		this.mv_canMoveSpecial = pv_horse.mv_canMoveSpecial;
		this.mv_horseIndex = pv_horse.mv_horseIndex;
		this.mv_indexOnBoard = pv_horse.mv_indexOnBoard;
		this.mv_layerIndex = pv_horse.mv_layerIndex;
		this.mv_isFinishedMoveTween = pv_horse.mv_isFinishedMoveTween;
		this.mv_isFinishedAppearTween = pv_horse.mv_isFinishedAppearTween;
		this.mv_isOnRoad = pv_horse.mv_isOnRoad;
		this.mv_isAtHome = pv_horse.mv_isAtHome;
		this.mv_isAtFinish = pv_horse.mv_isAtFinish;
		this.mv_isKicked = pv_horse.mv_isKicked;
		this.mv_speedY = pv_horse.mv_speedY;
		this.mv_isDead = pv_horse.mv_isDead;
		this.mv_canKickHorse = pv_horse.mv_canKickHorse;
	}
}
