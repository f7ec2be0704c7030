/*
 * Opens the clan screen with three members and checks that kicking asks for confirmation, sends
 * the kicked name as message 22 and leaves the highlight on a remaining member.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;

public class ClanTest {
    private ClanScreen clan;

    @Before
    public void open() throws Exception {
        Harness.start();
        // Message 7 carries a count byte and then one UTF name per member.
        Harness.send(7, (byte)3, "An", "Bình", "Chi");
        Harness.waitFor(() -> GameMain.screen instanceof ClanScreen);
        this.clan = (ClanScreen)GameMain.screen;
    }

    @Test
    public void kicksTheHighlightedMember() throws Exception {
        // -2 highlights the second member and -7 opens the confirmation.
        Harness.press(-2, -7);
        assertNotNull(GameMain.dialog);
        Harness.press(-7);
        assertEquals("Bình", Harness.receive(22).readUTF());
        assertNull(GameMain.dialog);
        assertEquals(2, this.clan.members.size());
    }

    @Test
    public void closeKeepsTheMemberAndKickingTheFirstMovesToTheNext() throws Exception {
        // -6 closes the confirmation without sending or removing anyone.
        Harness.press(-7, -6);
        assertEquals(3, this.clan.members.size());
        // After "An" is kicked from index 0 the highlight falls on "Bình", the next kick takes it,
        // and the index then points at "Chi".
        Harness.press(-7, -7);
        assertEquals("An", Harness.receive(22).readUTF());
        Harness.press(-7, -7);
        assertEquals("Bình", Harness.receive(22).readUTF());
        assertEquals("Chi", this.clan.members.elementAt(ClanScreen.selectedIndex).toString());
    }
}
