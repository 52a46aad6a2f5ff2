/*
 * Moving entity with position, velocity, size and bookkeeping fields. Update advances its age and
 * moves it one velocity step, then ticks every Counter in its children list. The four-argument
 * constructor also records originX and picks variant 0 or 1 at random.
 */
package game3;

public final class Mover {

   public int x;
   public int y;
   public int width;
   public int height;
   public int radius;
   public int delay = 0;
   public int slot;
   public int age;
   public int velocityX;
   public int velocityY;
   public int limit;
   public int originX;
   public byte shape;
   public int group;
   public ItemList children;
   public int tick;
   public byte kind;
   public byte variant;

   public Mover() {
      children = new ItemList();
   }

   public Mover(int x, int y) {
      this.children = new ItemList();
      this.x = x;
      this.y = y;
   }

   public Mover(int x, int y, int group, int kind) {
      this.children = new ItemList();
      this.x = x;
      this.y = y;
      this.group = group;
      this.kind = (byte)kind;
      this.originX = x;
      this.variant = (byte)Images.random.nextInt(2);
   }

   public final void update() {
      ++this.age;
      this.x += this.velocityX;
      this.y += this.velocityY;

      // Every child must be a Counter, since each is cast; a count that was -1 reaches 0 here, and
      // that Counter is removed from the list.
      for(int i = 0; i < this.children.size(); ++i) {
         Counter counter = (Counter)this.children.get(i);
         Counter toRemove = counter;
         Counter checked = counter;
         ++counter.count;
         if(checked.count == 0) {
            this.children.remove(toRemove);
            --i;
         }
      }

   }

   public static void clears() {}

   static {
      Static.regClass(48);
      cinitclone();
   }

   public static void cinitclone() {}

}
