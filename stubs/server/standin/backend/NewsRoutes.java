// Stands in for the app's backend: the news feed, special offers and personal offers from the
// file, with the likes, comments and offer activity that users add kept in memory; and the app's
// search over news, offers, dealers and employees.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import static standin.backend.StandInServer.Access.OPEN;
import static standin.backend.StandInServer.Access.OPTIONAL;
import static standin.backend.StandInServer.Access.USER;

final class NewsRoutes {

    private NewsRoutes() {
    }

    private static JsonObject newsView(Store store, Call c, JsonObject n, boolean full) {
        JsonObject r = n.deepCopy();
        String id = Json.str(n, "id");
        r.addProperty("likesCount", store.table("likes/" + id).size());
        r.addProperty("commentsCount", store.table("comments/" + id).size());
        r.addProperty("isLikedByCurrentUser", c.user != null && store.table("likes/" + id).containsKey(c.userId()));
        r.addProperty("imagesCount", Json.list(n, "gallery").size());
        String video = Json.str(n, "videoUrl");
        if (video != null && !video.contains("://")) {
            // A video this server keeps: its address on this server, as the app reached it.
            r.addProperty("videoUrl", "http://" + c.header("Host") + "/" + video);
        }
        if (!full) {
            r.remove("text");
            r.remove("gallery");
        }
        return r;
    }

    /**
     * A small MPEG-4 file made for the name: its "ftyp" box, then an "mdat" box whose bytes come
     * from the name (the stand-in holds no real footage).
     */
    static byte[] video(String name) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        out.write(ftyp, 0, ftyp.length);
        int size = 8 + 4096;
        byte[] head = {(byte) (size >>> 24), (byte) (size >>> 16), (byte) (size >>> 8), (byte) size, 'm', 'd', 'a', 't'};
        out.write(head, 0, head.length);
        java.util.Random bytes = new java.util.Random(name.hashCode());
        for (int i = 0; i < 4096; i++) {
            out.write(bytes.nextInt(256));
        }
        return out.toByteArray();
    }

    private static JsonObject offerView(JsonObject o) {
        JsonObject r = o.deepCopy();
        String end = Json.str(o, "endDate");
        if (end != null) {
            r.addProperty("daysLeft", Math.max(0, Duration.between(Instant.now(), Instant.parse(end)).toDays()));
        }
        return r;
    }

    static void register(StandInServer s) {
        Store store = s.store;

        s.get("feed/providers", OPTIONAL, c -> Json.obj("result", Json.filter(store.catalog("newsProviders"),
                p -> c.q("nationalSalesCompanyId") == null || !p.has("nationalSalesCompanyId")
                        || c.q("nationalSalesCompanyId").equals(Json.str(p, "nationalSalesCompanyId")))));

        s.get("feed", OPTIONAL, c -> {
            List<String> providers = c.qs("providers");
            String text = c.q("text") == null ? null : c.q("text").toLowerCase();
            String nsc = c.q("nationalSalesCompanyId");
            boolean onlyLiked = "true".equals(c.q("onlyLiked"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : store.catalog("news")) {
                items.add(newsView(store, c, e.getAsJsonObject(), false));
            }
            for (JsonElement e : store.catalog("specialOffers")) {
                items.add(offerView(e.getAsJsonObject()));
            }
            JsonArray kept = new JsonArray();
            items.sort((a, b) -> Json.str(b, "date").compareTo(Json.str(a, "date")));
            for (JsonObject i : items) {
                boolean keep = (providers.isEmpty() || providers.contains(Json.str(i, "providerId")))
                        && (nsc == null || !i.has("nationalSalesCompanyId") || nsc.equals(Json.str(i, "nationalSalesCompanyId")))
                        && (text == null || (Json.str(i, "title") + " " + Json.str(i, "content")).toLowerCase().contains(text))
                        && (!onlyLiked || Json.bool(i, "isLikedByCurrentUser"));
                if (keep) {
                    kept.add(i);
                }
            }
            return Json.obj("result", Json.page(kept, c.qInt("skip", 0), c.qInt("take", 20)), "total", kept.size());
        });

        // The video files that the news name (videoUrl "media/videos/{name}"), as the backend serves them.
        s.get("media/videos/{name}", OPEN, c -> {
            for (JsonElement e : store.catalog("news")) {
                if (("media/videos/" + c.param("name")).equals(Json.str(e.getAsJsonObject(), "videoUrl"))) {
                    return c.raw(video(c.param("name")), "video/mp4");
                }
            }
            throw new Call.HttpError(404, "no video " + c.param("name"));
        });

        s.get("news/{id}", OPTIONAL, c -> newsView(store, c, store.require("news", c.param("id")), true));
        s.get("news/{id}/comments", OPTIONAL, c -> {
            store.require("news", c.param("id"));
            String before = c.q("timestamp");
            JsonArray all = Json.filter(Json.arr(store.table("comments/" + c.param("id")).values()),
                    o -> before == null || Json.str(o, "date").compareTo(before) <= 0);
            return Json.result(Json.page(all, c.qInt("skip", 0), c.qInt("take", 50)));
        });
        s.post("news/{id}/comments", USER, c -> {
            JsonObject n = store.require("news", c.param("id"));
            if (n.has("commentsEnabled") && !Json.bool(n, "commentsEnabled")) {
                throw new Call.HttpError(409, "comments are closed");
            }
            String text = Json.str(c.body(), "text");
            if (text == null || text.trim().isEmpty()) {
                throw new Call.HttpError(400, "text is missing");
            }
            String name = ((Json.str(c.user, "name") == null ? "" : Json.str(c.user, "name")) + " "
                    + (Json.str(c.user, "lastName") == null ? "" : Json.str(c.user, "lastName"))).trim();
            store.add(store.table("comments/" + c.param("id")), Json.obj("text", text, "date", Json.now(), "userId", c.userId(),
                    "author", Json.obj("name", name, "subtitle", null, "avatar", c.user.get("image"))));
            return null;
        });
        s.post("news/{id}/like", USER, c -> {
            store.require("news", c.param("id"));
            store.table("likes/" + c.param("id")).put(c.userId(), Json.obj("date", Json.now()));
            return null;
        });
        s.delete("news/{id}/like", USER, c -> {
            store.table("likes/" + c.param("id")).remove(c.userId());
            return null;
        });

        s.get("dealers/{id}/specials", OPTIONAL, c -> {
            store.require("dealers", c.param("id"));
            List<JsonElement> r = new ArrayList<>();
            for (JsonElement e : Json.filter(store.catalog("specialOffers"), o -> c.param("id").equals(Json.str(o, "dealerId"))
                    && (!"true".equals(c.q("availableForCallback")) || Json.list(o, "callContacts").size() > 0))) {
                r.add(offerView(e.getAsJsonObject()));
            }
            return Json.result(r);
        });
        s.get("dealers/specials/{id}", OPTIONAL, c -> offerView(store.require("specialOffers", c.param("id"))));
        s.post("dealers/specials/{id}/activity/{type}", USER, c -> {
            store.require("specialOffers", c.param("id"));
            store.add(store.table("offerActivity", c.userId()), Json.obj("offerId", c.param("id"), "type", c.param("type"), "date", Json.now()));
            return null;
        });
        s.get("users/me/personaloffers/{id}", USER, c -> offerView(store.require("personalOffers", c.param("id"))));

        // Search (the app's SearchApi): by text in titles and names.
        s.post("searchinfo", OPTIONAL, c -> {
            JsonObject b = c.body();
            String text = Json.str(b, "text") == null ? "" : Json.str(b, "text").toLowerCase();
            int take = Json.integer(b, "take") == null || Json.integer(b, "take") == 0 ? 20 : Json.integer(b, "take");
            List<String> types = new ArrayList<>();
            for (JsonElement t : Json.list(b, "types")) {
                types.add(t.getAsString());
            }
            JsonObject r = new JsonObject();
            if (types.isEmpty() || types.contains("NewsAndSpecials")) {
                JsonArray found = new JsonArray();
                for (JsonObject i : searchItems(store, c)) {
                    if (!i.get("searchType").getAsString().equals("Dealers") && matches(i, text)) {
                        found.add(i);
                    }
                }
                r.add("news", Json.obj("result", Json.page(found, 0, take), "total", found.size()));
            }
            if (types.isEmpty() || types.contains("Dealers")) {
                JsonArray found = new JsonArray();
                for (JsonElement d : store.catalog("dealers")) {
                    if (Json.str(d.getAsJsonObject(), "name").toLowerCase().contains(text)) {
                        found.add(DealerRoutes.dealerView(store, c, d.getAsJsonObject()));
                    }
                }
                r.add("contacts", Json.obj("total", found.size(), "result", Json.page(found, 0, take)));
            }
            if (types.isEmpty() || types.contains("Employees")) {
                JsonArray found = new JsonArray();
                for (JsonElement e : store.catalog("employees")) {
                    if (Json.str(e.getAsJsonObject(), "name").toLowerCase().contains(text)) {
                        JsonObject employee = DealerRoutes.employee(store, c, Json.str(e.getAsJsonObject(), "id"));
                        employee.addProperty("searchType", "Employees");
                        found.add(employee);
                    }
                }
                r.add("employees", Json.obj("result", Json.page(found, 0, take), "total", found.size()));
            }
            return r;
        });
        s.get("searchresults/{id}/similars", OPTIONAL, c -> {
            List<JsonObject> all = searchItems(store, c);
            JsonObject item = null;
            for (JsonObject i : all) {
                item = Json.str(i, "id").equals(c.param("id")) ? i : item;
            }
            if (item == null) {
                throw new Call.HttpError(404, "no such search result");
            }
            String text = c.q("text") == null ? "" : c.q("text").toLowerCase();
            List<String> providers = c.qs("providers");
            JsonArray r = new JsonArray();
            for (JsonObject i : all) {
                if (!i.equals(item) && i.get("searchType").equals(item.get("searchType")) && matches(i, text)
                        && (providers.isEmpty() || providers.contains(Json.str(i, "providerId")))) {
                    r.add(i);
                }
            }
            return Json.items(r);
        });
    }

    private static boolean matches(JsonObject i, String text) {
        return (Json.str(i, "title") + " " + Json.str(i, "content") + " " + Json.str(i, "name")).toLowerCase().contains(text);
    }

    /** News, offers and dealers as the SDK's CommonSearchItem, told apart by "searchType". */
    private static List<JsonObject> searchItems(Store store, Call c) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : store.catalog("news")) {
            JsonObject i = newsView(store, c, e.getAsJsonObject(), false);
            i.addProperty("searchType", "News");
            i.add("image", i.get("thumbnail"));
            r.add(i);
        }
        for (JsonElement e : store.catalog("specialOffers")) {
            JsonObject i = offerView(e.getAsJsonObject());
            i.addProperty("searchType", "SpecialOffers");
            i.add("image", i.get("thumbnail"));
            i.add("dateEnd", i.get("endDate"));
            r.add(i);
        }
        for (JsonElement e : store.catalog("dealers")) {
            JsonObject i = DealerRoutes.dealerView(store, c, e.getAsJsonObject());
            i.addProperty("searchType", "Dealers");
            r.add(i);
        }
        return r;
    }
}
