/*
 * Serves as the shared pop-up menu: show swaps in a list of MenuCommands, resets the highlight and
 * makes this the dialog. Ticks move the highlight; choosing closes the menu and then runs the
 * command.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Dialog listing MenuCommands. Fire or the left softkey closes it and runs the chosen one; the
 * right softkey closes it.
 */
public final class ListMenu extends BaseScreen implements Action {
    private Vector items = new Vector();
    private int selectedIndex;

    public ListMenu() {
        this.leftCommand = new MenuCommand("Chọn", this);
        this.centerCommand = this.leftCommand;
        this.rightCommand = new MenuCommand("Đóng", new CloseDialogListener(this));
    }

    public final void show(Vector items, int selectedIndex) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        GameMain.dialog = this;
    }

    public final void perform() {
        // Closing first lets the chosen command open another dialog, as ActionMenuScreen's options
        // reopen this menu, without that dialog being cleared right after.
        GameMain.closeDialog();
        // Guards an empty list, where index 0 has no command.
        if (this.selectedIndex < this.items.size()) {
            ((MenuCommand)this.items.elementAt(this.selectedIndex)).action.perform();
        }
    }

    public final void tick() {
        this.selectedIndex = Draw.moveSelection(this.selectedIndex, this.items.size());
        super.tick();
    }

    public final void paint(Graphics graphics) {
        GameMain.paintBackdrop(graphics);
        // One row more than the item count to cover the title row that drawList reserves, for
        // example three items give four rows.
        Draw.drawBox(graphics, 0, 0, GameMain.screenWidth, (this.items.size() + 1) * (Fonts.normal.font.getHeight() + 2) + 6);
        Draw.drawList(graphics, "", this.items, this.selectedIndex);
        super.paint(graphics);
    }
}
