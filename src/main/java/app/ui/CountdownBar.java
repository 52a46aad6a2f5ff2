/*
 * Draws a 60-pixel bar that counts down to a wall-clock expiry, with a shadowed caption above it
 * and a percent label on it. The constructor takes the milliseconds remaining at that moment as
 * the full span, and both update and drawBar scale against that span.
 */
package app.ui;

public final class CountdownBar {
	private long expiry;
	private int barWidth;
	private int totalTicks;
	private int percent;

	private String caption = "";
	
	public boolean finished;
	public CountdownBar(long expiry, String caption){
		this.caption = caption;
		this.expiry = expiry;
		barWidth = 60;
		totalTicks = (int)(this.expiry - SysUtil.currentTimeMillis());
	}
	public final void drawBar(Painter painter, int x, int y){
		// For example, a 10000 ms span with 2500 ms left fills 60 - 15 = 45 pixels, and update
		// reports 75%.
		int currentWidth = (int)((60L - ((expiry - SysUtil.currentTimeMillis()) * barWidth / totalTicks)));
		painter.drawRegion(Assets.barImages[2], 0, 9, 62, 9, 0, x, y, 0);
		painter.drawRegion(Assets.barImages[1], 0, 7, currentWidth, 7, 0, x, y + 1, 0);
		Colors.altShadow.drawString(painter, caption, x + barWidth / 2 + 1, y - 10 + 1 - 3, 2, false);
		Colors.altTier0.drawString(painter, caption, x + barWidth / 2, y - 10 - 3, 2, false);
		Fonts.barFont.drawString(painter, new StringBuffer().append(percent).append("%").toString(), x + barWidth / 2, y, 2, false);
	}
	public final void update(){
		percent = (int)(100 - (((expiry - SysUtil.currentTimeMillis()) * 100) / totalTicks));
		if(expiry - SysUtil.currentTimeMillis() <= 0){
			finished = true;
		}
	}
}
