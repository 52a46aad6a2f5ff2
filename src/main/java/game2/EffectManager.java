/*
 * Two static lists, foreground and background, each run their GameObjects: update calls update on
 * every entry and removes those that report finished, and draw paints the rest in insertion order.
 * The static helpers build an effect from ids and coordinates and append it to one list, so the
 * first one added is drawn first, beneath later ones. cinitclone creates both lists at class
 * registration and clears sets them to null, after which the helpers cannot be used until
 * cinitclone runs again.
 */
package game2;

public final class EffectManager extends ObjectList
{
    public static EffectManager foreground;
    public static EffectManager background;
    
    static {
        Static.regClass(65);
        cinitclone();
    }
    
    public static void cinitclone() {
        EffectManager.foreground = new EffectManager();
        EffectManager.background = new EffectManager();
    }
    
    public final void update() {
        // Walking from the end means remove(i) only shifts entries already visited, so none is
        // skipped.
        for (int i = this.size() - 1; i >= 0; --i) {
            final GameObject gameObject;
            if ((gameObject = (GameObject)this.get(i)) != null) {
                gameObject.update();
                if (gameObject.finished) {
                    this.remove(i);
                }
            }
        }
    }
    
    public final void draw(final Graphics graphics) {
        for (int i = 0; i < this.size(); ++i) {
            final GameObject gameObject;
            // A hidden object is still drawn when Colors.isOnScreen reports it in view.
            if ((gameObject = (GameObject)this.get(i)) != null && (!gameObject.hidden || Colors.isOnScreen(gameObject))) {
                gameObject.draw(graphics);
            }
        }
    }
    
    public static void addBackgroundSprite(final int n, final int n2, final int n3) {
        EffectManager.background.add(new Frames(n, n2, n3, 0));
    }
    
    public static void addForegroundEffect(final int n, final int n2, final int n3) {
        final ActionEffect actionEffect = new ActionEffect(n, n2, n3, n);
        EffectManager.foreground.add(actionEffect);
    }
    
    public static void addBackgroundEffect(final int n, final int n2, final int n3) {
        final ActionEffect actionEffect = new ActionEffect(n, n2, n3, n);
        EffectManager.background.add(actionEffect);
    }
    
    public static void addBackgroundFixed(final int n, final int n2, final int n3, final int n4) {
        // Uses sprite 394 whatever n is; n4 goes to the constructor as a fifth argument.
        final ActionEffect actionEffect = new ActionEffect(394, n2, n3, 394, n4);
        EffectManager.background.add(actionEffect);
    }
    
    public static void addEffectWithAction(final int n, final int n2, final int n3, final Callback callback) {
        final ActionEffect actionEffect;
        (actionEffect = new ActionEffect(55, n2, n3, 55)).setCallback(callback);
        EffectManager.background.add(actionEffect);
    }
    
    public static void addBackgroundItem(final GameObject gameObject) {
        EffectManager.background.add(gameObject);
    }
    
    public static void addForegroundItem(final GameObject gameObject) {
        EffectManager.foreground.add(gameObject);
    }
    
    public static void addForegroundSprite(final int n, final int n2, final int n3) {
        EffectManager.foreground.add(new Frames(n, n2, n3, 0));
    }
    
    public static void clears() {
        EffectManager.foreground = null;
        EffectManager.background = null;
    }
}
