/*
 * Eases a position and a value toward their targets one step per call, clamping each to a range
 * that starts at zero.
 */
package game5;

public final class Spring
{

    public Spring()
    {
    }

    /**
     * posMax is always zero here, so pos stays at 0. value starts at min, limited to
     * 0..defaultValue, and defaultValue becomes valueMax.
     */
    public void configure(int springConstant, int defaultValue, int pos, int min)
    {
        posMax = 0;
        valueMax = defaultValue;
        if(valueMax < 0)
            valueMax = 0;
        if(posMax < 0)
            posMax = 0;
        if(min > defaultValue)
            min = defaultValue;
        if(min < 0)
            min = 0;
        this.pos = 0;
        value = min;
        posTarget = 0;
        valueTarget = min;
    }

    /**
     * Acceleration is twice the remaining gap and builds up in velocity; velocity / 16 moves the
     * value and the low four bits carry over. From 0 toward 20: accel 40, value 2, velocity 8;
     * then accel 36, velocity 44, value 4.
     */
    public void step()
    {
        if(pos != posTarget)
        {
            posAccel = posTarget - pos << 1;
            posVel += posAccel;
            pos += posVel >> 4;
            posVel &= 0xf;
            if(pos < 0)
                pos = 0;
            if(pos > posMax)
                pos = posMax;
        }
        if(value != valueTarget)
        {
            valueAccel = valueTarget - value << 1;
            valueVel += valueAccel;
            value += valueVel >> 4;
            valueVel &= 0xf;
            if(value < 0)
                value = 0;
            if(value > valueMax)
                value = valueMax;
        }
    }

    private int pos;
    public int value;
    public int posTarget;
    public int valueTarget;
    private int posMax;
    public int valueMax;
    private int posAccel;
    private int posVel;
    private int valueAccel;
    private int valueVel;
}
