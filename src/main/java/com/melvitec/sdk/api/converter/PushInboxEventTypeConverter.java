/*
 * Maps a JSON value to a PushInboxEventType, with UNKNOWN used for JSON null and for any value
 * that matches no constant.
 */
package com.melvitec.sdk.api.converter;

import com.melvitec.sdk.model.PushInboxEventType;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class PushInboxEventTypeConverter implements JsonDeserializer<PushInboxEventType> {
    private final Gson gson;

    public PushInboxEventTypeConverter() {
        super();
        gson = new Gson();
    }
    @Override
    public PushInboxEventType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json.isJsonNull()) {
            return PushInboxEventType.UNKNOWN;
        }

        // The element's string is re-read as JSON text by a default Gson, whose enum handling
        // matches constant names or @SerializedName values and gives null otherwise.
        PushInboxEventType value = gson.fromJson(json.getAsString(), PushInboxEventType.class);
        return value == null ? PushInboxEventType.UNKNOWN : value;
    }
}
