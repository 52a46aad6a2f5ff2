/*
 * Follows a target each tick, keeping the target's head position (posY minus cell height) in the
 * single-entry target arrays and looping its own animation frame. When the target is in state 3
 * with its action triggered, it expires and fires one projectile per carried item. Any other
 * target state just expires it.
 */
package game3;

public final class Launcher extends Unit
{
    public ItemList items;
    public Target target;
    
    public Launcher() {
        this.items = new ItemList();
        this.targetXs = new int[1];
        this.targetYs = new int[1];
    }
    
    public final void reset() {
    }
    
    public final void update() {
        ++this.frame;
        if (this.frame >= ImageLoader.getFrameCount(super.animId)) {
            this.frame = 0;
        }
        if (this.target != null) {
            this.targetXs[0] = this.target.posX;
            this.targetYs[0] = this.target.posY - this.target.getCellHeight();
            if (this.target.state == 3) {
                if (this.target.actionTriggered) {
                    expire();
                    // one projectile per carried item, launched from the target's head
                    for (int count = this.items.size(), i = 0; i < count; ++i) {
                        final GameObject item = (GameObject) this.items.get(i);
                        // damages must hold at least as many entries as items. The last argument
                        // is two thirds of the item's cell height, negated, so a 30-pixel item
                        // gives -20.
                        final Projectile projectile = new Projectile(this.target.posX, (short)(this.target.posY - this.target.getCellHeight()), item, (byte)119, (byte)45, (byte)(-2), (byte)32, -(item.getCellHeight() << 1) / 3);
                        projectile.damage = super.damages[i];
                        projectile.setSource(this.target);
                        projectile.imageId = 233;
                        EffectManager.addEntity(projectile);
                    }
                }
            }
            else {
                expire();
            }
        }
    }
}
