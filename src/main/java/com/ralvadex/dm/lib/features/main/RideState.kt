package com.ralvadex.dm.lib.features.main

import org.threeten.bp.d_2

/**
 * Idle has no times, InProgress carries only its end, and UpComing carries both start and end.
 */
sealed class RideState {
    object Idle : RideState()
    data class InProgress(val end: d_2) : RideState()
    data class UpComing(val start: d_2, val end: d_2) : RideState()
}
