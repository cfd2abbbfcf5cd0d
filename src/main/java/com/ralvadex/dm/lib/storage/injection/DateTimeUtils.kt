package com.ralvadex.dm.lib.storage.injection

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset

// ==== Conversion

fun LocalDateTime.toInstant(offsetHours: Int): Instant {
    // The whole-hour offset must lie within ±18, or ZoneOffset.ofHours throws.
    return this.atOffset(ZoneOffset.ofHours(offsetHours)).toInstant()
}

fun LocalDate.toStartOfDayInstant(customZoneId: ZoneId): Instant = atStartOfDay(customZoneId).toInstant()

/**
 * UTC is the zone used for converting Instants in formatting and for start-of-day Instants.
 */
fun utcZone(): ZoneId { return ZoneId.of("UTC") }

fun systemZone(): ZoneId {
    return ZoneId.systemDefault()
}



fun Instant.toLocalDateTime(offsetHours: Int): LocalDateTime {
    return OffsetDateTime.ofInstant(this, ZoneOffset.ofHours(offsetHours))
        .toLocalDateTime()
}

/** The instant as the dealer's local time, utcDiff whole hours from UTC. */
fun Instant.toDealerLocalDateTime(utcDiff: Int): LocalDateTime = toLocalDateTime(utcDiff)

fun Instant.toLocalDate(customZoneId: ZoneId): LocalDate = toLocalDateTime(customZoneId).toLocalDate()

fun Instant.toLocalDateTime(customZoneId: ZoneId): LocalDateTime =
    LocalDateTime.ofInstant(this, customZoneId)

/**
 * Midnight UTC of this date; for example 2020-01-02 becomes 2020-01-02T00:00:00Z.
 */
fun LocalDate.toUtcInstant(): Instant = toStartOfDayInstant(utcZone())

// ===== User time zone

fun Instant.toUserLocalDate(): LocalDate {
    return toUserDateTime().toLocalDate()
}

/**
 * The "user" zone is the device's default zone, read again on every call.
 */
fun Instant.toUserDateTime(): LocalDateTime {
    return toLocalDateTime(systemZone())
}

fun Instant.toUserLocalTime(): LocalTime {
    return toUserDateTime().toLocalTime()
}

// ===== Names the Java callers use

/** The user's day of the instant, for date formatting. */
fun toDate(instant: Instant): LocalDate = instant.toUserLocalDate()

/** The user's time of day of the instant, for time formatting. */
fun toTime(instant: Instant): LocalTime = instant.toUserLocalTime()

fun parseDate(instant: Instant): LocalDateTime = instant.toUserDateTime()

/** The UTC day that the server means by the instant (time-slot days). */
fun toThreeTen(instant: Instant): LocalDate = instant.toLocalDate(utcZone())

/** The UTC midnight that starts the day, as the server takes a day. */
fun fromThreeTen(date: LocalDate): Instant = date.toUtcInstant()

/** The instant as the dealer's local time, utcDiff hours from UTC. */
fun toLocalDateTime2(instant: Instant, utcDiff: Int): LocalDateTime = instant.toLocalDateTime(utcDiff)

/** The dealer's local time, utcDiff hours from UTC, as an instant. */
fun toInstant2(dateTime: LocalDateTime, utcDiff: Int): Instant = dateTime.toInstant(utcDiff)
