/*
 * Reads and writes threetenbp Instant values as ISO-8601 instant strings in UTC, for Gson bodies
 * and, through the nested factory, for Retrofit string parameters. Parsing appends a missing
 * trailing Z, so strings written without a zone designator are read as UTC.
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

import org.threeten.bp.Instant;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalQuery;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class InstantConverter implements JsonSerializer<Instant>, JsonDeserializer<Instant> {

    public static class Factory extends Converter.Factory {

        /**
         * The same ISO_INSTANT formatter as FORMATTER below, so Retrofit values match the JSON
         * form.
         */
        public static final DateTimeFormatter COMMON_DATE_FORMATTER = DateTimeFormatter.ISO_INSTANT;

        @Override
        public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type == Instant.class) {

                return new Converter<Instant, String>() {
                    @Override
                    public String convert(Instant value) {
                        // ISO_INSTANT formats the instant in UTC with a trailing Z, whatever zone
                        // the caller works in.
                        return COMMON_DATE_FORMATTER.format(value);
                    }
                };
            }
            return null;
        }
    }

    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ISO_INSTANT;

    @Override
    public Instant deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Text already ending in Z is parsed as is; any other text gets a Z appended below, so it
        // is taken as UTC.
        if (json.getAsString().endsWith("Z")) {
            return FORMATTER.parse(json.getAsString(), new TemporalQuery<Instant>() {
                @Override
                public Instant queryFrom(TemporalAccessor temporal) {
                    // Parse failures surface as DateTimeParseException rather than as
                    // JsonParseException.
                    return Instant.from(temporal);
                }
            });
        }
        else {
            return FORMATTER.parse(json.getAsString() + "Z", new TemporalQuery<Instant>() {
                @Override
                public Instant queryFrom(TemporalAccessor temporal) {
                    return Instant.from(temporal);
                }
            });
        }

    }

    @Override
    public JsonElement serialize(Instant src, Type typeOfSrc, JsonSerializationContext context) {
        // Output ends in Z, so it reads back through deserialize without the appending branch.
        return new JsonPrimitive(FORMATTER.format(src));
    }
}
