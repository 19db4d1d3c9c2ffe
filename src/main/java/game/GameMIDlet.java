/*
 * Entry point: on first start it builds the one GameScreen with its Resources, stores the canvas
 * size in the static width and height of Resources that every painter reads, and shows the canvas.
 * The world score Form, built from a background fetch, goes back to the menu through its single
 * command.
 */
package game;

import java.util.TimerTask;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

import platform.Resources;

public class GameMIDlet extends MIDlet implements CommandListener {

    public Display display;
    public GameScreen canvas;
    // The world score fetch and the view it fills; resetToMenu drops both.
    public TimerTask scoreTask;
    public Form scoreScreen;
    private final Command back = new Command("ORQAGA", Command.BACK, 1);

    protected void startApp() {
        // canvas serves as the built-once flag, so a resume after pauseApp only shows the existing
        // canvas again.
        if (canvas == null) {
            display = Display.getDisplay(this);
            canvas = new GameScreen(this, new Resources());
            Resources.screenWidth = canvas.getWidth();
            Resources.screenHeight = canvas.getHeight();
        }
        display.setCurrent(canvas);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        canvas.resources.stopSound();
    }

    /**
     * Called from the score fetch's timer thread; scoreScreen stays set until resetToMenu clears
     * it.
     */
    void showScores(String top, String kept) {
        scoreScreen = new Form("DUNYO ACHKOSI");
        scoreScreen.append(top);
        scoreScreen.append("\nTELEFONDAGI NATIJA: " + kept);
        scoreScreen.addCommand(back);
        scoreScreen.setCommandListener(this);
        display.setCurrent(scoreScreen);
    }

    /**
     * Every command on the score Form leads to the menu, and back is the only one added.
     */
    public void commandAction(Command c, Displayable d) {
        canvas.resetToMenu();
    }
}
