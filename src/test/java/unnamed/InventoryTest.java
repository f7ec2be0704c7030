/*
 * Fills the inventory from server message 6 and checks selecting items, confirming them as message
 * 25, updating an item whose id is already known, and clearing a selection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.DataInputStream;

import org.junit.Before;
import org.junit.Test;

public class InventoryTest {
    @Before
    public void open() throws Exception {
        Harness.start();
        // Inventory.items is static, so items left by earlier tests are cleared first.
        Inventory.items.removeAllElements();
        // After a count byte, each item is a short id, a short code and an int count.
        Harness.send(6, (byte)3, (short)1, (short)11, 5, (short)2, (short)12, 6, (short)3, (short)13, 7);
        Harness.waitFor(() -> GameMain.screen instanceof ActionMenuScreen);
    }

    @Test
    public void confirmsTheSelectedItems() throws Exception {
        // Fire on the first item and, two rows down, on the third selects them, so the
        // confirmation sends their codes 11 and 13.
        Harness.press(-5, -2, -2, -5);
        // the menu's fourth entry opens the options, whose first confirms
        Harness.press(-7, -2, -2, -2, -5, -5);
        DataInputStream codes = Harness.receive(25);
        assertEquals(2, codes.readByte());
        assertEquals(11, codes.readShort());
        assertEquals(13, codes.readShort());
        // the third entry asks for the tab
        Harness.press(-7, -2, -2, -5);
        assertEquals(2, Harness.receive(20).readByte());
    }

    @Test
    public void aKnownIdIsUpdatedAndCancelClearsTheSelection() throws Exception {
        // Id 2 already exists, so its code and count change in place and the list stays at three.
        Harness.send(6, (byte)1, (short)2, (short)22, 9);
        Harness.waitFor(() -> ItemDef.findById((short)2).code == 22);
        assertEquals(3, Inventory.items.size());
        assertEquals(9, ItemDef.findById((short)2).count);
        // The first item is selected, then the options entry's second choice clears the selection.
        Harness.press(-5, -7, -2, -2, -2, -5, -2, -5);
        assertFalse(((ItemDef)Inventory.items.elementAt(0)).selected);
    }
}
