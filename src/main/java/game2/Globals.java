/*
 * Holds a shared Pool and ObjectList that cinitclone creates when the class registers as 66 and
 * clears sets to null; code using them must run between those two calls.
 */
package game2;

public final class Globals
{
    public static Pool sharedPool;
    public static ObjectList sharedList;
    
    static {
        Static.regClass(66);
        cinitclone();
    }
    
    public Globals() {
        final ObjectList objectList = new ObjectList();
    }
    
    public static void cinitclone() {
        Globals.sharedPool = new Pool();
        Globals.sharedList = new ObjectList();
    }
    
    public static void clears() {
        Globals.sharedPool = null;
        Globals.sharedList = null;
    }
}
