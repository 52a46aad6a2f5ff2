/*
 * Expanding ring effect made of twelve rays 30 degrees apart, each with its own radius in offsets.
 * Each update pushes the chosen rays outward by power / 2 and usually spawns a particle or spark
 * at each ray's tip through FrameTable. It then halves power and sets active once power reaches 0.
 * A tip is the center plus Angles.cos or sin of the ray angle times its radius, divided by 1024.
 * Only kind 11 draws anything itself.
 */
package app.ui;

import javax.microedition.lcdui.Image;

public final class Burst extends Sprite {
	private int[] angles;
	private int[] offsets;
	private int power;
	private int kind;
	private int frameIndex;

	public Burst(final int x, final int y, final int kind, final int power) {
		// The radius is largest (9) on the 0 and 180 degree rays and smallest (1) on the 90 and
		// 270 degree rays, so the burst starts wide and flat.
		this.offsets = new int[] { 9, 4, 3, 1, 3, 4, 9, 4, 3, 1, 3, 4 };
		this.angles = new int[] { 0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330 };
		this.x = x;
		this.y = y;
		this.kind = kind;
		this.power = power;
	}

	public final void render(final Graphics graphics) {
		if (this.kind == 11) {
			// Draws the current frame once at every ray tip.
			for (int i = 0; i < this.angles.length; ++i) {
				final Image image;
				if ((image = FrameTable.imageOf(this.kind)) != null) {
					graphics.drawRegion(image, 0, this.frameIndex * FrameTable.frameHeight(this.kind), FrameTable.frameWidth(this.kind), FrameTable.frameHeight(this.kind), 0, Angles.cos(this.angles[i]) * this.offsets[i] / 1024 + this.x, Angles.sin(this.angles[i]) * this.offsets[i] / 1024 + this.y, 3);
				}
			}
			return;
		}
	}

	public final void update() {
		++this.frameIndex;
		// frameIndex wraps to 0 on reaching frameCount - 1, so the last frame of the set is never
		// shown.
		if (this.frameIndex >= FrameTable.frameCount(this.kind) - 1) {
			this.frameIndex = 0;
		}
		// Kinds with no case here change neither radii nor power, and never set active in this
		// method.
		switch (this.kind) {
		// Power 10 adds 5, 2, 1 and 0 to each moved radius over four updates, then the burst
		// finishes. Integer halving takes any power to 0 this way. Kinds 24 and 50 use rays whose
		// index is not a multiple of 3, and kind 54 uses only the multiples of 3.
		case 24: {
			for (int i = 0; i < this.offsets.length; ++i) {
				if (i % 3 != 0) {
					final int[] offsets = this.offsets;
					final int index = i;
					offsets[index] += this.power / 2;
					FrameTable.addParticle(Angles.cos(this.angles[i]) * this.offsets[i] / 1024 + this.x, Angles.sin(this.angles[i]) * this.offsets[i] / 1024 + this.y, this.kind);
				}
			}
			this.power /= 2;
			if (this.power == 0) {
				super.active = true;
				break;
			}
			break;
		}
		case 54: {
			for (int i = 0; i < this.offsets.length; ++i) {
				if (i % 3 == 0) {
					final int[] offsets = this.offsets;
					final int index = i;
					offsets[index] += this.power / 2;
					FrameTable.addParticle(Angles.cos(this.angles[i]) * this.offsets[i] / 1024 + this.x, Angles.sin(this.angles[i]) * this.offsets[i] / 1024 + this.y, this.kind);
				}
			}
			this.power /= 2;
			if (this.power == 0) {
				super.active = true;
				break;
			}
			break;
		}
		// Kind 61 moves every ray but spawns only on the even-indexed ones.
		case 61: {
			for (int i = 0; i < this.offsets.length; ++i) {
				final int[] offsets = this.offsets;
				final int index = i;
				offsets[index] += this.power / 2;
				if (i % 2 == 0) {
					FrameTable.addParticle(Angles.cos(this.angles[i]) * this.offsets[i] / 1024 + this.x, Angles.sin(this.angles[i]) * this.offsets[i] / 1024 + this.y, this.kind);
				}
			}
			this.power /= 2;
			if (this.power == 0) {
				super.active = true;
				break;
			}
			break;
		}
		// Kind 28 spawns sparks instead of particles.
		case 28: {
			for (int i = 0; i < this.offsets.length; ++i) {
				final int[] offsets = this.offsets;
				final int index = i;
				offsets[index] += this.power / 2;
				FrameTable.addSpark(Angles.cos(this.angles[i]) * this.offsets[i] / 1024 + this.x, Angles.sin(this.angles[i]) * this.offsets[i] / 1024 + this.y, 28);
			}
			this.power /= 2;
			if (this.power == 0) {
				super.active = true;
				break;
			}
			break;
		}
		// Kinds 6 and 58 spawn particles of kinds 64 and 57 rather than their own kind.
		case 6: {
			for (int i = 0; i < this.offsets.length; ++i) {
				final int[] offsets = this.offsets;
				final int index = i;
				offsets[index] += this.power / 2;
				FrameTable.addParticle(Angles.cos(this.angles[i]) * this.offsets[i] / 1024 + this.x, Angles.sin(this.angles[i]) * this.offsets[i] / 1024 + this.y, 64);
			}
			this.power /= 2;
			if (this.power == 0) {
				super.active = true;
				break;
			}
			break;
		}
		// Power is never changed here, so kind 53 finishes only if it was created with power 0.
		case 53: {
			if (this.power == 0) {
				super.active = true;
				break;
			}
			break;
		}
		case 50: {
			for (int i = 0; i < this.offsets.length; ++i) {
				if (i % 3 != 0) {
					final int[] offsets = this.offsets;
					final int index = i;
					offsets[index] += this.power / 2;
					FrameTable.addParticle(Angles.cos(this.angles[i]) * this.offsets[i] / 1024 + this.x, Angles.sin(this.angles[i]) * this.offsets[i] / 1024 + this.y, this.kind);
				}
			}
			this.power /= 2;
			if (this.power == 0) {
				super.active = true;
				break;
			}
			break;
		}
		// Kind 11 only moves the rays; render draws its frames at the moving tips.
		case 11: {
			for (int i = 0; i < this.offsets.length; ++i) {
				final int[] offsets = this.offsets;
				final int index = i;
				offsets[index] += this.power / 2;
			}
			this.power /= 2;
			if (this.power == 0) {
				super.active = true;
				break;
			}
			break;
		}
		case 58: {
			for (int i = 0; i < this.offsets.length; ++i) {
				final int[] offsets = this.offsets;
				final int index = i;
				offsets[index] += this.power / 2;
				FrameTable.addParticle(Angles.cos(this.angles[i]) * this.offsets[i] / 1024 + this.x, Angles.sin(this.angles[i]) * this.offsets[i] / 1024 + this.y, 57);
			}
			this.power /= 2;
			if (this.power == 0) {
				super.active = true;
				break;
			}
			break;
		}
		}
	}
}
