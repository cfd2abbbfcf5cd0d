// Stands in for the app's backend: one incoming call of the stand-in server (path values, query,
// body and the signed-in user).
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Call {

    /** Answered as the status with the body (a JSON object or null). */
    static class HttpError extends RuntimeException {
        final int status;
        final JsonElement body;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
            JsonObject o = new JsonObject();
            o.addProperty("message", message);
            this.body = o;
        }

        HttpError(int status, JsonElement body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }

        /** A status whose body carries {"error": {"code": code}}, the form the SDK's error wrappers read. */
        static HttpError error(int status, String code, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("code", code);
            error.addProperty("message", message);
            JsonObject o = new JsonObject();
            o.add("error", error);
            return new HttpError(status, o);
        }

        static HttpError conflict(String code, String message) {
            return error(409, code, message);
        }
    }

    final StandInServer server;
    final HttpExchange exchange;
    final String method;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, List<String>> query = new HashMap<>();
    private byte[] bytes;
    private JsonObject body;
    JsonObject user;
    byte[] rawBytes;
    String rawType;

    Call(StandInServer server, HttpExchange exchange, String[] path, String[] pattern) {
        this.server = server;
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{")) {
                params.put(pattern[i].substring(1, pattern[i].length() - 1), decode(path[i]));
            }
        }
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A path value, by the name in braces (for a segment such as {a}-{b}, the name is "a}-{b"). */
    String param(String name) {
        return params.get(name);
    }

    String q(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    List<String> qs(String name) {
        return query.getOrDefault(name, new ArrayList<>());
    }

    int qInt(String name, int fallback) {
        String v = q(name);
        return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    byte[] bytes() throws IOException {
        if (bytes == null) {
            bytes = exchange.getRequestBody().readAllBytes();
        }
        return bytes;
    }

    /** The JSON body as an object; an empty object when there is none. */
    JsonObject body() throws IOException {
        if (body == null) {
            String text = new String(bytes(), StandardCharsets.UTF_8).trim();
            JsonElement e = text.isEmpty() ? null : JsonParser.parseString(text);
            body = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
        return body;
    }

    /** Answers these bytes as they are, instead of JSON. */
    JsonElement raw(byte[] data, String type) {
        rawBytes = data;
        rawType = type;
        return null;
    }

    String userId() {
        return user == null ? null : Json.str(user, "id");
    }
}
