/*
 * A one-shot animation at a point: after delay updates it plays the frames of its image once,
 * drawn through an AnimSprite, and then finishes, calling its callback if one is set. kind is the
 * particle's type and imageId the strip it is drawn from; the short forms use the kind for both,
 * and the form with a long takes the delay as one.
 */
package app.game;

public final class Particle extends Entity {

	private AnimSprite sprite;
	private int frame;
	private int delay;
	private Callback callback;

	public Particle(int kind, int x, int y) {
		this(kind, x, y, kind, 0);
	}

	public Particle(int kind, int x, int y, long delay) {
		this(kind, x, y, kind, (int) delay);
	}

	public Particle(int kind, int x, int y, int imageId) {
		this(kind, x, y, imageId, 0);
	}

	public Particle(int kind, int x, int y, int imageId, int delay) {
		this.kind = kind;
		this.x = x;
		this.y = y;
		this.imageId = imageId;
		this.delay = delay;
		sprite = new AnimSprite(imageId);
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void update() {
		if (delay > 0) {
			delay--;
			return;
		}
		if (++frame >= sprite.frameCount) {
			done = true;
			if (callback != null) {
				callback.onDone(this);
			}
		}
	}

	public void draw(Graphics g) {
		if (delay <= 0) {
			sprite.draw(frame, x, y, imageId, 3, g);
		}
	}
}
