/*
 * Fires a short burst of bullets from one fixed point. The constructor launches the first bullet,
 * aimed at target. update launches another on every third tick and finishes at tick 6, giving
 * three bullets in all. Each bullet is kept in component and also handed to EffectManager.
 */
package game4;

public final class Spawner extends Effect {

   private ObjectList component;

   /**
    * A byte counter is enough because the effect ends at 6.
    */
   private byte ticks = 0;

   public Spawner(short x, short y, Actor owner, Actor target) {
      this.component = new ObjectList();
      this.owner = owner;
      this.x = x;
      this.y = y;
      this.target = target;
      Bullet p = new Bullet(x, y, owner, (byte)71, (byte)-2, (byte)0, (byte)30);
      p.setTarget(target);
      this.component.add(p);
      EffectManager.add(p);
   }

   public Spawner(short x, short y, Actor owner, Actor target, int damage) {
      this.component = new ObjectList();
      this.owner = owner;
      this.damage = damage;
      this.x = x;
      this.y = y;
      this.target = target;
      Bullet p = new Bullet(x, y, owner, (byte)71, (byte)-2, (byte)0, (byte)30);
      // Zero or negative damage marks the whole effect as missed.
      if(damage <= 0) {
         this.missed = true;
      }

      p.setTarget(target);
      p.setDamage(damage);
      this.component.add(p);
      EffectManager.add(p);
   }

   public final void update() {
      ++this.ticks;
      Bullet p;
      if(this.ticks % 3 == 0) {
         p = new Bullet((short)this.x, (short)this.y, this.owner, (byte)71, (byte)-2, (byte)0, (byte)30);
         if(this.damage <= 0) {
            this.missed = true;
         }

         p.setTarget(this.target);
         p.setDamage(this.damage);
         this.component.add(p);
         EffectManager.add(p);
      }

      if(this.ticks >= 6) {
         this.finished = true;
      }

   }

   // splits each stored damage value over the spawned bullets
   public final void setDamage(int value) {
      for(int i = 0; i < this.component.size(); ++i) {
         Bullet bullet;
         // Does nothing while damages is null; bullet i takes a third of damages[i].
         if((bullet = (Bullet)this.component.get(i)) != null && this.damages != null) {
            bullet.setDamage(this.damages[i] / 3);
         }
      }

   }
}
