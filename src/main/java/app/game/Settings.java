/*
 * Global enabled flag, set true when the class loads and cleared by clears().
 */
package app.game;

public final class Settings
{
	public static boolean enabled;

	static
	{
		Static.regClass(5);

		cinitclone();
	}

	public static void cinitclone()
	{
		enabled = true;
	}

	public static void clears()
	{
		enabled = false;
	}
}
