/*
 * Holds a static flag that class loading registers and sets true; clears resets it.
 */
package game6;

public final class GameFlags {
   public static boolean enabled;

   static {
      Static.regClass(5);
      cinitclone();
   }

   public static void cinitclone() {
      enabled = true;
   }

   public static void clears() {
      enabled = false;
   }
}
