/*
 * The fixed words of the interface that the screens show.
 */
package app.game;

public final class Texts {

	/** Label of the button that closes a dialog without an answer. */
	public static String cancel = "Đóng";
	/** Unit tooltips: the five classes a unit can be meant for, and the words of its lines. */
	public static String[] categoryNames = { "Chiến binh", "Pháp sư", "Cung thủ", "Sát thủ", "Đạo sĩ" };
	public static String levelLabel = "Cấp";
	public static String secondaryLabel = "tối đa";
	public static String costLabel = "Giá: ";
	public static String valueLabel = "Bán: ";
}
