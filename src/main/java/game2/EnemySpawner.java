/*
 * Spawns a short burst of Bullet objects at a fixed point. Each bullet is registered with
 * EffectManager as a background item and kept in a child list. The constructor creates the first
 * bullet, aimed at the target node. After that, update adds another bullet every third tick and
 * marks the spawner finished at tick 6.
 */
package game2;

public final class EnemySpawner extends GameObject {
    private byte ticks;
    private ObjectList children = new ObjectList();

    public EnemySpawner(short x, short y, MapNode parent, MapNode target) {
        this.parent = parent;
        this.x = x;
        this.y = y;
        this.target = target;
        Bullet bullet = new Bullet(x, y, parent, (byte) 71, (byte) -2, (byte) 0, (byte) 30);
        bullet.setTarget(target);
        children.add(bullet);
        EffectManager.addBackgroundItem(bullet);
    }

    public EnemySpawner(short x, short y, MapNode parent, MapNode target, int delay) {
        this.parent = parent;
        this.spawnDelay = delay;
        this.x = x;
        this.y = y;
        this.target = target;
        Bullet bullet = new Bullet(x, y, parent, (byte) 71, (byte) -2, (byte) 0, (byte) 30);
        // A delay of zero or less marks the spawner instant.
        if (delay <= 0) instant = true;
        bullet.setTarget(target);
        bullet.setDelay(delay);
        children.add(bullet);
        EffectManager.addBackgroundItem(bullet);
    }

    public final void update() {
        ticks++;
        // Ticks 3 and 6 each add a bullet, so by tick 6 there are three, counting the
        // constructor's.
        if (ticks % 3 == 0) {
            Bullet bullet = new Bullet((short) this.x, (short) this.y, this.parent, (byte) 71, (byte) -2, (byte) 0, (byte) 30);
            if (this.spawnDelay <= 0) instant = true;
            bullet.setDelay(this.spawnDelay);
            children.add(bullet);
            EffectManager.addBackgroundItem(bullet);
        }
        if (ticks >= 6) {
            finished = true;
        }
    }

    public final void setDelay(int delay) {
        for (int i = 0; i < children.size(); i++) {
            Bullet bullet = (Bullet) children.get(i);
            if (bullet != null && this.childDelays != null) {
                // Each child's delay is the childDelays value at the same index divided by 3;
                // nothing changes while childDelays is null.
                bullet.setDelay(this.childDelays[i] / 3);
            }
        }
    }
}
