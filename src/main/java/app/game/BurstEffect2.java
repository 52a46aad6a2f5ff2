/*
 * Draws a radial burst of 12 points spaced 30 degrees apart around x, y. Each update pushes the
 * points outwards by half the current force, then halves the force, and the burst ends when the
 * force reaches zero. Depending on burstType, update spawns ImageLoader sprites at some or all of
 * the points. Only type 11 draws the points itself, in draw. The frame counter cycles through
 * the burst type's ImageLoader frames.
 */
package app.game;

import javax.microedition.lcdui.Image;

public final class BurstEffect2 extends Entity {
    private int angles[];
    private int offsets[];
    private int burstType;
    private int force;


    private int frame;

    public BurstEffect2(int x, int y, int burstType, int force) {
        // Starting radius of each point, repeating the pattern 9, 4, 3, 1, 3, 4 around the circle.
        this.offsets = new int[]{9, 4, 3, 1, 3, 4, 9, 4, 3, 1, 3, 4};
        // Entry 0 keeps its default of 0, so the points sit at 0, 30, 60 and so on up to 330
        // degrees.
        int[] angleTable = new int[12];
        angleTable[1] = 30;
        angleTable[2] = 60;
        angleTable[3] = 90;
        angleTable[4] = 120;
        angleTable[5] = 150;
        angleTable[6] = 180;
        angleTable[7] = 210;
        angleTable[8] = 240;
        angleTable[9] = 270;
        angleTable[10] = 300;
        angleTable[11] = 330;
        this.angles = angleTable;
        this.x = x;
        this.y = y;
        this.burstType = burstType;
        this.force = force;
    }

    public final void draw(Graphics g) {
        if (this.burstType == 11) {

            for (int i = 0; i < this.angles.length; i++) {
                Image image;
                if ((image = ImageLoader.getImage(this.burstType)) != null) {
                    // The cosine and sine values are divided by 1024 and so are treated as fixed
                    // point; a point at 90 degrees with radius 4 lands 4 pixels from the centre
                    // along the y axis.
                    g.drawRegion(image, 0, this.frame * ImageLoader.frameHeight(this.burstType),
                            ImageLoader.frameWidth(this.burstType), ImageLoader.frameHeight(this.burstType), 0, Geometry.cos(this.angles[i]) * this.offsets[i] / 1024 + this.x, Geometry.sin(this.angles[i]) * this.offsets[i] / 1024 + this.y, 3);
                }
            }
            return;
        }
    }

    public final void update() {
        ++this.frame;
        // The frame wraps after the final frame; with 5 frames it cycles through 0 to 4.
        if (this.frame >= ImageLoader.getFrameCount(this.burstType)) {
            this.frame = 0;
        }

        // each burst type pushes its particles outwards by half the remaining force
        switch (this.burstType) {
            case 6:
                // Every point moves and spawns sprite 64 at its new position.
                for (int i = 0; i < this.offsets.length; ++i) {
                    this.offsets[i] += this.force / 2;
                    EntityList.addOverlayImage(Geometry.cos(this.angles[i]) * this.offsets[i] / 1024 + this.x, Geometry.sin(this.angles[i]) * this.offsets[i] / 1024 + this.y, 64);
                }

                // Integer halving ends the burst: a starting force of 20 adds 10, 5, 2, 1 and then
                // 0 over five updates before done is set, moving each point 18 pixels in total.
                this.force /= 2;
                if (this.force == 0) {
                    this.done = true;
                }
                return;
            case 11:
                // Only the radii grow here; render draws the points at their new positions.
                for (int i = 0; i < this.offsets.length; ++i) {
                    this.offsets[i] += this.force / 2;
                }

                this.force /= 2;
                if (this.force == 0) {
                    this.done = true;
                }
                return;
            case 24:
                for (int i = 0; i < this.offsets.length; ++i) {
                    // Points 0, 3, 6 and 9 are skipped, so 8 of the 12 points move and spawn.
                    if (i % 3 != 0) {
                        this.offsets[i] += this.force / 2;
                        EntityList.addOverlayImage(Geometry.cos(this.angles[i]) * this.offsets[i] / 1024 + this.x, Geometry.sin(this.angles[i]) * this.offsets[i] / 1024 + this.y, this.burstType);
                    }
                }

                this.force /= 2;
                if (this.force == 0) {
                    this.done = true;
                }
                return;
            case 28:
                for (int i = 0; i < this.offsets.length; ++i) {
                    this.offsets[i] += this.force / 2;
                    // Puts each point's image under the objects (addImage) rather than over them.
                    EntityList.addImage(Geometry.cos(this.angles[i]) * this.offsets[i] / 1024 + this.x, Geometry.sin(this.angles[i]) * this.offsets[i] / 1024 + this.y, 28);
                }

                this.force /= 2;
                if (this.force == 0) {
                    this.done = true;
                }
                return;
            case 50:
                for (int i = 0; i < this.offsets.length; ++i) {
                    if (i % 3 != 0) {
                        this.offsets[i] += this.force / 2;
                        EntityList.addOverlayImage(Geometry.cos(this.angles[i]) * this.offsets[i] / 1024 + this.x, Geometry.sin(this.angles[i]) * this.offsets[i] / 1024 + this.y, this.burstType);
                    }
                }

                this.force /= 2;
                if (this.force == 0) {
                    this.done = true;
                }
                return;
            case 53: {
                for (int i = 0; i < this.offsets.length; ++i) {
                    this.offsets[i] += this.force / 2;
                }

                this.force /= 2;
                if (this.force == 0) {
                    this.done = true;
                }
                return;
            }
            case 54:
                for (int i = 0; i < this.offsets.length; ++i) {
                    // The opposite selection from types 24 and 50: only points 0, 3, 6 and 9 move
                    // and spawn.
                    if (i % 3 == 0) {
                        this.offsets[i] += this.force / 2;
                        EntityList.addOverlayImage(Geometry.cos(this.angles[i]) * this.offsets[i] / 1024 + this.x, Geometry.sin(this.angles[i]) * this.offsets[i] / 1024 + this.y, this.burstType);
                    }
                }

                this.force /= 2;
                if (this.force == 0) {
                    this.done = true;
                }
                return;
            case 58:
                for (int i = 0; i < this.offsets.length; ++i) {
                    this.offsets[i] += this.force / 2;
                    // Spawns sprite 57 rather than one of its own type.
                    EntityList.addOverlayImage(Geometry.cos(this.angles[i]) * this.offsets[i] / 1024 + this.x, Geometry.sin(this.angles[i]) * this.offsets[i] / 1024 + this.y, 57);
                }

                this.force /= 2;
                if (this.force == 0) {
                    this.done = true;
                }
                return;
            case 61: {
                for (int i = 0; i < this.offsets.length; ++i) {
                    this.offsets[i] += this.force / 2;
                    // All points move, but only the six at even indices spawn a sprite.
                    if (i % 2 == 0) {
                        EntityList.addOverlayImage(Geometry.cos(this.angles[i]) * this.offsets[i] / 1024 + this.x, Geometry.sin(this.angles[i]) * this.offsets[i] / 1024 + this.y, this.burstType);
                    }
                }

                this.force /= 2;
                if (this.force == 0) {
                    this.done = true;
                }
            }
        }

    }


}
