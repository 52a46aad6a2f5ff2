/*
 * Holds a profile by id, with title, description, entry and detail lists and an option byte; its
 * position starts at 32000. Action 0 builds a message with code -64 holding a zero byte, the id as
 * a short and option as a byte, and sends it on NetManager's connection even if a write failed. It
 * then continues into action 1, which restarts the game.
 */
package app.ui;

import app.ui.code.main.Game;

public final class Profile implements Listener {
    public byte status;
    public short id;
    public short x;
    public short y;
    public byte option;
    public ObjectList entries;
    public ObjectList details;
    public String title;
    public String description;

    public Profile(final int id) {
        this.status = 0;
        this.x = 32000;
        this.y = 32000;
        this.option = 0;
        this.entries = new ObjectList();
        this.details = new ObjectList();
        this.title = "";
        this.description = "";
        this.id = (short)id;
    }

    public final void onAction(final int action, final Object param) {
        switch (action) {
            case 0: {
                final NetManager instance = NetManager.getInstance();
                final short profileId = this.id;
                final byte choice = this.option;
                final Message message = new Message((byte) -64);
                try {
                    message.output().writeByte(0);
                    message.output().writeShort(profileId);
                    message.output().writeByte(choice);
                }
                catch (final Exception ex) {
                    ex.printStackTrace();
                }
                instance.connection.send(message);
                // falls through
            }
            case 1: {
                Game.restart();
                break;
            }
        }
    }

    public final void paintItem(final GameGraphics g, final int index, final int x, final int y, final Object item) {
    }
}
