package game;

// Sends the score off the paint thread, then hands the answer to the overlay.
public class TransitionTask extends Thread {

    private final GameScreen canvas;

    public TransitionTask(GameScreen canvas) {
        this.canvas = canvas;
    }

    public void run() {
        SoftKeys answer = new SoftKeys();
        answer.show(canvas.scoreKeeper.save(), 20);
        canvas.overlay = answer;
        canvas.releaseResources();
    }
}
