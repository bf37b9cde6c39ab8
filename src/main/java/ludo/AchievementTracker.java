/*
 * Keeps four static counters and mirrors them into Prefs under fixed keys: increment raises one
 * counter and stores it at once, while save writes all four.
 */
package ludo;

import app.assets.GameConfig;
import app.assets.Prefs;

public class AchievementTracker
{
	public static int trophyCount;
	public static int matchCount;
	public static int killHorseCount;
	public static int dieHorseCount;
	
	public static void save()
	{
		Prefs.putInt("num_trophy", trophyCount);
		Prefs.putInt("num_match", matchCount);
		Prefs.putInt("num_kill_horse", killHorseCount);
		Prefs.putInt("num_die_horse", dieHorseCount);
	}
	
	/**
	 * Counts only while achievementsOn is 1 and achievementLevel is 3, and any other key changes
	 * nothing. The pre-increment means Prefs gets the new count, so a matchCount of 4 stores 5.
	 */
	public static void increment(String s)
	{
		if (GameConfig.achievementsOn == 1 && GameConfig.achievementLevel == 3)
		{
			if (GameConfig.achievementLevel > 0)
			{
				if (s.equals("num_trophy"))
				{
					Prefs.putInt(s, ++trophyCount);
				}
				else if (s.equals("num_match"))
				{
					Prefs.putInt(s, ++matchCount);
				}
				else if (s.equals("num_kill_horse"))
				{
					Prefs.putInt(s, ++killHorseCount);
				}
				else if (s.equals("num_die_horse"))
				{
					Prefs.putInt(s, ++dieHorseCount);
				}
			}
		}
	}
}
