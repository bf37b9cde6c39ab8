/*
 * Places an Actor showing moonRegions at a random spot whose base and spread scale with
 * screenSize: at 480, x is 50 + randomInt(100) and y is 575 + randomInt(50), while 720 uses about
 * 1.5 times those numbers and any other size about 2.25 times.
 */
package ludo;

import app.assets.GameAssets;
import app.assets.GameConfig;
import entity.Actor;
import util.MathUtils;

public class Placard extends Actor
{
	public Placard()
	{
		if (GameConfig.screenSize == 480)
		{
			int x = 50 + MathUtils.randomInt(100);
			int y = 575 + MathUtils.randomInt(50);
			setPosition(x, y);
			setFrames(GameAssets.moonRegions, false, false);
			setKeyframes(new int[]{0, 1}, new float[]{5000f, 300f}, 5000f, true);
		}
		else if (GameConfig.screenSize == 720)
		{
			int x = 75 + MathUtils.randomInt(150);
			int y = 862 + MathUtils.randomInt(75);
			setPosition(x, y);
			setFrames(GameAssets.moonRegions, false, false);
			setKeyframes(new int[]{0, 1}, new float[]{5000f, 300f}, 5000f, true);
		}
		else
		{
			int x = 112 + MathUtils.randomInt(226);
			int y = 1294 + MathUtils.randomInt(114);
			setPosition(x, y);
			setFrames(GameAssets.moonRegions, false, false);
			setKeyframes(new int[]{0, 1}, new float[]{5000f, 300f}, 5000f, true);
		}
	}
}
