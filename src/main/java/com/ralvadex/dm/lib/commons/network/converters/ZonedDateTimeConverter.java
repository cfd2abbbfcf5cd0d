package com.ralvadex.dm.lib.commons.network.converters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * A ZonedDateTime as its ISO text with offset and zone (as the stored remote command's time is
 * kept); Gson can't build one field by field, so without it a stored value never reads back.
 */
public class ZonedDateTimeConverter implements JsonSerializer<ZonedDateTime>, JsonDeserializer<ZonedDateTime> {
    private static final DateTimeFormatter formatter = DateTimeFormatter.ISO_ZONED_DATE_TIME;

    @Override public ZonedDateTime deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        return formatter.parse(json.getAsString(), ZonedDateTime.FROM);
    }

    @Override public JsonElement serialize(final ZonedDateTime t, final Type typeOfT, final JsonSerializationContext context) {
        return new JsonPrimitive(formatter.format(t));
    }
}
