/*
 * Holds an emitter's position, velocity, look fields and a list of Counter entries. Each update
 * moves the emitter by its velocity, ages it by one and advances every counter, dropping those
 * that reach zero.
 */
package app.ui;

 public final class ParticleEmitter {
    public int timer = 0;
    public ObjectList particles = new ObjectList();
    public int posX;
    public int posY;
    public int baseX;
    public int baseY;
    public int age;
    public int color;
    public int startX;
    public int startY;
    public int life;
    public byte size;
    public byte particleType;
    public int seed;
    public byte shape;
    public int gravity;
    public int velX;
    public int velY;
	static{Static.regClass(48);cinitclone();}
	public static void clears(){
	}

	public ParticleEmitter(){
	}
    public static void cinitclone(){
		
	}
    public ParticleEmitter(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    /**
     * The size argument goes into seed and count goes into size. shape is chosen at random as 0 or
     * 1 from Assets.rng.
     */
    public ParticleEmitter(int x, int y, int size, int count) {
        this.posX = x;
        this.posY = y;
        this.seed = size;
        this.size = (byte) count;
        this.baseX = x;
        this.shape = (byte) Assets.rng.nextInt(2);
    }

    public final void update() {
        this.age++;
        this.posX += this.velX;
        this.posY += this.velY;
        for (int i = 0; i < this.particles.size(); i++) {
            // Counters count up toward zero; one created at -3 is removed on its third update.
            Counter c = (Counter) this.particles.get(i);
            c.count++;
            if (c.count == 0) {
                this.particles.remove(c);
                i--;
            }
        }
    }
}
