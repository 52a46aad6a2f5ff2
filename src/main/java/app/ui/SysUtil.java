/*
 * Static helpers and global flags: resource opening, a colon split, the clock, and starting
 * another MIDlet.
 */
package app.ui;

import app.code.main.GameMidlet;

import java.io.DataInputStream;
import java.io.InputStream;

public final class SysUtil {
	static{Static.regClass(49);cinitclone();}
	/**
	 * Differs from clears in two ways. soundOn becomes true here but false there, and the text
	 * arrays hold one empty string here but null there.
	 */
	public static void cinitclone(){
		// created only for the side effects of its construction
		new RandomHelper();
		muted=false;
		debugMode=false;
		soundOn=true;
		vibration=false;
		loaded=false;
		menuTexts=new String[]{""};
		helpTexts=new String[]{""};
	}
	public static void clears(){
		muted=false;
		debugMode=false;
		soundOn=false;
		vibration=false;
		loaded=false;
		menuTexts=null;
		helpTexts=null;
	}
	public static boolean muted;
	public static boolean debugMode;
	public static boolean soundOn;
	public static boolean vibration;
	public static boolean loaded;
	public static String menuTexts[];
	public static String helpTexts[];
	/**
	 * Resolves the name through the String class, so lookup follows Class.getResourceAsStream
	 * rules and gives null when nothing is found.
	 */
	public static InputStream openResource(String name){
		return "".getClass().getResourceAsStream(name);
	}
	public static DataInputStream openDataResource(String name){
		DataInputStream is=null;
		is=new DataInputStream("".getClass().getResourceAsStream(name));
		return is;
	}
	
	public static String[] splitColon(String text) {
        return Fonts.split(text,":");
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static int[][] newGrid(int rows, int cols) {
        return new int[rows][cols];
    }

    public static String identity(String text) {
        return text;
    }

    /**
     * Any exception is ignored. If launch throws, close is skipped.
     */
    public static void launchMidlet(String midlet) {
        try {
			GameMidlet.launch(midlet);
			GameMidlet.close();
        } catch (Exception e) {
        }
    }
    
}
