/*
 * Two public byte grids, levelData and levelFlags, with no logic; callers allocate and fill them.
 */
package game5;

public final class LevelData
{
    public byte[][] levelData;

    public byte[][] levelFlags;

}
