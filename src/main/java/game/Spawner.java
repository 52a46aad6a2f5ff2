/*
 * Keeps an animated marker over a target enemy, and when that enemy fires while in state 3 it
 * releases one Shot toward each map node in items. tick loops the frame index, follows the
 * target's position, and finishes once the target leaves state 3 or fires.
 */
package game;

public final class Spawner extends Animated {
   public Enemy target;
   public ObjectList items = new ObjectList();

   public Spawner() {
      this.xs = new int[1];
      this.ys = new int[1];
   }

   public final void reset() {
   }

   public final void tick() {
      ++this.frameIndex;
      if(this.frameIndex >= ImageLoader.frameCount(this.imageId)) {
         this.frameIndex = 0;
      }

      if(this.target != null) {
         this.xs[0] = this.target.posX;
         this.ys[0] = this.target.posY - this.target.getSize();
         if(this.target.state != 3) {
            this.finish();
         } else {
            if(this.target.firing) {
               this.finish();
               int count = this.items.size();

               for(int i = 0; i < count; ++i) {
                  // Each shot starts above the enemy and takes its type from shotTypes by list
                  // index; its last argument is -(2*size)/3 of the node, so size 30 gives -20.
                  MapNode node = (MapNode)this.items.get(i);
                  Shot shot;
                  (shot = new Shot(this.target.posX, (short)(this.target.posY - this.target.getSize()), node, (byte)119, (byte)45, (byte)-2, (byte)32, (-node.getSize() << 1) / 3)).shotType = shotTypes[i];
                  shot.setTarget(this.target);
                  shot.lifetime = 233;
                  effects.addFront(shot);
               }
            }

         }
      }
   }
}
