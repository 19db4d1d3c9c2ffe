package game;

import javax.microedition.lcdui.Font;

public class MenuScreen {

    public String[] letters = new String[15];
    public String[][] countries = new String[15][0];
    public int letterIndex, countryIndex;
    public Font highlightFont;

    public MenuScreen(GameScreen canvas) {
    }

    public void keyPressed(int key) {
    }
}
