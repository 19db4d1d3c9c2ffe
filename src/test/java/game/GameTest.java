package game;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts the game as the emulator does; each start gives a new GameMIDlet.
public abstract class GameTest {

    protected GameMIDlet midlet;
    protected GameScreen canvas;
    protected Graphics g;

    protected void start(String jad) {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "game.GameMIDlet", "--propertiesjad", jad});
        midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
        canvas = midlet.canvas;
        g = Image.createImage(176, 220).getGraphics();
    }

    // Hides the canvas, so that the emulator stops painting it, and paints it here up to the sound prompt.
    protected void startToPrompt(String jad) throws InterruptedException {
        start(jad);
        midlet.display.setCurrent(new Form(""));
        Thread.sleep(200);
        for (int i = 0; i < 200 && canvas.state == -1; i++) {
            canvas.paint(g);
        }
        assertEquals(-11, canvas.state);
    }

    protected void startToMenu(String jad) throws InterruptedException {
        startToPrompt(jad);
        press(Canvas.KEY_POUND, -5);
        assertEquals(0, canvas.scene.screen);
    }

    protected void paint(int times) {
        for (int i = 0; i < times; i++) {
            canvas.paint(g);
        }
    }

    protected void press(int... keys) {
        for (int key : keys) {
            canvas.keyPressed(key);
            canvas.keyReleased(key);
        }
    }
}
