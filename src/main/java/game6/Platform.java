/*
 * Static platform helpers shared by the game: global flags, resource streams, colon splitting,
 * wall-clock time and leaving the app through a URL. When the class loads it registers class
 * number 49, then cinitclone sets the flags to their start values; clears resets them.
 */
package game6;

import game6.code.main.GameMidlet;

import java.io.DataInputStream;
import java.io.InputStream;

public final class Platform {

	public static boolean paused;

	public static boolean soundOn;

	public static boolean visible;

	public static boolean vibrate;

	public static boolean finished;

	public static String[] lines;

	public static String[] labels;

	static {
		Static.regClass(49);
		cinitclone();
	}

	/**
	 * visible starts true here while clears sets it false, so the two are not interchangeable.
	 */
	public static void cinitclone() {
		new RandomSource();
		Platform.paused = false;
		Platform.soundOn = false;
		Platform.visible = true;
		Platform.vibrate = false;
		Platform.finished = false;
		Platform.lines = new String[] { "" };
		Platform.labels = new String[] { "" };
	}

	/**
	 * Resolves the name through String's class, so a relative name is looked up against String's
	 * package.
	 */
	public static InputStream openResource(String name) {
		return "".getClass().getResourceAsStream(name);
	}

	public static DataInputStream openDataResource(final String name) {
		return new DataInputStream("".getClass().getResourceAsStream(name));
	}

	public static String[] splitColon(String s) {
		return TextDrawer.split(s, ":");
	}

	public static long currentTime() {
		return System.currentTimeMillis();
	}

	public static int[][] createGrid(final int rows, final int columns) {
		final int[][] intGrid = new int[rows][];
		int i = 0;
		while (i < intGrid.length) {
			intGrid[i] = new int[columns];
			++i;
		}
		return intGrid;
	}

	public static String identity(String s) {
		return s;
	}

	/**
	 * If openUrl throws, exitGame is skipped and the exception is dropped, leaving the game
	 * running.
	 */
	public static void startApp(String nm) {
		try {
            GameMidlet.openUrl(nm);
            GameMidlet.exitGame();
		} catch (final Exception ex) {
		}
	}

	/**
	 * Nulls lines and labels, so anything reading them after this needs cinitclone to run again
	 * first.
	 */
	public static void clears() {
		Platform.paused = false;
		Platform.soundOn = false;
		Platform.visible = false;
		Platform.vibrate = false;
		Platform.finished = false;
		Platform.lines = null;
		Platform.labels = null;
	}
}
