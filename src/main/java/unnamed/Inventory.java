package unnamed;

import java.util.Vector;

/**
 * The items the server sent, as ItemDef.
 */
public final class Inventory {
    public static Vector items = new Vector();
}
