/*
 * Animates a burst of 12 points spaced 30 degrees apart around x, y, each at its own radius. Every
 * update grows the radii by half of strength and then halves strength, ending the effect when
 * strength reaches 0. Only effect 11 draws its own frames at the points. The other handled ids
 * instead leave a trail or spark at each moving point through ImageLoader on every update.
 */
package game3;

import javax.microedition.lcdui.Image;

public final class BurstEffect extends Effect {
	private int effectId;
	private int frame;
	private int strength;
	private int[] speeds;
	private int[] angles;

	{
		// Base radius per point; the six-value pattern repeats, so points 180 degrees apart start
		// at equal radii.
		this.speeds = new int[] { 9, 4, 3, 1, 3, 4, 9, 4, 3, 1, 3, 4 };
		this.frame = 0;
	}

	public BurstEffect(final int x, final int y, final int effectId, final int strength) {
		this.angles = new int[] { 0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330 };
		this.x = x;
		this.y = y;
		this.effectId = effectId;
		this.strength = strength;
	}

	@Override
	public final void draw(final Graphics g) {
		if (this.effectId != 11) {
			return;
		}
		for (int i = 0; i < this.angles.length; ++i) {
			Image image;
			if ((image = ImageLoader.image(this.effectId)) != null) {
				// Each point sits at x plus cos times radius over 1024 and y plus sin times radius
				// over 1024, with Geometry's values for the angle in degrees.
				g.drawRegion(image, 0, this.frame * ImageLoader.frameHeight(this.effectId), ImageLoader.frameWidth(this.effectId), ImageLoader.frameHeight(this.effectId), 0, Geometry.cos(this.angles[i]) * this.speeds[i] / 1024 + this.x, Geometry.sin(this.angles[i]) * this.speeds[i] / 1024 + this.y, 3);
			}
		}
	}

	@Override
	public final void update() {
		++this.frame;
		// The frame wraps to 0 on reaching frameCount minus 1, so frames run from 0 to frameCount
		// minus 2.
		if (this.frame >= ImageLoader.frameCount(this.effectId) - 1) {
			this.frame = 0;
		}
		switch (this.effectId) {
			case 11: {
				for (int i = 0; i < this.speeds.length; ++i) {
					this.speeds[i] += this.strength / 2;
				}
				// Integer halving ends the burst: strength 16 adds 8, 4, 2, 1 and 0 to each radius
				// over five updates, so a base radius of 9 ends at 24.
				if ((this.strength /= 2) == 0) {
					this.finished = true;
					return;
				}
				break;
			}
			case 58: {
				for (int i = 0; i < this.speeds.length; ++i) {
					this.speeds[i] += this.strength / 2;
					ImageLoader.addTrail(Geometry.cos(this.angles[i]) * this.speeds[i] / 1024 + this.x, Geometry.sin(this.angles[i]) * this.speeds[i] / 1024 + this.y, 57);
				}
				if ((this.strength /= 2) == 0) {
					this.finished = true;
					return;
				}
				break;
			}
			case 61: {
				for (int i = 0; i < this.speeds.length; ++i) {
					this.speeds[i] += this.strength / 2;
					// Every radius grows, but only the even points, six of the twelve, leave
					// trails.
					if (i % 2 == 0) {
						ImageLoader.addTrail(Geometry.cos(this.angles[i]) * this.speeds[i] / 1024 + this.x, Geometry.sin(this.angles[i]) * this.speeds[i] / 1024 + this.y, this.effectId);
					}
				}
				if ((this.strength /= 2) == 0) {
					this.finished = true;
					return;
				}
				break;
			}
			case 24: {
				for (int i = 0; i < this.speeds.length; ++i) {
					// The points at 0, 90, 180 and 270 degrees neither grow nor leave trails; the
					// other eight do both.
					if (i % 3 != 0) {
						this.speeds[i] += this.strength / 2;
						ImageLoader.addTrail(Geometry.cos(this.angles[i]) * this.speeds[i] / 1024 + this.x, Geometry.sin(this.angles[i]) * this.speeds[i] / 1024 + this.y, this.effectId);
					}
				}
				if ((this.strength /= 2) == 0) {
					this.finished = true;
					return;
				}
				break;
			}
			case 50: {
				for (int i = 0; i < this.speeds.length; ++i) {
					if (i % 3 != 0) {
						this.speeds[i] += this.strength / 2;
						ImageLoader.addTrail(Geometry.cos(this.angles[i]) * this.speeds[i] / 1024 + this.x, Geometry.sin(this.angles[i]) * this.speeds[i] / 1024 + this.y, this.effectId);
					}
				}
				if ((this.strength /= 2) == 0) {
					this.finished = true;
					return;
				}
				break;
			}
			case 54: {
				for (int i = 0; i < this.speeds.length; ++i) {
					// The reverse of cases 24 and 50: only the four points at multiples of 90
					// degrees grow and leave trails.
					if (i % 3 == 0) {
						this.speeds[i] += this.strength / 2;
						ImageLoader.addTrail(Geometry.cos(this.angles[i]) * this.speeds[i] / 1024 + this.x, Geometry.sin(this.angles[i]) * this.speeds[i] / 1024 + this.y, this.effectId);
					}
				}
				if ((this.strength /= 2) == 0) {
					this.finished = true;
					return;
				}
				break;
			}
			case 28: {
				for (int i = 0; i < this.speeds.length; ++i) {
					this.speeds[i] += this.strength / 2;
					ImageLoader.addSpark(Geometry.cos(this.angles[i]) * this.speeds[i] / 1024 + this.x, Geometry.sin(this.angles[i]) * this.speeds[i] / 1024 + this.y, 28);
				}
				if ((this.strength /= 2) == 0) {
					this.finished = true;
					return;
				}
				break;
			}
			case 6: {
				for (int i = 0; i < this.speeds.length; ++i) {
					this.speeds[i] += this.strength / 2;
					ImageLoader.addTrail(Geometry.cos(this.angles[i]) * this.speeds[i] / 1024 + this.x, Geometry.sin(this.angles[i]) * this.speeds[i] / 1024 + this.y, 64);
				}
				if ((this.strength /= 2) == 0) {
					this.finished = true;
					return;
				}
				break;
			}
			case 53: {
				// This case changes neither radii nor strength, so it finishes on its first update
				// only when created with strength 0.
				if (this.strength == 0) {
					this.finished = true;
					return;
				}
				break;
			}
		}
	}
}
