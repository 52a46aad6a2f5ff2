/*
 * Keeps a static table of three opaque ARGB colours, filled on class load and dropped by clears,
 * plus a per-instance delay and a selection starting at -1.
 */
package game6;

public final class Palette2 {
    public static int colors[];
    public int delay;
    public byte selectedIndex;


    public Palette2()
    {
        selectedIndex = -1;
        // The delay is 68 passed through Format.scale.
        delay = Format.scale(68);
    }


    public static void clears() {
        colors = null;
    }

    static {Static.regClass(63); cinitclone();}

    public static void cinitclone() {
        colors = (new int[]{0xFF74FEF3, 0xFF32E200, 0xFFFEE600});
    }
}
