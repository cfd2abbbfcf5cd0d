// Stands in for the app's backend: the user's cars, their guest drivers, the paid telematics plan
// (membership) and service history. Cars and guests are kept as the app sends them; plans and
// service history come from the file. A payment stays unpaid until a test marks it paid (or failed).
// A new user starts with the file's demo cars (demoCars), as a dealer registers a sold car to its buyer.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.backend.StandInServer.Access.USER;

final class VehicleRoutes {

    private VehicleRoutes() {
    }

    static JsonObject vehicle(Call c, String id) {
        return Store.get(c.server.store.table("vehicles", c.userId()), id);
    }

    /** The car as the SDK's Vehicle: what the app sent, with model, types, dealer and plan filled in. */
    static JsonObject vehicleView(Store store, JsonObject v) {
        JsonObject r = v.deepCopy();
        JsonObject model = store.find("models", Json.str(v, "modelId"));
        if (model != null) {
            model = model.deepCopy();
            model.add("brand", store.find("brands", Json.str(model, "brandId")));
        }
        r.add("model", model);
        r.add("engineType", store.find("engineTypes", Json.str(v, "engineTypeId")));
        r.add("transmissionType", store.find("transmissionTypes", Json.str(v, "transmissionTypeId")));
        r.add("dealer", store.dealerShort(Json.str(v, "dealerId")));
        String image = Json.str(v, "image");
        r.add("image", image == null ? Json.child(model, "image") : AppRoutes.imageInfo(store, image));
        r.addProperty("rccAvailable", Json.str(v, "deviceNumber") != null);
        // The owner keeps the car's mileage up to date; a guest driver (accessType 2, set by the
        // guests' list below) may not.
        r.addProperty("isMileageEditable", true);
        r.add("membership", membership(store, Json.str(v, "userId"), Json.str(v, "id")));
        return r;
    }

    private static JsonObject membership(Store store, String userId, String vehicleId) {
        JsonObject status = activeStatus(store, userId, vehicleId);
        if (status == null) {
            return Json.obj("state", "Absent");
        }
        return Json.obj("state", Json.str(status, "actuality"), "startDate", status.get("startDate"), "finishDate", status.get("finishDate"), "isTrial", false);
    }

    /** The car's latest plan status, Expired once its finish date has passed; null when never paid. */
    private static JsonObject activeStatus(Store store, String userId, String vehicleId) {
        JsonObject found = null;
        for (JsonObject s : store.table("memberships", userId).values()) {
            if (vehicleId.equals(Json.str(s, "vehicleId"))) {
                found = s.deepCopy();
            }
        }
        if (found != null && java.time.Instant.parse(Json.str(found, "finishDate")).isBefore(java.time.Instant.now())) {
            found.addProperty("actuality", "Expired");
        } else if (found != null && java.time.Instant.parse(Json.str(found, "finishDate")).isBefore(java.time.Instant.now().plus(java.time.Duration.ofDays(PROLONGATION_DAYS)))) {
            // The plan ends within the renewal window: the owner is asked to prolong it.
            found.addProperty("actuality", "Prolongation");
        }
        return found;
    }

    /**
     * A new user's cars: the file's demo cars (as a dealer registered them to the buyer), each kept
     * as if the app had added it, and each that names a device number joined to its device.
     */
    static void giveDemoCars(Store store, String userId) {
        for (JsonElement e : store.catalog("demoCars")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.addProperty("userId", userId);
            b.addProperty("created", Json.now());
            b.addProperty("accessType", "1");
            sold(b);
            store.add(store.table("vehicles", userId), b);
            TelematicsRoutes.attach(store, b);
        }
    }

    /** The car's sale date (dateSold): the file's, else the day the car came to the user (added in the app or given by the dealer). */
    private static void sold(JsonObject car) {
        if (Json.str(car, "dateSold") == null) {
            car.addProperty("dateSold", Json.now());
        }
    }

    /** Days before a plan's end from which its status is Prolongation (time to renew). */
    private static final int PROLONGATION_DAYS = 7;

    static void markFailed(StandInServer server, String paymentId) {
        synchronized (server.store) {
            JsonObject p = Store.get(server.store.table("payments"), paymentId);
            p.addProperty("status", "Failed");
            p.addProperty("finishDate", Json.now());
        }
    }

    static void markPaid(StandInServer server, String paymentId) {
        synchronized (server.store) {
            JsonObject p = Store.get(server.store.table("payments"), paymentId);
            p.addProperty("status", "Succeeded");
            p.addProperty("finishDate", Json.now());
            JsonObject plan = Json.child(p, "plan");
            int days = 30;
            JsonObject duration = Json.child(plan, "duration");
            if (duration != null) {
                String unit = Json.str(duration, "unit");
                int n = Json.integer(duration, "value");
                days = "Days".equals(unit) ? n : "Weeks".equals(unit) ? n * 7 : n * 30;
            }
            server.store.add(server.store.table("memberships", Json.str(p, "userId")), Json.obj("actuality", "Active",
                    "startDate", Json.now(), "finishDate", Json.in(days * 24L * 3600), "paidAt", Json.now(), "plan", plan,
                    "userId", Json.str(p, "userId"), "vehicleId", Json.str(p, "vehicleId")));
        }
    }

    /** A car that its owner shares with the user (the user's phone is among its guest drivers), as the guest sees it. */
    static JsonObject shared(Call c, String id) {
        Store store = c.server.store;
        for (JsonObject owner : store.table("users").values()) {
            JsonObject v = store.table("vehicles", Json.str(owner, "id")).get(id);
            for (JsonObject guest : v == null ? List.<JsonObject>of() : store.table("vehicleUsers/" + id).values()) {
                if (Json.str(guest, "phone").equals(Json.str(c.user, "phone"))) {
                    JsonObject view = vehicleView(store, v);
                    view.addProperty("accessType", "2");
                    view.addProperty("isMileageEditable", false);
                    return view;
                }
            }
        }
        return vehicle(c, id);
    }

    static void register(StandInServer s) {
        Store store = s.store;

        s.get("users/me/vehicles", USER, c -> {
            List<JsonElement> r = new ArrayList<>();
            for (JsonObject v : store.table("vehicles", c.userId()).values()) {
                r.add(vehicleView(store, v));
            }
            // Cars whose owners added this user's phone as a guest driver.
            for (JsonObject owner : store.table("users").values()) {
                for (JsonObject v : store.table("vehicles", Json.str(owner, "id")).values()) {
                    for (JsonObject guest : store.table("vehicleUsers/" + Json.str(v, "id")).values()) {
                        if (Json.str(guest, "phone").equals(Json.str(c.user, "phone"))) {
                            JsonObject view = vehicleView(store, v);
                            view.addProperty("accessType", "2");
                            view.addProperty("isMileageEditable", false);
                            r.add(view);
                        }
                    }
                }
            }
            return Json.result(r);
        });

        s.get("users/me/vehicles/{id}", USER, c -> store.table("vehicles", c.userId()).containsKey(c.param("id"))
                ? vehicleView(store, vehicle(c, c.param("id"))) : shared(c, c.param("id")));

        s.post("users/me/vehicles", USER, c -> {
            JsonObject b = c.body();
            if (Json.str(b, "modelId") != null) {
                store.require("models", Json.str(b, "modelId"));
            }
            b.addProperty("userId", c.userId());
            b.addProperty("created", Json.now());
            b.addProperty("accessType", "1");
            sold(b);
            store.add(store.table("vehicles", c.userId()), b);
            TelematicsRoutes.attach(store, b);
            return Json.obj("id", Json.str(b, "id"));
        });

        s.put("users/me/vehicles/{id}", USER, c -> {
            JsonObject v = vehicle(c, c.param("id"));
            for (Map.Entry<String, JsonElement> e : c.body().entrySet()) {
                if (!e.getKey().equals("id")) {
                    v.add(e.getKey(), e.getValue().deepCopy());
                }
            }
            TelematicsRoutes.attach(store, v);
            return null;
        });

        s.delete("users/me/vehicles/{id}", USER, c -> {
            vehicle(c, c.param("id"));
            store.table("vehicles", c.userId()).remove(c.param("id"));
            store.table("vehicleUsers/" + c.param("id")).clear();
            for (JsonObject d : store.table("devices").values()) {
                if (c.param("id").equals(Json.str(d, "vehicleId"))) {
                    d.remove("userId");
                    d.remove("vehicleId");
                }
            }
            return null;
        });

        // Guest drivers of a car.
        s.post("users/me/vehicles/{id}/users", USER, c -> {
            vehicle(c, c.param("id"));
            String phone = Json.str(c.body(), "phone");
            if (phone == null || phone.isEmpty() || phone.equals(Json.str(c.user, "phone"))) {
                throw Call.HttpError.conflict("None", "a guest needs another phone");
            }
            JsonObject known = null;
            for (JsonObject u : store.table("users").values()) {
                known = phone.equals(Json.str(u, "phone")) ? u : known;
            }
            store.add(store.table("vehicleUsers/" + c.param("id")), Json.obj("phone", phone, "login", phone,
                    "firstName", Json.str(known, "name"), "lastName", Json.str(known, "lastName"), "image", Json.child(known, "image"),
                    "accessType", "2", "vehicleId", c.param("id"), "ownerId", c.userId(), "created", Json.now()));
            return null;
        });
        s.get("users/me/vehicles/{id}/users", USER, c -> {
            vehicle(c, c.param("id"));
            return Json.obj("users", Json.arr(store.table("vehicleUsers/" + c.param("id")).values()));
        });
        s.get("users/me/vehicles/{idVehicle}/users/{idUser}", USER, c -> {
            vehicle(c, c.param("idVehicle"));
            return Store.get(store.table("vehicleUsers/" + c.param("idVehicle")), c.param("idUser"));
        });
        s.delete("users/me/vehicles/{idVehicle}/users/{idUser}", USER, c -> {
            vehicle(c, c.param("idVehicle"));
            Store.get(store.table("vehicleUsers/" + c.param("idVehicle")), c.param("idUser"));
            store.table("vehicleUsers/" + c.param("idVehicle")).remove(c.param("idUser"));
            return null;
        });
        s.get("users/me/vehicles/{idVehicle}/users/{idUser}/phone/history/{phoneChangeId}", USER, c -> {
            vehicle(c, c.param("idVehicle"));
            return Store.get(store.table("phoneChanges"), c.param("phoneChangeId"));
        });

        // Service history: the dealers' records in the file, by the car's VIN, within the period asked for.
        s.get("v1/users/me/vehicles/{vehicleId}/serviceHistory/items", USER, c -> {
            String vin = Json.str(vehicle(c, c.param("vehicleId")), "vin");
            String from = c.q("dateFrom");
            String to = c.q("dateto");
            JsonArray items = Json.filter(store.catalog("serviceHistory"), i -> vin != null && vin.equals(Json.str(i, "vin"))
                    && (from == null || !java.time.Instant.parse(Json.str(i, "date")).isBefore(java.time.Instant.parse(from)))
                    && (to == null || !java.time.Instant.parse(Json.str(i, "date")).isAfter(java.time.Instant.parse(to))));
            return Json.obj("items", Json.page(items, c.qInt("skip", 0), c.qInt("take", 20)), "totalCount", items.size(),
                    "updateDate", Json.now());
        });
        s.get("v1/users/me/vehicles/{vehicleId}/serviceHistory/items/{itemId}", USER, c -> {
            vehicle(c, c.param("vehicleId"));
            return store.require("serviceHistory", c.param("itemId"));
        });

        // Membership: plans from the file, payments and statuses kept here.
        s.get("membership/vehicles/{vehicleId}/plans", USER, c -> {
            JsonObject v = vehicle(c, c.param("vehicleId"));
            return Json.obj("isMembershipEnabled", Json.str(v, "deviceNumber") != null, "items", store.catalog("membershipPlans").deepCopy(),
                    "deviceConsents", store.catalog("deviceConsents").deepCopy());
        });
        s.post("membership/payments", USER, c -> {
            JsonObject b = c.body();
            vehicle(c, Json.str(b, "vehicleId"));
            JsonObject plan = store.require("membershipPlans", Json.str(b, "planId"));
            JsonObject p = store.add(store.table("payments"), Json.obj("status", "InProcess", "orderId", Store.newId(),
                    "referenceId", Store.newId(), "vehicleId", Json.str(b, "vehicleId"), "startDate", Json.now(), "ttlSeconds", 900,
                    "plan", plan, "userId", c.userId()));
            return Json.obj("id", Json.str(p, "id"), "status", "InProcess", "referenceId", Json.str(p, "referenceId"),
                    "paymentUrl", "http://127.0.0.1:" + c.server.port() + "/api/membership/payments/" + Json.str(p, "id"),
                    "ttlSeconds", 900, "finishDate", null);
        });
        s.get("membership/payments/{paymentId}", USER, c -> {
            JsonObject p = Store.get(store.table("payments"), c.param("paymentId"));
            if (!c.userId().equals(Json.str(p, "userId"))) {
                throw new Call.HttpError(404, "no such payment");
            }
            return p;
        });
        s.get("membership/payments", USER, c -> {
            String vehicleId = c.q("vehicleId");
            String status = c.q("status");
            JsonArray mine = Json.filter(Json.arr(store.table("payments").values()), p -> c.userId().equals(Json.str(p, "userId"))
                    && (vehicleId == null || vehicleId.equals(Json.str(p, "vehicleId")))
                    && (status == null || status.equals(Json.str(p, "status"))));
            return Json.items(Json.page(mine, 0, c.qInt("take", 100)));
        });
        s.get("membership/statuses", USER, c -> {
            String vehicleId = c.q("vehicleId");
            List<JsonElement> items = new ArrayList<>();
            List<String> enabled = new ArrayList<>();
            for (JsonObject v : store.table("vehicles", c.userId()).values()) {
                String id = Json.str(v, "id");
                if (Json.str(v, "deviceNumber") != null) {
                    enabled.add(id);
                }
                JsonObject st = activeStatus(store, c.userId(), id);
                if (st != null && (vehicleId == null || vehicleId.equals(id))) {
                    items.add(st);
                }
            }
            return Json.obj("items", Json.arr(items), "membershipEnabledVehicleIds", enabled);
        });
    }
}
