package game;

import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.rms.RecordStore;

// The score keeper: keeps a score on the phone, or sends it with a country to the world score at
// the Score-URL setting, whose top list it also fetches.
public class SoundManager {

    private final GameMIDlet midlet;
    private boolean online;
    private int score;
    String country;

    public SoundManager(GameMIDlet midlet) {
        this.midlet = midlet;
    }

    public void prepare(boolean online, int score) {
        this.online = online;
        this.score = score;
    }

    // Gives back the world score's answer, or what is now kept on the phone.
    public String save() {
        return online ? request("?score=" + score + "&country=" + country) : kept(String.valueOf(score).getBytes());
    }

    // Shows the top list with the score kept on the phone, unless resetToMenu cancelled it first.
    public void fetch() {
        final Timer timer = new Timer();
        midlet.scoreTask = new TimerTask() {
            public void run() {
                String top = request(""), kept = kept(null);
                if (midlet.scoreTask == this) {
                    midlet.showScores(top, kept);
                }
                timer.cancel();
            }
        };
        timer.schedule(midlet.scoreTask, 0);
    }

    // Keeps the score when one is given, and gives back the one kept.
    private String kept(byte[] score) {
        try {
            RecordStore store = RecordStore.openRecordStore("score", true);
            if (score != null && store.getNumRecords() == 0) {
                store.addRecord(score, 0, score.length);
            } else if (score != null) {
                store.setRecord(1, score, 0, score.length);
            }
            String kept = store.getNumRecords() == 0 ? "0" : new String(store.getRecord(1));
            store.closeRecordStore();
            return kept;
        } catch (Exception e) {
            return "XATOLIK: " + e;
        }
    }

    private String request(String query) {
        try {
            InputStream in = Connector.openInputStream(midlet.getAppProperty("Score-URL") + query);
            StringBuffer answer = new StringBuffer();
            for (int c = in.read(); c != -1; c = in.read()) {
                answer.append((char) c);
            }
            in.close();
            return answer.toString();
        } catch (Exception e) {
            System.out.println(e);
            return "SERVERGA ULANIB BO'LMADI";
        }
    }
}
