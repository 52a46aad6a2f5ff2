/*
 * Eases two integers, position and level, toward their targets each time step is called. reset
 * clamps the start level into 0..maxLevel, sets both targets to the start values and fixes
 * positionMax at 0. step adds twice the remaining distance to a velocity, moves the value by a
 * sixteenth of it, keeps the low four bits as carry, and clamps to 0..max.
 */
package app.ui;

public final class Tween {
    private int position;
    public int level;
    public int positionTarget;
    public int levelTarget;
    private int positionMax;
    public int levelMax;
    private int positionForce;
    private int positionVelocity;
    private int levelForce;
    private int levelVelocity;

    public final void reset(int startPosition, int maxLevel, int ignored, int startLevel) {
        positionMax = 0;
        levelMax = maxLevel;
        if (levelMax < 0) {
            levelMax = 0;
        }

        if (positionMax < 0) {
            positionMax = 0;
        }

        if (startLevel > maxLevel) {
            startLevel = maxLevel;
        }

        if (startLevel < 0) {
            startLevel = 0;
        }

        position = 0;
        level = startLevel;
        positionTarget = 0;
        levelTarget = level;
    }

    //Semantic intent: Step method of simple motion/state helper.
    public final void step() {
        if (position != positionTarget) {
            positionForce = positionTarget - position << 1;
            positionVelocity += positionForce;
            position += positionVelocity >> 4;
            positionVelocity &= 0x0F;
            if (position < 0) {
                position = 0;
            }

            if (position > positionMax) {
                position = positionMax;
            }
        }
        if (level != levelTarget) {
            // For level 0 and target 10: force is 20, velocity 20, level becomes 1 and velocity 4.
            // The next call adds 18 to reach 22, giving level 2 and velocity 6.
            levelForce = levelTarget - level << 1;
            levelVelocity += levelForce;
            level += levelVelocity >> 4;
            levelVelocity &= 0x0F;
            if (level < 0) {
                level = 0;
            }

            if (level > levelMax) {
                level = levelMax;
            }
        }

    }

}
