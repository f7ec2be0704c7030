/*
 * Handles Ok in the input dialog. Non-empty text is sent through Messenger, stored in the owner
 * form's field, and the dialog closes, resetting the field's index and mode; empty text does
 * nothing.
 */
package unnamed;

final class InputConfirmListener implements Action {
    private InputHost owner;

    InputConfirmListener(InputHost owner) {
        this.owner = owner;
    }

    public final void perform() {
        String text = GameMain.inputDialog.panel.getText();
        if (!text.equals("")) {
            Messenger.getInstance().sendInputText(text);
            Forms.setValue(this.owner.form.field, text);
            GameMain.closeDialog();
            this.owner.form.field.index = 0;
            this.owner.form.field.mode = 1;
        }
    }
}
