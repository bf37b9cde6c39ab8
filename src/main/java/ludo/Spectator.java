/*
 * Animates an Actor that jumps to a new random spot in its lane once per cycle of its keyframes.
 * advanceFrame drives Actor's step, elapsed, thresholds and frameIndices, and the landed flag
 * limits the jump to once per pass over the last frame. lane defaults to 0, so setLane should come
 * before the first render.
 */
package ludo;

import app.assets.GameConfig;
import entity.Actor;
import graphics.Batch;
import util.MathUtils;

public class Spectator extends Actor
{
	private int lane;
	private boolean landed = false;
	
	private int advanceFrame(float delta)
	{
		// move to a new random spot once per animation cycle, on its last frame
		if (step == frameIndices.length - 1 && !landed)
		{
			randomizePosition();
			landed = true;
		}
		
		// Steps at most one frame per call, wraps to frame 0 after the last frame and clears
		// landed so the next cycle can jump again.
		elapsed += delta;
		if (elapsed >= thresholds[step])
		{
			if (step < frameIndices.length - 1)
			{
				step += 1;
			}
			else
			{
				step = 0;
				landed = false;
			} 
			elapsed = 0f;
		}	
		return frameIndices[step];
	}
	
	@Override
	public void render(Batch batch, float delta)
	{
		int index = advanceFrame(delta);
		sprite.setRegion(frames.get(index));
		sprite.setBounds(position.x, position.y, width, height);
		sprite.draw(batch);
	}
	
	/**
	 * lane mod 4 picks one of four x bands, and a lane below 4 takes the y band with larger
	 * values; at 480, lane 6 gives x 213 + randomInt(68) and y 525 + randomInt(30). A lane outside
	 * 0-7 keeps its x but still gets a new y.
	 */
	public void randomizePosition()
	{
		if (GameConfig.screenSize == 480)
		{
			if (lane == 0 || lane == 4)
			{
				position.x = MathUtils.randomInt(68) - 16;
			}
			if (lane == 1 || lane == 5)
			{
				position.x = MathUtils.randomInt(68) + 100;
			}
			if (lane == 2 || lane == 6)
			{
				position.x = MathUtils.randomInt(68) + 213;
			}
			if (lane == 3 || lane == 7)
			{
				position.x = MathUtils.randomInt(68) + 327;
			}
			if (lane < 4)
			{
				position.y = MathUtils.randomInt(30) + 585;
			}
			else
			{
				position.y = MathUtils.randomInt(30) + 525;
			}
		}
		else if (GameConfig.screenSize == 720)
		{
			if (lane == 0 || lane == 4)
			{
				position.x = MathUtils.randomInt(103) - 24;
			}
			if (lane == 1 || lane == 5)
			{
				position.x = MathUtils.randomInt(103) + 150;
			}
			if (lane == 2 || lane == 6)
			{
				position.x = MathUtils.randomInt(103) + 320;
			}
			if (lane == 3 || lane == 7)
			{
				position.x = MathUtils.randomInt(103) + 491;
			}
			if (lane < 4)
			{
				position.y = MathUtils.randomInt(46) + 878;
			}
			else
			{
				position.y = MathUtils.randomInt(46) + 788;
			}
		}
		else
		{
			if (lane == 0 || lane == 4)
			{
				position.x = MathUtils.randomInt(154) - 36;
			}
			if (lane == 1 || lane == 5)
			{
				position.x = MathUtils.randomInt(154) + 225;
			}
			if (lane == 2 || lane == 6)
			{
				position.x = MathUtils.randomInt(154) + 479;
			}
			if (lane == 3 || lane == 7)
			{
				position.x = MathUtils.randomInt(154) + 736;
			}
			if (lane < 4)
			{
				position.y = MathUtils.randomInt(69) + 1316;
			}
			else
			{
				position.y = MathUtils.randomInt(69) + 1181;
			}
		}
	}
	
	public void setLane(int laneIndex)
	{
		lane = laneIndex;
	}
}
