/*
 * Chooses a HistoryItem subclass from the object's "type" field and reads the object as that
 * class. BEGINNING_OF_TIME, PARKING, ROUTE and TOWING go through the deserialization context;
 * every other value, including EVENT and null, is read as plain HistoryItem by a separate Gson.
 */
package com.melvitec.sdk.api.converter;

import com.melvitec.sdk.model.HistoryItem;
import com.melvitec.sdk.model.HistoryItemBeginingOfTime;
import com.melvitec.sdk.model.HistoryItemParking;
import com.melvitec.sdk.model.HistoryItemRoute;
import com.melvitec.sdk.model.HistoryItemTowing;
import com.melvitec.sdk.model.HistoryItemType;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.threeten.bp.Instant;

public class HistoryItemConverter implements JsonDeserializer<HistoryItem> {

    @Override
    public HistoryItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();
        Class concreteClass;
        try {
            JsonElement typeJson = jsonObject.get("type");
            // The enum is decoded through the context so the outer Gson's HistoryItemType adapter
            // applies.
            HistoryItemType type = context.deserialize(typeJson, HistoryItemType.class);
            // Writes the raw type JSON and the decoded enum to standard output on every call.
            System.out.println("typeJson -> "+ typeJson + " , type -> "+type);

            if (type == HistoryItemType.BEGINNING_OF_TIME) {
                concreteClass = HistoryItemBeginingOfTime.class;
            } else if (type == HistoryItemType.PARKING) {
                concreteClass = HistoryItemParking.class;
            } else if (type == HistoryItemType.ROUTE) {
                concreteClass = HistoryItemRoute.class;
            } else if (type == HistoryItemType.TOWING) {
                concreteClass = HistoryItemTowing.class;
            } else {
                concreteClass = HistoryItem.class;
            }

        } catch (JsonParseException exception) {
            // A failure while decoding the type is rethrown wrapped, keeping the original as the
            // cause.
            throw new JsonParseException(exception);
        }

        if (concreteClass == HistoryItem.class) {
            // The context would call this deserializer again for HistoryItem, so a new Gson, built
            // on each call with only InstantConverter registered, reads it; other fields get
            // Gson's default handling.
            return new GsonBuilder().registerTypeAdapter(Instant.class, new InstantConverter()).create()
                    .fromJson(jsonObject, HistoryItem.class);
        }
        return context.deserialize(jsonObject, concreteClass);
    }
}
