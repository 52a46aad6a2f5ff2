/*
 * Contract for attacks: set a level, start a strike or a delayed shot for an attacker and target,
 * then update and paint.
 */
package app.ui;

public abstract class Attack {

	public abstract void setLevel(int lev);

	public abstract void strike(int x, int y, int tx, int ty, byte kind, Entity attacker, Entity target);

	public abstract void fireAt(int sx, int sy, int tx, int ty, Entity attacker, Entity target, int delay);

	public boolean active;

	public abstract void update();

	public abstract void paint(Painter g2d);
}
