/*
 * A ride is idle, running until an end time, or scheduled between a start and an end.
 */
package com.ralvadex.dm.lib.features.main

import org.threeten.bp.Instant

sealed class RideState {
    object Idle : RideState()
    data class InProgress(val end: Instant) : RideState()
    data class UpComing(val start: Instant, val end: Instant) : RideState()
}
