package com.ralvadex.dm.lib.ownership.notify

import com.ralvadex.dm.lib.features.cars.drivetogether.model.DriveTogetherNotificationInfo
import org.threeten.bp.LocalDateTime

/**
 * Getter-style reads of the stored prompt info, the names DriveTogetherPrompt calls.
 */
internal fun DriveTogetherNotificationInfo.getDeclined(): Boolean = declined

internal fun DriveTogetherNotificationInfo.getLastShownTime(): LocalDateTime = lastShownTime
