/*
 * Eases two integers toward their targets: value, held between 0 and valueLimit, and position,
 * held between 0 and limit. reset sets the limits and the starting point, and each call to step
 * moves both values one easing step further.
 */
package game2;

public final class Scroller {
    private int value;
    public int position;
    public int targetValue;
    public int targetPosition;
    private int valueLimit;
    public int limit;
    private int valueStep;
    private int valueVelocity;
    private int positionStep;
    private int positionVelocity;

    public void reset(int scrollY, int maxScroll, int viewHeight, int scrollX) {
        valueLimit = 0;
        limit = maxScroll;
        if (limit < 0) {
            limit = 0;
        }
        
        if (valueLimit < 0) {
            valueLimit = 0;
        }
        
        // Clamping to maxScroll first and to 0 second means a negative maxScroll leaves the start
        // position at 0.
        if (scrollX > maxScroll) {
            scrollX = maxScroll;
        }
        
        if (scrollX < 0) {
            scrollX = 0;
        }
        value = 0;
        position = scrollX;
        targetValue = 0;
        targetPosition = scrollX;
    }

    public void step() {
        if (value != targetValue) {
            valueStep = (targetValue - value) << 1;
            valueVelocity += valueStep;
            value += valueVelocity >> 4;
            valueVelocity &= 15;

            if (value < 0) value = 0;

            if (value > valueLimit) value = valueLimit;
        }
        
        if (position != targetPosition) {
            // Twice the remaining distance is added to a velocity kept in sixteenths. The move is
            // velocity >> 4, and the low 4 bits carry over to the next step. From 0 toward 100:
            // 200 gives a move of 12 with 8 carried; then 176 + 8 = 184 gives a move of 11, ending
            // at 23.
            positionStep = (targetPosition - position) << 1;
            positionVelocity += positionStep;
            position += positionVelocity >> 4;
            positionVelocity &= 15;

            if (position < 0) position = 0;

            if (position > limit) position = limit;
        }
    }
}
