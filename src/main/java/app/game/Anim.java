/*
 * An animation attached above a map object (GameObject.popup): the object keeps it positioned
 * over itself and drops it once it is finished.
 */
package app.game;

public interface Anim {
	void setPosition(int x, int y);

	boolean isFinished();
}
