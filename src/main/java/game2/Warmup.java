/*
 * Its constructor calls Clock.advance(4, 8) six times in a row.
 */
package game2;

public final class Warmup {
    public Warmup() {
        Clock.advance(4, 8);
        Clock.advance(4, 8);
        Clock.advance(4, 8);
        Clock.advance(4, 8);
        Clock.advance(4, 8);
        Clock.advance(4, 8);
    }
}
