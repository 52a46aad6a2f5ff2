/*
 * Plain holder of a 3D point whose int inputs are cast to 16-bit shorts, losing higher bits.
 */
package game4;

public final class Point3 {
    public short z;
    public short x;
    public short y;
    public byte kind;
    public byte flags = 0;

    public Point3(int px, int py, int pz) {
        z = (short) pz;
        x = (short) px;
        y = (short) py;
    }
}
