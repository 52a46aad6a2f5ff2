/*
 * Holds a mode starting at -1 and an offset from Numbers.scale(68); class loading fills the shared
 * colors table and clears() drops it.
 */
package game3;

public final class Palette {
	public byte mode;
	public int offset;
	public static int[] colors;

	public Palette() {
		this.mode = -1;
		this.offset = Numbers.scale(68);
	}

    public static void cinitclone() {

        colors = new int[]{-9109773, -13442560, -72192};
    }

public static void clears() {
        colors = null;
    }
	static{Static.regClass(63);cinitclone();}
}
