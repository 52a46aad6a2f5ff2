/*
 * A radial burst of twelve points spaced 30 degrees apart around x and y, each with its own radius
 * in scales. Every update adds half of power to the radii and then halves power, so the burst
 * expands quickly, slows and ends when power reaches 0; for example power 16 grows each radius by
 * 8, 4, 2, 1 and 0 and finishes on the fifth update. The spriteId picks which points grow and what
 * they spawn through Frames, and only sprite 11 draws the burst itself.
 */
package game2;

import javax.microedition.lcdui.Image;

public final class BurstEffect extends GameObject
{
    private int spriteId;
    private int frame;
    private int power;
    private int[] scales;
    private int[] angles;
    
    public BurstEffect(final int x, final int y, final int spriteId, final int power) {
        // Starting radii repeat every six points, so points 180 degrees apart share a radius.
        this.scales = new int[] { 9, 4, 3, 1, 3, 4, 9, 4, 3, 1, 3, 4 };
        this.angles = new int[] { 0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330 };
        this.x = x;
        this.y = y;
        this.spriteId = spriteId;
        this.power = power;
    }
    
    public final void draw(final Graphics graphics) {
        if (this.spriteId == 11) {
            for (int i = 0; i < this.angles.length; ++i) {
                final Image image;
                if ((image = Frames.image(this.spriteId)) != null) {
                    // Each point sits at the center plus cos and sin of its angle times its
                    // radius, divided by 1024 as the fixed-point scale of Angles; all twelve
                    // copies use the same frame.
                    graphics.drawRegion(image, 0, this.frame * Frames.frameHeight(this.spriteId), Frames.frameWidth(this.spriteId), Frames.frameHeight(this.spriteId), 0, Angles.cos(this.angles[i]) * this.scales[i] / 1024 + this.x, Angles.sin(this.angles[i]) * this.scales[i] / 1024 + this.y, 3);
                }
            }
            return;
        }
    }
    
    public final void update() {
        ++this.frame;
        // Wraps at frameCount, so every frame is shown: with 4 frames the sequence
        // is 1, 2, 3, 0, 1.
        if (this.frame >= Frames.frameCount(this.spriteId)) {
            this.frame = 0;
        }
        // Ids without a case only step the frame and never set finished.
        switch (this.spriteId) {
            case 6: {
                // Every point grows and leaves a particle of sprite 64 at its new position.
                for (int i = 0; i < this.scales.length; ++i) {
                    this.scales[i] += this.power / 2;
                    Frames.spawnParticle(Angles.cos(this.angles[i]) * this.scales[i] / 1024 + this.x, Angles.sin(this.angles[i]) * this.scales[i] / 1024 + this.y, 64);
                }
                // Integer halving: an odd power of 5 goes 2, 1, 0, so radii grow by 2, 1 and then
                // 0 before it finishes.
                this.power /= 2;
                if (this.power == 0) {
                    this.finished = true;
                    return;
                }
                break;
            }
            case 11: {
                // Grows all points without spawning anything; draw renders this type.
                for (int j = 0; j < this.scales.length; ++j) {
                    this.scales[j] += this.power / 2;
                }
                this.power /= 2;
                if (this.power == 0) {
                    this.finished = true;
                    return;
                }
                break;
            }
            case 53: {
                // Power never changes here, so this type finishes on its first update only when
                // created with power 0.
                if (this.power == 0) {
                    this.finished = true;
                    return;
                }
                break;
            }
            case 54: {
                for (int k = 0; k < this.scales.length; ++k) {
                    // Only points 0, 3, 6 and 9 grow and emit, the four at 0, 90, 180 and 270
                    // degrees.
                    if (k % 3 == 0) {
                        this.scales[k] += this.power / 2;
                        Frames.spawnParticle(Angles.cos(this.angles[k]) * this.scales[k] / 1024 + this.x, Angles.sin(this.angles[k]) * this.scales[k] / 1024 + this.y, this.spriteId);
                    }
                }
                this.power /= 2;
                if (this.power == 0) {
                    this.finished = true;
                    return;
                }
                break;
            }
            case 28: {
                // Every point grows and spawns a spark of type 28.
                for (int l = 0; l < this.scales.length; ++l) {
                    this.scales[l] += this.power / 2;
                    Frames.spawnSpark(Angles.cos(this.angles[l]) * this.scales[l] / 1024 + this.x, Angles.sin(this.angles[l]) * this.scales[l] / 1024 + this.y, 28);
                }
                this.power /= 2;
                if (this.power == 0) {
                    this.finished = true;
                    return;
                }
                break;
            }
            case 50: {
                for (int n = 0; n < this.scales.length; ++n) {
                    // The eight points off the right angles grow and emit; the other four keep
                    // their radius.
                    if (n % 3 != 0) {
                        this.scales[n] += this.power / 2;
                        Frames.spawnParticle(Angles.cos(this.angles[n]) * this.scales[n] / 1024 + this.x, Angles.sin(this.angles[n]) * this.scales[n] / 1024 + this.y, this.spriteId);
                    }
                }
                this.power /= 2;
                if (this.power == 0) {
                    this.finished = true;
                    return;
                }
                break;
            }
            case 24: {
                // Same pattern as type 50, using this type's own sprite.
                for (int n2 = 0; n2 < this.scales.length; ++n2) {
                    if (n2 % 3 != 0) {
                        this.scales[n2] += this.power / 2;
                        Frames.spawnParticle(Angles.cos(this.angles[n2]) * this.scales[n2] / 1024 + this.x, Angles.sin(this.angles[n2]) * this.scales[n2] / 1024 + this.y, this.spriteId);
                    }
                }
                this.power /= 2;
                if (this.power == 0) {
                    this.finished = true;
                    return;
                }
                break;
            }
            case 58: {
                for (int n3 = 0; n3 < this.scales.length; ++n3) {
                    // All points grow, each spawning a particle of sprite 57.
                    this.scales[n3] += this.power / 2;
                    Frames.spawnParticle(Angles.cos(this.angles[n3]) * this.scales[n3] / 1024 + this.x, Angles.sin(this.angles[n3]) * this.scales[n3] / 1024 + this.y, 57);
                }
                this.power /= 2;
                if (this.power == 0) {
                    this.finished = true;
                    return;
                }
                break;
            }
            case 61: {
                for (int n4 = 0; n4 < this.scales.length; ++n4) {
                    this.scales[n4] += this.power / 2;
                    // All points grow, but only the even ones, every 60 degrees, emit.
                    if (n4 % 2 == 0) {
                        Frames.spawnParticle(Angles.cos(this.angles[n4]) * this.scales[n4] / 1024 + this.x, Angles.sin(this.angles[n4]) * this.scales[n4] / 1024 + this.y, this.spriteId);
                    }
                }
                this.power /= 2;
                if (this.power == 0) {
                    this.finished = true;
                }
                break;
            }
        }
    }
}
