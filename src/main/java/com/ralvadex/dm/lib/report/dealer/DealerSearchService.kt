/*
 * Looks up the single service dealer near the user, returning it only when the nearby search
 * yields exactly one match. fetchDealers builds a search capped at two service dealers and
 * resolves the user's location, setting it as the geo location when known. It then attaches the
 * national sales company id, runs the search through DealersInteractor, and reduces the response
 * to one dealer or empty. Disabled location or any location error falls back to an empty location,
 * so the search still runs without coordinates.
 */
package com.ralvadex.dm.lib.report.dealer

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.model.DealerSearchResponse
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.dealersearch.wiring.DealerSearchSource
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.app.geo.GenericLocation
import com.ralvadex.dm.lib.core.location.LocationRepository
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class DealerSearchService(
        val dealersRepository: DealersInteractor,
        override val preferencesRepository: TokenProvider,
        override val applicationRepository: ApplicationRepositoryRx,
        private val locationRepository: LocationRepository,
        private val baseActivity: BaseActivity
): DealerSearchSource<Unit> {

    /**
     * The source is parameterized by Unit, so this entry point just forwards Unit.
     */
    fun searchDealers() = fetchDealers(Unit)

    /**
     * DealerSearchInfo and the location Single are created when this is called, but the location
     * request, search and mapping run only once the result is subscribed.
     */
    override fun fetchDealers(params: Unit): Single<Optional<Dealer>> =
            DealerSearchInfo()
                .apply {
                    // two results are enough to tell whether the match is unique
                    setTake(2)
                    setIsService(true)
                }
                .let { info ->
                    userLocation()
                            .flatMap { location ->
                                info.searchAtLocation(location)
                            }
                            .flatMap { searchInfo ->
                                searchInfo.fetchDealers()
                            }
                }
                .map { response ->
                    response.singleDealerOrEmpty()
                }

    /**
     * A location is requested only when the enabled check reports true, using RxPermissions bound
     * to baseActivity. Because onErrorReturn sits at the end, an error from either step also
     * yields GenericLocation.EMPTY.
     */
    private fun userLocation(): Single<GenericLocation> =
            locationRepository.observeLocationEnabled()
                    .flatMap { isEnabled ->
                        when {
                            isEnabled -> locationRepository.requestLocation(com.tbruyelle.rxpermissions2.RxPermissions(baseActivity))
                            else -> Single.just(GenericLocation.EMPTY)
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn { GenericLocation.EMPTY }


    private fun DealerSearchInfo.searchAtLocation(location: GenericLocation): Single<DealerSearchInfo> {
        // With an empty location the geo location is left unset and the search goes ahead without
        // it.
        if (location != GenericLocation.EMPTY) {
            setGeoLocation(location.toGeoLocation())
        }
        // The company id is read from the token provider at this point and passed as an already
        // resolved Single.
        return withNscId(this, Single.just(Optional.of(preferencesRepository.nationalSalesCompanyId)))
    }

    /**
     * Sets the national sales company id from userNscId on a copy of info once it arrives.
     */
    private fun withNscId(info: DealerSearchInfo, userNscId: Single<Optional<String>>): Single<DealerSearchInfo> =
            DealerSearchSource.DealerSearchHelper.combineWithNscId(this, info, userNscId)

    private fun DealerSearchInfo.fetchDealers() =
            dealersRepository.searchDealersNearby(this)

    /**
     * With take set to 2, a response of one dealer gives that dealer, while zero or two results
     * give empty.
     */
    private fun DealerSearchResponse.singleDealerOrEmpty(): Optional<Dealer> =
            if (result.size == 1) Optional.of(result.first()) else Optional.empty()

}
