/*
 * Implements one on-screen menu button that holds a label, a type id, optional data and a Command
 * that runs or paints it. setState picks a tile from Assets.tiles and a fixed size; the paint
 * methods draw that tile's upper or lower half and centre the label on it. Each frame checkHit
 * turns touch state from GameCore into the selected flag and a click result, and activate then
 * sends type and data to the handler, or to GameCore.registry when there is no handler. An expiry
 * time can hold activation back, and paintTimed shows the seconds left.
 */
package game4;

import game4.code.main.GameCore;

public final class MenuItem {
    /**
     * The paint methods compare text to "" by identity, so this default and the value set by
     * clear() hide the tile while state is 0.
     */
    public String text = "";
    public static int itemWidth;
    public static int itemHeight;
    public String[] lines;
    public Command handler;
    public int type;
    public int posX = -1;
    public int posY = -1;
    public int width = Layout.buttonWidth;
    public int height = Layout.buttonHeight;
    public boolean selected = false;
    public Object data;
    private Object extra;
    /**
     * Index into Assets.tiles for every paint method, so it must stay within that array.
     */
    private byte state = 0;
    private boolean isTitle;
    private boolean timed;
    /**
     * Deadline on the Utils.currentTime millisecond clock; activate does nothing before it, and
     * the default 0 never blocks.
     */
    public long expireTime;

    static {
        Static.regClass(47);
        cinitclone();
    }

    public static void cinitclone() {
        itemWidth = 30;
        itemHeight = 80;
    }

    public MenuItem(String str, Command cmd, int param, Object obj, int x, int y) {
        this.text = str;
        this.type = param;
        this.handler = cmd;
        data = obj;
        posX = x;
        posY = y;
    }

    /**
     * States 1 to 6 get fixed sizes used by checkHit; any other value keeps the current size.
     * State 2 also wraps text to width minus 15, so 45 pixels, which the paint methods need
     * because they read lines for that state.
     */
    public final void setState(int s) {
        this.state = (byte) s;

        if (this.state == 1) {
            this.width = 32;
            this.height = 32;
        } else if (this.state == 2) {
            this.width = 60;
            this.height = 59;
            this.lines = Fonts.medium.wrap(text, this.width - 15);
        } else if (this.state == 3) {
            this.width = 50;
            this.height = 22;
        } else if (this.state == 4) {
            this.width = 21;
            this.height = 21;
        } else if (this.state == 5) {
            this.width = 19;
            this.height = 16;
        } else if (this.state == 6) {
            this.width = 20;
            this.height = 20;
        }
    }

    /**
     * Marks the item as a title: paint then skips the tile and draws the text with an outline
     * offset by one pixel.
     */
    public final void layout() {
        isTitle = true;
        width = Strings.body.stringWidth(text);
        // Addition binds tighter than the shift, so a line height of 12 gives (12 + 4) << 1 = 32.
        height = Strings.body.lineHeight() + (Strings.body.lineHeight() / 3) << 1;
    }

    /**
     * Starts at -100,-100 so it stays off screen and out of hit tests until it is given a
     * position.
     */
    public MenuItem(Command cmd) {
        posX = -100;
        posY = -100;
        handler = cmd;
    }

    public MenuItem(String s, Command cmd, int i, int j, int k) {
        text = s;
        type = i;
        handler = cmd;
        posX = j;
        posY = k;
    }

    public MenuItem(String str, Command cmd, int id, Object obj) {
        text = str;
        type = id;
        handler = cmd;
        data = obj;
    }

    public MenuItem(String str, Command cmd, int id, Object obj, Object extra) {
        text = str;
        type = id;
        handler = cmd;
        data = obj;
        this.extra = extra;
    }

    public MenuItem(String str, Command cmd, int id) {
        text = str;
        type = id;
        handler = cmd;
    }

    /**
     * timed is set only if the deadline is still ahead when the item is built; paintTimed uses it
     * to keep the countdown from showing 0.
     */
    public MenuItem(String str, Command cmd, int id, long expiry) {
        text = str;
        type = id;
        handler = cmd;
        expireTime = expiry;
        if (expireTime - Utils.currentTime() > 0L)
            timed = true;
    }

    /**
     * Type 1000 and the shared "" literal leave the item with no tile for state 0.
     */
    public final void clear() {
        type = 1000;
        text = "";
    }

    public MenuItem(String str, int id, Object obj) {
        text = str;
        type = id;
        data = obj;
    }

    public MenuItem(String str, int id) {
        text = str;
        type = id;
    }

    public MenuItem(String str, int id, int x, int y) {
        text = str;
        type = id;
        posX = x;
        posY = y;
    }

    public final void setPosition(int x, int y) {
        posX = x;
        posY = y;
    }

    public final void moveTo(int x, int y) {
        posX = x;
        posY = y;
    }

    /**
     * GameCore.refresh runs even when the countdown blocks the action.
     */
    public final void activate() {
        GameCore.refresh();

        // Items still counting down cannot be activated yet
        if (expireTime - Utils.currentTime() > 0L)
            return;

        if (handler != null)
            handler.run(type, data);
        else
            GameCore.registry.run(type, data);
    }

    public final void paintAt(Graphics g, int offsetX, int offsetY) {
        if (handler != null)
            handler.paint(g, type, offsetX, offsetY, extra);
        else
            GameCore.registry.paint(g, type, offsetX, offsetY, extra);
    }

    /**
     * Each tile holds two stacked images, unselected above and selected below, so h is half the
     * image height. When selected, the label shifts by one pixel to look pressed.
     */
    public final void paint(Graphics g) {
        int w = Graphics.imageWidth(Assets.tiles[state]);
        int h = Graphics.imageHeight(Assets.tiles[state]) / 2;

        if ((text != "" || state != 0) && GameCore.ready && !isTitle)
            g.drawRegion(Assets.tiles[state], 0, h * (selected ? 1 : 0), w, h, 0, posX, posY, 0);

        int textX = w / 2 - 1;
        int textY = h / 2 - 5;

        if (isTitle) {
            int yOffs = textY / 2;
            Fonts.outline.drawString(g, text, posX + 1, posY + yOffs + 1, 0, false);
            Strings.body.drawString(g, text, posX, posY + yOffs, 0, false);
        } else {
            int selOffX = 0, selOffY = 0;
            if (selected) {
                selOffX = 1;
                selOffY = 1;
            }

            // Wrapped lines are spaced 15 pixels apart and, when there are several, moved up by 5
            // per line: three lines sit at -15, 0 and +15 from textY.
            if (state == 2) {
                int lineOffset = 0;
                if (lines.length > 1)
                    lineOffset = 5 * lines.length;
                for (int i = 0; i < lines.length; i++)
                    Strings.body.drawString(g, lines[i], posX + textX + selOffX + 1, posY + textY + selOffY + i * 15 - lineOffset, 2, false);
            } else {
                Strings.body.drawString(g, text, posX + textX + selOffX, posY + textY + selOffY, 2, false);
            }
        }
    }

    /**
     * Same layout as paint, except that every string is drawn with the last drawString flag set to
     * true.
     */
    public final void paintShaded(Graphics g, boolean shaded) {
        int w = Graphics.imageWidth(Assets.tiles[state]);
        int h = Graphics.imageHeight(Assets.tiles[state]) / 2;

        if ((text != "" || state != 0) && GameCore.ready && !isTitle)
            g.drawRegion(Assets.tiles[state], 0, h * (selected ? 1 : 0), w, h, 0, posX, posY, 0);

        int textX = w / 2 - 1;
        int textY = h / 2 - 5;

        if (isTitle) {
            int yOffs = textY / 2;
            Fonts.outline.drawString(g, text, posX + 1, posY + yOffs + 1, 0, true);
            Strings.body.drawString(g, text, posX, posY + yOffs, 0, true);
        } else {
            int selOffX = 0, selOffY = 0;
            if (selected) {
                selOffX = 1;
                selOffY = 1;
            }

            if (state == 2) {
                int lineOffset = 0;
                if (lines.length > 1)
                    lineOffset = 5 * lines.length;
                for (int i = 0; i < lines.length; i++)
                    Strings.body.drawString(g, lines[i], posX + textX + selOffX + 1, posY + textY + selOffY + i * 15 - lineOffset, 2, true);
            } else {
                Strings.body.drawString(g, text, posX + textX + selOffX, posY + textY + selOffY, 2, true);
            }
        }
    }

    /**
     * Unlike paint, this draws the tile without checking GameCore.ready or isTitle.
     */
    public final void paintTimed(Graphics g) {
        int w = Graphics.imageWidth(Assets.tiles[state]);
        int h = Graphics.imageHeight(Assets.tiles[state]) / 2;

        if (text != "" || state != 0)
            g.drawRegion(Assets.tiles[state], 0, h * (selected ? 1 : 0), w, h, 0, posX, posY, 0);

        int textX = w / 2 - 1;
        int textY = h / 2 - 5;

        if (isTitle) {
            int yOffs = textY / 2;
            Fonts.outline.drawString(g, text, posX + 1, posY + yOffs + 1, 0, false);
            Strings.body.drawString(g, text, posX, posY + yOffs, 0, false);
        } else {
            int selOffX = 0, selOffY = 0;
            if (selected) {
                selOffX = 1;
                selOffY = 1;
            }

            // Remaining seconds, appended to the last line while the countdown runs
            int seconds = 0;
            if (expireTime - Utils.currentTime() > 0L)
                seconds = (int)((expireTime - Utils.currentTime()) / 1000L);
            if (seconds <= 0 && timed)
                seconds = 1;

            if (state == 2 && lines != null) {
                int lineOffset = 0;
                if (lines.length > 1)
                    lineOffset = (lines.length % 2 == 0 ? 3 : 5) * lines.length;
                for (int i = 0; i < lines.length; i++) {
                    if (seconds > 0) {
                        if (i == lines.length - 1) {
                            String labelText = "" + seconds;
                            Fonts.small.drawString(g, lines[i] + labelText, posX + textX + selOffX + 1, posY + textY + selOffY + (i << 4) - lineOffset, 2, false);
                        } else {
                            Fonts.small.drawString(g, lines[i], posX + textX + selOffX + 1, posY + textY + selOffY + i * 17 - lineOffset, 2, false);
                        }
                    } else {
                        Strings.body.drawString(g, lines[i], posX + textX + selOffX + 1, posY + textY + selOffY + i * 15 - lineOffset, 2, false);
                    }
                }
            } else {
                Strings.body.drawString(g, text, posX + textX + selOffX, posY + textY + selOffY, 2, false);
            }
        }
    }

    /**
     * Needs calling every frame, since it clears selected first and sets it again only while
     * pointer 0 is pressed inside the item's bounds. It returns true only when the release, held
     * and confirm checks all pass inside those bounds.
     */
    public final boolean checkHit() {
        selected = false;
        if (GameCore.hit(posX, posY, width, height, 0)) {
            if (GameCore.pressed[0])
                selected = true;

            if (GameCore.released[0] && GameCore.held[0] && GameCore.confirm())
                return true;
        }
        return false;
    }

    /**
     * Resets the shared static sizes that cinitclone sets to 30 and 80.
     */
    public static void clears() {
        itemWidth = 0;
        itemHeight = 0;
    }
}
