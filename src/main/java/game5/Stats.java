/*
 * Plain holder for mass, strength, endurance and agility values.
 */
package game5;

public final class Stats {
    public short mass;
    public byte strength;
    public byte endurance;
    public byte agility;
}
