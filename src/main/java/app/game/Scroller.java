/*
 * Eases a position and a value toward their targets in fixed point; init resets both and each step
 * call moves them once.
 */
package app.game;

public final class Scroller {
	public int targetPosition;
	public int targetValue;
	public int currentValue;
	public int maxValue;
	private int position;
	private int maxPosition;
	private int step;
	private int velocity;
	private int valueAccel;
	private int valueVelocity;

	/**
	 * start and length are not read; value is clamped to 0..max, and maxPosition is set to 0, so
	 * step keeps the position at 0.
	 */
	public final void init(final int start, final int max, final int length, int value) {
		this.maxPosition = 0;
		this.maxValue = max;
		if (this.maxValue < 0) {
			this.maxValue = 0;
		}

		if (this.maxPosition < 0) {
			this.maxPosition = 0;
		}

		if (value > max) {
			value = max;
		}

		if (value < 0) {
			value = 0;
		}

		this.position = 0;
		this.currentValue = value;
		this.targetPosition = 0;
		this.targetValue = value;
	}

	public final void step() {
		if (this.position != this.targetPosition) {
			this.step = this.targetPosition - this.position << 1;
			this.velocity += this.step;
			this.position += this.velocity >> 4;
			this.velocity &= 15;
			if (this.position < 0) {
				this.position = 0;
			}

			if (this.position > this.maxPosition) {
				this.position = this.maxPosition;
			}
		}

		// Adds twice the remaining distance to a velocity in sixteenths, moves by velocity >> 4
		// and keeps the low 4 bits as remainder. From 0 toward 100: velocity 200, move 12,
		// remainder 8; next step velocity 184, move 11. The result is then clamped to 0..maxValue.
		if (this.currentValue != this.targetValue) {
			this.valueAccel = this.targetValue - this.currentValue << 1;
			this.valueVelocity += this.valueAccel;
			this.currentValue += this.valueVelocity >> 4;
			this.valueVelocity &= 15;
			if (this.currentValue < 0) {
				this.currentValue = 0;
			}

			if (this.currentValue > this.maxValue) {
				this.currentValue = this.maxValue;
			}
		}

	}
}
