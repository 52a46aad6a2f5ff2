/*
 * Abstract base for an object that ticks and paints, accepts hit and link records, switches state
 * and carries an active flag.
 */
package game5;

public abstract class Sprite {
    public boolean active;

    public abstract void tick();

    public abstract void addHit(int x, int y, int range, int angle, byte effect, Target attacker, Target target);

    public abstract void addLink(int x, int y, int state, int targetX, Target attacker, Target target, int layer);

    public abstract void setState(int state);

    public abstract void paint(Graphics g);
}
