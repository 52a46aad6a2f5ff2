/*
 * Runnable holding an index that starts at -1 until assigned.
 */
package game3;

public final class Worker implements Runnable {
	int index;

	public Worker() {
		this.index = -1;
	}

	@Override
	public final void run() {
	}
}
