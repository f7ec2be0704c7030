package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A map object of some kind, painted in two passes.
 */
public abstract class Sprite extends Target {
    public int kind;

    public abstract void paint(Graphics graphics);

    public abstract void paintOverlay(Graphics graphics);
}
