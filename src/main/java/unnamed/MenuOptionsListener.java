/*
 * Calls showOptions on the menu screen passed at construction.
 */
package unnamed;

final class MenuOptionsListener implements Action {
    private ActionMenuScreen owner;

    MenuOptionsListener(ActionMenuScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        this.owner.showOptions();
    }
}
