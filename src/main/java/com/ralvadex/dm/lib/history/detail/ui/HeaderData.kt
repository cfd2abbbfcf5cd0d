/*
 * Header content: a route variant with distance, score, rank and duration, or a parking/towing
 * variant with only a duration in seconds.
 */
package com.ralvadex.dm.lib.history.detail.ui

import com.ralvadex.dm.lib.features.rcc.vehicle.DrivingRank

sealed class HeaderData {
    data class RouteHeader(
        val distance: Int,
        val scoreValue: Float,
        val scoreRank: DrivingRank,
        val durationInSeconds: Long
    ) : HeaderData()

    data class ParkingTowingHeader(
        val durationInSeconds: Long
    ) : HeaderData()
}
