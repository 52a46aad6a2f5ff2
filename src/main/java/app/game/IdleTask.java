/*
 * A Runnable whose run method is empty, with a counter that starts at -1.
 */
package app.game;

public final class IdleTask implements Runnable {
  
    int counter = -1;

public final void run() {
  }
}
