/*
 * Static device settings and small helpers for resources, time and MIDlet commands. cinitclone
 * sets the defaults when the class loads. clears sets everything off and nulls the key and value
 * arrays, so cinitclone must run again before those arrays are read.
 */
package app.game;

import java.io.DataInputStream;
import java.io.InputStream;

import app.game.code.main.GameMidlet;

public final class SystemUtil {

    public static boolean musicEnabled = false;
    public static boolean soundEnabled = false;
    public static boolean vibrationEnabled = true;
    public static boolean paused = false;
    public static boolean debugMode = false;
    public static String[] keys = { "" };
    public static String[] values = { "" };

    static {
        Static.regClass(49);
        cinitclone();
    }

    public static void clears() {
        musicEnabled = false;
        soundEnabled = false;
        // Unlike cinitclone, which turns vibration on, this turns it off.
        vibrationEnabled = false;
        paused = false;
        debugMode = false;
        keys = null;
        values = null;
    }

    public static DataInputStream openDataStream(final String filePath) {
        return new DataInputStream("".getClass().getResourceAsStream(filePath));
    }

    public static String[] splitColon(final String original) {
        // Splits on ":" using Fonts.split.
        return Fonts.split(original, ":");
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static void cinitclone() {
        new RandomSource();
        musicEnabled = false;
        soundEnabled = false;
        vibrationEnabled = true;
        paused = false;
        debugMode = false;
        // Fresh one-element arrays are needed because clears sets both arrays to null.
        keys = new String[] { "" };
        values = new String[] { "" };
    }

    public static int[][] createGrid(final int arraySize, final int allocationSize) {
        // Returns an arraySize × allocationSize grid of zeros.
        final int[][] a = new int[arraySize][];
        for (int i = 0; i < a.length; i++) {
            a[i] = new int[allocationSize];
        }
        return a;
    }

    public static InputStream getResourceStream(final String filename) {
        return SystemUtil.class.getResourceAsStream(filename);
    }

    public static String passThrough(final String s) {
        return s;
    }

    public static void runMidletCommand(final String command) {
        // Any exception is swallowed. If runCommand throws, resume is skipped.
        try {
            GameMidlet.runCommand(command);
            GameMidlet.resume();
        } catch (final Exception e) {
        }
    }
}
