package app.game;

import app.game.code.main.AppState;

/**
 * Holds a request's id, level and lists and handles its dialog: command 0 sends a packet of type
 * -64 with a 0 byte, the id and the level, then falls into closing the dialog; command 1 only
 * closes it.
 */
public final class SendRequest implements MenuHandler {

	public byte state;
	public short id;
	public short minValue;
	public short maxValue;
	public byte level;
	public ObjectList items;
	public ObjectList extraItems;
	public String name;
	public String message;

	public SendRequest(int _id) {
		state = 0;
		minValue = 32000;
		maxValue = 32000;
		level = 0;
		items = new ObjectList();
		extraItems = new ObjectList();
		name = "";
		message = "";
		id = (short) _id;
	}

	public final void handle(int i, Object o) {
		switch (i) {
		case 0:
			Network network = Network.getInstance();
			short b = id;
			byte e = level;
			short s = b;
			int i1 = 0;
			Network net = network;
			Packet packet = new Packet((byte) -64);
			try {
				packet.output().writeByte(0);
				packet.output().writeShort(s);
				packet.output().writeByte(e);
			} catch (Exception ex) {
				Exception e1 = ex;
				ex.printStackTrace();
			}
			net.connection.send(packet);
			// falls through: the dialog is closed after sending
		case 1:
			AppState.closeDialog();
			break;
		default:
			break;
		}
	}

	public final void paint(Graphics g, int i, int i1, int i2, Object o) {
	}
}
