/*
 * A moving particle whose step ages it and adds its velocity to its position once per call, also
 * advancing the counter of each Link in links. The static block registers class number 48 with
 * Static.regClass before running cinitclone.
 */
package game6;

public final class Particle {
     public int posX;

     public int posY;

     public int startW;

     public int lifeSpan;

     public int maxAge;

     public int pad = 0;

     public int radius;

     public int age;

     public int dx;

     public int dy;

     public int tint;

     public int startX;

     public byte layer;

     public int frames;

     public ObjectList links = new ObjectList();

     public int count;

     public byte depth;

     public byte variant;

     static {
          Static.regClass(48);
          cinitclone();
     }

     public static void cinitclone() {
     }

     public Particle() {
     }

     public Particle(int x, int y) {
          this.posX = x;
          this.posY = y;
     }

     /**
      * Keeps the spawn x in startX and picks variant from Images.random.nextInt(2).
      */
     public Particle(int x, int y, int p3, int p4) {
          this.posX = x;
          this.posY = y;
          this.frames = p3;
          this.depth = (byte) p4;
          this.startX = x;
          this.variant = (byte) Images.random.nextInt(2);
     }

     /**
      * Age and position change together, so after n steps posX has moved n*dx from where it
      * started.
      */
     public final void step() {
          ++age;
          posX += dx;
          posY += dy;
          for (int i = 0; i < links.size(); ++i) {
               Link node = (Link) links.get(i);
               ++node.value;
               if (node.value == 0) {
                    links.remove(node);
                    --i;
               }
          }
     }

     public static void clears() {
     }
}
