/*
 * Holds a player's id, rank, best values, two lists and two titles, and acts as a dialog Handler.
 * Action 0 sends a packet with command byte -64 carrying sub-command 0, the player id and the
 * rank, then falls through to action 1, which closes the dialog.
 */
package game5;

import game5.code.main.GameCore;

public final class PlayerRecord implements Handler
{
    public byte flag = 0;

    public short playerId;

    public short bestTime = 32000;

    public short bestDistance = 32000;

    public byte rank = 0;

    public ObjectList entries = new ObjectList();

    public ObjectList pending = new ObjectList();

    public String title = "";

    public String subtitle = "";

    public PlayerRecord(int id)
    {
        playerId = (short)id;
    }

    public final void perform(int action, Object param)
    {
        switch(action)
        {
            case 0:
                Network network = Network.getInstance();
                short id = playerId;
                byte value = rank;
                byte subCommand = 0;
                Network connectionOwner = network;
                // A write error is only printed; the packet is still sent afterwards.
                DataPacket packet = new DataPacket((byte)-64);

                try
                {
                    packet.getWriter().writeByte(subCommand);
                    packet.getWriter().writeShort(id);
                    packet.getWriter().writeByte(value);
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }
                connectionOwner.connection.send(packet);
                // falls through to close the dialog after sending
            case 1:
                GameCore.closeDialog();
                break;
        }
    }

    public final void paint(GameGraphics graphics, int x, int y, int anchor, Object param)
    {
    }
}
