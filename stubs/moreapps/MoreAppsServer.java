/*
 * Stand-in for the more-apps server, which can't be had here: a small HTTP server on 127.0.0.1
 * that answers GET splash_27/<id> and exit_27/<id> with the JSON files splash_27.json and
 * exit_27.json of its data folder, and keeps the app names sent to token_27/<id>?app_name=...
 */
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MoreAppsServer {
    /** Every path (with its query) that was asked for, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The app names sent as tokens. */
    public final List<String> tokens = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final Path dataDir;

    public MoreAppsServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(query == null ? path : path + "?" + query);
        String[] parts = path.split("/");
        int code = 404;
        byte[] body = "not found".getBytes(StandardCharsets.UTF_8);
        if (parts.length == 3 && !parts[2].isEmpty()) {
            if (parts[1].equals("token_27") && query != null && query.startsWith("app_name=")) {
                tokens.add(URLDecoder.decode(query.substring("app_name=".length()), "UTF-8"));
                code = 200;
                body = "{\"status\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            } else if (parts[1].equals("splash_27") || parts[1].equals("exit_27")) {
                code = 200;
                body = Files.readAllBytes(dataDir.resolve(parts[1] + ".json"));
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
