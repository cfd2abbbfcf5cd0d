/*
 * Supplies the state and search parameters shared by dealer pickers. buildSearchInfo starts from
 * the subclass template, adds the user's location when one is known, and adds the sales company id
 * when the app settings call for it. The company id and single-brand flag are Singles built once
 * in init and handed out by their getters. The many alias members forward to a few open methods,
 * so overriding getUserLocation, getSingleBrand, getMaxResults, isSingleBrandMode or
 * isNationalMode changes every alias that uses it.
 */
package com.ralvadex.dm.lib.features.dealers.selection.choose

import android.os.Bundle
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.DealerListShowType
import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.model.GeoLocation
import com.ralvadex.dm.lib.core.model.Location2
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.app.geo.GenericLocation
import com.ralvadex.dm.lib.core.location.LocationRepository
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.extensions.DealerSearchInfoCopier
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single

abstract class ChooseDealerViewModel(
    private val router: Navigator,
    private val applicationRepository: ApplicationRepositoryRx,
    private val nscIdProvider: TokenProvider,
    private val dictionariesRepository: CatalogRepository,
    private val locationRepository: LocationRepository,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
) : BaseViewModel(
    baseActivity,
    accessManager
) {

    /**
     * Returned by getMinQueryLength unless a subclass overrides it.
     */
    private val minQueryLength = 3
    /**
     * Also the size of every page alias below, so changing it resizes favourites, others and
     * search pages together.
     */
    private val maxResults = 10
    private val nscId: Single<Optional<String>>
    private val singleBrand: Single<Boolean>

    open fun navigateBack() {
        router.goBack()
    }

    open fun onArgumentsReceived(arguments: Bundle?) {}

    /**
     * The template passes through DealerSearchInfoCopier.copy before the changes and again after
     * them. Example: with a known location and NATIONAL_SALES_COMPANY settings, the result carries
     * both the geo location and the token. With GenericLocation.EMPTY and any other show type it
     * carries only the template's content.
     */
    open fun buildSearchInfo(userLocation: GenericLocation): Single<DealerSearchInfo> {
        return Single.just(DealerSearchInfoCopier.copy(createSearchInfo()))
            .map { searchInfo ->
                if (userLocation != GenericLocation.EMPTY) {
                    searchInfo.setGeoLocation(userLocation.getGeoLocation())
                }
                searchInfo
            }
            .flatMap { searchInfo ->
                getNscId().map { nscIdOpt ->
                    if (nscIdOpt.isPresent()) {
                        searchInfo.setNationalSalesCompanyId(
                            nscIdOpt.get()
                        )
                    }
                    searchInfo
                }
            }
            .map { DealerSearchInfoCopier.copy(it) }
    }

    /**
     * Null is handed to the fragment's getMenuResId. Subclasses return a resource id to give the
     * picker a menu.
     */
    open fun getTitleRes(): Int? {
        return null
    }

    protected abstract fun createSearchInfo(): DealerSearchInfo

    abstract fun isSingleBrandMode(): Boolean

    abstract fun isNationalMode(): Boolean

    /** How a picker presents its list: without a filter, expanded, on a map, as a list. */
    open val hasNoFilter: Boolean = false

    open val isExpanded: Boolean = false

    open val isMapEnabled: Boolean = false

    open val isListEnabled: Boolean = false

    abstract fun onDealerSelected(dealer: Dealer)

    open fun getMinQueryLength(): Int {
        return minQueryLength
    }

    open fun getMaxResults(): Int {
        return maxResults
    }

    /**
     * When location is enabled, it requests the location through RxPermissions on baseActivity;
     * otherwise it emits EMPTY. Any error also becomes EMPTY, so callers never see a failure and
     * must treat EMPTY as "no location".
     */
    open fun getUserLocation(): Single<GenericLocation> {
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

    open fun getNscId(): Single<Optional<String>> {
        return nscId
    }

    open fun getSingleBrand(): Single<Boolean> {
        return singleBrand
    }

    // The names the dealer lists, the map and the search call these members by.

    open fun getSearchInfo(userLocation: GenericLocation): Single<DealerSearchInfo> = buildSearchInfo(userLocation)

    fun observeLocation(): Single<GenericLocation> = getUserLocation()

    fun observeUserLocation(): Single<GenericLocation> = getUserLocation()

    fun userLocation(): Single<GenericLocation> = getUserLocation()

    val userLocationSingle: Single<GenericLocation>
        get() = getUserLocation()

    fun observeSingleBrand(): Single<Boolean> = getSingleBrand()

    fun loadIsSingleBrand(): Single<Boolean> = getSingleBrand()

    val singleBrandSingle: Single<Boolean>
        get() = getSingleBrand()

    fun selectDealer(dealer: Dealer) = onDealerSelected(dealer)

    /**
     * isSingleBrand, canFilterByBrand and showFavorites all answer isSingleBrandMode.
     */
    fun isSingleBrand(): Boolean = isSingleBrandMode()

    fun canFilterByBrand(): Boolean = isSingleBrandMode()

    val showFavorites: Boolean
        get() = isSingleBrandMode()

    /**
     * isSortedByLocation, canSortByDistance and showDistance all answer isNationalMode.
     */
    fun isSortedByLocation(): Boolean = isNationalMode()

    fun canSortByDistance(): Boolean = isNationalMode()

    val showDistance: Boolean
        get() = isNationalMode()

    /** One page of a dealer list: favourites, the others and the search results alike. */
    val pageSize: Int
        get() = getMaxResults()

    fun pageSize(): Int = getMaxResults()

    val favouritesPageSize: Int
        get() = getMaxResults()

    val othersPageSize: Int
        get() = getMaxResults()

    /**
     * The token doubles as the sales company id. It is emitted only when the app info's show type
     * is NATIONAL_SALES_COMPANY, and a null token gives an empty Optional. Both Singles are
     * assembled at construction and reused by every later call.
     */
    init {
        nscId = applicationRepository.getAppInfo(nscIdProvider.getToken())
            .map<Optional<String>> { applicationSettings ->
                if (applicationSettings
                        .getDealerListShowType() === DealerListShowType.NATIONAL_SALES_COMPANY
                ) Optional.ofNullable<String>(nscIdProvider.getToken()) else Optional.empty()
            }
        singleBrand = dictionariesRepository.isAvailable

    }

    companion object {
        /** Puts a known user location on the search info; EMPTY leaves it without one. */
        @JvmStatic
        fun storeUserLocation(location: Location2, info: DealerSearchInfo) {
            // With EMPTY, any geo location already on info is left unchanged.
            if (location != Location2.EMPTY) {
                info.setGeoLocation(location.toGeoLocation())
            }
        }

        /** Puts the location on the search info when one is present. */
        @JvmStatic
        fun applyOptionalLocation(info: DealerSearchInfo, location: Optional<GeoLocation>) {
            // An empty Optional leaves info's geo location unchanged.
            if (location.isPresent()) {
                info.setGeoLocation(location.get())
            }
        }
    }
}
