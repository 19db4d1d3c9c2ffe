/*
 * Play view: it hands ticks and keys straight to the shared GameSession and paints the level under
 * a three-part text line.
 */
package game;

import engine.GameSession;

import javax.microedition.lcdui.Graphics;

import platform.Resources;

// Play: the level and a HUD line with the task, the score and the seconds left.
public class HudScreen {

    private final GameScreen canvas;

    public HudScreen(GameScreen canvas) {
        this.canvas = canvas;
        reset();
    }

    /**
     * Restarting the session zeroes the score and loads the first level, so constructing a
     * HudScreen already starts a game.
     */
    public void reset() {
        canvas.session.start();
    }

    /**
     * Clears to black first, then draws the map from y 20, then the HUD text at y 3 above it;
     * seconds left are ticks / 16, so 960 shows 60.
     */
    public void paint(Graphics g) {
        GameSession session = canvas.session;
        g.setColor(0x000000);
        g.fillRect(0, 0, Resources.screenWidth, Resources.screenHeight);
        canvas.renderer.paint(g);
        TextRenderer.drawLeft(g, "VAZIFA " + session.level, 2, 3, Resources.textFont);
        TextRenderer.drawCenter(g, "OCHKO " + session.score, Resources.screenWidth / 2, 3, Resources.textFont);
        TextRenderer.drawRight(g, "VAQT " + session.time / GameSession.TICKS, Resources.screenWidth - 2, 3, Resources.textFont);
    }

    public void update() {
        canvas.session.update();
    }

    public void keyPressed(int key) {
        canvas.session.keyPressed(key);
    }
}
