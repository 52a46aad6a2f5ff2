/*
 * Fires a short burst of Projectile effects from one point toward a target. Each one is added both
 * to the spawned list and to the shared effects list, so the projectiles update on their own. The
 * constructors fire the first projectile, update fires another every third frame, and the spawner
 * is marked removed at frame 6. A speed of zero or less marks the spawner stopped.
 */
package game;

public final class ProjectileSpawner extends Effect {
   private byte frameCounter;
   private ItemList spawned = new ItemList();

   public ProjectileSpawner(short x, short y, Entity source, Entity target) {
      this.source = source;
      this.x = x;
      this.y = y;
      this.target = target;
      Projectile projectile;
      (projectile = new Projectile(x, y, source, (byte)71, (byte)-2, (byte)0, (byte)30)).setTarget(target);
      this.spawned.add(projectile);
      effects.add(projectile);
   }

   public ProjectileSpawner(short x, short y, Entity source, Entity target, int speed) {
      this.source = source;
      this.speed = speed;
      this.x = x;
      this.y = y;
      this.target = target;
      Effect projectile = new Projectile(x, y, source, (byte)71, (byte)-2, (byte)0, (byte)30);
      if (speed <= 0) {
         this.stopped = true;
      }

      projectile.setTarget(target);
      projectile.adjustSpeed(speed);
      this.spawned.add(projectile);
      effects.add(projectile);
   }

   // Spawns another projectile every third frame, two in total, then ends
   public final void update() {
      ++this.frameCounter;
      // Fires at frames 3 and 6, so three projectiles exist in all, counting the one from the
      // constructor.
      if (this.frameCounter % 3 == 0) {
         Effect projectile = new Projectile((short)this.x, (short)this.y, this.source, (byte)71, (byte)-2, (byte)0, (byte)30);
         if (this.speed <= 0) {
            this.stopped = true;
         }

         projectile.setTarget(this.target);
         projectile.adjustSpeed(this.speed);
         this.spawned.add(projectile);
         effects.add(projectile);
      }

      if (this.frameCounter >= 6) {
         this.removed = true;
      }

   }

   public final void adjustSpeed(int speed) {
      for(int i = 0; i < this.spawned.size(); ++i) {
         Effect projectile;
         // Projectile i gets a third of speeds[i], so speeds follows spawn order; nothing changes
         // while speeds is null.
         if ((projectile = (Projectile)this.spawned.get(i)) != null && this.speeds != null) {
            projectile.adjustSpeed(this.speeds[i] / 3);
         }
      }

   }
}
