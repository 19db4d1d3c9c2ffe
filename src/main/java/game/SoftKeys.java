/*
 * show wraps a text into lines and resets the scroll; paint draws from top down, and keyPressed
 * moves top while keeping it inside the lines.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import platform.Resources;

// A text wrapped in lines and scrolled with UP/DOWN: the prompt after a game and the overlay.
public class SoftKeys {

    public boolean done;
    String[] lines = {};
    private int top;

    /**
     * Breaks at the last space at or before width, or hard at width when there is none. With width
     * 20, "SERVERGA ULANIB BO'LMADI" splits at the space at 15 into "SERVERGA ULANIB" and
     * "BO'LMADI". done stays true once any text has been shown.
     */
    public void show(String text, int width) {
        Vector wrapped = new Vector();
        text = text.trim();
        while (text.length() > width) {
            int cut = text.lastIndexOf(' ', width);
            if (cut <= 0) {
                cut = width;
            }
            wrapped.addElement(text.substring(0, cut));
            text = text.substring(cut).trim();
        }
        wrapped.addElement(text);
        lines = new String[wrapped.size()];
        wrapped.copyInto(lines);
        top = 0;
        done = true;
    }

    public void paint(Graphics g) {
        for (int i = top; i < lines.length; i++) {
            TextRenderer.drawCenter(g, lines[i], Resources.screenWidth / 2, 40 + (i - top) * 14, Resources.textFont);
        }
    }

    public void keyPressed(int key) {
        if (key == Canvas.UP && top > 0) {
            top--;
        } else if (key == Canvas.DOWN && top < lines.length - 1) {
            top++;
        }
    }
}
