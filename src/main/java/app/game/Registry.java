/*
 * Holds two static shared containers, an effects Pool and a list, which cinitclone creates when
 * the class loads and clears sets to null.
 */
package app.game;

public final class Registry {

    public static Pool effectsPool;
    public static ObjectList listPool;

    public Registry() {
        new ObjectList();
    }
     public static void clears() {
        effectsPool = null;
        listPool = null;
    }

    public static void cinitclone(){
        effectsPool = new Pool();
        listPool = new ObjectList();
    }
    static {
        Static.regClass(66);
        cinitclone();
    }
}
