/*
 * Plain data holder for a value, its level bounds and a tier.
 */
package game;

public final class StatBlock
{

    public StatBlock()
    {
    }

    public short value;
    public byte minLevel;
    public byte maxLevel;
    public byte tier;
}
