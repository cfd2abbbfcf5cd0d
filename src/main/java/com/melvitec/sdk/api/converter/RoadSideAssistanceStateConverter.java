/*
 * Gson deserializer that turns a road-side assistance state into the enum, falling back to
 * UNPARSED instead of null when the JSON is null or no constant results.
 */
package com.melvitec.sdk.api.converter;

import com.melvitec.sdk.model.RoadSideAssistanceState;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class RoadSideAssistanceStateConverter implements JsonDeserializer<RoadSideAssistanceState> {

    private final Gson gson = new Gson();

    @Override
    public RoadSideAssistanceState deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json.isJsonNull()) {
            return RoadSideAssistanceState.UNPARSED;
        }

        String value = json.getAsString();
        // The string is parsed again by a separate plain Gson, so custom adapters registered on
        // the outer parser do not apply here.
        RoadSideAssistanceState result = gson.fromJson(value, RoadSideAssistanceState.class);

        return result == null ? RoadSideAssistanceState.UNPARSED : result;
    }
}
