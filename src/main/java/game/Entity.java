/*
 * Abstract base whose class load registers id 61 and creates a RandomSource seeded from
 * Clock.now(). Its fields are public and written directly by subclasses, while every method
 * returns a fixed default until overridden. Creature, for example, replaces getName, getType,
 * getSide and reset with real values. Most index-like getters default to -1, the counters to 0,
 * and getName, getLabel and getSubtitle to an empty string.
 */
package game;

/**
 * Base class for drawable, updatable game objects with a type, a mode and a position (x, y).
 * Every method is a no-op or returns a default value unless a subclass overrides it.
 */
public abstract class Entity {

    static {
        // Register this class under id 61
        Static.regClass(61);

        initStatics();
    }

    /**
     * Set to an effect that a subclass keeps positioned; Creature moves it each update and nulls
     * it once finished.
     */
    public Anim nextEffect = null;
    public boolean selected = false;
    public short  type;
    public short  x;
    public short  y;
    public byte   mode;

    public static void initStatics() {
        // The RandomSource instance is not stored here.
        new RandomSource(Clock.now());
    }

    public void draw(Canvas canvas) {}

    public void update() {}

    public void setDirection(byte direction) {}

    public void clear() {}

    public void setValue(int value) {}

    public int getValue() {
        return 0;
    }

    public void link(Entity entity) {}

    public void setTarget(short tx, short ty) {}

    public void drawOverlay(Canvas canvas) {}

    public void dispose() {}

    public boolean isSelectable() {
        return false;
    }

    public boolean isHoverable() {
        return false;
    }

    /**
     * Returns the X position of this entity.
     */
    public int getX() {
        return (int) this.x;
    }

    public void addItems(ItemList items, int x, int y) {}

    public void addItemsWithIds(ItemList items, int x, int y, int[] ids) {}

    public void addItemAt(ItemList items ,int index) {}

    /**
     * Returns the Y position of this entity.
     */
    public int getY() {
        return (int) this.y;
    }

    public void moveTo(int x, int y) {}

    public void setDestination(short destX, short destY) {}

    public boolean isActive() {
        return false;
    }

    public void setFrameIndices(short[] indices) {}

    public void setState(int state) {}

    public void setName(String name) {}

    /**
     * Subclasses that carry a name, such as Creature, override this with their stored name.
     */
    public String getName() {
        return "";
    }

    public int getRowHeight() {
        return 0;
    }

    public int getTicks() {
        return 0;
    }

    public int getSpriteId() {
        return 0;
    }

    public int getAmount() {
        return 0;
    }

    /**
     * -1 here, as in getSlotIndex, getOwnerId, getSelectedIndex and getTicksLeft, is the base
     * value a subclass replaces.
     */
    public int getDefaultIndex() {
        return -1;
    }

    public void onSelect() {}

    public int getCharges() {
        return 0;
    }

    public int getStackCount() {
        return 0;
    }

    public int getDuration() {
        return 0;
    }

    public int getSlotIndex() {
        return -1;
    }

    public void setCount(int count) {}

    public void attachTo(Entity entity) {}

    public void setVisible(boolean visible) {}

    public void placeAt(int placeX, int placeY, int placeZ) {}

    public void emit(Particle particle, int x, int y) {}

    public void setDelay(int delay) {}

    public boolean isBusy() {
        return false;
    }

    public void setUnits(Unit[] units) {}

    public void setProgress(int progress) {}

    public long getExpireTime() {
        return 0L;
    }

    public byte getDirection() {
        return 0;
    }

    public void setType(byte type) {}

    public void onHit() {}

    public String getLabel() {
        return "";
    }

    public String getSubtitle() {
        return "";
    }

    public void onChange() {}

    /**
     * Creature overrides this to map its image group to 0, 1, 2 or -1.
     */
    public int getSide() {
        return 0;
    }

    /**
     * Returns -1 by default; Creature returns its stored extra value.
     */
    public short getExtra() {
        return -1;
    }

    /**
     * Returns -1 by default rather than the type field, so only overriding subclasses report their
     * type.
     */
    public int getType() {
        return -1;
    }

    public void setExpireTime(long time) {}

    public void setSpeed(int speed) {}

    public void setScale(int scale) {}

    public void spawnAt(int x, int y, int side, long exp) {}

    public void setWeight(int weight) {}

    public void setOffset(int offset) {}

    /**
     * Enabled and interactable default to true, unlike isActive, isSelectable and isHoverable,
     * which default to false.
     */
    public boolean isEnabled() {
        return true;
    }

    public void setMode(byte mode) {}

    public byte getMode() {
        return 0;
    }

    public void configure(int x, int y, int level, long exp, boolean flag1, boolean flag2, boolean flag3, int wave, byte state) {}

    public byte getStatus() {
        return 0;
    }

    public int getOwnerId() {
        return -1;
    }

    public boolean isLocked() {
        return false;
    }

    public void setParent(Entity parent) {}

    public boolean isTypeA() {
        return false;
    }

    public void setAlpha(int alpha) {}

    public void setSelected(boolean selected) {}

    public boolean canInteract() {
        return true;
    }

    public boolean isTypeB() {
        return false;
    }

    /**
     * Returns the X position of this entity, like {@link #getX()}.
     */
    public int getPosX() {
        return (int) this.x;
    }

    /**
     * Returns the Y position of this entity, like {@link #getY()}.
     */
    public int getPosY() {
        return (int) this.y;
    }

    public void setIconId(int iconId) {}

    public void setColorIndex(int colorIndex) {}

    /**
     * The stack range defaults to -1 for the maximum and 0 for the minimum.
     */
    public int getMaxStack() {
        return -1;
    }

    public int getMinStack() {
        return 0;
    }

    public void setAngle(short angle) {}

    public void apply(byte type, ItemList items, int[] ids, short value) {}

    public void snapTo(int x, int y) {}

    public boolean isReady() {
        return false;
    }

    public int getSelectedIndex() {
        return -1;
    }

    /**
     * Creature overrides this with the same parameters to reuse one object for a new creature.
     */
    public void reset(int type, int x, int y, String name, int id, byte[] data, short extra) {}

    public int getTicksLeft() {
        return -1;
    }

    public int getColor() {
        return 0;
    }

    /**
     * Nothing is released here, unlike EffectManager, Globals and Palette2, which null their
     * statics.
     */
    public static void clearStatics() {}
}
