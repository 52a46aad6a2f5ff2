/*
 * The fonts that the screens name by their use (body text, headings, menus, soft keys, counts),
 * each one of the Colors fonts, and split, which cuts a string at every separator.
 */
package app.game;

public final class Fonts {

	public static Colors body = Colors.text;
	public static Colors heading = Colors.title;
	public static Colors boldFont = Colors.title;
	public static Colors largeFont = Colors.title;
	public static Colors font = Colors.text;
	public static Colors mainFont = Colors.normal;
	public static Colors normal = Colors.normal;
	public static Colors regular = Colors.normal;
	public static Colors shadow = Colors.shadow;
	public static Colors smallFont = Colors.small;
	public static Colors softKeyFont = Colors.normal;
	public static Colors countFont = Colors.fontYellow;
	public static Colors percentFont = Colors.fontGreen;
	public static Colors[] menuFonts = { Colors.normal, Colors.fontYellow };

	public static String[] split(String s, String separator) {
		ObjectList parts = new ObjectList();
		int start = 0;
		int at;
		while ((at = s.indexOf(separator, start)) >= 0) {
			parts.add(s.substring(start, at));
			start = at + separator.length();
		}
		parts.add(s.substring(start));
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}
}
