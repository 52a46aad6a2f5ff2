/*
 * The link to the game server. connect opens a socket connection on its own thread; the reader
 * then queues each packet from the server, and the game loop takes them with poll. A server that
 * cannot be reached or a dropped link leaves its message in error, which the game screen shows.
 */
package app.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

public final class Network implements Runnable {

	/** Type of the packet that carries a ScrollMenu choice. */
	public static final byte MENU_SELECTION = -40;

	private static Network instance;

	public Connection connection;
	public String error;
	private final Vector received = new Vector();
	private String host;
	private int port;

	public static Network getInstance() {
		if (instance == null) {
			instance = new Network();
		}
		return instance;
	}

	public static Packet createPacket(byte type) {
		return new Packet(type);
	}

	public void connect(String host, int port) {
		this.host = host;
		this.port = port;
		error = null;
		new Thread(this).start();
	}

	public void run() {
		Connection link;
		try {
			link = new Connection((StreamConnection) Connector.open("socket://" + host + ":" + port));
		} catch (Exception e) {
			error = "Không kết nối được máy chủ " + host + ":" + port;
			return;
		}
		connection = link;
		try {
			while (connection == link) {
				received.addElement(Packet.read(link.in));
			}
		} catch (IOException e) {
			if (connection == link) {
				error = "Mất kết nối với máy chủ";
			}
		}
		link.close();
	}

	/** The next packet from the server, or null. */
	public Packet poll() {
		synchronized (received) {
			if (received.isEmpty()) {
				return null;
			}
			Packet packet = (Packet) received.elementAt(0);
			received.removeElementAt(0);
			return packet;
		}
	}

	public void sendMenuSelection(short command, byte param, byte index) {
		Packet packet = createPacket(MENU_SELECTION);
		try {
			packet.output().writeShort(command);
			packet.output().writeByte(param);
			packet.output().writeByte(index);
		} catch (IOException e) {
		}
		connection.send(packet);
		packet.release();
	}

	/** An open socket connection: its streams, and send, which writes a packet at once. */
	public final class Connection {
		private final StreamConnection stream;
		private final DataInputStream in;
		private final DataOutputStream out;

		Connection(StreamConnection stream) throws IOException {
			this.stream = stream;
			in = stream.openDataInputStream();
			out = stream.openDataOutputStream();
		}

		public synchronized void send(Packet packet) {
			try {
				packet.write(out);
			} catch (IOException e) {
				error = "Mất kết nối với máy chủ";
			}
		}

		void close() {
			try {
				in.close();
				out.close();
				stream.close();
			} catch (IOException e) {
			}
		}
	}
}
