/*
 * StubServer: a stand-in for two outside services the app calls but which can't be had here:
 *   - the ringtone catalogue server (JustCallTuneData.php and the /tunes/ audio files), and
 *   - the cross-promotion (ad) service (prelax_sdk/Web-services/Displayrecord.php and /logos/).
 * It answers each request from the data files beside it: the catalogue list that the query's
 * catname chooses from tunes.json, the promoted apps of apps.json, and a tune or logo by its path.
 * The app reaches it as an HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so
 * requests name any host; only the path is matched.
 *
 * Run from the repo root:  java stubs/server/StubServer.java [port]
 * Port: argument, else 8089.
 * Plain JDK 17, no dependencies.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    static final Path DIR = Path.of("stubs/server");

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : "8089");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> server.stop(0)));
        System.out.println("stub server listening on " + server.getAddress().getPort());
    }

    static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath(); // absolute proxy URIs: host is ignored
            if (path.equals("/app/app/JustCallTuneData.php")) {
                Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
                String list = topLevel(Files.readString(DIR.resolve("tunes.json"))).get(params.get("catname"));
                send(ex, 200, "application/json; charset=utf-8", ("{\"data\":" + (list == null ? "[]" : list) + "}").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/prelax_sdk/Web-services/Displayrecord.php")) {
                send(ex, 200, "application/json; charset=utf-8", Files.readAllBytes(DIR.resolve("apps.json")));
            } else if (path.startsWith("/tunes/")) {
                serveFile(ex, "tunes", path.substring(7), "audio/mpeg");
            } else if (path.startsWith("/logos/")) {
                serveFile(ex, "logos", path.substring(7), "image/png");
            } else {
                notFound(ex);
            }
        } catch (RuntimeException | IOException e) {
            System.err.println("stub server: " + ex.getRequestURI() + ": " + e);
            try { send(ex, 500, "text/plain", "error\n".getBytes(StandardCharsets.UTF_8)); } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    static void serveFile(HttpExchange ex, String sub, String name, String type) throws IOException {
        Path file = DIR.resolve(sub).resolve(name);
        if (!Files.isRegularFile(file)) {
            notFound(ex);
        } else {
            send(ex, 200, type, Files.readAllBytes(file));
        }
    }

    static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain", "not found\n".getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** Parses "a=1&b=2" (empty pieces, as in "a=1&&b=2", are skipped). */
    static Map<String, String> parseForm(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null) return map;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).trim());
        }
        return map;
    }

    /** Splits a JSON object into its top-level keys and the raw JSON text of each value. */
    static Map<String, String> topLevel(String json) {
        Map<String, String> map = new HashMap<>();
        int depth = 0, valueStart = -1;
        String key = null, last = null;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '"') { // skip over a string, remembering it (it may be a key)
                int start = i;
                for (i++; json.charAt(i) != '"'; i++) if (json.charAt(i) == '\\') i++;
                last = json.substring(start + 1, i);
            } else if (c == '{' || c == '[') depth++;
            else if (c == '}' || c == ']') depth--;
            else if (c == ':' && depth == 1 && key == null) { key = last; valueStart = i + 1; }
            if (key != null && (depth == 0 || (c == ',' && depth == 1))) {
                map.put(key, json.substring(valueStart, i).trim());
                key = null;
            }
        }
        return map;
    }
}
