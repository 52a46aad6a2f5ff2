/*
 * Keeps a static color table that cinitclone fills when the class registers as 63 and clears sets
 * to null; each instance starts with mode -1 and a seed from MathUtil.scaled(68).
 */
package game2;

public final class Palette2
{
    public byte mode;
    public int seed;
    public static int[] colors;
    
    static {
        Static.regClass(63);
        cinitclone();
    }
    
    public Palette2() {
        this.mode = -1;
        this.seed = MathUtil.scaled(68);
    }
    
    public static void cinitclone() {
        Palette2.colors = new int[] { -9109773, -13442560, -72192 };
    }
    
    public static void clears() {
        Palette2.colors = null;
    }
}
