/*
 * Holds a shared StringMap pool and an ItemList of objects, created when the class loads and set
 * to null by clears().
 */
package game3;

public final class Registry {
	public static StringMap pool;
	public static ItemList objects;

	public Registry() {
		new ItemList();
	}

static{Static.regClass(66);cinitclone();}

    public static void cinitclone() {
        pool = new StringMap();
        objects = new ItemList();
    }

public static void clears() {
        pool = null;
        objects = null;
    }
}
