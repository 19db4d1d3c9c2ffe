package engine;

import game.GameScreen;

import platform.Resources;

public class GameSession {

    public Resources resources;
    public int score;

    public void setRenderer(Renderer renderer) {
    }

    public void setCanvas(GameScreen canvas) {
    }

    public static void releaseKeys() {
    }
}
