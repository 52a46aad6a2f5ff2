/*
 * Holds global option flags and text tables, together with small helpers for reading bundled
 * resources, splitting on colons, reading the clock and opening a link. cinitclone sets the
 * defaults, with only musicOn on, and clears turns every flag off and sets the tables to null.
 */
package game4;

import game4.code.main.GameMidlet;

import java.io.DataInputStream;
import java.io.InputStream;

public final class Utils {
    public static boolean soundOn;
    public static boolean vibrate;
    public static boolean musicOn;
    public static boolean fullscreen;
    public static boolean debug;
    public static String[] texts;
    public static String[] names;

    static {
        Static.regClass(49);
        cinitclone();
    }

    public static void cinitclone() {
        new Bootstrap();
        soundOn = false;
        vibrate = false;
        musicOn = true;
        fullscreen = false;
        debug = false;
        texts = new String[]{""};
        names = new String[]{""};
    }

    /**
     * Looks the path up through the String class, so an absolute path starting with / resolves
     * from the root of the bundled resources.
     */
    public static InputStream openResource(String path) {
        return "".getClass().getResourceAsStream(path);
    }

    public static DataInputStream openDataStream(String path) {
        DataInputStream dis = null;
        return dis =  new DataInputStream("".getClass().getResourceAsStream(path));
    }

    public static String[] splitColon(String str) {
        return Strings.split(str, ":");
    }

    /**
     * Wall-clock milliseconds; MenuItem uses it for its expiry deadlines and countdown.
     */
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static int[][] newGrid(int rows, int cols) {
        int[][] grid = new int[rows][];
        for (int i = 0; i < grid.length; i++)
            grid[i] = new int[cols];
        return grid;
    }

    public static String identity(String e) {
        return e;
    }

    /**
     * The app exits only if openLink returns normally; any exception is swallowed and the app
     * keeps running.
     */
    public static void openUrl(String url) {
        try {
            GameMidlet.openLink(url);
            GameMidlet.exitApp();
        } catch (Exception e) {
        }
    }

    public static void clears() {
        soundOn = false;
        vibrate = false;
        musicOn = false;
        fullscreen = false;
        debug = false;
        texts = null;
        names = null;
    }
}
