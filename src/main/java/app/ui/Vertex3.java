/*
 * Holds a point as three shorts plus kind and flags bytes, narrowing the int arguments.
 */
package app.ui;

/**
 * Simple vertex with kind info.
 * 
 */
public final class Vertex3 {
    public short z;
    public short x;
    public short y;
    public byte kind;
    public byte flags = 0;

    public Vertex3(int x, int y, int z) {
        this.z = (short) z;
        this.x = (short) x;
        this.y = (short) y;
    }
}
