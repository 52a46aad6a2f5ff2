/*
 * Named, animated creature that idles in state 0 for a timed spell, then plays finishState (2)
 * until its frames wrap and idles again. The constructor or reset stores position, name and raw
 * animation bytes. The first draw turns those bytes into an Animation, and later draws show the
 * name, a group marker and the frame that update chose. update writes state and frameIndex and
 * draw reads them, so update must run between draws for the sprite to move.
 */
package game;

import game.code.main.Game;

public class Creature 
  extends Actor {

  public byte side;

  private String name;    
  private short imageId;
  public short rowHeight;
  public short ticks;
  public String label;    
  public String subtitle;
  private short extra;
  private byte[] animData;
  private Animation anim;    
  private byte flags;

  private byte finishState;
  private byte state;
  private long stateEnd;
  private byte stateDuration;
  private int extraInt;
  private byte extraByte;
  private byte frameIndex;
  private byte frameCounter;

  /**
   * Leaves type, position, name and animation data unset; reset supplies them.
   */
  public Creature() {
    this.side = -1;
    this.rowHeight = 0;
    this.ticks = 0;
    this.finishState = 2;
    this.extraInt = 0;
    this.extraByte = 0;
    this.flags = 0;
  }

  public Creature(int type, int x, int y, String name, int imageId, byte[] animData, short extra) {
    this.side = -1;
    this.rowHeight = 0;
    this.ticks = 0;
    this.finishState = 2;
    this.extraInt = 0;
    this.extraByte = 0;
    this.flags = 0;
    this.type = (short) type;
    this.x = (short) x;
    this.y = (short) y;
    this.name = name;
    this.mode = 2;
    this.imageId = (short) imageId;
    this.animData = animData;
    this.extra = extra;
    this.ticks = 30;
    // -1 marks the height as unknown until draw reads it from the animation.
    this.rowHeight = -1;
    this.state = 0;
    this.stateDuration = (byte) Formatter.random(5, 10);
    // The idle timer ends stateDuration times 1000 past Clock.now(); for example, 7 gives now +
    // 7000.
    this.stateEnd = Clock.now() + (this.stateDuration * 1000L);
  }

  public final void reset(int type, int x, int y, String name, int imageId, byte[] animData, short extra) {
    // Nulling anim makes the next draw rebuild it from the new animData; frameCounter and
    // frameIndex keep their old values.
    this.anim = null;
    this.animData = null;
    this.type = (short) type;
    this.x = (short) x;
    this.y = (short) y;
    this.name = name;
    this.mode = 2;
    this.imageId = (short) imageId;
    this.animData = animData;
    this.extra = extra;
    this.ticks = 30;
    this.rowHeight = -1;
    this.state = 0;
    this.stateDuration = (byte) Formatter.random(5, 10);
    this.stateEnd = Clock.now() + (this.stateDuration * 1000L);
  }

  public final String getLabel() {
    return this.label;
  }

  public final String getSubtitle() {
    return this.subtitle;
  }

  public final short getExtra() {
    return this.extra;
  }

  public final int getType() {
    return this.type;
  }

  public void draw(Canvas canvas) {
    ItemList myListForm = new ItemList();

    // The animation is built on the first draw and only used from the next one on
    if (this.anim == null) {
      this.anim = new Animation(this.animData, this.imageId);
      this.animData = null;
    } else {
      myListForm.add(this.anim);
    }

    if (myListForm.size() == 0) {
      return;
    }
                        
    Animation anim = (Animation) myListForm.get(0);
    // The shadow is drawn first, one pixel right and down, so the name text lands over it; both
    // sit 13 pixels above the sprite's top.
    FontStyle.shadow.drawString(canvas, this.name, this.x + 1, (1 + this.y) - anim.getHeight() - 13, 2, false);
    FontStyle.text.drawString(canvas, this.name, this.x, this.y - anim.getHeight() - 13, 2, false);

    if (this.rowHeight == -1) {
      this.rowHeight = anim.getHeight();
    }

    byte b = 0;

    int b2;
    // Group 0, 1 or 2 picks a 28-pixel band of the markers image, and ungrouped -1 draws no
    // marker. Every fifth tick the second 14-pixel row is used, and Game.tick % 8 bobs the marker;
    // group 1 at tick 10 reads from y 42 and bobs 2.
    if ((b2 = Images.groupOf((int) this.type)) != -1) {
      b = 0;
      if (b2 == 1) {
        b = 28;
      }

      if (b2 == 2) {
        b = 56;
      }

      canvas.drawRegion(Images.markers, 0, b + (Game.tick % 5 == 0 ? 1 : 0) * 14, 12, 14, 0, this.x,
          this.y - anim.getHeight() - 40 + Game.tick % 8, 3);
    }

    if (anim != null) {
      if (this.ticks == 0 || this.rowHeight == 0) {
        this.ticks = anim.getWidth();
        this.rowHeight = anim.getHeight();
      }

      SpriteSlot spriteSlot = SpriteCache.get(this.imageId);

      // While the sprite image is missing from SpriteCache only the frame is skipped; the name and
      // marker still draw.
      if (spriteSlot != null && spriteSlot.image != null) {
        anim.draw(canvas, anim.frameAt(this.frameIndex, this.state, 0), this.x, this.y, 0, spriteSlot.image);
      }
    }

    super.draw(canvas);
  }

  public final boolean isActive() {
    return true;
  }

  public void update() {
    // Only idle state 0 switches on timeout; finishState then runs until the frame counter wraps.
    if (this.stateEnd - Clock.now() <= 0L && this.state == 0) {
      this.state = this.finishState;
    }

    Object obj = null;
    ItemList l = new ItemList();
    Animation animation = null;

    if (this.anim != null) {
      l.add(this.anim);
    }

    if (l.size() > 0) {
      animation = (Animation) l.get(0);
      this.frameCounter++;
      Frame frame;

      // A state with no frames drops back to state 0.
      if ((frame = animation.getFrame(this.state, 0)) == null) {
        frame = animation.getFrame(0, 0);
        this.state = 0;
      }

      // The counter runs 1 to steps.length before wrapping, so 4 steps give indices 1,2,3,0,0.
      // Ending that cycle in finishState restarts idling with the same stateDuration.
      if (this.frameCounter > frame.steps.length) {
        this.frameCounter = 0;

        if (this.state == this.finishState) {
          this.state = 0;
          this.stateEnd = Clock.now() + (this.stateDuration * 1000L);
        }
      }

      this.frameIndex = (byte) (this.frameCounter % frame.steps.length);
    }

    if (this.nextEffect != null) {
      // Keeps the attached effect 10 pixels above the sprite's top and drops it once finished.
      this.nextEffect.setPosition(this.x, this.y - this.rowHeight - 10);

      if (this.nextEffect.isFinished()) {
        this.nextEffect = null;
      }
    }
  }

  public boolean isSelectable() {
    return true;
  }

  /**
   * Group 1 gives 2 and group 2 gives 1, while group 0 stays 0 and any other group gives -1; the
   * side field is not read.
   */
  public final int getSide() {
    int r = 0;
    int b2;
    if ((b2 = Images.groupOf((int) this.type)) == 0) {
      r = 0;
    } else if (b2 == 1) {
      r = 2;
    } else if (b2 == 2) {
      r = 1;
    } else {
      r = -1;
    }

    return r;
  }

  public final int getRowHeight() {
    return this.rowHeight;
  }

  public final int getTicks() {
    return this.ticks;
  }

  public final String getName() {
    return this.name;
  }

  public final boolean isTypeA() {
    if (this.type == 53) {
      return true;
    } else {
      return false;
    }
  }

  public final boolean isTypeB() {
    if (this.type == 54) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Ungrouped -1 uses the last of the four colors; groupOf must return -1 to 3 to stay in range.
   */
  public final int getColor() {
    int[] colorArray = new int[] {16520709, 16499718, 396543, 14812156};
    int b;

    if ((b = Images.groupOf((int) this.type)) == -1) {
      b = 3;
    }

    return colorArray[b];
  }
}
