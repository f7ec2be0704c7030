/*
 * Inventory item record. The static lookups scan Inventory.items in order and return the first
 * item with a matching id or code, or null. copyInto copies id, count, extra and code, but not
 * selected, into the target and returns it.
 */
package unnamed;

public final class ItemDef {
    public short id;
    public short code;
    public int count = 0;
    private int extra;
    public boolean selected = false;

    public ItemDef() {
    }

    public ItemDef(int id) {
        this.id = (short)id;
    }

    public static ItemDef findById(short id) {
        for (int i = 0; i < Inventory.items.size(); ++i) {
            ItemDef itemDef = (ItemDef)Inventory.items.elementAt(i);
            if (itemDef.id == id) {
                return itemDef;
            }
        }
        return null;
    }

    public static ItemDef findByCode(short code) {
        for (int i = 0; i < Inventory.items.size(); ++i) {
            ItemDef itemDef = (ItemDef)Inventory.items.elementAt(i);
            if (itemDef.code == code) {
                return itemDef;
            }
        }
        return null;
    }

    public static ItemDef copyInto(ItemDef source, ItemDef target) {
        target.id = source.id;
        target.count = source.count;
        target.extra = source.extra;
        target.code = source.code;
        return target;
    }
}
