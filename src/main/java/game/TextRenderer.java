/*
 * Helpers that draw a single line of text in white with a chosen horizontal anchor.
 */
package game;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// White text, its top at y, anchored at x.
public class TextRenderer {

    public static void drawCenter(Graphics g, String text, int x, int y, Font font) {
        draw(g, text, x, y, font, Graphics.HCENTER);
    }

    public static void drawLeft(Graphics g, String text, int x, int y, Font font) {
        draw(g, text, x, y, font, Graphics.LEFT);
    }

    public static void drawRight(Graphics g, String text, int x, int y, Font font) {
        draw(g, text, x, y, font, Graphics.RIGHT);
    }

    /**
     * Colour and font are set on every call because the Graphics is shared with other painters;
     * TOP is always added, so y is the top of the text.
     */
    private static void draw(Graphics g, String text, int x, int y, Font font, int anchor) {
        g.setColor(0xFFFFFF);
        g.setFont(font);
        g.drawString(text, x, y, anchor | Graphics.TOP);
    }
}
