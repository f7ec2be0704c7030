package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start: shows GameMain, sets its loop going and connects to the JAD's Server-URL.
 */
public final class GameMIDlet extends MIDlet {
    protected final void startApp() {
        if (GameMain.instance == null) {
            Display.getDisplay(this).setCurrent(new GameMain());
            // the messenger exists before the game thread asks for it
            Messenger.getInstance().connect(this.getAppProperty("Server-URL"));
            GameMain.instance.start();
        }
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
        GameMain.instance.stop();
    }
}
