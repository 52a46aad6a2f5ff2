/*
 * Class loading registers 60 through Static.regClass, then cinitclone constructs one instance,
 * whose constructor creates an ObjectList.
 */
package app.game;

public final class Bootstrap extends AbstractNode {
	static {
		Static.regClass(60);
		cinitclone();
	}

	public static void cinitclone() {
		byte[] firstTable = new byte[] {-2, 2, -14, 14};
		byte[] secondTable = new byte[] {-2, -28, -10, -10};
		new Bootstrap();
	}

	public Bootstrap() {
		new ObjectList();
	}

	public static void clears() {
	}
}
