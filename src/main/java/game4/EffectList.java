/*
 * Keeps two static effect layers, backLayer and frontLayer, each updated and drawn as a list. The
 * static helpers wrap a type and a position in an ImageLoader sprite or a Particle, or take a
 * ready Effect, and append it to one layer.
 */
package game4;

public final class EffectList extends ObjectList {
  public static EffectList backLayer;
  public static EffectList frontLayer;

  public static void cinitclone() {
    backLayer = new EffectList();
    frontLayer = new EffectList();
  }

  public final void update() {
    // Walks backwards so that remove(i) only shifts entries already updated in this pass.
    for(int i = this.size() - 1; i >= 0; --i) {
      Effect effect;
      if((effect = (Effect)this.get(i)) != null) {
        effect.update();
        if(effect.expired) {
          this.remove(i);
        }
      }
    }

  }

  public final void draw(Graphics g) {
    Effect effect;
    for(int i = 0; i < this.size(); ++i) {
      // Effects flagged offscreenOnly are drawn only when Assets.isVisible accepts them; all
      // others always draw.
      if((effect = (Effect)this.get(i)) != null && (!effect.offscreenOnly || Assets.isVisible(effect))) {
        effect.draw(g);
      }
    }

  }

  public static void addFrontSprite(int type, int x, int y) {
    frontLayer.add(new ImageLoader(type, x, y, 0));
  }

  public static void addBackEffect(int type, int x, int y) {
    Particle particle = new Particle(type, x, y, type);
    backLayer.add(particle);
  }

  public static void addFrontEffectSimple(int type, int x, int y) {
    Particle particle = new Particle(type, x, y, type);
    frontLayer.add(particle);
  }

  public static void addFrontEffect(int type, int x, int y, int value) {
    Particle particle = new Particle(394, x, y, 394, value);
    frontLayer.add(particle);
  }

  public static void addFrontEffectTagged(int type, int x, int y, Callback callback) {
    Particle particle;
    (particle = new Particle(55, x, y, 55)).setCallback(callback);
    frontLayer.add(particle);
  }

  public static void addFront(Effect effect) {
    frontLayer.add(effect);
  }

  public static void addBack(Effect effect) {
    backLayer.add(effect);
  }

  public static void addBackSprite(int type, int x, int y) {
    backLayer.add(new ImageLoader(type, x, y, 0));
  }

  /**
   * After clears, every helper here throws NullPointerException until cinitclone rebuilds the
   * layers.
   */
  public static void clears() {
    backLayer = null;
    frontLayer = null;
  }

  static {
    Static.regClass(65);
    cinitclone();
  }
}
