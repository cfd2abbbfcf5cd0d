// Stands in for the app's backend: the user's requests to a dealer (maintenance, service, test
// drive, insurance, spare parts, credit, lifestyle, call-back, contact an employee), kept as the
// app posts them, with their status histories. A request is pending until the user cancels it.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.backend.StandInServer.Access.USER;

final class RequestRoutes {

    private RequestRoutes() {
    }

    /** Path family → the request type as the SDK's RequestTypeConverter reads it. */
    private static final String[][] FAMILIES = {
            {"requests/maintenances", "serviceMaintenance"},
            {"requests/credits", "credit"},
            {"requests/testdrives", "testDrive"},
            {"requests/employees", "contactEmployee"},
            {"requests/autoparts", "autoPart"},
            {"requests/insurances", "insurance"},
            {"requests/lifestyles", "lifestyle"},
    };

    private static void history(Store store, JsonObject request, String status, String comment) {
        store.add(store.table("histories/" + Json.str(request, "id")), Json.obj("requestId", Json.str(request, "id"),
                "state", status, "date", Json.now(), "comment", comment));
    }

    private static JsonObject create(Call c, String type) throws java.io.IOException {
        Store store = c.server.store;
        JsonObject r = c.body();
        JsonObject dealer = r.has("dealerId") ? store.require("dealers", Json.str(r, "dealerId")) : null;
        // A test drive or a loan names a car of the dealer's catalogue, not one of the user's cars.
        JsonObject catalogCar = type.equals("testDrive") || type.equals("credit") ? store.require("catalogVehicles", Json.str(r, "vehicleId")) : null;
        JsonObject vehicle = Json.str(r, "vehicleId") == null || catalogCar != null ? null : VehicleRoutes.vehicle(c, Json.str(r, "vehicleId"));
        r.addProperty("userId", c.userId());
        r.addProperty("requestType", type);
        r.addProperty("status", "0");
        r.addProperty("created", Json.now());
        r.addProperty("deletedByUser", false);
        r.add("dealer", store.dealerShort(Json.str(r, "dealerId")));
        r.addProperty("dealerName", Json.str(dealer, "name"));
        if (vehicle != null) {
            JsonObject view = VehicleRoutes.vehicleView(store, vehicle);
            JsonObject model = Json.child(view, "model");
            r.addProperty("modelName", Json.str(model, "name"));
            r.addProperty("brandName", Json.str(Json.child(model, "brand"), "name"));
            r.addProperty("vehicleName", (Json.str(Json.child(model, "brand"), "name") + " " + Json.str(model, "name")).trim());
        }
        if (catalogCar != null) {
            r.addProperty("vehicleName", Json.str(catalogCar, "name"));
        }
        for (String[] person : new String[][] {{"servicemanId", "servicemanName"}, {"salesmanId", "salesmanName"}, {"employeeId", "employeeName"}}) {
            if (Json.str(r, person[0]) != null) {
                JsonObject e = store.require("employees", Json.str(r, person[0]));
                r.addProperty(person[1], Json.str(e, "name"));
                if (person[0].equals("employeeId")) {
                    r.addProperty("dealerId", Json.str(e, "dealerId"));
                    r.add("dealer", store.dealerShort(Json.str(e, "dealerId")));
                }
            }
        }
        if (Json.str(r, "departmentId") != null) {
            r.addProperty("departmentName", Json.str(store.require("departments", Json.str(r, "departmentId")), "name"));
        }
        List<JsonElement> images = new ArrayList<>();
        for (JsonElement id : Json.list(r, "photoCollection")) {
            images.add(AppRoutes.imageInfo(store, id.getAsString()));
        }
        r.add("images", Json.arr(images));
        if (r.has("dateStart")) {
            r.addProperty("showType", Json.str(store.catalogObject("timeSlots"), "showType"));
        }
        store.add(store.table("requests"), r);
        history(store, r, "0", null);
        return Json.obj("id", Json.str(r, "id"));
    }

    private static JsonObject mine(Call c, String id) {
        JsonObject r = Store.get(c.server.store.table("requests"), id);
        if (!c.userId().equals(Json.str(r, "userId"))) {
            throw new Call.HttpError(404, "not found: " + id);
        }
        return r;
    }

    private static JsonObject cancel(Call c, String id) {
        JsonObject r = mine(c, id);
        r.addProperty("deletedByUser", true);
        r.addProperty("status", "3");
        history(c.server.store, r, "3", "cancelled by the user");
        return null;
    }

    /** The dealer accepts a request (the dealer's side has no route here: a test's own call). */
    static void accept(Store store, String id) {
        JsonObject r = Store.get(store.table("requests"), id);
        r.addProperty("status", "1");
        history(store, r, "1", "accepted by the dealer");
    }

    static void register(StandInServer s) {
        Store store = s.store;

        for (String[] family : FAMILIES) {
            s.post(family[0], USER, c -> create(c, family[1]));
            s.get(family[0] + "/{id}", USER, c -> mine(c, c.param("id")));
            s.delete(family[0] + "/{id}", USER, c -> cancel(c, c.param("id")));
        }
        s.post("v1/requests/services", USER, c -> create(c, "service"));
        s.get("v1/requests/services/{id}", USER, c -> mine(c, c.param("id")));
        s.delete("requests/services/{id}", USER, c -> cancel(c, c.param("id")));
        s.post("requests/calls", USER, c -> create(c, Json.bool(c.body(), "isCallStockRequest") ? "callStock"
                : Json.str(c.body(), "accessoryId") != null ? "callAccessory" : "call"));

        s.get("users/me/requests", USER, c -> {
            List<JsonElement> r = new ArrayList<>();
            for (JsonObject q : store.table("requests").values()) {
                if (c.userId().equals(Json.str(q, "userId")) && !Json.bool(q, "erased")) {
                    JsonObject info = Json.pick(q, "id", "requestType", "status", "dealerId", "dealer", "description", "dateStart", "dateEnd", "vehicleId");
                    info.add("date", q.get("created"));
                    r.add(info);
                }
            }
            return Json.result(r);
        });
        s.get("users/me/requests/{id}/histories", USER, c -> {
            mine(c, c.param("id"));
            return Json.result(store.table("histories/" + c.param("id")).values());
        });
        s.put("users/me/requests/erase", USER, c -> {
            for (JsonElement e : Json.list(c.body(), "result")) {
                mine(c, Json.str(e.getAsJsonObject(), "id")).addProperty("erased", true);
            }
            return null;
        });
    }
}
