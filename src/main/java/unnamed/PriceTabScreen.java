/*
 * Auction tab with sell and bid price fields. Up or down keys swap which panel is focused and
 * point AuctionScreen's center command at it. Both panels receive every key and every update
 * regardless of focus. paint labels the fields at y 26 and 61, then draws both panels.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class PriceTabScreen extends TabScreen {
    private final Panel sellPanel;
    private final Panel bidPanel;

    PriceTabScreen(Panel sellPanel, Panel bidPanel) {
        this.sellPanel = sellPanel;
        this.bidPanel = bidPanel;
    }

    @Override
    public final void update() {
        // up or down moves the focus between the two price fields
        if (GameMain.isKeyPressed(2) || GameMain.isKeyPressed(8)) {
            if (this.sellPanel.focused) {
                this.sellPanel.focused = false;
                this.bidPanel.focused = true;
                AuctionScreen.getInstance().centerCommand = this.bidPanel.command;
            } else {
                this.sellPanel.focused = true;
                this.bidPanel.focused = false;
                AuctionScreen.getInstance().centerCommand = this.sellPanel.command;
            }
        }
        this.sellPanel.update();
        this.bidPanel.update();
    }

    @Override
    public final void onKey(int key) {
        this.sellPanel.onKey(key);
        this.bidPanel.onKey(key);
    }

    @Override
    public final void paint(Graphics graphics) {
        Fonts.normal.drawString(graphics, "Giá bán", 10, 26, 0);
        Fonts.normal.drawString(graphics, "Giá bid", 10, 61, 0);
        this.sellPanel.paint(graphics);
        // Only the bid panel is drawn inside this 140 by 100 clip at the origin.
        graphics.setClip(0, 0, 140, 100);
        this.bidPanel.paint(graphics);
    }
}
