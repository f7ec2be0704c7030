/*
 * Asks to confirm removing the clan member at ClanScreen.selectedIndex; that index must be valid
 * or elementAt throws.
 */
package unnamed;

final class KickConfirmListener implements Action {
    final ClanScreen owner;

    KickConfirmListener(ClanScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        GameMain.showConfirm(new StringBuffer().append("Bạn có chắc muốn mời ").append(((MemberInfo)this.owner.members.elementAt(ClanScreen.selectedIndex)).name).append(" khỏi bang không ?").toString(), new RemoveMemberListener(this));
    }
}
