/*
 * Picks the concrete history item subclass for a JSON object from its "type" field, then hands the
 * object back to Gson as that subclass. The five known types go through the deserialization
 * context, so the outer Gson's registered adapters apply to them. Any other type is read as the
 * base class by a separate Gson that only knows the Instant converter.
 */
package com.melvitec.sdk.api.converter;

import com.melvitec.sdk.model.BaseHistoryItem;
import com.melvitec.sdk.model.HistoryItemBeginingOfTime;
import com.melvitec.sdk.model.HistoryItemEvent;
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

public class BaseHistoryItemConverter implements JsonDeserializer<BaseHistoryItem> {
    @Override
    public BaseHistoryItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();
        Class concreteClass;
        try {
            // The enum is decoded through the context, so the outer Gson's adapter for
            // HistoryItemType decides the value; any result equal to none of the five constants,
            // including null, takes the final else.
            HistoryItemType type = context.deserialize(jsonObject.get("type"), HistoryItemType.class);
            if (type == HistoryItemType.BEGINNING_OF_TIME) {
                concreteClass = HistoryItemBeginingOfTime.class;
            } else if (type == HistoryItemType.PARKING) {
                concreteClass = HistoryItemParking.class;
            } else if (type == HistoryItemType.ROUTE) {
                concreteClass = HistoryItemRoute.class;
            } else if (type == HistoryItemType.TOWING) {
                concreteClass = HistoryItemTowing.class;
            } else if (type == HistoryItemType.EVENT) {
                concreteClass = HistoryItemEvent.class;
            } else {
                // This is the exact class Gson was asked for, so it is read below with a Gson of
                // its own, since the context would call this deserializer again.
                concreteClass = BaseHistoryItem.class;
            }
        } catch (JsonParseException exception) {
            // A parse failure while decoding the type is rethrown wrapped, with the original
            // exception kept as the cause.
            throw new JsonParseException(exception);
        }

        if (concreteClass == BaseHistoryItem.class) {
            // A fresh Gson is built on each such call with only InstantConverter registered, so
            // the base class's fields get Gson's default handling apart from Instant values.
            return new GsonBuilder().registerTypeAdapter(Instant.class, new InstantConverter()).create()
                    .fromJson(jsonObject, BaseHistoryItem.class);
        }
        // Each of the five subclasses is deserialized by the outer Gson with all of its registered
        // adapters.
        return context.deserialize(jsonObject, concreteClass);
    }
}
