/*
 * A plain holder for four numeric stats, with no behaviour.
 */
package game3;

public final class Rank {
    public byte vitality;
    public byte strength;
    public short level;
    public byte agility;
}
