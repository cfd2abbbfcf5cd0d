/*
 * Reads and writes threetenbp LocalTime values as ISO-8601 local time strings such as "10:15:30",
 * with no offset.
 */
package com.melvitec.sdk.api.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalQuery;

public class LocalTimeConverter implements JsonSerializer<LocalTime>, JsonDeserializer<LocalTime> {
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ISO_LOCAL_TIME;

    @Override
    public LocalTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // ISO_LOCAL_TIME makes seconds and fraction optional, so "10:15" and "10:15:30.5" both
        // parse; an offset suffix or other trailing text throws DateTimeParseException, which is
        // not a JsonParseException.
        return FORMATTER.parse(json.getAsString(), new TemporalQuery<LocalTime>() {
            @Override
            public LocalTime queryFrom(TemporalAccessor temporal) {
                return LocalTime.from(temporal);
            }
        });
    }

    @Override
    public JsonElement serialize(LocalTime src, Type typeOfSrc, JsonSerializationContext context) {
        // The same formatter is used in both directions, so written values parse back.
        return new JsonPrimitive(FORMATTER.format(src));
    }
}
