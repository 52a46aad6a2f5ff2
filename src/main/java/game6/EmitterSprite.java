/*
 * Effect that releases a short burst of Spark effects from a fixed point: one in the constructor,
 * then one on every third update. Each spark is stored in children and also registered with
 * layers, which draws and updates it on its own.
 */
package game6;

public final class EmitterSprite extends Effect {

    private byte spawnTicks;

    private ObjectList children = new ObjectList();

    public EmitterSprite(short x, short y, GameObject source, GameObject target) {
        super();
        this.source = source;
        this.x = x;
        this.y = y;
        this.target = target;
        Spark spark = new Spark(x, y, source, ((byte)71), ((byte)(-2)), ((byte)0), ((byte)30));
        spark.setTarget(target);
        this.children.add(spark);
        this.layers.addEffect(spark);
    }

    /**
     * The delay is passed on to the first spark, and a delay of zero or less marks the emitter
     * immediate.
     */
    public EmitterSprite(short x, short y, GameObject source, GameObject target, int delay) {
        super();
        this.source = source;
        this.delay = delay;
        this.x = x;
        this.y = y;
        this.target = target;
        Effect spark = new Spark(x, y, source, ((byte)71), ((byte)(-2)), ((byte)0), ((byte)30));
        if (delay <= 0) {
            this.immediate = true;
        }
        spark.setTarget(target);
        spark.setDelay(delay);
        this.children.add(spark);
        this.layers.addEffect(spark);
    }

    public final void update() {
        ++(this.spawnTicks);
        if (this.spawnTicks % 3 == 0) {
            Effect spark = new Spark((short) x, (short) y, source, ((byte)71), ((byte)(-2)), ((byte)0), ((byte)30));
            if (this.delay <= 0) {
                this.immediate = true;
            }
            spark.setDelay(this.delay);
            this.children.add(spark);
            this.layers.addEffect(spark);
        }
        // Sparks spawn at ticks 3 and 6, so a burst has three sparks in total before the emitter
        // finishes.
        if (this.spawnTicks >= 6) {
            this.finished = true;
        }
    }

    /**
     * Each child's delay is set from delays at the same index divided by three, so 9 gives 3.
     * Nothing changes while delays is null.
     */
    public final void setDelay(int delay2) {
        int i;
        for(i = 0; i < this.children.size(); ++i) {
            Effect child = (Spark) this.children.get(i);
            if (child == null) {
                continue;
            }
            if (this.delays == null) {
                continue;
            }
            child.setDelay(this.delays[i] / 3);
        }
    }


}
