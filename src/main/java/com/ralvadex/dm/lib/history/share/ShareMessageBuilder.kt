/*
 * Builds the text and image a user shares for one parking, route or towing history entry.
 * createShareData checks the entry type, starts the map image request and reverse geocoding for
 * the entry's points, and zips the results into a ShareData through a type-specific builder. Each
 * text is two localized templates joined by a blank line: first where and when, then
 * characteristics such as duration, distance, score and addresses.
 */
package com.ralvadex.dm.lib.history.share

import android.content.Context
import android.graphics.Bitmap
import com.melvitec.sdk.model.HistoryItem
import com.melvitec.sdk.model.HistoryItemParking
import com.melvitec.sdk.model.HistoryItemRoute
import com.melvitec.sdk.model.HistoryItemTowing
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.core.api.AddressProvider
import com.ralvadex.dm.lib.core.geo.GeoPoint
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter
import com.ralvadex.dm.lib.storage.injection.toUserLocalDate
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils.formatCoordinates
import com.ralvadex.dm.lib.extensions.HistoryItemDates.getItemDate
import com.ralvadex.dm.lib.efficiency.DrivingScoreUtils
import com.ralvadex.dm.lib.scheduled.VehicleInteractor
import com.ralvadex.dm.lib.features.telematics.ui.BaseHistoryAdapter
import io.reactivex.Single
import org.threeten.bp.LocalDate
import java.util.Locale

class ShareMessageBuilder(
    private val context: Context,
    private val telematicsRepository: VehicleInteractor,
    private val geocodingApi: AddressProvider,
    private val valuesFormatter: ValueFormatter,
    private val dateFormatter: DateTextFormatter

) {

    /**
     * Work runs on the io scheduler and the ShareData is delivered on the Android main thread.
     * Because zip needs every source, a failure of the map image or any address request fails the
     * whole Single.
     */
    fun createShareData(item: HistoryItem): Single<ShareData> {
        // Requested before the type check, so this call is made for every item, including the
        // unsupported case below.
        val mapImage = telematicsRepository.getVehicleMapImage(item.refId)
        return when {
            item is HistoryItemParking -> {
                val address = geocodingApi.address(GeoPoint(item.location))
                // Single.just(item) passes the already smart-cast item into the zipper, so the
                // builder receives the concrete type.
                Single.zip(
                    Single.just(item),
                    mapImage,
                    address,
                    { parking, bitmap, addressLine ->
                        buildParkingShare(parking, bitmap, addressLine)
                    }
                )
            }
            item is HistoryItemRoute -> {
                val startAddress = geocodingApi.address(GeoPoint(item.start))
                val finishAddress = geocodingApi.address(GeoPoint(item.finish))
                // Start and finish are geocoded as separate requests. The zipper keeps them in
                // start-then-finish order, which matches the template arguments.
                Single.zip(
                    Single.just(item),
                    mapImage,
                    startAddress,
                    finishAddress,
                    { route, bitmap, start, finish ->
                        buildRouteShare(route, bitmap, start, finish)
                    }
                )
            }
            item is HistoryItemTowing -> {
                val startAddress = geocodingApi.address(GeoPoint(item.start))
                val finishAddress = geocodingApi.address(GeoPoint(item.finish))

                Single.zip(
                    Single.just(item),
                    mapImage,
                    startAddress,
                    finishAddress,
                    { towing, bitmap, start, finish ->
                        buildTowingShare(towing, bitmap, start, finish)
                    }
                )
            }
            else -> {
                // Thrown directly from createShareData rather than emitted as a Single error, so
                // the caller gets it before any subscription.
                throw IllegalStateException("There is no strategy for $item")
            }
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    private fun buildParkingShare(parking: HistoryItemParking, bitmap: Bitmap, addressLine: String) =
        ShareData(bitmap, buildParkingBody(parking, addressLine))

    private fun buildRouteShare(route: HistoryItemRoute, bitmap: Bitmap, start: String, finish: String) =
        ShareData(bitmap, buildRouteBody(route, start, finish))

    private fun buildTowingShare(towing: HistoryItemTowing, bitmap: Bitmap, start: String, finish: String) =
        ShareData(bitmap, buildTowingBody(towing, start, finish))

    /**
     * The parking template receives the raw latitude and longitude plus their formatted form. The
     * characteristics template receives the parking duration, derived from getItemDate, and the
     * geocoded address.
     */
    private fun buildParkingBody(parking: HistoryItemParking, address: String): String {
        val coordinate = parking.location
        // Locale.getDefault makes numbers follow the device locale, for example 12,5 instead of
        // 12.5 where a comma is the decimal separator.
        val parkingBody =
            String.format(
                Locale.getDefault(),
                context.getString(R.string.share_body_parking),
                coordinate.latitude,
                coordinate.longitude,
                formatCoordinates(coordinate.latitude.toDouble(), coordinate.longitude.toDouble())
            ) + "\n\n"
        return parkingBody + String.format(
            Locale.getDefault(), context.getString(R.string.share_body_parking_characteristics),
            BaseHistoryAdapter.formatDuration(context, getItemDate(parking)), address
        )
    }

    /**
     * The head template gets the formatted start and finish coordinates and the route date. The
     * characteristics template gets the rounded distance, the score passed through
     * DrivingScoreUtils, the duration, and then the start and finish addresses in that order.
     */
    private fun buildRouteBody(route: HistoryItemRoute, start: String, finish: String): String {
        val routeStart = route.start
        val routeFinish = route.finish
        val routeBody = String.format(
            Locale.getDefault(),
            context.getString(R.string.share_body_route),
            formatCoordinates(routeStart.latitude.toDouble(), routeStart.longitude.toDouble()),
            formatCoordinates(routeFinish.latitude.toDouble(), routeFinish.longitude.toDouble()),
            formatTimestamp(route.timestamp.toUserLocalDate())
        ) + "\n\n"
        return routeBody + String.format(
            Locale.getDefault(), context.getString(R.string.share_body_route_characteristics),
            valuesFormatter.formatDistanceRounded(route.distance),
            DrivingScoreUtils.toDecimal(route.score.toFloat()).toString(),
            BaseHistoryAdapter.formatDuration(context, getItemDate(route)),
            start,
            finish
        )
    }

    /**
     * Same layout as the route body, minus distance and score. The characteristics template takes
     * only the duration and the two addresses.
     */
    private fun buildTowingBody(towing: HistoryItemTowing, start: String, finish: String): String {
        val towingStart = towing.start
        val towingFinish = towing.finish
        val towingBody = String.format(
            Locale.getDefault(),
            context.getString(R.string.share_body_towing),
            formatCoordinates(towingStart.latitude.toDouble(), towingStart.longitude.toDouble()),
            formatCoordinates(towingFinish.latitude.toDouble(), towingFinish.longitude.toDouble()),
            formatTimestamp(towing.timestamp.toUserLocalDate())
        ) + "\n\n"
        return towingBody + String.format(
            Locale.getDefault(), context.getString(R.string.share_body_towing_characteristics),
            BaseHistoryAdapter.formatDuration(context, getItemDate(towing)),
            start,
            finish
        )
    }

    /**
     * Returns null without calling the formatter when the converted date is null.
     */
    private fun formatTimestamp(timestamp: LocalDate?) =
        timestamp?.let { dateFormatter.formatDate(it) }

}
