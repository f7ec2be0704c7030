/*
 * Runs the game: a thread ticks about every 50 milliseconds, draining server frames, then updating
 * the dialog if one is open and otherwise the screen. Key presses are recorded into keyStates,
 * which the tick reads through isKeyPressed and then clears. Painting draws the screen and then
 * any dialog on top. Message handlers replace the current screen, so the server decides which
 * screen is shown, and all shared state is touched under the canvas's lock.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The canvas and the game loop. It holds the current screen and at most one dialog over it;
 * server messages, ticks, keys and painting all take the canvas's lock.
 */
public final class GameMain extends Canvas implements Runnable {
    /** keyStates indexes of the softkeys, beside the keypad's 0 to 9 */
    public static final int LEFT_SOFTKEY = 10;
    /**
     * Softkey indexes sit after the ten digits so that one array covers all keys.
     */
    public static final int RIGHT_SOFTKEY = 11;
    public static GameMain instance;
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    /**
     * Counts ticks since start; MapScreen uses it to pick animation steps.
     */
    public static int tickCount;
    /** keys pressed since the last tick, indexed like a keypad: 2 up, 8 down, 4 left, 6 right, 5 fire */
    public static boolean[] keyStates = new boolean[12];
    public static MapScreen mapScreen;
    public static BaseScreen screen;
    /**
     * When not null it receives ticks and keys in place of screen, which still paints underneath.
     */
    public static BaseScreen dialog;
    public static MessageDialog inputDialog;
    public static ListMenu listMenu;
    private static ConfirmDialog confirmDialog;
    private static Image shade;
    /**
     * Cleared by stop; the loop finishes its current pass before exiting.
     */
    private boolean running;

    public GameMain() {
        instance = this;
        this.setFullScreenMode(true);
        screenWidth = this.getWidth();
        screenHeight = this.getHeight();
        centerX = screenWidth / 2;
        inputDialog = new MessageDialog();
        listMenu = new ListMenu();
        confirmDialog = new ConfirmDialog();
        mapScreen = new MapScreen();
        // The map is the first screen and the target of every "Đóng".
        screen = mapScreen;
    }

    public final void start() {
        this.running = true;
        new Thread(this).start();
    }

    public final void stop() {
        this.running = false;
    }

    public final void run() {
        while (this.running) {
            synchronized (this) {
                this.tick();
            }
            // Requested outside the lock; paint takes the lock itself.
            this.repaint();
            try {
                // A fixed sleep, so each pass takes 50 milliseconds plus the tick's own time.
                Thread.sleep(50);
            }
            catch (InterruptedException exception) {
                return;
            }
        }
    }

    private void tick() {
        byte[] frame;
        // Handles every frame waiting in the queue before input, so screens see this tick's server
        // changes.
        while ((frame = Messenger.getInstance().nextFrame()) != null) {
            try {
                handleMessage(frame);
            }
            catch (Exception exception) {
                // A bad frame is dropped and the following frames are still handled.
                exception.printStackTrace();
            }
        }
        if (dialog != null) {
            dialog.tick();
        } else {
            screen.tick();
        }
        // Clears the presses after the single tick that consumed them, so a key counts once.
        for (int i = 0; i < keyStates.length; ++i) {
            keyStates[i] = false;
        }
        ++tickCount;
    }

    /**
     * Server to client messages 1 to 10; the command is the frame's first byte.
     */
    private static void handleMessage(byte[] frame) throws IOException {
        // The reader starts after the command byte; for messages 1 and 2 the short id fills bytes
        // 1 and 2, so the payload starts at offset 3.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(frame, 1, frame.length - 1));
        switch (frame[0]) {
            case 1: {
                // Decodes the rest of the frame as an encoded image stored under the id.
                ImageBank.add(in.readShort(), Image.createImage(frame, 3, frame.length - 3));
                break;
            }
            case 2: {
                short id = in.readShort();
                byte[] data = new byte[frame.length - 3];
                in.readFully(data);
                AnimatedSprite.registry.put(String.valueOf(id), new SpriteFrame(id, data));
                break;
            }
            case 3: {
                mapScreen.playEffect(in.readShort(), in.readByte(), in.readInt());
                break;
            }
            case 4: {
                mapScreen.addObject(in.readShort(), in.readShort(), in.readShort(), in.readShort(), in.readByte());
                break;
            }
            case 5: {
                mapScreen.fireShot(in.readByte(), in.readShort(), in.readShort(), in.readByte(), in.readByte(), in.readShort());
                break;
            }
            case 6: {
                // A count of zero or below adds nothing but still opens the inventory.
                for (int count = in.readByte(); count > 0; --count) {
                    short id = in.readShort();
                    ItemDef item = ItemDef.findById(id);
                    // Items already known by id are updated in place; new ids are appended.
                    if (item == null) {
                        item = new ItemDef(id);
                        Inventory.items.addElement(item);
                    }
                    item.code = in.readShort();
                    item.count = in.readInt();
                }
                // A new screen each time, so the highlight starts at the first item.
                screen = new ActionMenuScreen();
                break;
            }
            case 7: {
                Vector names = readNames(in);
                ClanScreen clanScreen = new ClanScreen();
                for (int i = 0; i < names.size(); ++i) {
                    clanScreen.members.addElement(new MemberInfo((String)names.elementAt(i)));
                }
                screen = clanScreen;
                break;
            }
            case 8: {
                screen = new NumberShopScreen(readNames(in));
                break;
            }
            case 9: {
                screen = AuctionScreen.getInstance();
                break;
            }
            case 10: {
                screen = new InputHost(in.readUTF(), in.readShort(), in.readByte());
                break;
            }
        }
    }

    private static Vector readNames(DataInputStream in) throws IOException {
        Vector names = new Vector();
        for (int count = in.readByte(); count > 0; --count) {
            names.addElement(in.readUTF());
        }
        return names;
    }

    protected final void keyPressed(int keyCode) {
        synchronized (this) {
            // Stays -1 for keys that have no slot, which then reach onKey only.
            int index = -1;
            switch (keyCode) {
                // Game keys share slots with the keypad digits, so up and the 2 key look alike to
                // isKeyPressed.
                case -1: index = 2; break;
                case -2: index = 8; break;
                case -3: index = 4; break;
                case -4: index = 6; break;
                case -5: index = 5; break;
                case -6: index = LEFT_SOFTKEY; break;
                case -7: index = RIGHT_SOFTKEY; break;
                default: {
                    if (keyCode >= '0' && keyCode <= '9') {
                        index = keyCode - '0';
                    }
                }
            }
            // Set before onKey so a screen can clear the press, as AuctionScreen does for digits.
            if (index >= 0) {
                keyStates[index] = true;
            }
            if (dialog != null) {
                dialog.onKey(keyCode);
            } else {
                screen.onKey(keyCode);
            }
        }
    }

    protected final void paint(Graphics graphics) {
        synchronized (this) {
            graphics.setClip(0, 0, screenWidth, screenHeight);
            graphics.setColor(0);
            graphics.fillRect(0, 0, screenWidth, screenHeight);
            // The screen is painted even under a dialog, so the dialog's backdrop dims it.
            screen.paint(graphics);
            if (dialog != null) {
                dialog.paint(graphics);
            }
        }
    }

    public static boolean isKeyPressed(int index) {
        return keyStates[index];
    }

    public static void showConfirm(String text, Action onOk) {
        confirmDialog.open(text, onOk);
    }

    public static void showMessage(String text) {
        confirmDialog.open(text, null);
    }

    public static void closeDialog() {
        dialog = null;
    }

    /**
     * Dims the screen behind a dialog with a half-transparent black image (drawImage blends its
     * alpha on this host, drawRGB does not).
     */
    public static void paintBackdrop(Graphics graphics) {
        // Built once at the screen size and reused for every dialog.
        if (shade == null) {
            int[] pixels = new int[screenWidth * screenHeight];
            for (int i = 0; i < pixels.length; ++i) {
                pixels[i] = 0x80000000;
            }
            shade = Image.createRGBImage(pixels, screenWidth, screenHeight, true);
        }
        graphics.drawImage(shade, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
}
