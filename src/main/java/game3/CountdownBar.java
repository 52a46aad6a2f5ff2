/*
 * Shows a captioned countdown bar. The constructor records the time from now to the deadline, tick
 * turns the remaining time into a percentage and raises expired, and draw fills a 60-pixel bar in
 * proportion to the time that has passed. The deadline must lie after construction, because that
 * span is the divisor.
 */
package game3;

public final class CountdownBar {
    private String text = "";
    public boolean expired;
    private long deadline;
    private int percent;
    private int totalTicks;
    private int duration;

    public final void draw(Graphics graphics, int x, int y) {
        // Elapsed share of 60 pixels; for example, 2500 remaining out of 10000 gives 60 - 15 = 45.
        int filled = (int)(60L - (this.deadline - GameUtil.nowMillis()) * (long)this.duration / (long)this.totalTicks);
        graphics.drawRegion(Images.barImages[2], 0, 9, 62, 9, 0, x, y, 0);
        graphics.drawRegion(Images.barImages[1], 0, 7, filled, 7, 0, x, y + 1, 0);
        Font.shadowSmall.draw(graphics, this.text, x + this.duration / 2 + 1, y - 10 + 1 - 3, 2, false);
        Font.commonSmall.draw(graphics, this.text, x + this.duration / 2, y - 10 - 3, 2, false);
        Drawer.percentFont.draw(graphics, new StringBuffer().append(this.percent).append("%").toString(), x + this.duration / 2, y, 2, false);
    }

    public final void tick() {
        // Only tick updates this, so draw shows the value from the last tick; with the numbers
        // above it is 75.
        this.percent = (int)(100L - (this.deadline - GameUtil.nowMillis()) * 100L / (long)this.totalTicks);
        if (this.deadline - GameUtil.nowMillis() <= 0L) {
            this.expired = true;
        }
    }

    public CountdownBar(long deadline, String text) {
        this.text = text;
        this.deadline = deadline;
        this.duration = 60;
        this.totalTicks = (int)(this.deadline - GameUtil.nowMillis());
    }
}
