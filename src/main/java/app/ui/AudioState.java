/*
 * Static ready flag, set at class initialization after registration and cleared by clears.
 */
package app.ui;

public final class AudioState {

	public static boolean ready;

	static {
		Static.regClass(5);
		cinitclone();
	}

	public static void cinitclone() {
		ready = true;
	}

	public static void clears() {
		ready = false;
	}

}
