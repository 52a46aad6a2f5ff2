/*
 * Countdown bar toward `endTime`. The constructor records the full duration from the current
 * clock, `tick` recomputes the percentage and sets `finished` once time is up, and `draw` fills
 * the bar in proportion to elapsed time.
 */
package game2;

public final class TimerBar {
    private long endTime;
    private int maxWidth;
    public boolean finished;
    private String caption = "";
    private int totalTime;
    private int percent;

    public TimerBar(long endTime, String caption) {
        this.caption = caption;
        this.endTime = endTime;
        this.maxWidth = 60;
        this.totalTime = (int)(this.endTime - Clock.now());
    }

    public final void draw(Graphics g, int x, int y) {
        byte srcX = 0;
        // The fill grows with elapsed time. With 10000 ms total and 2500 ms left, the width is 60
        // - 2500×60/10000 = 45.
        int fillWidth = (int)(60L - (this.endTime - Clock.now()) * (long)this.maxWidth / (long)this.totalTime);
        g.drawRegion(Colors.barImages[2], srcX, 9, 62, 9, 0, x, y, 0);
        g.drawRegion(Colors.barImages[1], srcX, 7, fillWidth, 7, 0, x, y + 1, 0);
        Fonts.outline.drawString(g, this.caption, x + this.maxWidth / 2 + 1, y - 10 + 1 - 3, 2, false);
        Fonts.commonAlt.drawString(g, this.caption, x + this.maxWidth / 2, y - 10 - 3, 2, false);
        Fonts2.smallNumbers.drawString(g, "" + this.percent + "%", x + this.maxWidth / 2, y, 2, false);
    }

    public final void tick() {
        // Using the same example, the percent is 100 - 25 = 75.
        this.percent = (int)(100L - (this.endTime - Clock.now()) * 100L / (long)this.totalTime);
        if(this.endTime - Clock.now() <= 0L) {
            this.finished = true;
        }
    }
}
