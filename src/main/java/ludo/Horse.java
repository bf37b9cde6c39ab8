/*
 * Animates a die roll and keeps its result: reset fills 21 faces, and render steps through them
 * with lengthening delays until it reaches the last face, which getFinalRoll returns. The
 * constructor and the place methods pick size, spawn point and draw position from
 * GameConfig.gameMode and screenSize. animate tweens the die toward its spawn point and then
 * waits. The listener sets finished when the sequence reports event type 8, so updateActions must
 * run each frame for finished to change. reset must run before render, since rolls starts all zero
 * and render draws frame face - 1.
 */
package ludo;

import accessors.HorseAccessor;
import app.assets.GameAssets;
import app.assets.GameConfig;
import com.badlogic.gdx.utils.Array;
import easing.Easing;
import game.PlayerColor;
import graphics.Atlas;
import graphics.Batch;
import graphics.Sprite;
import save.DiceSave;
import tween.ActionGroup;
import tween.ActionListener;
import tween.Sequence;
import tween.Tween;
import tween.TweenEvent;
import util.MathUtils;
import util.Point;

public class Horse
{
	/**
	 * Entries 0-19 are tumbling faces, with even entries 1-6 and odd ones 7-12, so consecutive
	 * frames come from alternate halves of diceRegions; entry 20 is the result.
	 */
	public int[] rolls;
	/**
	 * How long each of the first 20 faces stays, in the units of the delta passed to render.
	 */
	public float[] thresholds;
	public float elapsed;
	public int step;
	public Point position;
	public Point spawnPosition;
	private Sprite sprite;
	private Array<Atlas.TextureRegion> frames;
	public int width;
	public int height;
	private boolean forceRoll;
	private int forcedRoll;
	public int variant;
	public boolean finished;
	public float speed;
	private ActionGroup actions;
	private ActionListener listener;
	private final float alpha = 0.39f;
	private Hud hud = new Hud();
	private Player team;
	private final int rollCount = 21;
	private final int duration = 500;
	/**
	 * A bonus result needs randomInt(99) above this value.
	 */
	private final int bonusLimit = 50;

	/**
	 * Leaves position, sprite, rolls and actions null, so most methods need the other constructor.
	 */
	public Horse() {}

	public Horse(Player p, int index)
	{
		team = p;
		variant = index;
		position = new Point();
		spawnPosition = new Point();
		rolls = new int[rollCount];
		thresholds = new float[20];
		initThresholds();

		sprite = new Sprite();
		frames = GameAssets.diceRegions;

		// In gameMode 1 the size comes from the first frame and the spawn point scales with
		// screenSize, so 240,300 at 480 becomes 360,450 at 720; any other size takes the last
		// branch.
		if (GameConfig.gameMode == 1)
		{
			width = frames.get(0).getRegionWidth();
			height = frames.get(0).getRegionHeight();

			if (GameConfig.screenSize == 480)
			{
				spawnPosition.x = 240;
				spawnPosition.y = 300;
			}
			else if (GameConfig.screenSize == 720)
			{
				spawnPosition.x = 360;
				spawnPosition.y = 450;
			}
			else
			{
				spawnPosition.x = 540;
				spawnPosition.y = 675;
			}
		}
		else
		{
			if (GameConfig.screenSize == 480)
			{
				width = 97;
				height = 100;

				if (variant == 1)
				{
					spawnPosition.x = 218.5f;
					spawnPosition.y = 565.5f;
				}
				else
				{
					spawnPosition.x = 261.5f;
					spawnPosition.y = 565.5f;
				}
			}
			else if (GameConfig.screenSize == 720)
			{
				width = 146;
				height = 150;

				if (variant == 1)
				{
					spawnPosition.x = 327;
					spawnPosition.y = 847.5f;
				}
				else
				{
					spawnPosition.x = 393;
					spawnPosition.y = 847.5f;
				}
			}
			else
			{
				width = 219;
				height = 226;

				if (variant == 1)
				{
					spawnPosition.x = 490.75f;
					spawnPosition.y = 1272.75f;
				}
				else
				{
					spawnPosition.x = 588.75f;
					spawnPosition.y = 1272.75f;
				}
			}
		}
		sprite.setOrigin(width / 2f, height / 2f);

		// init animation
		actions = new ActionGroup();
		// Lets Tween drive this die through HorseAccessor, which interprets the tween types 1 and
		// 2 used in animate.
		Tween.registerAccessor(Horse.class, new HorseAccessor());
		listener = new ActionListener()
		{
			@Override
			public void onEvent(int type, TweenEvent<?> source)
			{
				// Only event type 8 sets finished; animate clears it before starting a new
				// sequence.
				if (type == 8)
				{
					finished = true;
				}
			}
		};

		forceRoll = false;
		elapsed = 0f;
		step = 0;
		finished = false;
		speed = 1f;
	}

	/**
	 * Fills all 21 entries. Only entry 20 can take a special path, and only when the team has
	 * pawns in base and none on the board. In gameMode 1 that path can give a bonus of 6, or of 1
	 * or 6. In other modes variant 1 draws from rollHistory and leaves a value in lastRoll for
	 * variant 2.
	 */
	private void rollAll()
	{
		for (int i = 0; i < rollCount; i++)
		{
			if (GameConfig.gameMode == 1)
			{
				if (i == 20 && team.getPawnsInBase() > 0 && team.getPawnsOnBoard() == 0)
				{
					if (MathUtils.randomInt(99) > bonusLimit && GameConfig.bonusDisabled == false)
					{
						if (GameConfig.alwaysSix == true)
						{
							rolls[i] = 6;
						}
						else
						{
							rolls[i] = MathUtils.randomInt(1) != 0 ? 1 : 6;
						}
					}
					else
					{
						rolls[i] = MathUtils.randomIntRange(1, 6);
					}
				}
				else
				{
					if (i % 2 == 0)
					{
						rolls[i] = MathUtils.randomIntRange(1, 6);
					}
					else
					{
						rolls[i] = MathUtils.randomIntRange(7, 12);
					}
				}
			}
			else
			{
				if (variant == 1 && i == 20 && team.getPawnsInBase() > 0 && team.getPawnsOnBoard() == 0)
				{
					if (MathUtils.randomInt(99) > bonusLimit && GameConfig.bonusDisabled == false)
					{
						// Picks a past entry, whose roll becomes the result and whose speed is
						// stored in lastRoll; rollHistory needs at least one entry here.
						int index = MathUtils.randomInt(GameConfig.rollHistory.size() - 1);

						rolls[i] = (int)GameConfig.rollHistory.get(index).roll;
						GameConfig.lastRoll = (int)GameConfig.rollHistory.get(index).speed;
					}
					else
					{
						rolls[i] = MathUtils.randomIntRange(1, 6);
						GameConfig.lastRoll = -1;
					}
				}
				else if (variant == 2 && i == 20 && team.getPawnsInBase() > 0 && team.getPawnsOnBoard() == 0)
				{
					// Reuses the value variant 1 left in lastRoll when it is positive, so variant
					// 1 must reset first in the same turn for the pair to match; a lastRoll of -1
					// falls back to 1-6.
					rolls[i] = (GameConfig.lastRoll > 0) ? GameConfig.lastRoll : MathUtils.randomIntRange(1, 6);
				}
				else
				{
					if (i % 2 == 0)
					{
						rolls[i] = MathUtils.randomIntRange(1, 6);
					}
					else
					{
						rolls[i] = MathUtils.randomIntRange(7, 12);
					}
				}
			}
		}
		// Applied after the random fill, so only the result changes and the tumbling faces stay
		// random; setForcedRoll(true, 4) ends the roll on 4.
		if (forceRoll)
		{
			rolls[20] = forcedRoll;
		}
	}

	/**
	 * The thresholds total 1725 units for the 20 faces, 300 for the first ten and 1425 for the
	 * last ten, so a roll lasts at least that long.
	 */
	private void initThresholds()
	{
		// fast at first...
		thresholds[0] = 20f;
		thresholds[1] = 20f;
		thresholds[2] = 20f;
		thresholds[3] = 20f;

		thresholds[4] = 30f;
		thresholds[5] = 30f;
		thresholds[6] = 30f;

		thresholds[7] = 40f;
		thresholds[8] = 40f;

		thresholds[9] = 50f;

		// then slow down at the end...
		thresholds[10] = 60f;
		thresholds[11] = 70f;
		thresholds[12] = 80f;
		thresholds[13] = 90f;
		thresholds[14] = 100f;
		thresholds[15] = 125f;
		thresholds[16] = 150f;
		thresholds[17] = 200f;
		thresholds[18] = 250f;
		thresholds[19] = 300f;
	}

	/**
	 * Returns the frame index for the current face. It moves at most one face per call and zeroes
	 * elapsed on each step, dropping any excess, so slow frames lengthen the roll instead of
	 * skipping faces. Each step plays the sound at a quarter of soundVolume. At step 20 time stops
	 * counting and every call returns the result face.
	 */
	private int advance(float delta)
	{
		int face;
		if (step == 20)
		{
			face = rolls[step];
		}
		else
		{
			elapsed += delta;
			if (elapsed >= thresholds[step])
			{
				if (step < 20)
				{
					step += 1;
					elapsed = 0f;
					GameAssets.diceSound.play(0.25f * GameConfig.soundVolume);
				}
			}
			face = rolls[step];
		}
		return face - 1;
	}

	public void animate()
	{
		finished = false;

		Sequence sequence = Sequence.create();
		Tween move = Tween.create(this, 1, duration / GameConfig.speedFactor);
		Tween wait = Tween.create(this, 2, duration / GameConfig.speedFactor);
		// The target centres the die on spawnPosition using integer halves of its size: width 97
		// and height 100 at spawn 218.5,565.5 give 170.5,515.5. With speedFactor 2 each tween
		// lasts 250.
		sequence.then(move.moveTo(spawnPosition.x - (width / 2), spawnPosition.y - (height / 2)).ease(Easing.STANDARD)).then(wait.delay(alpha)).withListener(listener).addTo(actions);
	}

	public void render(Batch batch, float delta)
	{
		int index = advance(delta);
		sprite.setRegion(frames.get(index));
		sprite.setBounds(position.x, position.y, width, height);
		sprite.draw(batch);
	}

	public void reset()
	{
		// A fresh array keeps a DiceSave whose rolls were taken over by restoreState from being
		// overwritten.
		rolls = new int[rollCount];
		rollAll();
		step = 0;
		elapsed = 0f;
		sprite.setRotation(1f);
	}

	/**
	 * Takes the save's arrays and points by reference, so later changes here to rolls, thresholds,
	 * position or spawnPosition also show in the DiceSave, until reset replaces rolls. team and
	 * the forced roll are not restored.
	 */
	public void restoreState(DiceSave dice)
	{
		elapsed = dice.elapsed;
		step = dice.step;
		finished = dice.finished;
		rolls = dice.rolls;
		thresholds = dice.thresholds;
		position = dice.position;
		spawnPosition = dice.spawnPosition;
		height = dice.height;
		width = dice.width;
		variant = dice.variant;
		speed = dice.speed;
		sprite.setRotation(speed);
	}

	/**
	 * Lanes 1 and 2 share one y and lanes 3 and 4 another, while lanes 1 and 3 share the left x;
	 * any other lane leaves position unchanged.
	 */
	public void placeInLane(int laneIndex)
	{
		if (GameConfig.screenSize == 480)
		{
			switch (laneIndex)
			{
				case 1:
					position.x = 26;
					position.y = 382;
					break;
				case 2:
					position.x = 324;
					position.y = 382;
					break;
				case 3:
					position.x = 26;
					position.y = 83;
					break;
				case 4:
					position.x = 324;
					position.y = 83;
					break;
			}
		}
		else if (GameConfig.screenSize == 720)
		{
			switch (laneIndex)
			{
				case 1:
					position.x = 38;
					position.y = 572;
					break;
				case 2:
					position.x = 486;
					position.y = 572;
					break;
				case 3:
					position.x = 38;
					position.y = 124;
					break;
				case 4:
					position.x = 486;
					position.y = 124;
					break;
			}
		}
		else
		{
			switch (laneIndex)
			{
				case 1:
					position.x = 55;
					position.y = 858;
					break;
				case 2:
					position.x = 727;
					position.y = 858;
					break;
				case 3:
					position.x = 55;
					position.y = 187;
					break;
				case 4:
					position.x = 727;
					position.y = 187;
					break;
			}
		}
	}

	/**
	 * pos 1 takes the first spot of the colour's pair and any other pos the second; colours other
	 * than RED, BLUE and GREEN use the default case.
	 */
	public void placeAtColor(PlayerColor color, int pos)
	{
		if (GameConfig.screenSize == 480)
		{
			placeFor480(color, pos);
		}
		else if (GameConfig.screenSize == 720)
		{
			placeFor720(color, pos);
		}
		else
		{
			placeForDefault(color, pos);
		}
	}

	private void placeForDefault(PlayerColor color, int pos)
	{
		switch (color)
		{
			case RED:
				if (pos == 1)
				{
					position.x = 16f;
					position.y = 823f;
				}
				else
				{
					position.x = 173f;
					position.y = 973f;
				}
				break;
			case BLUE:
				if (pos == 1)
				{
					position.x = 688f;
					position.y = 973f;
				}
				else
				{
					position.x = 845f;
					position.y = 823f;
				}
				break;
			case GREEN:
				if (pos == 1)
				{
					position.x = 688f;
					position.y = 150f;
				}
				else
				{
					position.x = 845f;
					position.y = 300f;
				}
				break;
			default:
				if (pos == 1)
				{
					position.x = 16f;
					position.y = 300f;
				}
				else
				{
					position.x = 173f;
					position.y = 150f;
				}
				break;
		}
	}

	private void placeFor480(PlayerColor color, int pos)
	{
		switch (color)
		{
			case RED:
				if (pos == 1)
				{
					position.x = 7f;
					position.y = 366f;
				}
				else
				{
					position.x = 77f;
					position.y = 433f;
				}
				break;
			case BLUE:
				if (pos == 1)
				{
					position.x = 306f;
					position.y = 433f;
				}
				else
				{
					position.x = 376f;
					position.y = 366f;
				}
				break;
			case GREEN:
				if (pos == 1)
				{
					position.x = 306f;
					position.y = 67f;
				}
				else
				{
					position.x = 376f;
					position.y = 134f;
				}
				break;
			default:
				if (pos == 1)
				{
					position.x = 7f;
					position.y = 134f;
				}
				else
				{
					position.x = 77f;
					position.y = 67f;
				}
				break;
		}
	}

	private void placeFor720(PlayerColor color, int pos)
	{
		switch (color)
		{
			case RED:
				if (pos == 1)
				{
					position.x = 10f;
					position.y = 548f;
				}
				else
				{
					position.x = 116f;
					position.y = 650f;
				}
				break;
			case BLUE:
				if (pos == 1)
				{
					position.x = 458f;
					position.y = 650f;
				}
				else
				{
					position.x = 564f;
					position.y = 548f;
				}
				break;
			case GREEN:
				if (pos == 1)
				{
					position.x = 458f;
					position.y = 100f;
				}
				else
				{
					position.x = 564f;
					position.y = 202f;
				}
				break;
			default:
				if (pos == 1)
				{
					position.x = 10f;
					position.y = 202f;
				}
				else
				{
					position.x = 116f;
					position.y = 100f;
				}
				break;
		}
	}

	public void setPosition(float x, float y)
	{
		position.x = x;
		position.y = y;
	}

	public void setSpeed(float f)
	{
		sprite.setRotation(f);
	}

	public void setTeam(Player p)
	{
		team = p;
	}

	/**
	 * Needs team to be set; each call lays the hud out again and restarts its animation.
	 */
	public Hud getHud()
	{
		// In gameMode 1 the hud is placed from this die's position, so place the die first.
		hud.layoutFor(this, team.getColorName());

		return hud;
	}

	/**
	 * Takes effect at the next reset; passing false keeps the roll stored but unused.
	 */
	public void setForcedRoll(boolean b, int roll)
	{
		forceRoll = b;
		forcedRoll = roll;
	}

	public void updateActions(float delta)
	{
		actions.update(delta);
	}

	public int getFinalRoll()
	{
		return rolls[20];
	}

	public float getSpriteRotation()
	{
		return sprite.getRotation();
	}

	public float getPositionX()
	{
		return position.x;
	}

	public float getPositionY()
	{
		return position.y;
	}

	/**
	 * True once the result face shows; unlike finished, this tracks the face steps, not the tween.
	 */
	public boolean isAtEnd()
	{
		return step == 20;
	}

	public boolean isFinished()
	{
		return finished;
	}

	/**
	 * Uses the bounds set by the last render.
	 */
	public boolean hitTest(int x, int y)
	{
		return sprite.getBounds().contains(x, y);
	}
}
