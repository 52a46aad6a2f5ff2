/*
 * Two static effect lists are created when the class loads and are shared by the whole game. The
 * static helpers push effects into one list or the other, and each list is stepped with updateAll
 * and rendered with drawAll. Entries drawn later in drawAll appear on top, so effects added later
 * cover earlier ones.
 */
package game6;

public final class EffectLayers extends ObjectList {
    public static EffectLayers frontLayer;
    public static EffectLayers backLayer;


    public static void cinitclone() {
        frontLayer = new EffectLayers();
        backLayer = new EffectLayers();
    }

    public final void updateAll()
    {
        Effect effect;
        // Walks from the end so that remove(i) shifts only entries already visited and none are
        // skipped.
        for (int i = size() - 1; i >= 0; i--)
            if ((effect = (Effect) get(i)) != null)
            {
                effect.update();
                if (effect.finished)
                    remove(i);
            }
    }

    public final void drawAll(Graphics g)
    {
        Effect effect;
        for (int i = 0; i < size(); i++)
            if ((effect = (Effect) get(i)) != null)
                if (!effect.clipped || Images.isVisible(effect))
                    effect.draw(g);
    }

    /**
     * After clears, every add helper would dereference a null layer until cinitclone runs again.
     */
    public static void clears() {
        frontLayer = null;
        backLayer = null;
    }

    static {Static.regClass(65); cinitclone();}

    public static void addFlash(int x, int y, int kind) {
        backLayer.add(new ImageLoader(x, y, kind, 0));
    }

    /**
     * Explosions go to frontLayer and sparks to backLayer, both as the same kind of Particle.
     */
    public static void addExplosion(int x, int y, int frame) {
        frontLayer.add(new Particle(x, y, frame, x));
    }
    public static void addSpark(int x, int y, int frame) {
        backLayer.add(new Particle(x, y, frame, x));
    }



    public static void addPopup(int x, int y, int frame, int colorIndex) {
        backLayer.add(new Particle(394, y, frame, 394, colorIndex));
    }

    public static void addProjectile(int x, int y, int frame, Callback callback) {
        Particle projectile = new Particle(55, y, frame, 55);
        projectile.setCallback(callback);
        backLayer.add(projectile);
    }


    /**
     * Generic effects, including SpriteEffect.spawn, go to backLayer.
     */
    public static void addEffect(Effect effect) {
        backLayer.add(effect);
    }

    /**
     * Despite its name, this helper adds to frontLayer.
     */
    public static void addBackEffect(Effect effect) {
        frontLayer.add(effect);
    }

    public static void addFlashBack(int x, int y, int kind)
    {
        frontLayer.add(new ImageLoader(x, y, kind, 0));
    }
}
