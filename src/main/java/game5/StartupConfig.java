/*
 * Constructing one only calls Clock.tick(4, 8) six times in a row.
 */
package game5;

public final class StartupConfig
{

    public StartupConfig()
    {
        Clock.tick(4, 8);
        Clock.tick(4, 8);
        Clock.tick(4, 8);
        Clock.tick(4, 8);
        Clock.tick(4, 8);
        Clock.tick(4, 8);
    }
}
