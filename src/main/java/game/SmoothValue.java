/*
 * Eases an int value toward start, and a position toward target, by about an eighth of the
 * remaining gap per update. Value is clamped to 0..max and position to 0..positionLimit. setRange
 * resets both, and update is meant to be called once per tick.
 */
package game;

public final class SmoothValue {
    public int target;
    public int value;
    public int start;
    public int max;
    private int position;
    private int positionLimit;
    private int step;
    private int velocity;
    private int valueStep;
    private int valueVelocity;

    public SmoothValue() {
    }

    /**
     * Sets max to maxValue, but never below 0, and sets both value and start to startValue clamped
     * into 0..maxValue, so nothing moves until start or target changes. n and n2 are not read.
     */
    public final void setRange(final int n, final int maxValue, final int n2, final int startValue) {
        positionLimit = 0;
        max = maxValue;
        if (max < 0) {
            max = 0;
        }
        if (positionLimit < 0) {
            positionLimit = 0;
        }
        int clampedStart = startValue;
        if (clampedStart > maxValue) {
            clampedStart = maxValue;
        }
        if (clampedStart < 0) {
            clampedStart = 0;
        }
        position = 0;
        value = clampedStart;
        target = 0;
        start = clampedStart;
    }

    // Eases position toward target and value toward start in 1/16 steps
    public final void update() {
        if (position != target) {
            int diff = target - position;
            step = diff << 1;
            velocity += step;
            position += velocity >> 4;
            // Only the low 4 bits stay, carrying the sub-step fraction into the next update.
            velocity &= 15;
            if (position < 0) {
                position = 0;
            }
            if (position > positionLimit) {
                position = positionLimit;
            }
        }

        // Example: with value 0 and start 100, valueVelocity 200 moves value by 12 and keeps a
        // remainder of 8; on the next tick 88 * 2 + 8 = 184 moves it by 11 to 23.
        if (value != start) {
            int diffV = start - value;
            valueStep = diffV << 1;
            valueVelocity += valueStep;
            value += valueVelocity >> 4;
            valueVelocity &= 15;
            if (value < 0) {
                value = 0;
            }
            if (value > max) {
                value = max;
            }
        }
    }
}
