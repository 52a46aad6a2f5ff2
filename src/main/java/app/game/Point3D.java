/*
 * Holds a position narrowed to shorts, plus flags and kind bytes that callers set directly.
 */
package app.game;

public final class Point3D {

    public byte flags = 0;
    public short posZ;
    public short posX;
    public short posY;
    public byte kind;

    public Point3D(final int x, final int y, final int z) {
	this.posZ = (short) z;
	this.posX = (short) x;
	this.posY = (short) y;
    }
}
