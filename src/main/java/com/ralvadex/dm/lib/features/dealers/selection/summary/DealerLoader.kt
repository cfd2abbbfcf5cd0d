/*
 * Looks up one dealer by id, asking for brands, activities and service and work days. The user's
 * location is added when location is enabled and obtained; otherwise, or on any location error,
 * the search runs without a geo location.
 */
package com.ralvadex.dm.lib.features.dealers.selection.summary

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.DealerFields
import com.melvitec.sdk.model.DealerSearchInfo
import com.ralvadex.dm.lib.app.geo.GenericLocation
import com.ralvadex.dm.lib.core.location.LocationRepository
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single

class DealerLoader(
    private val dealersRepository: DealersInteractor,
    private val locationRepository: LocationRepository,
    private val baseActivity: BaseActivity
) {

    private fun getUserLocation(): Single<GenericLocation> {
        return locationRepository.observeLocationEnabled()
            .flatMap { isLocationEnabled ->
                if (isLocationEnabled) locationRepository.requestLocation(
                    RxPermissions(baseActivity)
                ) else Single.just<GenericLocation>(
                    GenericLocation.EMPTY
                )
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { GenericLocation.EMPTY }
    }

    /**
     * Example: a result list of one or two dealers yields the first wrapped in Optional, and an
     * empty list yields Optional.empty. Errors from searchDealersNearby are not caught here and
     * reach the subscriber.
     */
    fun findDealers(dealerId: String): Single<Optional<Dealer>> {
        return getUserLocation()
            .flatMap { userLocation ->
                val searchInfo = DealerSearchInfo()
                searchInfo.fields = listOf(
                    DealerFields.BRANDS,
                    DealerFields.ACTIVITIES,
                    DealerFields.SERVICE_DAYS,
                    DealerFields.WORK_DAYS
                )
                searchInfo.take = 2
                searchInfo.dealers = listOf(dealerId)
                if (userLocation != GenericLocation.EMPTY) {
                    searchInfo.geoLocation = userLocation.getGeoLocation()
                }
                dealersRepository
                    .searchDealersNearby(searchInfo)
                    .map { result ->
                        if (result.getResult().isNotEmpty()) Optional.of<Dealer>(result.getResult().first()) else Optional.empty()
                    }
            }
    }

}
