/*
 * Shared platform state: the screen size, font and prompt used by every screen; key tests that
 * accept both mapped game actions and raw soft and select codes; image loading that turns a
 * missing file into null; and a looping MIDI player whose life runs through loadSounds, playMusic
 * and stopSound.
 */
package platform;

import game.SoftKeys;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class Resources {

    public static int screenWidth;
    public static int screenHeight;
    public static final Font textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static final SoftKeys prompt = new SoftKeys();
    // Soft and select key codes: Nokia's, then the ones other phones use.
    public int leftSoftKey = -6, leftSoftKeyAlt = -21;
    public int rightSoftKey = -7, rightSoftKeyAlt = -22;
    public int fireKey = -5, fireKeyAlt = -20;
    // 1: sound on, 2: sound off.
    public int soundMode;
    private Player music;

    /**
     * Names come without an extension and ".png" is added; a missing file gives null.
     */
    public static Image loadImage(String name) {
        try {
            return Image.createImage(name + ".png");
        } catch (IOException e) {
            System.out.println("No image " + name);
            return null;
        }
    }

    // Arrows and 2/4/6/8 become UP/LEFT/RIGHT/DOWN, select becomes FIRE; other keys keep their code.
    public static int mapKey(int gameAction, int keyCode) {
        switch (keyCode) {
        case Canvas.KEY_NUM2: return Canvas.UP;
        case Canvas.KEY_NUM4: return Canvas.LEFT;
        case Canvas.KEY_NUM6: return Canvas.RIGHT;
        case Canvas.KEY_NUM8: return Canvas.DOWN;
        }
        switch (gameAction) {
        case Canvas.UP: case Canvas.DOWN: case Canvas.LEFT: case Canvas.RIGHT: case Canvas.FIRE:
            return gameAction;
        }
        return keyCode;
    }

    /**
     * Accepts the mapped FIRE as well as raw select codes, because mapKey returns raw codes
     * unchanged.
     */
    public boolean isFire(int key) {
        return key == Canvas.FIRE || key == fireKey || key == fireKeyAlt;
    }

    /**
     * * counts as the left soft key and # as the right, matching the HA(*) and YO'Q(#) labels.
     */
    public boolean isLeftSoft(int key) {
        return key == Canvas.KEY_STAR || key == leftSoftKey || key == leftSoftKeyAlt;
    }

    public boolean isRightSoft(int key) {
        return key == Canvas.KEY_POUND || key == rightSoftKey || key == rightSoftKeyAlt;
    }

    public void initSound() {
        stopSound();
    }

    /**
     * On any failure music stays null, and playMusic and stopSound then do nothing.
     */
    public void loadSounds() {
        try {
            music = Manager.createPlayer(getClass().getResourceAsStream("/music.mid"), "audio/midi");
            music.realize();
        } catch (Exception e) {
            System.out.println("No music: " + e);
            music = null;
        }
    }

    public void playMusic() {
        // Plays only in mode 1; a loop count of -1 repeats the tune without end.
        if (soundMode == 1 && music != null) {
            try {
                music.setLoopCount(-1);
                music.start();
            } catch (MediaException e) {
                System.out.println("No music: " + e);
            }
        }
    }

    /**
     * Closing frees the player, and playMusic then does nothing until loadSounds creates a new
     * one.
     */
    public void stopSound() {
        if (music != null) {
            music.close();
            music = null;
        }
    }
}
