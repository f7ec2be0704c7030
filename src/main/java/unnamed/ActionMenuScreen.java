/*
 * Lists the inventory that server message 6 fills, one row per item, and lets the player mark
 * items and send their codes. Rows are display strings rebuilt by refresh from the shared
 * Inventory.items, so every change to a selection flag is followed by refresh. The highlight moves
 * in tick and is kept below the row count. The options menu reaches confirm and cancel, which act
 * on all items at once.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Inventory items, one highlighted. Fire selects; the right softkey opens the menu of details,
 * refresh, the tab request, options and back; options confirm or cancel the selection.
 */
public final class ActionMenuScreen extends BaseScreen {
    /**
     * One formatted string per inventory item, in the same order as Inventory.items, so a row
     * index is also an item index.
     */
    private final Vector rows = new Vector();
    /**
     * Kept within 0 and the row count minus one by Draw.moveSelection; stays 0 while the list is
     * empty.
     */
    private int selectedIndex;
    /**
     * The second-level menu that showOptions hands to the shared ListMenu.
     */
    private final Vector options = new Vector();

    public ActionMenuScreen() {
        Vector menu = new Vector();
        menu.addElement(new MenuCommand("Chi tiết", new MenuDetailsListener(this)));
        menu.addElement(new MenuCommand("Làm mới", new RefreshListener(this)));
        menu.addElement(new MenuCommand("Mở thẻ", new OpenTabListener(this)));
        menu.addElement(new MenuCommand("Tùy chọn", new MenuOptionsListener(this)));
        menu.addElement(new MenuCommand("Quay lại", new NoOpListener(this)));
        this.options.addElement(new MenuCommand("Xác nhận", new MenuConfirmListener(this)));
        this.options.addElement(new MenuCommand("Hủy", new MenuCancelListener(this)));
        this.leftCommand = new MenuCommand("Đóng", new BackToMapListener());
        this.centerCommand = new MenuCommand("Chọn", new MenuSelectListener(this));
        this.rightCommand = new MenuCommand("Menu", new ListAddListener(this, menu));
        this.refresh();
    }

    /**
     * The caller must first check that selectedIndex is below the item count.
     */
    private ItemDef highlighted() {
        return (ItemDef)Inventory.items.elementAt(this.selectedIndex);
    }

    /**
     * Toggles the highlighted item's selection.
     */
    public static void select(ActionMenuScreen screen) {
        // Guards the empty inventory, where index 0 has no item.
        if (screen.selectedIndex < Inventory.items.size()) {
            screen.highlighted().selected = !screen.highlighted().selected;
            screen.refresh();
        }
    }

    /**
     * Sends message 25 with the codes of the selected items.
     */
    public static void confirm(ActionMenuScreen screen) {
        // First pass gathers the marked items so that the code array below can be sized exactly;
        // with nothing marked an empty array is sent.
        Vector selected = new Vector();
        for (int i = 0; i < Inventory.items.size(); ++i) {
            if (((ItemDef)Inventory.items.elementAt(i)).selected) {
                selected.addElement(Inventory.items.elementAt(i));
            }
        }
        short[] codes = new short[selected.size()];
        for (int i = 0; i < codes.length; ++i) {
            codes[i] = ((ItemDef)selected.elementAt(i)).code;
        }
        Messenger.getInstance().sendSelectedCodes(codes);
    }

    public static void cancel(ActionMenuScreen screen) {
        for (int i = 0; i < Inventory.items.size(); ++i) {
            ((ItemDef)Inventory.items.elementAt(i)).selected = false;
        }
        // Rebuilds the rows so the "*" marks disappear on the next paint.
        screen.refresh();
    }

    public final void showDetails() {
        if (this.selectedIndex < Inventory.items.size()) {
            ItemDef item = this.highlighted();
            GameMain.showMessage("Id: " + item.id + " Mã: " + item.code + " Số lượng: " + item.count);
        }
    }

    public final void showOptions() {
        GameMain.listMenu.show(this.options, 0);
    }

    /**
     * Rebuilds the rows from Inventory.items: code and count, "*" on a selected item.
     */
    public final void refresh() {
        // For example, a marked item with code 12 and count 3 becomes "* 12 x3", an unmarked one "
        // 12 x3".
        this.rows.removeAllElements();
        for (int i = 0; i < Inventory.items.size(); ++i) {
            ItemDef item = (ItemDef)Inventory.items.elementAt(i);
            this.rows.addElement((item.selected ? "* " : "  ") + item.code + " x" + item.count);
        }
    }

    public final void tick() {
        this.selectedIndex = Draw.moveSelection(this.selectedIndex, this.rows.size());
        super.tick();
    }

    public final void paint(Graphics graphics) {
        Draw.drawList(graphics, "Vật phẩm", this.rows, this.selectedIndex);
        super.paint(graphics);
    }
}
