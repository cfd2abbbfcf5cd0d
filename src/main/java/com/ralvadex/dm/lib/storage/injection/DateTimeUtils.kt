package com.ralvadex.dm.lib.storage.injection

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset

/**
 * Server times are instants. What the user sees is in the device's zone; what a dealer offers
 * (time slots, schedules) is in the dealer's zone, given as whole hours from UTC; plain days that
 * the server sends or takes (time-slot days, the birth date) are UTC midnights.
 */
fun utcZone(): ZoneId = ZoneOffset.UTC

fun Instant.toUserDateTime(): LocalDateTime = LocalDateTime.ofInstant(this, ZoneId.systemDefault())

fun Instant.toUserLocalDate(): LocalDate = toUserDateTime().toLocalDate()

fun Instant.toLocalDate(zone: ZoneId): LocalDate = LocalDateTime.ofInstant(this, zone).toLocalDate()

/** The user's day of the instant, for date formatting. */
fun toDate(instant: Instant): LocalDate = instant.toUserLocalDate()

/** The user's time of day of the instant, for time formatting. */
fun toTime(instant: Instant): LocalTime = instant.toUserDateTime().toLocalTime()

fun parseDate(instant: Instant): LocalDateTime = instant.toUserDateTime()

/** The UTC day that the server means by the instant. */
fun toThreeTen(instant: Instant): LocalDate = instant.toLocalDate(utcZone())

/** The UTC midnight that starts the day, as the server takes a day. */
fun fromThreeTen(date: LocalDate): Instant = date.atStartOfDay(utcZone()).toInstant()

fun toUtcInstant(date: LocalDate): Instant = fromThreeTen(date)

/** The instant as the dealer's local time, utcDiff hours from UTC. */
fun toLocalDateTime2(instant: Instant, utcDiff: Int): LocalDateTime =
    LocalDateTime.ofInstant(instant, ZoneOffset.ofHours(utcDiff))

/** The dealer's local time, utcDiff hours from UTC, as an instant. */
fun toInstant2(dateTime: LocalDateTime, utcDiff: Int): Instant =
    dateTime.toInstant(ZoneOffset.ofHours(utcDiff))
