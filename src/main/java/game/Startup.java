/*
 * Loading the class registers id 60 with Static.regClass, then builds a Startup, whose constructor
 * creates an ObjectList.
 */
package game;

public final class Startup extends GameObject {
    static {
        Static.regClass(60);
        initStatics();
    }

    public Startup() {
        new ObjectList();
    }

    public static void initStatics() {
        byte[] relX = {-2, 2, -14, 14};
        byte[] relY = {-2, -28, -10, -10};
        new Startup();
    }

    public static void clearState() {
    }
}
