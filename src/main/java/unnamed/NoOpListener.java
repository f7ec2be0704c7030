/*
 * Action that does nothing; its owner argument is ignored.
 */
package unnamed;

final class NoOpListener implements Action {
    NoOpListener(ActionMenuScreen owner) {
    }

    public final void perform() {
    }
}
