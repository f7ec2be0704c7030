/*
 * Opens the number shop from server message 8 and checks buying through the confirmation, and the
 * error shown when the list is empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;

public class NumberShopTest {
    @Before
    public void start() throws Exception {
        Harness.start();
    }

    @Test
    public void buysTheHighlightedNumber() throws Exception {
        // Message 8 carries a count byte and then one UTF number each.
        Harness.send(8, (byte)3, "0901", "0902", "0903");
        Harness.waitFor(() -> GameMain.screen instanceof NumberShopScreen);
        // -2 highlights the second number and the right softkey asks for confirmation; confirming
        // sends that number as message 23.
        Harness.press(-2, -7);
        assertEquals("Bạn có muốn mua số này không ?", ((ConfirmDialog)GameMain.dialog).text);
        Harness.press(-7);
        assertEquals("0902", Harness.receive(23).readUTF());
        assertNull(GameMain.dialog);
    }

    @Test
    public void anEmptyListShowsTheError() throws Exception {
        Harness.send(8, (byte)0);
        Harness.waitFor(() -> GameMain.screen instanceof NumberShopScreen);
        // With nothing to buy, the buy key shows an error instead, and closing it sends no message
        // 23 within 300 ms.
        Harness.press(-7);
        assertEquals("Chọn sai. Vui lòng chọn lại", ((ConfirmDialog)GameMain.dialog).text);
        Harness.press(-7);
        assertNull(Harness.receive(23, 300));
    }
}
