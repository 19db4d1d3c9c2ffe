package game;

public class TransitionTask extends Thread {

    public TransitionTask(GameScreen canvas) {
    }
}
