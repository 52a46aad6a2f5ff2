/*
 * Holds a ready flag, set on class load after registration and toggled by init and clear.
 */
package game;

public final class Settings {
   public static boolean ready;

   static {
      Static.regClass(5);
      init();
   }

   public static void init() {
      ready = true;
   }

   public static void clear() {
      ready = false;
   }
}
