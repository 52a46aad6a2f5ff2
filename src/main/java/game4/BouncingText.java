/*
 * Shows a short-lived label or icon that rises from its start position with growing speed until it
 * hits a ceiling line, then counts down a fixed number of frames before flagging itself finished.
 * Callers run update once per frame and then paint, and drop the object once finished is true. The
 * type field chooses between six font pairs, two single fonts and four sprite images.
 */
package game4;

public final class BouncingText {
    private int x;
    private int y;
    private int type;
    public boolean finished;
    private String text;
    private int speed;
    private int bounces;
    private int groundY;
    private boolean centered;

    /**
     * The stop line lies height plus 30 pixels above the start y, since y only ever decreases in
     * update; eight hits on it end the animation.
     */
    public BouncingText(String str, int x, int y, int type, boolean centered, int height) {
        this.x = x;
        this.text = str;
        this.type = type;
        this.y = y;
        this.centered = centered;
        groundY = y - height - 30;
        bounces = 8;
        speed = 2;
    }

    /**
     * Types 0 to 5 draw text through Assets.drawText with one font when centered is set, or
     * through a different font's drawString otherwise; 6 and 7 ignore centered; 8 to 11 draw
     * Assets.sprites 0 to 3; any other type draws nothing.
     */
    public final void paint(Graphics g) {
        switch (this.type) {
            case 0:
                if (centered)
                    Assets.drawText(g, text, x, y, 2, Fonts.small);
                else
                    Fonts.medium.drawString(g, text, x, y, 2, false);
                break;
            case 1:
                if (centered)
                    Assets.drawText(g, text, x, y, 2, Fonts.large);
                else
                    Fonts.bold.drawString(g, text, x, y, 2, false);
                break;
            case 2:
                if (centered)
                    Assets.drawText(g, text, x, y, 2, Fonts.title);
                else
                    Fonts.subtitle.drawString(g, text, x, y, 2, false);
                break;
            case 3:
                if (centered)
                    Assets.drawText(g, text, x, y, 2, Fonts.highlight);
                else
                    Fonts.shadow.drawString(g, text, x, y, 2, false);
                break;
            case 4:
                if (centered)
                    Assets.drawText(g, text, x, y, 2, Fonts.hint);
                else
                    Fonts.caption.drawString(g, text, x, y, 2, false);
                break;
            case 5:
                if (centered)
                    Assets.drawText(g, text, x, y, 2, Fonts.label);
                else
                    Fonts.note.drawString(g, text, x, y, 2, false);
                break;
            case 6:
                Strings.mono.drawString(g, text, x, y, 2, false);
                break;
            case 7:
                Strings.plain.drawString(g, text, x, y, 2, false);
                break;
            case 8:
                g.drawImage(Assets.sprites[0], x, y, 3);
                break;
            case 9:
                g.drawImage(Assets.sprites[1], x, y, 3);
                break;
            case 10:
                g.drawImage(Assets.sprites[2], x, y, 3);
                break;
            case 11:
                g.drawImage(Assets.sprites[3], x, y, 3);
                break;
        }
    }

    /**
     * Speed grows by 2 before each move, so steps are 4, 6, 8 and so on. With y=100 and height=20
     * the stop line is 50: y goes 96, 90, 82, 72, then 60 with speed 12, and 60-12 is at most 50,
     * so y snaps to 50 and bounces drops to 7.
     */
    public final void update() {
        speed += 2;
        y -= speed;
        // Testing one step ahead snaps to the line a frame early rather than overshooting it; once
        // there, every later update moves past it and snaps back, using up one bounce per frame.
        if (y - speed <= groundY) {
            y = groundY;
            bounces--;
        }

        if (bounces <= 0)
            finished = true;
    }
}
