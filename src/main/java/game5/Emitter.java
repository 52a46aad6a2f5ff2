/*
 * Spawns a short burst of projectiles. Each projectile is an Actor added both to the emitter's own
 * children list and to the shared activeEntities list, so it updates on its own. The constructor
 * spawns the first one, update adds one more every third tick, and the emitter finishes at tick
 * six, giving three in all. setLifeTime later spreads per-child values over the children it
 * spawned.
 */
package game5;

public final class Emitter extends Entity
{
    private byte tickCount;
    
    private ObjectList children;
    
    public Emitter(final short x, final short y, final Target attacker, final Target target) {
        super();
        this.children = new ObjectList();
        this.attacker = attacker;
        this.x = x;
        this.y = y;
        this.target = target;
        final Actor particle = new Actor(x, y, attacker, (byte)71, (byte)(-2), (byte)0, (byte)30);
        particle.setTarget(target);
        this.children.add(particle);
        activeEntities.add(particle);
    }
    
    public Emitter(final short startX, final short startY, final Target attacker, final Target target, final int lifeTime) {
        super();
        this.children = new ObjectList();
        this.attacker = attacker;
        this.lifeTime = lifeTime;
        this.x = startX;
        this.y = startY;
        this.target = target;
        final Entity actor = new Actor(startX, startY, attacker, (byte)71, (byte)(-2), (byte)0, (byte)30);
        // A non-positive lifetime marks the emitter expired at once, but its first actor is still
        // spawned.
        if (lifeTime <= 0) {
            this.expired = true;
        }
        actor.setTarget(target);
        actor.setLifeTime(lifeTime);
        this.children.add(actor);
        activeEntities.add(actor);
    }
    
    public final void update() {
        ++this.tickCount;
        // Spawns another projectile every third tick, stops after six ticks
        if (this.tickCount % 3 == 0) {
            final Entity arrow = new Actor((short)this.x, (short)this.y, this.attacker, (byte)71, (byte)(-2), (byte)0, (byte)30);
            if (this.lifeTime <= 0) {
                this.expired = true;
            }
            arrow.setTarget(this.target);
            arrow.setLifeTime(this.lifeTime);
            this.children.add(arrow);
            activeEntities.add(arrow);
        }
        // Ticks 3 and 6 both spawn, so update adds two actors before finished is set.
        if (this.tickCount >= 6) {
            this.finished = true;
        }
    }
    
    public final void setLifeTime(final int value) {
        // Child i gets hitValues[i] / 3, so 30 becomes 10. Nothing changes while hitValues is
        // null.
        for (int i = 0; i < this.children.size(); ++i) {
            final Actor child = (Actor)this.children.get(i);
            if (child != null && this.hitValues != null) {
                child.setLifeTime(this.hitValues[i] / 3);
            }
        }
    }
}
