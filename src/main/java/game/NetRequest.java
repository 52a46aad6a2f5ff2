/*
 * Listener whose command 0 sends a packet of type -64 holding a 0 byte, id as a short and level as
 * a byte. It then falls through to command 1, which calls Game.quit; other commands do nothing.
 */
package game;

import game.code.main.Game;

public final class NetRequest implements Listener {
   public byte kind = 0;
   public short id;
   public short bestTime = 32000;
   public short bestRound = 32000;
   public byte level = 0;
   public ItemList entries = new ItemList();
   public ItemList pending = new ItemList();
   public String title = "";
   public String description = "";

   public NetRequest(int id) {
      this.id = (short)id;
   }

   public final void onCommand(int command, Object argument) {
      switch(command) {
      case 0:
         Network network = Network.get();
         short requestId = this.id;
         byte requestLevel = this.level;
         Packet packet = new Packet((byte)-64);

         // A write failure is only printed, and the packet is still sent.
         try {
            packet.output().writeByte(0);
            packet.output().writeShort(requestId);
            packet.output().writeByte(requestLevel);
         } catch (Exception e) {
            e.printStackTrace();
         }

         network.connection.send(packet);
         // after sending, falls through to close as well
      case 1:
         Game.quit();
      default:
      }
   }

   public final void onRender(Canvas canvas, int x, int y, int width, Object data) {
   }
}
