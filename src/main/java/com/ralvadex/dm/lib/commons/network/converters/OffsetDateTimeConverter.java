/*
 * Maps threeten OffsetDateTime to and from ISO offset date-time strings: a local date-time
 * followed by Z or an offset such as +02:00.
 */
package com.ralvadex.dm.lib.commons.network.converters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class OffsetDateTimeConverter implements JsonSerializer<OffsetDateTime>, JsonDeserializer<OffsetDateTime> {
    private static final DateTimeFormatter formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

    @Override public OffsetDateTime deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        // An offset is required on read; text without Z or +HH:MM fails with
        // DateTimeParseException, whereas InstantConverter appends the Z itself.
        return formatter.parse(json.getAsString(), OffsetDateTime::from);
    }

    @Override public JsonElement serialize(final OffsetDateTime t, final Type typeOfT, final JsonSerializationContext context) {
        // A zero offset is written as Z, so input sent as +00:00 comes back out as Z.
        return new JsonPrimitive(formatter.format(t));
    }
}
