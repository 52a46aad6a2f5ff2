/*
 * Projectile effect that flies 15 px per frame toward a target, re-aiming each frame at the
 * target's current position. Once both axes have reached it, update counts arrival frames. The
 * first arrival frame spawns effect 54 and turns on draw. The fifth shows the damage, then kills
 * the target or lets it react to the attacker, and marks the effect finished. While still in
 * flight, the shot leaves effects 19 and 16 behind each frame.
 */
package game4;

import javax.microedition.lcdui.Image;

public final class HomingShot extends Effect {
    private int dxToTarget;
    private int dyToTarget;
    private int angle;
    private int frame;
    private int targetX;
    private int targetY;
    private int size;
    private int hitCount;
    private boolean hit;
    private short speed;
    private short stepX;
    private short stepY;
    private boolean reachedX;
    private boolean reachedY;
    private int distX;
    private int distY;

    /**
     * The target must be non-null, since its position is read at once; the extra 5 px on targetY
     * lasts only until update copies the target's position.
     */
    public HomingShot(final short x, final short y, final GameObject target) {
        this.frame = 3;
        this.x = x;
        this.y = y;
        this.target = target;
        this.targetX = this.target.x;
        this.targetY = this.target.y;
        this.size = 16;
        this.speed = 15;
        this.targetY += 5;
    }

    private static void spawnEffect(final int n, final int n2, final int n3) {
        EffectLayer.addBack(new ImageLoader(n, n2, n3, 4));
    }

    /**
     * Draws nothing before the first arrival. After that it draws four copies of frame 3 of the
     * size-16 strip around the target: 15 px left and right at 5 px up, then 5 px below and 15 px
     * above.
     */
    @Override
    public final void draw(final Graphics graphics) {
        if (!this.hit) {
            return;
        }
        Image frameImage;
        if ((frameImage = ImageLoader.frameImage(this.size)) == null) {
            return;
        }
        try {
            graphics.drawRegion(frameImage, 0, this.frame * ImageLoader.frameHeight(this.size), ImageLoader.frameWidth(this.size), ImageLoader.frameHeight(this.size), 0, this.targetX + 15, this.targetY - 5, 3);
            graphics.drawRegion(frameImage, 0, this.frame * ImageLoader.frameHeight(this.size), ImageLoader.frameWidth(this.size), ImageLoader.frameHeight(this.size), 0, this.targetX - 15, this.targetY - 5, 3);
            graphics.drawRegion(frameImage, 0, this.frame * ImageLoader.frameHeight(this.size), ImageLoader.frameWidth(this.size), ImageLoader.frameHeight(this.size), 0, this.targetX, this.targetY + 10 - 5, 3);
            graphics.drawRegion(frameImage, 0, this.frame * ImageLoader.frameHeight(this.size), ImageLoader.frameWidth(this.size), ImageLoader.frameHeight(this.size), 0, this.targetX, this.targetY - 10 - 5, 3);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void update() {
        if (this.target != null) {
            this.targetX = this.target.x;
            this.targetY = this.target.y;
        }
        // Aims along the angle to the target and moves speed times its cosine and sine, divided by
        // 1024 through the shift.
        this.dxToTarget = (short) (this.targetX - this.x);
        this.dyToTarget = (short) (this.targetY - this.y);
        this.angle = Trig.angle(this.dxToTarget, this.dyToTarget);
        this.stepX = (short)(this.speed * Trig.cos(this.angle) >> 10);
        this.stepY = (short)(this.speed * Trig.sin(this.angle) >> 10);
        this.x += this.stepX;
        this.y += this.stepY;
        this.distX = Math.abs(this.x - this.targetX);
        this.distY = Math.abs(this.y - this.targetY);
        if (this.distX <= Math.abs(this.stepX)) {
            this.x = (short) this.targetX;
            this.reachedX = true;
        }
        if (this.distY <= Math.abs(this.stepY)) {
            this.y = (short) this.targetY;
            this.reachedY = true;
        }
        // A depth-1 target whose getKind returns 1 or 5 counts as reached at once, so the shot
        // snaps onto it immediately.
        if (this.target.depth == 1 && (this.target.getKind() == 1 || this.target.getKind() == 5)) {
            this.reachedY = (this.reachedX = true);
        }
        if (this.reachedX && this.reachedY) {
            this.x = this.targetX;
            this.y = this.targetY;
            // Runs every frame once the target is reached: effect 54 only on the first frame,
            // while hitCount climbs toward 5.
            if (this.hitCount < 1) {
                spawnEffect(this.x, this.y, 54);
            }
            ++this.hitCount;
            this.hit = true;
        }
        // On the fifth arrival frame a damage of 0 marks a miss. The damage is shown with
        // direction -1 when the attacker is right of the target, else 1. A target whose getDamage
        // is 0 or less is killed.
        if (this.hitCount == 5) {
            finished = true;
            if (damage == 0) {
                missed = true;
            }
            Effect.showDamage(damage, 0, this.target.x, this.target.y, (this.attacker.x > this.target.x) ? -1 : 1);
            if (this.target.getDamage() <= 0) {
                Combat.kill(this.target, this.attacker.type);
            } else {
                this.target.onCollide(this.attacker);
            }
        }
        // Trail effects appear only while neither coordinate matches the target.
        if (this.x != this.targetX && this.y != this.targetY) {
            spawnEffect(this.x, this.y, 19);
            spawnEffect(this.x, this.y, 16);
        }
    }
}
