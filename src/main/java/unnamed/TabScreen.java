package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One page of a screen; the owning screen hands it ticks, keys and painting.
 */
public abstract class TabScreen {
    public abstract void update();

    public abstract void onKey(int key);

    public abstract void paint(Graphics graphics);
}
