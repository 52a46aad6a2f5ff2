/*
 * Holds two eased positions, value and offset, which step() moves toward the public targets each
 * time it is called. setup resets both. value's maximum is fixed at 0, so value stays at 0, while
 * offset is kept within 0..offsetMax. Callers move the view by writing offsetTarget.
 */
package game6;

public final class SmoothScroller {

    private int value;
    public int offset;
    public int valueTarget;
    public int offsetTarget;
    private int valueMax;
    public int offsetMax;
    private int valueVel;
    private int valueAccel;
    private int offsetVel;
    private int offsetAccel;

    /**
     * A negative maxOffset gives offsetMax 0 and also clamps the start offset to 0.
     */
    public final void setup(int baseValue, int maxOffset, int baseLimit, int initialOffset) {
        this.valueMax = 0;
        this.offsetMax = maxOffset;
        if (this.offsetMax < 0) {
            this.offsetMax = 0;
        }
        if (this.valueMax < 0) {
            this.valueMax = 0;
        }
        if (initialOffset > maxOffset) {
            initialOffset = maxOffset;
        }
        if (initialOffset < 0) {
            initialOffset = 0;
        }
        this.value = 0;
        this.offset = initialOffset;
        this.valueTarget = 0;
        this.offsetTarget = initialOffset;
    }

    // Eases each position toward its target in 1/16 steps, keeping the remainder for the next step
    public final void step() {
        // Example with a gap of 10: velocity 20 adds 1 and leaves 4 in the accumulator; with the
        // next gap of 9, 4 + 18 = 22 adds 1 and keeps 6. A negative gap moves down by at least 1
        // each step because the shift rounds down.
        if (this.value != this.valueTarget) {
            this.valueVel = (this.valueTarget - this.value) << 1;
            this.valueAccel += this.valueVel;
            this.value += this.valueAccel >> 4;
            this.valueAccel &= 15;
            if (this.value < 0) {
                this.value = 0;
            }
            if (this.value > this.valueMax) {
                this.value = this.valueMax;
            }
        }
        if (this.offset != this.offsetTarget) {
            this.offsetVel = (this.offsetTarget - this.offset) << 1;
            this.offsetAccel += this.offsetVel;
            this.offset += this.offsetAccel >> 4;
            this.offsetAccel &= 15;
            if (this.offset < 0) {
                this.offset = 0;
            }
            if (this.offset > this.offsetMax) {
                this.offset = this.offsetMax;
            }
        }
    }
}
