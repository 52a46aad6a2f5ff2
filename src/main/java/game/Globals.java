/*
 * Shared effect Pool and entity ItemList, registered under id 66, created on class load and nulled
 * by clearStatics.
 */
package game;

public final class Globals {

    public static Pool effectPool;

    public static ItemList entityList;

    static {
        Static.regClass(66);
        initStatics();
    }

    public static void initStatics() {
        effectPool = new Pool();
        entityList = new ItemList();
    }

    public Globals() {
        new ItemList();
    }

    public static void clearStatics() {
        effectPool = null;
        entityList = null;
    }
}
