/*
 * Static holder for a shared Pool and ObjectList, created when the class loads, nulled by clears
 * and rebuilt by cinitclone.
 */
package game6;

public final class Registry {
    public static ObjectList objectList;

    public static Pool mainList;

    public Registry()
    {
        new ObjectList();
    }

    public static void clears() {
        mainList = null;
        objectList = null;
    }

    static {Static.regClass(66); cinitclone();}

    public static void cinitclone() {
        mainList = new Pool();
        objectList = new ObjectList();
    }
}
