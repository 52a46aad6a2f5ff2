/*
 * Holds one static enabled flag, set true when the class loads, after registering with Static.
 */
package game3;

public final class Settings
{
    public static boolean enabled;

    static {
        Static.regClass(5);
        cinitclone();
    }

    public static void cinitclone() {
        Settings.enabled = true;
    }
    
    public static void clears() {
        Settings.enabled = false;
    }
}
