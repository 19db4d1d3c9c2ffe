package game;

public class SoundManager {

    public SoundManager(GameMIDlet midlet) {
    }

    public void prepare(boolean online, int score) {
    }

    public void save() {
    }
}
