/*
 * Runs ActionMenuScreen.cancel on the screen passed at construction.
 */
package unnamed;

final class MenuCancelListener implements Action {
    private ActionMenuScreen owner;

    MenuCancelListener(ActionMenuScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        ActionMenuScreen.cancel(this.owner);
    }
}
