/*
 * Converts threeten DayOfWeek values to and from JSON for Gson. Writing always produces the
 * English day name, such as "Monday". Reading accepts either a number or that same name, so values
 * this class writes can be read back.
 */
package com.ralvadex.dm.lib.commons.network.converters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.threeten.bp.DayOfWeek;

public class DayOfWeekConverter implements JsonSerializer<DayOfWeek>, JsonDeserializer<DayOfWeek> {
    @Override public DayOfWeek deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        try {
            // A numeric value goes through DayOfWeek.of, which uses ISO numbering: 1 is Monday and
            // 7 is Sunday; a number outside 1 to 7 throws DateTimeException, which this catch does
            // not handle.
            return DayOfWeek.of(json.getAsInt());
        } catch (final NumberFormatException e) {
            // Only a value that getAsInt could not parse reaches here; for example "Friday" makes
            // getAsInt throw NumberFormatException and is then mapped to FRIDAY below.
            final String string = json.getAsString();

            if (string == null) {
                throw e;
            }
            // Matching is exact and case-sensitive, so "monday" or "Mon" falls through to
            // rethrowing the original NumberFormatException.
            if (string.equals("Monday")) {
                return DayOfWeek.MONDAY;
            } else if (string.equals("Tuesday")) {
                return DayOfWeek.TUESDAY;
            } else if (string.equals("Wednesday")) {
                return DayOfWeek.WEDNESDAY;
            } else if (string.equals("Thursday")) {
                return DayOfWeek.THURSDAY;
            } else if (string.equals("Friday")) {
                return DayOfWeek.FRIDAY;
            } else if (string.equals("Saturday")) {
                return DayOfWeek.SATURDAY;
            } else if (string.equals("Sunday")) {
                return DayOfWeek.SUNDAY;
            } else {
                throw e;
            }
        }
    }

    @Override public JsonElement serialize(final DayOfWeek t, final Type typeOfT, final JsonSerializationContext context) {

        switch (t) {
            case MONDAY:
                return new JsonPrimitive("Monday");
            case TUESDAY:
                return new JsonPrimitive("Tuesday");
            case WEDNESDAY:
                return new JsonPrimitive("Wednesday");
            case THURSDAY:
                return new JsonPrimitive("Thursday");
            case FRIDAY:
                return new JsonPrimitive("Friday");
            case SATURDAY:
                return new JsonPrimitive("Saturday");
            case SUNDAY:
                return new JsonPrimitive("Sunday");
            default:
                return null;
        }
    }
}
