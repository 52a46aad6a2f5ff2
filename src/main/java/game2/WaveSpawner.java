/*
 * Animates a marker above a target creature and, when that creature triggers, launches every
 * queued entity as a FlyingObject. Each update cycles the frame index and follows the target's
 * head position. It finishes as soon as the target leaves state 3 or triggers.
 */
package game2;

public final class WaveSpawner extends AnimatedEffect {
    public Creature target;
    public ObjectList spawnList = new ObjectList();

    public WaveSpawner() {
        posX = new int[1];
        posY = new int[1];
    }

    public final void reset() {
    }

    public final void update() {
        index++;
        if (index >= Frames.getFrameCount(frameSet)) {
            index = 0;
        }
        if (target == null) {
            return;
        }
        posX[0] = target.posX;
        posY[0] = target.posY - target.getHeight();
        if (target.state != 3) {
            finish();
            return;
        }
        // release every queued entity as a flying object from the target's position
        if (target.triggered) {
            finish();
            int count = spawnList.size();

            for (int i = 0; i < count; i++) {
                EntityBase item = (EntityBase) spawnList.get(i);
                FlyingObject projectile;
                (projectile = new FlyingObject(target.posX, (short) (target.posY - target.getHeight()), item, (byte) 119, (byte) 45, (byte) -2, (byte) 32, (-item.getHeight() << 1) / 3)).layer = types[i];
                projectile.setOrigin(target);
                projectile.spriteId = 233;
                EffectManager.addBackgroundItem(projectile);
            }
        }
    }
}
