/*
 * Holds a point as three short coordinates plus kind and flag bytes, narrowing int arguments.
 */
package game6;

public final class Vertex {

     public short z;

     public short x;

     public short y;

     public byte kind;

     public byte flags = 0;

     public Vertex(int x, int y, int z) {
          this.z = (short) z;
          this.x = (short) x;
          this.y = (short) y;
     }
}
