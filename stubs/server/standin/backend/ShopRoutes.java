// Stands in for the app's backend: the stock-car shop. Stock cars and the search form come from
// the file; search filters and sorts them.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.backend.StandInServer.Access.OPTIONAL;

final class ShopRoutes {

    private ShopRoutes() {
    }

    private static final String[] SEARCH_FIELDS = {"id", "brand", "model", "color", "currencyCode", "currencySymbol", "images",
            "mileage", "modificationName", "price", "prodYear", "used"};

    private static JsonArray ofType(Store store, String type, String nsc) {
        return Json.filter(store.catalog("stockVehicles"), v -> ("All".equals(type) || type.equals(Json.str(v, "type")))
                && (nsc == null || !v.has("nationalSalesCompanyId") || nsc.equals(Json.str(v, "nationalSalesCompanyId"))));
    }

    private static boolean within(JsonObject v, String key, Integer from, Integer to) {
        Integer x = Json.integer(v, key);
        return x == null || ((from == null || x >= from) && (to == null || x <= to));
    }

    private static List<String> strings(JsonArray a) {
        List<String> r = new ArrayList<>();
        for (JsonElement e : a) {
            r.add(e.getAsString());
        }
        return r;
    }

    static void register(StandInServer s) {
        Store store = s.store;

        s.get("v1/stock", OPTIONAL, c -> {
            List<JsonElement> r = new ArrayList<>();
            for (String type : new String[] {"New", "Used"}) {
                int count = ofType(store, type, c.q("nationalSalesCompanyId")).size();
                r.add(Json.obj("type", type, "count", count, "source", count > 0 ? "Native" : "Unavailable", "url", null));
            }
            // The company's other shops (lifestyle, parts): how each opens is the catalog's.
            for (JsonElement shop : store.catalog("stockShops")) {
                r.add(shop);
            }
            return Json.result(r);
        });

        s.get("v1/stock/{type}/form", OPTIONAL, c -> {
            JsonObject form = store.catalogObject("stockForm");
            JsonArray cars = ofType(store, c.param("type"), c.q("nationalSalesCompanyId"));
            form.addProperty("itemsCount", cars.size());
            int minPrice = Integer.MAX_VALUE, maxPrice = 0, minYear = Integer.MAX_VALUE, maxYear = 0, minMileage = Integer.MAX_VALUE, maxMileage = 0;
            for (JsonElement e : cars) {
                JsonObject v = e.getAsJsonObject();
                minPrice = Math.min(minPrice, Json.integer(v, "price"));
                maxPrice = Math.max(maxPrice, Json.integer(v, "price"));
                minYear = Math.min(minYear, Json.integer(v, "prodYear"));
                maxYear = Math.max(maxYear, Json.integer(v, "prodYear"));
                minMileage = Math.min(minMileage, Json.integer(v, "mileage"));
                maxMileage = Math.max(maxMileage, Json.integer(v, "mileage"));
            }
            if (cars.size() > 0) {
                form.addProperty("minPrice", minPrice);
                form.addProperty("maxPrice", maxPrice);
                form.addProperty("minYear", minYear);
                form.addProperty("maxYear", maxYear);
                form.addProperty("minMileage", minMileage);
                form.addProperty("maxMileage", maxMileage);
            }
            return form;
        });

        s.post("stock/{type}/search", OPTIONAL, c -> {
            JsonObject b = c.body();
            List<String> dealers = strings(Json.list(b, "dealers"));
            List<String> engines = strings(Json.list(b, "engineTypes"));
            List<String> transmissions = strings(Json.list(b, "transmissionTypes"));
            JsonArray brands = Json.list(b, "brands");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : ofType(store, c.param("type"), Json.str(b, "nationalSalesCompanyId"))) {
                JsonObject v = e.getAsJsonObject();
                boolean brandFits = brands.size() == 0;
                for (JsonElement x : brands) {
                    JsonObject wanted = x.getAsJsonObject();
                    List<String> models = strings(Json.list(wanted, "selectedModels"));
                    brandFits |= Json.str(wanted, "brandId").equals(Json.str(Json.child(v, "brand"), "id"))
                            && (models.isEmpty() || models.contains(Json.str(Json.child(v, "model"), "id")));
                }
                boolean dealerFits = dealers.isEmpty();
                for (JsonElement d : Json.list(v, "dealers")) {
                    dealerFits |= dealers.contains(Json.str(Json.child(d.getAsJsonObject(), "dealer"), "id"));
                }
                if (brandFits && dealerFits
                        && (engines.isEmpty() || engines.contains(Json.str(v, "engineTypeId")))
                        && (transmissions.isEmpty() || transmissions.contains(Json.str(v, "transmissionTypeId")))
                        && (Json.str(b, "availability") == null || Json.str(b, "availability").equals(Json.str(v, "availability")))
                        && within(v, "price", Json.integer(b, "startPrice"), Json.integer(b, "endPrice"))
                        && within(v, "prodYear", Json.integer(b, "startYear"), Json.integer(b, "endYear"))
                        && within(v, "mileage", Json.integer(b, "startMileage"), Json.integer(b, "endMileage"))) {
                    found.add(Json.pick(v, SEARCH_FIELDS));
                }
            }
            String sort = Json.str(b, "sortType") == null ? "Default" : Json.str(b, "sortType");
            Comparator<JsonObject> byPrice = Comparator.comparing(v -> Json.integer(v, "price"));
            Comparator<JsonObject> byYear = Comparator.comparing(v -> Json.integer(v, "prodYear"));
            Comparator<JsonObject> byMileage = Comparator.comparing(v -> Json.integer(v, "mileage"));
            switch (sort) {
                case "CheapFirst": found.sort(byPrice); break;
                case "ExpensiveFirst": found.sort(byPrice.reversed()); break;
                case "OldYearFirst": found.sort(byYear); break;
                case "NewYearFirst": case "NewestFirst": found.sort(byYear.reversed()); break;
                case "LowMileageFirst": found.sort(byMileage); break;
                case "HighMileageFirst": found.sort(byMileage.reversed()); break;
                case "Name": found.sort(Comparator.comparing(v -> Json.str(Json.child(v, "model"), "name"))); break;
                default: break;
            }
            int skip = Json.integer(b, "skip") == null ? 0 : Json.integer(b, "skip");
            int take = Json.integer(b, "take") == null ? 20 : Json.integer(b, "take");
            return Json.obj("result", Json.page(Json.arr(found), skip, take), "totalCount", found.size());
        });

        s.get("stock/{type}/vehicles/{vehicleId}", OPTIONAL, c -> {
            JsonObject v = store.require("stockVehicles", c.param("vehicleId"));
            List<JsonElement> similar = new ArrayList<>();
            for (JsonElement e : ofType(store, Json.str(v, "type"), null)) {
                JsonObject other = e.getAsJsonObject();
                if (!Json.str(other, "id").equals(Json.str(v, "id"))
                        && Json.str(Json.child(other, "model"), "id").equals(Json.str(Json.child(v, "model"), "id"))) {
                    similar.add(Json.pick(other, SEARCH_FIELDS));
                }
            }
            v.add("similarCars", Json.arr(similar));
            return v;
        });
    }
}
