/*
 * Collects a sell price and a bid price in two numeric input panels and posts both to the server.
 * A single instance is kept, so typed prices persist each time message 9 shows the screen. Each
 * tick updates the price tab, which owns focus and drawing of the panels, and key presses are
 * passed to it first. Posting reads both panels and sends them together.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Auction screen on its price tab; the right softkey posts the sell and bid prices.
 */
public final class AuctionScreen extends BaseScreen implements Action {
    /**
     * Created on first request; server message 9 reuses it.
     */
    private static AuctionScreen instance;
    final Panel sellPanel = new Panel();
    final Panel bidPanel = new Panel();
    private final PriceTabScreen priceTab;

    public static AuctionScreen getInstance() {
        if (instance == null) {
            instance = new AuctionScreen();
        }
        return instance;
    }

    private AuctionScreen() {
        this.setUpPanel(this.sellPanel, 40);
        this.setUpPanel(this.bidPanel, 75);
        this.sellPanel.focused = true;
        this.priceTab = new PriceTabScreen(this.sellPanel, this.bidPanel);
        // The centre softkey runs the sell panel's own command.
        this.centerCommand = this.sellPanel.command;
        this.leftCommand = new MenuCommand("Đóng", new BackToMapListener());
        this.rightCommand = new MenuCommand("Đăng", this);
    }

    private void setUpPanel(Panel panel, int y) {
        panel.x = 10;
        panel.y = y;
        panel.width = 120;
        panel.height = 20;
        // Nine characters keep any digit string, at most 999,999,999, inside int range for
        // Integer.parseInt.
        panel.setMaxLength(9);
        panel.setInputMode(1);
    }

    /**
     * Posts message 24; an empty price counts as 0.
     */
    public final void perform() {
        Messenger.getInstance().sendPrices(price(this.sellPanel), price(this.bidPanel));
    }

    private static int price(Panel panel) {
        return panel.getText().length() == 0 ? 0 : Integer.parseInt(panel.getText());
    }

    public final void tick() {
        this.priceTab.update();
        super.tick();
    }

    /**
     * A digit typed into a price does not also move the focus or fire a command.
     */
    public final void onKey(int key) {
        this.priceTab.onKey(key);
        if (key >= '0' && key <= '9') {
            // keyPressed sets the key state before calling onKey, so clearing it here stops, for
            // example, a typed 2 being read as the up key by this tick.
            GameMain.keyStates[key - '0'] = false;
        }
    }

    public final void paint(Graphics graphics) {
        this.priceTab.paint(graphics);
        // Restores the full-screen clip after the price tab has painted, so super.paint is not cut
        // off.
        graphics.setClip(0, 0, GameMain.screenWidth, GameMain.screenHeight);
        super.paint(graphics);
    }
}
