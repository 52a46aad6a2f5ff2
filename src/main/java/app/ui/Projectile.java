/*
 * Moves a sprite from its start point to a target point along evenly spaced points computed once
 * in the constructor, then delivers the hit on arrival. The constructor works out the travel
 * angle, the path and which half-height frame row and transform to draw. paint draws that frame at
 * the current path point, and update advances one point per call. On the final point, update snaps
 * to the exact target, marks the sprite done, spawns the impact effects, and then either has the
 * actor attack or reports the defeat.
 */
package app.ui;

import javax.microedition.lcdui.Image;

// A projectile that travels along precomputed path points toward a target point.
public final class Projectile extends Sprite {

	private int angle, transform;

	private int targetX, targetY;

	private int step;

	private int[] pathX, pathY;
	private int dx, dy;

	private byte flag = 0;
	private byte direction;

	public Projectile(short x, short y, short targetX, short targetY, int angle) {
		this.x = x;
		this.y = y;

		this.targetX = targetX;
		this.targetY = targetY;
		this.type = 4;
		dx = this.targetX - this.x;
		dy = this.targetY - this.y;
		this.angle = Angles.angleOf(dx, dy);
		// The point count is the Manhattan distance over 30, with a minimum of 2. For example, dx
		// 90 and dy -30 give 120/30 = 4 points.
		int dist = (Math.abs(dx) + Math.abs(dy)) / 30;
		if (dist < 2)
			dist = 2;
		this.pathX = new int[dist];
		this.pathY = new int[dist];
		for (int i = 0; i < dist; i++) {
			// Integer division keeps every point short of the target. With dx 90 over 4 points, x
			// offsets are 0, 22, 45 and 67. update later overwrites the last point with the exact
			// target.
			pathX[i] = x + (i * dx) / dist;
			pathY[i] = y + (i * dy) / dist;
		}

		// pick the sprite transform and frame row from the travel angle
		if (this.angle >= 0 && this.angle < 30 || this.angle >= 330 && this.angle <= 360) {
			transform = 0;
			direction = 0;
		}
		if (this.angle >= 30 && this.angle < 60) {
			transform = 0;
			direction = 1;
		}
		if (this.angle >= 60 && this.angle < 120) {
			transform = 5;
			direction = 0;
		}
		if (this.angle >= 120 && this.angle < 150) {
			transform = 5;
			direction = 1;
		}
		if (this.angle >= 150 && this.angle < 210) {
			transform = 3;
			direction = 0;
		}
		if (this.angle >= 210 && this.angle < 240) {
			transform = 3;
			direction = 1;
		}
		if (this.angle >= 240 && this.angle < 300) {
			transform = 6;
			direction = 0;
		}
		if (this.angle >= 300 && this.angle < 330) {
			transform = 6;
			direction = 1;
		}

		this.imageId = 65;
	}

	public final void paint(Painter g2d) {
		Image img = FrameTable.getImage(this.imageId);
		if (img != null) {
			// The image holds two frames stacked vertically; direction 0 picks the top half and 1
			// the bottom half, and transform rotates or mirrors it.
			g2d.drawRegion(img, 0, direction * (Painter.imageHeight(img)) / 2, Painter.imageWidth(img), Painter.imageHeight(img) / 2,
					transform, pathX[step], pathY[step], 3);
		}

	}

	public final void update() {
		if (step < pathX.length) {
			step++;

		}
		// step can reach pathX.length right after the increment, so it is clamped back to the last
		// index before paint reads pathX[step].
		if (step >= pathX.length) {
			step = pathX.length - 1;
			pathX[step] = targetX;
			pathY[step] = targetY;
			this.done = true;
			if (effectId == 0)
				destroyed = true;
			spawnEffect(effectId, 0, targetX, targetY, (target.posX > targetX ? -1 : 1));
			if (actor.getHp() > 0) {
				actor.attack(target);
			} else {
				Scene.onDefeat(actor, target.side);
			}
			EffectList.spawn(59, targetX, targetY);
		}

	}
}
