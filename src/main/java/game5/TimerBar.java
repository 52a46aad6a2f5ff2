/*
 * TimerBar counts down to a fixed expiry. The constructor stores the time remaining as totalTime,
 * update recomputes the elapsed percentage and sets finished once time is up, and drawBar draws a
 * frame, a fill for elapsed time, a label with a shadow and the percentage.
 */
package game5;

public final class TimerBar {
    private String label;
    private int barWidth;
    public boolean finished;
    private long expireTime;
    private int totalTime;
    private int percent;

    public TimerBar(long expireAt, String label) {
        this.label = "";
        this.label = label;
        this.expireTime = expireAt;
        this.barWidth = 60;
        this.totalTime = (int)(this.expireTime - Clock.now());
        if (this.totalTime == 0) this.totalTime = 1;
    }

    public final void drawBar(Graphics g, int x, int y) {
        int curve = 0;
        int curBar = (int)(60 - ((this.expireTime - Clock.now()) * this.barWidth) / this.totalTime);
        g.drawRegion(Palette.barImages[2], 0, 9, 62, 9, curve, x, y, 0);
        g.drawRegion(Palette.barImages[1], 0, 7, curBar, 7, curve, x, y + 1, 0);
        FontSet.small.drawText(g, this.label, x + this.barWidth / 2 + 1, y - 10 + 1 - 3, 2, false);
        FontSet.shadow.drawText(g, this.label, x + this.barWidth / 2, y - 10 - 3, 2, false);
        TextMetrics.counter.drawText(g, this.percent + "%", x + this.barWidth / 2, y, 2, false);
    }

    public final void update() {
        // Elapsed share of totalTime: for a total of 1000 and 250 left, 100 - 25000 / 1000 = 75.
        this.percent = (int)(100L - (100L * (this.expireTime - Clock.now())) / this.totalTime);
        if ((this.expireTime - Clock.now()) <= 0L) {
            finished = true;
        }
    }
}
