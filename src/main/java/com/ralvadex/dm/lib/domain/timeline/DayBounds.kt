package com.ralvadex.dm.lib.domain.timeline

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/**
 * The first moment of this day in the device zone, as an instant.
 */
fun LocalDate.startOfDayUtc(): Instant =
    atStartOfDay(ZoneId.systemDefault()).toInstant()

/**
 * The last moment of this day in the device zone (one nanosecond before the next day starts),
 * as an instant.
 */
fun LocalDate.endOfDayUtc(): Instant =
    plusDays(1L).atStartOfDay(ZoneId.systemDefault()).minusNanos(1L).toInstant()
