/*
 * One row of a unit's tooltip: its text lines (null for the blank separator), a colour index
 * (a tier of Unit.getFontForMode), the stat it shows (-1 for none) and how it compares with the
 * other unit: 0 the other is higher, 1 lower, 3 only the other has it, -1 not compared. paint
 * draws the focused unit at slot size over a panel of its rows, each compared row marked with a
 * red, green or grey square.
 */
package app.game;

public final class TooltipLine {
	public String[] text;
	public int color;
	public int statId = -1;
	public int compareState = -1;

	public TooltipLine(String[] text, int color) {
		this.text = text;
		this.color = color;
	}

	public static void paint(Graphics g, Unit unit, ObjectList lines, int x, int y) {
		int rowHeight = Colors.normal.getHeight();
		int width = 60;
		int rows = 0;
		for (int i = 0; i < lines.size(); i++) {
			TooltipLine line = (TooltipLine) lines.get(i);
			for (int k = 0; line.text != null && k < line.text.length; k++) {
				width = Math.max(width, Colors.normal.getWidth(line.text[k]) + 20);
			}
			rows += line.text == null ? 1 : line.text.length;
		}
		Painter.drawPanel(g, x, y, width, 34 + rows * rowHeight, 0, 0, null, false);
		unit.draw(g, x + 17, y + 16, true);
		int rowY = y + 30;
		for (int i = 0; i < lines.size(); i++) {
			TooltipLine line = (TooltipLine) lines.get(i);
			if (line.text == null) {
				rowY += rowHeight;
				continue;
			}
			if (line.compareState >= 0) {
				g.setColor(line.compareState == 0 ? 0xE03030 : line.compareState == 1 ? 0x30E030 : 0x909090);
				g.fillRect(x + 5, rowY + rowHeight / 2 - 2, 5, 5);
			}
			for (int k = 0; k < line.text.length; k++) {
				Unit.getFontForMode(line.color).drawString(g, line.text[k], x + 14, rowY, 0, false);
				rowY += rowHeight;
			}
		}
	}
}
