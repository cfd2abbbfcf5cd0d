/*
 * Reads and writes threetenbp OffsetTime values as ISO-8601 times with a UTC offset, for Gson and,
 * through the nested factory, for Retrofit string parameters. Input with a leading minus sign has
 * it stripped before parsing.
 */
package com.melvitec.sdk.api.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.threeten.bp.OffsetTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalQuery;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class OffsetTimeConverter implements JsonSerializer<OffsetTime>, JsonDeserializer<OffsetTime> {

    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ISO_OFFSET_TIME;

    @Override
    public OffsetTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String timeString = json.getAsString();
        // ISO_OFFSET_TIME does not accept a leading '-', so the first '-' is removed
        if (timeString.startsWith("-")) {
            // For example "-10:15+01:00" becomes "10:15+01:00"; replaceFirst takes a regex, but a
            // lone '-' matches only itself.
            timeString = timeString.replaceFirst("-", "");
        }
        // ISO_OFFSET_TIME needs an offset, so "10:15" alone throws DateTimeParseException, which
        // is not caught here.
        return FORMATTER.parse(timeString, new TemporalQuery<OffsetTime>() {
            @Override
            public OffsetTime queryFrom(TemporalAccessor temporal) {
                return OffsetTime.from(temporal);
            }
        });
    }

    @Override
    public JsonElement serialize(OffsetTime src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(FORMATTER.format(src));
    }

    /**
     * Formats OffsetTime parameters with the outer class's FORMATTER, e.g. "10:15:30+01:00",
     * matching the JSON output; other types return null.
     */
    public static class Factory extends Converter.Factory {
        @Override
        public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type == OffsetTime.class) {
                return new Converter<OffsetTime, String>() {
                    @Override
                    public String convert(OffsetTime value) {
                        return FORMATTER.format(value);
                    }
                };
            }

            return null;
        }
    }
}
