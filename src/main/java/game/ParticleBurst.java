/*
 * Expanding ring of twelve points at 30-degree steps, whose starting radii repeat 9,4,3,1,3,4 on
 * each half. Each update usually adds velocity/2 to chosen radii, spawns ImageLoader effects at
 * those points, then halves velocity and finishes once it reaches 0. Only kind 11 draws itself;
 * the other kinds show only through what they spawn. A point's offset is its radius times
 * Strings.cos or Strings.sin of its angle, divided by 1024.
 */
package game;

import javax.microedition.lcdui.Image;

public final class ParticleBurst extends Effect {


    private int kind;
    private int frame;
    private int velocity;

    /**
     * The radii are per instance, so each burst grows its own ring.
     */
    private int[] radii = new int[]{
            9, 4, 3, 1, 3, 4,
            9, 4, 3, 1, 3, 4
    };
    // Angles in degrees, 30 apart
    private int[] angles = new int[]{
            0, 30, 60, 90, 120, 150,
            180, 210, 240, 270, 300, 330
    };

    public ParticleBurst(int x, int y, int kind, int velocity) {
        this.x = x;
        this.y = y;
        this.kind = kind;
        this.velocity = velocity;
    }

    public final void draw(Canvas canvas) {
        Image image;
        // Draws the current frame once at each of the twelve ring points, skipping any point while
        // the image is not loaded.
        if (kind == 11) {
            for (int i = 0; i < angles.length; ++i) {
                if ((image = ImageLoader.getImage(kind)) != null)
                    canvas.drawRegion(image, 0, frame * ImageLoader.frameHeight(kind), ImageLoader.frameWidth(kind),
                            ImageLoader.frameHeight(kind), 0,
                            x + radii[i] * Strings.cos(angles[i]) / 1024,
                            y + radii[i] * Strings.sin(angles[i]) / 1024, 3);
            }
            return;
        }
    }

    public final void update() {
        int i;
        ++frame;
        // Frames cycle from 0 to frameCount-2; a count of 4 gives 1,2,0,1,2,0.
        if (frame >= ImageLoader.frameCount(kind) - 1) {
            frame = 0;
        }

        switch (kind) {
            case 6: {
                for (i = 0; i < radii.length; ++i) {
                    radii[i] += velocity / 2;
                    ImageLoader.spawn(x + radii[i] * Strings.cos(angles[i]) / 1024,
                            y + radii[i] * Strings.sin(angles[i]) / 1024, 64);
                }

                // Integer halving finishes every burst: velocity 10 adds 5, 2, 1 and 0 over four
                // updates, growing radius 9 to 17. A negative velocity shrinks the radii toward
                // zero in the same way.
                velocity /= 2;
                if (velocity == 0) {
                    done = true;
                    return;
                }
                break;
            }
            case 11: {
                for (i = 0; i < radii.length; ++i) {
                    radii[i] += velocity / 2;
                }

                velocity /= 2;
                if (velocity == 0) {
                    done = true;
                    return;
                }
                break;
            }
            case 24: {
                for (i = 0; i < radii.length; ++i) {
                    // Skips indices 0, 3, 6 and 9, the points at 0, 90, 180 and 270 degrees, whose
                    // radii stay put.
                    if (i % 3 != 0) {
                        radii[i] += velocity / 2;
                        ImageLoader.spawn(x + radii[i] * Strings.cos(angles[i]) / 1024,
                                y + radii[i] * Strings.sin(angles[i]) / 1024, kind);
                    }
                }

                velocity /= 2;

                if (velocity == 0) {
                    done = true;
                    return;
                }
                break;
            }
            case 28: {
                for (i = 0; i < radii.length; ++i) {
                    radii[i] += velocity / 2;
                    // Unlike the other kinds, this one spawns through spawnSecondary.
                    ImageLoader.spawnSecondary(x + radii[i] * Strings.cos(angles[i]) / 1024,
                            y + radii[i] * Strings.sin(angles[i]) / 1024, 28);
                }

                velocity /= 2;

                if (velocity == 0) {
                    done = true;
                    return;
                }
                break;
            }
            case 50: {
                for (i = 0; i < radii.length; ++i) {
                    if (i % 3 != 0) {
                        radii[i] += velocity / 2;
                        ImageLoader.spawn(x + radii[i] * Strings.cos(angles[i]) / 1024,
                                y + radii[i] * Strings.sin(angles[i]) / 1024, kind);
                    }
                }

                velocity /= 2;

                if (velocity == 0) {
                    done = true;
                    return;
                }
                break;
            }
            case 53: {
                velocity /= 2;
                if (velocity == 0) {
                    done = true;
                    return;
                }
                break;
            }
            case 54: {
                for (i = 0; i < radii.length; ++i) {
                    // Only the four right-angle points grow and spawn here, the inverse of kinds
                    // 24 and 50.
                    if (i % 3 == 0) {
                        radii[i] += velocity / 2;
                        ImageLoader.spawn(x + radii[i] * Strings.cos(angles[i]) / 1024,
                                y + radii[i] * Strings.sin(angles[i]) / 1024, kind);
                    }
                }

                velocity /= 2;

                if (velocity == 0) {
                    done = true;
                    return;
                }
                break;
            }
            case 58: {
                for (i = 0; i < radii.length; ++i) {
                    radii[i] += velocity / 2;
                    // Spawns kind 57 effects rather than its own kind.
                    ImageLoader.spawn(x + radii[i] * Strings.cos(angles[i]) / 1024,
                            y + radii[i] * Strings.sin(angles[i]) / 1024, 57);
                }

                velocity /= 2;

                if (velocity == 0) {
                    done = true;
                    return;
                }
                break;
            }
            case 61: {
                for (i = 0; i < radii.length; ++i) {
                    radii[i] += velocity / 2;
                    // Every radius grows, but only the even indices, 60 degrees apart, spawn
                    // effects.
                    if (i % 2 == 0) {
                        ImageLoader.spawn(x + radii[i] * Strings.cos(angles[i]) / 1024,
                                y + radii[i] * Strings.sin(angles[i]) / 1024, kind);
                    }
                }

                velocity /= 2;

                if (velocity == 0) {
                    done = true;
                    return;
                }
            }
        }

    }
}
