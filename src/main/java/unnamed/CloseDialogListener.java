package unnamed;

/**
 * Closes the dialog that is open over the screen.
 */
final class CloseDialogListener implements Action {
    CloseDialogListener(BaseScreen dialog) {
    }

    public final void perform() {
        GameMain.closeDialog();
    }
}
