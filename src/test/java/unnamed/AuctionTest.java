/*
 * Opens the auction screen through server message 9 and checks how typed digits reach the two
 * price panels and what message 24 the screen posts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;

public class AuctionTest {
    private AuctionScreen auction;

    @Before
    public void open() throws Exception {
        Harness.start();
        Harness.send(9);
        Harness.waitFor(() -> GameMain.screen instanceof AuctionScreen);
        this.auction = AuctionScreen.getInstance();
        this.auction.sellPanel.setText("");
        this.auction.bidPanel.setText("");
        // The tests type straight away into the sell panel, so key -1 is pressed only when that
        // panel lacks focus.
        if (!this.auction.sellPanel.focused) {
            Harness.press(-1);
        }
    }

    @Test
    public void postsTheSellAndBidPrices() throws Exception {
        Harness.type("1200");
        // Key -2 moves focus to the bid panel, whose delete command then becomes the fire command.
        Harness.press(-2);
        assertSame(this.auction.bidPanel.command, this.auction.centerCommand);
        Harness.type("1500");
        // The right softkey posts both prices as two ints in message 24.
        Harness.press(-7);
        java.io.DataInputStream prices = Harness.receive(24);
        assertEquals(1200, prices.readInt());
        assertEquals(1500, prices.readInt());
    }

    @Test
    public void aDigitGoesToTheFocusedPanelOnly() throws Exception {
        Harness.type("28");
        assertEquals("28", this.auction.sellPanel.getText());
        assertEquals("", this.auction.bidPanel.getText());
        assertSame(this.auction.sellPanel.command, this.auction.centerCommand);
    }
}
