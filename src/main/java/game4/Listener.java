/*
 * Callback contract for objects that react to collisions, pair collisions and integer signals, and
 * that also provide update and draw hooks.
 */
package game4;

public abstract class Listener {
   public boolean active;

   public abstract void onCollision(int first, int second, int third, int fourth, byte flags, GameObject source, GameObject target);

   public abstract void onSignal(int signal);

   public abstract void onPairCollision(int first, int second, int third, int fourth, GameObject source, GameObject target, int value);

   public abstract void update();

   public abstract void draw(Graphics graphics);
}
