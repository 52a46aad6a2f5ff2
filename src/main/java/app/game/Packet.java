/*
 * One message between the client and the server: a type byte and a payload. Outgoing packets are
 * written through output(); incoming ones are read through input(). On the wire each is the type
 * byte, the payload length as an unsigned short, then the payload, in both directions.
 */
package app.game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Packet {

	public byte type;
	private ByteArrayOutputStream buffer;
	private DataOutputStream out;
	private DataInputStream in;

	public Packet(byte type) {
		this.type = type;
		buffer = new ByteArrayOutputStream();
		out = new DataOutputStream(buffer);
	}

	public Packet(byte type, byte[] payload) {
		this.type = type;
		in = new DataInputStream(new ByteArrayInputStream(payload));
	}

	public DataOutputStream output() {
		return out;
	}

	public DataInputStream input() {
		return in;
	}

	public void write(DataOutputStream stream) throws IOException {
		byte[] payload = buffer.toByteArray();
		stream.writeByte(type);
		stream.writeShort(payload.length);
		stream.write(payload);
		stream.flush();
	}

	public static Packet read(DataInputStream stream) throws IOException {
		byte type = stream.readByte();
		byte[] payload = new byte[stream.readUnsignedShort()];
		stream.readFully(payload);
		return new Packet(type, payload);
	}

	public void release() {
		buffer = null;
		out = null;
		in = null;
	}
}
