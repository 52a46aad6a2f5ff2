/*
 * Runnable whose run does nothing; stage starts at -1 and nothing here changes it.
 */
package game6;

public final class IdleTask implements Runnable {
    int stage;

    public IdleTask() {
        stage = -1;
    }

    public final void run() {
    }
}
