/*
 * A shot at a target object: each update it is aimed again at the object's position (aimY below
 * its base point) and moves speed pixels along that line, drawn as frame `frame` of image imageId,
 * lift pixels below its track. Within one step of the aim point it ends there, shows its impact
 * effectId if it has one, and shows and applies the hit as ArrowShot does; a shot sent without an
 * owner hits facing right.
 */
package app.game;

public class Bullet extends Entity {

	private int frame;
	private int speed;
	private int lift;
	int aimY;

	public Bullet(short x, short y, GameObject target, byte imageId, byte lift, byte frame, byte speed) {
		this.x = x;
		this.y = y;
		this.target = target;
		this.imageId = imageId;
		this.lift = lift;
		this.frame = frame;
		this.speed = speed;
	}

	/** How high above its track the shot flies now; a straight shot keeps 0. */
	int height() {
		return 0;
	}

	public void update() {
		int dx = target.x - x;
		int dy = target.y + aimY - y;
		if (Geometry.abs(dx) > speed || Geometry.abs(dy) > speed) {
			int angle = Geometry.angle(dx, dy);
			x += speed * Geometry.cos(angle) >> 10;
			y += speed * Geometry.sin(angle) >> 10;
			return;
		}
		x = target.x;
		y = target.y + aimY;
		done = true;
		if (casterIndex == 0) {
			casterDone = true;
		}
		if (effectId != 0) {
			EntityList.addSpark(effectId, x, y);
		}
		Entity.showHit(casterIndex, 0, x, y, attacker != null && attacker.x > x ? -1 : 1);
		if (target.getRange() <= 0) {
			Entity.killUnit(target, attacker == null ? -1 : attacker.id);
		} else {
			target.linkTo(attacker);
		}
	}

	public void draw(Graphics g) {
		g.drawRegion(ImageLoader.getImage(imageId), 0, frame * ImageLoader.frameHeight(imageId),
				ImageLoader.frameWidth(imageId), ImageLoader.frameHeight(imageId), 0, x, y + lift - height(), 3);
	}
}
