package engine;

import game.GameScreen;

import javax.microedition.lcdui.Canvas;

import platform.Resources;

// The rules of play: 9 levels of walls (#), floor (.), boxes (B) and the door (D) where the servant
// starts; he picks every box and comes back to the door before the level's time runs out.
public class GameSession {

    static final int COLUMNS = 8;
    private static final String[] LEVELS = {
        "########" + "#D.....#" + "#...B..#" + "#......#" + "########",
        "########" + "#D..#..#" + "#...#B.#" + "#B.....#" + "########",
        "########" + "#B....B#" + "#.####.#" + "#...D..#" + "########",
        "########" + "#D#..B.#" + "#.#.##.#" + "#...#B.#" + "#B.....#" + "########",
        "########" + "#B.#...#" + "#..#.#B#" + "#D...#.#" + "##.###.#" + "#B.....#" + "########",
        "########" + "#..B#..#" + "#.#...##" + "#D#.#.B#" + "#...#..#" + "#B#...B#" + "########",
        "########" + "#D...#B#" + "###.##.#" + "#B.....#" + "#.##.###" + "#...B.B#" + "########",
        "########" + "#B.B.B.#" + "#.#.#.##" + "#......#" + "##.#.#.#" + "#B..D.B#" + "########",
        "########" + "#B#...B#" + "#.#.#.##" + "#...#..#" + "#.###B.#" + "#.B.#..#" + "#D#...B#" + "########"
    };
    // A tick is one paint, about 60 ms: the HUD counts 16 to a second.
    public static final int TICKS = 16, LEVEL_TIME = 60 * TICKS, BOX_POINTS = 10;
    // The direction key held down, and the ticks to its next step.
    private static int heldKey;
    private int moveDelay;
    public Resources resources;
    public int score, level, time;
    char[] map;
    int position;
    private int door;
    private Renderer renderer;
    private GameScreen canvas;

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public void setCanvas(GameScreen canvas) {
        this.canvas = canvas;
    }

    public static void releaseKeys() {
        heldKey = 0;
    }

    public void start() {
        score = 0;
        level = 0;
        nextLevel();
    }

    private void nextLevel() {
        if (level == LEVELS.length) {
            canvas.showScoreCard();
            return;
        }
        map = LEVELS[level++].toCharArray();
        door = position = new String(map).indexOf('D');
        time = LEVEL_TIME;
        releaseKeys();
    }

    public void update() {
        if (--time <= 0) {
            canvas.showScoreCard();
            return;
        }
        if (heldKey != 0 && --moveDelay == 0) {
            move();
        }
        if (position == door && new String(map).indexOf('B') < 0) {
            score += time / TICKS;
            nextLevel();
        }
    }

    public void keyPressed(int key) {
        if (key == Canvas.KEY_NUM5 || resources.isFire(key)) {
            int[] sides = {-COLUMNS, -1, 1, COLUMNS};
            for (int i = 0; i < sides.length; i++) {
                int side = position + sides[i];
                if (map[side] == 'B') {
                    map[side] = '.';
                    score += BOX_POINTS;
                    return;
                }
            }
        } else if (step(key) != 0) {
            heldKey = key;
            move();
        }
    }

    // One step of the held direction, then the next after 4 ticks.
    private void move() {
        int target = position + step(heldKey);
        if (map[target] != '#' && map[target] != 'B') {
            position = target;
        }
        moveDelay = 4;
    }

    private static int step(int key) {
        switch (key) {
        case Canvas.UP: return -COLUMNS;
        case Canvas.DOWN: return COLUMNS;
        case Canvas.LEFT: return -1;
        case Canvas.RIGHT: return 1;
        }
        return 0;
    }
}
