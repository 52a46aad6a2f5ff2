/*
 * Emits a short burst of Actor effects from a fixed point, one at construction and one every third
 * update. Each actor is added to particles and to the front effect layer. By the sixth update two
 * more have been spawned and the spawner marks itself expired.
 */
package app.ui;

public final class Spawner extends Sprite {
    private byte frameCounter;
    private ObjectList particles;

    public Spawner(short x, short y, MapNode node, MapNode target) {
        this.particles = new ObjectList();
        this.node = node;
        this.x    = x;
        this.y    = y;
        this.target = target;
        Actor initialSprite = new Actor(x, y, node, (byte) 71, (byte) -2, (byte) 0, (byte) 30);
        initialSprite.setTarget(target);
        this.particles.add(initialSprite);
        effects.addFrontEffect(initialSprite);
        return;
    }

    /**
     * Like the first constructor, but stores size in sprite and passes it to the actor; a size of
     * zero or less marks the spawner stopped.
     */
    public Spawner(short x, short y, MapNode node, MapNode target, int size) {
        this.particles = new ObjectList();
        this.node = node;
        this.sprite = size;
        this.x     = x;
        this.y     = y;
        this.target = target;
        Actor initialSprite = new Actor(x, y, node, (byte) 71, (byte) -2, (byte) 0, (byte) 30);
        if (size <= 0) {
            stopped = true;
        }
        initialSprite.setTarget(target);
        initialSprite.setSize(size);
        this.particles.add(initialSprite);
        effects.addFrontEffect(initialSprite);
        return;
    }

    public final void update() {
        frameCounter++;
        if (frameCounter % 3 == 0) {
            // Later actors reuse the stored size but, unlike the first one, get no target.
            Actor newSprite = new Actor((short) this.x, (short) this.y, node, (byte) 71, (byte) -2, (byte) 0, (byte) 30);
            if (this.sprite <= 0) {
                stopped = true;
            }
            newSprite.setSize(this.sprite);
            this.particles.add(newSprite);
            effects.addFrontEffect(newSprite);
        }
        if (frameCounter >= 6) {
            expired = true;
        }
        return;
    }

    public final void setSize(int x) {
        for (int i = 0; i < this.particles.size(); i++) {
            Actor actor;
            if ((actor = (Actor) this.particles.get(i)) != null && sizes != null) {
                // Each actor at index i is set to a third of sizes[i].
                actor.setSize(sizes[i] / 3);
            }
        }
        return;
    }
}
