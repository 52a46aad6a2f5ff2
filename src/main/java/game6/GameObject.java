/*
 * Base for all map objects: it holds the shared position, layer and overlay fields and defines
 * every hook with a do-nothing body or a neutral result. Callers can invoke any hook on any
 * object, and subclasses override only what they support, as Monster does for draw, update, load
 * and the getters. Default results such as 0, -1, false and "" stand for "not provided", while
 * isVisibleNow and isTouchable default to true. Loading the class registers it with
 * Static.regClass(61) and runs cinitclone once.
 */
package game6;

// base class of game objects
public abstract class GameObject {
    public byte layer;               // layer to draw on
    /**
     * In Monster, row is passed as the x drawing coordinate, and column serves as the type and
     * colour key.
     */
    public short column;
    public short row;
    public short baseY;               // anchor Y
    /**
     * The overlay animation belongs to the object; Monster repositions it on every update and
     * clears it once finished.
     */
    public Anim overlay = null;
    /**
     * This field is separate from isActive(), which returns false here and always true in Monster.
     */
    public boolean active = false;

    public GameObject() {
    }

    public void draw(Graphics g) {}

    public void drawOverlay(Graphics g) {}

    public void linkTo(GameObject obj) {}

    public boolean canInteract() { return false; }

    public void setIndex(int value) {}

    public boolean isActive() { return false; }

    public void onInput(int value) {}

    public void onActivate() {}

    public void update() {}  //update Object state

    public void setMode(byte mode) {}

    public void onRemove() {}

    public boolean isReady() { return false; }

    public void onDestroy() {}

    public void reset() {}

    public int getSpriteIndex() { return 0; }

    public void setPosition(int x, int y) {}

    public void setSize(int width, int height) {}

    public int getSlot() { return 0; }

    public void setDelay(int delayTurns) {}

    public void setTimeout(int turns) {}

    public void setSolid(boolean value) {}

    public void setVisible(boolean value) {}

    public static void clears() {
    }

    /**
     * Runs from the static initializer, building a RandomSource seeded with the current time when
     * the class loads.
     */
    public static void cinitclone() {
        new RandomSource(Platform.currentTime());
    }
static {Static.regClass(61); cinitclone();}

    public int getDuration() { return 0; }

    public int getTimer() { return 0; }

    public int getCount() {
        return 0;
    }

    public int getMaxCount() { return 0; }

    public int getTarget() { return -1; }

    public void onEvent(ObjectList list, int x, int y) {
    }

    public void onTurnEnd() {}

    public int getCost() { return 0; }

    public int getRange() { return 0; }

    public int getPower() { return 0; }

    public int getColor() { return 0; }

    public boolean isBlocked() { return false; }

    /**
     * getRowIndex and getRow both return row, while getBaseY and getBottom both return baseY,
     * unless a subclass overrides them.
     */
    public int getRowIndex() {
        return row;
    }

    public void onEventWithData(ObjectList eventList, int x, int y, int[] itemData) {

    }

    public void onItem(ObjectList items, int index) {}

    public int getBaseY() { return baseY; }

    public void offsetBy(short dx, short dy) {}

    public void moveTo(short x, short y) {}

    public void applyStats(short[] stats) {}

    public void setHealth(int value) {}

    public void setMessage(String text) {}

    public int getDelay() { return -1; }

    public String getName() { return ""; }

    public void onCollide(GameObject other) {}

    public void spawnAt(int cell, int posX, int posY) {
    }

    public void onHit(Particle projectile, int hitX, int hitY) {
    }

    public void setFrame(int frame) {}

    public boolean isDead() { return false; }

    public void applyEffects(Actor[] effect) {}

    public long getExpireTime() { return 0; }

    public byte getFlags() { return 0; }

    public void setFlags(byte flags) {}

    public String getLabel() { return ""; }

    public String getHint() { return ""; }

    public short getLevel() { return -1; }

    public int getType() { return -1; }

    public void setExpireTime(long time) {}

    public void setOffset(int cellInArray) {}

    public void setWidth(int width) {}

    public void spawnTimed(int cellInArray, int posX, int posY, long expireAt) {

    }

    public void setMaxHealth(int maxHealth) {

    }

    public void setCharge(int charge) {}

    public boolean isVisibleNow() { return true; }

    public void setState(byte state) {

    }

    public byte getStateValue() { return 0; }

    public void configure(int value, int baseY, int maxHealth, long expireAt,
                          boolean blocked, boolean active, boolean flag, int tier, byte damage) {
    }

    public byte getTier() { return 0; }

    public int getPriority() {
        return -1;
    }

    public boolean isLocked() { return false; }

    public void onAttached(GameObject other) {

    }

    public boolean isSpecial() { return false; }

    public boolean isTouchable() { return true; }

    public boolean isExit() { return false; }

    public int getRow() { return row; }

    public int getBottom() { return baseY; }

    public void setRank(int rank) {}

    public void setSpeedLimit(int value) {}

    public int getSlotIndex() { return -1; }

    public int getCooldown() { return 0; }

    public void setWeight(short weight) {}

    public void applyTo(byte operation, ObjectList gridBoard, int[] targetItems, short itemId) {

    }

    public int getGroup() { return -1; }

    /**
     * Does nothing here; Monster overrides it to reinitialise a reused instance.
     */
    public void load(int column, int row, int baseY,
                     String name, int animationId, byte[] params, short level) {
    }

    public int getKind() { return -1; }
}
