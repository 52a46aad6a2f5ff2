/*
 * Holds a static colour array that is built on class load and released by clears, plus a
 * per-instance offset and alpha.
 */
package app.game;

public final class ColorTable {
    public int offset;
    public byte alpha;
    public static int[] colors;

    public ColorTable() {
        // -1 as a byte has all eight bits set.
        alpha = (byte) -1;
        offset = Painter.getColor(68);
    }
    public static void clears() {
    colors = null;
    } static {
        Static.regClass(63);
        cinitclone();
    }

	public static void cinitclone() {
		colors = new int[]{-9109773, -13442560, -72192};
    }
}
