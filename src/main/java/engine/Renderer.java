package engine;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import platform.Resources;

public class Renderer {

    public Image image, secondaryImage;
    public Image[] digitImages;
    public String[] textLines;
    private final GameSession session;

    public Renderer(GameSession session) {
        this.session = session;
    }

    // The level below the HUD line, a square of filled rectangles a cell; the servant in green.
    public void paint(Graphics g) {
        int cell = Resources.screenWidth / GameSession.COLUMNS;
        for (int i = 0; i < session.map.length; i++) {
            char c = session.map[i];
            g.setColor(c == '#' ? 0x806040 : c == 'B' ? 0xE0A020 : c == 'D' ? 0x3060C0 : 0x202020);
            g.fillRect(i % GameSession.COLUMNS * cell, 20 + i / GameSession.COLUMNS * cell, cell - 1, cell - 1);
        }
        g.setColor(0x20C020);
        g.fillRect(session.position % GameSession.COLUMNS * cell + 4, 24 + session.position / GameSession.COLUMNS * cell, cell - 9, cell - 9);
    }

    // Draws value with the digit images, centred on x, its top at y; with leadingZeros, padded to count digits.
    public void drawNumber(Graphics g, Image[] digits, int x, int y, int value, int count, int gap, boolean leadingZeros) {
        String number = String.valueOf(value);
        while (leadingZeros && number.length() < count) {
            number = "0" + number;
        }
        int width = digits[0].getWidth() + gap;
        x -= (number.length() * width - gap) / 2;
        for (int i = 0; i < number.length(); i++) {
            g.drawImage(digits[number.charAt(i) - '0'], x + i * width, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void releaseImages() {
        image = null;
        secondaryImage = null;
        digitImages = null;
    }
}
