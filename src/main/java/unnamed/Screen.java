package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Holds the three commands of a screen: left softkey, right softkey and fire.
 */
public class Screen {
    public MenuCommand leftCommand;
    public MenuCommand rightCommand;
    public MenuCommand centerCommand;

    /**
     * Draws the softkey labels on a bar along the bottom edge; fire's label only when it is
     * a command of its own.
     */
    public void paint(Graphics graphics) {
        int y = GameMain.screenHeight - Fonts.normal.font.getHeight() - 2;
        graphics.setColor(0);
        graphics.fillRect(0, y - 2, GameMain.screenWidth, GameMain.screenHeight - y + 2);
        if (this.leftCommand != null) {
            Fonts.normal.drawString(graphics, this.leftCommand.label, 2, y, 0);
        }
        if (this.centerCommand != null && this.centerCommand != this.leftCommand && this.centerCommand != this.rightCommand) {
            Fonts.normal.drawString(graphics, this.centerCommand.label, GameMain.centerX, y, 2);
        }
        if (this.rightCommand != null) {
            Fonts.normal.drawString(graphics, this.rightCommand.label, GameMain.screenWidth - 2, y, 1);
        }
    }

    /**
     * Runs the command whose softkey or fire key was pressed this tick.
     */
    public void update() {
        MenuCommand command = null;
        if (GameMain.isKeyPressed(GameMain.LEFT_SOFTKEY)) {
            command = this.leftCommand;
        } else if (GameMain.isKeyPressed(GameMain.RIGHT_SOFTKEY)) {
            command = this.rightCommand;
        } else if (GameMain.isKeyPressed(5)) {
            command = this.centerCommand;
        }
        if (command != null) {
            command.action.perform();
        }
    }
}
