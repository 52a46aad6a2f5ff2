/*
 * Homes a projectile on the target's current position each update, leaving trail effects; on
 * arrival it spawns an impact effect and stays. Five updates after arrival it finishes, spawns a
 * hit and reports the kill or applies the hit. It draws only after arrival, as four copies of one
 * frame around the target.
 */
package app.game;

import javax.microedition.lcdui.Image;

public final class Missile extends Entity {

	private int dx;
	private int dy;
	private int angle;
	private int frame;
	private int targetX;
	private int targetY;
	private int imageId;
	private int hitCount;
	private boolean visible;
	private short speed;
	private short dxStep;
	private short dyStep;
	private boolean hitX;
	private boolean hitY;
	private int distX;
	private int distY;

	public Missile(short from_x, short from_y, GameObject target) {
		frame = 3;
		x = from_x;
		y = from_y;
		this.target = target;
		targetX = target.x;
		targetY = target.y;
		imageId = 16;
		speed = 15;
		targetY += 5;
	}

	private static void spawnEffect(int x, int y, int imageId) {
		EntityList.addEffect(new ImageLoader(x, y, imageId, 4));
	}

	public final void draw(Graphics g) {
		Image image;
		if (visible && (image = ImageLoader.getImage(imageId)) != null)
			try {
				g.drawRegion(image, 0, frame * ImageLoader.frameHeight(imageId),
						ImageLoader.frameWidth(imageId), ImageLoader.frameHeight(imageId), 0,
						targetX + 15, targetY - 5, 3);
				g.drawRegion(image, 0, frame * ImageLoader.frameHeight(imageId),
						ImageLoader.frameWidth(imageId), ImageLoader.frameHeight(imageId), 0,
						targetX - 15, targetY - 5, 3);
				g.drawRegion(image, 0, frame * ImageLoader.frameHeight(imageId),
						ImageLoader.frameWidth(imageId), ImageLoader.frameHeight(imageId), 0,
						targetX, targetY + 10 - 5, 3);
				g.drawRegion(image, 0, frame * ImageLoader.frameHeight(imageId),
						ImageLoader.frameWidth(imageId), ImageLoader.frameHeight(imageId), 0,
						targetX, targetY - 10 - 5, 3);
			} catch (Exception ex) {
				ex.printStackTrace();
		}
	}

	public final void update() {
		if (target != null) {
			targetX = target.x;
			targetY = target.y;
		}
		dx = (short) (targetX - x);
		dy = (short) (targetY - y);
		angle = Geometry.angle(dx, dy);
		// The >> 10 divides by 1024, so a cosine of 1024 with speed 15 steps 15 pixels.
		dxStep = (short) (speed * Geometry.cos(angle) >> 10);
		dyStep = (short) (speed * Geometry.sin(angle) >> 10);
		x += dxStep;
		y += dyStep;
		distX = Math.abs(x - targetX);
		distY = Math.abs(y - targetY);
		// Within one step on an axis snaps to the target and marks that axis reached.
		if (distX <= Math.abs(dxStep)) {
			x = (short) targetX;
			hitX = true;
		}
		if (distY <= Math.abs(dyStep)) {
			y = (short) targetY;
			hitY = true;
		}
		// A layer-1 target in state 1 or 5 counts as reached at once.
		if (target.layer == 1 && (target.getMode() == 1 || target.getMode() == 5)) {
			hitX = true;
			hitY = true;
		}
		if (hitX && hitY) {
			x = targetX;
			y = targetY;
			if (hitCount < 1)
				spawnEffect(x, y, 54);
			hitCount++;
			visible = true;
		}
		// The fifth update at the target ends it; the hit direction is -1 when the attacker is
		// right of the target.
		if (hitCount == 5) {
			done = true;
			if (casterIndex == 0)
				casterDone = true;
			Entity.showHit(casterIndex, 0, target.x, target.y, attacker.x > target.x ? -1 : 1);
			if (target.getRange() <= 0)
				Entity.killUnit(target, attacker.id);
			else
				target.linkTo(attacker);
		}
		// Trail effects spawn only while neither coordinate matches the target.
		if (x != targetX && y != targetY) {
			spawnEffect(x, y, 19);
			spawnEffect(x, y, 16);
		}
	}
}
