/*
 * Runs ActionMenuScreen.confirm on the screen passed at construction.
 */
package unnamed;

final class MenuConfirmListener implements Action {
    private ActionMenuScreen owner;

    MenuConfirmListener(ActionMenuScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        ActionMenuScreen.confirm(this.owner);
    }
}
