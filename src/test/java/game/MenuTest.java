/*
 * Drives the main menu with raw key codes, as these tests use them: -1 up, -2 down, -5 select.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest extends GameTest {

    @Test
    public void newGameStartsPlayAndExitEndsTheMidlet() throws Exception {
        startToMenu("game.jad");
        press(-5);
        assertEquals(3, canvas.state);

        startToMenu("game.jad");
        // -1 wraps the selection from the first item to CHIQISH; exiting removes the MIDlet's
        // context.
        press(-1, -5);
        assertNull(MIDletBridge.getMIDletContext(midlet));
    }

    @Test
    public void pageShowsItsLinesAndBackReturnsToTheMenu() throws Exception {
        startToMenu("game.jad");
        // Three downs reach TUGMALAR, whose page is 21; # then returns to the menu in state 1.
        press(-2, -2, -2, -5);
        assertEquals(21, canvas.scene.screen);
        assertEquals("YORDAM", canvas.renderer.textLines[0]);
        press(-2);
        canvas.paint(g);
        press(Canvas.KEY_POUND);
        assertEquals(0, canvas.scene.screen);
        assertEquals(1, canvas.state);
    }
}
