/*
 * Loading the class registers 60 through Static.regClass, then cinitclone creates a Palette, whose
 * constructor creates an ObjectList.
 */
package game6;

public final class Palette extends BaseEntity {

    static {
        Static.regClass(60);
        cinitclone();
    }

    public static void cinitclone() {
        byte[] firstTable = {-2, 2, -14, 14};
        byte[] secondTable = {-2, -28, -10, -10};
        new Palette();
    }

    public Palette() {
        new ObjectList();
    }

    public static void clears() {
    }
}
