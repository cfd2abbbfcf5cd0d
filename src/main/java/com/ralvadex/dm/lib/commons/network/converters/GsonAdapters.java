/*
 * Registers Gson type adapters for the threeten date and time types carried in network JSON.
 * registerAll calls each per-type register method on one builder and returns that builder so calls
 * can be chained; each per-type method can also be used alone. The Type constants come from
 * TypeToken and are the keys the adapters are registered under.
 */
package com.ralvadex.dm.lib.commons.network.converters;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Objects;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.OffsetTime;
import org.threeten.bp.ZonedDateTime;

public class GsonAdapters {

    /**
     * Each anonymous TypeToken subclass captures its type argument at runtime; for a non-generic
     * class the resulting Type is the class itself, so fields declared with that class match the
     * adapter registered under this key.
     */
    public static final Type localDateType = new TypeToken<LocalDate>() {
    }.getType();
    public static final Type localDateTimeType = new TypeToken<LocalDateTime>() {
    }.getType();
    public static final Type localTimeType = new TypeToken<LocalTime>() {
    }.getType();
    public static final Type offsetDateTimeType = new TypeToken<OffsetDateTime>() {
    }.getType();

    static {
        // These tokens are built and discarded; no adapter is registered for OffsetTime here (ZonedDateTime's: registerZonedDateTime).
        new TypeToken<OffsetTime>() {
        }.getType();
        new TypeToken<ZonedDateTime>() {
        }.getType();
    }

    public static final Type instantType = new TypeToken<Instant>() {
    }.getType();
    public static final Type durationType = new TypeToken<Duration>() {
    }.getType();
    public static final Type dayOfWeekType = new TypeToken<DayOfWeek>() {
    }.getType();

    public static GsonBuilder registerAll(final GsonBuilder builder) {
        // A null builder fails here with this message instead of failing later inside one of the
        // register calls.
        Objects.requireNonNull(builder, "builder cannot be null");

        // Every call adds to the same builder instance, so the builder that comes back carries all
        // eight registrations.
        registerLocalDate(builder);
        registerLocalDateTime(builder);
        registerLocalTime(builder);
        registerOffsetDateTime(builder);
        registerInstant(builder);
        registerDuration(builder);
        registerDayOfWeek(builder);
        registerZonedDateTime(builder);

        return builder;
    }

    /** ZonedDateTime (the time a stored remote command was kept) as ISO text. */
    public static GsonBuilder registerZonedDateTime(final GsonBuilder builder) {
        // This one is keyed by ZonedDateTime.class instead of a TypeToken constant; for a
        // non-generic type both keys match the same fields.
        builder.registerTypeAdapter(ZonedDateTime.class, new ZonedDateTimeConverter());
        return builder;
    }

    public static GsonBuilder registerDayOfWeek(final GsonBuilder builder) {
        builder.registerTypeAdapter(dayOfWeekType, new DayOfWeekConverter());
        return builder;
    }

    public static GsonBuilder registerDuration(final GsonBuilder builder) {
        // Duration gets only a deserializer here, so when a Duration is written, Gson falls back
        // to its other adapters for serialization instead of using this one.
        builder.registerTypeAdapter(durationType, new JsonDurationDeserializer());
        return builder;
    }

    public static GsonBuilder registerInstant(final GsonBuilder builder) {
        builder.registerTypeAdapter(instantType, new InstantConverter());
        return builder;
    }

    public static GsonBuilder registerLocalDate(final GsonBuilder builder) {
        builder.registerTypeAdapter(localDateType, new LocalDateConverter());
        return builder;
    }

    public static GsonBuilder registerLocalTime(final GsonBuilder builder) {
        builder.registerTypeAdapter(localTimeType, new LocalTimeConverter());
        return builder;
    }

    public static GsonBuilder registerLocalDateTime(final GsonBuilder builder) {
        builder.registerTypeAdapter(localDateTimeType, new LocalDateTimeConverter());
        return builder;
    }

    public static GsonBuilder registerOffsetDateTime(final GsonBuilder builder) {
        builder.registerTypeAdapter(offsetDateTimeType, new OffsetDateTimeConverter());
        return builder;
    }
}
