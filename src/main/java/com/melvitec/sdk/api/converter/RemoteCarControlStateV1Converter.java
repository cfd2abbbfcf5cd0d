/*
 * Maps a JSON value to a RemoteCarControlStateV1 constant, using UNPARSED for JSON null and for
 * values that match no constant.
 */
package com.melvitec.sdk.api.converter;

import com.melvitec.sdk.model.RemoteCarControlStateV1;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class RemoteCarControlStateV1Converter implements JsonDeserializer<RemoteCarControlStateV1>  {
    private final Gson gson;

    public RemoteCarControlStateV1Converter() {
        super();
        // A default Gson with no registered adapters is kept per instance, so only the enum's own
        // names and @SerializedName values are recognised.
        gson = new Gson();
    }

    @Override
    public RemoteCarControlStateV1 deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json.isJsonNull()) {
            return RemoteCarControlStateV1.UNPARSED;
        }

        // The string content is parsed again as JSON text; an unrecognised name yields null from
        // Gson's enum handling, which the next line turns into UNPARSED.
        RemoteCarControlStateV1 value = gson.fromJson(json.getAsString(), RemoteCarControlStateV1.class);
        return value == null ? RemoteCarControlStateV1.UNPARSED : value;
    }
}
