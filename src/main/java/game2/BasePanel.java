/*
 * The base for panels. paint goes to Component, every update runs Component's onEnter, and
 * activate makes the panel AppMain.activePanel. Subclasses supply command handling and overlay
 * drawing.
 */
package game2;

import game2.code.main.AppMain;

public abstract class BasePanel extends Component implements Listener {
    
    public void paint(Graphics g) {
        super.paint(g);
    }
    
    public void onKey(int key) {
        
    }
    
    public void update() {
        super.onEnter();
    }
        
    public abstract void onCommand(int actionId, Object data);

    public void activate() {
        AppMain.activePanel = this;
    }
    
    public abstract void paintOverlay(Graphics g, int x, int y, int w, Object data);
    
}
