/*
 * Mutable holder for one public int, with no logic of its own.
 */
package app.game;

public final class ValueBox {
	public int value;
}
