/*
 * Abstract base for objects placed on the map, holding the layer, type id, position, an optional
 * attached Bubble and a finished flag. Every other operation is a no-op or returns a neutral
 * value, so a subclass overrides only the hooks it uses, as Actor does for draw, update, reload
 * and the getters. Loading the class registers it with Static under id 61 and then runs
 * cinitclone; clears is the matching static release hook. Callers can read -1 from the id, index,
 * cost and similar getters as none, and an empty string as no text.
 */
package game2;

public abstract class MapNode
{
    /**
     * Draw layer; Actor sets it to 2.
     */
    public byte layer;
    public short typeId;
    public short posX;
    public short posY;
    /**
     * Bubble shown above the node; Actor moves it each update and drops it once done.
     */
    public Bubble effect;
    /**
     * Set by a subclass when it should be removed; effect lists test the same flag on GameObject.
     */
    public boolean finished;
    
    public MapNode() {
        this.effect = null;
        this.finished = false;
    }
    
    static {
        // Registration runs before cinitclone, so static setup happens only after Static knows the
        // class.
        Static.regClass(61);
        cinitclone();
    }
    
    public static void cinitclone() {
        final RandomSource randomSource = new RandomSource(Clock.now());
    }
    
    public void draw(final Graphics graphics) {
    }
    
    public void update() {
    }
    
    public void setKind(final byte b) {
    }
    
    public void onEnter() {
    }
    
    public void setFrame(final int n) {
    }
    
    public int getLevel() {
        return 0;
    }
    
    public void onHit(final MapNode mapNode) {
    }
    
    public void setPosition(final short n, final short n2) {
    }
    
    public void drawOverlay(final Graphics graphics) {
    }
    
    public void onRemove() {
    }
    
    /**
     * Actor returns true; every other node defaults to static.
     */
    public boolean isAnimated() {
        return false;
    }
    
    public boolean isDead() {
        return false;
    }
    
    public int getPosX() {
        return this.posX;
    }
    
    public void layoutItems(final ObjectList list, final int n, final int n2) {
    }
    
    public void layoutItemsWith(final ObjectList list, final int n, final int n2, final int[] array) {
    }
    
    public void layoutItem(final ObjectList list, final int n) {
    }
    
    public int getPosY() {
        return this.posY;
    }
    
    public void setSize(final int n, final int n2) {
    }
    
    public void setOffset(final short n, final short n2) {
    }
    
    /**
     * Only subclasses that return true can be picked; Actor does.
     */
    public boolean isSelectable() {
        return false;
    }
    
    public void setValues(final short[] array) {
    }
    
    public void setTimer(final int n) {
    }
    
    public void setName(final String s) {
    }
    
    public String getName() {
        return "";
    }
    
    public int getHeight() {
        return 0;
    }
    
    public int getTimerValue() {
        return 0;
    }
    
    public int getCount() {
        return 0;
    }
    
    public int getCapacity() {
        return 0;
    }
    
    /**
     * -1 stands for no index; getTarget, getGroup, getNext, getOrder and getSort follow the same
     * convention.
     */
    public int getIndex() {
        return -1;
    }
    
    public void tick() {
    }
    
    public int getPriority() {
        return 0;
    }
    
    public int getRange() {
        return 0;
    }
    
    public int getDamage() {
        return 0;
    }
    
    public int getTarget() {
        return -1;
    }
    
    public void setLevel(final int n) {
    }
    
    public void onAttacked(final MapNode mapNode) {
    }
    
    public void setDirection(final int n) {
    }
    
    public void setEnabled(final boolean b) {
    }
    
    public void spawnAt(final int n, final int n2, final int n3) {
    }
    
    public void attachEffect(final ActionEffect actionEffect, final int n, final int n2) {
    }
    
    public boolean isOccupied() {
        return false;
    }
    
    public void setItems(final Unit[] array) {
    }
    
    public void setState(final int n) {
    }
    
    public long getTime() {
        return 0L;
    }
    
    public byte getFlags() {
        return 0;
    }
    
    public void setFlagBits(final byte b) {
    }
    
    public void onDeath() {
    }
    
    public String getDescription() {
        return "";
    }
    
    public String getTip() {
        return "";
    }
    
    public void onClick() {
    }
    
    public int getSlot() {
        return 0;
    }
    
    /**
     * -1 means the node has no price; Actor returns its stored cost.
     */
    public short getCost() {
        return -1;
    }
    
    /**
     * Returns -1 even though typeId is set, so field and getter differ unless a subclass overrides
     * this, as Actor does.
     */
    public int getTypeId() {
        return -1;
    }
    
    public void setTime(final long n) {
    }
    
    public void setWidth(final int n) {
    }
    
    public void setHeight(final int n) {
    }
    
    public void setTiming(final int n, final int n2, final int n3, final long n4) {
    }
    
    public void setHealth(final int n) {
    }
    
    public void setMana(final int n) {
    }
    
    public boolean isVisible() {
        return true;
    }
    
    public void setRank(final byte b) {
    }
    
    public byte getRank() {
        return 0;
    }
    
    public void configure(final int n, final int n2, final int n3, final long n4, final boolean b, final boolean b2, final boolean b3, final int n5, final byte b4) {
    }
    
    public byte getMode() {
        return 0;
    }
    
    public int getGroup() {
        return -1;
    }
    
    public boolean isLocked() {
        return false;
    }
    
    public void onContact(final MapNode mapNode) {
    }
    
    public boolean isWithered() {
        return false;
    }
    
    public void setVariant(final int n) {
    }
    
    public void setSelected(final boolean b) {
    }
    
    public boolean isReady() {
        return true;
    }
    
    public boolean isFrozen() {
        return false;
    }
    
    /**
     * Left and top equal the raw position here; a subclass with a different anchor can override
     * them.
     */
    public int getLeft() {
        return this.posX;
    }
    
    public int getTop() {
        return this.posY;
    }
    
    public void setAlpha(final int n) {
    }
    
    public void setScale(final int n) {
    }
    
    public int getNext() {
        return -1;
    }
    
    public int getFrames() {
        return 0;
    }
    
    public void setSpeed(final short n) {
    }
    
    public void applyResult(final byte b, final ObjectList list, final int[] array, final short n) {
    }
    
    public void setBounds(final int n, final int n2) {
    }
    
    public boolean isPaused() {
        return false;
    }
    
    public int getOrder() {
        return -1;
    }
    
    /**
     * Actor overrides this to reuse an instance for a new entity.
     */
    public void reload(final int n, final int n2, final int n3, final String s, final int n4, final byte[] array, final short n5) {
    }
    
    public int getSort() {
        return -1;
    }
    
    public int getColor() {
        return 0;
    }
    
    /**
     * Nothing to release at this level.
     */
    public static void clears() {
    }
}
