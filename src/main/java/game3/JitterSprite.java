/*
 * Draws a randomly chosen row from the first four rows of image type 39 on every update while
 * drifting down one unit per update.
 */
package game3;

import game3.code.main.AnimationClock;
import javax.microedition.lcdui.Image;

public final class JitterSprite
		extends Effect {
	private byte offset;
	private byte age;
	private byte[] offsets = {0, 1, 2, 3};
	private int type;

	public JitterSprite(int x, int y, int drawScale) {
		this.x = x;
		this.y = y;
		this.type = 39;
	}

	public final void draw(Graphics g) {
		Image src;
		if ((src = ImageLoader.getImage(this.type)) != null) {
			g.drawRegion(src, 0, this.offset * ImageLoader.getFrameHeight(this.type), ImageLoader.getFrameWidth(this.type), ImageLoader.getFrameHeight(this.type), 0, this.x, this.y, 3);
		}
	}

	public final void update() {
		this.offset = this.offsets[Math.abs(AnimationClock.random.nextInt() % this.offsets.length)];
		this.y += 1;
		this.age = ((byte) (this.age + 1));
		// age reaches 6 on the sixth update, which ends the effect.
		if (this.age > 5) {
			this.done = true;
		}
	}
}
