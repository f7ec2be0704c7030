/*
 * Sends the selected member's name in a kick request, removes that member from the list, moves the
 * selection back one, closes the dialog and refreshes the clan screen.
 */
package unnamed;

final class RemoveMemberListener implements Action {
    private KickConfirmListener owner;

    RemoveMemberListener(KickConfirmListener owner) {
        this.owner = owner;
    }

    public final void perform() {
        Messenger.getInstance().sendKickMember(((MemberInfo)this.owner.owner.members.elementAt(ClanScreen.selectedIndex)).name);
        this.owner.owner.members.removeElementAt(ClanScreen.selectedIndex);
        // Removing the first member leaves the selection at -1.
        ClanScreen.selectedIndex--;
        GameMain.closeDialog();
        ClanScreen.refresh(this.owner.owner);
    }
}
