/*
 * Runs the MIDlet in this JVM against a loopback socket on which the tests play the server. start
 * launches the emulator only on its first call, then on each call puts the client back on the map
 * with no dialog; send writes frames to the client, receive reads the frames it sends back, and
 * press, type and waitFor drive and time the game loop. All of them share the one accepted socket
 * and its streams.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

/**
 * Starts the real MIDlet headless once per JVM against a loopback server that the tests play.
 */
final class Harness {
    /**
     * Null until the first start; it also marks that the emulator is already running.
     */
    private static Socket client;
    private static DataInputStream in;
    private static DataOutputStream out;

    static synchronized void start() throws Exception {
        if (client == null) {
            // Port 0 picks a free port; a backlog of 1 suffices for the one client.
            ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
            // The jad in the working directory has its server address localhost:7000 rewritten to
            // the chosen port, and the copy under target is what the emulator loads.
            String jad = new String(Files.readAllBytes(Paths.get("Program.jad")), StandardCharsets.UTF_8)
                    .replace("localhost:7000", "localhost:" + server.getLocalPort());
            File jadFile = new File("target/test.jad");
            try (FileWriter writer = new FileWriter(jadFile)) {
                writer.write(jad);
            }
            // Starts the MIDlet with an in-memory record store and the system class loader, so it
            // runs the same classes the tests inspect.
            org.microemu.app.Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system",
                    "unnamed.GameMIDlet", "--propertiesjad", jadFile.getPath()});
            // accept fails after 10 seconds if the MIDlet has not connected by then.
            server.setSoTimeout(10000);
            client = server.accept();
            in = new DataInputStream(client.getInputStream());
            out = new DataOutputStream(client.getOutputStream());
        }
        // Done under the lock on GameMain.instance, the same lock MapTest.colorAt takes around
        // painting.
        synchronized (GameMain.instance) {
            GameMain.dialog = null;
            GameMain.screen = GameMain.mapScreen;
        }
    }

    /** Sends a frame; fields are written by type: Byte, Short, Integer, String (UTF) or byte[]. */
    static void send(int command, Object... fields) throws Exception {
        // Same frame layout as Messenger: command byte, 16-bit length, payload; send(7, (byte)3,
        // "An") writes 7, then length 5, then 3, 0, 2, 'A', 'n'.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream payload = new DataOutputStream(bytes);
        for (Object field : fields) {
            // An Integer takes four bytes; any other field must be a byte[], or the cast throws.
            if (field instanceof Byte) payload.writeByte((Byte) field);
            else if (field instanceof Short) payload.writeShort((Short) field);
            else if (field instanceof Integer) payload.writeInt((Integer) field);
            else if (field instanceof String) payload.writeUTF((String) field);
            else payload.write((byte[]) field);
        }
        out.writeByte(command);
        out.writeShort(bytes.size());
        bytes.writeTo(out);
        out.flush();
    }

    /** The payload of the next frame the client sends within the time, or null. */
    static DataInputStream receive(int command, int millis) throws Exception {
        // The timeout holds for every later read on the socket, so each call sets it anew.
        client.setSoTimeout(millis);
        try {
            int got = in.readByte();
            byte[] payload = new byte[in.readUnsignedShort()];
            in.readFully(payload);
            // A frame with another command fails the test, after its payload has been consumed.
            assertTrue("expected message " + command + ", got " + got, got == command);
            return new DataInputStream(new ByteArrayInputStream(payload));
        } catch (InterruptedIOException timeout) {
            return null;
        }
    }

    static DataInputStream receive(int command) throws Exception {
        DataInputStream payload = receive(command, 5000);
        if (payload == null) fail("message " + command + " not sent");
        return payload;
    }

    /** Presses each key through the canvas, a few ticks apart. */
    static void press(int... keys) throws Exception {
        for (int key : keys) {
            GameMain.instance.keyPressed(key);
            int tick = GameMain.tickCount;
            // Waits until the counter is two past its value after the key, so the game loop has
            // run at least one full tick with the key.
            waitFor(() -> GameMain.tickCount > tick + 1);
        }
    }

    static void type(String text) throws Exception {
        // Each character is pressed as its own key code, which Panel.onKey takes as a typed
        // character.
        for (char c : text.toCharArray()) press(c);
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 5 ms and fails after about 5 seconds.
        for (long end = System.currentTimeMillis() + 5000; !condition.call(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) fail("condition not met in time");
        }
    }
}
