/*
 * Loading the class registers it with Static.regClass and, through cinitclone, builds one
 * BootstrapLoader, whose constructor creates an ObjectList; clears does nothing.
 */
package game3;

public final class BootstrapLoader extends Actor {
    static {
        Static.regClass(60);
        cinitclone();
    }

    public static void cinitclone() {
        byte[] shakeOffset = new byte[]{-2, 2, -14, 14};
        byte[] flipShake = new byte[]{-2, -28, -10, -10};
        new BootstrapLoader();
    }

    public BootstrapLoader() {
        new ObjectList();
    }

    public static void clears() {}
}
