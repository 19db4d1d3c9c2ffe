package game;

import javax.microedition.lcdui.Graphics;

public class Scene {

    public int screen;
    private final GameScreen canvas;

    public Scene(GameScreen canvas, int screen) {
        this.canvas = canvas;
        setScreen(screen);
    }

    public void setScreen(int screen) {
        this.screen = screen;
        canvas.state = 1;
    }

    public void paint(Graphics g) {
    }

    public void keyPressed(int key) {
    }
}
