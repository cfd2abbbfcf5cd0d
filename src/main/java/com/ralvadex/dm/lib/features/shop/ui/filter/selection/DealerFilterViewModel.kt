/*
 * Drives the dealer selection screen of the shop filter: it gets a location, fetches favourite and
 * regular dealers for the given ids, and keeps a display list for the adapter to render.
 * loadDealersFromArguments must run first. Its result fills the two master lists and starts a
 * pipeline that rebuilds items from them whenever the debounced search text or the search mode
 * changes. Selection edits replace immutable DealerSelectable copies in both the master lists and
 * items. confirmSelection writes the selected dealers into the temporary filter of
 * ShopFilterStorage and closes the wizard.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.selection

import android.os.Bundle
import com.melvitec.sdk.model.DealerFields
import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.model.DealerSearchResponse
import com.melvitec.sdk.model.GeoLocation
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.core.location.LocationRepository
import com.ralvadex.dm.lib.core.list.HeaderItem
import com.ralvadex.dm.lib.core.model.Location2
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserRole
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.shop.factory.ShopFilterStorage
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterWizard
import com.ralvadex.dm.lib.features.shop.ui.filter.screen.AllRegionsHeader
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class DealerFilterViewModel(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
    private val dealersRepositoryRx: DealersInteractor,
    private val locationRepository: LocationRepository,
    private val nscIdProvider: TokenProvider,
    private val shopFilterStorage: ShopFilterStorage,
    private val wizard: ShopFilterWizard
) : BaseViewModel(baseActivity, accessManager) {

    /**
     * Master list of favourite dealers. Entries are replaced by copies, since DealerSelectable is
     * immutable.
     */
    private val favouriteDealers: MutableList<DealerSelectable> = mutableListOf()

    /**
     * Master list of regular dealers, and the only list that search mode filters.
     */
    private val regularDealers: MutableList<DealerSelectable> = mutableListOf()

    /**
     * Holds the latest search text. It starts empty so combineLatest can emit before the user
     * types, and null input is stored as an empty string.
     */
    private val searchTextSubject = BehaviorSubject.createDefault("")

    /**
     * Whether the screen is in search mode. Its current value decides what confirmSelection does.
     */
    private val searchModeSubject = BehaviorSubject.createDefault(false)

    /**
     * Read-only view of the mode subject, so callers of getSearchMode cannot push values.
     */
    private val searchMode = searchModeSubject.hide()

    /**
     * The list shown on screen, made of headers and DealerSelectable rows. onItemsReady replaces
     * it whole, and selection changes patch single rows.
     */
    private val items = ObservableList<Any>()

    /**
     * The running display-list pipeline, kept so that a new fetch result can dispose the old one
     * first.
     */
    private var pendingSearch: Disposable? = null

    /**
     * Does nothing when arguments is null. Otherwise the dealer ids under ARG_DEALER_IDS are
     * fetched around the current location and handed to updateDealers on the main thread.
     */
    fun loadDealersFromArguments(arguments: Bundle?) {
        arguments?.let {
            val dealersIds = it.getSerializable("ARG_DEALER_IDS") as List<String>

            // A default location is used when the location request fails
            val fetchDealersObservable = locationRepository.requestLocation(com.tbruyelle.rxpermissions2.RxPermissions(baseActivity))
                .onErrorReturnItem(Location2.DEFAULT)
                .map(::extractGeoLocation)
                .flatMap { fetchDealersForLocation(dealersIds, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { onFetchStarted() }
                .subscribeWith(object : ErrorForwardingSingleObserver<SearchResults>(baseActivity, accessManager) {
                    // Calls the base first, then rebuilds the lists. A failed fetch goes to the
                    // observer's onError and never reaches updateDealers.
                    override fun onSuccess(results: SearchResults) {
                        super.onSuccess(results)

                        updateDealers(results)
                    }
                })

            // Registered so the fetch is disposed together with the view model.
            addDisposable(fetchDealersObservable)
        }
    }

    /**
     * Unchecks every dealer in both master lists and in items. The stored filter does not change
     * until confirmSelection.
     */
    fun clearSelections() {
        val unselectedFavouriteDealers = favouriteDealers.map { it.copy(isSelected = false) }
        favouriteDealers.clear()
        favouriteDealers.addAll(unselectedFavouriteDealers)

        val unselectedRegularDealers = regularDealers.map { it.copy(isSelected = false) }
        regularDealers.clear()
        regularDealers.addAll(unselectedRegularDealers)

        (0 until items.size).forEach {
            val dealer = items[it]
            // Headers are skipped, and only dealer rows are replaced with unchecked copies.
            if (dealer is DealerSelectable)
                items.set(it, dealer.copy(isSelected = false))
        }
    }

    /**
     * The text is reset before the mode turns on. The first search-mode list is therefore built
     * with empty text and shows the full grouped list until the user types.
     */
    fun enterSearchMode() {
        setSearchText(null)
        searchModeSubject.onNext(true)
    }

    fun setSearchText(searchText: String?) {
        searchTextSubject.onNext(searchText ?: "")
    }

    fun clearSearchText() {
        searchTextSubject.onNext("")
    }

    fun getItems(): ObservableList<Any> = items

    /**
     * Recounts on every change of items, using countSelected.
     */
    fun getSelectedCount(): Observable<Int> {
        return items.observable
            .map(::countSelected)
    }

    fun getHasSearchText(): Observable<Boolean> {
        return searchTextSubject.map(::isSearchTextNotEmpty)
    }

    fun getHasSelection(): Observable<Boolean> {
        return getSelectedCount()
            .map(::isPositiveCount)
    }

    fun getSearchMode(): Observable<Boolean> = searchMode

    /**
     * Marks each fetched dealer as selected when the temporary filter already holds it. It then
     * starts, or restarts, the pipeline that turns text and mode into the display list.
     */
    private fun updateDealers(searchResults: SearchResults) {
        val currentFilter = shopFilterStorage.getTempFilter()

        val favouriteDealersList = searchResults.favourites
        val regularDealersList = searchResults.regulars
        val hasLocation = searchResults.hasLocation

        favouriteDealers.clear()
        favouriteDealers.addAll(favouriteDealersList.result.map {
            DealerSelectable(it, currentFilter.dealers.contains(it))
        })

        regularDealers.clear()
        regularDealers.addAll(regularDealersList.result.map {
            DealerSelectable(it, currentFilter.dealers.contains(it))
        })

        // Disposing the previous pipeline keeps a second fetch from leaving two subscriptions that
        // both write into items.
        pendingSearch?.dispose()
        // combineLatest emits once both subjects have values, which their defaults supply at once.
        // Because of the debounce, typing a, ab and abc within 50 ms yields one rebuild with abc,
        // while mode changes pass straight through.
        pendingSearch = Observable.combineLatest(
                searchTextSubject.debounce(SEARCH_DEBOUNCE_INTERVAL_MILLIS, TimeUnit.MILLISECONDS),
                searchModeSubject,
                BiFunction { searchText: String, searchMode: Boolean -> buildDisplayList(hasLocation, searchText, searchMode) })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onSearchStarted() }
            .subscribe { onItemsReady(it) }

        addDisposable(pendingSearch!!)
    }

    /**
     * In search mode with non-empty text, returns the regular dealers whose name contains the
     * text, ignoring case, with no headers; favourites are not searched. For example, the text
     * Auto matches a dealer named Central AUTO Parts. Otherwise it returns the all-regions header,
     * then each non-empty section under its own header. The regular section is titled as nearest
     * dealers when a location was known.
     */
    private fun buildDisplayList(hasLocation: Boolean, searchText: String, searchMode: Boolean): List<Any> {
        val displayList = mutableListOf<Any>()

        if (searchMode && searchText.isNotEmpty()) {
            val searchTextLowercase = searchText.lowercase()
            val searchResults = regularDealers.filter {
                it.dealer.name.lowercase().contains(searchTextLowercase)
            }

            displayList.addAll(searchResults)
        } else {
            displayList.add(AllRegionsHeader)

            if (favouriteDealers.isNotEmpty()) {
                displayList.add(HeaderItem(StringRes.personalFavouriteDealersHeader))
                displayList.addAll(favouriteDealers)
            }

            if (regularDealers.isNotEmpty()) {
                val headerRes =
                    if (hasLocation) StringRes.nearestDealersHeader else StringRes.regularDealersHeader

                displayList.add(HeaderItem(headerRes))
                displayList.addAll(regularDealers)
            }
        }

        return displayList
    }

    private fun onSearchStarted() {
        viewState.setState(LoadState.LOADING)
    }

    /**
     * Outside search the list always holds AllRegionsHeader, so EMPTY is reached only by a search
     * with no matches.
     */
    private fun onItemsReady(list: List<Any>) {
        if (list.isEmpty())
            viewState.setState(LoadState.EMPTY)
        else
            viewState.setState(LoadState.READY)

        items.setAll(list)
    }

    private fun extractGeoLocation(lastCoordinates: Location2): GeoLocation {
        return lastCoordinates.toGeoLocation()
    }

    /**
     * Builds two requests over the same ids and location, each asking for every result in one page
     * (skip 0, take Int.MAX_VALUE). zip waits for both results and fails if either request fails.
     */
    private fun fetchDealersForLocation(
        dealersIds: List<String>,
        geoLocation: GeoLocation
    ): Single<SearchResults> {
        // Users with the ANY_USER role send no favourites request. An empty response with count 0
        // takes its place, so zip still receives two values.
        val isAuthorizedFavouriteDealersObservable =
            if (accessManager.currentRole() != UserRole.ANY_USER) {
                val authorizedFavouriteDealersInfo = DealerSearchInfo()
                authorizedFavouriteDealersInfo.dealers = dealersIds
                authorizedFavouriteDealersInfo.geoLocation = geoLocation
                authorizedFavouriteDealersInfo.skip = 0
                authorizedFavouriteDealersInfo.take = Int.MAX_VALUE
                authorizedFavouriteDealersInfo.nationalSalesCompanyId = nscIdProvider.token
                authorizedFavouriteDealersInfo.fields = listOf(
                    DealerFields.BRANDS,
                    DealerFields.ACTIVITIES,
                    DealerFields.SERVICE_DAYS,
                    DealerFields.WORK_DAYS
                )
                authorizedFavouriteDealersInfo.isFavorite = true

                dealersRepositoryRx.searchDealersNearby(authorizedFavouriteDealersInfo)
            } else {
                Single.just(DealerSearchResponse(0, emptyList()))
            }

        val allDealersInfo = DealerSearchInfo()
        allDealersInfo.dealers = dealersIds
        allDealersInfo.geoLocation = geoLocation
        allDealersInfo.skip = 0
        allDealersInfo.take = Int.MAX_VALUE
        allDealersInfo.nationalSalesCompanyId = nscIdProvider.token
        allDealersInfo.fields = listOf(
            DealerFields.BRANDS,
            DealerFields.ACTIVITIES,
            DealerFields.SERVICE_DAYS,
            DealerFields.WORK_DAYS
        )

        val allDealersObservable = dealersRepositoryRx.searchDealersNearby(allDealersInfo)

        return Single.zip(
            isAuthorizedFavouriteDealersObservable,
            allDealersObservable,
            BiFunction { favouriteDealers: DealerSearchResponse, regularDealers: DealerSearchResponse ->
                combineSearchResponses(geoLocation, favouriteDealers, regularDealers)
            })
    }

    /**
     * hasLocation is true only when both latitude and longitude are non-null, and it selects the
     * nearest-dealers header.
     */
    private fun combineSearchResponses(
        geoLocation: GeoLocation,
        favouriteDealers: DealerSearchResponse,
        regularDealers: DealerSearchResponse
    ) = SearchResults(
        favouriteDealers,
        regularDealers,
        geoLocation.latitude != null && geoLocation.longitude != null
    )

    /**
     * Counts the selected dealer rows in the shown list whose dealer id is non-null. A dealer
     * shown in both sections counts once per row.
     */
    private fun countSelected(items: List<Any>): Int {
        return items
            .asSequence()
            .filterIsInstance<DealerSelectable>()
            .filter(DealerSelectable::isSelected)
            .map { it.dealer.id }
            .filterNotNull()
            .count()
    }

    private fun isSearchTextNotEmpty(it: String) = it.isNotEmpty()

    private fun isPositiveCount(it: Int) = it > 0

    private fun onFetchStarted() {
        viewState.setState(LoadState.LOADING)
    }

    /**
     * Finds the item by data-class equality, so it must equal the stored entry including its
     * isSelected value. The entry is replaced in each master list that holds it, and the matching
     * row in items is replaced as well. A dealer shown in both sections therefore changes in both.
     */
    fun setDealerSelected(item: DealerSelectable, isChecked: Boolean) {
        var index = favouriteDealers.indexOf(item)
        if (index >= 0) {
            val oldDealer = favouriteDealers[index]
            val newDealer = item.copy(isSelected = isChecked)

            favouriteDealers[index] = newDealer

            index = items.indexOf(oldDealer)
            if (index >= 0) items.set(index, newDealer)
        }

        index = regularDealers.indexOf(item)
        if (index >= 0) {
            val oldDealer = regularDealers[index]
            val newDealer = item.copy(isSelected = isChecked)

            regularDealers[index] = newDealer

            index = items.indexOf(oldDealer)
            if (index >= 0) items.set(index, newDealer)
        }
    }

    /**
     * Outside search, the selected dealers are read from the shown rows and de-duplicated with
     * toSet, so a dealer checked in both sections is stored once.
     */
    fun confirmSelection() {
        // While searching, confirming only leaves the search mode
        if (searchModeSubject.value == true) {
            searchModeSubject.onNext(false)
        } else {
            val items = items.filterIsInstance<DealerSelectable>()
                .filter { it.isSelected }
                .map { it.dealer }
                .toSet()
                .toList()

            shopFilterStorage.setTempFilter(shopFilterStorage.getTempFilter().copy(dealers = items))
            wizard.close()
        }
    }

    companion object {

        private const val SEARCH_DEBOUNCE_INTERVAL_MILLIS = 50L
    }

}
