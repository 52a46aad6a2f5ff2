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

	public SendRequest(int id) {
		state = 0;
		minValue = 32000;
		maxValue = 32000;
		level = 0;
		items = new ObjectList();
		extraItems = new ObjectList();
		name = "";
		message = "";
		this.id = (short) id;
	}

	public final void handle(int command, Object data) {
		switch (command) {
		case 0:
			Network network = Network.getInstance();
			Packet packet = new Packet((byte) -64);
			try {
				packet.output().writeByte(0);
				packet.output().writeShort(id);
				packet.output().writeByte(level);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			network.connection.send(packet);
			// falls through: the dialog is closed after sending
		case 1:
			AppState.closeDialog();
			break;
		default:
			break;
		}
	}

	public final void paint(Graphics g, int action, int x, int y, Object extra) {
	}
}
