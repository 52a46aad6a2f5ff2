/*
 * Called by a Particle when its animation has played out.
 */
package app.game;

public interface Callback {

	void onDone(Particle particle);
}
