/*
 * Abstract contract for attack behaviours: set a level, strike a point or a defender, reset, and
 * paint.
 */
package game6;

public abstract class AttackBase {
   public boolean active;

   public abstract void strike(int x, int y, int targetX, int targetY, byte kind, GameObject attacker, GameObject defender);

   public abstract void setLevel(int level);

   public abstract void strikeTarget(int x, int y, int targetX, int targetY, GameObject attacker, GameObject defender, int amount);

   public abstract void reset();

   public abstract void paint(Graphics g);
}
