/*
 * Keeps the ids of the classes that registered on load: each class with statics calls regClass
 * from its static block.
 */
package app.game;

import java.util.Vector;

public final class Static {

	public static Vector registered = new Vector();

	public static void regClass(int id) {
		registered.addElement(new Integer(id));
	}
}
