/*
 * Moves a sprite towards a MapNode, re-aiming every update at the node's current position and
 * stepping 15 units along the angle from Angles.atan2. While it travels it adds effects 19 and 16
 * at its position. Once both axes are reached, or the node is category 1 in state 1 or 5, it snaps
 * onto the target, adds effect 54 once and counts hit frames. On the fifth hit frame it finishes,
 * spawns a Sprite at the node, and either calls Scene.arrive or attaches target to the node,
 * depending on the node's delay. paint draws only during the impact.
 */
package app.ui;

import javax.microedition.lcdui.Image;

public final class Projectile2 extends Sprite {
    private int dx;
    private int dy;
    private int angle;
    private int frame;
    private int targetX;
    private int targetY;
    private int effectId;
    private int hitTicks;
    private boolean impact;
    private short speed;
    private short stepX;
    private short stepY;
    private boolean reachedX;
    private boolean reachedY;
    private int distX;
    private int distY;

    public Projectile2(final short x, final short y, final MapNode node) {
        super();
        this.frame = 3;
        this.x = x;
        this.y = y;
        this.node = node;
        this.targetX = node.posX;
        this.targetY = node.posY;
        this.effectId = 16;
        this.speed = 15;
        this.targetY += 5;
    }

    private static void addEffect(final int x, final int y, final int id) {
        final FrameTable frameTable;
        Effects.addBack(frameTable = new FrameTable(x, y, id, 4));
    }

    public final void paint(final GameGraphics g) {
        if (this.impact) {
            final Image image;
            if ((image = FrameTable.getImage(this.effectId)) != null) {
                try {
                    // The fixed frame 3 picks one row of the effect strip; the four copies sit 15
                    // left and right and 10 above and below the point 5 pixels above the target.
                    g.drawRegion(image, 0, this.frame * FrameTable.frameHeight(this.effectId), FrameTable.frameWidth(this.effectId), FrameTable.frameHeight(this.effectId), 0, this.targetX + 15, this.targetY - 5, 3);
                    g.drawRegion(image, 0, this.frame * FrameTable.frameHeight(this.effectId), FrameTable.frameWidth(this.effectId), FrameTable.frameHeight(this.effectId), 0, this.targetX - 15, this.targetY - 5, 3);
                    g.drawRegion(image, 0, this.frame * FrameTable.frameHeight(this.effectId), FrameTable.frameWidth(this.effectId), FrameTable.frameHeight(this.effectId), 0, this.targetX, this.targetY + 10 - 5, 3);
                    g.drawRegion(image, 0, this.frame * FrameTable.frameHeight(this.effectId), FrameTable.frameWidth(this.effectId), FrameTable.frameHeight(this.effectId), 0, this.targetX, this.targetY - 10 - 5, 3);
                }
                catch (final Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public final void update() {
        if (this.node != null) {
            this.targetX = this.node.posX;
            this.targetY = this.node.posY;
        }
        this.dx = (short)(this.targetX - this.x);
        this.dy = (short)(this.targetY - this.y);
        this.angle = Angles.atan2(this.dx, this.dy);
        // The shift by 10 treats Angles values as 1024ths, so a value of 1024 gives the full step
        // of 15.
        this.stepX = (short)(this.speed * Angles.cos(this.angle) >> 10);
        this.stepY = (short)(this.speed * Angles.sin(this.angle) >> 10);
        this.x += this.stepX;
        this.y += this.stepY;
        this.distX = Math.abs(this.x - this.targetX);
        this.distY = Math.abs(this.y - this.targetY);
        if (this.distX <= Math.abs(this.stepX)) {
            this.x = (short)this.targetX;
            this.reachedX = true;
        }
        if (this.distY <= Math.abs(this.stepY)) {
            this.y = (short)this.targetY;
            this.reachedY = true;
        }
        if (this.node.category == 1 && (this.node.getState() == 1 || this.node.getState() == 5)) {
            this.reachedX = true;
            this.reachedY = true;
        }
        if (this.reachedX && this.reachedY) {
            this.x = this.targetX;
            this.y = this.targetY;
            // hitTicks < 1 makes the impact effect fire only on the first arrival frame.
            if (this.hitTicks < 1) {
                addEffect(this.x, this.y, 54);
            }
            ++this.hitTicks;
            this.impact = true;
        }
        // Only the fifth frame matches, so the spawn and the arrival happen once; the spawned
        // sprite faces -1 when the target lies to the right of the node.
        if (this.hitTicks == 5) {
            this.finished = true;
            if (this.type == 0) {
                this.sparked = true;
            }
            Sprite.spawnAt(this.type, 0, this.node.posX, this.node.posY, (this.target.posX > this.node.posX) ? -1 : 1);
            if (this.node.getDelay() <= 0) {
                Scene.arrive(this.node, this.target.typeId);
            }
            else {
                this.node.attach(this.target);
            }
        }
        if (this.x != this.targetX && this.y != this.targetY) {
            addEffect(this.x, this.y, 19);
            addEffect(this.x, this.y, 16);
        }
    }
}
