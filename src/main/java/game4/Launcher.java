/*
 * Tracks a target hero and keeps the single launch point just above it. It launches on every
 * update. Once the target is in state 3 and ready, it also sends one Projectile per held item,
 * attached to the target with lifetime 233.
 */
package game4;

public final class Launcher extends Spawner {
   public Hero target;
   public ObjectList items = new ObjectList();

   public Launcher() {
      this.xs = new int[1];
      this.ys = new int[1];
   }

   public final void onStart() {
   }

   public final void update() {
      ++this.index;
      if(this.index >= ImageLoader.frameCount(this.imageId)) {
         this.index = 0;
      }

      if(this.target != null) {
         this.xs[0] = this.target.x;
         this.ys[0] = this.target.y - this.target.getS();
         if(this.target.state != 3) {
            this.launch();
         } else if(this.target.ready) {
            this.launch();
            int count = this.items.size();

            for(int idx = 0; idx < count; ++idx) {
               GameObject item = (GameObject)this.items.get(idx);
               Projectile projectile;
               (projectile = new Projectile(this.target.x, (short)(this.target.y - this.target.getS()), item, (byte)119, (byte)45, (byte) - 2, (byte)32, (-item.getS() << 1) / 3)).tag = this.tags[idx];
               projectile.attachTo(this.target);
               projectile.lifetime = 233;
               EffectList.addFront(projectile);
            }
         }
      }

   }
}
