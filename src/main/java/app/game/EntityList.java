/*
 * Keeps two shared lists of Entity objects, effects and overlays, which are created on class load
 * and released by clears. The static add helpers build particles or images and append them to one
 * of the lists. update steps every entity and removes those that report done, and render draws the
 * entities in insertion order.
 */
package app.game;

public final class EntityList extends ObjectList {
    public static EntityList effects;
    public static EntityList overlays;

    static {
        Static.regClass(65);
        cinitclone();
    }

    public static void cinitclone() {
        effects = new EntityList();
        overlays = new EntityList();
    }

    public EntityList() {
    }

    public final void update() {
        // Walks backwards so that removing an entry does not shift the entries still to be
        // visited.
        for (int i = this.size() - 1; i >= 0; --i) {
            Entity entity;
            if ((entity = (Entity) this.get(i)) != null) {
                entity.update();
                if (entity.done) {
                    this.remove(i);
                }
            }
        }

    }

    public final void render(Graphics g) {
        for (int i = 0; i < this.size(); ++i) {
            Entity e;
            // Null entries are skipped; entities flagged screenSpace are drawn only when
            // Assets.isVisible accepts them, and all others are always drawn.
            if ((e = (Entity) this.get(i)) != null && (!e.screenSpace || Assets.isVisible(e))) {
                e.draw(g);
            }
        }

    }

    public static void addOverlayImage(int x, int y, int imageId) {
        overlays.add(new ImageLoader(x,y,imageId,0));
    }

    public static void addBurst(int type, int x, int y) {
        Particle particle = new Particle(type, x, y, type);
        effects.add(particle);
    }

    public static void addSpark(int type, int x, int y){
        Particle particle = new Particle(type, x, y, type);
        overlays.add(particle);
    }

    public static void addParticle(int type, int x, int y, int life){
        Particle particle = new Particle(394, x, y, 394, life);
        overlays.add(particle);
    }

    public static void addCallbackParticle(int type, int x, int y, Callback callback){
        Particle particle;
        (particle = new Particle(55, x, y, 55)).setCallback(callback);
        overlays.add(particle);
    }

    public static void addOverlay(Entity entity) {
        overlays.add(entity);
    }
    public static void addEffect(Entity entity) {
        effects.add(entity);
    }

    public static void addImage(int x, int y, int imageId) {
        effects.add(new ImageLoader(x,y,imageId,0));
    }
     /**
      * After clears, the add helpers need cinitclone to run again before the lists can take
      * entries.
      */
     public static void clears() {
    effects = null;
    overlays = null;
}
}
