// Stands in for the app's backend: loyalty bonus cards. The loyalty programme's cards (number,
// PIN, balance, level, operations) are in the file; a user adds one by its number and PIN.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.backend.StandInServer.Access.USER;

final class CardRoutes {

    private CardRoutes() {
    }

    /** The user's cards as the SDK's BonusCard. */
    static List<JsonObject> cards(Store store, String userId) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject added : store.table("cards", userId).values()) {
            JsonObject card = Store.findBy(store.catalog("bonusCards"), "number", Json.str(added, "number"));
            JsonObject view = Json.pick(card, "amount", "content", "level", "number");
            view.addProperty("id", Json.str(added, "id"));
            r.add(view);
        }
        return r;
    }

    private static JsonObject card(Call c) {
        return Store.get(c.server.store.table("cards", c.userId()), c.param("cardId"));
    }

    static void register(StandInServer s) {
        Store store = s.store;

        s.post("loyaltyprogram/users/me/cards", USER, c -> {
            JsonObject b = c.body();
            JsonObject card = Store.findBy(store.catalog("bonusCards"), "number", Json.str(b, "number"));
            if (card == null || (Json.str(card, "pin") != null && !Json.str(card, "pin").equals(Json.str(b, "pin")))) {
                // The app reads 404 as "no such card" (UserRepositoryImpl.addBonusCardItem maps it to NotFoundException).
                throw Call.HttpError.error(404, "CardNotFound", "no card with this number and PIN");
            }
            for (JsonObject mine : store.table("cards", c.userId()).values()) {
                if (Json.str(mine, "number").equals(Json.str(b, "number"))) {
                    throw Call.HttpError.conflict("CardAlreadyAdded", "card already added");
                }
            }
            b.remove("pin");
            b.addProperty("added", Json.now());
            store.add(store.table("cards", c.userId()), b);
            return null;
        });

        s.get("loyaltyprogram/cards/{cardId}/operations", USER, c -> {
            JsonObject card = Store.findBy(store.catalog("bonusCards"), "number", Json.str(card(c), "number"));
            JsonArray operations = Json.list(card, "operations");
            return Json.obj("result", Json.page(operations, c.qInt("skip", 0), c.qInt("take", 20)), "totalCount", operations.size());
        });

        s.delete("loyaltyprogram/cards/{cardId}", USER, c -> {
            card(c);
            store.table("cards", c.userId()).remove(c.param("cardId"));
            return null;
        });
    }
}
