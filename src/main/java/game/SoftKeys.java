package game;

import javax.microedition.lcdui.Graphics;

public class SoftKeys {

    public boolean done;

    public void show(String text, int width) {
    }

    public void paint(Graphics g) {
    }

    public void keyPressed(int key) {
    }
}
