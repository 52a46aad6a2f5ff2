/*
 * Fixed-point geometry and number formatting helpers.
 */
package app.game;

public final class Geometry {

	/** Sines of 0 to 90 degrees, 1024 as one. */
	private static final short[] SINES = {
			0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213,
			230, 248, 265, 282, 299, 316, 333, 350, 367, 384, 400, 416, 433,
			449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616, 630,
			644, 658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 784, 796,
			807, 818, 828, 839, 849, 859, 868, 878, 887, 896, 904, 912, 920,
			928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998,
			1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024 };

	public static int abs(int v) {
		return v < 0 ? -v : v;
	}

	/** Sine of an angle in degrees (any, negative too), 1024 as one. */
	public static int sin(int degrees) {
		int a = degrees % 360;
		if (a < 0) {
			a += 360;
		}
		if (a <= 90) {
			return SINES[a];
		}
		if (a <= 180) {
			return SINES[180 - a];
		}
		if (a <= 270) {
			return -SINES[a - 180];
		}
		return -SINES[360 - a];
	}

	/** Cosine of an angle in degrees, 1024 as one. */
	public static int cos(int degrees) {
		return sin(degrees + 90);
	}

	/**
	 * Direction of dx, dy in whole degrees, 0 to 359: 0 is right and, y growing downwards, 90 is
	 * down. 0, 0 gives 0.
	 */
	public static int angle(int dx, int dy) {
		int ax = abs(dx);
		int ay = abs(dy);
		// the first angle whose tangent reaches ay / ax
		int a = 0;
		while (a < 90 && SINES[a] * ax < SINES[90 - a] * ay) {
			a++;
		}
		if (dx < 0) {
			a = 180 - a;
		}
		if (dy < 0) {
			a = 360 - a;
		}
		return a % 360;
	}

	/** A stack count short enough for a slot: 950 stays, 12500 becomes "12k". */
	public static String formatNumber(int n) {
		if (n < 1000) {
			return String.valueOf(n);
		}
		if (n < 1000000) {
			return new StringBuffer().append(n / 1000).append('k').toString();
		}
		return new StringBuffer().append(n / 1000000).append('m').toString();
	}

	/** A value kept in tenths: 125 becomes "12.5", -5 becomes "-0.5". */
	public static String formatDecimal(int v) {
		StringBuffer sb = new StringBuffer();
		if (v < 0) {
			sb.append('-');
		}
		return sb.append(abs(v) / 10).append('.').append(abs(v) % 10).toString();
	}

	/** A whole percent: 15 becomes "15%". */
	public static String formatPercent(int v) {
		return new StringBuffer().append(v).append('%').toString();
	}

	/** Replaces the first mark only, so two calls fill a label's two marks in turn. */
	public static String replace(String s, String mark, String value) {
		int at = s.indexOf(mark);
		if (at < 0) {
			return s;
		}
		return new StringBuffer(s.substring(0, at)).append(value).append(s.substring(at + mark.length())).toString();
	}
}
