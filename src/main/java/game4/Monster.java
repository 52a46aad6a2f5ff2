/*
 * Runs a monster's idle/alert animation on a timer: after delaySeconds (from randomBetween(5, 10))
 * in state 0, update switches to alertState, plays its frames once, then returns to idle and
 * re-arms the wait. update picks state and frameIndex, and draw turns them into a sprite cell with
 * the name and an optional marker icon above it. update only animates once draw has built the
 * Animation from frameData.
 */
package game4;

import game4.code.main.GameCore;

public class Monster extends Drawable {
  public byte slot = -1;
  private String name;
  private short spriteId;
  /**
   * -1 until the first draw that has an animation replaces it with the animation's height; the
   * no-argument constructor leaves both sizes at 0.
   */
  public short height = 0;
  public short width = 0;
  public String title;
  public String subtitle;
  private short power;
  private byte[] frameData;
  private Animation animation;
  private byte phase = 0;
  /**
   * State entered when stateDeadline passes while idle (state 0); update drops back to 0 after one
   * pass through its frames.
   */
  private byte alertState = 2;
  private byte state;
  private long stateDeadline;
  /**
   * Drawn once per construction or reset and reused for every later wait, e.g. 7 sets the deadline
   * 7000 after each return to idle.
   */
  private byte delaySeconds;
  private int tick = 0;
  private byte pending = 0;
  private byte frameIndex;
  private byte frameCounter;

  public Monster() {}

  public Monster(int type, int x, int y, String name, int spriteId, byte[] frameData, short power) {
    this.type = (short)type;
    this.x = (short)x;
    this.y = (short)y;
    this.name = name;
    this.depth = 2;
    this.spriteId = (short)spriteId;
    this.frameData = frameData;
    this.power = power;
    this.width = 30;
    this.height = -1;
    this.state = 0;
    this.delaySeconds = (byte)GameUtil.randomBetween(5, 10);
    this.stateDeadline = Utils.currentTime() + this.delaySeconds * 1000;
  }

  /**
   * Reuses this instance for another monster; clearing animation first makes the next draw rebuild
   * it from the new frameData instead of showing the old sprite.
   */
  public final void reset(int type, int x, int y, String name, int spriteId, byte[] frameData, short power) {
    this.animation = null;
    this.frameData = null;
    this.type = (short)type;
    this.x = (short)x;
    this.y = (short)y;
    this.name = name;
    this.depth = 2;
    this.spriteId = (short)spriteId;
    this.frameData = frameData;
    this.power = power;
    this.width = 30;
    this.height = -1;
    this.state = 0;
    this.delaySeconds = (byte)GameUtil.randomBetween(5, 10);
    this.stateDeadline = Utils.currentTime() + this.delaySeconds * 1000;
  }

  public final String getTitle() {
    return this.title;
  }

  public final String getSubtitle() {
    return this.subtitle;
  }

  public final short getPower() {
    return this.power;
  }

  public final int getType() {
    return this.type;
  }

  public void draw(Graphics g) {
    ObjectList list = new ObjectList();
    // The animation is built lazily; nothing is drawn on the call that builds it.
    if(this.animation == null) {
      this.animation = new Animation(this.frameData, this.spriteId);
      this.frameData = null;
    } else {
      list.add(this.animation);
    }

    if(list.size() == 0) {
      return;
    }

    Animation anim = (Animation)list.get(0);
    // Shadow copy is offset by 1 px right and down, then the name itself is drawn; with y 100 and
    // animation height 40 the name sits at y 47.
    Fonts.shadow.drawString(g, this.name, (this.x + 1), (1 + this.y - anim.getHeight() - 13), 2, false);
    Fonts.regular.drawString(g, this.name, this.x, (this.y - anim.getHeight() - 13), 2, false);
    int marker;
    if(this.height == -1) {
      this.height = anim.getHeight();
    }

    // Marker icon above the name, blinking every fifth tick.
    if((marker = Assets.markerType(this.type)) != -1) {
      int offset = 0;
      if(marker == 1) {
        // Marker 0 reads source row 0, marker 1 row 28 and marker 2 row 56, each with two 14 px
        // frames; the second frame shows when ticks is a multiple of 5, and the icon bobs down by
        // ticks % 8 px.
        offset = 28;
      }

      if(marker == 2) {
        offset = 56;
      }

      g.drawRegion(Assets.markerImage, 0, (offset + (GameCore.ticks % 5 == 0?1:0) * 14), 12, 14, 0, this.x, (this.y - anim.getHeight() - 40 + GameCore.ticks % 8), 3);
    }

    if(anim != null) {
      if(this.width == 0 || this.height == 0) {
        this.width = anim.getWidth();
        this.height = anim.getHeight();
      }

      ImageRef ref;
      // The sprite is skipped while the image bank has no loaded image for spriteId, but the name
      // and marker are still drawn.
      if((ref = ImageBank.find(this.spriteId)) != null && ref.image != null) {
        anim.draw(g, anim.cellIndex(this.frameIndex, this.state, 0), this.x, this.y, 0, ref.image);
      }
    }

    super.draw(g);
  }

  public final boolean isBlocking() {
    return true;
  }

  public void update() {
    // Checked only in idle state, so an alert that is already running is not restarted.
    if(this.stateDeadline - Utils.currentTime() <= 0L && this.state == 0) {
      this.state = this.alertState;
      this.frameCounter = 0;
    }

    Object spare = null;
    ObjectList list = new ObjectList();
    if(this.animation != null) {
      list.add(this.animation);
    }

    if(list.size() > 0) {
      Animation anim = (Animation)list.get(0);
      Frame frame;
      ++this.frameCounter;
      // A state with no frames falls back to the idle frames and forces state back to 0.
      if((frame = anim.getFrame(this.state, 0)) == null) {
        frame = anim.getFrame(0, 0);
        this.state = 0;
      }

      // After the alert sequence has played once, return to idle and wait again.
      if(this.frameCounter > frame.steps.length) {
        this.frameCounter = 0;
        if(this.state == this.alertState) {
          this.state = 0;
          this.stateDeadline = Utils.currentTime() + this.delaySeconds * 1000;
        }
      }

      // frameCounter is incremented before the wrap check, so with 4 steps the indices run 1, 2,
      // 3, 0, 0 and then repeat.
      this.frameIndex = (byte)(this.frameCounter % frame.steps.length);
    }

    if(this.effect != null) {
      this.effect.update(this.x, (this.y - this.height - 10));
      if(this.effect.isFinished()) {
        this.effect = null;
      }
    }

  }

  public boolean canMove() {
    return true;
  }

  public final int getFacing() {
    int marker;
    // Maps marker 0 to 0, 1 to 2, 2 to 1, and anything else, including -1, to -1.
    if((marker = Assets.markerType(this.type)) == 0) {
      return 0;
    } else if(marker == 1) {
      return 2;
    } else {
      return marker == 2?1:-1;
    }
  }

  public final int getHeight() {
    return this.height;
  }

  public final int getWidth() {
    return this.width;
  }

  public final String getName() {
    return this.name;
  }

  public final boolean isType53() {
    if(this.type == 53) {
      return true;
    } else {
      return false;
    }
  }

  public final boolean isType54() {
    if(this.type == 54) {
      return true;
    } else {
      return false;
    }
  }

  public final int getColor() {
    int[] colors = new int[]{16520709, 16499718, 396543, 14812156};
    int marker;
    // Markers 0 to 2 pick that entry; -1 picks the last one.
    return (marker = Assets.markerType(this.type)) == -1? colors[3]:colors[marker];
  }
}
