/*
 * Mutable holder for a single int, read and written through value.
 */
package game6;

public final class IntBox {

	   public int value;

	   public IntBox() {
	   }
	}
