/*
 * Draws a scene object with an animation that is built on first use, a floating label with a
 * shadow and an optional bobbing marker chosen by Assets.categoryOf(typeId). update() runs an
 * idle/cycle machine. After a random 5–10 second delay, phase switches to cycleState, that row
 * plays once, and then phase returns to 0 and the timer is rearmed. render() builds cachedFrames,
 * so update() animates nothing until render has run once. load() reuses an instance with the same
 * setup as the seven-argument constructor.
 */
package app.ui;

import app.ui.code.main.Game;

public class Mob extends Scene {
	/**
	 * Built from frameData by the first render call and reset to null by load; while it is null,
	 * update leaves frame and phase untouched.
	 */
	private Animation cachedFrames;
	/**
	 * Released once turned into cachedFrames, so each load must hand in fresh bytes.
	 */
	private byte[] frameData;
	/**
	 * Loaded mobs start at width 30 and height -1. A height of -1 makes the first render copy the
	 * animation height, and a width or height of 0 makes render copy both.
	 */
	public short width;
	public short height;
	private short imageId;
	private short score;
	public String title;
	public String subtitle;
	public byte facing;
	private String label;
	/**
	 * Animation row being played: 0 is idle, and cycleState is the row played once before
	 * returning to idle.
	 */
	private byte phase;
	private byte cycleState;
	private long phaseDeadline;
	private int counter;
	/**
	 * Seconds from Panel.randomBetween(5, 10); a byte holds at most 127, so phaseDelay * 1000
	 * stays well inside int.
	 */
	private byte phaseDelay;
	private byte flags;
	private byte spare;
	private byte frame;
	/**
	 * Counts update calls in the current row; frame is this count modulo the row's cell count.
	 */
	private byte frameTicks;

	public Mob() {
		this.facing = -1;
		this.height = 0;
		this.width = 0;
		this.flags = 0;
		this.cycleState = 2;
		this.counter = 0;
		this.spare = 0;
	}

	public Mob(final int typeId, final int x, final int y, final String label, final int imageId, final byte[] frameData, final short score) {
		this.facing = -1;
		this.height = 0;
		this.width = 0;
		this.flags = 0;
		this.cycleState = 2;
		this.counter = 0;
		this.spare = 0;
		this.typeId = (short)typeId;
		this.x = (short)x;
		this.y = (short)y;
		this.label = label;
		this.layer = 2;
		this.imageId = (short)imageId;
		this.frameData = frameData;
		this.score = score;
		this.width = 30;
		this.height = -1;
		this.phase = 0;
		this.phaseDelay = (byte)Panel.randomBetween(5, 10);
		this.phaseDeadline = SysUtil.currentTimeMillis() + this.phaseDelay * 1000;
	}

	/**
	 * Dropping cachedFrames makes the next render rebuild the animation from the new frameData;
	 * e.g. phaseDelay 7 puts phaseDeadline 7000 ms ahead.
	 */
	public final void load(final int typeId, final int x, final int y, final String label, final int imageId, final byte[] frameData, final short score) {
		this.cachedFrames = null;
		this.frameData = null;
		this.typeId = (short)typeId;
		this.x = (short)x;
		this.y = (short)y;
		this.label = label;
		this.layer = 2;
		this.imageId = (short)imageId;
		this.frameData = frameData;
		this.score = score;
		this.width = 30;
		this.height = -1;
		this.phase = 0;
		this.phaseDelay = (byte)Panel.randomBetween(5, 10);
		this.phaseDeadline = SysUtil.currentTimeMillis() + this.phaseDelay * 1000;
	}

	public final String getName() {
		return this.title;
	}

	public final String getDescription() {
		return this.subtitle;
	}

	public final short getShort() {
		return this.score;
	}

	public final int getSize() {
		return this.typeId;
	}

	/**
	 * The first call only builds cachedFrames and returns with nothing drawn, because the list
	 * holds the animation only when it was already cached.
	 */
	public void render(final Graphics graphics) {
		final ObjectList list = new ObjectList();
		if (this.cachedFrames == null) {
			this.cachedFrames = new Animation(this.frameData, this.imageId);
			this.frameData = null;
		}
		else {
			list.add(this.cachedFrames);
		}
		if (list.size() == 0) {
			return;
		}
		final Animation animation = (Animation)list.get(0);
		// The shadow copy is drawn 1 px right and down first, so the main label lands on top, 13
		// px above the animation's top.
		Colors.shadowFont.drawText(graphics, this.label, this.x + 1, this.y + 1 - animation.getHeight() - 13, 2, false);
		Colors.font.drawText(graphics, this.label, this.x, this.y - animation.getHeight() - 13, 2, false);
		if (this.height == -1) {
			this.height = animation.getHeight();
		}
		final int index;
		// Category 0, 1 or 2 picks the marker's source y of 0, 28 or 56. On ticks divisible by 5
		// the marker shows the 14 px frame below, and it bobs down by Game.tick % 8 px. E.g.
		// category 1 at tick 10 draws from y 42, 2 px lower.
		if ((index = Assets.categoryOf(this.typeId)) != -1) {
			int n = 0;
			if (index == 1) {
				n = 28;
			}
			if (index == 2) {
				n = 56;
			}
			graphics.drawRegion(Assets.sprites, 0, n + ((Game.tick % 5 == 0) ? 1 : 0) * 14, 12, 14, 0, this.x, this.y - animation.getHeight() - 40 + Game.tick % 8, 3);
		}
		if (animation != null) {
			// Mobs from the no-argument constructor reach here with width and height 0 and take
			// both from the animation.
			if (this.width == 0 || this.height == 0) {
				this.width = animation.getWidth();
				this.height = animation.getHeight();
			}
			final Icon icon;
			// The body is not drawn until IconRegistry has a loaded image for imageId.
			if ((icon = IconRegistry.find(this.imageId)) != null && icon.image != null) {
				animation.draw(graphics, animation.frameIndex(this.frame, this.phase, 0), this.x, this.y, 0, icon.image);
			}
		}
		super.render(graphics);
	}

	public final boolean isActive() {
		return true;
	}

	public void update() {
		// The deadline is checked only in phase 0, so it cannot restart a cycle that is already
		// playing.
		if (this.phaseDeadline - SysUtil.currentTimeMillis() <= 0L && this.phase == 0) {
			this.phase = this.cycleState;
			this.frameTicks = 0;
		}
		Animation animation = null;
		final ObjectList list = new ObjectList();
		if (this.cachedFrames != null) {
			list.add(this.cachedFrames);
		}
		if (list.size() > 0) {
			animation = (Animation)list.get(0);
			++this.frameTicks;
			Frame frame;
			// A phase with no frame row falls back to row 0 and resets to idle.
			if ((frame = animation.getFrame(this.phase, 0)) == null) {
				frame = animation.getFrame(0, 0);
				this.phase = 0;
			}
			// With 4 cells, ticks 1 to 4 give frames 1, 2, 3, 0, and tick 5 wraps to 0, so frame 0
			// shows twice. A finished cycle row returns to idle and rearms the timer.
			if (this.frameTicks > frame.cells.length) {
				this.frameTicks = 0;
				if (this.phase == this.cycleState) {
					this.phase = 0;
					this.phaseDeadline = SysUtil.currentTimeMillis() + this.phaseDelay * 1000;
				}
			}
			this.frame = (byte)(this.frameTicks % frame.cells.length);
		}
		if (super.animator != null) {
			// Keeps the animator 10 px above the mob's top, and drops the reference once advance
			// reports it is finished.
			super.animator.setPosition(this.x, this.y - this.height - 10);
			if (super.animator.advance()) {
				super.animator = null;
			}
		}
	}

	public boolean isBlocking() {
		return true;
	}

	/**
	 * Categories 1 and 2 map to codes 2 and 1, 0 stays 0, and any other category, including -1,
	 * gives -1.
	 */
	public final int getCode() {
		final int index;
		if ((index = Assets.categoryOf(this.typeId)) == 0) {
			return 0;
		}
		if (index == 1) {
			return 2;
		}
		if (index == 2) {
			return 1;
		}
		return -1;
	}

	public final int getKind() {
		return this.height;
	}

	public final int getStatus() {
		return this.width;
	}

	public final String getText() {
		return this.label;
	}

	public final boolean isSpecial() {
		return this.typeId == 53;
	}

	public final boolean isDone() {
		return this.typeId == 54;
	}

	/**
	 * Indexed by category, with -1 using the last entry; e.g. category 2 returns array[2].
	 */
	public final int getColor() {
		final int[] array = { 16520709, 16499718, 396543, 14812156 };
		final int index;
		if ((index = Assets.categoryOf(this.typeId)) == -1) {
			return array[3];
		}
		return array[index];
	}
}
