/*
 * Registers id 63 on class load and builds three shared colors; each instance starts with index -1
 * and a limit from Formatter.lookup(68).
 */
package game;

public final class Palette2
{
    public byte index;
    public int limit;
    public static int[] colors;

    static
    {
        Static.regClass(63);
        initStatics();
    }

    public static void initStatics()
    {
        colors = new int[] { -9109773, -13442560, -72192 };
    }

    public Palette2()
    {
        index = -1;
        limit = Formatter.lookup(68);
    }

    public static void clearStatics()
    {
        // After this, colors is null until initStatics runs again.
        colors = null;
    }
}
