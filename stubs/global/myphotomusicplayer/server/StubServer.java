// Stand-in for the app's server (the "more apps" list MainActivity fetches from /api/search.php, and the
// images it names): a small HTTP server on loopback that serves files from stubs/server-data. In JSON files
// "{base}" becomes baseUrl().
package global.myphotomusicplayer.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class StubServer {
    private final HttpServer server;
    private final Path dataDir;
    // 0 answers normally; any other value makes every request answer that status with an empty body.
    public volatile int forcedStatus;
    // When set, /api/search.php answers this body (status 200).
    public volatile String forcedBody;
    // Requests answered so far (lets a test see whether the app asked at all, and how often).
    public volatile int requests;

    private StubServer(HttpServer server, Path dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    // port 0 takes any free port.
    public static StubServer start(int port) throws IOException {
        Path dataDir = Path.of("stubs/server-data").toAbsolutePath().normalize();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer stub = new StubServer(http, dataDir);
        http.createContext("/", stub::handle);
        http.start();
        return stub;
    }

    // Runs the stand-in on its own, on the port given (default 8077), until the process is stopped.
    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8077).baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            requests++;
            if (forcedStatus != 0) {
                exchange.sendResponseHeaders(forcedStatus, -1);
                return;
            }
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/api/search.php")) {
                String body = forcedBody;
                if (body != null) {
                    send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String category = queryParam(exchange.getRequestURI().getRawQuery(), "category");
                path = category != null && category.matches("[A-Za-z0-9_-]+") ? "/api/search-" + category + ".json" : "";
            }
            Path file = dataDir.resolve(path.replaceFirst("^/+", "")).normalize();
            if (path.isEmpty() || !file.startsWith(dataDir) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = Files.readAllBytes(file);
            String type = contentType(file.toString());
            if (type.equals("application/json")) {
                bytes = new String(bytes, StandardCharsets.UTF_8).replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
            }
            send(exchange, 200, type, bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String queryParam(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".json")) {
            return "application/json";
        }
        if (name.endsWith(".jpg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }
}
