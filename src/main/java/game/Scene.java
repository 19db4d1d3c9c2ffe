/*
 * Menu and page controller. setScreen picks what is shown and puts the canvas in state 1, and
 * paint and keyPressed branch on the same screen number. From the menu, FIRE starts a game, opens
 * the page listed in PAGES or ends the MIDlet. Page 4 can fetch the world score, and on the prompt
 * HA hands over to loadScoreCard.
 */
package game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import platform.Resources;

// Screen 0 is the main menu, 7 the prompt after a game, any other screen a text page.
public class Scene {

    private static final String[] ITEMS = {"YANGI O'YIN", "DUNYO ACHKOSI", "O'YIN QOIDALARI", "TUGMALAR", "O'YIN HAQIDA", "CHIQISH"};
    // The page each item opens: new game and exit open none.
    private static final int[] PAGES = {0, 4, 10, 21, 5, 0};
    public int screen;
    private final GameScreen canvas;
    // The selected menu item, or the first line shown below a page's title.
    private int selected;

    public Scene(GameScreen canvas, int screen) {
        this.canvas = canvas;
        setScreen(screen);
    }

    /**
     * Any screen change resets the selection or scroll. Pages get their text through showHelpPage,
     * while the menu loads its background and panel only when they are not already held, so a
     * failed load is tried again on the next visit.
     */
    public void setScreen(int screen) {
        this.screen = screen;
        selected = 0;
        canvas.state = 1;
        if (screen != 0) {
            canvas.showHelpPage(screen, 0);
            return;
        }
        if (canvas.background == null) {
            canvas.background = Resources.loadImage("/mbg");
        }
        if (canvas.renderer.image == null) {
            canvas.renderer.image = Resources.loadImage("/panel/nitro");
        }
    }

    public void paint(Graphics g) {
        int x = Resources.screenWidth / 2;
        if (screen == 0) {
            canvas.drawBackground(g);
            g.drawImage(canvas.renderer.image, x, Resources.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            // Items stand 20 pixels apart from y 50, which puts the sixth, CHIQISH, at 150; the
            // selected one is wrapped in arrows.
            for (int i = 0; i < ITEMS.length; i++) {
                TextRenderer.drawCenter(g, i == selected ? "> " + ITEMS[i] + " <" : ITEMS[i], x, 50 + i * 20, Resources.textFont);
            }
        } else if (screen == 7) {
            Resources.prompt.paint(g);
            canvas.drawSoftKeys("HA(*)", "YO'Q(#)", g);
        } else {
            String[] lines = canvas.renderer.textLines;
            TextRenderer.drawCenter(g, lines[0], x, 10, Resources.textFont);
            // Lines after the first selected one scroll under the title, and the first one shown
            // always lands at y 34.
            for (int i = selected + 1; i < lines.length; i++) {
                TextRenderer.drawCenter(g, lines[i], x, 20 + (i - selected) * 14, Resources.textFont);
            }
            canvas.drawSoftKeys("", "ORQAGA(#)", g);
        }
    }

    public void keyPressed(int key) {
        Resources r = canvas.resources;
        if (screen == 0) {
            if (key == Canvas.UP) {
                // Adding length - 1 wraps UP from the first item to CHIQISH.
                selected = (selected + ITEMS.length - 1) % ITEMS.length;
            } else if (key == Canvas.DOWN) {
                selected = (selected + 1) % ITEMS.length;
            } else if (r.isFire(key) && selected == 0) {
                canvas.startGame();
            } else if (r.isFire(key) && PAGES[selected] != 0) {
                setScreen(PAGES[selected]);
            } else if (r.isFire(key)) {
                canvas.midlet.destroyApp(true);
                canvas.midlet.notifyDestroyed();
            }
        } else if (screen == 7) {
            if (r.isLeftSoft(key)) {
                canvas.loadScoreCard();
            } else if (r.isRightSoft(key)) {
                setScreen(0);
            }
        } else if (key == Canvas.UP && selected > 0) {
            selected--;
        } else if (key == Canvas.DOWN && selected < canvas.renderer.textLines.length - 2) {
            selected++;
        } else if (screen == 4 && r.isFire(key)) {
            canvas.scoreKeeper = new SoundManager(canvas.midlet);
            canvas.scoreKeeper.fetch();
        } else if (r.isRightSoft(key)) {
            setScreen(GameScreen.levelScore);
        }
    }
}
