/*
 * Calls showDetails on the menu screen passed at construction.
 */
package unnamed;

final class MenuDetailsListener implements Action {
    private ActionMenuScreen owner;

    MenuDetailsListener(ActionMenuScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        this.owner.showDetails();
    }
}
