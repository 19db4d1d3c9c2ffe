// Stand-in for the game's world score server, run as `java stubs/ScoreServer.java [port]` (0: any free
// port; it prints the one it took). It keeps the scores sent to it in memory: a request with score and
// country answers the rank of that score among them, any other request the top list, a line each.
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScoreServer {

    record Entry(int score, String country) {}

    public static void main(String[] args) throws Exception {
        List<Entry> scores = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 8080), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            Matcher sent = Pattern.compile("score=(\\d+)&country=(.+)").matcher(query == null ? "" : query);
            StringBuilder answer = new StringBuilder();
            synchronized (scores) {
                if (sent.matches()) {
                    int score = Integer.parseInt(sent.group(1));
                    scores.add(new Entry(score, sent.group(2)));
                    answer.append("O'RNINGIZ: ").append(scores.stream().filter(e -> e.score() > score).count() + 1)
                            .append(" / ").append(scores.size());
                } else {
                    scores.sort((a, b) -> b.score() - a.score());
                    for (int i = 0; i < scores.size() && i < 10; i++) {
                        answer.append(i + 1).append(". ").append(scores.get(i).score()).append(' ').append(scores.get(i).country()).append('\n');
                    }
                }
            }
            byte[] body = answer.toString().getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("ScoreServer on port " + server.getAddress().getPort());
    }
}
