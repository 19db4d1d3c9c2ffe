/*
 * Checks start-up: loading ends on the sound prompt, state -11, and the prompt's keys set the
 * sound mode before leading to the intro, state 0.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.Test;

import platform.Resources;

public class StartTest extends GameTest {

    @Test
    public void loadingEndsOnTheSoundPrompt() throws Exception {
        start("game.jad");
        assertEquals(-1, canvas.state);
        // Polls for up to about 20 seconds while loading runs on its own.
        for (int i = 0; i < 1000 && canvas.state == -1; i++) {
            Thread.sleep(20);
        }
        assertEquals(-11, canvas.state);
        assertEquals(106, canvas.frameCounter);
    }

    @Test
    public void starTurnsSoundOnPoundOffBothLeadToTheIntro() throws Exception {
        // music is private, so reflection reads the player to check that it started with sound on
        // and is absent with sound off.
        Field music = Resources.class.getDeclaredField("music");
        music.setAccessible(true);
        startToPrompt("game.jad");
        press(Canvas.KEY_STAR);
        assertEquals(0, canvas.state);
        assertEquals(1, canvas.resources.soundMode);
        assertEquals(Player.STARTED, ((Player) music.get(canvas.resources)).getState());

        startToPrompt("game.jad");
        press(Canvas.KEY_POUND);
        assertEquals(0, canvas.state);
        assertEquals(2, canvas.resources.soundMode);
        assertNull(music.get(canvas.resources));
        // Select leaves the intro for the menu, state 1.
        press(-5);
        assertEquals(1, canvas.state);
    }
}
