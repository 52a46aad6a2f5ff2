/*
 * One frame set of an Animation: the cells played, in order, for one state and direction.
 */
package app.game;

public final class Frame {
	public byte state;
	public byte direction;
	public byte[] indices;
}
