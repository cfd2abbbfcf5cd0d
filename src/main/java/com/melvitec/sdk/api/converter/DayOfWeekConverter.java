/*
 * Converts threetenbp DayOfWeek values for Gson and Retrofit. JSON input may be an ISO day number
 * or an English day name. JSON output is the capitalised name such as "Monday", while Retrofit
 * string parameters use the enum's own name such as "MONDAY".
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

import org.threeten.bp.DayOfWeek;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class DayOfWeekConverter implements JsonSerializer<DayOfWeek>, JsonDeserializer<DayOfWeek> {

    /**
     * These seven names are both the accepted input spellings and the output values; matching is
     * case-sensitive, so "monday" is rejected.
     */
    public static final String DAY_OF_WEEK_MONDAY = "Monday";
    public static final String DAY_OF_WEEK_TUESDAY = "Tuesday";
    public static final String DAY_OF_WEEK_WEDNESDAY = "Wednesday";
    public static final String DAY_OF_WEEK_THURSDAY = "Thursday";
    public static final String DAY_OF_WEEK_FRIDAY = "Friday";
    public static final String DAY_OF_WEEK_SATURDAY = "Saturday";
    public static final String DAY_OF_WEEK_SUNDAY = "Sunday";


    @Override
    public DayOfWeek deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            // Numeric input uses ISO numbering, so 1 gives MONDAY and 7 gives SUNDAY; a number
            // outside 1 to 7 throws DateTimeException, which is not caught here.
            return DayOfWeek.of(json.getAsInt());
        } catch (NumberFormatException e) {
            // A non-numeric string such as "Friday" makes getAsInt throw NumberFormatException,
            // and only then is the text compared with the names, so "Friday" returns FRIDAY.
            String attempt = json.getAsString();
            if (attempt == null) {
                throw e;
            }
            if (attempt.equals(DAY_OF_WEEK_MONDAY)) {
                return DayOfWeek.MONDAY;
            } else if (attempt.equals(DAY_OF_WEEK_TUESDAY)) {
                return DayOfWeek.TUESDAY;
            } else if (attempt.equals(DAY_OF_WEEK_WEDNESDAY)) {
                return DayOfWeek.WEDNESDAY;
            } else if (attempt.equals(DAY_OF_WEEK_THURSDAY)) {
                return DayOfWeek.THURSDAY;
            } else if (attempt.equals(DAY_OF_WEEK_FRIDAY)) {
                return DayOfWeek.FRIDAY;
            } else if (attempt.equals(DAY_OF_WEEK_SATURDAY)) {
                return DayOfWeek.SATURDAY;
            } else if (attempt.equals(DAY_OF_WEEK_SUNDAY)) {
                return DayOfWeek.SUNDAY;
            }
            // Text matching none of the seven names rethrows the original NumberFormatException.
            throw e;
        }
    }

    @Override
    public JsonElement serialize(DayOfWeek src, Type typeOfSrc, JsonSerializationContext context) {
        switch (src) {
            case MONDAY: {
                return new JsonPrimitive(DAY_OF_WEEK_MONDAY);
            }
            case TUESDAY: {
                return new JsonPrimitive(DAY_OF_WEEK_TUESDAY);
            }
            case WEDNESDAY: {
                return new JsonPrimitive(DAY_OF_WEEK_WEDNESDAY);
            }
            case THURSDAY: {
                return new JsonPrimitive(DAY_OF_WEEK_THURSDAY);
            }
            case FRIDAY: {
                return new JsonPrimitive(DAY_OF_WEEK_FRIDAY);
            }
            case SATURDAY: {
                return new JsonPrimitive(DAY_OF_WEEK_SATURDAY);
            }
            case SUNDAY: {
                return new JsonPrimitive(DAY_OF_WEEK_SUNDAY);
            }
        }

        // Each of the seven constants returns inside the switch; Java still requires a return
        // after a switch statement that has no default.
        return null;
    }

    /**
     * Formats DayOfWeek for Retrofit string parameters such as query or path values; other types
     * return null so Retrofit asks its next factory.
     */
    public static class Factory extends Converter.Factory {

        @Override
        public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type == DayOfWeek.class) {
                return new Converter<DayOfWeek, String>() {
                    @Override
                    public String convert(DayOfWeek value) {
                        // toString gives the enum name, e.g. SATURDAY, not the "Saturday" form
                        // written to JSON.
                        return value.toString();
                    }
                };
            }
            return null;
        }
    }
}
