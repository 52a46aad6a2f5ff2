/*
 * Base type for every object in the game's object lists. It holds a short position, a layer, a
 * type and an optional popup. Every other query or setter has a neutral default that subclasses
 * override as needed: getters return 0, -1, false, true or an empty string, and setters do
 * nothing. Callers can therefore use any object through this type without checking which subclass
 * it is. A static block registers the class with Static and runs cinitclone when the class loads.
 */
package app.game;

public abstract class GameObject {
    /**
     * Coordinates are shorts, limited to -32768 to 32767; getX, getY, getPixelX and getPixelY
     * widen them to int.
     */
    public short x;
    public short y;
    /**
     * Draw layer; Crop sets it to 2.
     */
    public byte layer;
    public short type;
    /**
     * The id the server gave the object; SceneManager.find looks objects up by it.
     */
    public short id;
    public boolean active;
    /**
     * Optional attached animation; Crop keeps it positioned above itself and clears it once it is
     * finished.
     */
    public Anim popup;


    public int getCount() {
        return 0;
    }


    /**
     * Defaults to non-blocking; Crop overrides this to return true.
     */
    public boolean isBlocking() {
        return false;
    }

    public boolean isActive() {
        return false;
    }


    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public void render(Graphics g) {
    }


    public void update() {
    }

    public void setPosition(int x, int y) {
    }

    public void setMode(byte mode) {
    }

    public void reset() {
    }

    public void setIndex(int index) {
    }

    public void attachTo(GameObject gameObject) {
    }

    public void setTarget(short x, short y) {
    }

    public void renderOverlay(Graphics g) {
    }

    public void hide() {
    }

    public void setOffset(short x, short y) {
    }

    /**
     * Only subclasses that override this, such as Crop, report themselves selectable.
     */
    public boolean isSelectable() {
        return false;
    }

    public void setValues(short[] values) {
    }

    public void setDuration(int duration) {
    }

    public void setName(String name) {
    }

    public String getName() {
        return "";
    }

    public int getHeight() {
        return 0;
    }

    public int getTimer() {
        return 0;
    }

    public int getAmount() {
        return 0;
    }

    public int getCapacity() {

        return 0;
    }

    /**
     * Here and in getCode, getType, getValue, getTarget, getSlotIndex, getOwner and getAnchor the
     * default is -1, while counts, sizes and times default to 0.
     */
    public int getSlot() {
        return -1;
    }

    public void deselect() {
    }

    public int getWeight() {
        return 0;
    }

    public int getRange() {
        return 0;
    }

    public int getPower() {
        return 0;
    }

    public int getCode() {
        return -1;
    }

    public void setStep(int step) {
    }

    public void linkTo(GameObject gameObject) {
    }


    public void setVisible(boolean visible) {
    }

    public void place(int count, int id, int count2) {
    }

    public void emit(Particle particle, int x, int y) {
    }

    public void setDepth(int depth) {
    }


    public boolean isReady() {
        return false;
    }

    public void setUnits(Unit[] units) {
    }

    public void setDelay(int delay) {
    }

    public long getTime() {
        return 0;
    }

    public byte getMode() {
        return 0;
    }

    public void setState(byte state) {
    }

    public void finish() {
    }

    public String getLabel() {
        return "";
    }

    public String getHint() {
        return "";
    }

    public void release() {
    }

    public int getSide() {
        return 0;
    }

    public short getValue() {
        return -1;
    }

    public int getType() {
        return -1;
    }

    public void setDeadline(long deadline) {
    }

    public void setWidth(int i) {
    }

    public void setCols(int i) {
    }

    public void configure(int i, int i1, int i2, long i3) {
    }

    public void setPriority(int i) {
    }

    public void setRate(int i) {
    }

    /**
     * isEnabled and isAlive default to true, unlike the other boolean queries, which default to
     * false.
     */
    public boolean isEnabled() {
        return true;
    }

    public void setFlags(byte b) {
    }

    public byte getFlags() {
        return 0;
    }

    public void setup(int i, int i1, int i2, long i3, boolean b, boolean b1, boolean b2, int i4,
                      byte b3) {
    }

    public byte getRank() {
        return 0;
    }

    public int getTarget() {
        return -1;
    }

    public boolean isOpen() {
        return false;
    }

    public void adopt(GameObject gameObject) {
    }

    public boolean isSpecialA() {
        return false;
    }

    public void setAngle(int i) {
    }

    public void setEnabled(boolean b) {
    }

    public boolean isAlive() {
        return true;
    }

    public boolean isSpecialB() {
        return false;
    }

    /**
     * Gives the same result as getX; the cast only widens the short coordinate.
     */
    public int getPixelX() {
        return (int) this.x;
    }

    public int getPixelY() {
        return (int) this.y;
    }

    public void setSpeed(int i) {
    }

    public void setAccel(int i) {
    }

    public int getSlotIndex() {
        return -1;
    }

    public int getOrder() {
        return 0;
    }

    public void setSize(short size) {
    }

    public void apply(byte mode, ObjectList objectList, int[] values, short remainingHealth) {
    }

    public void setSpan(int i, int i2) {
    }

    public boolean isDone() {
        return false;
    }

    public void collect(ObjectList objectList, int id, int type) {
    }

    public void collect(ObjectList objectList, int id, int type, int[] data) {
    }

    public void collect(ObjectList objectList, int something) {
    }

    /**
     * Creates a RandomSource seeded with the current time; the static block calls it once on class
     * load.
     */
    public static void cinitclone() {
        new RandomSource(SystemUtil.currentTimeMillis());
    }

    public GameObject() {
    }

    public int getOwner() {
        return -1;
    }

    /**
     * Crop overrides this with its full reinitialisation; the base version does nothing.
     */
    public void reset(int type, int x, int y, String name, int iconId, byte[] frameData, short value) {
    }

    public int getAnchor() {
        return -1;
    }

    static {
        // Runs once when the class loads: registers the class under 61, then runs cinitclone.
        Static.regClass(61);
        cinitclone();
    }

    public int getColor() {
        return 0;
    }

    /**
     * Unlike ColorTable and EntityList, this class has no static state to release.
     */
    public static void clears() {
    }
}
