/*
 * Base for scene objects: holds the shared type, position, depth, expired flag and attached
 * effect, and gives every hook a do-nothing body or a neutral default, so a subclass such as
 * Monster overrides only what it uses. Class loading registers id 61 with Static and then runs
 * cinitclone; clears does nothing here.
 */
package game4;

public abstract class GameObject {
  /**
   * Attached animation; Monster.update moves it above the sprite on each tick and drops it once it
   * has finished.
   */
  public Anim effect = null;
  public boolean expired = false;
  /**
   * Draw layer value; Monster sets it to 2.
   */
  public byte depth;
  public short type;
  public short x;
  public short y;

  /**
   * Creates a SeededRandom from the current time; called from the static initializer.
   */
  public static void cinitclone() {
    new SeededRandom(Utils.currentTime());
  }

  public void draw(Graphics g) {}

  public void update() {}

  public void setDirection(byte direction) {}

  public void onDeath() {}

  public void setIndex(int index) {}

  public int getRange() {
    return 0;
  }

  public void onCollide(GameObject other) {}

  public void setPosition(short px, short py) {}

  public void drawOverlay(Graphics g) {}

  public void onEnter() {}

  /**
   * Objects are immobile by default; Monster overrides this to return true.
   */
  public boolean canMove() {
    return false;
  }

  public boolean isSelected() {
    return false;
  }

  public int getX() {
    return this.x;
  }

  public void collect(ObjectList list, int first, int second) {}

  public void collectSlots(ObjectList list, int value) {}

  public void collectIds(ObjectList list, int first, int second, int[] ids) {}

  public int getY() {
    return this.y;
  }

  public void moveTo(int px, int py) {}

  public void moveBy(short dx, short dy) {}

  /**
   * Not blocking by default; Monster returns true.
   */
  public boolean isBlocking() {
    return false;
  }

  public void setValues(short[] values) {}

  public void setHealth(int health) {}

  public void setName(String name) {}

  /**
   * Empty string by default, as for the title and subtitle.
   */
  public String getName() {
    return "";
  }

  public int getHeight() {
    return 0;
  }

  public int getWidth() {
    return 0;
  }

  public int getScore() {
    return 0;
  }

  public int getCount() {
    return 0;
  }

  /**
   * Index, target, power, type, status, slot, rank and exp reward default to -1, while most other
   * numeric getters default to 0.
   */
  public int getIndex() {
    return -1;
  }

  public void flush() {}

  public int getSpeed() {
    return 0;
  }

  public int getDamage() {
    return 0;
  }

  public int getDefense() {
    return 0;
  }

  public int getTarget() {
    return -1;
  }

  public void setLayer(int layer) {}

  public void onHitBy(GameObject other) {}

  public void setVisible(boolean visible) {}

  public void setTargetXY(int first, int second, int third) {}

  public void drawAt(Particle particle, int px, int py) {}

  public void setDelay(int delay) {}

  public boolean isSelectable() {
    return false;
  }

  public void setItems(Unit[] items) {}

  public void setDuration(int duration) {}

  public long getTime() {
    return 0L;
  }

  public byte getKind() {
    return 0;
  }

  public void setKind(byte kind) {}

  public void clearState() {}

  public String getTitle() {
    return "";
  }

  public String getSubtitle() {
    return "";
  }

  public void deselect() {}

  public int getFacing() {
    return 0;
  }

  public short getPower() {
    return -1;
  }

  public int getType() {
    return -1;
  }

  public void setTimer(long time) {}

  public void setSpeed(int speed) {}

  public void setAngle(int angle) {}

  public void spawn(int first, int second, int third, long time) {}

  public void setWidth(int width) {}

  public void setHeight(int height) {}

  /**
   * Unlike most boolean defaults, attacking and visibility default to true.
   */
  public boolean canAttack() {
    return true;
  }

  public void setFlag(byte flag) {}

  public byte getFlag() {
    return 0;
  }

  public void spawnFull(int first, int second, int third, long time, boolean firstFlag, boolean secondFlag, boolean thirdFlag, int value, byte kind) {}

  public byte getPhase() {
    return 0;
  }

  public int getStatus() {
    return -1;
  }

  public boolean isHidden() {
    return false;
  }

  public void onAttached(GameObject other) {}

  public boolean isType53() {
    return false;
  }

  public void setPriority(int priority) {}

  public void setActive(boolean active) {}

  public boolean isVisible() {
    return true;
  }

  public boolean isType54() {
    return false;
  }

  /**
   * Same values as getX and getY: the short fields widened to int.
   */
  public int getPosX() {
    return this.x;
  }

  public int getPosY() {
    return this.y;
  }

  public void setLevel(int level) {}

  public void setRank(int rank) {}

  public int getSlot() {
    return -1;
  }

  public int getLevel() {
    return 0;
  }

  public void setWeight(short weight) {}

  public void applyEffect(byte kind, ObjectList list, int[] values, short amount) {}

  public void setSize(int width, int height) {}

  public boolean isLocked() {
    return false;
  }

  public int getRank() {
    return -1;
  }

  /**
   * No-op here; Monster's override reinitialises it with the same arguments its constructor takes.
   */
  public void reset(int type, int x, int y, String name, int spriteId, byte[] frameData, short power) {}

  public int getExpReward() {
    return -1;
  }

  public int getColor() {
    return 0;
  }

  public static void clears() {}

  static {
    // Registration runs before cinitclone, once per class load.
    Static.regClass(61);
    cinitclone();
  }
}
