/*
 * Holds a mode that starts at -1, a tone from GameUtil.lookup(68), and a static three-colour table
 * that clears nulls.
 */
package game4;

public final class Palette {
  public byte mode = -1;
  public int tone = GameUtil.lookup(68);
  public static int[] colors;

  public static void cinitclone() {
    colors = new int[]{-9109773, -13442560, -72192};
  }

  public static void clears() {
    colors = null;
  }

  static {
    Static.regClass(63);
    cinitclone();
  }
}
