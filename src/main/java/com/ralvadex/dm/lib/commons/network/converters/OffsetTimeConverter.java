/*
 * Maps threeten OffsetTime to and from ISO offset time strings: a local time followed by Z or an
 * offset. Before parsing, reading drops a single leading minus sign, so -10:15+01:00 is read as
 * 10:15+01:00.
 */
package com.ralvadex.dm.lib.commons.network.converters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.threeten.bp.OffsetTime;
import org.threeten.bp.format.DateTimeFormatter;

public class OffsetTimeConverter implements JsonSerializer<OffsetTime>, JsonDeserializer<OffsetTime> {
    private static final DateTimeFormatter formatter = DateTimeFormatter.ISO_OFFSET_TIME;

    @Override public OffsetTime deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        final String sanitizedJson;
        final String jsonString = json.getAsString();
        // Only the first character is checked here; replaceFirst then removes that same leading
        // minus, and a minus inside the offset, as in -10:15-05:00, stays as it is.
        if (jsonString.startsWith("-")) {
            sanitizedJson = jsonString.replaceFirst("-", "");
        } else {
            sanitizedJson = jsonString;
        }

        // After stripping, the text must still match ISO_OFFSET_TIME completely, so a value with
        // no offset still fails.
        return formatter.parse(sanitizedJson, OffsetTime::from);
    }

    @Override public JsonElement serialize(final OffsetTime t, final Type typeOfT, final JsonSerializationContext context) {
        // Writing never adds a leading minus, so the stripping only affects incoming text.
        return new JsonPrimitive(formatter.format(t));
    }
}
