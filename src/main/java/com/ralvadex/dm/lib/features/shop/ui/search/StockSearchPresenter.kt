/*
 * Drives a paged stock vehicle list. Each filter emission from ShopFilterStorage runs
 * loadFirstPage, which cancels running searches, shows one loading row and then replaces the list
 * with the first page; loadNextPage appends later pages, offset by the vehicles already held. The
 * items list mixes ShopListItem rows with a trailing ShopListState row for loading or error, and
 * each method removes and re-adds that row so it stays last. restoreArgs must run first: it sets
 * args, which openVehicleDetail and clearFilterIfNeeded read, and starts the filter and app-info
 * subscriptions. Dealer contact requests load the stock form and then either emit a DealerAction
 * or open the contact-dealers screen.
 */
package com.ralvadex.dm.lib.features.shop.ui.search

import android.os.Bundle
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.PagingResponseField
import com.melvitec.sdk.model.StockCarSortType
import com.melvitec.sdk.model.StockSearchResponse
import com.melvitec.sdk.model.StockType
import com.melvitec.sdk.model.StockVehicleSearch
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.core.ui.utils.PhoneUtils
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver
import com.ralvadex.dm.lib.rx.ProgressSingleObserver
import com.ralvadex.dm.lib.core.location.LocationRepository
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.shop.CachingShopRepository
import com.ralvadex.dm.lib.shop.factory.ShopFilterStorage
import com.ralvadex.dm.lib.stock.form.StockFormLoader
import com.ralvadex.dm.lib.features.dealers.selection.summary.DealerLoader
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.features.dealers.search.CallParams
import com.ralvadex.dm.lib.features.dealers.search.CallStarter
import com.ralvadex.dm.lib.features.shop.cache.CachedVehiclesStore
import com.ralvadex.dm.lib.features.shop.cache.containsId
import com.ralvadex.dm.lib.features.shop.ui.ShopArgs
import com.ralvadex.dm.lib.features.shop.ui.ShopNavigator2
import com.ralvadex.dm.lib.features.shop.ui.dealer.ContactAction
import com.ralvadex.dm.lib.features.shop.ui.detail.ShopDetailsArgs
import com.ralvadex.dm.lib.features.shop.ui.filter.stock.SingleChoiceEvent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import com.ralvadex.dm.lib.shop.factory.filter
import com.ralvadex.dm.lib.features.shop.cache.getCachedVehicles

abstract class StockSearchPresenter(
    private val shopFilterStorage: ShopFilterStorage,
    private val shopRepository: CachingShopRepository,
    private val nscIdProvider: TokenProvider,
    private val shopWizard: ShopNavigator2,
    private val applicationRepository: ApplicationRepositoryRx,
    private val comparisonStorage: CachedVehiclesStore,
    private val vanillaDealersRepository: DealersInteractor,
    private val locationRepository: LocationRepository,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
) : BaseViewModel(baseActivity, accessManager) {
    /**
     * Page size for both first-page and next-page requests.
     */
    private val pageSize = 10

    /**
     * Vehicles received so far, in order. Its size is the offset for the next page, so a first
     * page must clear it and each later page must append to it.
     */
    private val vehicles = mutableListOf<StockVehicleSearch>()
    /**
     * Starts at 0 and changes only when a first page carries a totalCount, because next pages
     * don't request the count.
     */
    private val filteredCountSubject = BehaviorSubject.createDefault(0)
    /**
     * A PublishSubject, so only current subscribers see the events that emitSortChoice sends on
     * demand.
     */
    private val sortChoiceSubject = PublishSubject.create<SingleChoiceEvent<StockCarSortType>>()
    /**
     * Has no value until app info arrives; after that it holds an Optional that is absent when the
     * response has no stock call-center phone.
     */
    private val centralCallPhone = BehaviorSubject.create<Optional<String>>()
    private val dealerCallEnabledSubject = BehaviorSubject.create<Boolean>()
    private val smsEnabledSubject = BehaviorSubject.create<Boolean>()
    /**
     * Emits only when the stock form resolves to exactly one dealer that the lookup finds.
     */
    private val dealerActionSubject = PublishSubject.create<DealerAction>()

    private lateinit var args: ShopArgs
    /**
     * Makes restoreArgs set args and subscribe only once per presenter.
     */
    private var argsLoaded = false

    private var searchDisposable: Disposable? = null
    private var nextPageDisposable: Disposable? = null
    /**
     * Set while a next-page request runs so that repeat loadNextPage calls are ignored. It is
     * reset by doAfterTerminate or by loadFirstPage.
     */
    private var searchInProgress = false

    val filteredCount: Observable<Int> = filteredCountSubject.hide()
    val items: ObservableList<Any> = ObservableList()
    val sortChoices: Observable<SingleChoiceEvent<StockCarSortType>> = sortChoiceSubject.hide()
    val dealerCallEnabled: Observable<Boolean> = dealerCallEnabledSubject.hide()
    val smsEnabled: Observable<Boolean> = smsEnabledSubject.hide()
    val dealerActions: Observable<DealerAction> = dealerActionSubject

    abstract val stockType: StockType

    abstract val sortTypes: List<StockCarSortType>

    /**
     * Each access builds a new stream over the stored filters, and the same holds for the two
     * getters below.
     */
    val sortTypeStream: Observable<StockCarSortType>
        get() = shopFilterStorage.observeFilters()
            .map { it.sortType }
    /**
     * Emits nothing before app info arrives; after that it is true only if a phone is present.
     */
    val centralCallPhoneEnabled: Observable<Boolean>
        get() = centralCallPhone.map { it.isPresent }
    val filterFilledStream: Observable<Boolean>
        get() = shopFilterStorage.observeFilters()
            .map { it.isFilled }

    /**
     * Each filter emission restarts the search from the first page. An app-info error is only
     * logged, so the phone and both flags then never get a value.
     */
    private fun observeFilterAndAppInfo() {
        addDisposable(
            shopFilterStorage.observeFilters()
                .subscribe { loadFirstPage() }
        )
        addDisposable(
            applicationRepository.getAppInfo(nscIdProvider.nationalSalesCompanyId).subscribe({ response ->
                centralCallPhone.onNext(Optional.ofNullable(response.stockCallCenterPhone))
                dealerCallEnabledSubject.onNext(response.callStockEnabled)
                smsEnabledSubject.onNext(response.callStockRequestsEnabled)
            }, Timber::e)
        )
    }

    fun callCentralPhone() {
        // Returns without dialling when app info hasn't arrived or has no phone.
        val phone = centralCallPhone.value?.takeIf { it.isPresent }?.get() ?: return
        PhoneUtils.call(baseActivity, phone, null)
    }

    fun callDealer(dealer: Dealer) {
        // Only the first listed phone is dialled, and a dealer with no phones is ignored.
        if (dealer.phones.isNotEmpty()) {
            PhoneUtils.call(baseActivity, dealer.phones[0], null)
        }
    }

    fun requestCallbackDealer() {
        requestDealerAction(ContactAction.Callback)
    }

    fun toggleDealerFavourite(dealer: Dealer) {
        // Starts a stock call for the dealer's id through CallStarter.
        CallStarter(baseActivity, accessManager, vanillaDealersRepository)
            .startCall(CallParams.Stock(dealer.id))
    }

    fun requestCallDealer() {
        requestDealerAction(ContactAction.Call)
    }

    fun trackStockType() {
        // Opens the filter screen with a key for ALL, USED or NEW; any other stock type does
        // nothing.
        when (stockType) {
            StockType.ALL -> shopWizard.showFilter("ARG_TYPE_ALL_CARS")
            StockType.USED -> shopWizard.showFilter("ARG_TYPE_USED_CARS")
            StockType.NEW -> shopWizard.showFilter("ARG_TYPE_NEW_CARS")
            else -> Unit
        }
    }

    /**
     * Replaces both vehicles and items with the first page. A null result leaves both empty with
     * no state row, while a non-null result, even an empty one, gets a fresh ShopListState at the
     * end. filteredCount changes only when totalCount is non-null.
     */
    protected open fun applyFirstPage(firstPage: StockSearchResponse) {
        vehicles.clear()
        val results = firstPage.result ?: emptyList()
        vehicles.addAll(results)

        items.setAll(toVehicleItems(firstPage.result) ?: emptyList())
        if (firstPage.result != null) {
            items.add(ShopListState())
        }

        firstPage.totalCount?.let(filteredCountSubject::onNext)
    }

    fun restoreArgs(arguments: Bundle?) {
        if (!argsLoaded) {
            argsLoaded = true
            // Needs a ShopArgs under ARGS: a null bundle or a null entry makes this cast throw.
            args = arguments?.getSerializable("ARGS") as ShopArgs
            observeFilterAndAppInfo()
        }
    }

    fun openVehicleDetail(item: StockVehicleSearch) {
        val detailsArgs =
            ShopDetailsArgs(item, args.shopType)
        shopWizard.showVehicleDetails(detailsArgs)
    }

    open fun loadNextPage() {
        if (searchInProgress) {
            return
        }
        searchInProgress = true
        // The offset equals the number of vehicles already held. For example, after a first page
        // of 10 and one next page of 10, the request asks for offset 20 and limit 10.
        // doAfterTerminate clears the flag on success or error.
        nextPageDisposable = requestPage(vehicles.size, pageSize)
            .doOnSubscribe {
                // a trailing loading row is reset before the next page is requested
                val lastState = items.lastOrNull()
                // Only an error row left by onSearchError is replaced; a plain state row stays as
                // it is.
                if (lastState is ShopListState && lastState.showEmptyState) {
                    items[items.lastIndex] = ShopListState()
                }
            }
            .doAfterTerminate { searchInProgress = false }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(
                object : ErrorForwardingSingleObserver<StockSearchResponse>(
                    baseActivity,
                    accessManager
                ) {
                    // The base observer handles the error first, then the error row is put at the
                    // end.
                    override fun handleError(error: Throwable) {
                        super.handleError(error)
                        onSearchError(error)
                    }

                    override fun onSuccess(searchResponse: StockSearchResponse) {
                        super.onSuccess(searchResponse)
                        onNextPageLoaded(searchResponse)
                    }
                }
            )
            .also { addDisposable(it) }
    }

    /**
     * Replaces a trailing state row with one whose showEmptyState is true, or appends one if the
     * last item is a vehicle. The result is true in every case.
     */
    fun onSearchError(error: Throwable): Boolean {
        if (items.lastOrNull() is ShopListState) {
            items.removeAt(items.lastIndex)
        }

        items.add(
            ShopListState(
                showEmptyState = true
            )
        )
        return true
    }

    /**
     * Drops the trailing state row first. A null or empty page therefore leaves the list with no
     * state row, while a non-empty page appends its vehicles and then a new state row.
     */
    fun onNextPageLoaded(nextPage: StockSearchResponse) {
        if (items.lastOrNull() is ShopListState) {
            items.removeAt(items.lastIndex)
        }
        val newVehicles = nextPage.result
        if (!newVehicles.isNullOrEmpty()) {
            vehicles.addAll(newVehicles)
            val newItems = toVehicleItems(newVehicles) ?: emptyList()
            items.addAll(newItems)
            items.add(ShopListState())
        }
    }

    fun loadFirstPage() {
        // Cancels any first-page or next-page search still running, so a late response cannot
        // change the list for newer filters.
        searchDisposable?.dispose()
        nextPageDisposable?.dispose()
        // Cleared here because disposing a next-page request skips its doAfterTerminate, which
        // would otherwise leave loadNextPage blocked.
        searchInProgress = false
        // Requests offset 0 with the count. A totalCount of 0 gives EMPTY; any other value, null
        // included, gives READY. An error sets ERROR before the observer forwards it.
        searchDisposable = requestFirstPage(pageSize)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Runs on subscribe, before the response: it shows loading and replaces all items
                // with the single ShopListState(false, true) row.
                viewState.value = LoadState.LOADING
                items.setAll(listOf(ShopListState(false, true)))
            }
            .doOnSuccess { viewState.value = if (it.totalCount != 0) LoadState.READY else LoadState.EMPTY }
            .doOnError { viewState.value = LoadState.ERROR }
            .subscribeWith(
                object : ErrorForwardingSingleObserver<StockSearchResponse>(
                    baseActivity,
                    accessManager
                ) {
                    override fun onSuccess(searchResponse: StockSearchResponse) {
                        super.onSuccess(searchResponse)
                        // Runs after viewState has already been set by doOnSuccess.
                        applyFirstPage(searchResponse)
                    }
                }
            )
            .also { addDisposable(it) }
    }

    fun refresh() {
        loadFirstPage()
    }

    /**
     * Re-marks isCompared on every vehicle row whenever the comparison cache emits, and passes
     * state rows through unchanged. It is not started by restoreArgs, so it must be called
     * separately.
     */
    fun observeCachedVehicles() {
        addDisposable(
            comparisonStorage.observeCachedVehicles()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { cachedVehicles ->
                        val updatedItems = items
                            .map { item ->
                                if (item !is ShopListItem) {
                                    item
                                } else {
                                    item.copy(
                                        isCompared = containsId(
                                            cachedVehicles,
                                            item.vehicleId
                                        )
                                    )
                                }
                            }

                        // Replaces the whole list with the updated copies in a single call.
                        items.setAll(updatedItems)
                    },
                    Timber::e
                )
        )
    }

    fun clearFilterIfNeeded() {
        // Only when not opened from comparison: clears the stored filters and persists the
        // comparison store.
        if (!args.fromComparison) {
            shopFilterStorage.clear()
            comparisonStorage.persist()
        }
    }

    fun setSortType(type: StockCarSortType?) {
        // A null type is ignored; otherwise only sortType changes in the stored filter.
        type?.let {
            shopFilterStorage.setFilter(
                shopFilterStorage.filter.copy(sortType = it)
            )
        }
    }

    fun emitSortChoice() {
        // Sends the allowed sortTypes with the currently stored sort as the selection.
        sortChoiceSubject.onNext(
            SingleChoiceEvent(
                sortTypes,
                shopFilterStorage.filter.sortType
            )
        )
    }

    private fun toVehicleItems(list: List<StockVehicleSearch>?): List<ShopListItem>? {
        // Reads the comparison cache once per call and marks each vehicle by id. A null list gives
        // null, which callers turn into an empty list.
        val vehicles = comparisonStorage.getCachedVehicles()
        return list?.map { v ->
            val id = v.id
            val isCompared = containsId(vehicles, id)
            ShopListItem(v, isCompared)
        }
    }

    /**
     * Loads the stock form. With exactly one dealer id it looks that dealer up; with zero or
     * several ids it goes on with no dealer. A found dealer becomes a Call or Callback action for
     * subscribers. With no dealer, including a lookup that comes back empty, it opens the
     * contact-dealers screen with all of the form's dealer ids.
     */
    private fun requestDealerAction(contactAction: ContactAction) {
        StockFormLoader(shopRepository, shopFilterStorage, nscIdProvider)
            .loadStockForm()
            .flatMap {
                if (it.dealerIds.size == 1) {
                    DealerLoader(vanillaDealersRepository, locationRepository, baseActivity)
                        .findDealers(it.dealerIds.first())
                        .map { dealer ->
                            if (dealer.isPresent) {
                                DealerActionData(it, dealer.get())
                            } else {
                                DealerActionData(it)
                            }
                        }
                } else {
                    Single.just(DealerActionData(it))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ProgressSingleObserver<DealerActionData>(
                baseActivity, accessManager
            ) {
                override fun onSuccess(result: DealerActionData) {
                    super.onSuccess(result)
                    val searchForm = result.searchForm
                    val dealer = result.dealer
                    if (dealer != null) {
                        val action: DealerAction = when (contactAction) {
                            ContactAction.Call -> DealerAction.Call(dealer)
                            ContactAction.Callback -> DealerAction.Callback(dealer)
                        }
                        dealerActionSubject.onNext(action)
                    } else {
                        shopWizard.showContactDealers(contactAction, searchForm.dealerIds)
                    }
                }
            }).also { addDisposable(it) }
    }

    /**
     * Asks for both RESULT and TOTAL_COUNT from offset 0, so only the first page updates
     * filteredCount.
     */
    protected open fun requestFirstPage(limit: Int): Single<StockSearchResponse> {
        val fields = listOf(PagingResponseField.RESULT, PagingResponseField.TOTAL_COUNT)
        return shopRepository.searchStock(
            stockType,
            shopFilterStorage.filter.toSearchRequest(nscIdProvider.nationalSalesCompanyId, 0, limit, fields))
    }

    /**
     * Requests RESULT only, so later pages carry no totalCount.
     */
    protected open fun requestPage(offset: Int, limit: Int): Single<StockSearchResponse> {
        val fields = listOf(PagingResponseField.RESULT)
        return shopRepository.searchStock(
            stockType,
            shopFilterStorage.filter.toSearchRequest(nscIdProvider.nationalSalesCompanyId, offset, limit, fields)
        )
    }
}
