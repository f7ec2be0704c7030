/*
 * Screen base whose paint and tick defer to Screen's paint and update; its key handler does
 * nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen extends Screen {
    @Override
    public void paint(Graphics graphics) {
        super.paint(graphics);
    }

    public void onKey(int key) {
    }

    public void tick() {
        super.update();
    }
}
