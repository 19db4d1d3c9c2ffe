/*
 * Country chooser used before a score is sent. letters and countries are parallel arrays:
 * letterIndex picks a row and countryIndex a name within it. FIRE stores the name in the score
 * keeper and switches the canvas to state 12, and the right soft key drops back to the menu.
 */
package game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

import platform.Resources;

// Country selection for the world score: LEFT/RIGHT choose the first letter, UP/DOWN the country.
public class MenuScreen {

    public String[] letters = {"A", "B", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "X", "Y", "Z"};
    /**
     * Each row holds the names under the letter of the same index, so both arrays must keep the
     * same length and order.
     */
    public String[][] countries = {{"AVSTRALIYA"}, {"BRAZILIYA", "BELARUS"}, {"DANIYA"}, {"ERON"}, {"FRANSIYA"},
            {"GERMANIYA"}, {"HINDISTON"}, {"ITALIYA"}, {"JAZOIR"}, {"KANADA"}, {"LATVIYA"},
            {"MISR"}, {"NORVEGIYA"}, {"OZARBAYJON", "O'ZBEKISTON"}, {"POLSHA"}, {"QOZOG'ISTON"},
            {"ROSSIYA"}, {"SERBIYA"}, {"TURKIYA"}, {"UKRAINA"}, {"VETNAM"}, {"XITOY"}, {"YAPONIYA"}, {"ZAMBIYA"}};
    public int letterIndex, countryIndex;
    public Font highlightFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private final GameScreen canvas;

    public MenuScreen(GameScreen canvas) {
        this.canvas = canvas;
    }

    public void keyPressed(int key) {
        Resources r = canvas.resources;
        if (key == Canvas.LEFT || key == Canvas.RIGHT) {
            // Adding length - 1 steps back with wrap-around: LEFT from A (0) gives (0 + 23) % 24 =
            // 23, which is Z. The country resets because the new row may be shorter.
            letterIndex = (letterIndex + (key == Canvas.LEFT ? letters.length - 1 : 1)) % letters.length;
            countryIndex = 0;
        } else if (key == Canvas.UP && countryIndex > 0) {
            countryIndex--;
        } else if (key == Canvas.DOWN && countryIndex < countries[letterIndex].length - 1) {
            countryIndex++;
        } else if (r.isFire(key)) {
            canvas.scoreKeeper.country = countries[letterIndex][countryIndex];
            canvas.state = 12;
        } else if (r.isRightSoft(key)) {
            canvas.resetToMenu();
        }
    }
}
