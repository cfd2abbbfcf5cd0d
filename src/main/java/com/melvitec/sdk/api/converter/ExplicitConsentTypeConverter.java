/*
 * Reads and writes ExplicitConsentType constants by their @SerializedName values for Gson, with a
 * nested factory doing the same for Retrofit string parameters. Deserialization uses a map built
 * once in the constructor, while serialization reflects on the enum's fields on each call. Input
 * with no match becomes UNPARSED, and UNPARSED or unannotated constants are written as JSON null.
 */
package com.melvitec.sdk.api.converter;

import com.melvitec.sdk.model.ExplicitConsentType;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Converter;
import retrofit2.Retrofit;

@Deprecated
public class ExplicitConsentTypeConverter implements JsonSerializer<ExplicitConsentType>, JsonDeserializer<ExplicitConsentType> {
    private final Map<String, ExplicitConsentType> typesMap = new HashMap<>();

    public ExplicitConsentTypeConverter() {
        for (ExplicitConsentType value : ExplicitConsentType.values()) {
            try {
                // An unannotated constant gets a null key here, and the HashMap keeps only the
                // last such constant under it; unlike serialization, UNPARSED is not excluded, so
                // its annotation value, if any, also becomes a key.
                String key = getSerializedName(value);
                typesMap.put(key, value);
            } catch (NoSuchFieldException ignored) {
                // constants without a matching public field are skipped
            }
        }
    }

    @Override
    public ExplicitConsentType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json.isJsonNull()) {
            return null;
        }

        String value = json.getAsString();
        // A string equal to some constant's annotation value returns that constant and any other
        // string returns UNPARSED, while JSON null was already returned as null above.
        if (typesMap.containsKey(value)) {
            return typesMap.get(value);
        } else {
            return ExplicitConsentType.UNPARSED;
        }
    }

    @Override
    public JsonElement serialize(ExplicitConsentType src, Type typeOfSrc, JsonSerializationContext context) {
        String value = getSerializedNameOrNull(src);

        return value != null
                ? new JsonPrimitive(value)
                : JsonNull.INSTANCE;
    }

    private static String getSerializedName(ExplicitConsentType value) throws NoSuchFieldException {
        // The field name comes from toString, so a constant whose toString differs from its
        // declared name throws NoSuchFieldException.
        Field field = ExplicitConsentType.class.getField(value.toString());
        SerializedName annotation = field.getAnnotation(SerializedName.class);

        return annotation == null ? null : annotation.value();
    }

    private static String getSerializedNameOrNull(ExplicitConsentType value) {
        // UNPARSED is checked first so it is never written, even if it carries an annotation.
        if (value == ExplicitConsentType.UNPARSED) {
            return null;
        }

        try {
            return getSerializedName(value);
        } catch (NoSuchFieldException ignored) {
            // A missing field is treated like a missing annotation: the result is null, which
            // serialize writes as JSON null.
            return null;
        }
    }

    /**
     * Lets Retrofit send ExplicitConsentType parameters with the same names used in JSON; for
     * UNPARSED or unannotated constants the converter returns null.
     */
    public static class Factory extends Converter.Factory {

        @Override
        public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type == ExplicitConsentType.class) {
                return new Converter<ExplicitConsentType, String>() {
                    @Override
                    public String convert(ExplicitConsentType value) {
                        return getSerializedNameOrNull(value);
                    }
                };
            }
            return null;
        }
    }
}
