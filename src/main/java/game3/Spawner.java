/*
 * Emits Particle effects from a fixed point toward a target for six updates. It emits one particle
 * at construction and one on every third tick. Each particle is registered with the shared manager
 * and also kept in children, so setScale can reach it later.
 */
package game3;

public final class Spawner
		extends Effect {
	private byte tick;
	private ItemList children = new ItemList();

	public Spawner(short x, short y, GameObject owner, GameObject target) {
		this.owner = owner;
		this.x = x;
		this.y = y;
		this.target = target;
		Particle child;
		(child = new Particle(x, y, owner, (byte) 71, (byte) -2, (byte) 0, (byte) 30)).setTarget(target);
		this.children.add(child);
		manager.addEntity(child);
	}

	public Spawner(short x, short y, GameObject owner, GameObject target, int scale) {
		this.owner = owner;
		this.scale = scale;
		this.x = x;
		this.y = y;
		this.target = target;
		Effect child = new Particle(x, y, owner, (byte) 71, (byte) -2, (byte) 0, (byte) 30);
		// A zero or negative scale marks the spawner stopped, but the first particle is still
		// created and registered.
		if (scale <= 0) {
			this.stopped = true;
		}
		child.setTarget(target);
		child.setScale(scale);
		this.children.add(child);
		manager.addEntity(child);
	}

	public final void update() {
		this.tick++;
		// Ticks run 1 to 6, so particles are added at ticks 3 and 6, three in all, before done is
		// set.
		if (this.tick % 3 == 0) {
			Effect child = new Particle((short) this.x, (short) this.y, this.owner, (byte) 71, (byte) -2, (byte) 0, (byte) 30);
			if (this.scale <= 0) {
				this.stopped = true;
			}
			child.setTarget(this.target);
			child.setScale(this.scale);
			this.children.add(child);
			manager.addEntity(child);
		}
		if (this.tick >= 6) {
			this.done = true;
		}
	}

	public final void setScale(int scale) {
		for (int i = 0; i < this.children.size(); i++) {
			Effect child;
			// Null entries are skipped, and nothing changes while childScales is null. Each child
			// is set to a third of its stored scale, so 9 becomes 3.
			if (((child = (Particle) this.children.get(i)) == null) || (childScales == null)) continue;
			child.setScale(this.childScales[i] / 3);
		}
	}
}
