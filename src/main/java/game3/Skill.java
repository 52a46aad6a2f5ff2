/*
 * Declares what every skill must implement: firing, striking a target, activation with a cooldown
 * in ticks, triggering and rendering, plus a shared paused flag.
 */
package game3;

public abstract class Skill {
    public boolean paused;

    public abstract void fire(int targetX, int targetY, int range, int damage1, byte damage2, GameObject source, GameObject owner);

    public abstract void activate(int cooldownTicks);

    public abstract void strike(final int targetX, final int targetY, final int range, final int damage, final GameObject source, final GameObject target, final int kind);

    public abstract void trigger();

    public abstract void render(final Graphics g);


}
