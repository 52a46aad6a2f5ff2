/*
 * Runnable with a package-visible tick that starts at -1.
 */
package game;

public final class PlaceholderTask implements Runnable {

    int tick = -1;

    public final void run() {
    }
}
