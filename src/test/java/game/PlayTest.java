/*
 * Plays through GameSession with raw codes (-3 left, -4 right, -5 select) and paints the canvas by
 * hand, one tick per paint.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import engine.GameSession;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PlayTest extends GameTest {

    // Level 1: the door at row 1, column 1; the one box at row 2, column 4.
    @Test
    public void heldMovesPickABoxAndTheDoorEndsTheLevel() throws Exception {
        startToMenu("game.jad");
        press(-5);
        GameSession session = canvas.session;
        assertEquals(1, session.level);
        // A held -4 steps once at once and then once every 4 ticks, so 8 paints take the servant
        // from the door at 9 to 12, above the box at 20. Key 5 picks the box, and -3 walks back to
        // 9 in 8 more paints. That ends the level and adds time / 16, here 936 / 16 = 58.
        canvas.keyPressed(-4);
        paint(8);
        canvas.keyReleased(-4);
        paint(8);
        press(Canvas.KEY_NUM5);
        assertEquals(GameSession.BOX_POINTS, session.score);
        canvas.keyPressed(-3);
        paint(8);
        assertEquals(2, session.level);
        assertEquals(GameSession.LEVEL_TIME, session.time);
        assertTrue(session.score > GameSession.BOX_POINTS);
    }

    @Test
    public void timeOutEndsOnThePromptAndTheScoreCardReplaysAZeroScore() throws Exception {
        startToMenu("game.jad");
        press(-5);
        // With time set to 1, the next tick is the last, so the game ends on the prompt, screen 7.
        canvas.session.time = 1;
        paint(1);
        assertEquals(1, canvas.state);
        assertEquals(7, canvas.scene.screen);
        assertTrue(platform.Resources.prompt.done);
        // * on the prompt opens the score card, state 11; with a zero score, * there starts a new
        // game at level 1.
        press(Canvas.KEY_STAR);
        assertEquals(11, canvas.state);
        canvas.paint(g);
        press(Canvas.KEY_STAR);
        assertEquals(3, canvas.state);
        assertEquals(1, canvas.session.level);
    }

    @Test
    public void drawNumberDrawsTheDigitImagesInOrder() throws Exception {
        start("game.jad");
        Image[] digits = new Image[10];
        for (int i = 0; i < digits.length; i++) {
            digits[i] = Image.createImage(2, 2);
            Graphics digit = digits[i].getGraphics();
            digit.setColor(i * 0x10);
            digit.fillRect(0, 0, 2, 2);
        }
        int[] pixels = new int[8];
        Image target = Image.createImage(8, 1);
        // Four 2-pixel digits with no gap, centred on x 4, put 47 padded to "0047" at x 0. Pixels
        // 2, 4 and 6 then hold digits 0, 4 and 7, coloured 0x00, 0x40 and 0x70.
        canvas.renderer.drawNumber(target.getGraphics(), digits, 4, 0, 47, 4, 0, true);
        target.getRGB(pixels, 0, 8, 0, 0, 8, 1);
        assertEquals(0x00, pixels[2] & 0xFFFFFF);
        assertEquals(0x40, pixels[4] & 0xFFFFFF);
        assertEquals(0x70, pixels[6] & 0xFFFFFF);
    }
}
