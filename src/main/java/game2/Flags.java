/*
 * Global ready flag, set true on class load after Static registration and cleared by clears().
 */
package game2;

public final class Flags {
    public static boolean ready;

    static {
        Static.regClass(5);
        cinitclone();
    }

    public static void cinitclone() {
        ready = true;
    }

    public static void clears() {
        ready = false;
    }
}
