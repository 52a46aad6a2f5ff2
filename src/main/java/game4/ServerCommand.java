/*
 * Command handler for one server-defined entry, identified by id, with cost bounds that default to
 * 32000, reward and penalty lists, and text. Command 0 sends the entry to the server and then,
 * like command 1, goes back a screen; any other command does nothing.
 */
package game4;

import h.code.main.GameCore;

public final class ServerCommand implements Command {
    public byte kind;
    public short id;
    public short minCost;
    public short maxCost;
    public byte mode;
    public ObjectList rewards;
    public ObjectList penalties;
    public String label;
    public String description;

    public ServerCommand(final int n) {
        this.kind = 0;
        this.minCost = 32000;
        this.maxCost = 32000;
        this.mode = 0;
        this.rewards = new ObjectList();
        this.penalties = new ObjectList();
        this.label = "";
        this.description = "";
        this.id = (short) n;
    }

    @Override
    public final void handleCommand(final int n, final Object o) {
        switch (n) {
            case 0: {
                final Network instance = Network.getInstance();
                final short n2 = this.id;
                final byte b = this.mode;
                final short n3 = n2;
                final Network network = instance;
                final byte b2 = 0;
                // Packet -64 carries a 0 byte, the id as a short, then mode as a byte; a write
                // failure is printed and the packet is still sent.
                final Packet packet = new Packet((byte) -64);
                try {
                    packet.data().writeByte(b2);
                    packet.data().writeShort(n3);
                    packet.data().writeByte(b);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                network.connection.send(packet);
            }
            // falls through: the dialog is closed after sending

            case 1: {
                GameCore.goBack();
                break;
            }
        }
    }

    @Override
    public final void drawLayer(final Graphics graphics, final int n, final int n2, final int n3, final Object o) {
    }
}
