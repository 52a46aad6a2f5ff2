/*
 * Runnable whose run does nothing; tick starts at -1.
 */
package app.ui;

public final class Worker implements Runnable {
	int tick;

	public final void run() {
	}

	public Worker() {
		this.tick = -1;
	}
}
