/*
 * A Runnable whose run does nothing; index starts at -1.
 */
package game2;

public final class IdleTask implements Runnable
{
    int index;
    
    public IdleTask() {
        this.index = -1;
    }
    
    public final void run() {
    }
}
