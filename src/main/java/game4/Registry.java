/*
 * Holds a shared effects Pool and an objects list, created by cinitclone when the class loads and
 * nulled by clears.
 */
package game4;

public final class Registry {
  public static Pool effects;
  public static ObjectList objects;

  public static void cinitclone() {
    effects = new Pool();
    objects = new ObjectList();
  }

  public Registry() {
    new ObjectList();
  }

  public static void clears() {
    effects = null;
    objects = null;
  }

  static {
    Static.regClass(66);
    cinitclone();
  }
}
