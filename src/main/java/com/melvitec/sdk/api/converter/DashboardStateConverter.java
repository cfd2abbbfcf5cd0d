/*
 * Maps a JSON value to a DashboardState constant, falling back to UNPARSED for JSON null or a
 * value that matches no constant.
 */
package com.melvitec.sdk.api.converter;

import com.melvitec.sdk.model.DashboardState;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class DashboardStateConverter implements JsonDeserializer<DashboardState> {
  private final Gson gson;

  public DashboardStateConverter() {
    super();
    gson = new Gson();
  }

  @Override
  public DashboardState deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    if (json.isJsonNull()) {
      return DashboardState.UNPARSED;
    }

    // The element's string is re-read as JSON text by a default Gson, whose enum handling matches
    // constant names or @SerializedName values and yields null otherwise.
    DashboardState value = gson.fromJson(json.getAsString(), DashboardState.class);
    return value == null ? DashboardState.UNPARSED : value;
  }
}
