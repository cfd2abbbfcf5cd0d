// Stands in for the app's backend: app status and settings (from the file), uploaded images
// (kept in memory and served back), push subscriptions and the push inbox (messages from the
// file, what the user read kept per user).
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static standin.backend.StandInServer.Access.OPEN;
import static standin.backend.StandInServer.Access.OPTIONAL;
import static standin.backend.StandInServer.Access.USER;

final class AppRoutes {

    private AppRoutes() {
    }

    /** Keeps the first file part of a multipart body; answers its ImageInfo. */
    static JsonObject keepImage(Call c) throws IOException {
        String type = c.header("Content-Type");
        byte[] body = c.bytes();
        String fileName = "image";
        String partType = "application/octet-stream";
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            throw new Call.HttpError(400, "a multipart body is expected");
        }
        byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int end = indexOf(body, ("\r\n" + new String(boundary, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1), headersEnd);
        if (start < 0 || headersEnd < 0 || end < 0) {
            throw new Call.HttpError(400, "no file part");
        }
        String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
        for (String line : headers.split("\r\n")) {
            int f = line.indexOf("filename=\"");
            if (f >= 0) {
                fileName = line.substring(f + 10, line.indexOf('"', f + 10));
            }
            if (line.toLowerCase().startsWith("content-type:")) {
                partType = line.substring(13).trim();
            }
        }
        body = Arrays.copyOfRange(body, headersEnd + 4, end);
        Store store = c.server.store;
        String id = Store.newId();
        store.images.put(id, body);
        JsonObject info = Json.obj("id", id, "url", "http://127.0.0.1:" + c.server.port() + "/api/images/" + id,
                "aspectRatio", null, "fileName", fileName, "contentType", partType, "userId", c.userId());
        store.table("images").put(id, info);
        StandInServer.log("kept image " + id + " (" + fileName + ", " + body.length + " bytes)");
        return Json.pick(info, "id", "url", "aspectRatio", "fileName");
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        if (from < 0) {
            return -1;
        }
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The ImageInfo of a kept image, or null. */
    static JsonObject imageInfo(Store store, String id) {
        JsonObject info = store.table("images").get(id);
        return info == null ? null : Json.pick(info, "id", "url", "aspectRatio", "fileName");
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    static void register(StandInServer s) {
        Store store = s.store;

        s.get("app/check", OPEN, c -> {
            JsonObject app = store.catalogObject("app");
            String version = c.q("mobileAppVersion");
            String status = "1";
            // The app sends its application name there (its label without the build suffix); a
            // name's status comes from the file's "applications", a version is compared.
            if (version != null && !version.matches("[0-9.]+")) {
                JsonObject named = Json.child(Json.child(app, "applications"), version);
                status = named != null && Json.str(named, "status") != null ? Json.str(named, "status") : status;
            } else if (version != null && Json.str(app, "minVersion") != null && compareVersions(version, Json.str(app, "minVersion")) < 0) {
                status = "3";
            } else if (version != null && Json.str(app, "latestVersion") != null && compareVersions(version, Json.str(app, "latestVersion")) < 0) {
                status = "2";
            }
            return Json.obj("status", status, "googlePlayLink", app.get("googlePlayLink"), "appStoreLink", app.get("appStoreLink"));
        });
        s.get("app/settings", OPEN, c -> {
            JsonObject settings = store.catalogObject("appSettings");
            JsonObject own = Json.child(Json.child(store.catalogObject("appSettingsByCompany"), c.q("nationalSalesCompanyId")), "settings");
            return own == null ? settings : Json.merge(settings, own);
        });

        // The maintenance-mode settings the app reads from its config's settingsUrl (no auth).
        s.get("maintenance", OPEN, c -> store.catalogObject("maintenanceMode"));

        s.post("app/images", OPTIONAL, c -> Json.result(List.of(keepImage(c))));
        s.get("images/{id}", OPEN, c -> {
            byte[] data = store.images.get(c.param("id"));
            if (data == null) {
                throw new Call.HttpError(404, "no such image");
            }
            return c.raw(data, Json.str(store.table("images").get(c.param("id")), "contentType"));
        });

        s.post("subscriptions", OPTIONAL, c -> {
            JsonObject b = c.body();
            String token = Json.str(b, "token") != null ? Json.str(b, "token") : Json.str(b, "deviceToken");
            if (token == null) {
                throw new Call.HttpError(400, "token is missing");
            }
            b.addProperty("userId", c.userId());
            b.addProperty("created", Json.now());
            store.table("subscriptions").put(token, b);
            return null;
        });
        s.delete("subscriptions/{token}", OPTIONAL, c -> {
            store.table("subscriptions").remove(c.param("token"));
            return null;
        });

        // Push inbox: the file's messages for the user's company, newest first; the token is the
        // position to go on from.
        s.get("pushinbox/users/me/messages/portioned", USER, c -> {
            Map<String, JsonObject> read = store.table("inboxRead", c.userId());
            String nsc = Json.str(c.user, "nationalSalesCompanyId");
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : store.catalog("inboxMessages")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                if (m.has("nationalSalesCompanyId") && !Json.str(m, "nationalSalesCompanyId").equals(nsc)) {
                    continue;
                }
                JsonObject mine = read.get(Json.str(m, "id"));
                if (mine != null) {
                    Json.merge(m, mine);
                }
                all.add(m);
            }
            all.sort((a, b) -> Json.str(b, "createdAt").compareTo(Json.str(a, "createdAt")));
            int unread = 0;
            for (JsonObject m : all) {
                unread += Json.bool(m, "isRead") ? 0 : 1;
            }
            int from = c.q("token") == null ? 0 : Integer.parseInt(c.q("token"));
            int take = c.qInt("take", 20);
            int next = Math.min(all.size(), from + take);
            return Json.obj("items", Json.arr(all.subList(Math.min(from, next), next)), "token", next < all.size() ? String.valueOf(next) : null,
                    "unreadCount", unread);
        });
        s.patch("pushinbox/users/me/messages/{id}", USER, c -> {
            store.require("inboxMessages", c.param("id"));
            JsonObject mine = store.table("inboxRead", c.userId()).computeIfAbsent(c.param("id"), k -> new JsonObject());
            Json.merge(mine, c.body());
            return null;
        });
    }
}
