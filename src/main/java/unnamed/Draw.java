package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Drawing helpers shared by the screens and dialogs.
 */
public final class Draw {
    public static void drawBox(Graphics graphics, int x, int y, int width, int height) {
        graphics.setColor(0x203060);
        graphics.fillRect(x, y, width, height);
        graphics.setColor(0xFFFFFF);
        graphics.drawRect(x, y, width - 1, height - 1);
    }

    /**
     * A title and one row per element (its toString), the selected row highlighted.
     */
    public static void drawList(Graphics graphics, String title, Vector rows, int selected) {
        int lineHeight = Fonts.normal.font.getHeight() + 2;
        Fonts.normal.drawString(graphics, title, GameMain.centerX, 2, 2);
        for (int i = 0; i < rows.size(); ++i) {
            int y = 4 + lineHeight * (i + 1);
            if (i == selected) {
                graphics.setColor(0x3060C0);
                graphics.fillRect(0, y, GameMain.screenWidth, lineHeight);
            }
            Fonts.normal.drawString(graphics, rows.elementAt(i).toString(), 6, y + 1, 0);
        }
    }

    /**
     * Moves a list index up or down by the keys pressed this tick, staying within count rows.
     */
    public static int moveSelection(int index, int count) {
        if (GameMain.isKeyPressed(2) && index > 0) {
            --index;
        }
        if (GameMain.isKeyPressed(8) && index < count - 1) {
            ++index;
        }
        return index;
    }
}
