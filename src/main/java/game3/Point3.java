/*
 * Holds three coordinates narrowed to short, plus mode and layer bytes.
 */
package game3;

public final class Point3 {
   public short z;
   public short x;
   public short y;
   public byte mode;
   public byte layer = 0;


   public Point3( int rawX, int rawY, int rawZ ) {
      z = (short)rawZ;
      x = (short)rawX;
      y = (short)rawY;
   }
}
