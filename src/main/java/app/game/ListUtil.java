/*
 * Orders tooltip lines by their text, so the lines of one stat stay together.
 */
package app.game;

public final class ListUtil {

	/** A new list of the same TooltipLines in text order; equal texts keep their order. */
	public static ObjectList sort(ObjectList lines) {
		ObjectList sorted = new ObjectList();
		for (int i = 0; i < lines.size(); i++) {
			TooltipLine line = (TooltipLine) lines.get(i);
			int at = sorted.size();
			while (at > 0 && ((TooltipLine) sorted.get(at - 1)).text[0].compareTo(line.text[0]) > 0) {
				at--;
			}
			sorted.insertElementAt(line, at);
		}
		return sorted;
	}
}
