/*
 * Checks the parts of the client that the screens rely on: the map is the first screen, requests
 * reach the server, a Panel filters keys, the list menu runs at most one entry, and confirm and
 * message dialogs react to the softkeys. The command helper builds commands that append their
 * label to ran, so each test reads from that buffer which actions ran.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class FrameTest {
    private final StringBuffer ran = new StringBuffer();

    @Before
    public void start() throws Exception {
        Harness.start();
    }

    private MenuCommand command(final String label) {
        return new MenuCommand(label, new Action() {
            public void perform() {
                ran.append(label);
            }
        });
    }

    @Test
    public void startsOnTheMapAndSendsToTheServer() throws Exception {
        assertTrue(GameMain.screen instanceof MapScreen);
        Messenger.getInstance().sendRequest(2);
        // Message 20 carries the request byte as its whole payload.
        assertEquals(2, Harness.receive(20).readByte());
    }

    @Test
    public void panelTakesKeysOnlyWhileFocusedWithinItsModeAndLength() {
        Panel panel = new Panel();
        assertFalse(panel.onKey('a'));
        panel.focused = true;
        panel.setMaxLength(3);
        // The fourth key is accepted but not stored, since the limit is three.
        assertTrue(panel.onKey('a') && panel.onKey('b') && panel.onKey('c') && panel.onKey('d'));
        assertEquals("abc", panel.getText());
        // -8 deletes once and the panel's command once more, leaving "a".
        assertTrue(panel.onKey(-8));
        panel.command.action.perform();
        assertEquals("a", panel.getText());
        panel.setInputMode(1);
        assertFalse(panel.onKey('x'));
        assertFalse(panel.onKey(-2));
        assertTrue(panel.onKey('7'));
        assertEquals("a7", panel.getText());
    }

    @Test
    public void listMenuRunsTheChosenEntryOrClosesWithNone() throws Exception {
        Vector items = new Vector();
        items.addElement(command("first"));
        items.addElement(command("second"));
        GameMain.listMenu.show(items, 0);
        // Two presses of -2 and then fire run the second entry only and close the menu.
        Harness.press(-2, -2, -5);
        assertEquals("second", ran.toString());
        assertNull(GameMain.dialog);
        GameMain.listMenu.show(items, 0);
        // -7 closes the menu without running an entry, so ran is unchanged.
        Harness.press(-7);
        assertNull(GameMain.dialog);
        assertEquals("second", ran.toString());
    }

    @Test
    public void confirmRunsItsActionOnOkAndOnlyClosesOnClose() throws Exception {
        GameMain.showConfirm("?", command("ok").action);
        // -6 closes the confirmation without running its action.
        Harness.press(-6);
        assertNull(GameMain.dialog);
        GameMain.showConfirm("?", command("ok").action);
        Harness.press(-7);
        assertEquals("ok", ran.toString());
        GameMain.showMessage("!");
        // A message dialog stays open through -7 and fire and runs nothing.
        Harness.press(-7, -5);
        assertTrue(GameMain.dialog != null);
        assertEquals("ok", ran.toString());
    }
}
