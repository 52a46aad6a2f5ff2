/*
 * Abstract unit contract: spawn or fire shots between map nodes, select by index, and tick and
 * render each frame, with a shared active flag.
 */
package game;

public abstract class AbstractUnit {
   public boolean active;

   public abstract void spawnShot(int x, int y, int toX, int toY, byte kind, MapNode from, MapNode to);

   public abstract void select(int index);

   public abstract void fire(int x, int y, int toX, int toY, MapNode from, MapNode to, int power);

   public abstract void tick();

   public abstract void render(GameGraphics graphics);
}
