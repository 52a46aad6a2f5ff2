/*
 * Expands twelve rays out from (x, y) and slows their growth each update until the effect expires.
 * update cycles the image frame, adds strength / 2 to the chosen rays' radii, halves strength and,
 * depending on type, emits particles at the ray tips through ImageLoader. Only type 11 draws
 * images itself, one per tip. Trig values are divided by 1024, so they are treated as fixed point
 * with 1024 as one.
 */
package game4;

import javax.microedition.lcdui.Image;

public final class BurstEffect extends Effect {
  private int type;
  private int frame;
  private int strength;
  private int[] radii;
  private int[] angles;

  public BurstEffect(int x, int y, int type, int strength) {
    // Starting radii repeat every six rays, so the 0° and 180° rays start furthest out at 9 and
    // the 90° and 270° rays nearest at 1.
    int[] initialRadii = new int[]{9, 4, 3, 1, 3, 4, 9, 4, 3, 1, 3, 4};
    this.radii = initialRadii;
    // Twelve directions, 30 degrees apart.
    int[] directions = new int[12];
    directions[1] = 30;
    directions[2] = 60;
    directions[3] = 90;
    directions[4] = 120;
    directions[5] = 150;
    directions[6] = 180;
    directions[7] = 210;
    directions[8] = 240;
    directions[9] = 270;
    directions[10] = 300;
    directions[11] = 330;
    this.angles = directions;
    this.x = x;
    this.y = y;
    this.type = type;
    this.strength = strength;
  }

  public final void draw(Graphics g) {
    if(this.type == 11) {
      for(int i = 0; i < this.angles.length; ++i) {
        Image image;
        if((image = ImageLoader.getImage(this.type)) != null) {
          // Source row is frame times frame height, which is the same cell for every ray.
          g.drawRegion(image, 0, this.frame * ImageLoader.frameHeight(this.type), ImageLoader.frameWidth(this.type), ImageLoader.frameHeight(this.type), 0, (Trig.cos(this.angles[i]) * this.radii[i] / 1024 + this.x), (Trig.sin(this.angles[i]) * this.radii[i] / 1024 + this.y), 3);
        }
      }

    }
  }

  public final void update() {
    ++this.frame;
    // frame cycles up to frameCount - 1; with a frame count of 4 it runs 1, 2, 3, 0, 1, 2, 3, 0.
    if(this.frame >= ImageLoader.frameCount(this.type)) {
      this.frame = 0;
    }

    // Each tick the rays grow by half the remaining strength, which then halves.
    switch(this.type) {
    case 6:
      for(int i = 0; i < this.radii.length; ++i) {
        this.radii[i] += this.strength / 2;
        ImageLoader.emit((Trig.cos(this.angles[i]) * this.radii[i] / 1024 + this.x), (Trig.sin(this.angles[i]) * this.radii[i] / 1024 + this.y), 64);
      }

      // Integer halving ends the effect: strength 16 adds 8, 4, 2, 1 and 0 to each radius over
      // five updates and expires on the fifth, so a radius of 9 grows to 24.
      this.strength /= 2;
      if(this.strength == 0) {
        this.expired = true;
        return;
      }
      break;
    case 11:
      for(int i = 0; i < this.radii.length; ++i) {
        this.radii[i] += this.strength / 2;
      }

      this.strength /= 2;
      if(this.strength == 0) {
        this.expired = true;
        return;
      }
      break;
    case 24:
      for(int i = 0; i < this.radii.length; ++i) {
        // Types 24 and 50 skip rays 0, 3, 6 and 9 (0°, 90°, 180°, 270°), which keep their starting
        // radii and emit nothing.
        if(i % 3 != 0) {
          this.radii[i] += this.strength / 2;
          ImageLoader.emit((Trig.cos(this.angles[i]) * this.radii[i] / 1024 + this.x), (Trig.sin(this.angles[i]) * this.radii[i] / 1024 + this.y), this.type);
        }
      }

      this.strength /= 2;
      if(this.strength == 0) {
        this.expired = true;
        return;
      }
      break;
    case 28:
      for(int i = 0; i < this.radii.length; ++i) {
        this.radii[i] += this.strength / 2;
        // Uses the secondary emitter instead of emit.
        ImageLoader.emitSecondary((Trig.cos(this.angles[i]) * this.radii[i] / 1024 + this.x), (Trig.sin(this.angles[i]) * this.radii[i] / 1024 + this.y), 28);
      }

      this.strength /= 2;
      if(this.strength == 0) {
        this.expired = true;
        return;
      }
      break;
    case 50:
      for(int i = 0; i < this.radii.length; ++i) {
        if(i % 3 != 0) {
          this.radii[i] += this.strength / 2;
          ImageLoader.emit((Trig.cos(this.angles[i]) * this.radii[i] / 1024 + this.x), (Trig.sin(this.angles[i]) * this.radii[i] / 1024 + this.y), this.type);
        }
      }

      this.strength /= 2;
      if(this.strength == 0) {
        this.expired = true;
        return;
      }
      break;
    case 53:
      // Strength is never changed for type 53, so it expires only if it was constructed with
      // strength 0.
      if(this.strength == 0) {
        this.expired = true;
        return;
      }
      break;
    case 54:
      for(int i = 0; i < this.radii.length; ++i) {
        // Type 54 is the reverse of 24 and 50: only rays 0, 3, 6 and 9 grow and emit.
        if(i % 3 == 0) {
          this.radii[i] += this.strength / 2;
          ImageLoader.emit((Trig.cos(this.angles[i]) * this.radii[i] / 1024 + this.x), (Trig.sin(this.angles[i]) * this.radii[i] / 1024 + this.y), this.type);
        }
      }

      this.strength /= 2;
      if(this.strength == 0) {
        this.expired = true;
        return;
      }
      break;
    case 58:
      for(int i = 0; i < this.radii.length; ++i) {
        this.radii[i] += this.strength / 2;
        // Emits type 57 rather than the effect's own type 58.
        ImageLoader.emit((Trig.cos(this.angles[i]) * this.radii[i] / 1024 + this.x), (Trig.sin(this.angles[i]) * this.radii[i] / 1024 + this.y), 57);
      }

      this.strength /= 2;
      if(this.strength == 0) {
        this.expired = true;
        return;
      }
      break;
    case 61:
      for(int i = 0; i < this.radii.length; ++i) {
        this.radii[i] += this.strength / 2;
        // All rays grow, but only the even ones, every 60°, emit.
        if(i % 2 == 0) {
          ImageLoader.emit((Trig.cos(this.angles[i]) * this.radii[i] / 1024 + this.x), (Trig.sin(this.angles[i]) * this.radii[i] / 1024 + this.y), this.type);
        }
      }

      this.strength /= 2;
      if(this.strength == 0) {
        this.expired = true;
      }
    }

  }
}
