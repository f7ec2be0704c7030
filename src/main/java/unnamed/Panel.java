/*
 * Holds an editable line of text that a screen feeds keys to, draws with a blinking cursor and
 * shortens through its own command. onKey adds typed characters only while focused; update must be
 * called each tick for the cursor to blink, and paint reads the state it sets.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One-line text field. It takes typed keys only while focused; input mode 1 takes digits only.
 * Its command deletes the last character.
 */
public final class Panel implements Action {
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean focused;
    /**
     * The panel is this command's own action, so running the command calls perform and drops the
     * last character.
     */
    public MenuCommand command = new MenuCommand("Xóa", this);
    private StringBuffer text = new StringBuffer();
    private int maxLength = 20;
    private int inputMode;
    private boolean cursorShown;

    public final void setText(String text) {
        // Not cut to maxLength; the limit only stops onKey from appending.
        this.text = new StringBuffer(text);
    }

    public final String getText() {
        return this.text.toString();
    }

    public final void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public final void setInputMode(int inputMode) {
        this.inputMode = inputMode;
    }

    /**
     * Returns true when the key was used: Backspace, or a character that this mode accepts.
     */
    public final boolean onKey(int key) {
        if (!this.focused) {
            return false;
        }
        // Key code -8 deletes just as the command does.
        if (key == -8) {
            this.perform();
            return true;
        }
        // Other negative codes, such as navigation keys, return false so the caller can handle
        // them; in mode 1 only '0' to '9' pass.
        if (key < 32 || this.inputMode == 1 && (key < '0' || key > '9')) {
            return false;
        }
        // A character past the limit is still reported as used but not stored: with a limit of 3,
        // "abc" plus 'd' returns true and stays "abc".
        if (this.text.length() < this.maxLength) {
            this.text.append((char)key);
        }
        return true;
    }

    public final void perform() {
        // Deleting from empty text does nothing.
        if (this.text.length() > 0) {
            this.text.setLength(this.text.length() - 1);
        }
    }

    /**
     * Blinks the cursor.
     */
    public final void update() {
        // Shown for 5 ticks, hidden for the next 5: ticks 0 to 4 show it, 5 to 9 hide it.
        this.cursorShown = GameMain.tickCount / 5 % 2 == 0;
    }

    public final void paint(Graphics graphics) {
        graphics.setColor(0xFFFFFF);
        graphics.fillRect(this.x, this.y, this.width, this.height);
        graphics.setColor(this.focused ? 0xE0A000 : 0x808080);
        graphics.drawRect(this.x, this.y, this.width - 1, this.height - 1);
        graphics.setFont(Fonts.normal.font);
        graphics.setColor(0);
        String shown = this.focused && this.cursorShown ? this.text + "|" : this.text.toString();
        // The text starts 3 pixels in and is centred vertically on the font height.
        graphics.drawString(shown, this.x + 3, this.y + (this.height - Fonts.normal.font.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
    }
}
