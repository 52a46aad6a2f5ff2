/*
 * Keyed store of shared objects (tile offsets by id string, the map slots, the effects pool).
 */
package app.game;

import java.util.Hashtable;

public final class Pool extends Hashtable {
}
