/*
 * Stores a priority and a message for reading; the index passed to the constructor is not kept.
 */
package game6;

public final class Notice {
    private byte priority;
    private String message;

    public Notice(byte index, byte priority, String message)
    {
        this.priority = priority;
        this.message = message;
    }

    public final byte getPriority()
    {
        return priority;
    }

    public final String getMessage()
    {
        return message;
    }
}
