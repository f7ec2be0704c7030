/*
 * Lists the numbers for sale with one highlighted, moving the highlight each tick before the base
 * class handles the rest of the tick. Fire and the right softkey share one command object, a
 * BuyConfirmListener built around this screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Numbers for sale, one highlighted; the right softkey or fire buys the highlighted one.
 */
public final class NumberShopScreen extends BaseScreen {
    public Vector numbers;
    public int selectedIndex;

    public NumberShopScreen(Vector numbers) {
        this.numbers = numbers;
        this.leftCommand = new MenuCommand("Đóng", new BackToMapListener());
        this.rightCommand = new MenuCommand("Mua", new BuyConfirmListener(this));
        this.centerCommand = this.rightCommand;
    }

    public final void tick() {
        // The size is read each tick, so the highlight follows the current contents of numbers.
        this.selectedIndex = Draw.moveSelection(this.selectedIndex, this.numbers.size());
        super.tick();
    }

    public final void paint(Graphics graphics) {
        Draw.drawList(graphics, "Mua số", this.numbers, this.selectedIndex);
        super.paint(graphics);
    }
}
