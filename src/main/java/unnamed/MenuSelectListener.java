/*
 * Runs ActionMenuScreen.select on the screen passed at construction.
 */
package unnamed;

final class MenuSelectListener implements Action {
    private ActionMenuScreen owner;

    MenuSelectListener(ActionMenuScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        ActionMenuScreen.select(this.owner);
    }
}
