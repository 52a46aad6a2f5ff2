/*
 * Plain data holder for weight, level bounds and rarity.
 */
package app.game;

public final class Tile {

    public short weight;
    public byte minLevel;
    public byte maxLevel;
    public byte rarity;

    public Tile() {
    }
}
