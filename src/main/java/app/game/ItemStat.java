/*
 * One stat of a Unit: its id (the Definition it follows), a value and a second value, and flags
 * saying how the numbers are written (1 decimal, 2 percent, 4 range, 8 mixed).
 */
package app.game;

public final class ItemStat {
	public short id;
	public int value;
	public int secondValue;
	public byte flags;

	public ItemStat(short id, int value, int secondValue, byte flags) {
		this.id = id;
		this.value = value;
		this.secondValue = secondValue;
		this.flags = flags;
	}

	public String getLabel() {
		return ((Definition) Registry.listPool.get(id)).label;
	}

	public boolean isDecimal() {
		return (flags & 1) != 0;
	}

	public boolean isPercent() {
		return (flags & 2) != 0;
	}

	public boolean isRange() {
		return (flags & 4) != 0;
	}

	public boolean isMixed() {
		return (flags & 8) != 0;
	}

	/** Colour of its tooltip line: plain 0, else 1 (green) for a gain and 5 (red) for a loss. */
	public int getColor(boolean plain) {
		return plain ? 0 : value < 0 ? 5 : 1;
	}
}
