/*
 * Places the actor at a fixed offset from a pawn's position, scaled by screen size: 33,42 at 480,
 * 49,62 at 720 and 73,93 otherwise.
 */
package ludo;

import app.assets.GameConfig;
import entity.Actor;

public class Shadow extends Actor
{
    public void placeShadow(Pawn2 person)
    {
		if (GameConfig.screenSize == 480)
		{
			setPosition(person.getX() - 33f, person.getY() - 42f);
		}
		else if (GameConfig.screenSize == 720)
		{
			setPosition(person.getX() - 49f, person.getY() - 62f);
		}
		else
		{
        	setPosition(person.getX() - 73f, person.getY() - 93f);
		}
    }
}
