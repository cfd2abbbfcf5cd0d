// Stands in for the app's backend: sign-up and sign-in (phone, SMS code, PIN, tokens), the user,
// the user's settings and consents, and the EULAs and privacy policies a user accepts. The SMS
// code goes to the log instead of a phone. Token lifetime: system property standin.tokenLifetime
// (seconds, default 3600).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static standin.backend.StandInServer.Access.OPEN;
import static standin.backend.StandInServer.Access.OPTIONAL;
import static standin.backend.StandInServer.Access.USER;

class Auth {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final StandInServer server;
    private final Store store;
    /** token → {kind: session|access|refresh, userId, expires (epoch seconds)} */
    private final Map<String, JsonObject> tokens = new HashMap<>();
    /** otpToken → {phone, code, nationalSalesCompanyId, userId (phone change)} */
    private final Map<String, JsonObject> otps = new HashMap<>();
    private final Map<String, String> lastCode = new HashMap<>();
    private final Map<String, String> pins = new HashMap<>();
    /** userId → the ticket that PIN creation asks for (answered by users/otp) */
    private final Map<String, String> otpTickets = new HashMap<>();
    private final Map<String, String> pinTickets = new HashMap<>();

    Auth(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    static long lifetime() {
        return Long.parseLong(System.getProperty("standin.tokenLifetime", "3600"));
    }

    synchronized String smsCode(String phone) {
        return lastCode.get(phone);
    }

    /** The user the call's Bearer token names; 401 when it is expired or unknown, or missing where needed. */
    JsonObject check(Call c, StandInServer.Access access) {
        if (access == OPEN) {
            return null;
        }
        String header = c.header("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            if (access == USER) {
                throw new Call.HttpError(401, "sign-in needed");
            }
            return null;
        }
        synchronized (store) {
            JsonObject t = tokens.get(header.substring(7).trim());
            if (t == null || !"access".equals(Json.str(t, "kind"))) {
                throw new Call.HttpError(401, "unknown token");
            }
            if (t.get("expires").getAsLong() < System.currentTimeMillis() / 1000) {
                throw new Call.HttpError(401, "token expired");
            }
            JsonObject user = store.table("users").get(Json.str(t, "userId"));
            if (user == null) {
                throw new Call.HttpError(401, "user deleted");
            }
            return user;
        }
    }

    private String issue(String kind, String userId, long seconds) {
        String token = Store.newId().replace("-", "") + Long.toHexString(RANDOM.nextLong());
        tokens.put(token, Json.obj("kind", kind, "userId", userId, "expires", System.currentTimeMillis() / 1000 + seconds));
        return token;
    }

    private JsonObject sendCode(String phone, String nscId, String userId) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        String otpToken = Store.newId();
        otps.put(otpToken, Json.obj("phone", phone, "code", code, "nationalSalesCompanyId", nscId, "userId", userId));
        lastCode.put(phone, code);
        StandInServer.log("SMS to " + phone + ": your code is " + code);
        return Json.obj("otpToken", otpToken, "ttl", 300, "retryAvailableIn", 30);
    }

    private JsonObject userByPhone(String phone) {
        for (JsonObject u : store.table("users").values()) {
            if (phone != null && phone.equals(Json.str(u, "phone"))) {
                return u;
            }
        }
        return null;
    }

    private JsonObject accessTokens(String userId, String pinTicket) {
        long life = lifetime();
        return Json.obj("accessToken", issue("access", userId, life), "refreshToken", issue("refresh", userId, 30L * 24 * 3600),
                "expiresIn", life, "pinOperationTicket", pinTicket);
    }

    /** The user as GET users/me answers it: the stored fields plus what follows from the catalogue. */
    JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        String id = Json.str(u, "id");
        JsonObject nsc = store.find("nationalSalesCompanies", Json.str(u, "nationalSalesCompanyId"));
        v.remove("nationalSalesCompanyId");
        v.add("nationalSalesCompany", nsc == null ? null : nsc.deepCopy());
        String eulaId = Json.str(Json.child(nsc, "actualEula"), "id");
        String policyId = Json.str(Json.child(nsc, "actualPrivacyPolicy"), "id");
        v.addProperty("actualEulaId", eulaId);
        v.addProperty("actualPrivacyPolicyId", policyId);
        v.addProperty("isEulaAccepted", eulaId != null && store.table("eulas", id).containsKey(eulaId));
        v.addProperty("isPrivacyPolicyAccepted", policyId != null && store.table("privacypolicies", id).containsKey(policyId));
        v.addProperty("hasPin", pins.containsKey(id));
        v.add("city", store.find("cities", Json.str(u, "cityId")));
        v.add("title", store.find("userTitles", Json.str(u, "titleId")));
        v.add("titles", store.catalog("userTitles"));
        v.add("cards", Json.arr(CardRoutes.cards(store, id)));
        return v;
    }

    private JsonObject accept(Call c, String table, String catalog, String docId) {
        JsonObject doc = store.require(catalog, docId);
        store.table(table, c.userId()).put(docId, Json.obj(table.equals("eulas") ? "eula" : "privacyPolicy", doc, "acceptedAt", Json.now()));
        return null;
    }

    void register() {
        StandInServer s = server;

        s.post("users", OPEN, c -> {
            JsonObject b = c.body();
            String phone = Json.str(b, "phone");
            String nscId = Json.str(b, "nationalSalesCompanyId");
            if (phone == null || phone.isEmpty()) {
                throw Call.HttpError.conflict("None", "phone is missing");
            }
            store.require("nationalSalesCompanies", nscId);
            return sendCode(phone, nscId, null);
        });

        s.put("users/otp", OPEN, c -> {
            JsonObject b = c.body();
            JsonObject otp = otps.get(Json.str(b, "otpToken"));
            if (otp == null || !Json.str(otp, "phone").equals(Json.str(b, "phone"))) {
                throw Call.HttpError.conflict("OtpObsolete", "no code was sent for this token");
            }
            if (!Json.str(otp, "code").equals(Json.str(b, "otp"))) {
                throw Call.HttpError.conflict("OtpIncorrect", "wrong code");
            }
            otps.remove(Json.str(b, "otpToken"));
            JsonObject user = userByPhone(Json.str(otp, "phone"));
            if (user == null) {
                user = store.add(store.table("users"), Json.obj("phone", Json.str(otp, "phone"),
                        "nationalSalesCompanyId", Json.str(otp, "nationalSalesCompanyId"), "registrationDate", Json.now(),
                        "name", null, "lastName", null, "email", null, "locale", "en"));
                VehicleRoutes.giveDemoCars(store, Json.str(user, "id"));
            }
            String userId = Json.str(user, "id");
            c.user = user;
            if (Json.str(b, "eulaId") != null) {
                accept(c, "eulas", "eulas", Json.str(b, "eulaId"));
            }
            if (Json.str(b, "privacyPolicyId") != null) {
                accept(c, "privacypolicies", "privacyPolicies", Json.str(b, "privacyPolicyId"));
            }
            String ticket = Store.newId();
            otpTickets.put(userId, ticket);
            boolean hasPin = pins.containsKey(userId);
            return Json.obj("sessionToken", issue("session", userId, 30L * 24 * 3600), "otpOperationTicket", ticket,
                    "actions", Json.obj("setFirstName", Json.str(user, "name") == null, "setSurname", Json.str(user, "lastName") == null,
                            "setEmail", false, "evinceVIN", false, "haltRegistration", false,
                            "pinMode", hasPin ? "SignIn" : "SignUp", "simActivationRequired", false));
        });

        // PIN creation: the body carries the phone, the PIN and the ticket that users/otp answered.
        s.post("users/pin", OPEN, c -> {
            JsonObject b = c.body();
            JsonObject user = userByPhone(Json.str(b, "phone"));
            String ticket = user == null ? null : otpTickets.get(Json.str(user, "id"));
            boolean ticketSent = false;
            for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                ticketSent |= e.getValue().isJsonPrimitive() && e.getValue().getAsString().equals(ticket);
            }
            if (!ticketSent) {
                throw Call.HttpError.conflict("None", "no valid otpOperationTicket for this phone");
            }
            String pin = Json.str(b, "pin");
            if (pin == null || pin.isEmpty()) {
                throw Call.HttpError.conflict("None", "pin is missing");
            }
            // The VIN that proves the user (forgot PIN, evinceVIN) must be one of the user's cars.
            String vin = Json.str(b, "vin");
            if (vin != null && store.table("vehicles", Json.str(user, "id")).values().stream().noneMatch(v -> vin.equalsIgnoreCase(Json.str(v, "vin")))) {
                throw Call.HttpError.conflict("VinIncorrect", "the VIN is none of the user's cars");
            }
            pins.put(Json.str(user, "id"), pin);
            return null;
        });

        s.put("users/pin", OPEN, c -> {
            JsonObject b = c.body();
            JsonObject session = tokens.get(Json.str(b, "sessionToken"));
            JsonObject user = userByPhone(Json.str(b, "phone"));
            if (session == null || user == null || !Json.str(session, "userId").equals(Json.str(user, "id"))) {
                throw new Call.HttpError(401, "no session for this phone");
            }
            String userId = Json.str(user, "id");
            if (!pins.containsKey(userId)) {
                throw Call.HttpError.conflict("PinNotSet", "no PIN set");
            }
            if (!pins.get(userId).equals(Json.str(b, "pin"))) {
                throw Call.HttpError.conflict("PinIncorrect", "wrong PIN");
            }
            String ticket = Store.newId();
            pinTickets.put(userId, ticket);
            JsonObject r = accessTokens(userId, ticket);
            r.add("actions", Json.obj("setFirstName", Json.str(user, "name") == null, "setSurname", Json.str(user, "lastName") == null,
                    "setEmail", false));
            return r;
        });

        s.put("users/token", OPEN, c -> {
            String refresh = Json.str(c.body(), "refreshToken");
            JsonObject t = tokens.get(refresh);
            if (t == null || !"refresh".equals(Json.str(t, "kind"))) {
                throw new Call.HttpError(401, "unknown refresh token");
            }
            tokens.remove(refresh);
            return accessTokens(Json.str(t, "userId"), null);
        });

        s.post("users/me/pin", USER, c -> {
            JsonObject b = c.body();
            String pin = Json.str(b, "newPin");
            if (!pinTickets.containsKey(c.userId()) || !pinTickets.get(c.userId()).equals(Json.str(b, "pinOperationTicket"))) {
                throw Call.HttpError.conflict("None", "pinOperationTicket does not match the last PIN entry");
            }
            if (pin == null || pin.isEmpty()) {
                throw Call.HttpError.conflict("None", "new PIN is missing");
            }
            pins.put(c.userId(), pin);
            return null;
        });

        s.get("users/me", USER, c -> userView(c.user));

        s.put("users/me", USER, c -> {
            JsonObject b = c.body();
            for (String k : new String[] {"id", "phone", "cards", "hasPin", "registrationDate", "actualEulaId", "actualPrivacyPolicyId",
                    "isEulaAccepted", "isPrivacyPolicyAccepted"}) {
                b.remove(k);
            }
            JsonObject nsc = Json.child(b, "nationalSalesCompany");
            if (nsc != null) {
                b.addProperty("nationalSalesCompanyId", Json.str(nsc, "id"));
            }
            b.remove("nationalSalesCompany");
            for (String[] ref : new String[][] {{"nationalSalesCompanyId", "nationalSalesCompanies"}, {"cityId", "cities"}, {"titleId", "userTitles"}}) {
                if (Json.str(b, ref[0]) != null) {
                    store.require(ref[1], Json.str(b, ref[0]));
                }
            }
            for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                c.user.add(e.getKey(), e.getValue().deepCopy());
            }
            return null;
        });

        s.delete("users/me", USER, c -> {
            String ticket = c.q("pinOperationTicket");
            if (ticket == null || !ticket.equals(pinTickets.get(c.userId()))) {
                throw Call.HttpError.conflict("None", "pinOperationTicket does not match the last PIN entry");
            }
            store.table("users").remove(c.userId());
            pins.remove(c.userId());
            tokens.values().removeIf(t -> c.userId().equals(Json.str(t, "userId")));
            return null;
        });

        s.put("users/me/online", USER, c -> {
            c.user.addProperty("lastOnline", Json.now());
            return null;
        });

        s.put("personal/users/me/photo", USER, c -> {
            JsonObject image = AppRoutes.keepImage(c);
            c.user.add("image", image);
            return Json.obj("url", Json.str(image, "url"));
        });

        s.delete("personal/users/me/photo", USER, c -> {
            JsonObject image = Json.child(c.user, "image");
            if (image != null) {
                store.images.remove(Json.str(image, "id"));
            }
            c.user.add("image", null);
            return null;
        });

        s.get("users/me/settings", USER, c -> {
            JsonObject settings = store.catalogObject("userSettings");
            JsonObject mine = store.table("settings").get(c.userId());
            return mine == null ? settings : mine.deepCopy();
        });

        // A PATCH changes only what it carries (the app sends the one channel or privacy flag that
        // changed): a group's members one by one, a list of named settings item by item.
        s.patch("users/me/settings", USER, c -> {
            JsonObject mine = store.table("settings").computeIfAbsent(c.userId(), k -> store.catalogObject("userSettings"));
            for (Map.Entry<String, JsonElement> e : c.body().entrySet()) {
                JsonElement old = mine.get(e.getKey());
                if (e.getValue().isJsonArray() && old != null && old.isJsonArray()) {
                    mergeByName(old.getAsJsonArray(), e.getValue().getAsJsonArray());
                } else if (e.getValue().isJsonObject() && old != null && old.isJsonObject()) {
                    Json.merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
                } else if (!e.getValue().isJsonNull()) {
                    mine.add(e.getKey(), e.getValue().deepCopy());
                }
            }
            return null;
        });

        s.post("users/me/phone/changeRequest", USER, c -> {
            String phone = Json.str(c.body(), "phone");
            if (phone == null || phone.equals(Json.str(c.user, "phone"))) {
                throw Call.HttpError.conflict("PhoneMustBeDifferent", "the new phone must differ");
            }
            if (userByPhone(phone) != null) {
                throw Call.HttpError.conflict("PhoneExists", "phone in use");
            }
            return sendCode(phone, null, c.userId());
        });

        s.post("users/me/phone/changeConfirmation", USER, c -> {
            JsonObject b = c.body();
            JsonObject otp = otps.get(Json.str(b, "otpToken"));
            if (otp == null || !c.userId().equals(Json.str(otp, "userId"))) {
                throw Call.HttpError.conflict("PhoneChangeNotRequested", "no phone change requested");
            }
            if (!Json.str(otp, "code").equals(Json.str(b, "otp"))) {
                throw Call.HttpError.conflict("OtpIncorrect", "wrong code");
            }
            otps.remove(Json.str(b, "otpToken"));
            JsonObject change = store.add(store.table("phoneChanges"), Json.obj("previousPhone", Json.str(c.user, "phone"),
                    "newPhone", Json.str(otp, "phone"), "date", Json.now(), "userId", c.userId()));
            c.user.addProperty("phone", Json.str(otp, "phone"));
            c.user.addProperty("lastPhoneChangeId", Json.str(change, "id"));
            return null;
        });

        // Consents: the names and defaults come from the file, the values the user chose are kept.
        s.get("v1/users/me/consents", USER, c -> {
            JsonObject chosen = store.table("consents").computeIfAbsent(c.userId(), k -> new JsonObject());
            JsonObject r = new JsonObject();
            for (String group : new String[] {"userConsents", "communicationChannels"}) {
                JsonArray list = new JsonArray();
                for (JsonElement e : store.catalog(group.equals("userConsents") ? "consents" : "communicationChannels")) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    JsonElement value = Json.child(chosen, group) == null ? null : Json.child(chosen, group).get(Json.str(item, "name"));
                    item.add("value", value);
                    list.add(item);
                }
                r.add(group, list);
            }
            JsonArray devices = new JsonArray();
            for (JsonObject v : store.table("vehicles", c.userId()).values()) {
                String dn = Json.str(v, "deviceNumber");
                if (dn != null) {
                    JsonArray list = new JsonArray();
                    JsonObject mine = Json.child(Json.child(chosen, "devices"), dn);
                    for (JsonElement e : store.catalog("deviceConsents")) {
                        JsonObject item = e.getAsJsonObject().deepCopy();
                        item.add("value", mine == null ? null : mine.get(Json.str(item, "name")));
                        list.add(item);
                    }
                    devices.add(Json.obj("deviceNumber", dn, "consents", list));
                }
            }
            r.add("deviceConsents", devices);
            return r;
        });

        s.patch("users/me/consents", USER, c -> {
            JsonObject chosen = store.table("consents").computeIfAbsent(c.userId(), k -> new JsonObject());
            JsonObject b = c.body();
            for (String group : new String[] {"userConsents", "communicationChannels"}) {
                if (!chosen.has(group)) {
                    chosen.add(group, new JsonObject());
                }
                for (JsonElement e : Json.list(b, group)) {
                    chosen.getAsJsonObject(group).add(Json.str(e.getAsJsonObject(), "name"), e.getAsJsonObject().get("value"));
                }
            }
            if (!chosen.has("devices")) {
                chosen.add("devices", new JsonObject());
            }
            for (JsonElement d : Json.list(b, "deviceConsents")) {
                String dn = Json.str(d.getAsJsonObject(), "deviceNumber");
                JsonObject mine = Json.child(chosen.getAsJsonObject("devices"), dn);
                if (mine == null) {
                    mine = new JsonObject();
                    chosen.getAsJsonObject("devices").add(dn, mine);
                }
                for (JsonElement e : Json.list(d.getAsJsonObject(), "consents")) {
                    mine.add(Json.str(e.getAsJsonObject(), "name"), e.getAsJsonObject().get("value"));
                }
            }
            return null;
        });

        // EULAs and privacy policies: documents from the file, acceptances kept per user.
        s.get("eulas/{eulaId}", OPTIONAL, c -> store.require("eulas", c.param("eulaId")));
        s.get("privacyPolicy/{privacyPolicyId}", OPTIONAL, c -> store.require("privacyPolicies", c.param("privacyPolicyId")));
        s.get("nationalsalescompanies/{nscId}/eulas", OPTIONAL, c -> documents("eulas", c));
        s.get("nationalsalescompanies/{nscId}/privacypolicy", OPTIONAL, c -> documents("privacyPolicies", c));
        s.post("users/me/eulas/{eulaId}/acceptance", USER, c -> accept(c, "eulas", "eulas", c.param("eulaId")));
        s.post("users/me/privacypolicy/{privacyPolicyId}/acceptance", USER,
                c -> accept(c, "privacypolicies", "privacyPolicies", c.param("privacyPolicyId")));
        s.delete("users/me/eulas/{eulaId}", USER, c -> {
            store.table("eulas", c.userId()).remove(c.param("eulaId"));
            return null;
        });
        s.delete("users/me/privacypolicy/{privacyPolicyId}", USER, c -> {
            store.table("privacypolicies", c.userId()).remove(c.param("privacyPolicyId"));
            return null;
        });
        s.get("users/me/eulas", USER, c -> Json.obj("eulas", Json.arr(store.table("eulas", c.userId()).values())));
        s.get("users/me/privacypolicy", USER, c -> Json.obj("policies", Json.arr(store.table("privacypolicies", c.userId()).values())));
        s.get("users/{userId}/eulas", USER, c -> Json.obj("eulas", Json.arr(store.table("eulas", c.param("userId")).values())));
        s.get("users/{userId}/privacyPolicy", USER,
                c -> Json.obj("policies", Json.arr(store.table("privacypolicies", c.param("userId")).values())));
    }

    /** Puts each of the sent settings ({name, value}) in place of the held one of its name, or after them. */
    private static void mergeByName(JsonArray held, JsonArray sent) {
        for (JsonElement item : sent) {
            int i = 0;
            while (i < held.size() && !Json.str(item.getAsJsonObject(), "name").equals(Json.str(held.get(i).getAsJsonObject(), "name"))) {
                i++;
            }
            if (i < held.size()) {
                held.set(i, item.deepCopy());
            } else {
                held.add(item.deepCopy());
            }
        }
    }

    private JsonObject documents(String catalog, Call c) {
        String nscId = c.param("nscId");
        JsonObject nsc = store.require("nationalSalesCompanies", nscId);
        String actual = Json.str(Json.child(nsc, catalog.equals("eulas") ? "actualEula" : "actualPrivacyPolicy"), "id");
        boolean onlyActual = "true".equals(c.q("onlyActual"));
        List<JsonElement> r = new ArrayList<>();
        for (JsonElement e : Json.filter(store.catalog(catalog), d -> nscId.equals(Json.str(d, "nationalSalesCompanyId")))) {
            if (!onlyActual || Json.str(e.getAsJsonObject(), "id").equals(actual)) {
                r.add(e);
            }
        }
        return Json.result(r);
    }
}
