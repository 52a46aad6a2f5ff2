/*
 * Base for screens that act as their own action listeners, with subclasses supplying onAction and
 * paintExtra. update calls Widget's updateCommands directly, so a subclass override of
 * updateCommands is skipped there. setAsCurrent makes the screen AnimationClock.currentScreen.
 */
package game3;

import game3.code.main.AnimationClock;

public abstract class BaseScreen extends Widget implements ActionListener {
   public abstract void onAction(int action, Object source);

   public abstract void paintExtra(Graphics g, int x, int y, int index, Object item);

   public void paint(Graphics g) {
      super.paint(g);
   }

   public void keyPressed(int keyCode) {
   }

   public void update() {
      super.updateCommands();
   }

   public void setAsCurrent() {
      AnimationClock.currentScreen = this;
   }
}
