/*
 * The base of every effect in EntityList's two layers (and of the particles MessageBox reveals its
 * slots with): a map position, update and draw, run once a frame, and done, which takes it out
 * of its list. An effect aimed at an object keeps it in target and the object that sent it in
 * attacker; casterIndex is the value its hit carries, 0 for a miss, which sets casterDone. showHit
 * shows a hit at a point, facing dir (-1 left, 1 right), and killUnit ends a unit the hit finishes.
 */
package app.game;

import app.game.code.main.AppState;

public abstract class Entity {

	public int x;
	public int y;
	public boolean done;
	/** Drawn only while Assets.isVisible accepts it. */
	public boolean screenSpace;
	public int kind;
	public int imageId;
	public int effectId;
	public GameObject target;
	public GameObject attacker;
	public int casterIndex;
	public boolean casterDone;
	/** A launcher's setting for its shots, one entry a shot in damages. */
	public int damage;
	public int[] damages;
	public boolean harmless;

	public void update() {
	}

	public void draw(Graphics g) {
	}

	public void end() {
		done = true;
	}

	public void setOwner(GameObject owner) {
		attacker = owner;
	}

	public void setDamage(int damage) {
		this.damage = damage;
	}

	/** The hit marker (frame set type) rises from beside the point, on the side dir faces. */
	public static void showHit(int value, int type, int x, int y, int dir) {
		FrameEffect.spawn(x + dir * 8, y, type);
	}

	/** A hit on a unit with nothing left: it leaves the world. killerId is the sender's id. */
	public static void killUnit(GameObject unit, int killerId) {
		AppState.world.objects.removeElement(unit);
	}
}
