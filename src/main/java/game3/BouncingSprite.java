/*
 * Throws an image sprite sideways under simple gravity and bounces it off a ground line set at a
 * random offset. Each bounce is lower until the sprite settles, and it expires soon after. Type 72
 * also steps through its own frame table and ends when that table runs out.
 */
package game3;

import game3.code.main.AnimationClock;
import javax.microedition.lcdui.Image;

public final class BouncingSprite
		extends Effect {
	private int velX;
	private int velY;
	private int bounce;
	private int groundY;
	private int delay;
	private int frame;
	private int type;
	private int landCount;
	private int[] bounceTable = {-10, 12, 0};
	private int[] delayTable = {0, 1};
	private short tableIndex = 0;

	public BouncingSprite(int x, int y, int type) {
		this.x = x;
		this.y = y;
		this.velX = AnimationClock.randomBetween(-1, 3);
		this.bounce = AnimationClock.randomBetween(10, 20);
		// The ground line is the start y plus -10, 12 or 0, picked at random. Taking the absolute
		// value keeps the remainder a valid index.
		this.groundY = (y + this.bounceTable[Math.abs(AnimationClock.random.nextInt() % this.bounceTable.length)]);
		this.delay = this.delayTable[Math.abs(AnimationClock.random.nextInt() % this.delayTable.length)];
		this.type = type;
		if (type == 72) {
			this.bounce = 3;
		}
	}

	public final void draw(Graphics g) {
		Image src;
		if ((src = ImageLoader.getImage(this.type)) != null) {
			g.drawRegion(src, 0, this.frame * ImageLoader.getFrameHeight(this.type), ImageLoader.getFrameWidth(this.type), ImageLoader.getFrameHeight(this.type), 0, this.x, this.y, 3);
		}
	}

	public final void update() {
		if (this.type != 72) {
			this.frame += 1;
			if (this.frame >= ImageLoader.getFrameCount(this.type) - 1) {
				this.frame = 0;
			}
		} else {
			this.frame = ImageLoader.frames[72][this.tableIndex];
			this.tableIndex = ((short) (this.tableIndex + 1));
			if (this.tableIndex >= ImageLoader.frames[72].length - 1) {
				this.tableIndex = 0;
				this.done = true;
			}
		}
		// A delay of 0 lets the sprite move on its first update, and a delay of 1 holds it for one
		// update.
		if (this.delay >= 0) {
			this.delay -= 1;
		}
		if (this.delay < 0) {
			this.x += this.velX;
			this.y += this.velY;
			if (this.velY < 10) {
				this.velY += 2;
			}
			if (this.y >= this.groundY) {
				// Each landing launches the sprite upward at the current bounce, which then
				// shrinks by integer thirds: 18 becomes 6, then 2, then 0. Type 72 starts at 3, so
				// it bounces 3 and then 1.
				this.velY = (-this.bounce);
				this.bounce /= 3;
			}
			// Once bounce reaches 0, every update counts toward landCount, so the sprite stops
			// sliding and expires after 11 more updates.
			if (this.bounce == 0) {
				this.landCount += 1;
				this.velX = 0;
			}
			if (this.landCount > 10) {
				this.done = true;
			}
		}
	}
}
