// Stands in for the app's backend: the stand-in server's data. The catalogue that only the real
// backend owns is read from the JSON file named at start; what the app sends is kept in memory,
// in named tables of JSON objects keyed by the ids made here.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Store {

    private final JsonObject data;
    private final Map<String, Map<String, JsonObject>> tables = new HashMap<>();
    final Map<String, byte[]> images = new HashMap<>();

    Store(Path dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static String newId() {
        return UUID.randomUUID().toString();
    }

    // ---- catalogue (read only, from the file)

    /** A list of the file, by its name; empty when the file has none. */
    JsonArray catalog(String name) {
        return Json.list(data, name);
    }

    /** An object of the file, copied; empty when the file has none. */
    JsonObject catalogObject(String name) {
        JsonObject o = Json.child(data, name);
        return o == null ? new JsonObject() : o.deepCopy();
    }

    JsonObject find(String catalogName, String id) {
        return findBy(catalog(catalogName), "id", id);
    }

    JsonObject require(String catalogName, String id) {
        JsonObject o = find(catalogName, id);
        if (o == null) {
            throw new Call.HttpError(404, catalogName + " " + id + " not found");
        }
        return o.deepCopy();
    }

    static JsonObject findBy(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (e.isJsonObject() && value != null && value.equals(Json.str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- state (what the app sent)

    /** A table of objects by id, made on first use; per user when the name says so. */
    Map<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    Map<String, Map<String, JsonObject>> tables() {
        return tables;
    }

    Map<String, JsonObject> table(String name, String userId) {
        return table(userId + "/" + name);
    }

    /** Keeps o under a new id (written into its "id" member) and answers o. */
    JsonObject add(Map<String, JsonObject> table, JsonObject o) {
        String id = newId();
        o.addProperty("id", id);
        table.put(id, o);
        return o;
    }

    static JsonObject get(Map<String, JsonObject> table, String id) {
        JsonObject o = table.get(id);
        if (o == null) {
            throw new Call.HttpError(404, "not found: " + id);
        }
        return o;
    }

    static List<JsonObject> values(Map<String, JsonObject> table) {
        return new ArrayList<>(table.values());
    }

    /** The short form of a dealer (DealerShort) from the catalogue, or null. */
    JsonObject dealerShort(String dealerId) {
        JsonObject d = find("dealers", dealerId);
        return d == null ? null : Json.pick(d, "id", "name", "address", "phones", "image", "latitude", "longitude", "brands");
    }
}
