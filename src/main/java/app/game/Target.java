/*
 * A unit in the world that casts skills: state 3 while it casts, and triggered once the cast goes
 * off, which a SkillCaster over it waits for.
 */
package app.game;

public final class Target extends GameObject {

	public byte state;
	public boolean triggered;
}
