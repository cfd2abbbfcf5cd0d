/*
 * Drives a paged dealer search screen from a stream of search text. Text from setSearchText or
 * refreshSearchText goes through observeSearchText, which resets paging and runs searchDealers for
 * the latest text only. renderState then turns each SearchState into a load state and a fresh
 * items list. loadNextPage fetches later pages, starting at resultCount, and appends them. A
 * single trailing footer row in items shows either page loading or retry. Nothing is searched
 * until observeSearchText has been called.
 */
package com.ralvadex.dm.lib.features.dealers.choose.ui2

import com.melvitec.sdk.model.DealerSearchResponse
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.core.list.HeaderItem
import com.ralvadex.dm.lib.core.model.Location2
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.rx.ErrorForwardingObserver
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.sdk.extensions.copy
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel
import com.ralvadex.dm.lib.features.dealers.choose.list.DealersPage
import com.ralvadex.dm.lib.features.dealers.listing.NextPageLoadingViewData
import com.ralvadex.dm.lib.features.dealers.listing.RefreshItem
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor

import java.util.concurrent.atomic.AtomicBoolean

open class DealerSearchPresenter(
    private val dealersRepository: DealersInteractor,
    val chooseDealerViewModel: ChooseDealerViewModel,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
) : BaseViewModel(baseActivity, accessManager) {

    /**
     * Starts as an empty string, so the first subscription in observeSearchText at once yields
     * SearchState.Empty, and loadNextPage does nothing until real text arrives.
     */
    private val searchTextSubject = io.reactivex.subjects.BehaviorSubject.createDefault("")
    val distinctSearchText: io.reactivex.Observable<String> = searchTextSubject.hide()

    /**
     * Location used by the latest first-page search. fetchPage reuses it so that later pages query
     * the same location. It stays EMPTY until searchDealers gets a location.
     */
    private var selectedLocation = Location2.EMPTY
    val items = ObservableList<Any>()
    val canSortByDistance = chooseDealerViewModel.canSortByDistance()
    val canFilterByBrand = chooseDealerViewModel.canFilterByBrand()

    fun searchDealers(text: String): io.reactivex.Single<SearchState> {
        // Waits for the user location and stores it. It then gets the search info for that
        // location, copies it with the text set, and zips the search response with the
        // single-brand flag into a DealersPage.
        return chooseDealerViewModel.userLocation()
            .doOnSuccess { selectedLocation = it }
            .map { location -> LocationAndText(location, text) }
            .flatMap { locationAndText: LocationAndText ->
                chooseDealerViewModel.getSearchInfo(locationAndText.location)
                    .map { dealerSearchInfo ->
                        dealerSearchInfo.copy().apply { this.text = locationAndText.text }
                    }
            }
            .flatMap {
                io.reactivex.Single.zip(
                    dealersRepository.searchDealers(it),
                    chooseDealerViewModel.loadIsSingleBrand(),
                    { response: DealerSearchResponse, isSingleBrand: Boolean ->
                        val isSortedByLocation = it.geoLocation != null
                        // The page counts as sorted by location when the search info carries a
                        // geoLocation.
                        DealersPage(response, isSortedByLocation, isSingleBrand)
                    })
            }
            .map {
                // The cast widens the type so that onErrorReturnItem in observeSearchText can
                // supply Failed in its place.
                SearchState.TextIsNotEmpty(it) as SearchState
            }
    }

    /**
     * Asks for the page after what is already loaded. With a page size of 20 and one full page
     * shown, resultCount is 20, so skip is 20 and take is 20.
     */
    protected open fun fetchPage(searchText: String): io.reactivex.Single<DealersPage> {
        return chooseDealerViewModel.getSearchInfo(selectedLocation)
            .flatMap {
                val searchDetail = it.copy()
                searchDetail.text = searchText
                searchDetail.skip = resultCount
                searchDetail.take = chooseDealerViewModel.pageSize()
                io.reactivex.Single.zip(
                    dealersRepository.searchDealers(searchDetail),
                    chooseDealerViewModel.loadIsSingleBrand(),
                    { dealersSearchResponse: DealerSearchResponse, isSingleBrand: Boolean ->
                        val isSortedByLocation = selectedLocation != Location2.EMPTY
                        DealersPage(dealersSearchResponse, isSortedByLocation, isSingleBrand)
                    })
            }
    }

    /**
     * Allows only one page request at a time. doFinally clears it on success, on error and on
     * disposal.
     */
    private val pageInFlight = AtomicBoolean(false)
    /**
     * Kept so that a new search text can dispose a pending page request before resultCount is
     * reset.
     */
    private var pageRequest: io.reactivex.disposables.Disposable? = null

    fun loadNextPage() {
        var existingText = searchTextSubject.getValue()
        if (existingText != null && existingText.isNotEmpty()) {
            // A call made while a page is still loading is simply dropped.
            if (pageInFlight.compareAndSet(false, true)) {
                val request = fetchPage(existingText)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doFinally { pageInFlight.compareAndSet(true, false) }
                val observer = object :
                    ErrorForwardingSingleObserver<DealersPage>(baseActivity, accessManager) {
                    override fun onError(e: Throwable) {
                        showError(e)
                    }

                    override fun onStart() {
                        super.onStart()
                        showLoadingFooter()
                    }

                    override fun onSuccess(t: DealersPage) {
                        super.onSuccess(t)
                        appendPage(t)
                    }
                }
                request.subscribeWith(observer)
                // Registered with the presenter's disposables and also stored in pageRequest.
                addDisposable(observer)
                pageRequest = observer
            }
        }
    }

    /**
     * Replaces the loading footer with a RefreshItem row, which the screen can use to retry.
     */
    protected open fun showError(error: Throwable) {
        if (items.last() is NextPageLoadingViewData) {
            items.removeAt(items.lastIndex)
        }
        items.add(RefreshItem())
    }

    /**
     * Removes the footer, appends the new dealers and advances resultCount. A footer is added back
     * only after a full page. With a page size of 20, 20 results bring back the footer, but 13
     * results end the paging.
     */
    protected open fun appendPage(page: DealersPage) {
        if (items.last() is NextPageLoadingViewData) {
            items.removeAt(items.lastIndex)
        }
        items.addAll(page.dealers.result.map { DealerHolder(it, page.isSingleBrand) })
        resultCount += page.dealers.result.size
        if (page.dealers.result.size == chooseDealerViewModel.pageSize()) {
            items.add(NextPageLoadingViewData())
        }
    }

    /**
     * Turns a retry row into a loading footer, or adds one if none is last, so the list ends with
     * at most one footer.
     */
    protected open fun showLoadingFooter() {
        if (items.last() is RefreshItem) {
            items.removeAt(items.lastIndex)
            items.add(NextPageLoadingViewData())
        }
        if (items.last() !is NextPageLoadingViewData) {
            items.add(NextPageLoadingViewData())
        }
    }

    /**
     * Number of dealers loaded for the current text, used as skip. It is reset on each text
     * emission, seeded by renderState and advanced by appendPage.
     */
    private var resultCount = 0

    /**
     *  Refresh the search text to trigger a new search
     */
    open fun refreshSearchText() {
        // Re-emits the current value, so the same text is searched again from the first page.
        searchTextSubject.onNext(searchTextSubject.getValue() ?: "")
    }

    fun setSearchText(newText: String) {
        searchTextSubject.onNext(newText)
    }

    fun onDealerClicked(it: DealerHolder) {
        chooseDealerViewModel.selectDealer(it.dealer)
    }

    fun renderState(item: SearchState) {
        when (item) {
            SearchState.Empty -> {
                viewState.update(LoadState.BLANK)
            }
            is SearchState.TextIsNotEmpty -> {
                val dealers = item.page.dealers.result
                if (dealers.isEmpty()) {
                    viewState.update(LoadState.EMPTY)
                } else {
                    viewState.update(LoadState.READY)
                }
                // doOnNext has just set this to zero, so it now equals the size of the first page.
                resultCount += item.page.dealers.result.size

                val list = mutableListOf<Any>()
                if (item.page.isSortedByLocation) {
                    list.add(HeaderItem(StringRes.nearestDealersTitle))
                } else {
                    list.add(HeaderItem(StringRes.allDealersTitle))
                }
                list.addAll(dealers.map { dealerInfo ->
                    DealerHolder(
                        dealerInfo,
                        item.page.isSingleBrand
                    )
                })

                // Adds a loading footer only when the first page came back full, since more
                // results may exist.
                if (dealers.size >= chooseDealerViewModel.pageSize()) list.add(NextPageLoadingViewData())
                // Replaces the whole list, dropping any rows from an earlier text.
                items.setItems(list)
            }
            SearchState.Failed -> {
                viewState.update(LoadState.ERROR)
            }
        }
    }

    private var observing = false

    fun observeSearchText() {
        // Guards against subscribing twice to the same subject.
        if (observing) return
        observing = true
        // For each text, a non-empty value shows the loading state, any pending page is disposed
        // and the count is reset. switchMapSingle then drops a stale search when newer text
        // arrives, and search errors become Failed, so the stream keeps running.
        val states = searchTextSubject
            .doOnNext {
                if (it.length > 0) {
                    viewState.update(LoadState.LOADING)
                }
                pageRequest?.dispose()
                resultCount = 0
            }
            .switchMapSingle { text ->
                if (text.isEmpty()) {
                    io.reactivex.Single.just(SearchState.Empty)
                } else searchDealers(text)
                    .onErrorReturnItem(SearchState.Failed)
            }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        // Renders each state on the main thread and is disposed along with the presenter's other
        // subscriptions.
        val observer = object : ErrorForwardingObserver<SearchState>(baseActivity, accessManager) {
            override fun onNext(item: SearchState) {
                super.onNext(item)
                renderState(item)
            }
        }
        states.subscribeWith(observer)
        addDisposable(observer)
    }
}
