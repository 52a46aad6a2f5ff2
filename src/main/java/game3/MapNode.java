/*
 * Serves as the base of every map object: it holds kind, position, layer, overlay and the finished
 * flag, and gives every hook an empty body and every query a fixed default. A subclass such as
 * Actor therefore overrides only what it uses. Defaults differ by method: many numeric getters
 * return 0, while getKind, getLevel, getIndex, getMode, getTarget, getIconId, getHealth and
 * getPower return -1. Loading the class registers it through Static.regClass(61) and then runs
 * cinitclone.
 */
package game3;

public abstract class MapNode {
/**
 * Type code of the object; Actor compares it with 53 and 54 and maps it through Images.jobIndex.
 */
public short kind;
public short posX;
public short posY;
/**
 * Optional attached animation; Actor moves it on each update and sets it to null once it reports
 * finished.
 */
public Anim overlay = null;
public boolean finished = false;
public byte layer;

/**
 * Holds no static state, so there is nothing to release here.
 */
public static void clears() {
}
public void onTimer(final int tickCount) {
}
public void setMode(final byte b) {
}
public void onFinish() {
}
public void draw(final Graphics graphics) {
}
public void update() {
}
public void onAttached(final MapNode mapNode) {
}
public void setDelay(final int n) {
}
public void onCollide(final MapNode mapNode) {
}
public void setHeight(final int n) {
}
public void onClose() {
}

public void spawnAt(final int posX, final int posY, final int kind, final long timeMs) {
}


public void setAlpha(final int n) {
}
public void setPosition(final short n, final short n2) {
}
public void setColor(final int n) {
}
public void drawOverlay(final Graphics graphics) {
}
public void setWidth(final int n) {
}
public void onSpawn(final int n, final int n2, final int n3) {
}
public void setSpeed(final int n) {
}
public void onPlace(final Particle particle, final int n, final int n2) {
}
public void setItems(final Enemy[] array) {
}
public void setStatus(final byte b) {
}
public void setAngle(final int n) {
}
public void setFlag(final byte b) {
}
public void setDamage(final short n) {
}

public void fill(final ItemList itemList, final int type, final int value) {
}

public void fillWithIds(final ItemList itemList, final int posX, final int posY, final int[] array) {
}


public void setTime(final long n) {
}
public void applyEffect(final byte b, final ItemList itemList, final int[] array, final short n) {
}
public void setBounds(final int n, final int n2) {
}
public void setText(final String s) {
}
public void fillAt(final ItemList itemList, int direction) {
}
public void onHide() {
}
public void setFrames(final short[] array) {
}
public void spawnFull(final int n, final int n2, final int n3, final long n4, final boolean b, final boolean b2, final boolean b3, final int n5, final byte b4) {
}
public void setIndex(final int n) {
}
public void setLevel(final int n) {
}
public void setHealth(final int n) {
}
public void setActive(final boolean b) {
}
public void setVisible(final boolean b) {
}
public void onTick() {
}
public void onRemove() {
}
public void reset(final int n, final int n2, final int n3, final String s, final int n4, final byte[] array, final short n5) {
}
public void setCount(final int n) {
}
public void moveBy(final short n, final short n2) {
}
public void setOffset(final int n, final int n2) {
}
public boolean isPaused() {
return false;
}
public byte getStatus() {
return 0;
}
public int getScore() {
return 0;
}
public int getRange() {
return 0;
}
public int getMaxLife() {
return 0;
}
public int getHealth() {
return -1;
}
public int getCost() {
return 0;
}
public long getExpireTime() {
return 0L;
}
public String getLabel() {
return "";
}
public int getLevel() {
return -1;
}
public int getSpeed() {
return 0;
}
public short getPower() {
return -1;
}
public int getCellHeight() {
return 0;
}
public int getCellWidth() {
return 0;
}
/**
 * getX and getPosX both return posX, and getY and getPosY both return posY.
 */
public int getX() {
return this.posX;
}
public int getY() {
return this.posY;
}
public int getPosX() {
return this.posX;
}
public int getPosY() {
return this.posY;
}
public int getWeight() {
return 0;
}
public int getVariant() {
return 0;
}
public String getSubtitle() {
return "";
}
public String getTitle() {
return "";
}
public int getTarget() {
return -1;
}
public int getRank() {
return 0;
}
public int getMode() {
return -1;
}
public int getKind() {
return -1;
}
public int getIconId() {
return -1;
}
public byte getFlag() {
return 0;
}
public int getIndex() {
return -1;
}
public byte getPhase() {
return 0;
}
public int getColor() {
return 0;
}
public boolean isLocked() {
return false;
}
public boolean isUnlocked() {
return false;
}
public boolean isKind53() {
return false;
}
public boolean isKind54() {
return false;
}
public boolean isVisible() {
return false;
}
public boolean isSolid() {
return false;
}
	public boolean isSelected() {
		return false;
	}
	/**
	 * Unlike the other flags, isMoving and isEnabled default to true.
	 */
	public boolean isMoving() {
		return true;
	}
public boolean isEnabled() {
	return true;
}
    /**
     * Builds a RandomHelper from the current time in milliseconds without keeping a reference; the
     * static initializer calls this when the class loads.
     */
    public static void cinitclone() {

        new RandomHelper((long) GameUtil.nowMillis());
    }

public void onLink(MapNode other) {
}
	static{Static.regClass(61);
cinitclone();}
}
