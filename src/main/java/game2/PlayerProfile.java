/*
 * Holds one player's id, name, message, friend and request lists, and two scores that start at
 * 32000. As a Listener, event 0 sends a packet with command -64 carrying a 0 byte, the player id
 * and the slot. It then falls through to event 1, which only calls AppMain.back.
 */
package game2;

import game2.code.main.AppMain;

public final class PlayerProfile implements Listener
{
    public short playerId;
    public short bestScore = 32000;
    public short bestTime = 32000;
    public byte level = 0;
    public byte slot = 0;
    public ObjectList friends;
    public ObjectList requests;
    public String name;
    public String message;

    public PlayerProfile(int id)
    {
        this.friends = new ObjectList();
        this.requests = new ObjectList();
        this.name = "";
        this.message = "";
        this.playerId = (short)id;
    }

    public final void onEvent(int event, Object data)
    {
        switch (event)
        {
            case 0:
                NetworkHandler handler = NetworkHandler.get();
                Packet packet = new Packet((byte) - 64);

                // A write failure is only printed; the packet is still sent with whatever was
                // written.
                try
                {
                    packet.stream().writeByte(0);
                    packet.stream().writeShort(this.playerId);
                    packet.stream().writeByte(this.slot);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                handler.connection.send(packet);
                // falls through

            case 1:
                AppMain.back();
                break;
        }
    }

    public final void onPaintEvent(Graphics g, int x, int y, int width, Object data)
    {
    }
}
