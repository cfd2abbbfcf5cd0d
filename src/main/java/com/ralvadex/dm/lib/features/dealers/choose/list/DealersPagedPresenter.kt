/*
 * Presents a paged list of dealers. refresh first runs an availability calculation, then loads
 * favourite and other dealers in parallel as the first page, and requestNextPage appends further
 * pages of other dealers. Results are flattened into the observable pages list as header items,
 * DealerHolder rows, a trailing NextPageLoadingViewData while more may exist, or a RefreshItem
 * after a failed next page. The first-page load sets location and resets loadedCount, and each
 * next page reads both for its skip value and its sorting flag. Network work is subscribed on the
 * io scheduler and list updates are observed on the Android main thread.
 */
package com.ralvadex.dm.lib.features.dealers.choose.list

import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.model.DealerSearchResponse
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.core.list.HeaderItem
import com.ralvadex.dm.lib.core.geo.Location
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.extensions.DealerSearchInfoCopier
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel
import com.ralvadex.dm.lib.features.dealers.listing.NextPageLoadingViewData
import com.ralvadex.dm.lib.features.dealers.listing.RefreshItem
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean

open class DealersPagedPresenter(
        private val dealersRepository: DealersInteractor,
        val chooseDealerViewModel: ChooseDealerViewModel,
        baseActivity: BaseActivity,
        accessManager: UserSessionManager) :
        BaseViewModel(baseActivity, accessManager) {

    /**
     * Makes start trigger refresh only on its first call.
     */
    private var started: Boolean = false
    /**
     * Count of non-favourite dealers shown so far, used as the skip of the next page; favourites
     * are never added to it.
     */
    private var loadedCount: Int = 0
    /**
     * Starts as an empty CompositeDisposable so the first refresh has something to dispose, then
     * holds the latest first-page subscription.
     */
    private var disposable: Disposable = CompositeDisposable()
    private var nextPageDisposable: Disposable? = null
    private var location: Location = Location.EMPTY
    /**
     * True while a next-page request runs; requestNextPage starts a request only if it can flip
     * this from false to true.
     */
    private var refreshing: AtomicBoolean = AtomicBoolean(false)

    /**
     * Read once at construction; later pages take these flags from the loaded data instead.
     */
    val sortedByLocation: Boolean = chooseDealerViewModel.isSortedByLocation()
    val singleBrand: Boolean = chooseDealerViewModel.isSingleBrand()
    /**
     * Mixes HeaderItem, DealerHolder, NextPageLoadingViewData and RefreshItem entries in display
     * order.
     */
    val pages: ObservableList<Any> = ObservableList()

    private fun setLocation(location: Location) {
        this.location = location
    }

    private fun loadFavourites(genericLocation: Location): Single<DealerSearchResponse> {
        return chooseDealerViewModel.getSearchInfo(genericLocation)
                .flatMap { searchFavourites(it) }
    }

    /**
     * Sets the favourite flag and favouritesPageSize on a copy rather than on the object
     * getSearchInfo returned.
     */
    private fun searchFavourites(it: DealerSearchInfo): Single<DealerSearchResponse> {
        val copy = DealerSearchInfoCopier.copy(it)
        copy.setIsFavorite(true)
        copy.setTake(chooseDealerViewModel.favouritesPageSize)
        return dealersRepository.searchDealersNearby(copy)
    }

    private fun loadOthers(genericLocation: Location): Single<DealerSearchResponse> {
        return chooseDealerViewModel.getSearchInfo(genericLocation)
                .flatMap { searchOthers(it) }
    }

    /**
     * Unlike searchFavourites, this leaves the favourite flag as the search info had it and uses
     * othersPageSize.
     */
    private fun searchOthers(it: DealerSearchInfo): Single<DealerSearchResponse> {
        val copy = DealerSearchInfoCopier.copy(it)
        copy.setTake(chooseDealerViewModel.othersPageSize)
        return dealersRepository.searchDealersNearby(copy)
    }

    private fun hasLocation(genericLocation: Location): Boolean {
        return genericLocation != Location.EMPTY
    }

    private fun combineFirstPage(
            favourites: Single<DealerSearchResponse>,
            others: Single<DealerSearchResponse>,
            isSortedByLocation: Single<Boolean>,
            result: Any): Single<DealersFirstPage> {

        // zip emits only when all four Singles succeed, and an error from any one fails the whole
        // first page.
        return Single.zip(favourites, others, isSortedByLocation, chooseDealerViewModel.observeSingleBrand(),
                Function4 { favs: DealerSearchResponse, all: DealerSearchResponse, sortedByLocation: Boolean, isSingleBrand: Boolean ->
                    buildFirstPage(favs, all, sortedByLocation, isSingleBrand)
                })

    }

    private fun buildFirstPage(
            favs: DealerSearchResponse,
            all: DealerSearchResponse,
            isSortedByLocation: Boolean,
            isSingleBrand: Boolean): DealersFirstPage {

        return DealersFirstPage(favs, all, isSortedByLocation, isSingleBrand)
    }

    fun requestNextPage() {
        // A second call while a page is loading does nothing, so the same skip value is never
        // requested twice at once.
        if (refreshing.compareAndSet(false, true)) {
            createNextPageSource()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { this.resetRefreshing() }
                    .subscribeWith(object : ErrorForwardingSingleObserver<DealersPage>(baseActivity, userSessionManager) {

                        // At subscription, shows a loading placeholder at the end of the list,
                        // swapping it in for a RefreshItem left by an earlier failure.
                        override fun onSubscribe() {
                            super.onSubscribe()
                            onPageFinished()
                        }

                        override fun onSuccess(t: DealersPage) {
                            super.onSuccess(t)
                            onPageLoaded(t)
                        }

                        override fun handleError(e: Throwable) {
                            this@DealersPagedPresenter.onPageError(e)
                        }
                    })
                    .apply { addDisposable(this); nextPageDisposable = this }
        }
    }

    private fun resetRefreshing() {
        refreshing.compareAndSet(true, false)
    }

    protected open fun createNextPageSource(): Single<DealersPage> {
        return chooseDealerViewModel.getSearchInfo(location)
                .flatMap { searchNextPage(it) }
    }

    private fun searchNextPage(it: DealerSearchInfo): Single<DealersPage> {
        val copy = DealerSearchInfoCopier.copy(it)
        // Skips the dealers already shown: after a full first page of 20 others, loadedCount is
        // 20, so this requests dealers 21 to 40.
        copy.setSkip(loadedCount)
        copy.setTake(chooseDealerViewModel.othersPageSize)
        return Single.zip(dealersRepository.searchDealersNearby(copy), chooseDealerViewModel.observeSingleBrand(),
                BiFunction { dealersSearchResponse: DealerSearchResponse, isSingleBrand: Boolean ->
                    buildPage(dealersSearchResponse, isSingleBrand)
                }
        )
    }

    private fun buildPage(dealersSearchResponse: DealerSearchResponse, isSingleBrand: Boolean): DealersPage {
        // The location field was set during the first-page load, so a non-empty location marks the
        // page as sorted by location.
        return DealersPage(dealersSearchResponse, location != Location.EMPTY, isSingleBrand)
    }

    protected open fun onPageError(error: Throwable) {
        // lastOrNull() keeps this and onPageLoaded safe when pages is empty.
        if (pages.lastOrNull() is NextPageLoadingViewData) {
            pages.removeAt(pages.lastIndex)
        }
        // The RefreshItem stays at the end until the next request's onSubscribe replaces it.
        pages.add(RefreshItem())
    }

    protected open fun onPageLoaded(page: DealersPage) {
        if (pages.lastOrNull() is NextPageLoadingViewData) {
            pages.removeAt(pages.lastIndex)
        }
        pages.addAll(page.dealers.result.map { DealerHolder(it, page.isSingleBrand) })
        loadedCount += page.dealers.result.size
        // Only a full page suggests more exist: with othersPageSize 20, a result of 20 adds the
        // placeholder, but 7 does not and ends paging at loadedCount 27.
        if (page.dealers.result.size == chooseDealerViewModel.othersPageSize) {
            pages.add(NextPageLoadingViewData())
        }
    }

    protected open fun onPageFinished() {
        if (pages.last() is RefreshItem) {
            pages.removeAt(pages.lastIndex)
            pages.add(NextPageLoadingViewData())
        }
        if (pages.last() !is NextPageLoadingViewData) {
            pages.add(NextPageLoadingViewData())
        }
    }

    /**
     * Can be called directly to reload; start calls it just once.
     */
    open fun refresh() {
        // Disposes any first-page or next-page load still running so its result cannot overwrite
        // the new one.
        nextPageDisposable?.dispose()
        disposable.dispose()
        // The old first-page subscription was disposed above, so only the newest refresh delivers
        // results.
        disposable = createFirstPageSource()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ErrorForwardingSingleObserver<DealersFirstPage>(baseActivity, userSessionManager) {

                    override fun onSubscribe() {
                        super.onSubscribe()
                        onRefreshStarted()
                    }

                    override fun onSuccess(t: DealersFirstPage) {
                        super.onSuccess(t)
                        onFirstPageLoaded(t)
                    }

                    override fun handleError(e: Throwable) {
                        onFirstPageError(e)
                    }
                })
        addDisposable(disposable)
    }

    open fun selectDealerFromViewData(dealerViewData: DealerHolder) {
        val dealer = dealerViewData.dealer
        chooseDealerViewModel.selectDealer(dealer)
    }

    protected open fun onFirstPageError(error: Throwable) {
        // Only the first-page failure changes the view state; next-page failures show a
        // RefreshItem instead.
        viewState.state = LoadState.ERROR
    }


    protected open fun onFirstPageLoaded(firstPage: DealersFirstPage) {
        viewState.state = LoadState.READY

        // A local list shadows the field, so the whole first page is built first and then applied
        // to this.pages in one replaceAll.
        val pages = mutableListOf<Any>()

        if (!firstPage.favourites.result.isEmpty()) {
            HeaderItem(StringRes.favouritesTitle).let {
                // More favourites exist than were requested, for example total 8 with
                // favouritesPageSize 5.
                it.hasMore = firstPage.favourites.total > chooseDealerViewModel.favouritesPageSize
                pages.add(it)
            }
            pages.addAll(firstPage.favourites.result.map { DealerHolder(it, firstPage.isSingleBrand) })
        }
        // The header for other dealers depends on whether a location was found.
        if (firstPage.isSortedByLocation) {
            pages.add(HeaderItem(StringRes.sortedByLocationTitle))
        } else {
            pages.add(HeaderItem(StringRes.allDealersTitle))
        }
        pages.addAll(firstPage.others.result.map { DealerHolder(it, firstPage.isSingleBrand) })

        this.pages.replaceAll(pages)
        // onRefreshStarted reset the count to 0, so after this it equals the number of other
        // dealers on the first page.
        loadedCount += firstPage.others.result.size
        if (firstPage.others.result.size == chooseDealerViewModel.othersPageSize) {
            this.pages.add(NextPageLoadingViewData())
        }
    }

    /**
     * Runs at subscription, before any data arrives, so the list is empty while loading.
     */
    protected open fun onRefreshStarted() {
        viewState.state = LoadState.LOADING
        pages.clear()
        loadedCount = 0
    }

    open fun start() {
        if (!started) {
            started = true
            this.refresh()
        }
    }


    protected open fun createFirstPageSource(): Single<DealersFirstPage> {
        // Each of the three Singles derived below subscribes to this one separately, so
        // setLocation runs once per subscription.
        val location = chooseDealerViewModel.observeLocation()
                .doOnSuccess { setLocation(it) }
        val favourites = location.flatMap { loadFavourites(it) }
        val others = location.flatMap { loadOthers(it) }
        // Sorting by location is reported whenever the observed location is not Location.EMPTY.
        val isSortedByLocation = location.map { hasLocation(it) }
        // Both lists are loaded only after the repository call has completed
        return dealersRepository
                .calculateAvailability()
                .toSingleDefault(Any())
                .flatMap { combineFirstPage(favourites, others, isSortedByLocation, it) }
    }


}
