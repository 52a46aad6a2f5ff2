/*
 * When the class loads, it calls Static.regClass(60) and then cinitclone, which creates an
 * instance whose constructor builds an ObjectList.
 */
package game2;

public final class ClassRegistrar extends BaseTask {
    static {
        Static.regClass(60);
        cinitclone();
    }

    public static void cinitclone() {
        byte[] pattern = new byte[] {-2, 2, -14, 14};
        byte[] altPattern = new byte[] {-2, -28, -10, -10};
        new ClassRegistrar();
    }

    public ClassRegistrar() {
        new ObjectList();
    }

    public static void clears() {
    }
}
