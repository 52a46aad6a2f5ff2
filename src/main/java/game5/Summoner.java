/*
 * Keeps a marker over its host's head while cycling through the effect frames, and launches one
 * missile per listed target while the host is summoning. While the host is not in state 3, update
 * only refreshes and returns.
 */
package game5;

public final class Summoner extends Actor {
    public Character host;
    public ObjectList targets = new ObjectList();

    public Summoner() {
        this.xs = new int[1];
        this.ys = new int[1];
    }

    public final void update() {
        this.frame++;
        if (this.frame >= EffectSprite.frameCount(this.spriteId)) {
            this.frame = 0;
        }

        if (this.host != null) {
            this.xs[0] = this.host.x;
            this.ys[0] = this.host.y - this.host.height();
            if (this.host.state != 3) {
                this.refresh();
                return;
            }

            if (this.host.summoning) {
                this.refresh();
                int amt = this.targets.size();

                for (int index = 0; index < amt; index++) {
                    Target tar = (Target) this.targets.get(index);
                    // Arc is two thirds of the target height, negated, so height 30 gives -20. ids
                    // needs an entry for every target.
                    int arc = (-tar.height() << 1) / 3;
                    Missile missile;
                    (missile = new Missile(this.host.x, (short) (this.host.y - this.host.height()), tar, (byte) 119, (byte) 45, (byte) -2, (byte) 32, arc)).target = this.ids[index];
                    missile.follow(this.host);
                    missile.life = 233;
                    world.add(missile);
                }

            }
        }
    }

    public final void onEnter() {
    }
}
