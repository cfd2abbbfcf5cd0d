// Stands in for the app's backend: the telematics unit of a car, as a plain stand-in. Each device
// has a state (doors, trunk, engine, location, mileage) made from the file's device template; a
// command posted is accepted, handed to the device, which carries it out a few seconds later (see
// COMMAND_SECONDS) and then changes that state; settings patched are kept. History feed items, health reports and dictionaries come from the file; a
// feed item's map image is drawn from its path.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.backend.StandInServer.Access.USER;

final class TelematicsRoutes {

    private TelematicsRoutes() {
    }

    /** Gives a car that names a device number its device, made from the file's template. */
    static void attach(Store store, JsonObject vehicle) {
        String number = Json.str(vehicle, "deviceNumber");
        if (number == null || number.isEmpty()) {
            return;
        }
        Map<String, JsonObject> devices = store.table("devices");
        JsonObject d = devices.get(number);
        if (d == null) {
            d = store.catalogObject("deviceTemplate");
            JsonObject known = Store.findBy(store.catalog("devices"), "deviceNumber", number);
            if (known != null) {
                Json.merge(d, known);
            }
            d.addProperty("deviceNumber", number);
            d.add("commands", new JsonObject());
            if (!d.has("reports")) { // a device of the file may come with health reports of its own
                d.add("reports", new JsonArray());
            }
            d.add("feedChanges", new JsonObject());
            devices.put(number, d);
        }
        d.addProperty("vehicleId", Json.str(vehicle, "id"));
        d.addProperty("userId", Json.str(vehicle, "userId"));
        JsonObject sensors = Json.child(d, "sensors");
        if (sensors != null && Json.integer(vehicle, "mileage") != null) {
            sensors.addProperty("mileage", Json.integer(vehicle, "mileage"));
        }
        Json.child(d, "state").addProperty("userAssignedDate", Json.now().replace("Z", ""));
    }

    /** The device of a car of the caller's; 404 otherwise. */
    private static JsonObject device(Call c) {
        JsonObject d = c.server.store.table("devices").get(c.param("deviceNumber"));
        if (d == null || !c.userId().equals(Json.str(d, "userId"))) {
            throw new Call.HttpError(404, "no such device of yours");
        }
        settle(d);
        return d;
    }

    /** An instant as the SDK writes it in a query or path (RemotoInstantQueryConverter): yyyyMMdd'T'HHmm in UTC. */
    static Instant queryInstant(String text) {
        return java.time.LocalDateTime.parse(text, java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmm")).toInstant(java.time.ZoneOffset.UTC);
    }

    /** How long a device takes to carry a command out, from its posting. */
    static final long COMMAND_SECONDS = 3;

    /** The device ends each command whose time has come: done, and the car's state changed. */
    private static synchronized void settle(JsonObject d) {
        for (Map.Entry<String, JsonElement> e : Json.child(d, "commands").entrySet()) {
            JsonObject command = e.getValue().getAsJsonObject();
            String state = Json.str(command, "commandState");
            boolean running = "ServerProcessing".equals(state) || "DeviceProcessing".equals(state);
            if (running && Instant.parse(Json.str(command, "postedAt")).plusSeconds(COMMAND_SECONDS).isBefore(Instant.now())) {
                command.addProperty("commandState", "DeviceSuccess");
                command.addProperty("completedAt", Json.now());
                apply(d, Json.str(command, "commandType"));
            }
        }
    }

    private static JsonObject deviceView(Store store, JsonObject d, List<String> select) {
        JsonObject r = Json.pick(d, "deviceNumber", "capabilities", "location", "sensors", "state", "statistics");
        JsonObject v = store.table("vehicles", Json.str(d, "userId")).get(Json.str(d, "vehicleId"));
        JsonObject model = v == null ? null : store.find("models", Json.str(v, "modelId"));
        r.add("vehicle", Json.obj("vehicleId", Json.str(v, "id"), "vin", Json.str(v, "vin"), "year", Json.integer(v, "year"),
                "licensePlateNumber", Json.str(v, "licenseNumber"), "modelId", Json.str(v, "modelId"), "brandId", Json.str(model, "brandId")));
        JsonArray reports = Json.list(d, "reports");
        JsonObject last = reports.size() == 0 ? null : reports.get(reports.size() - 1).getAsJsonObject();
        r.add("health", Json.obj("lastReport", last == null ? null : Json.obj("reportId", Json.str(last, "id"),
                "state", last.get("state"), "severity", last.get("severity"), "timestamp", last.get("timestamp"))));
        r.add("feed", Json.items(feed(store, d)));
        // The device's state dates carry no zone (the app reads them as local date-times, in UTC).
        Json.child(r, "state").addProperty("lastSync", Json.now().replace("Z", ""));
        // A device whose location tracking is off doesn't follow the car: its moving state is Untracked.
        JsonObject tracking = Json.child(Json.child(d, "settings"), "locationTracking");
        if (tracking != null && !Json.bool(tracking, "enabled")) {
            Json.child(r, "state").addProperty("movingState", "Untracked");
        }
        JsonObject rcc = Json.child(Json.child(r, "capabilities"), "remoteCarControl");
        if (rcc != null) {
            rcc.addProperty("engineButtonState", Json.bool(Json.child(r, "sensors"), "engineOn") ? "On" : "Off");
        }
        if (!select.isEmpty()) {
            for (String key : new ArrayList<>(r.keySet())) {
                if (!select.contains(key) && !key.equals("deviceNumber")) {
                    r.remove(key);
                }
            }
        }
        return r;
    }

    /** The file's feed items, less those deleted, with the categories set; newest first. */
    private static List<JsonObject> feed(Store store, JsonObject d) {
        JsonObject changes = Json.child(d, "feedChanges");
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : store.catalog("feed")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            JsonElement change = changes.get(Json.str(item, "refId"));
            if (change != null && change.isJsonNull()) {
                continue;
            }
            if (change != null) {
                Json.merge(item, change.getAsJsonObject());
            }
            item.remove("eventItems");
            item.remove("path");
            item.remove("hourly");
            r.add(item);
        }
        r.sort((a, b) -> Json.str(b, "timestamp").compareTo(Json.str(a, "timestamp")));
        return r;
    }

    private static JsonObject feedItem(Call c, JsonObject d) {
        JsonElement change = Json.child(d, "feedChanges").get(c.param("refId"));
        JsonObject item = Store.findBy(c.server.store.catalog("feed"), "refId", c.param("refId"));
        if (item == null || (change != null && change.isJsonNull())) {
            throw new Call.HttpError(404, "no such feed item");
        }
        return item;
    }

    /**
     * A plain map image of the item: its path (or its place) drawn on a blank ground at the size
     * asked, as a PNG.
     */
    private static byte[] mapImage(JsonObject item, int width, int height) {
        JsonArray points = Json.list(item, "path").deepCopy();
        if (points.size() == 0) {
            for (String key : new String[] {"location", "start", "finish"}) {
                if (item.has(key) && item.get(key).isJsonObject()) {
                    points.add(item.get(key));
                }
            }
        }
        double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
        for (JsonElement e : points) {
            double lat = e.getAsJsonObject().get("latitude").getAsDouble();
            double lon = e.getAsJsonObject().get("longitude").getAsDouble();
            minLat = Math.min(minLat, lat);
            maxLat = Math.max(maxLat, lat);
            minLon = Math.min(minLon, lon);
            maxLon = Math.max(maxLon, lon);
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0xEEE8E0));
        g.fillRect(0, 0, width, height);
        g.setColor(new java.awt.Color(0x1565C0));
        g.setStroke(new java.awt.BasicStroke(4));
        int[] last = null;
        for (JsonElement e : points) {
            double lat = e.getAsJsonObject().get("latitude").getAsDouble();
            double lon = e.getAsJsonObject().get("longitude").getAsDouble();
            int x = (int) (width * (0.1 + 0.8 * (maxLon == minLon ? 0.5 : (lon - minLon) / (maxLon - minLon))));
            int y = (int) (height * (0.9 - 0.8 * (maxLat == minLat ? 0.5 : (lat - minLat) / (maxLat - minLat))));
            if (last != null) {
                g.drawLine(last[0], last[1], x, y);
            }
            g.fillOval(x - 6, y - 6, 12, 12);
            last = new int[] {x, y};
        }
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** What a finished command does to the car. */
    private static void apply(JsonObject d, String type) {
        JsonObject sensors = Json.child(d, "sensors");
        JsonObject doors = Json.child(sensors, "doors");
        switch (type) {
            case "StartEngine":
            case "StopEngine":
                boolean on = type.equals("StartEngine");
                sensors.addProperty("engineOn", on);
                sensors.addProperty("ignitionOn", on);
                break;
            case "Lock":
            case "Unlock":
                doors.addProperty("centralLock", type.equals("Lock"));
                break;
            case "TrunkLock":
            case "TrunkUnlock":
                doors.addProperty("trunk", type.equals("TrunkUnlock"));
                break;
            default:
                break;
        }
    }

    static void register(StandInServer s) {
        Store store = s.store;

        StandInServer.Handler info = c -> deviceView(store, device(c), c.qs("select"));
        s.get("telematics/v1/devices/{deviceNumber}", USER, info);
        s.get("telematics/devices/{deviceNumber}", USER, info);

        s.get("telematics/v1/devices/{deviceNumber}/settings", USER, c -> Json.child(device(c), "settings"));
        s.patch("telematics/devices/{deviceNumber}/settings", USER, c -> {
            JsonObject settings = Json.child(device(c), "settings");
            for (Map.Entry<String, JsonElement> e : c.body().entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    settings.add(e.getKey(), e.getValue().deepCopy());
                }
            }
            return settings;
        });

        s.post("telematics/devices/{deviceNumber}/commands", USER, c -> {
            JsonObject d = device(c);
            String type = Json.str(c.body(), "commandType");
            if (type == null) {
                throw new Call.HttpError(400, "commandType is missing");
            }
            String id = Store.newId();
            JsonObject command = Json.obj("commandId", id, "commandState", "ServerProcessing", "completedAt", null,
                    "failReason", null, "supportCode", null, "commandType", type);
            command.addProperty("postedAt", Instant.now().toString());
            Json.child(d, "commands").add(id, command);
            return Json.pick(command, "commandId", "commandState", "completedAt", "failReason", "supportCode");
        });
        s.get("telematics/devices/{deviceNumber}/commands/{commandId}", USER, c -> {
            JsonObject d = device(c);
            JsonObject command = Json.child(Json.child(d, "commands"), c.param("commandId"));
            if (command == null) {
                throw new Call.HttpError(404, "no such command");
            }
            // The server has handed the command on: the device works on it until settle ends it.
            if ("ServerProcessing".equals(Json.str(command, "commandState"))) {
                command.addProperty("commandState", "DeviceProcessing");
            }
            return Json.pick(command, "commandId", "commandState", "completedAt", "failReason", "supportCode");
        });

        // History feed.
        s.get("telematics/devices/{deviceNumber}/feed/aggregate", USER, c -> {
            List<JsonObject> items = feed(store, device(c));
            List<String> categories = c.qs("category");
            String from = c.q("from");
            String dateFrom = c.q("dateFrom");
            String dateTill = c.q("dateTill");
            List<JsonElement> r = new ArrayList<>();
            boolean started = from == null;
            for (JsonObject item : items) {
                String ts = Json.str(item, "timestamp");
                boolean inRange = (dateFrom == null || Instant.parse(ts).compareTo(Instant.parse(dateFrom)) >= 0)
                        && (dateTill == null || Instant.parse(ts).compareTo(Instant.parse(dateTill)) <= 0)
                        && (categories.isEmpty() || categories.contains(Json.str(item, "category")));
                if (started && inRange && r.size() < c.qInt("take", 50)) {
                    r.add(item);
                }
                started |= Json.str(item, "refId").equals(from);
            }
            return Json.items(r);
        });
        s.get("telematics/devices/{deviceNumber}/feed/{refId}", USER, c -> {
            JsonObject d = device(c);
            feedItem(c, d);
            for (JsonObject item : feed(store, d)) {
                if (Json.str(item, "refId").equals(c.param("refId"))) {
                    return item;
                }
            }
            throw new Call.HttpError(404, "no such feed item");
        });
        s.patch("telematics/devices/{deviceNumber}/feed/{refId}", USER, c -> {
            JsonObject d = device(c);
            feedItem(c, d);
            JsonObject changes = Json.child(d, "feedChanges");
            JsonObject change = Json.child(changes, c.param("refId"));
            if (change == null) {
                change = new JsonObject();
                changes.add(c.param("refId"), change);
            }
            Json.merge(change, c.body());
            return null;
        });
        s.delete("telematics/devices/{deviceNumber}/feed/{refId}", USER, c -> {
            JsonObject d = device(c);
            feedItem(c, d);
            Json.child(d, "feedChanges").add(c.param("refId"), null);
            return null;
        });
        s.get("telematics/devices/{deviceNumber}/feed/{refId}/events", USER, c -> {
            List<String> actions = c.qs("actionType");
            JsonArray events = Json.filter(Json.list(feedItem(c, device(c)), "eventItems"),
                    e -> actions.isEmpty() || actions.contains(Json.str(e, "actionType")));
            return Json.items(Json.page(events, 0, c.qInt("take", 100)));
        });
        s.get("telematics/devices/{deviceNumber}/feed/{refId}/path", USER,
                c -> Json.obj("points", Json.list(feedItem(c, device(c)), "path")));
        s.get("telematics/devices/{deviceNumber}/feed/{refId}/statistics", USER, c -> {
            JsonObject stats = Json.child(feedItem(c, device(c)), "hourly");
            return stats == null ? new JsonObject() : stats;
        });
        s.get("telematics/devices/{deviceNumber}/feed/{refId}/image/{width}x{height}", USER, c -> {
            // The whole segment "{width}x{height}" is one parameter to the server's route matching.
            String[] size = c.param("width}x{height").split("x");
            return c.raw(mapImage(feedItem(c, device(c)), Integer.parseInt(size[0]), Integer.parseInt(size[1])), "image/png");
        });
        s.get("telematics/devices/{deviceNumber}/statistics/daily/{startDate}-{endDate}", USER, c -> {
            device(c);
            return store.catalogObject("dailyStatistics");
        });

        // Health: a check makes a report from the file's latest one.
        s.post("telematics/devices/{deviceNumber}/health/check", USER, c -> {
            JsonObject d = device(c);
            JsonArray templates = store.catalog("healthReports");
            if (templates.size() == 0) {
                throw Call.HttpError.conflict("DeviceIsOffline", "no report template");
            }
            JsonObject report = templates.get(templates.size() - 1).getAsJsonObject().deepCopy();
            report.addProperty("id", Store.newId());
            report.addProperty("timestamp", Json.now());
            report.addProperty("date", Json.now());
            report.addProperty("updatedAt", Json.now());
            report.addProperty("source", Json.str(c.body(), "source"));
            Json.list(d, "reports").add(report);
            return Json.obj("reportId", Json.str(report, "id"));
        });
        s.get("telematics/devices/{deviceNumber}/health/reports", USER, c -> {
            JsonArray all = new JsonArray();
            all.addAll(store.catalog("healthReports"));
            all.addAll(Json.list(device(c), "reports"));
            // The period's ends come as the SDK writes instants in a query: yyyyMMdd'T'HHmm, in UTC, to the minute.
            Instant min = c.q("minDate") == null ? null : queryInstant(c.q("minDate"));
            Instant max = c.q("maxDate") == null ? null : queryInstant(c.q("maxDate")).plusSeconds(59);
            return Json.items(Json.filter(all, r -> (min == null || !Instant.parse(Json.str(r, "timestamp")).isBefore(min))
                    && (max == null || !Instant.parse(Json.str(r, "timestamp")).isAfter(max))));
        });
        s.get("telematics/devices/{deviceNumber}/health/reports/{reportId}", USER, c -> {
            JsonObject r = Store.findBy(Json.list(device(c), "reports"), "id", c.param("reportId"));
            return r != null ? r : store.require("healthReports", c.param("reportId"));
        });

        // Proof of ownership: started, then confirmed on the next look.
        s.get("telematics/proofs/{deviceNumber}/readiness", USER, c -> {
            boolean engineOff = !Json.bool(Json.child(device(c), "sensors"), "engineOn");
            return Json.obj("engineIsOff", engineOff, "online", true, "isReady", engineOff);
        });
        s.post("telematics/proofs/{deviceNumber}", USER, c -> {
            JsonObject d = device(c);
            if (Json.bool(Json.child(d, "sensors"), "engineOn")) {
                throw Call.HttpError.conflict("DeviceIsNotReady", "stop the engine first");
            }
            d.addProperty("proof", "InProcess");
            // The start names the car the device is in: the device is linked to it (a car just
            // added by the connection wizard was saved without the device's number).
            String vehicleId = Json.str(c.body(), "vehicleId");
            if (vehicleId != null) {
                JsonObject v = VehicleRoutes.vehicle(c, vehicleId);
                v.addProperty("deviceNumber", c.param("deviceNumber"));
                attach(store, v);
            }
            return null;
        });
        s.get("telematics/proofs/{deviceNumber}", USER, c -> {
            JsonObject d = device(c);
            String status = d.has("proof") ? Json.str(d, "proof") : "None";
            if (status.equals("InProcess")) {
                d.addProperty("proof", "Confirmed");
                JsonObject v = store.table("vehicles", c.userId()).get(Json.str(d, "vehicleId"));
                if (v != null) {
                    v.addProperty("proofSystemStatus", "Confirmed");
                    v.addProperty("proofOfOwnershipStatus", "Confirmed");
                    v.addProperty("proofConfirmed", Json.now());
                }
            }
            return Json.obj("status", status);
        });

        // Connecting a device: the file's known devices and configurations.
        s.get("telematics/v1/preliminary", USER, c -> {
            JsonObject known = Store.findBy(store.catalog("devices"), "deviceHash", c.q("deviceHash"));
            // Without a serial number, by the VIN: the device that the user configured for that car.
            for (JsonObject d : c.q("deviceHash") == null && c.q("vin") != null ? store.table("devices").values() : List.<JsonObject>of()) {
                if (c.q("vin").equals(Json.str(Json.child(d, "configuration"), "vin")) && c.userId().equals(Json.str(d, "userId"))) {
                    known = Store.findBy(store.catalog("devices"), "deviceNumber", Json.str(d, "deviceNumber"));
                }
            }
            if (known == null) {
                throw Call.HttpError.error(404, "NoDeviceFoundBySerialNumber", "unknown device");
            }
            JsonObject d = store.table("devices").get(Json.str(known, "deviceNumber"));
            JsonObject r = Json.pick(known, "deviceNumber", "vin", "year", "brand", "model", "dealer", "configuration");
            r.addProperty("configurationState", d != null && d.has("configuration") ? "Configured" : "NeedConfiguration");
            r.addProperty("isVehicleDataEditable", true);
            r.addProperty("isVinEditable", Json.str(known, "vin") == null);
            if (c.q("vin") != null) {
                r.addProperty("vin", c.q("vin"));
            }
            return r;
        });
        s.get("telematics/configuration/{deviceNumber}", USER, c -> {
            JsonObject d = store.table("devices").get(c.param("deviceNumber"));
            return Json.obj("configurationState", d != null && d.has("configuration") ? "Configured" : "NeedConfiguration");
        });
        s.post("telematics/v2/configuration/{deviceNumber}", USER, c -> {
            JsonObject b = c.body();
            store.require("configurations", Json.str(b, "configurationId"));
            JsonObject d = store.table("devices").get(c.param("deviceNumber"));
            if (d == null) {
                JsonObject known = Store.findBy(store.catalog("devices"), "deviceNumber", c.param("deviceNumber"));
                if (known == null) {
                    throw new Call.HttpError(404, "unknown device");
                }
                JsonObject v = Json.obj("deviceNumber", c.param("deviceNumber"), "userId", c.userId(), "id", null);
                attach(store, v);
                d = store.table("devices").get(c.param("deviceNumber"));
                d.addProperty("userId", c.userId());
            }
            d.add("configuration", b);
            return null;
        });
        s.get("telematics/dictionaries/configurations", USER, c -> {
            String modelId = c.q("modelId");
            JsonArray all = Json.filter(store.catalog("configurations"), x -> modelId == null || modelId.equals(Json.str(x, "modelId")));
            return Json.obj("items", Json.page(all, c.qInt("skip", 0), c.qInt("take", 100)), "totalCount", all.size());
        });
    }
}
