/*
 * Text-entry dialog with a message, an input panel and Close and Ok commands. open resets the
 * panel, stores the text and Ok action, builds the commands, then calls layout to size the box.
 * paint draws the backdrop, the box, the centered text and the panel. tick updates the panel
 * before Screen.update, while this class's own update does nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MessageDialog extends BaseScreen {
    private String text;
    public Panel panel;
    private Action onOk;
    private Action onClose;
    private int width;
    private boolean fixedWidth = false;

    public MessageDialog() {
        this.panel = new Panel();
        this.panel.height = 21;
        this.panel.y = GameMain.screenHeight - 56;
        this.panel.focused = true;
    }

    /**
     * The box is the text width plus 30. Text that fits is widened to the screen minus 30 unless
     * fixedWidth is set, and the width never drops below 110. The panel is 40 narrower and
     * centered: on a 240-wide screen with 100-wide text, the box becomes 210 and the panel 170,
     * starting at centerX - 85.
     */
    public final void layout() {
        this.panel.y = GameMain.screenHeight - 56;
        this.width = Fonts.normal.stringWidth(this.text) + 30;
        if (this.width > GameMain.screenWidth) {
            // cut the text where it no longer fits and end it with an ellipsis
            String prefix = "";
            // The prefix grows one character at a time and stops once it reaches the screen width
            // minus 50; the last character is never tried.
            for (int i = 0; i < this.text.length() - 1; ++i) {
                prefix = new StringBuffer().append(prefix).append(this.text.substring(i, i + 1)).toString();
                if (Fonts.normal.stringWidth(prefix) < GameMain.screenWidth - 50) continue;
                this.text = new StringBuffer().append(prefix).append("...").toString();
                this.width = Fonts.normal.stringWidth(this.text) + 30;
                break;
            }
        } else if (!this.fixedWidth) {
            this.width = GameMain.screenWidth - 30;
        }
        if (this.width < 110) {
            this.width = 110;
        }
        this.panel.width = this.width - 40;
        this.panel.x = GameMain.centerX - this.panel.width / 2;
    }

    public final void open(String text, Action onOk, int maxLength, int inputMode, boolean fixedWidth) {
        this.fixedWidth = fixedWidth;
        this.panel.setText("");
        this.panel.setMaxLength(maxLength);
        this.panel.setInputMode(inputMode);
        this.text = text;
        this.onOk = onOk;
        this.onClose = new CloseDialogListener(this);
        this.leftCommand = new MenuCommand("Đóng", this.onClose);
        this.rightCommand = new MenuCommand("Ok", this.onOk);
        this.centerCommand = this.panel.command;
        this.layout();
    }

    public final void paint(Graphics graphics) {
        GameMain.paintBackdrop(graphics);
        Draw.drawBox(graphics, GameMain.centerX - this.width / 2, GameMain.screenHeight - 90, this.width, 69);
        Fonts.normal.drawString(graphics, this.text, GameMain.centerX, GameMain.screenHeight - 86, 2);
        this.panel.paint(graphics);
        super.paint(graphics);
    }

    public final void onKey(int key) {
        // A key the panel consumes clears entry 5 of GameMain.keyStates.
        if (this.panel.onKey(key)) {
            GameMain.keyStates[5] = false;
        }
    }

    public final void tick() {
        this.panel.update();
        super.update();
    }

    public final void update() {
    }
}
