package engine;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Renderer {

    public Image image, secondaryImage;
    public Image[] digitImages;
    public String[] textLines;

    public Renderer(GameSession session) {
    }

    public void drawNumber(Graphics g, Image[] digits, int x, int y, int value, int count, int gap, boolean leadingZeros) {
    }

    public void releaseImages() {
    }
}
