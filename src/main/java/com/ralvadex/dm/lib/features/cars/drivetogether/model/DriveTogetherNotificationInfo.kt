/*
 * Records when the drive-together notice was last shown, how often, and whether it was declined.
 * The defaults stamp the current time.
 */
package com.ralvadex.dm.lib.features.cars.drivetogether.model

import androidx.annotation.Keep
import org.threeten.bp.LocalDateTime

@Keep
data class DriveTogetherNotificationInfo(
  val lastShownTime: LocalDateTime = LocalDateTime.now(),
  val shownCount: Int = 0,
  val declined: Boolean = false
)
