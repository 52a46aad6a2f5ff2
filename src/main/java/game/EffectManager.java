/*
 * Two effect lists, frontLayer and backLayer, built on class load under id 65 and nulled by
 * clearStatics. Each frame, updateAll advances and prunes effects, then drawAll paints survivors
 * in insertion order. The static helpers build an ImageLoader or Particle and append it to a fixed
 * layer: addFront, addFrontFx, addBackFxAlt, addBurst and addFxWithCallback go to backLayer, while
 * addBack, addBackFx and addFrontFxAlt go to frontLayer.
 */
package game;

public final class EffectManager extends ItemList {

    public static EffectManager frontLayer;

    public static EffectManager backLayer;

    static 
    {
      Static.regClass(65);
      initStatics();
    }

    public static void initStatics()
    {
      frontLayer = new EffectManager();
      backLayer = new EffectManager();
    }

    public final void updateAll()
    {
      // Iterate backwards so finished effects can be removed in place
      for (int i = this.size() - 1; i >= 0; i--) 
      {
        Effect eff;
        // Null entries are skipped and stay in the list.
        if ((eff = (Effect) this.get(i)) != null) {
          eff.update();
          if (eff.done) {
            this.remove(i);
          }
        }
      }
    }

    public final void drawAll(Canvas canvas) {
        for (int i = 0; i < this.size(); i++) {
            Effect effect;
            // Effects marked not cullable always draw; the others draw only while Images.isVisible
            // accepts them.
            if ((effect = (Effect) this.get(i)) != null && (!effect.cullable || Images.isVisible(effect))) {
                effect.draw(canvas);
            }
        }
    }

    public static void addFrontFx(int i, int i2, int i3) {
        backLayer.add((Object) new ImageLoader(i, i2, i3, 0));
    }

    public static void addBackFx(int i, int i2, int i3) {
        Effect effect = new Particle(i, i2, i3, i);
        frontLayer.add((Object) effect);
    }

    public static void addBackFxAlt(int i, int i2, int i3) {
        Effect effect = new Particle(i, i2, i3, i);
        backLayer.add((Object) effect);
    }

    public static void addBurst(int i, int i2, int i3, int i4) {
        Effect effect = new Particle(394, i2, i3, 394, i4);
        backLayer.add((Object) effect);
    }

    public static void addFxWithCallback(int i, int i2, int i3, Callback cb) {
        Particle t = new Particle(55, i2, i3, 55);
        // The callback is attached before queuing, so it is already set on the first update.
        t.setCallback(cb);
        backLayer.add((Object) t);
    }

    public static void addFront(Effect effect) {
        backLayer.add((Object) effect);
    }

    public static void addBack(Effect effect) {
        frontLayer.add((Object) effect);
    }

    public static void addFrontFxAlt(int i, int i2, int i3) {
        frontLayer.add((Object) new ImageLoader(i, i2, i3, 0));
    }

    public static void clearStatics() {
        // initStatics must run again before any add, update or draw.
        frontLayer = null;
        backLayer = null;
    }
}
