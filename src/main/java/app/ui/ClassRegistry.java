/*
 * Loading the class registers id 60 with Static and builds one instance, whose constructor creates
 * an ObjectList it does not keep.
 */
package app.ui;

public final class ClassRegistry extends BaseEntity {
    static {
        Static.regClass(60);
        cinitclone();
    }

    public static void cinitclone() {
        byte[] orderTypes = {-2, 2, -14, 14};
        byte[] sortCriterion = {-2, -28, -10, -10};
        new ClassRegistry();
    }

    public ClassRegistry() {
        new ObjectList();
    }

    public static void clears() {
    }
}
