/*
 * Short frame animation that rises 5 px per update until its frame list runs out. spawn is the
 * only way to create one and places it on EffectLayers' back layer. draw cuts the current frame
 * from a vertical strip, using frameOrder to choose which cell to show.
 */
package game6;

import javax.microedition.lcdui.Image;

//frame-animated effect rising upwards
public final class SpriteEffect extends Effect {
    private int kind;
    private int frame;


    /**
     * The constructor is private, so instances come only from spawn.
     */
    private SpriteEffect(int x, int y, int kind)
    {
        frame = 0;
        this.x = x;
        this.y = y;
        this.kind = kind;
    }

    public final void draw(Graphics g)
    {
        Image image;
        // If the image is not loaded, nothing is drawn, but update still advances the frame.
        if ((image = ImageLoader.getImage(kind)) != null)
            g.drawRegion(image,
                    0,
                    ImageLoader.frameOrder[kind][frame] * ImageLoader.getFrameHeight(kind),
                    ImageLoader.getFrameWidth(kind),
                    ImageLoader.getFrameHeight(kind),
                    0, x, y, 3);
    }


    public static void spawn(int x, int y, int kind)
    {
        SpriteEffect effect;
        EffectLayers.addEffect(effect = new SpriteEffect(x, y, kind));
    }

    public final void update()
    {
        frame++;
        y -= 5;
        // The effect ends when frame reaches the next-to-last index, so with 5 entries it finishes
        // as frame becomes 4.
        if (frame >= ImageLoader.frameOrder[kind].length - 1)
            finished = true;
    }
}
