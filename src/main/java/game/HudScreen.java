package game;

import javax.microedition.lcdui.Graphics;

public class HudScreen {

    public HudScreen(GameScreen canvas) {
    }

    public void reset() {
    }

    public void paint(Graphics g) {
    }

    public void update() {
    }

    public void keyPressed(int key) {
    }
}
