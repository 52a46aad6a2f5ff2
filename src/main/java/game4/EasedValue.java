/*
 * Moves a value and a position toward their targets, each step covering an eighth of the remaining
 * gap in 4-bit fixed point. Both are clamped between zero and their maximum. Call reset first,
 * then set targetValue and call step once per frame.
 */
package game4;

public final class EasedValue {
    private int position;

    public int value;
    public int targetPosition;
    public int targetValue;

    private int maxPosition;
    public int maxValue;

    private int positionVelocity;
    private int positionFraction;
    private int valueVelocity;
    private int valueFraction;

    /**
     * Clamps startValue into 0..maxValue and makes it both the current value and the target. The
     * position, its target and its maximum all become 0.
     */
    public void reset(int unused, int maxValue, int maxPosition, int startValue) {
        this.maxPosition = 0;
        this.maxValue = maxValue;

        if (this.maxValue < 0) {
            this.maxValue = 0;
        }

        if (this.maxPosition < 0) {
            this.maxPosition = 0;
        }

        if (startValue > maxValue) {
            startValue = maxValue;
        }

        if (startValue < 0) {
            startValue = 0;
        }

        this.position = 0;
        this.value = startValue;
        this.targetPosition = 0;
        this.targetValue = startValue;
    }

    public void step() {
        int delta;

        if (this.position != this.targetPosition) {
            delta = this.targetPosition - this.position;
            // Doubling the gap and then shifting by 4 moves one eighth of it. For example, value 0
            // with target 80 gives 160 sixteenths, so value rises by 10. The low four bits carry
            // over to the next step, so even gaps smaller than 8 still close.
            delta <<= 1;
            this.positionVelocity = delta;
            this.positionFraction += this.positionVelocity;
            this.position += this.positionFraction >> 4;
            this.positionFraction &= 15;

            if (this.position < 0) {
                this.position = 0;
            }

            if (this.position > this.maxPosition) {
                this.position = this.maxPosition;
            }
        }

        if (this.value != this.targetValue) {
            delta = this.targetValue - this.value;
            delta <<= 1;
            this.valueVelocity = delta;
            this.valueFraction += this.valueVelocity;
            this.value += this.valueFraction >> 4;
            this.valueFraction &= 15;

            if (this.value < 0) {
                this.value = 0;
            }

            if (this.value > this.maxValue) {
                this.value = this.maxValue;
            }
        }
    }
}
