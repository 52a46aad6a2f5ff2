/*
 * Abstract contract for an effect controller: subclasses spawn effects and links between two
 * entities, take a state, and update and render each tick.
 */
package game2;

public abstract class Behavior {
    public boolean active;

    public abstract void spawnEffect(int x, int y, int targetX, int targetY, byte kind, EntityBase source, EntityBase target);

    public abstract void setState(int state);

    public abstract void spawnLink(int x, int y, int targetX, int targetY, EntityBase source, EntityBase target, int value);

    public abstract void update();

    public abstract void render(Graphics g);
}
