/*
 * Reads and writes threeten Instant values through Gson as ISO-8601 instant text in UTC, which
 * ends in Z.
 */
package com.ralvadex.dm.lib.commons.network.converters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.threeten.bp.Instant;
import org.threeten.bp.format.DateTimeFormatter;

public class InstantConverter implements JsonSerializer<Instant>, JsonDeserializer<Instant> {
    private static final DateTimeFormatter formatter = DateTimeFormatter.ISO_INSTANT;

    @Override
    public Instant deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        // Text with no trailing Z gets one appended before parsing, so a time sent without a zone
        // is read as UTC.
        if (json.getAsString().endsWith("Z")) {
            return formatter.parse(json.getAsString(), Instant::from);
        }
        return formatter.parse(json.getAsString() + "Z", Instant::from);
    }

    @Override public JsonElement serialize(final Instant t, final Type typeOfT, final JsonSerializationContext context) {
        // ISO_INSTANT always writes the Z suffix, so text this method writes takes the first
        // branch when it is read back.
        return new JsonPrimitive(formatter.format(t));
    }
}
