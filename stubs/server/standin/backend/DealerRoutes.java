// Stands in for the app's backend: the catalogue (national sales companies, cities, brands,
// models, engine and transmission types, insurance types, maintenance grids, roadside
// assistance), dealers with their departments, employees, test-drive and credit cars and time
// slots, all read from the file; and what users add to them (favourites, questions, ratings).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static standin.backend.StandInServer.Access.OPEN;
import static standin.backend.StandInServer.Access.OPTIONAL;
import static standin.backend.StandInServer.Access.USER;

final class DealerRoutes {

    private DealerRoutes() {
    }

    private static boolean fits(JsonObject o, String key, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(Json.str(o, key));
    }

    /** Items whose nationalSalesCompanyId fits the query's, or that name none. */
    private static JsonArray ofCompany(Store store, String catalog, Call c) {
        String nsc = c.q("nationalSalesCompanyId");
        return Json.filter(store.catalog(catalog), o -> !o.has("nationalSalesCompanyId") || fits(o, "nationalSalesCompanyId", nsc));
    }

    private static boolean favorite(Store store, Call c, String dealerId) {
        return c.user != null && store.table("favorites", c.userId()).containsKey(dealerId);
    }

    static JsonObject dealerView(Store store, Call c, JsonObject d) {
        JsonObject r = d.deepCopy();
        r.addProperty("isFavorite", favorite(store, c, Json.str(d, "id")));
        r.addProperty("specialsCount", Json.filter(store.catalog("specialOffers"), o -> fits(o, "dealerId", Json.str(d, "id"))).size());
        return r;
    }

    private static boolean contains(JsonArray list, String key, List<String> wanted) {
        if (wanted == null || wanted.isEmpty()) {
            return true;
        }
        for (JsonElement e : list) {
            String v = e.isJsonObject() ? Json.str(e.getAsJsonObject(), key) : e.getAsString();
            if (wanted.contains(v)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> strings(JsonArray a) {
        List<String> r = new ArrayList<>();
        for (JsonElement e : a) {
            r.add(e.getAsString());
        }
        return r;
    }

    private static JsonObject employeeRatings(Store store, Call c, String employeeId) {
        List<JsonObject> history = Store.values(store.table("ratings/" + employeeId));
        int sum = 0;
        String lastMine = null;
        for (JsonObject r : history) {
            sum += Json.integer(r, "rating");
            if (c.user != null && c.userId().equals(Json.str(Json.child(r, "user"), "id"))) {
                lastMine = Json.str(r, "created");
            }
        }
        return Json.obj("rating", history.isEmpty() ? null : Math.round((float) sum / history.size()), "lastUserRateDate", lastMine,
                "history", Json.arr(history), "canRate", c.user != null && lastMine == null);
    }

    static JsonObject employee(Store store, Call c, String id) {
        JsonObject e = store.require("employees", id);
        JsonObject ratings = employeeRatings(store, c, id);
        e.add("rating", ratings.get("rating"));
        e.add("canRate", ratings.get("canRate"));
        return e;
    }

    static void register(StandInServer s) {
        Store store = s.store;

        s.get("nationalsalescompanies", OPTIONAL, c -> {
            String officeId = c.q("officeId");
            String slug = c.q("officeSlug");
            JsonArray r = Json.filter(store.catalog("nationalSalesCompanies"), n -> (officeId == null || officeId.equals(Json.str(Json.child(n, "office"), "id")))
                    && fits(n, "slug", slug));
            return Json.obj("result", r, "defaultNationalSalesCompanyId", store.catalogObject("app").get("defaultNationalSalesCompanyId"));
        });
        s.get("nationalsalescompanies/{nscId}", OPTIONAL, c -> store.require("nationalSalesCompanies", c.param("nscId")));

        s.get("cities", OPTIONAL, c -> {
            String text = c.q("text");
            JsonArray all = Json.filter(ofCompany(store, "cities", c), o -> fits(o, "countryId", c.q("countryId"))
                    && (text == null || Json.str(o, "name").toLowerCase().contains(text.toLowerCase())));
            return Json.obj("total", all.size(), "result", Json.page(all, c.qInt("skip", 0), c.qInt("take", 1000)));
        });

        s.get("vehicles/brands", OPTIONAL, c -> Json.obj("result", ofCompany(store, "brands", c)));
        s.get("vehicles/brands/{id}/models", OPTIONAL, c -> {
            JsonObject brand = store.require("brands", c.param("id"));
            List<JsonElement> r = new ArrayList<>();
            for (JsonElement m : Json.filter(store.catalog("models"), o -> fits(o, "brandId", c.param("id")))) {
                JsonObject model = m.getAsJsonObject().deepCopy();
                model.add("brand", brand);
                r.add(model);
            }
            return Json.result(r);
        });
        s.get("vehicles/models/{id}", OPTIONAL, c -> {
            JsonObject model = store.require("models", c.param("id"));
            model.add("brand", store.find("brands", Json.str(model, "brandId")));
            return model;
        });
        s.get("vehicles/brands/{id}/transmissiontypes", OPTIONAL,
                c -> Json.obj("result", Json.filter(store.catalog("transmissionTypes"), o -> !o.has("brandId") || fits(o, "brandId", c.param("id")))));
        s.get("vehicles/brands/{id}/enginetypes", OPTIONAL,
                c -> Json.obj("result", Json.filter(store.catalog("engineTypes"), o -> !o.has("brandId") || fits(o, "brandId", c.param("id")))));

        s.get("insurance/types", OPTIONAL, c -> Json.obj("result", store.catalog("insuranceTypes")));
        s.get("roadsideassistances", OPTIONAL, c -> Json.obj("result", ofCompany(store, "roadsideAssistances", c)));
        s.post("rsa/bcall", USER, c -> {
            JsonObject provider = null;
            for (JsonElement e : store.catalog("roadsideAssistances")) {
                provider = provider == null ? e.getAsJsonObject() : provider;
            }
            if (provider == null) {
                throw new Call.HttpError(404, "no roadside assistance provider");
            }
            store.add(store.table("bcalls", c.userId()), Json.obj("created", Json.now(), "providerId", Json.str(provider, "id")));
            return Json.obj("phone", Json.str(provider, "phone"));
        });
        s.get("maintenance/grids", OPTIONAL, c -> {
            JsonObject grid = Store.findBy(store.catalog("maintenanceGrids"), "modelId", c.q("modelId"));
            return Json.obj("result", grid == null ? new JsonArray() : Json.list(grid, "items"));
        });

        s.get("dealers/services", OPTIONAL, c -> Json.obj("result", store.catalog("dealerServices")));

        s.post("dealers/search", OPTIONAL, c -> {
            JsonObject b = c.body();
            String text = Json.str(b, "text");
            List<String> brands = strings(Json.list(b, "brands"));
            List<String> cities = strings(Json.list(b, "cities"));
            List<String> services = strings(Json.list(b, "services"));
            List<String> ids = strings(Json.list(b, "dealers"));
            boolean onlyFavorite = Json.bool(b, "isFavorite");
            JsonObject at = Json.child(b, "geoLocation");
            // Without a known position the app still sends the object, with no coordinates.
            at = at != null && at.has("latitude") && at.has("longitude") ? at : null;
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : store.catalog("dealers")) {
                JsonObject d = e.getAsJsonObject();
                String nsc = Json.str(Json.child(d, "nationalSalesCompany"), "id");
                String wantedNsc = Json.str(b, "nationalSalesCompanyId");
                boolean keep = (wantedNsc == null || wantedNsc.equals(nsc))
                        && (ids.isEmpty() || ids.contains(Json.str(d, "id")))
                        && contains(Json.list(d, "brands"), "id", brands)
                        && (cities.isEmpty() || cities.contains(Json.str(Json.child(d, "city"), "id")))
                        && contains(Json.list(d, "services"), "id", services)
                        && (text == null || Json.str(d, "name").toLowerCase().contains(text.toLowerCase()))
                        && (!onlyFavorite || favorite(store, c, Json.str(d, "id")));
                for (String flag : new String[] {"isService", "isSales", "isMaintenanceAvailable", "isServiceAvailable", "isInsuranceAvailable",
                        "isPartsAvailable", "isLifestyleAvailable", "isTestDriveAvailable", "isCreditAvailable"}) {
                    keep &= !Json.bool(b, flag) || Json.bool(d, flag);
                }
                if (keep) {
                    JsonObject view = dealerView(store, c, d);
                    if (at != null) {
                        double dLat = Math.toRadians(d.get("latitude").getAsDouble() - at.get("latitude").getAsDouble());
                        double dLon = Math.toRadians(d.get("longitude").getAsDouble() - at.get("longitude").getAsDouble());
                        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(at.get("latitude").getAsDouble()))
                                * Math.cos(Math.toRadians(d.get("latitude").getAsDouble())) * Math.pow(Math.sin(dLon / 2), 2);
                        // In metres, as the app reads a dealer's distance (ValueFormatter shows it in m or km).
                        view.addProperty("distance", (double) Math.round(6371000.0 * 2 * Math.asin(Math.sqrt(h))));
                    }
                    found.add(view);
                }
            }
            if (at != null) {
                found.sort((x, y) -> Double.compare(x.get("distance").getAsDouble(), y.get("distance").getAsDouble()));
            }
            int skip = Json.integer(b, "skip") == null ? 0 : Json.integer(b, "skip");
            int take = Json.integer(b, "take") == null ? 100 : Json.integer(b, "take");
            return Json.obj("total", found.size(), "result", Json.page(Json.arr(found), skip, take));
        });
        s.get("dealers/{id}", OPTIONAL, c -> dealerView(store, c, store.require("dealers", c.param("id"))));
        s.get("dealers/{id}/departments", OPTIONAL, c -> {
            store.require("dealers", c.param("id"));
            List<JsonElement> r = new ArrayList<>();
            for (JsonElement e : Json.filter(store.catalog("departments"), o -> fits(o, "dealerId", c.param("id")))) {
                JsonObject dep = e.getAsJsonObject().deepCopy();
                List<JsonElement> staff = new ArrayList<>();
                for (JsonElement x : Json.filter(store.catalog("employees"), o -> fits(o, "departmentId", Json.str(dep, "id")))) {
                    staff.add(employee(store, c, Json.str(x.getAsJsonObject(), "id")));
                }
                dep.add("employees", Json.arr(staff));
                r.add(dep);
            }
            return Json.result(r);
        });
        s.get("requests/calls/departments", OPTIONAL, c -> {
            List<JsonElement> r = new ArrayList<>();
            for (JsonElement e : Json.filter(store.catalog("departments"), o -> fits(o, "dealerId", c.q("dealerId")))) {
                r.add(Json.pick(e.getAsJsonObject(), "id", "name", "type", "phone"));
            }
            return Json.result(r);
        });
        s.post("users/me/dealers/{dealerId}/favorite", USER, c -> {
            store.require("dealers", c.param("dealerId"));
            store.table("favorites", c.userId()).put(c.param("dealerId"), Json.obj("id", c.param("dealerId")));
            return null;
        });
        s.delete("users/me/dealers/{dealerId}/favorite", USER, c -> {
            store.table("favorites", c.userId()).remove(c.param("dealerId"));
            return null;
        });

        // Questions to a dealer (the chat).
        s.post("dealers/{id}/questions", USER, c -> {
            store.require("dealers", c.param("id"));
            String text = Json.str(c.body(), "text");
            if (text == null || text.trim().isEmpty()) {
                throw new Call.HttpError(400, "text is missing");
            }
            store.add(store.table("questions", c.userId()), Json.obj("text", text, "dealerId", c.param("id"), "date", Json.now(),
                    "answer", null, "visible", true));
            return null;
        });
        s.get("users/me/questions", USER, c -> Json.obj("questions",
                Json.filter(Json.arr(store.table("questions", c.userId()).values()), o -> fits(o, "dealerId", c.q("dealerId")))));

        // The dealer live chat ("bachata"): a dealer that the file lists under liveChats opens a
        // chat session for the signed-in user, which is kept; a dealer without one answers 404.
        s.get("dealers/{id}/bachata", USER, c -> {
            store.require("dealers", c.param("id"));
            if (Store.findBy(store.catalog("liveChats"), "dealerId", c.param("id")) == null) {
                throw new Call.HttpError(404, "the dealer has no live chat");
            }
            JsonObject session = Json.obj("dealerId", c.param("id"), "sessionToken", Store.newId(), "sessionKey", Store.newId(), "created", Json.now());
            store.add(store.table("liveChatSessions", c.userId()), session);
            return Json.pick(session, "sessionToken", "sessionKey");
        });
        // The chat page of an open session, as the app's chat screen loads it (a web page, so no
        // Authorization header): the session's token and key name it; a plain page of that
        // dealer's live chat. An unknown session or a wrong key answers 404.
        s.get("dealers/bachata", OPEN, c -> {
            JsonObject session = null;
            for (java.util.Map.Entry<String, java.util.Map<String, JsonObject>> t : store.tables().entrySet()) {
                if (t.getKey().endsWith("/liveChatSessions")) {
                    for (JsonObject o : t.getValue().values()) {
                        if (Json.str(o, "sessionToken").equals(c.q("sessionToken")) && Json.str(o, "sessionKey").equals(c.q("sessionKey"))) {
                            session = o;
                        }
                    }
                }
            }
            if (session == null) {
                throw new Call.HttpError(404, "no such chat session");
            }
            String chat = Json.str(Store.findBy(store.catalog("liveChats"), "dealerId", Json.str(session, "dealerId")), "name");
            String dealer = Json.str(store.require("dealers", Json.str(session, "dealerId")), "name");
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + chat + "</title></head><body><h1>" + chat
                    + "</h1><p>" + dealer + "</p></body></html>";
            return c.raw(page.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });

        // Employees.
        s.get("dealers/{dealerId}/employees", OPTIONAL, c -> {
            List<JsonElement> r = new ArrayList<>();
            for (JsonElement e : Json.filter(store.catalog("employees"), o -> fits(o, "dealerId", c.param("dealerId"))
                    && fits(o, "employeeType", c.q("employeeType")))) {
                r.add(employee(store, c, Json.str(e.getAsJsonObject(), "id")));
            }
            return Json.obj("result", Json.arr(r), "total", r.size());
        });
        s.get("employees/search", OPTIONAL, c -> {
            String text = c.q("text");
            JsonArray all = Json.filter(ofCompany(store, "employees", c),
                    o -> text == null || Json.str(o, "name").toLowerCase().contains(text.toLowerCase()));
            return Json.obj("result", Json.page(all, c.qInt("skip", 0), c.qInt("take", 100)), "total", all.size());
        });
        s.get("employees/{id}", OPTIONAL, c -> employee(store, c, c.param("id")));
        s.get("employees/{id}/ratings", OPTIONAL, c -> {
            store.require("employees", c.param("id"));
            return employeeRatings(store, c, c.param("id"));
        });
        s.post("employees/{id}/ratings", USER, c -> {
            store.require("employees", c.param("id"));
            JsonObject b = c.body();
            Integer rating = Json.integer(b, "rating");
            if (rating == null || rating < 1 || rating > 5) {
                throw new Call.HttpError(400, "rating must be 1 to 5");
            }
            store.add(store.table("ratings/" + c.param("id")), Json.obj("rating", rating, "message", Json.str(b, "message"),
                    "created", Json.now(), "user", Json.pick(c.user, "id", "name", "lastName", "image")));
            return null;
        });
        s.get("employees/{id}/requests", USER, c -> {
            List<JsonElement> r = new ArrayList<>();
            for (JsonObject q : store.table("requests").values()) {
                if (c.userId().equals(Json.str(q, "userId")) && c.param("id").equals(Json.str(q, "employeeId"))) {
                    r.add(Json.obj("created", q.get("created"), "message", q.get("message"), "isFromUser", true));
                }
            }
            return Json.result(r);
        });

        // Cars for test drives and credit, by dealer.
        s.get("catalog/{type}/brands", OPTIONAL, c -> {
            List<String> brandIds = new ArrayList<>();
            for (JsonElement e : catalogCars(store, c)) {
                brandIds.add(Json.str(e.getAsJsonObject(), "brandId"));
            }
            return Json.obj("result", Json.filter(store.catalog("brands"), b -> brandIds.contains(Json.str(b, "id"))));
        });
        s.get("catalog/{type}/brands/{brandId}/vehicles", OPTIONAL,
                c -> Json.obj("result", Json.filter(catalogCars(store, c), o -> fits(o, "brandId", c.param("brandId")))));
        s.get("catalog/{type}/vehicles/{vehicleId}", OPTIONAL, c -> store.require("catalogVehicles", c.param("vehicleId")));

        // Time slots: the file's working hours, less the slots that requests have taken.
        s.get("dealers/{dealerId}/requests/{requestType}/timeslots", OPTIONAL, c -> {
            store.require("dealers", c.param("dealerId"));
            JsonObject hours = store.catalogObject("timeSlots");
            Instant from = c.q("dateStart") == null ? Instant.now() : Instant.parse(c.q("dateStart"));
            Instant till = c.q("dateEnd") == null ? from.plus(7, ChronoUnit.DAYS) : Instant.parse(c.q("dateEnd"));
            List<String> taken = new ArrayList<>();
            for (JsonObject r : store.table("requests").values()) {
                if (c.param("dealerId").equals(Json.str(r, "dealerId")) && Json.str(r, "dateStart") != null) {
                    taken.add(Instant.parse(Json.str(r, "dateStart")).toString());
                }
            }
            List<String> closed = strings(Json.list(hours, "closedDays"));
            List<JsonElement> days = new ArrayList<>();
            for (Instant day = from.truncatedTo(ChronoUnit.DAYS); !day.isAfter(till) && days.size() < 62; day = day.plus(1, ChronoUnit.DAYS)) {
                String weekday = day.atZone(ZoneOffset.UTC).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
                if (closed.contains(weekday)) {
                    continue;
                }
                List<JsonElement> slots = new ArrayList<>();
                for (JsonElement e : Json.list(hours, "slots")) {
                    JsonObject slot = e.getAsJsonObject();
                    Instant start = day.plusSeconds(LocalTime.parse(Json.str(slot, "start")).toSecondOfDay());
                    slots.add(Json.obj("start", Json.str(slot, "start"), "end", Json.str(slot, "end"),
                            "isAvailable", start.isAfter(Instant.now()) && !taken.contains(start.toString())));
                }
                days.add(Json.obj("date", day.toString(), "showType", Json.str(hours, "showType"), "timeslots", Json.arr(slots)));
            }
            return Json.result(days);
        });
    }

    private static JsonArray catalogCars(Store store, Call c) {
        String dealerId = c.q("dealerId");
        return Json.filter(store.catalog("catalogVehicles"), o -> contains(Json.list(o, "availableFor"), null, List.of(c.param("type")))
                && contains(Json.list(o, "dealerIds"), null, dealerId == null ? null : List.of(dealerId)));
    }
}
