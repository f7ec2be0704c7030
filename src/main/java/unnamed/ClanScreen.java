package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Clan members, one highlighted; the right softkey or fire asks to kick the highlighted one.
 */
public final class ClanScreen extends BaseScreen {
    public static int selectedIndex;
    public Vector members = new Vector();
    private final MenuCommand kickCommand = new MenuCommand("Mời ra", new KickConfirmListener(this));

    public ClanScreen() {
        selectedIndex = 0;
        this.leftCommand = new MenuCommand("Đóng", new BackToMapListener());
        this.rightCommand = this.kickCommand;
        this.centerCommand = this.kickCommand;
    }

    /**
     * Keeps the highlight on a member while any remain; with none left there is nobody to kick.
     */
    public static void refresh(ClanScreen screen) {
        if (selectedIndex >= screen.members.size()) {
            selectedIndex = screen.members.size() - 1;
        }
        if (selectedIndex < 0 && screen.members.size() > 0) {
            selectedIndex = 0;
        }
        screen.rightCommand = screen.members.isEmpty() ? null : screen.kickCommand;
        screen.centerCommand = screen.rightCommand;
    }

    public final void tick() {
        selectedIndex = Draw.moveSelection(selectedIndex, this.members.size());
        super.tick();
    }

    public final void paint(Graphics graphics) {
        Draw.drawList(graphics, "Bang hội", this.members, selectedIndex);
        super.paint(graphics);
    }
}
