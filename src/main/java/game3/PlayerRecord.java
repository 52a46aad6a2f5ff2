/*
 * Holds one record's id, type, value range, state, names and two object lists, and acts as an
 * ActionListener. handleAction 0 sends a request with the id and state and then restarts the
 * animation clock; action 1 only restarts it.
 */
package game3;

import game3.code.main.AnimationClock;

public final class PlayerRecord implements ActionListener {

    public short id;
    public byte type = 0;
    /**
     * minValue and maxValue both start at 32000.
     */
    public short minValue = 32000;
    public short maxValue = 32000;
    public byte state = 0;
    public ObjectList entries = new ObjectList();
    public ObjectList pending = new ObjectList();
    public String name = "";
    public String label = "";

    public PlayerRecord(int id) {
        this.id = (short) id;
    }

    public final void handleAction(int command, Object payload) {
        switch (command) {
            case 0:
                {
                NetManager manager = NetManager.getInstance();
                short id = this.id;
                byte state = this.state;
                
               
                // The request is packet type -64 with a byte 0, the id as a short and the state
                // byte; a write failure is printed and the packet is still sent.
                Packet req = new Packet((byte) -64);
                try {
                    req.output().writeByte(0);
                    req.output().writeShort(id);
                    req.output().writeByte(state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                manager.connection.send(req);
                }
                // falls through
            case 1:
                AnimationClock.restart();
                break;
            default:
                break;
        }
    }

    /**
     * Draws nothing.
     */
    public final void paintOverlay(Graphics g, int contentX, int contentY, int contentW, Object payload) {
    }
}
