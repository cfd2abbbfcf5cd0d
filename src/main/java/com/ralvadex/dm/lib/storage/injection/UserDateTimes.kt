package com.ralvadex.dm.lib.storage.injection

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

/**
 * A server time given without a zone (the maintenance window, for one) is UTC; this is the same
 * moment in the user's zone.
 */
fun LocalDateTime.toUserDateTime(): LocalDateTime {
    return atOffset(ZoneOffset.UTC).toInstant().toUserDateTime()
}
