/*
 * Builds dealer search requests for a repair record and runs them. The NSC lookup and the location
 * lookup start together and are zipped into a DealerRequestData. After that, the search info is
 * assembled and sent to the dealers interactor.
 */
package com.ralvadex.dm.lib.features.repair.viewmodel

import com.melvitec.sdk.model.DealerFields
import com.melvitec.sdk.model.DealerListShowType
import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.model.DealerSearchResponse
import com.melvitec.sdk.model.GeoLocation
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.core.geo.Location
import com.ralvadex.dm.lib.core.location.LocationRepository
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.features.repair.model.RepairRecord

import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Single

class DealerSearchCoordinator(
    private val locationRepository: LocationRepository,
    private val dealersRepository: DealersInteractor,
    private val applicationRepository: ApplicationRepositoryRx,
    private val rxPermissions: RxPermissions,
    private val nscIdProvider: TokenProvider
) {

    /**
     * Never fails. If location is turned off, or if checking or requesting it raises an error, the
     * result is Location.EMPTY, converted to a GeoLocation like any other location.
     */
    private fun observeGeoLocation(): Single<GeoLocation> {
        return locationRepository.isLocationEnabled()
            .flatMap { enabled -> if (enabled)
                locationRepository.requestLocation(rxPermissions)
            else
                Single.just(Location.EMPTY)
            }.onErrorReturn { Location.EMPTY }
            .map { it.toGeoLocation() }
    }

    /**
     * When the record already lists contact ids, no NSC is needed. Otherwise the app settings are
     * fetched, and the token is used as the NSC id only when dealers are listed by national sales
     * company. An error from the settings call is not caught here.
     */
    private fun getUserNsc(record: RepairRecord): Single<Optional<String>> =
        if (!record.contactsIds.isNullOrEmpty())
            Single.just(Optional.empty())
        else
            applicationRepository.getAppInfo(nscIdProvider.getToken()).map { settings ->
                if (settings.dealerListShowType == DealerListShowType.NATIONAL_SALES_COMPANY)
                    Optional.ofNullable(nscIdProvider.getToken())
                else
                    Optional.empty()
            }

    private fun buildSearchInfo(record: RepairRecord): DealerSearchInfo {
        // If any link from vehicle to brand id is null, brands stays null and no brand filter is
        // set.
        val brands = record.vehicle?.model?.brand?.id?.let { listOf(it) }
        return DealerSearchInfo().apply {
            fields = listOf(
                DealerFields.BRANDS,
                DealerFields.SERVICE_DAYS,
                DealerFields.WORK_DAYS,
                DealerFields.SERVICE_MEN_COUNT
            )
            // Contact ids from the record limit the search to those dealers, and may be null.
            dealers = record.contactsIds
            this.brands = brands
            isServiceAvailable = true
        }
    }

    /**
     * With maxCount left null, take keeps whatever default DealerSearchInfo has.
     */
    fun searchDealers(
        record: RepairRecord,
        maxCount: Int? = null
    ): Single<DealerSearchResponse> {
        // If either source fails, zip fails, and the search is never started.
        return Single.zip(
            getUserNsc(record),
            observeGeoLocation(),
            ::DealerRequestData
        ).flatMap { data ->
            val nsc = data.userNsc
            val location = data.geoLocation
            val info = buildSearchInfo(record)
            // Set only when the NSC lookup produced a value; otherwise the default on the search
            // info is left as it is.
            if (nsc.isPresent) info.nationalSalesCompanyId = nsc.get()
            info.geoLocation = location
            if (maxCount != null) info.take = maxCount
            dealersRepository.searchDealersNearby(info)
        }
    }
}
