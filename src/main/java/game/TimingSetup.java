/*
 * Constructing it makes six identical Clock.allocate(4, 8) calls.
 */
package game;

public final class TimingSetup {
    public TimingSetup() {
        Clock.allocate(4, 8);
        Clock.allocate(4, 8);
        Clock.allocate(4, 8);
        Clock.allocate(4, 8);
        Clock.allocate(4, 8);
        Clock.allocate(4, 8);
    }
}
