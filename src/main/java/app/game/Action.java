/*
 * Abstract contract for a battle action: strike and fireAt launch it between two objects, setLevel
 * configures it, and tick and render run it each frame.
 */
package app.game;

public abstract class Action
{
	public boolean active;

	public abstract void strike(int idx, int magic, int power, int element, byte level, GameObject startObject, GameObject targetObject);

	public abstract void setLevel(int level);

    public abstract void fireAt(int idx, int type, int x, int y, GameObject startObject, GameObject targetObject, int arg);

    public abstract void tick();

    public abstract void render(Graphics g);
}
