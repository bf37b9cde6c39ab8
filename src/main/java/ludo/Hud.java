/*
 * Draws a hand cursor either beside a die through layoutFor or over a pawn through layoutForMover.
 * Each layout sets the corner points, picks the texture and starts a new move tween toward
 * bottomRight. draw, hitTest and updateActions therefore need a layout first, as frames and
 * actions are null until then.
 */
package ludo;

import accessors.HudAccessor;
import app.assets.GameAssets;
import app.assets.GameConfig;
import graphics.Atlas;
import graphics.Batch;
import tween.ActionGroup;
import tween.Tween;
import ui.Layout;
import util.Point;

public class Hud
{
	/**
	 * Pawn from the last layoutForMover; layoutFor leaves it as it was.
	 */
	private Pawn2 horse;
	private Point topLeft;
	private Point topRight;
	private Point bottomRight;
	private Atlas.TextureRegion frames;
	private ActionGroup actions;
	private final int duration = 1000;

	public Hud()
	{
		topLeft = new Point();
		topRight = new Point();
		bottomRight = new Point();

		Tween.registerAccessor(Hud.class, new HudAccessor());
	}

	private void startAnimation()
	{
		// A new group replaces the old one, so a tween from an earlier layout stops being updated;
		// the target keeps topLeft's x.
		actions = new ActionGroup();
		Tween move = Tween.create(this, 1, duration);
		move.moveTo(bottomRight.x, bottomRight.y).repeat(-1, 0f).addTo(actions);
	}

	public void layoutFor(Horse dice, String colorName)
	{
		if (GameConfig.gameMode == 1)
		{
			float xpos = dice.getPositionX();
			float ypos = dice.getPositionY();

			// Placed relative to the die, so the die must be positioned before this call.
			topLeft.x = topRight.x = bottomRight.x = xpos + Layout.randomOffset(29);
			topLeft.y = topRight.y = ypos + Layout.randomOffset(124);
			bottomRight.y = ypos + Layout.randomOffset(104);
		}
		else
		{
			// positions are given for a 480 wide screen and scaled to the current one
			if (colorName.equals("RED"))
			{
				// At 720, x = round(720 * 53 / 480) = round(79.5) = 80, and y becomes 678 and 762.
				topLeft.x = topRight.x = bottomRight.x = Math.round(GameConfig.screenSize * 53 / 480f);
				topLeft.y = topRight.y = Math.round(GameConfig.screenSize * 452 / 480f);
				bottomRight.y = Math.round(GameConfig.screenSize * 508 / 480f);
			}
			else if (colorName.equals("YELLOW"))
			{
				topLeft.x = topRight.x = bottomRight.x = Math.round(GameConfig.screenSize * 53 / 480f);
				topLeft.y = topRight.y = Math.round(GameConfig.screenSize * 152 / 480f);
				bottomRight.y = Math.round(GameConfig.screenSize * 208 / 480f);
			}
			else if (colorName.equals("GREEN"))
			{
				topLeft.x = topRight.x = bottomRight.x = Math.round(GameConfig.screenSize * 350 / 480f);
				topLeft.y = topRight.y = Math.round(GameConfig.screenSize * 152 / 480f);
				bottomRight.y = Math.round(GameConfig.screenSize * 208 / 480f);
			}
			else
			{
				// Any colour name other than RED, YELLOW and GREEN takes this spot.
				topLeft.x = topRight.x = bottomRight.x = Math.round(GameConfig.screenSize * 350 / 480f);
				topLeft.y = topRight.y = Math.round(GameConfig.screenSize * 452 / 480f);
				bottomRight.y = Math.round(GameConfig.screenSize * 508 / 480f);
			}
		}

		frames = GameAssets.handCursorBigRegion;

		startAnimation();
	}

	public void layoutForMover(Pawn2 person)
	{
		horse = person;

		float xpos = person.getX();
		float ypos = person.getY();

		// x is rounded to whole pixels; y keeps the pawn's fraction.
		topLeft.x = topRight.x = bottomRight.x = Math.round(xpos);
		topLeft.y = topRight.y = ypos + Layout.randomOffset(58);
		bottomRight.y = ypos + Layout.randomOffset(48);

		// A selected pawn shows the kick cursor.
		if (person.getSelected() == true)
		{
			frames = GameAssets.handCursorKickRegion;
		}
		else
		{
			frames = GameAssets.handCursorRegion;
		}

		startAnimation();
	}

	public boolean hitTest(int xp, int yp)
	{
		// Edges count as hits; the box is the current texture's size at topLeft, so a 40-wide
		// texture at x 100 covers 100 to 140.
		if (topLeft.x <= xp && xp <= topLeft.x + frames.getRegionWidth())
		{
			if (topLeft.y <= yp && yp <= topLeft.y + frames.getRegionHeight())
			{
				return true;
			}
		}

		return false;
	}

	public void draw(Batch batch)
	{
		batch.draw(frames, topLeft.x, topLeft.y);
	}

	public float getPositionX()
	{
		return topLeft.x;
	}

	public float getPositionY()
	{
		return topLeft.y;
	}

	public void setPosition(float x ,float y)
	{
		topLeft.x = x;
		topLeft.y = y;
	}

	public void updateActions(float delta)
	{
		actions.update(delta);
	}

	public Pawn2 getHorse()
	{
		return horse;
	}
}
