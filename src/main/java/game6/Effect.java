/*
 * A floating label or icon that moves toward smaller y with growing speed until it reaches a
 * ceiling a fixed distance from its start, then counts down clamped ticks before flagging itself
 * finished. The owner calls update once per tick to move it and draw to render it, and drops it
 * once finished is true. kind picks one of six font styles, two TextDrawer styles or four icons.
 */
package game6;

public final class Effect {

     private int x, y;

     private int kind;

     /**
      * Set by update once bounces reaches zero; nothing here resets it.
      */
     public boolean finished;

     private String name;

     private int speed;

     private int bounces;

     /**
      * Ceiling y, fixed at construction as y - offY - 30; update clamps y here.
      */
     private int floorY;

     /**
      * For text kinds 0 to 5 this selects bordered rendering through Images.drawBorderedText;
      * other kinds ignore it.
      */
     private boolean mirrored;

     public Effect(String text, int x, int y, int kind, boolean mirrored, int offY) {
          this.x = x;
          this.name = text;
          this.kind = kind;
          this.y = y;
          this.mirrored = mirrored;
          this.floorY = (y - offY) - 30;
          this.bounces = 8;
          this.speed = 2;
     }

     /**
      * Kinds outside 0 to 11 draw nothing; kinds 8 to 11 draw icons 0 to 3 at this position and
      * ignore the text.
      */
     public final void draw(Graphics g) {
          switch (kind) {
          case 0:
               if (mirrored) {
                    Images.drawBorderedText(g, name, x, y, 2, Font.borderKind0);
               } else {
                    Font.kind0.drawString(g, name, x, y, 2, false);
               }
               break;
          case 1:
               if (mirrored) {
                    Images.drawBorderedText(g, name, x, y, 2, Font.borderKind1);
               } else {
                    Font.kind1.drawString(g, name, x, y, 2, false);
               }
               break;
          case 2:
               if (mirrored) {
                    Images.drawBorderedText(g, name, x, y, 2, Font.borderKind2);
               } else {
                    Font.kind2.drawString(g, name, x, y, 2, false);
               }
               break;
          case 3:
               if (mirrored) {
                    Images.drawBorderedText(g, name, x, y, 2, Font.borderKind3);
               } else {
                    Font.kind3.drawString(g, name, x, y, 2, false);
               }
               break;
          case 4:
               if (mirrored) {
                    Images.drawBorderedText(g, name, x, y, 2, Font.borderKind4);
               } else {
                    Font.kind4.drawString(g, name, x, y, 2, false);
               }
               break;
          case 5:
               if (mirrored) {
                    Images.drawBorderedText(g, name, x, y, 2, Font.borderKind5);
               } else {
                    Font.kind5.drawString(g, name, x, y, 2, false);
               }
               break;
          case 6:
               TextDrawer.kind6.drawString(g, name, x, y, 2, false);
               break;
          case 7:
               TextDrawer.kind7.drawString(g, name, x, y, 2, false);
               break;
          case 8:
               g.drawImage(Images.effectIcons[0], this.x, this.y, 3);
               break;
          case 9:
               g.drawImage(Images.effectIcons[1], this.x, this.y, 3);
               break;
          case 10:
               g.drawImage(Images.effectIcons[2], this.x, this.y, 3);
               break;
          case 11:
               g.drawImage(Images.effectIcons[3], this.x, this.y, 3);
               break;
          }
     }

     /**
      * Speed grows by 2 per call and y drops by the new speed; the test subtracts speed once more,
      * so clamping starts a step before the ceiling is crossed. With y 100 and offY 0, floorY is
      * 70 and y goes 96, 90, 82. Then 72 - 10 is below 70, so y becomes 70 and bounces 7. Every
      * later call clamps again, so finished becomes true on the eleventh call.
      */
     public final void update() {
          speed += 2;
          y -= speed;
          if (y - speed <= floorY) {
               y = floorY;
               bounces--;
          }
          if (bounces <= 0) {
               finished = true;
          }
     }
}
