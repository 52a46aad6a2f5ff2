/*
 * On class load it registers class 5 with Static and sets enabled; clears resets it.
 */
package game5;

public final class Config {
    public static boolean enabled;

    public static void cinitclone() {
        enabled = true;
    }

    public static void clears() {
        enabled = false;
    }

    static {
        Static.regClass(5);
        cinitclone();
    }
}
