/*
 * Calls refresh on the menu screen passed at construction.
 */
package unnamed;

final class RefreshListener implements Action {
    private ActionMenuScreen owner;

    RefreshListener(ActionMenuScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        this.owner.refresh();
    }
}
