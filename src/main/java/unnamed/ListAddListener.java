/*
 * Opens the shared list menu at position 0 with the vector given at construction; the owner
 * argument is not kept.
 */
package unnamed;

import java.util.Vector;

final class ListAddListener implements Action {
    private final Vector items;

    ListAddListener(ActionMenuScreen owner, Vector items) {
        this.items = items;
    }

    public final void perform() {
        GameMain.listMenu.show(this.items, 0);
    }
}
