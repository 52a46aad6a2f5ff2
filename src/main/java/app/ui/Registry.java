/*
 * Static holder for a shared Pool and ObjectList, created by cinitclone at class init and nulled
 * by clears; the constructor builds an ObjectList it discards.
 */
package app.ui;

public final class Registry {
	public static Pool pool;
	public static ObjectList list;

	public static void clears() {
		Registry.pool = null;
		Registry.list = null;
	}

	static {
		Static.regClass(66);
		cinitclone();
	}

	public static void cinitclone() {
		Registry.pool = new Pool();
		Registry.list = new ObjectList();
	}

	public Registry() {
		new ObjectList();
	}
}
