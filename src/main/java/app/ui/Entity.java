/*
 * Base type for world objects, holding position, layer, type id, an optional animator and an
 * active flag. Its many hooks default to doing nothing or to returning neutral values such as 0,
 * -1, false, true or an empty string. Subclasses override only what they need, so callers can
 * invoke any hook through an Entity reference. Mob, for instance, overrides load, render, update,
 * isBlocking and several getters. Loading the class registers it with Static and runs cinitclone.
 */
package app.ui;

public abstract class Entity {
	public byte layer;
	/**
	 * Mob repositions and advances this each update, and sets it to null once advance returns
	 * true.
	 */
	public Anim animator;
	public short x;
	public short y;
	public short typeId;
	public boolean active;

	public void render(final Graphics graphics) {
	}

	public void update() {
	}

	public void setLayer(byte b) {
	}

	public void reset() {
	}

	public void setFlag(int n) {
	}

	public int getCount() {
		return 0;
	}

	public void attach(final Entity entity) {
	}

	public void moveTo(final short x, final short y) {
	}

	public void renderOverlay(final Graphics graphics) {
	}

	public void onStart() {
	}

	/**
	 * Defaults to false; Mob overrides it to return true.
	 */
	public boolean isBlocking() {
		return false;
	}

	public boolean isHidden() {
		return false;
	}

	/**
	 * getX and getY return the stored position. getMidX and getMidY also default to it, since no
	 * size is known at this level.
	 */
	public int getX() {
		return this.x;
	}

	public void addItem(final ObjectList list, final int first, final int second) {
	}

	public void addItemWithIds(final ObjectList list, final int first, final int second, final int[] array) {
	}

	public void addAt(final ObjectList list, final int n) {
	}

	public int getY() {
		return this.y;
	}

	public void setPosition(final int first, final int second) {
	}

	public void shiftBy(final short first, final short second) {
	}

	public boolean isActive() {
		return false;
	}

	public void setValues(final short[] array) {
	}

	public void onValue(final int n) {
	}

	public void setText(final String s) {
	}

	public String getText() {
		return "";
	}

	public int getKind() {
		return 0;
	}

	public int getStatus() {
		return 0;
	}

	public int getMode() {
		return 0;
	}

	public int getCounter() {
		return 0;
	}

	/**
	 * Returns -1 rather than 0 by default, as do getMax, getSlot, getOwner, getCapacity, getLimit,
	 * getSize and getShort.
	 */
	public int getIndex() {
		return -1;
	}

	public void onEnd() {
	}

	public int getPhase() {
		return 0;
	}

	public int getDelay() {
		return 0;
	}

	public int getAmount() {
		return 0;
	}

	public int getMax() {
		return -1;
	}

	public void setSpeed(final int n) {
	}

	public void detach(final Entity entity) {
	}

	public void setEnabled(final boolean b) {
	}

	public void setTriple(final int first, final int second, final int third) {
	}

	public void onHitBy(final Particle particle, final int first, final int second) {
	}

	public void setDepth(final int n) {
	}

	public boolean isReady() {
		return false;
	}

	public void setTiles(final Creature[] array) {
	}

	public void setRange(final int n) {
	}

	public long getTime() {
		return 0L;
	}

	public byte getByte() {
		return 0;
	}

	public void setByte(final byte b) {
	}

	public void clearState() {
	}

	public String getName() {
		return "";
	}

	public String getDescription() {
		return "";
	}

	public void onTimeout() {
	}

	public int getCode() {
		return 0;
	}

	public short getShort() {
		return -1;
	}

	public int getSize() {
		return -1;
	}

	public void setTimestamp(final long time) {
	}

	public void setHeight(final int n) {
	}

	public void setWidth(final int n) {
	}

	public void setTimed(final int first, final int second, final int third, final long time) {
	}

	public void setOffset(final int n) {
	}

	public void setCount(final int n) {
	}

	/**
	 * Visibility and movement default to true, unlike the other boolean hooks here.
	 */
	public boolean isVisible() {
		return true;
	}

	public void setPriority(final byte b) {
	}

	public byte getPriority() {
		return 0;
	}

	public void configure(final int first, final int second, final int third, final long time, final boolean firstFlag, final boolean secondFlag, final boolean thirdFlag, final int fourth, final byte mode) {
	}

	public byte getGroup() {
		return 0;
	}

	public int getSlot() {
		return -1;
	}

	public boolean isLocked() {
		return false;
	}

	public void swap(final Entity entity) {
	}

	public boolean isSpecial() {
		return false;
	}

	public void setLevel(final int n) {
	}

	public void setFlagged(final boolean b) {
	}

	public boolean canMove() {
		return true;
	}

	public boolean isDone() {
		return false;
	}

	public int getMidX() {
		return this.x;
	}

	public int getMidY() {
		return this.y;
	}

	public void setSpan(final int n) {
	}

	public void setStep(final int n) {
	}

	public int getOwner() {
		return -1;
	}

	public int getRank() {
		return 0;
	}

	public void setShort(final short n) {
	}

	public void applyBatch(final byte b, final ObjectList list, final int[] array, final short n) {
	}

	public void setBounds(final int first, final int second) {
	}

	public boolean isEmpty() {
		return false;
	}

	public int getCapacity() {
		return -1;
	}

	/**
	 * Does nothing here; Mob overrides it to reuse an instance with a new type, position, label,
	 * image, frames and score.
	 */
	public void load(final int typeId, final int x, final int y, final String label, final int imageId, final byte[] frameData, final short score) {
	}

	public int getLimit() {
		return -1;
	}

	public int getColor() {
		return 0;
	}

	/**
	 * Nothing static is held at this level, so there is nothing to reset.
	 */
	public static void clears() {
	}

	static {
		Static.regClass(61);
		cinitclone();
	}

	/**
	 * The RandomHelper is built from the current time and not stored, so any lasting effect comes
	 * from its constructor.
	 */
	public static void cinitclone() {
		new RandomHelper(SysUtil.currentTimeMillis());
	}

	/**
	 * Every entity starts with no animator and with active false.
	 */
	public Entity() {
		this.animator = null;
		this.active = false;
	}
}
