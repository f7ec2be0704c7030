/*
 * Stand-in for the game server: not the real server, only enough of one to run the client.
 * Run as: java stubs/StandInServer.java PORT SCRIPT
 * It accepts one client, prints "connected", sends every message of SCRIPT in order, then prints
 * each frame the client sends as: got CMD: HEX "PRINTABLE". It exits when the client leaves.
 * SCRIPT has one message a line: CMD field field ..., each field b:N byte, s:N short, i:N int,
 * u:TEXT UTF string (_ stands for a space), x:HEX raw bytes, f:PATH a file's bytes (relative to
 * the script). A line starting with # is a comment.
 */

import java.io.*;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class StandInServer {
    public static void main(String[] args) throws IOException {
        Path script = Paths.get(args[1]);
        List<String> lines = Files.readAllLines(script, StandardCharsets.UTF_8);
        try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]));
             Socket client = server.accept()) {
            System.out.println("connected");
            DataOutputStream out = new DataOutputStream(client.getOutputStream());
            for (String line : lines) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] fields = line.split("\\s+");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream payload = new DataOutputStream(bytes);
                for (int i = 1; i < fields.length; ++i) {
                    String value = fields[i].substring(2);
                    switch (fields[i].charAt(0)) {
                        case 'b': payload.writeByte(Integer.parseInt(value)); break;
                        case 's': payload.writeShort(Integer.parseInt(value)); break;
                        case 'i': payload.writeInt(Integer.parseInt(value)); break;
                        case 'u': payload.writeUTF(value.replace('_', ' ')); break;
                        case 'x': payload.write(hexToBytes(value)); break;
                        case 'f': payload.write(Files.readAllBytes(script.resolveSibling(value))); break;
                        default: throw new IllegalArgumentException("unknown field " + fields[i]);
                    }
                }
                out.writeByte(Integer.parseInt(fields[0]));
                out.writeShort(bytes.size());
                bytes.writeTo(out);
            }
            out.flush();
            DataInputStream in = new DataInputStream(client.getInputStream());
            while (true) {
                int command = in.read();
                if (command < 0) {
                    break;
                }
                byte[] frame = new byte[in.readUnsignedShort()];
                in.readFully(frame);
                StringBuilder hex = new StringBuilder();
                StringBuilder printable = new StringBuilder();
                for (byte b : frame) {
                    hex.append(String.format("%02x", b));
                    printable.append(b >= 32 && b < 127 ? (char) b : '.');
                }
                System.out.println("got " + command + ": " + hex + " \"" + printable + "\"");
            }
        } catch (EOFException left) {
            // the client left in the middle of a frame
        }
    }

    private static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; ++i) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
