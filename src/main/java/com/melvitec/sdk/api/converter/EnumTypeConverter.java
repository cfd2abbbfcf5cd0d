/*
 * Generic two-way mapping between an enum and the strings in its @SerializedName annotations, used
 * as a Gson serializer and deserializer and as a Retrofit string converter factory. The
 * constructor requires a constant whose name upper-cases to UNPARSED, then builds one lookup map
 * for each direction. That constant absorbs unknown input and is never written out. Constants
 * without @SerializedName can neither be read from nor written to strings.
 */
package com.melvitec.sdk.api.converter;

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
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class EnumTypeConverter<T extends Enum<T>> extends Converter.Factory implements JsonSerializer<T>, JsonDeserializer<T> {
    private final Class<T> enumType;
    private final T unparsedElement;
    private final Map<String, T> deserializationMap;
    private final Map<T, String> serializationMap;

    public EnumTypeConverter(Class<T> enumType) {
        this.enumType = enumType;
        // This must run before the two map builders, because both skip whichever constant
        // unparsedElement holds; run later, it would still be null and an annotated UNPARSED would
        // enter the maps.
        this.unparsedElement = findUnparsedElement(enumType);
        this.deserializationMap = buildDeserializationMap(enumType);
        this.serializationMap = buildSerializationMap(enumType);
    }

    private Map<String, T> buildDeserializationMap(Class<T> enumType) {
        Map<String, T> deserializationMap = new HashMap<>();
        for (T element: enumType.getEnumConstants()) {
            try {
                // The field is looked up by toString, so this relies on toString returning the
                // constant's declared name; a constant whose toString differs throws
                // NoSuchFieldException and is left out.
                Field field = enumType.getField(element.toString());
                SerializedName annotation = field.getAnnotation(SerializedName.class);
                if (element != unparsedElement && annotation != null) {
                    // Only the annotation's value becomes a key, not its alternate names; if two
                    // constants share a value, the later one in declaration order wins.
                    deserializationMap.put(annotation.value(),element);
                }
            }
            catch (NoSuchFieldException ignored) {
                // constants without a matching public field are skipped
            }
        }
        return deserializationMap;
    }

    private Map<T, String> buildSerializationMap(Class<T> enumType) {
        Map<T, String> map = new EnumMap<>(enumType);
        for (T element: enumType.getEnumConstants()) {
            try {
                Field field = enumType.getField(element.toString());
                SerializedName annotation = field.getAnnotation(SerializedName.class);
                if (element != unparsedElement && annotation != null) {
                    map.put(element,annotation.value());
                }
            }
            catch (NoSuchFieldException ignored) {
                // constants without a matching public field are skipped
            }
        }
        return map;
    }

    private T findUnparsedElement(Class<T> enumType) {
        for (T element : enumType.getEnumConstants()) {
            // The comparison is on the upper-cased toString, so a constant named Unparsed also
            // qualifies; the first match in declaration order is used.
            if (element.toString().toUpperCase().equals("UNPARSED")) {
                return element;
            }
        }

        // Thrown from the constructor, so an enum without such a member cannot get a converter at
        // all.
        throw new IllegalArgumentException("Provided enum type '"+enumType.getCanonicalName()+"' doesn't have 'UNPARSED' member");
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only the exact enum class is handled; other types return null so Retrofit tries its
        // other factories.
        if (type == enumType) {
            return new Converter<Object, String>() {
                @Override
                public String convert(Object value) {
                    // Gives the annotation value, or null for UNPARSED and for unannotated
                    // constants.
                    return serializationMap.get(value);
                }
            };
        }
        return null;
    }

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json.isJsonNull()) {
            // JSON null maps to null rather than to UNPARSED; only non-null strings without a key
            // fall back to UNPARSED.
            return null;
        }

        String value = json.getAsString();
        if (deserializationMap.containsKey(value)) {
            return deserializationMap.get(value);
        } else {
            return unparsedElement;
        }
    }

    @Override
    public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
        String value = serializationMap.get(src);

        // 'unparsedElement' and constants without @SerializedName are not in serializationMap,
        // so they are written as JSON null
        return value != null
                ? new JsonPrimitive(value)
                : JsonNull.INSTANCE;
    }
}
