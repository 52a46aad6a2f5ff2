/*
 * Holds an alpha byte starting at -1 and a default color from Panel.lookup(68), plus a static
 * three-entry color table that cinitclone rebuilds and clears nulls.
 */
package app.ui;

public final class Palette {
	public byte alpha;
	public int defaultColor;
	public static int[] colors;

	public static void clears() {
		Palette.colors = null;
	}

	static {
		Static.regClass(63);
		cinitclone();
	}

	public static void cinitclone() {
		Palette.colors = new int[] { -9109773, -13442560, -72192 };
	}

	public Palette() {
		this.alpha = -1;
		this.defaultColor = Panel.lookup(68);
	}
}
