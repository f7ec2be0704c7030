/*
 * Sends request 2 through Messenger, then runs the owner's current center command action.
 */
package unnamed;

final class OpenTabListener implements Action {
    private ActionMenuScreen owner;

    OpenTabListener(ActionMenuScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        Messenger.getInstance().sendRequest(2);
        this.owner.centerCommand.action.perform();
    }
}
