/*
 * Shows a message box over the current screen. open stores the text, sets the Ok command only when
 * an action is given and makes this the active dialog. paint word-wraps the text on each frame and
 * centres the box vertically.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Text in a box with "Đóng", and "Ok" when it has an action to confirm.
 */
public final class ConfirmDialog extends BaseScreen {
    String text;

    public ConfirmDialog() {
        this.leftCommand = new MenuCommand("Đóng", new CloseDialogListener(this));
    }

    public final void open(String text, Action onOk) {
        this.text = text;
        // Without an action, neither the right nor the centre softkey has a command, leaving only
        // "Đóng".
        this.rightCommand = onOk == null ? null : new MenuCommand("Ok", onOk);
        this.centerCommand = this.rightCommand;
        GameMain.dialog = this;
    }

    /**
     * Wraps the text at spaces to fit the box.
     */
    public final void paint(Graphics graphics) {
        GameMain.paintBackdrop(graphics);
        int width = GameMain.screenWidth - 20;
        int lineHeight = Fonts.normal.font.getHeight();
        Vector lines = new Vector();
        String line = "";
        int start = 0;
        while (start < this.text.length()) {
            int end = this.text.indexOf(' ', start);
            if (end < 0) {
                end = this.text.length();
            }
            String word = this.text.substring(start, end);
            // A line breaks only when it already holds a word, so a single word wider than the box
            // still stays on its own line.
            if (line.length() > 0 && Fonts.normal.stringWidth(line + " " + word) > width - 10) {
                lines.addElement(line);
                line = word;
            } else {
                line = line.length() == 0 ? word : line + " " + word;
            }
            // Skips the space; consecutive spaces give empty words joined with single spaces.
            start = end + 1;
        }
        lines.addElement(line);
        // For example, height 320 and three lines of 16 pixels give top 160 - 24 - 6 = 130 and a
        // box 60 pixels high.
        int top = GameMain.screenHeight / 2 - lines.size() * lineHeight / 2 - 6;
        Draw.drawBox(graphics, 10, top, width, lines.size() * lineHeight + 12);
        for (int i = 0; i < lines.size(); ++i) {
            Fonts.normal.drawString(graphics, (String)lines.elementAt(i), GameMain.centerX, top + 6 + i * lineHeight, 2);
        }
        super.paint(graphics);
    }
}
