/*
 * Runs a score server script as a child process and points a copy of game.jad at it. The tests
 * check what sending and fetching scores show and what the phone keeps, with the record store held
 * in memory.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ScoreTest extends GameTest {

    private static Process server;
    private static String jad;

    @BeforeClass
    public static void startServer() throws Exception {
        // The argument 0 lets the script take a free port; its first output line ends with that
        // port number, which jadFor writes in place of localhost:8080.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ScoreServer.java", "0").start();
        String started = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        jad = jadFor(Integer.parseInt(started.substring(started.lastIndexOf(' ') + 1)));
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    private static String jadFor(int port) throws Exception {
        File file = File.createTempFile("game", ".jad");
        file.deleteOnExit();
        String text = new String(Files.readAllBytes(new File("game.jad").toPath()), "UTF-8");
        Files.write(file.toPath(), text.replace("localhost:8080", "localhost:" + port).getBytes("UTF-8"));
        return file.getPath();
    }

    // From the menu: a new game that ends with this score, then HA for the score card.
    private void endGameWith(int score) {
        press(-5);
        canvas.session.score = score;
        canvas.session.time = 1;
        paint(1);
        press(Canvas.KEY_STAR);
        assertEquals(11, canvas.state);
    }

    // QO'SHISH, the country chosen with keys, FIRE; gives back what the overlay shows, then FIRE to the menu.
    private String send(int score, int... keys) throws Exception {
        endGameWith(score);
        press(Canvas.KEY_STAR);
        // The keys choose the country in MenuScreen, and FIRE there switches to state 12. The loop
        // then waits up to about five seconds for the send to end in the overlay state, -4.
        press(keys);
        canvas.paint(g);
        press(-5);
        for (int i = 0; i < 500 && canvas.state == 12; i++) {
            canvas.paint(g);
            Thread.sleep(10);
        }
        assertEquals(-4, canvas.state);
        // Only the first wrapped line of the answer is returned.
        String shown = canvas.overlay.lines[0];
        press(-5);
        assertEquals(0, canvas.scene.screen);
        return shown;
    }

    @Test
    public void menyuKeepsTheScoreOnThePhone() throws Exception {
        startToMenu(jad);
        endGameWith(30);
        // # on the score card keeps the score on the phone and returns to the menu, so the record
        // store then holds "30".
        press(Canvas.KEY_POUND);
        assertEquals(1, canvas.state);
        assertEquals(0, canvas.scene.screen);
        RecordStore store = RecordStore.openRecordStore("score", false);
        assertEquals("30", new String(store.getRecord(1)));
        store.closeRecordStore();
    }

    @Test
    public void sentScoresGetTheirRankAndTheWorldScoreViewListsThem() throws Exception {
        startToMenu(jad);
        // -3 wraps the letter to Z, giving ZAMBIYA; -4 then -2 pick B and its second name,
        // BELARUS.
        assertEquals("O'RNINGIZ: 1 / 1", send(40, -3));
        assertEquals("O'RNINGIZ: 2 / 2", send(25, -4, -2));
        // Down reaches DUNYO ACHKOSI, select opens page 4, and select again starts the fetch. Its
        // Form appears from a timer thread, so the test polls for it.
        press(-2, -5, -5);
        for (int i = 0; i < 500 && midlet.scoreScreen == null; i++) {
            Thread.sleep(10);
        }
        assertEquals("1. 40 ZAMBIYA\n2. 25 BELARUS\n", ((StringItem) midlet.scoreScreen.get(0)).getText());
        // Any command on the Form resets to the menu and drops scoreScreen.
        midlet.commandAction(null, midlet.scoreScreen);
        assertNull(midlet.scoreScreen);
        assertEquals(0, canvas.scene.screen);
    }

    @Test
    public void withNoServerTheOverlayTellsSo() throws Exception {
        // Binding port 0 and closing the socket leaves a port where nothing listens. The request
        // fails, and its answer "SERVERGA ULANIB BO'LMADI" wraps at 20 characters, leaving this as
        // its first line.
        ServerSocket free = new ServerSocket(0);
        free.close();
        startToMenu(jadFor(free.getLocalPort()));
        assertEquals("SERVERGA ULANIB", send(10));
    }
}
