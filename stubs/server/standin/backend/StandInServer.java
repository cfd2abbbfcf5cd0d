// Stands in for the app's backend: a plain HTTP server on this machine that answers the calls the
// SDK's RemotoApiSync makes, keeps what the app sends in memory and reads the catalogue from a
// JSON file. Not the real service: sign-in, the car and payments are plain stand-ins.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in server. Start it with {@code main(port, dataFile)}, or in a test with
 * {@code new StandInServer(0, file).start()}, then {@link #port()} and {@link #stop()}.
 * Paths are served both under {@code /api/} (the app's end point is the server URL plus "/api/")
 * and at the root.
 */
public class StandInServer {

    /** Who may call a route: anyone, anyone whose token (if sent) is valid, or a signed-in user. */
    enum Access { OPEN, OPTIONAL, USER }

    interface Handler {
        JsonElement handle(Call call) throws IOException;
    }

    private static class Route {
        final String method;
        final String[] segments;
        final Access access;
        final Handler handler;

        Route(String method, String path, Access access, Handler handler) {
            this.method = method;
            this.segments = split(path);
            this.access = access;
            this.handler = handler;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final Store store;
    final Auth auth;
    private final List<Route> routes = new ArrayList<>();
    private final int requestedPort;
    private HttpServer http;
    private ExecutorService pool;

    public StandInServer(int port, Path dataFile) throws IOException {
        this.requestedPort = port;
        this.store = new Store(dataFile);
        this.auth = new Auth(this);
        auth.register();
        VehicleRoutes.register(this);
        TelematicsRoutes.register(this);
        DealerRoutes.register(this);
        NewsRoutes.register(this);
        RequestRoutes.register(this);
        AppRoutes.register(this);
        ShopRoutes.register(this);
        CardRoutes.register(this);
        MapboxRoutes.register(this);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "8480"));
        String data = args.length > 1 ? args[1] : System.getProperty("standin.data", "stubs/server/example-data.json");
        StandInServer server = new StandInServer(port, Paths.get(data));
        server.start();
        log("backend stand-in listening on http://127.0.0.1:" + server.port() + "/api/ with " + data);
    }

    public StandInServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        http.createContext("/", this::serve);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** For a test's own call: marks a membership payment paid (every payment is unpaid otherwise). */
    public void markPaid(String paymentId) {
        VehicleRoutes.markPaid(this, paymentId);
    }

    /** For a test's own call: the payment page reports the payment failed (the card was refused). */
    public void markFailed(String paymentId) {
        VehicleRoutes.markFailed(this, paymentId);
    }

    /**
     * For a test's own call: a company publishes a new version of a legal document ("eulas" or
     * "privacyPolicies", with its nationalSalesCompanyId), which becomes the company's actual one.
     */
    public void publish(String catalog, JsonObject document) {
        synchronized (store) {
            store.catalog(catalog).add(document);
            JsonObject nsc = store.find("nationalSalesCompanies", Json.str(document, "nationalSalesCompanyId"));
            nsc.add(catalog.equals("eulas") ? "actualEula" : "actualPrivacyPolicy", Json.pick(document, "id", "link", "version"));
        }
    }

    /** For a test's own call: the dealer accepts the user's request (as the dealer's own system would). */
    public void accept(String requestId) {
        synchronized (store) {
            RequestRoutes.accept(store, requestId);
        }
    }

    /** The last SMS code made for a phone (the same that the log shows). */
    public String smsCode(String phone) {
        return auth.smsCode(phone);
    }

    /** For a test's own check: what the stand-in holds in a table (every user's rows of it), in the order kept. */
    public List<JsonObject> held(String table) {
        List<JsonObject> rows = new ArrayList<>();
        // Under the store's lock, as the routes write: a request may add a table meanwhile.
        synchronized (store) {
            store.tables().forEach((name, t) -> {
                if (name.equals(table) || name.endsWith("/" + table)) {
                    rows.addAll(t.values());
                }
            });
        }
        return rows;
    }

    static void log(String line) {
        System.out.println("[backend stand-in] " + line);
    }

    void get(String path, Access access, Handler h) { routes.add(new Route("GET", path, access, h)); }
    void post(String path, Access access, Handler h) { routes.add(new Route("POST", path, access, h)); }
    void put(String path, Access access, Handler h) { routes.add(new Route("PUT", path, access, h)); }
    void patch(String path, Access access, Handler h) { routes.add(new Route("PATCH", path, access, h)); }
    void delete(String path, Access access, Handler h) { routes.add(new Route("DELETE", path, access, h)); }

    private static String[] split(String path) {
        List<String> parts = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                parts.add(s);
            }
        }
        return parts.toArray(new String[0]);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status;
        String body;
        try {
            String[] path = split(ex.getRequestURI().getRawPath());
            if (path.length > 0 && path[0].equals("api")) {
                String[] rest = new String[path.length - 1];
                System.arraycopy(path, 1, rest, 0, rest.length);
                path = rest;
            }
            Route route = null;
            int best = -1;
            for (Route r : routes) {
                int score = match(r, ex.getRequestMethod(), path);
                if (score > best) {
                    best = score;
                    route = r;
                }
            }
            if (route == null) {
                throw new Call.HttpError(404, "no such route");
            }
            Call call = new Call(this, ex, path, route.segments);
            call.user = auth.check(call, route.access);
            JsonElement result;
            synchronized (store) {
                result = route.handler.handle(call);
            }
            if (call.rawBytes != null) {
                log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> 200");
                send(ex, 200, call.rawBytes, call.rawType);
                return;
            }
            status = result == null ? 204 : 200;
            body = result == null ? null : GSON.toJson(result);
        } catch (Call.HttpError e) {
            status = e.status;
            body = e.body == null ? null : GSON.toJson(e.body);
        } catch (Exception e) {
            log("error on " + ex.getRequestMethod() + " " + ex.getRequestURI() + ": " + e);
            status = 400;
            JsonObject o = new JsonObject();
            o.addProperty("message", String.valueOf(e.getMessage()));
            body = GSON.toJson(o);
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        send(ex, status, body == null ? null : body.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        if (bytes == null) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    /** -1 when the route does not fit; otherwise higher for routes whose literal segments come first. */
    private static int match(Route r, String method, String[] path) {
        if (!r.method.equals(method) || r.segments.length != path.length) {
            return -1;
        }
        int score = 0;
        for (int i = 0; i < path.length; i++) {
            String s = r.segments[i];
            boolean param = s.startsWith("{");
            if (!param && !s.equals(path[i])) {
                return -1;
            }
            score = score * 2 + (param ? 0 : 1);
        }
        return score;
    }
}
