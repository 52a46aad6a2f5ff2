/*
 * Holds a static flag that class initialisation registers and sets true; clears resets it.
 */
package game4;

public final class Toggles {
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
