/*
 * Static game flags and small helpers for resources, time, text splitting and opening links.
 * cinitclone runs from the static initializer after registration: it creates a Bootstrap, sets
 * running true and gives lines and labels one-element arrays. clears sets every flag false and
 * both arrays null, so lines and labels need restoring after it.
 */
package game3;

import g.code.main.GameMidlet;

import java.io.DataInputStream;
import java.io.InputStream;

public final class GameUtil {

   public static boolean paused;
   public static boolean muted;
   public static boolean running;
   public static boolean debug;
   public static boolean locked;
   public static String []lines;
   public static String []labels;

   static {
      Static.regClass(49);
      cinitclone();
   }

   public static void cinitclone() {
      new Bootstrap();
      paused = false;
      muted = false;
      running = true;
      debug = false;
      locked = false;
      lines = new String[]{""};
      labels = new String[]{""};
   }

   public static InputStream openResource( String path ) {
      String holder = "";
      // Class.getResourceAsStream on String resolves a name without a leading slash against the
      // java.lang package and returns null when nothing is found.
      return holder.getClass().getResourceAsStream(path);
   }

   public static DataInputStream openDataStream( String path ) {
      DataInputStream stream = null;
      String holder = "";
      stream = new DataInputStream(holder.getClass().getResourceAsStream(path));
      return stream;
   }

   public static String []splitLines( String text ) {
      // Splits on colons, so "a:b" yields "a" and "b".
      return Drawer.split(text, ":");
   }

   public static long nowMillis() {
      return System.currentTimeMillis();
   }

   public static int[][] newGrid( int rows, int cols ) {
      int[][] data = new int[rows][0];

      for ( int row = 0; row < data.length; ++row )
         data[row] = new int[cols];

      return data;
   }

   public static String identity( String value ) {
      return value;
   }

   public static void openUrl( String url ) {
      try {
         // If openLink throws, the exception is discarded and quit is never reached.
         GameMidlet.openLink(url);
         GameMidlet.quit();
      } catch (Exception e) {}
   }

   public static void clears() {
      paused = false;
      muted = false;
      running = false;
      debug = false;
      locked = false;
      lines = null;
      labels = null;
   }

}
