/*
 * Radial burst of twelve spokes 30° apart around (x, y), each with its own radius. Each update
 * pushes every spoke outward by half the current power and then halves the power, so growth
 * shrinks step by step and the burst ends when power reaches 0. The kind value chooses the
 * behaviour: kind 11 draws its own image at each spoke, while the others spawn ImageLoader effects
 * at spoke positions. Spoke positions divide cos and sin results by 1024, treating them as
 * fixed-point values with 1024 as one.
 */
package game6;

import javax.microedition.lcdui.Image;

//radial burst effect
public final class ParticleBurst extends Effect {
    private int kind;
    private int frame = 0;
    private int power;
    /**
     * Starting radius for each spoke in pixels, paired by index with angles; the pattern 9, 4, 3,
     * 1, 3, 4 puts the 0° and 180° spokes farthest out.
     */
    private int[] offsets = {
            9,
            4,
            3,
            1,
            3,
            4,
            9,
            4,
            3,
            1,
            3,
            4,
    };
    /**
     * Angles in degrees, one per entry in offsets; the two arrays must keep the same length.
     */
    private int[] angles = {
            0,
            30,
            60,
            90,
            120,
            150,
            180,
            210,
            240,
            270,
            300,
            330,
    };

    public ParticleBurst(int x, int y, int kind, int power)
    {
        this.x = x;
        this.y = y;
        this.kind = kind;
        this.power = power;
    }

    public final void draw(Graphics g)
    {
        Image image;
        // Only kind 11 draws anything itself; other kinds show up only through the effects they
        // spawn.
        switch (kind)
        {
            case 11:
                for (int i = 0; i < angles.length; i++)
                    if ((image = ImageLoader.getImage(kind)) != null)
                        g.drawRegion(image,
                                0,
                                frame * ImageLoader.getFrameHeight(kind),
                                ImageLoader.getFrameWidth(kind),
                                ImageLoader.getFrameHeight(kind),
                                0, Strings.cos(angles[i]) * offsets[i] / 1024 + x, Strings.sin(angles[i]) * offsets[i] / 1024 + y, 3);
                break;
        }

    }

    public final void update()
    {
        // The frame wraps to 0 on reaching frameCount - 1, so it cycles over 0..frameCount-2.
        frame++;
        if (frame >= ImageLoader.getFrameCount(kind) - 1)
            frame = 0;
        // Kinds without a case here neither move nor finish.
        switch (kind)
        {

            case 54:
            case 24:
            case 50:


                // Kinds 24 and 50 skip spokes 0, 3, 6 and 9, leaving eight, while kind 54 uses
                // only those four.
                for (int i = 0; i < offsets.length; i++)
                {
                    if (kind == 24)
                        if (i % 3 == 0)
                            continue;
                    if (kind == 50)
                        if (i % 3 == 0)
                            continue;
                    if (kind == 54)
                        if (i % 3 != 0)
                            continue;
                    // Starting from power 16, spokes grow by 8, 4, 2, 1 and then 0. Power falls
                    // 16→8→4→2→1→0, so the burst ends on the fifth update after growing 15 px.
                    offsets[i] += power / 2;
                    ImageLoader.spawn(Strings.cos(angles[i]) * offsets[i] / 1024 + x,
                            Strings.sin(angles[i]) * offsets[i] / 1024 + y,
                            kind);
                }
                power /= 2;
                if (power == 0)
                    finished = true;
                break;
            case 11:
                for (int i = 0; i < offsets.length; i++)
                    offsets[i] += power / 2;
                power /= 2;
                if (power == 0)
                    finished = true;
                break;


            // Kind 6 spawns effect kind 64 at every spoke.
            case 6:
                for (int i = 0; i < offsets.length; i++)
                {
                    offsets[i] += power / 2;
                    ImageLoader.spawn(Strings.cos(angles[i]) * offsets[i] / 1024 + x,
                            Strings.sin(angles[i]) * offsets[i] / 1024 + y, 64);
                }
                power /= 2;
                if (power == 0)
                    finished = true;
                break;


            // Power is not halved in this case, so the burst ends here only if it was created with
            // power 0.
            case 53:
                if (power == 0)
                    finished = true;
                break;
            // All spokes grow, but only the even ones (0°, 60°, …) spawn an effect.
            case 61:
                for (int i = 0; i < offsets.length; i++)
                {
                    offsets[i] += power / 2;
                    if (i % 2 == 0) {
                        ImageLoader.spawn(Strings.cos(angles[i]) * offsets[i] / 1024 + x,
                                Strings.sin(angles[i]) * offsets[i] / 1024 + y,
                                kind);
                    }
                }
                power /= 2;
                if (power == 0)
                    finished = true;
                break;

            case 58:
            case 28:

                for (int i = 0; i < offsets.length; i++)
                {
                    offsets[i] += power / 2;
                    // Kind 28 leaves trails of kind 28, while kind 58 spawns kind 57 at each
                    // spoke.
                    if (kind == 28)
                        ImageLoader.spawnTrail(Strings.cos(angles[i]) * offsets[i] / 1024 + x,
                                Strings.sin(angles[i]) * offsets[i] / 1024 + y,
                                28);
                    else
                        ImageLoader.spawn(Strings.cos(angles[i]) * offsets[i] / 1024 + x,
                                Strings.sin(angles[i]) * offsets[i] / 1024 + y,
                                kind - 1);
                }
                power /= 2;
                if (power == 0)
                    finished = true;
                break;
        }
    }
}
