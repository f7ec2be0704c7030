/*
 * Keeps the single connection to the game server and moves frames both ways. connect starts a
 * thread whose run opens the connection and then loops, reading each frame into the inbox until
 * the stream fails; the game thread drains that inbox in arrival order through nextFrame. Each
 * public send method builds its payload in the shared buffer through begin and then writes
 * command, length and payload through send; both steps run inside one synchronized call, so two
 * senders never mix their payloads.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * Connection to the game server. A frame is a command byte, a short length and the payload.
 * Frames read on the connection's own thread wait in the inbox for the game thread.
 */
public final class Messenger implements Runnable {
    /**
     * Created on the first getInstance call; every caller shares its one connection and inbox.
     */
    private static Messenger instance;
    private String url;
    /**
     * Null until run has opened the connection; send drops each frame while it is null.
     */
    private DataOutputStream out;
    /**
     * Payload being built; begin replaces it and send reads it, so both must run within the same
     * synchronized call.
     */
    private ByteArrayOutputStream payload;
    private final Vector inbox = new Vector();

    public static Messenger getInstance() {
        if (instance == null) {
            instance = new Messenger();
        }
        return instance;
    }

    public final void connect(String url) {
        this.url = url;
        // Returns at once; the connection is opened on the new thread, not here.
        new Thread(this).start();
    }

    /**
     * Ends, printing the exception, on any IOException from opening or reading, including the end
     * of the stream; frames already in the inbox stay there.
     */
    public final void run() {
        try {
            StreamConnection connection = (StreamConnection)Connector.open(this.url);
            DataInputStream in = connection.openDataInputStream();
            this.out = connection.openDataOutputStream();
            while (true) {
                byte command = in.readByte();
                // the command stays in front of the payload
                byte[] frame = new byte[1 + in.readUnsignedShort()];
                frame[0] = command;
                // For a length of 5 the array has 6 bytes: the command at index 0 and the payload
                // in 1 to 5, read fully, so this blocks until all of it has come.
                in.readFully(frame, 1, frame.length - 1);
                this.inbox.addElement(frame);
            }
        }
        catch (IOException exception) {
            System.out.println("connection closed: " + exception);
        }
    }

    /**
     * The oldest frame that arrived, or null.
     */
    public final synchronized byte[] nextFrame() {
        if (this.inbox.isEmpty()) {
            return null;
        }
        // run appends at the end, so index 0 is the oldest and frames come out in arrival order.
        byte[] frame = (byte[])this.inbox.elementAt(0);
        this.inbox.removeElementAt(0);
        return frame;
    }

    private DataOutputStream begin() {
        this.payload = new ByteArrayOutputStream();
        return new DataOutputStream(this.payload);
    }

    private void send(int command) throws IOException {
        if (this.out == null) {
            return;
        }
        this.out.writeByte(command);
        // Same layout that run parses: one command byte, a 16-bit length, then the payload bytes.
        this.out.writeShort(this.payload.size());
        this.out.write(this.payload.toByteArray());
        this.out.flush();
    }

    public final synchronized void sendRequest(int request) {
        try {
            // Message 20 carries the one request byte: sendRequest(2) writes the bytes 20, 0, 1,
            // 2.
            this.begin().writeByte(request);
            this.send(20);
        }
        catch (IOException exception) {
            // A failed write is only printed; the caller gets no sign of it.
            exception.printStackTrace();
        }
    }

    public final synchronized void sendInputText(String text) {
        this.sendText(21, text);
    }

    public final synchronized void sendKickMember(String name) {
        this.sendText(22, name);
    }

    public final synchronized void sendBuyNumber(String number) {
        this.sendText(23, number);
    }

    private void sendText(int command, String text) {
        try {
            // writeUTF puts a two-byte length before the modified UTF-8 bytes, so "An" becomes 0,
            // 2, 'A', 'n'.
            this.begin().writeUTF(text);
            this.send(command);
        }
        catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    public final synchronized void sendPrices(int sellPrice, int bidPrice) {
        try {
            DataOutputStream data = this.begin();
            // Two big-endian ints, sell then bid, so this payload is always 8 bytes.
            data.writeInt(sellPrice);
            data.writeInt(bidPrice);
            this.send(24);
        }
        catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Message 25: the codes of the selected items.
     */
    public final synchronized void sendSelectedCodes(short[] codes) {
        try {
            DataOutputStream data = this.begin();
            // A count byte, then two bytes per code: codes 11 and 13 give the payload 2, 0, 11, 0,
            // 13.
            data.writeByte(codes.length);
            for (int i = 0; i < codes.length; ++i) {
                data.writeShort(codes[i]);
            }
            this.send(25);
        }
        catch (IOException exception) {
            exception.printStackTrace();
        }
    }
}
