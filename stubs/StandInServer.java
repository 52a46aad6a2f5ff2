/*
 * STAND-IN for the game's server, which is not part of this program and is not rebuilt. It listens
 * on 127.0.0.1 at the given port, takes one client at a time, sends the packets that a script file
 * lists, and prints every packet the client sends. Framing, both ways: type byte, payload length
 * as an unsigned short, payload. Run with: java stubs/StandInServer.java PORT SCRIPT
 *
 * Script lines: "# comment", "sleep MS", "wait" (until the client sends a packet), and
 * "send TYPE FIELD..." where each field is byte:N, short:N, int:N, long:N, bool:true|false or
 * utf:"text". Replies whose layout is known are printed field by field, the rest as hex.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

public class StandInServer {

    /** Known reply layouts: fields in order; "utf*" repeats utf as many times as the byte before it. */
    static String layout(int type) {
        switch (type) {
            case -31: return "ChoiceDialog answers: short second, short first, byte count, utf* answers";
            case -40: return "menu selection: short command, byte param, byte index";
            case -64: return "request: byte zero, short id, byte level";
            default: return null;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        List<String> script = Files.readAllLines(Paths.get(args[1]));
        try (ServerSocket server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress())) {
            System.out.println("stand-in: listening on 127.0.0.1:" + port);
            while (true) {
                Socket client = server.accept();
                System.out.println("stand-in: client connected from " + client.getRemoteSocketAddress());
                serve(client, script);
            }
        }
    }

    static void serve(Socket client, List<String> script) throws Exception {
        DataInputStream in = new DataInputStream(client.getInputStream());
        DataOutputStream out = new DataOutputStream(new java.io.BufferedOutputStream(client.getOutputStream()));
        Semaphore received = new Semaphore(0);
        Thread reader = new Thread(() -> {
            try {
                while (true) {
                    int type = in.readByte();
                    byte[] payload = new byte[in.readUnsignedShort()];
                    in.readFully(payload);
                    System.out.println("stand-in: received " + describe(type, payload));
                    received.release();
                }
            } catch (IOException e) {
                System.out.println("stand-in: client closed");
                received.release(1000);
            }
        });
        reader.start();
        for (String raw : script) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            List<String> words = split(line);
            switch (words.get(0)) {
                case "sleep": Thread.sleep(Long.parseLong(words.get(1))); break;
                case "wait": received.acquire(); break;
                case "send": send(out, words); break;
                default: throw new IllegalArgumentException("script: " + line);
            }
        }
        System.out.println("stand-in: script done");
        reader.join();
        client.close();
    }

    static void send(DataOutputStream out, List<String> words) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream payload = new DataOutputStream(bytes);
        for (String field : words.subList(2, words.size())) {
            int colon = field.indexOf(':');
            String kind = field.substring(0, colon);
            String value = field.substring(colon + 1);
            switch (kind) {
                case "byte": payload.writeByte(Integer.parseInt(value)); break;
                case "short": payload.writeShort(Integer.parseInt(value)); break;
                case "int": payload.writeInt(Integer.parseInt(value)); break;
                case "long": payload.writeLong(Long.parseLong(value)); break;
                case "bool": payload.writeBoolean(Boolean.parseBoolean(value)); break;
                case "utf": payload.writeUTF(value); break;
                default: throw new IllegalArgumentException("field: " + field);
            }
        }
        int type = Integer.parseInt(words.get(1));
        System.out.println("stand-in: sent " + type + " " + String.join(" ", words.subList(2, words.size())));
        out.writeByte(type);
        out.writeShort(bytes.size());
        bytes.writeTo(out);
        out.flush();
    }

    /** Splits on spaces, keeping utf:"..." whole and without its quotes. */
    static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        boolean quoted = false;
        for (char c : line.toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ' ' && !quoted) {
                if (word.length() > 0) {
                    words.add(word.toString());
                    word.setLength(0);
                }
            } else {
                word.append(c);
            }
        }
        if (word.length() > 0) {
            words.add(word.toString());
        }
        return words;
    }

    static String describe(int type, byte[] payload) throws IOException {
        String layout = layout(type);
        StringBuilder sb = new StringBuilder().append(type);
        if (layout == null) {
            sb.append(" hex:");
            for (byte b : payload) {
                sb.append(String.format(" %02x", b));
            }
            return sb.toString();
        }
        String[] parts = layout.split(": ", 2);
        sb.append(" ").append(parts[0]).append(":");
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(payload));
        int last = 0;
        for (String field : parts[1].split(", ")) {
            String[] f = field.split(" ");
            switch (f[0]) {
                case "byte": last = in.readByte(); sb.append(" ").append(f[1]).append("=").append(last); break;
                case "short": sb.append(" ").append(f[1]).append("=").append(in.readShort()); break;
                case "utf*":
                    for (int i = 0; i < last; i++) {
                        sb.append(" ").append(f[1]).append("[").append(i).append("]=\"").append(in.readUTF()).append("\"");
                    }
                    break;
                default: throw new IllegalStateException(field);
            }
        }
        return sb.toString();
    }
}
