// Stand-in for the game hub (h5.gamehub.example), a game's server: on a free loopback port, where it
// points the http proxy settings, it answers each upload with the answer from its settings.
package gamehub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class GameHub {
    public final List<String> uploads = new CopyOnWriteArrayList<>();
    public volatile String answer;
    public volatile int status = 200;
    private final HttpServer server;

    public GameHub(String channel, int version, String text, String url) throws Exception {
        answer = new JSONObject().put("data", new JSONObject().put("channel", channel)).put("Version", version)
                .put("VersionContent", text).put("Url", url).toString();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/topic/dataupload", this::upload);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private void upload(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        uploads.add(query);
        System.out.println("game hub: upload " + query);
        byte[] body = answer.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public void stop() {
        server.stop(0);
    }
}
