// Stands in for Mapbox's geocoding API (v5), which the app's com.ralvadex.mapbox client calls for the
// address of a point: reverse geocoding answers the place of the file's list (places) nearest to the
// point asked, as Mapbox answers its nearest feature. The app reaches it through the setting
// mapbox_geocoding_url, which points at this machine.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.backend.StandInServer.Access.OPEN;

final class MapboxRoutes {

    private MapboxRoutes() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        s.get("geocoding/v5/{dataset}/{query}", OPEN, c -> {
            if (c.q("access_token") == null) {
                throw new Call.HttpError(401, "Not Authorized - No Token");
            }
            String query = c.param("query").replaceFirst("\\.json$", "");
            String[] lonLat = query.split(",");
            List<JsonElement> features = new ArrayList<>();
            if (lonLat.length == 2) {
                double lon = Double.parseDouble(lonLat[0]);
                double lat = Double.parseDouble(lonLat[1]);
                JsonObject nearest = null;
                double best = Double.MAX_VALUE;
                for (JsonElement e : store.catalog("places")) {
                    JsonObject p = e.getAsJsonObject();
                    double dLat = p.get("latitude").getAsDouble() - lat;
                    double dLon = (p.get("longitude").getAsDouble() - lon) * Math.cos(Math.toRadians(lat));
                    double d = dLat * dLat + dLon * dLon;
                    if (d < best) {
                        best = d;
                        nearest = p;
                    }
                }
                if (nearest != null) {
                    features.add(Json.obj("id", Json.str(nearest, "id"), "text", Json.str(nearest, "text"),
                            "place_name", Json.str(nearest, "placeName"), "place_type", List.of(Json.str(nearest, "type")),
                            "relevance", 1, "center", List.of(nearest.get("longitude"), nearest.get("latitude"))));
                }
            }
            return Json.obj("type", "FeatureCollection", "query", List.of(query),
                    "features", Json.arr(features));
        });
    }
}
