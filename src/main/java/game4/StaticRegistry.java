/*
 * Loading the class calls Static.regClass(60) and then cinitclone, which builds one instance. The
 * constructor creates an ObjectList, and clears does nothing.
 */
package game4;

public final class StaticRegistry extends Component {
    static {
        Static.regClass(60);
        cinitclone();
    }

    public static void cinitclone() {
        byte[] leftTable = { -2, 2, -14, 14 };
        byte[] rightTable = { -2, -28, -10, -10 };
        new StaticRegistry();
    }

    public StaticRegistry() {
        new ObjectList();
    }

    public static void clears() {
    }
}
