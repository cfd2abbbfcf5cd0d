/*
 * Loads favorite dealers page by page into an observable items list that the list screen renders,
 * and reports the first page's progress through viewState. startInitialLoad runs onRefresh once:
 * it resolves the user location, searches the first page and replaces items with a header plus
 * dealers. loadNextPage then fetches the following pages with skip set to dealersLoaded, reusing
 * the location stored during the refresh. The last entry of items is a NextPageLoadingViewData
 * while a request runs or after a full page, and a RefreshItem after a page error, which the
 * fragment renders as a retry button.
 */
package com.ralvadex.dm.lib.features.dealers.choose.ui

import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.model.DealerSearchResponse
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.app.geo.GenericLocation
import com.ralvadex.dm.lib.core.list.HeaderItem
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.sdk.extensions.copy
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel
import com.ralvadex.dm.lib.features.dealers.listing.NextPageLoadingViewData
import com.ralvadex.dm.lib.features.dealers.listing.RefreshItem
import com.ralvadex.dm.lib.features.dealers.choose.list.DealersPage
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean

open class DealerListViewModel(
    private val dealersRepository: DealersInteractor,
    val chooseDealerViewModel: ChooseDealerViewModel,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
) : BaseViewModel(baseActivity, accessManager) {

    /**
     * Set by the first startInitialLoad so that later calls on the same instance keep the current
     * items instead of reloading.
     */
    private var loadStarted = false
    /**
     * Count of dealers already in items, used as the skip of the next page request; reset to 0
     * when a refresh starts.
     */
    private var dealersLoaded: Int = 0

    /**
     * Starts as an empty CompositeDisposable so onRefresh can always dispose the previous request
     * before starting a new one.
     */
    private var refreshDisposable: Disposable = CompositeDisposable()

    /**
     * Written when the refresh's location request succeeds; while it is EMPTY, pages are flagged
     * as not sorted by location.
     */
    private var userLocation: GenericLocation = GenericLocation.EMPTY

    val items: ObservableList<Any> = ObservableList()

    // Prevents several next-page requests from running at once
    private val isLoading = AtomicBoolean(false)

    val showFavorites: Boolean = chooseDealerViewModel.showFavorites

    val showDistance: Boolean = chooseDealerViewModel.showDistance

    /**
     * A call while isLoading is true does nothing. doFinally clears the flag on success, error or
     * disposal, so the next call from the loader or refresh row can start again.
     */
    fun loadNextPage() {
        if (isLoading.compareAndSet(false, true)) {
            createPageSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { isLoading.compareAndSet(true, false) }
                .subscribeWith(object : ErrorForwardingSingleObserver<DealersPage>(baseActivity, accessManager) {
                    // When the request starts, the trailing entry becomes a loading indicator,
                    // replacing a RefreshItem left by a failed page.
                    override fun onRequestStarted() {
                        super.onRequestStarted()
                        this@DealerListViewModel.finishPageLoad()
                    }

                    override fun onSuccess(t: DealersPage) {
                        super.onSuccess(t)
                        this@DealerListViewModel.appendPage(t)
                    }

                    override fun onRequestError(e: Throwable) {
                        this@DealerListViewModel.showPageError(e)
                    }
                }).also { addDisposable(it) }
        }
    }

    /**
     * Uses the location saved by the last refresh, so a call made before a refresh has found a
     * location searches with EMPTY.
     */
    protected open fun createPageSingle(): Single<DealersPage> {
        return chooseDealerViewModel.getSearchInfo(userLocation)
            .flatMap { this.searchWithInfo(it) }
    }

    /**
     * The loading indicator at the end is replaced by a RefreshItem so the user can retry the
     * page.
     */
    protected open fun showPageError(error: Throwable) {
        if (items.lastOrNull() is NextPageLoadingViewData) {
            items.removeAt(items.size-1)
        }
        items.add(RefreshItem())
    }

    protected open fun appendPage(page: DealersPage) {
        if (items.lastOrNull() is NextPageLoadingViewData) {
            items.removeAt(items.size-1)
        }
        // Example with pageSize 20: after a first page of 20, dealersLoaded is 20 and a loader is
        // appended. The next request skips 20, and if it returns 7 dealers the count becomes 27
        // and no loader is added, so the list ends there.
        items.addAll(page.dealers.result.map { dealer -> DealerHolder(dealer, page.isSingleBrand) })
        dealersLoaded += page.dealers.result.size
        // A full page means more dealers may follow
        if (page.dealers.result.size == chooseDealerViewModel.pageSize) {
            items.add(NextPageLoadingViewData())
        }
    }

    /**
     * After this the list ends with exactly one NextPageLoadingViewData, whether it ended with a
     * RefreshItem, a loader or a dealer.
     */
    protected open fun finishPageLoad() {
        // Swap a trailing refresh item for the loading indicator
        if (items.lastOrNull() is RefreshItem) {
            items.removeAt(items.size-1)
            items.add(NextPageLoadingViewData())
        }
        if (items.lastOrNull() !is NextPageLoadingViewData) {
            items.add(NextPageLoadingViewData())
        }
    }

    protected open fun onRefresh() {
        // Cancels a refresh still in flight so that an older first page cannot overwrite a newer
        // one.
        refreshDisposable.dispose()
        refreshDisposable = createRefreshSingle()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ErrorForwardingSingleObserver<DealersPage>(baseActivity, accessManager) {
                override fun onRequestStarted() {
                    super.onRequestStarted()
                    this@DealerListViewModel.onFirstPageStarted()
                }

                override fun onSuccess(t: DealersPage) {
                    super.onSuccess(t)
                    this@DealerListViewModel.onFirstPageLoaded(t)
                }

                override fun onRequestError(e: Throwable) {
                    this@DealerListViewModel.onFirstPageError(e)
                }
            })
        addDisposable(refreshDisposable)
    }

    /**
     * The holder is unwrapped and only its dealer reaches chooseDealerViewModel.
     */
    open fun selectDealer(dealerViewData: DealerHolder) {
        chooseDealerViewModel.selectDealer(dealerViewData.dealer)
    }

    protected open fun onFirstPageError(error: Throwable) {
        // Only the first page reports ERROR through viewState; a later page failure shows as a
        // RefreshItem instead.
        viewState.onNext(LoadState.ERROR)
    }

    /**
     * READY is emitted before items change. The header depends on isSortedByLocation: the
     * nearest-dealers header when a location was found, the all-dealers header otherwise. setAll
     * replaces the whole list in one step, and a loader is then added only for a full page.
     */
    protected open fun onFirstPageLoaded(firstPage: DealersPage) {
        viewState.onNext(LoadState.READY)
        val newItems = mutableListOf<Any>()
        if (firstPage.isSortedByLocation) {
            newItems.add(HeaderItem(StringRes.nearestDealersHeader))
        } else {
            newItems.add(HeaderItem(StringRes.allDealersHeader))
        }
        newItems.addAll(firstPage.dealers.result.map { result -> DealerHolder(result, firstPage.isSingleBrand) })
        items.setAll(newItems)
        dealersLoaded += firstPage.dealers.result.size
        if (firstPage.dealers.result.size == chooseDealerViewModel.pageSize) {
            items.add(NextPageLoadingViewData())
        }
    }

    protected open fun onFirstPageStarted() {
        viewState.onNext(LoadState.LOADING)
        // Clearing items and resetting the counter here means dealersLoaded afterwards counts only
        // the new first page, and any trailing loader or refresh row is dropped.
        items.clear()
        dealersLoaded = 0
    }

    open fun startInitialLoad() {
        if (!loadStarted) {
            loadStarted = true
            onRefresh()
        }
    }

    /**
     * Combines three singles: the dealer search for the user's location, a flag that is true when
     * that location is not EMPTY, and the single-brand flag. For example, a found location gives
     * isSortedByLocation true and so the nearest-dealers header. userLocation is updated as a side
     * effect before the search runs.
     */
    protected open fun createRefreshSingle(): Single<DealersPage> {
        val locationSingle = chooseDealerViewModel.observeUserLocation()
            .doOnSuccess { userLocation = it }
        val searchSingle = locationSingle
            .flatMap { searchByGenericLocation(it) }
        val locationUnknown = locationSingle.map { it != GenericLocation.EMPTY }
        return Single.zip(
            searchSingle,
            locationUnknown,
            chooseDealerViewModel.observeSingleBrand(),
            Function3 { favs: DealerSearchResponse, isSortedByLocation: Boolean, isSingleBrand: Boolean ->
                DealersPage(favs, isSortedByLocation, isSingleBrand)
            })
    }

    private fun searchByGenericLocation(location: GenericLocation): Single<DealerSearchResponse> {
        return chooseDealerViewModel.getSearchInfo(location)
            .flatMap { info -> searchNearby(info) }
    }

    /**
     * Asks for favorites only and one page of pageSize dealers; unlike searchWithInfo it sets no
     * skip.
     */
    private fun searchNearby(searchInfo: DealerSearchInfo): Single<DealerSearchResponse> =
        dealersRepository.searchDealersNearby(searchInfo.copy().also {
            it.isFavorite = true
            it.take = chooseDealerViewModel.pageSize
        })

    private fun searchWithInfo(searchInfo: DealerSearchInfo): Single<DealersPage> {
        // Runs the same favorites query as searchNearby but skips the dealers already loaded. The
        // page's sorted flag comes from the stored userLocation rather than a new location
        // request.
        return Single.zip(
            dealersRepository.searchDealersNearby(searchInfo.copy().also {
                it.isFavorite = true
                it.skip = dealersLoaded
                it.take = chooseDealerViewModel.pageSize }),
            chooseDealerViewModel.observeSingleBrand(),
        BiFunction { dealersSearchResponse: DealerSearchResponse, isSingleBrand: Boolean ->
            DealersPage(dealersSearchResponse, userLocation != GenericLocation.EMPTY, isSingleBrand)
        })
    }
}
