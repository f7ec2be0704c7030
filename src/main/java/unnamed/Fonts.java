/*
 * Pairs a font with a draw colour and converts the align codes into Graphics anchors. One shared
 * instance, normal, is the default font in white.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A font with its colour. Align 0 is left, 1 right and 2 centred, all at the top.
 */
public final class Fonts {
    public static final Fonts normal = new Fonts(Font.getDefaultFont(), 0xFFFFFF);
    public final Font font;
    private final int color;

    private Fonts(Font font, int color) {
        this.font = font;
        this.color = color;
    }

    public final int stringWidth(String text) {
        return this.font.stringWidth(text);
    }

    public final void drawString(Graphics graphics, String text, int x, int y, int align) {
        graphics.setFont(this.font);
        graphics.setColor(this.color);
        // Any align value other than 1 or 2 draws left-aligned.
        graphics.drawString(text, x, y, Graphics.TOP | (align == 2 ? Graphics.HCENTER : align == 1 ? Graphics.RIGHT : Graphics.LEFT));
    }
}
