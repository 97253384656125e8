// Stand-in for the app's own server (the PHP API behind Config's paths and CommonService): a small
// HTTP server on 127.0.0.1 that keeps its data in memory, seeded from seed.json beside this file,
// and keeps what the app writes. It serves the files in www/ at their paths: a plain placeholder
// picture for each the seed names (uploads/...) and the loan page (taxation/index.html).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server's state is a set of tables (name to a list of records, each a map of plain JDK
 * values: String, Long, Double, Boolean, List, Map), loaded from seed.json. Each area of paths is a
 * {@link Routes} class listed in {@link #AREAS}; a route is a {@link Handler} that gets the request's
 * form fields and returns an object written as JSON (see {@link Envelope}).
 */
public class StubServer {

    /** The areas of paths this server answers; a new area adds its class here. */
    private static final Routes[] AREAS = {
            new LoginRoutes(),
            new HomeRoutes(),
            new SecondHouseRoutes(),
            new CustomerRoutes(),
            new NewHouseRoutes(),
            new MineRoutes(),
            new CommissionRoutes(),
            new FinanceRoutes(),
            new ReleaseRoutes(),
            new PreparationRoutes(),
            new MatchRoutes(),
            new StationRoutes(),
            new TeamRoutes(),
            new ReportRoutes(),
    };

    /** Answers one path. */
    public interface Handler {
        /**
         * @param form the request's form fields (query, url-encoded or multipart body); a file part
         *             is stored under {@link #UPLOADS} and its field holds the stored path
         * @return the answer, written as JSON
         */
        Object handle(Map<String, String> form) throws Exception;
    }

    /** Path under which uploaded files are served (Config.imgUrl). */
    public static final String UPLOADS = "uploads/";

    private static StubServer shared;

    private final Map<String, Object> db;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    private int port;

    public StubServer() {
        db = new LinkedHashMap<>();
        reset();
        for (Routes area : AREAS) {
            area.register(this);
        }
    }

    /** A view of a server running elsewhere in this JVM, sharing its tables. */
    private StubServer(Map<String, Object> db, int port) {
        this.db = db;
        this.port = port;
    }

    /**
     * The one server of this JVM, started on a free port on first use; it sets the system property
     * besthouse.server to its address. Call it before the app's Config class loads (e.g. in
     * {@code @BeforeClass}). Under Robolectric every sandbox has its own copy of this class: they all
     * use the server started by the copy of the system class loader, and share its tables.
     */
    public static synchronized StubServer shared() {
        if (shared == null) {
            try {
                Class<?> k = Class.forName(StubServer.class.getName(), true, ClassLoader.getSystemClassLoader());
                if (k != StubServer.class) {
                    Object first = k.getMethod("shared").invoke(null);
                    @SuppressWarnings("unchecked")
                    Map<String, Object> firstDb = (Map<String, Object>) k.getMethod("db").invoke(first);
                    shared = new StubServer(firstDb, (Integer) k.getMethod("port").invoke(first));
                }
            } catch (ReflectiveOperationException e) {
                // not on the system class path: this copy keeps its own server
            }
            if (shared == null) {
                shared = new StubServer().start(0);
                System.setProperty("besthouse.server", shared.baseUrl());
            }
        }
        return shared;
    }

    /** Starts listening on 127.0.0.1:port (0 = a free port). */
    public StubServer start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot listen on port " + port, e);
        }
        http.createContext("/", this::exchange);
        http.start();
        this.port = http.getAddress().getPort();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public int port() {
        return port;
    }

    /** The base URL, ending in "/": the value for besthouse.server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** Drops everything the app wrote and reloads seed.json. */
    public void reset() {
        synchronized (db) {
            db.clear();
            db.putAll(seed());
        }
    }

    /** All tables (name to list of records); also what {@link #shared()} hands between copies. */
    public Map<String, Object> db() {
        return db;
    }

    /** The records of a table, created empty if missing. Lock on {@link #db()} when changing it. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> table(String name) {
        synchronized (db) {
            return (List<Map<String, Object>>) db.computeIfAbsent(name, n -> new ArrayList<>());
        }
    }

    /** The first record whose field has the value (compared as text), or null. */
    public Map<String, Object> find(String table, String field, Object value) {
        synchronized (db) {
            for (Map<String, Object> r : table(table)) {
                if (r.get(field) != null && String.valueOf(r.get(field)).equals(String.valueOf(value))) {
                    return r;
                }
            }
            return null;
        }
    }

    /** One more than the largest number in the field over the table. */
    public long nextId(String table, String field) {
        long max = 0;
        synchronized (db) {
            for (Map<String, Object> r : table(table)) {
                if (r.get(field) instanceof Number) {
                    max = Math.max(max, ((Number) r.get(field)).longValue());
                }
            }
        }
        return max + 1;
    }

    /** Answers path (relative to the base URL, e.g. "index.php/api/login/userPwdLogin"). */
    public void route(String path, Handler handler) {
        routes.put(normal(path), handler);
    }

    private static String normal(String path) {
        return path.replaceAll("/+", "/").replaceAll("^/", "");
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = normal(ex.getRequestURI().getPath());
            if (path.startsWith(UPLOADS)) {
                Map<String, Object> file = find("files", "path", path.substring(UPLOADS.length()));
                byte[] bytes = file == null ? shipped(path) : (byte[]) file.get("bytes");
                send(ex, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes, "image/*");
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                byte[] page = shipped(path);
                send(ex, page == null ? 404 : 200, page == null ? ("no such path: " + path).getBytes(StandardCharsets.UTF_8) : page,
                        page == null ? "text/plain" : "text/html; charset=utf-8");
                return;
            }
            Map<String, String> form = form(ex);
            Object answer;
            synchronized (db) {
                answer = handler.handle(form);
            }
            send(ex, 200, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        } finally {
            ex.close();
        }
    }

    /** A file shipped in www/ beside this class at the path (the seed's pictures, pages), or null. */
    private static byte[] shipped(String path) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("www/" + path)) {
            return in == null ? null : readAll(in);
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        decode(ex.getRequestURI().getRawQuery(), form);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(body, StandardCharsets.ISO_8859_1), form);
        } else if (type.startsWith("multipart/")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (b.find()) {
                multipart(body, b.group(1), form);
            }
        }
        return form;
    }

    private static void decode(String s, Map<String, String> form) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private void multipart(byte[] body, String boundary, Map<String, String> form) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0 && at + delim.length + 2 <= body.length && body[at + delim.length] != '-') {
            int start = at + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                return;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + blank.length, Math.max(headEnd + blank.length, next - 2));
            Matcher name = NAME.matcher(head);
            Matcher file = FILENAME.matcher(head);
            if (name.find()) {
                form.put(name.group(1), file.find() ? store(file.group(1), content) : new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    /** Keeps an uploaded file; returns its path relative to {@link #UPLOADS}. */
    private String store(String filename, byte[] bytes) {
        synchronized (db) {
            int dot = filename.lastIndexOf('.');
            long id = nextId("files", "id");
            String path = "upload/" + id + (dot < 0 ? "" : filename.substring(dot));
            Map<String, Object> file = new LinkedHashMap<>();
            file.put("id", id);
            file.put("path", path);
            file.put("name", filename);
            file.put("bytes", bytes);
            table("files").add(file);
            return path;
        }
    }

    private static int indexOf(byte[] in, byte[] what, int from) {
        outer:
        for (int i = from; i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (in[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> seed() {
        try (Reader r = new InputStreamReader(StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return (Map<String, Object>) plain(JsonParser.parseReader(r));
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot read seed.json", e);
        }
    }

    /** JSON to plain JDK values; whole numbers become Long. */
    private static Object plain(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                m.put(x.getKey(), plain(x.getValue()));
            }
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) {
                l.add(plain(x));
            }
            return l;
        }
        if (e.isJsonNull()) {
            return null;
        }
        if (e.getAsJsonPrimitive().isBoolean()) {
            return e.getAsBoolean();
        }
        if (e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            return d == Math.rint(d) ? (Object) (long) d : (Object) d;
        }
        return e.getAsString();
    }

    /** Runs the server: {@code StubServer [port]} (default 8080); prints its base URL. */
    public static void main(String[] args) {
        StubServer server = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }
}
