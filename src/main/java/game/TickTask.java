package game;

import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

// Each tick repaints the canvas; GameScreen's paint moves every state on.
public class TickTask extends TimerTask {

    private final Canvas canvas;

    public TickTask(Canvas canvas, GameScreen screen) {
        this.canvas = canvas;
    }

    public void run() {
        canvas.repaint();
    }
}
