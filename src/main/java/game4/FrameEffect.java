/*
 * Plays an ImageLoader frame sequence at a point whose y drops by 5 px on each update; spawn
 * queues it on the front layer.
 */
package game4;

import javax.microedition.lcdui.Image;

public final class FrameEffect extends Effect {
  private int type;
  private int frame = 0;

  private FrameEffect(int x, int y, int type) {
    this.x = x;
    this.y = y;
    this.type = type;
  }

  public final void draw(Graphics g) {
    Image image;
    if((image = ImageLoader.getImage(this.type)) != null) {
      // Frames are stacked vertically, so the sequence entry times the frame height gives the
      // source row.
      g.drawRegion(image, 0, ImageLoader.sequences[this.type][this.frame] * ImageLoader.frameHeight(this.type), ImageLoader.frameWidth(this.type), ImageLoader.frameHeight(this.type), 0, this.x, this.y, 3);
    }

  }

  public static void spawn(int x, int y, int type) {
    FrameEffect effect;
    EffectList.addFront(effect = new FrameEffect(x, y, type));
  }

  public final void update() {
    ++this.frame;
    y -= 5;
    // Marked expired once frame reaches the sequence's last index.
    if(this.frame >= ImageLoader.sequences[this.type].length - 1) {
      this.expired = true;
    }

  }
}
