/*
 * Opens a text prompt from server message 10 and checks that only non-empty text is sent back, as
 * message 21, and kept in the host's form.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;

public class InputTest {
    private InputHost host;

    @Before
    public void open() throws Exception {
        Harness.start();
        // Message 10 carries the prompt as UTF, then a short and a byte.
        Harness.send(10, "Tên nhân vật", (short)8, (byte)0);
        Harness.waitFor(() -> GameMain.screen instanceof InputHost);
        this.host = (InputHost)GameMain.screen;
        // -7 opens the shared input dialog over the host screen.
        Harness.press(-7);
        assertSame(GameMain.inputDialog, GameMain.dialog);
    }

    @Test
    public void answersThePrompt() throws Exception {
        Harness.type("Nam");
        Harness.press(-7);
        assertEquals("Nam", Harness.receive(21).readUTF());
        assertEquals("Nam", this.host.form.field.value);
        assertNull(GameMain.dialog);
    }

    @Test
    public void anEmptyOkSendsNothingAndKeepsTheDialog() throws Exception {
        // OK with no text keeps the dialog open; -6 then closes it, and nothing arrives within 300
        // ms.
        Harness.press(-7);
        assertSame(GameMain.inputDialog, GameMain.dialog);
        Harness.press(-6);
        assertNull(GameMain.dialog);
        assertNull(Harness.receive(21, 300));
    }
}
