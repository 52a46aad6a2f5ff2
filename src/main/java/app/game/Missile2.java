/*
 * A Bullet lobbed in an arc: it flies arc pixels high halfway to its target, sinking back onto it
 * as it arrives, and aims aimY below the target's base point (a negative aimY aims at the body).
 */
package app.game;

public final class Missile2 extends Bullet {

	private int arc;
	private int distance;

	public Missile2(short x, short y, GameObject target, byte imageId, byte arc, byte lift, byte speed, int aimY) {
		super(x, y, target, imageId, lift, (byte) 0, speed);
		this.arc = arc;
		this.aimY = aimY;
		distance = distanceLeft();
	}

	private int distanceLeft() {
		return Geometry.abs(target.x - x) + Geometry.abs(target.y + aimY - y);
	}

	int height() {
		if (distance == 0) {
			return 0;
		}
		int left = distanceLeft();
		return arc * 4 * (distance - left) * left / (distance * distance);
	}
}
