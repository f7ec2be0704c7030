package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Frames are stacked vertically in one image, each height pixels tall. kind is fixed at 100.
 */
public final class AnimatedImage extends Sprite {
    public Image image;
    public byte columns;
    public byte rows;
    public byte frameCount;
    private byte frame;

    public AnimatedImage() {
        this.kind = 100;
    }

    @Override
    public final void paint(Graphics graphics) {
        if (this.image != null) {
            // Frame n starts at y = n × height; for example, frame 2 at height 16 starts at 32.
            graphics.drawRegion(this.image, 0, this.frame * this.height, this.image.getWidth(), this.height, 0, this.x + 8, this.y + 8, Graphics.HCENTER | Graphics.BOTTOM);
        }
    }

    public final void setPosition(short x, short y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final void paintOverlay(Graphics graphics) {
    }

    public final void animate() {
        // frames are stacked vertically; step to the next one every third tick
        if (GameMain.tickCount % 3 == 0) {
            this.frame = (byte)((this.frame + 1) % this.frameCount);
        }
    }
}
