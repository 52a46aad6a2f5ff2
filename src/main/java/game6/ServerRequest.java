/*
 * Holds request data. Action 0 sends a packet with id -64 carrying mode 0, the id and the level,
 * then returns to the menu; action 1 only returns to the menu.
 */
package game6;

import game6.code.main.Game;

public final class ServerRequest implements Command {

	   public byte kind = 0;
	   public short id;
	   public short minA = 32000;
	   public short minB = 32000;
	   public byte level = 0;
	   public ObjectList listA = new ObjectList();
	   public ObjectList listB = new ObjectList();
	   public String nameA = "";
	   public String nameB = "";

	   public ServerRequest(int id) {
		      this.id = (short)id;
		   }

	   public final void onAction(int action, Object data) {
	      switch(action) {
	      case 0:
	         Network net = Network.instance();
	         short id = this.id;
	         byte level = this.level;
	         short s = id;
	         int mode = 0;
	         Network net2 = net;
	         Packet pkt = new Packet((byte)-64);

	         // A write failure is printed, and the packet is still sent with whatever was written.
	         try {
	            pkt.output().writeByte(mode);
	            pkt.output().writeShort(s);
	            pkt.output().writeByte(level);
	         } catch (Exception ex) {
	            Exception ex2 = ex;
	            ex.printStackTrace();
	         }

	         net2.sender.send(pkt);
	      // Case 0 has no return, so it falls through to here after sending.
	      case 1:
	         Game.returnToMenu();
	         return;
	      default:
	      }
	   }

	   public final void onPaintEvent(Graphics g, int x, int y, int flags, Object data) {}
	}
