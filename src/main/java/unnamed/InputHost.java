/*
 * Shows a server prompt from message 10 with the field's current value in a box. Its "Nhập"
 * command opens the shared input dialog using the prompt, the server's maximum length and input
 * mode, with InputConfirmListener handling the answer.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The server's text prompt as a form; its command opens the input dialog to answer it.
 */
public final class InputHost extends BaseScreen implements Action {
    public Forms form;
    /**
     * Limit and mode come from message 10 and are passed unchanged to the input dialog.
     */
    private int maxLength;
    private int inputMode;

    public InputHost(String prompt, int maxLength, int inputMode) {
        this.form = new Forms(new FormField(prompt));
        this.maxLength = maxLength;
        this.inputMode = inputMode;
        this.leftCommand = new MenuCommand("Đóng", new BackToMapListener());
        this.rightCommand = new MenuCommand("Nhập", this);
        this.centerCommand = this.rightCommand;
    }

    public final void perform() {
        GameMain.inputDialog.open(this.form.field.label, new InputConfirmListener(this), this.maxLength, this.inputMode, false);
        // Set after open so the input dialog gets keys and ticks from the next event.
        GameMain.dialog = GameMain.inputDialog;
    }

    public final void paint(Graphics graphics) {
        Fonts.normal.drawString(graphics, this.form.field.label, 6, 10, 0);
        // The value box sits below the prompt and is one text line plus 6 pixels high.
        Draw.drawBox(graphics, 6, 30, GameMain.screenWidth - 12, Fonts.normal.font.getHeight() + 6);
        Fonts.normal.drawString(graphics, this.form.field.value, 10, 33, 0);
        super.paint(graphics);
    }
}
