/*
 * The game's list: a Vector with the short names add, get, remove (by index or by element) and
 * clear that the code calls, each written on the CLDC Vector methods.
 */
package app.game;

import java.util.Vector;

public class ObjectList extends Vector {

	public boolean add(Object o) {
		addElement(o);
		return true;
	}

	public Object get(int index) {
		return elementAt(index);
	}

	public Object remove(int index) {
		Object o = elementAt(index);
		removeElementAt(index);
		return o;
	}

	public boolean remove(Object o) {
		return removeElement(o);
	}

	public void clear() {
		removeAllElements();
	}
}
