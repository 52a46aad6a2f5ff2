/*
 * Puts a labelled, animated figure on the map that idles and from time to time plays an expiring
 * sequence. The constructor or reset stores raw frame bytes, and the first draw turns them into an
 * Animation and drops the bytes. update steps through the current state's sequence and switches to
 * expiringState once expireTime passes. When that sequence ends, it returns to state 0 with a new
 * expiry lifetime seconds ahead. draw measures cellHeight, which update uses to keep the overlay
 * above the figure.
 */
package game3;

import game3.code.main.AnimationClock;

public class Actor extends Drawable {
	private byte[] frameData;
	private Animation animation;
	private short imageId;
	private byte frameIndex;
	private String label;
	/**
	 * Absolute time in ms at which the idle state gives way to expiringState; e.g. lifetime 7 puts
	 * it 7000 ms after now.
	 */
	private long expireTime;
	public byte order;
	private byte lifetime;
	public String title;
	public String subtitle;
	public short cellHeight;
	public short cellWidth;
	private short power;
	private int counter = 0;
	private byte reserved = 0;
	private byte spawnFlag = 0;
	private byte expiringState;
	private byte state;
	private byte frameTick;

	public Actor() {
		expiringState = 2;
		this.order = -1;
		this.cellHeight = 0;
		this.cellWidth = 0;
	}

	/**
	 * cellWidth starts at 30 and cellHeight at -1, a marker that the next draw replaces with the
	 * animation's height.
	 */
	public Actor(final int group, final int x, final int y, final String text, final int ent, final byte[] buf, final short value) {
		this.cellHeight = 0;
		this.cellWidth = 0;
		this.expiringState = 2;
		this.kind = (short) group;
		this.posX = (short) x;
		this.posY = (short) y;
		this.label = text;
		this.layer = 2;
		this.imageId = (short) ent;
		this.frameData = buf;
		this.power = value;
		this.cellWidth = 30;
		this.cellHeight = -1;
		this.state = 0;
		this.lifetime = (byte) Numbers.randomBetween(5, 10);
		this.order = -1;
		this.expireTime = GameUtil.nowMillis() + this.lifetime * 1000;
	}

	/**
	 * Reuses the instance for a new figure: animation is dropped so the next draw rebuilds it from
	 * buf, and a new lifetime and expiry are drawn; order keeps its current value.
	 */
	@Override
	public final void reset(final int group, final int x, final int y, final String text, final int ent, final byte[] buf, final short value) {
		this.animation = null;
		this.frameData = null;
		this.kind = (short) group;
		this.posX = (short) x;
		this.posY = (short) y;
		this.label = text;
		this.layer = 2;
		this.imageId = (short) ent;
		this.frameData = buf;
		this.power = value;
		this.cellWidth = 30;
		this.cellHeight = -1;
		this.state = 0;
		this.lifetime = (byte) Numbers.randomBetween(5, 10);
		this.expireTime = GameUtil.nowMillis() + this.lifetime * 1000;
	}

	@Override
	public final String getTitle() {
		return this.title;
	}

	@Override
	public final String getSubtitle() {
		return this.subtitle;
	}

	@Override
	public final short getPower() {
		return this.power;
	}

	@Override
	public final int getKind() {
		return this.kind;
	}

	@Override
	public void draw(final Graphics g) {
		final ItemList animSet = new ItemList();
		// The animation is built lazily on the first draw; it is only drawn from the next call on.
		if (this.animation == null) {
			this.animation = new Animation(this.frameData, this.imageId);
			this.frameData = null;
		} else {
			animSet.add(this.animation);
		}
		if (animSet.size() == 0) {
			return;
		}
		final Animation anim = (Animation) animSet.get(0);
		// The label is drawn twice, the shadow copy shifted one pixel right and down, 13 pixels
		// above the animation's top.
		Font.shadowFont.drawString(g, this.label, this.posX + 1, 1 + this.posY - anim.getHeight() - 13, 2, false);
		Font.textFont.drawString(g, this.label, this.posX, this.posY - anim.getHeight() - 13, 2, false);
		if (this.cellHeight == -1) {
			this.cellHeight = anim.getHeight();
		}
		int jobIndex;
		if ((jobIndex = Images.jobIndex(this.kind)) != -1) {
			// Job index 0, 1, 2 selects source row 0, 28, 56; every fifth frame counter adds 14
			// for the second icon frame, and counter mod 8 bobs it, e.g. job 1 at counter 10 reads
			// y 42 and shifts down 2.
			final int rowY = (jobIndex == 1) ? 28 : ((jobIndex == 2) ? 56 : 0);
			final int frameCol = ((AnimationClock.frameCounter % 5 == 0) ? 1 : 0) * 14;
			g.drawRegion(Images.jobIcons, 0, rowY + frameCol, 12, 14, 0, this.posX, this.posY - anim.getHeight() - 40 + AnimationClock.frameCounter % 8, 3);
		}
		if (anim != null) {
			if (this.cellWidth == 0 || this.cellHeight == 0) {
				this.cellWidth = anim.getWidth();
				this.cellHeight = anim.getHeight();
			}
			final Icon ImageHandle;
			// Nothing is drawn until IconCache holds a loaded image for imageId.
			if ((ImageHandle = IconCache.find(this.imageId)) != null && ImageHandle.image != null) {
				anim.draw(g, anim.getFrame(this.frameIndex, this.state, 0), this.posX, this.posY, 0, ImageHandle.image);
			}
		}
		super.draw(g);
	}

	@Override
	public final boolean isUnlocked() {
		return true;
	}

	@Override
	public void update() {
		if (this.expireTime - GameUtil.nowMillis() <= 0L && this.state == 0) {
			this.state = this.expiringState;
		}
		Frame tempFrame = null;
		final ItemList v = new ItemList();
		if (this.animation != null) {
			v.add(this.animation);
		}
		if (v.size() > 0) {
			final Animation Animation = (Animation) v.get(0);
			++this.frameTick;
			// A state without a sequence falls back to sequence 0 and the idle state.
			if ((tempFrame = Animation.getSequence(this.state, 0)) == null) {
				tempFrame = Animation.getSequence(0, 0);
				this.state = 0;
			}
			// frameTick may equal the step count for one update, which maps to frame 0; e.g. 4
			// steps give indices 1, 2, 3, 0, then a reset to 0; finishing the expiring sequence
			// returns to idle and schedules the next expiry.
			if (this.frameTick > tempFrame.steps.length) {
				this.frameTick = 0;
				if (this.state == this.expiringState) {
					this.state = 0;
					this.expireTime = GameUtil.nowMillis() + this.lifetime * 1000;
				}
			}
			this.frameIndex = (byte) (this.frameTick % tempFrame.steps.length);
		}
		if (this.overlay != null) {
			// The overlay follows the figure 10 pixels above the top of its cell and is dropped
			// once it reports finished.
			this.overlay.moveTo(this.posX, this.posY - this.cellHeight - 10);
			if (this.overlay.isFinished()) {
				this.overlay = null;
			}
		}
	}

	@Override
	public boolean isSolid() {
		return true;
	}

	@Override
	public final int getVariant() {
		final int jobIndex;
		if ((jobIndex = Images.jobIndex(this.kind)) == 0) {
			return 0;
		}
		if (jobIndex == 1) {
			return 2;
		}
		if (jobIndex == 2) {
			return 1;
		}
		return -1;
	}

	@Override
	public final int getCellHeight() {
		return this.cellHeight;
	}

	@Override
	public final int getCellWidth() {
		return this.cellWidth;
	}

	@Override
	public final String getLabel() {
		return this.label;
	}

	@Override
	public final boolean isKind53() {
		return this.kind == 53;
	}

	@Override
	public final boolean isKind54() {
		return this.kind == 54;
	}

	@Override
	public final int getColor() {
		final int[] colors = { 16520709, 16499718, 396543, 14812156 };
		final int jobIndex;
		if ((jobIndex = Images.jobIndex(this.kind)) == -1) {
			return colors[3];
		}
		return colors[jobIndex];
	}
}
