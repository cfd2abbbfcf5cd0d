/*
 * Drives a stock filter screen by copying the applied filter into a temporary one that the view
 * edits, and by loading a stock search form that supplies the option lists and the range bounds.
 * Setters replace the temporary filter with modified copies, and the exposed observables either
 * map it or combine it with the loaded form to produce UI state. Each emission of the temporary
 * filter starts a count-only search, and its result feeds totalCount. The apply methods push
 * choice events built from the form to the view, or hand form lists to the wizard; resetFilter
 * writes the temporary filter back as the applied one and closes the screen. onCreate must run
 * first, because it seeds the temporary filter and starts the form load.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.stock

import android.os.Bundle

import com.melvitec.sdk.model.EngineType
import com.melvitec.sdk.model.PagingResponseField
import com.melvitec.sdk.model.StockCarAvailability
import com.melvitec.sdk.model.StockMileagesParams
import com.melvitec.sdk.model.StockPriceParams
import com.melvitec.sdk.model.StockSearchV1Form
import com.melvitec.sdk.model.StockYearParams
import com.melvitec.sdk.model.TransmissionType
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterWizard
import com.ralvadex.dm.lib.preferences.FlaggedValue
import com.ralvadex.dm.lib.rx.ErrorForwardingObserver
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.shop.CachingShopRepository
import com.ralvadex.dm.lib.shop.factory.ShopFilter
import com.ralvadex.dm.lib.shop.factory.ShopFilterStorage
import com.ralvadex.dm.lib.stock.form.StockFormLoader

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit
import com.ralvadex.dm.lib.shop.factory.tempFilter
import com.ralvadex.dm.lib.shop.factory.filter
import com.ralvadex.dm.lib.shop.factory.type
import com.ralvadex.dm.lib.shop.factory.observeFilter
import com.ralvadex.dm.lib.shop.factory.observeTempFilter

open class StockFilterPresenter(
        baseActivity: BaseActivity,
        accessManager: UserSessionManager,
        private val filterStorage: ShopFilterStorage,
        private val shopRepository: CachingShopRepository,
        private val nscIdProvider: TokenProvider,
        private val wizard : ShopFilterWizard)
    : BaseViewModel(baseActivity, accessManager) {

    /**
     * This has no initial value, so currency emits nothing until a form has loaded.
     */
    private val priceCurrencySubject = BehaviorSubject.create<String>()
    /**
     * Price and mileage start from a default RangeData, so the emit methods have a value to build
     * on even before the form arrives.
     */
    private val priceSubject = BehaviorSubject.createDefault(RangeData())
    private val mileageSubject = BehaviorSubject.createDefault(RangeData())
    private val totalCountSubject = BehaviorSubject.createDefault(0)

    /**
     * These are PublishSubjects, so a choice event reaches only the subscribers present when an
     * apply method fires; later subscribers get no replay.
     */
    private val engineTypeSubject = PublishSubject.create<MultiChoiceEvent<EngineType>>()
    private val transmissionSubject = PublishSubject.create<MultiChoiceEvent<TransmissionType>>()
    private val productionYearSubject = PublishSubject.create<ProductionYearChangeEvent>()
    private val availabilitySubject = PublishSubject.create<SingleChoiceEvent<StockCarAvailability?>>()

    open val type = filterStorage.type
    /**
     * Each of these is recomputed on every emission of the temporary filter.
     */
    open val filled = filterStorage.observeTempFilter().map(this::mapIsFilled)
    open val selectedCount = filterStorage.observeTempFilter().map(this::countSelected)
    open val yearRange: Observable<IntRange> = filterStorage.observeTempFilter().map(this::mapYearRange)
    open val currency: Observable<String> = priceCurrencySubject.hide()
    /**
     * The debounce keeps only the last of several emissions that arrive within 5 ms, and
     * distinctUntilChanged drops consecutive equal values.
     */
    open val price: Observable<RangeData> = priceSubject.hide().debounce(5, TimeUnit.MILLISECONDS).distinctUntilChanged()
    open val mileage = mileageSubject.hide().debounce(5, TimeUnit.MILLISECONDS).distinctUntilChanged()
    open val regions = filterStorage.observeTempFilter().map(this::mapRegions)
    open val dealers = filterStorage.observeTempFilter().map(this::mapDealers)
    open val totalCount = totalCountSubject.hide().distinctUntilChanged()
    val engineTypes = engineTypeSubject.hide()
    val transmissions = transmissionSubject.hide()
    val productionYear = productionYearSubject.hide()
    val availability = availabilitySubject.hide()
    /**
     * This is a getter, so every access builds a new stream, and it reads stockSearchFormSubject
     * at call time rather than at construction. The stream emits only after both the form and a
     * temporary filter exist.
     */
    open val availabilityState: Observable<FlaggedValue<StockCarAvailability?>>
        get() = Observables.combineLatest(stockSearchFormSubject, filterStorage.observeTempFilter(), this::combineAvailability).distinctUntilChanged()
    open val engineTypesState: Observable<FlaggedValue<List<EngineType>>>
        get() = Observables.combineLatest(stockSearchFormSubject, filterStorage.observeTempFilter(), this::combineEngineTypes).distinctUntilChanged()
    /**
     * This holds the loaded form with no default. The combined state streams wait for it, and
     * every apply method that reads its value does nothing before the form loads.
     */
    private var stockSearchFormSubject = BehaviorSubject.create<StockSearchV1Form>()


    open fun onCreate(savedInstanceState: Bundle?) {
        // Editing starts from the currently applied filter.
        filterStorage.tempFilter = filterStorage.filter

        // Two subscriptions start here. The form load posts LOADING, then READY or ERROR, and
        // READY is posted before onSuccess runs. The count stream uses switchMapSingle, so a new
        // temporary filter cancels the pending count request, and a failed request yields 0 so
        // that the stream is not terminated.
        addDisposables(
                StockFormLoader(shopRepository, filterStorage, nscIdProvider)
                        .loadStockForm()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { viewState.post(LoadState.LOADING) }
                        .doOnSuccess { viewState.post(LoadState.READY) }
                        .doOnError { viewState.post(LoadState.ERROR) }
                        .subscribeWith(object : ErrorForwardingSingleObserver<StockSearchV1Form>(baseActivity, accessManager) {
                            override fun onSuccess(stockSearchForm: StockSearchV1Form) {
                                super.onSuccess(stockSearchForm)
                                // The form is applied to the filter state before it is handed to
                                // the storage cache.
                                onSearchFormLoaded(stockSearchForm)
                                filterStorage.setCachedForm(stockSearchForm)
                            }
                        }),
                filterStorage.observeTempFilter()
                        .switchMapSingle { loadTotalCount(it).onErrorReturnItem(0) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : ErrorForwardingObserver<Int>(baseActivity, accessManager) {
                            // Every count, including a 0 substituted for a failure, is pushed on;
                            // totalCount drops repeats.
                            override fun onNext(t: Int) {
                                super.onNext(t)
                                totalCountSubject.onNext(t)
                            }
                        }))
    }

    // Missing price, year and mileage ranges are taken from the loaded search form.
    protected open fun onSearchFormLoaded(stockSearchForm: StockSearchV1Form) {
        // The form is published first so that the combined streams and the apply methods can use
        // it.
        stockSearchFormSubject.onNext(stockSearchForm)
        priceCurrencySubject.onNext(stockSearchForm.currencyCode)

        // Missing params are set on the object read from storage, and that object is written back
        // through the setter at the end. For example, if priceParams is null and the form has a
        // price range of 1000 to 50000, the result is StockPriceParams(1000, 50000, 1000, 50000),
        // meaning the whole range is selected. Mileage always starts at 0 rather than at a form
        // minimum.
        val shopFilter = filterStorage.tempFilter
        if (shopFilter.priceParams == null) {
            shopFilter.priceParams = StockPriceParams(
                    stockSearchForm.minPrice, stockSearchForm.maxPrice,
                    stockSearchForm.minPrice, stockSearchForm.maxPrice)
        }
        if (shopFilter.yearParams == null) {
            shopFilter.yearParams = StockYearParams(
                    stockSearchForm.minYear, stockSearchForm.maxYear,
                    stockSearchForm.minYear, stockSearchForm.maxYear)
        }
        if (shopFilter.mileagesParams == null) {
            shopFilter.mileagesParams = StockMileagesParams(0, stockSearchForm.maxMileage, 0, stockSearchForm.maxMileage)
        }

        shopFilter.priceParams?.let {
            // Any null bound or selection becomes 0 in the emitted RangeData.
            val data = RangeData(it.minPrice ?: 0, it.maxPrice ?: 0, it.startPrice ?: 0, it.endPrice ?: 0)
            priceSubject.onNext(data)
        }
        shopFilter.mileagesParams?.let {
            val data = RangeData(it.minMileage ?: 0, it.maxMileage ?: 0, it.startMileage ?: 0, it.endMileage
                    ?: 0)
            mileageSubject.onNext(data)
        }

        filterStorage.tempFilter = shopFilter
    }

    open fun resetFilter() {
        // This copies the edited filter into the applied one, logs it, and closes the activity.
        filterStorage.setFilter(filterStorage.tempFilter)
        timber.log.Timber.d("$filterStorage ${filterStorage.filter}")
        baseActivity.finish()
    }

    open fun applyFormDefaults() {
        // The temporary filter is rebuilt from the form with only the applied sort type kept.
        // onSearchFormLoaded is then rerun, so ranges are filled and the price and mileage
        // subjects re-emit. Before the form has loaded, this does nothing.
        stockSearchFormSubject.value?.let { stockSearchForm ->
            filterStorage.tempFilter = ShopFilter.fromSearchForm(stockSearchForm).copy(sortType = filterStorage.filter.sortType)
            onSearchFormLoaded(stockSearchForm)
        }
    }

    // Requests only the total count of stock matching the given filter.
    protected fun loadTotalCount(filter: ShopFilter): Single<Int> {
        // Only the TOTAL_COUNT response field is requested, and the response is reduced to its
        // totalCount.
        return shopRepository.searchStock(
                filterStorage.type,
                filter.toSearchRequest(nscIdProvider.nationalSalesCompanyId, 0, 0, listOf(PagingResponseField.TOTAL_COUNT)))
                .map { it.totalCount }
    }

    fun applyBrands() {
        stockSearchFormSubject.value?.let {
            wizard.openBrands(it.brands)
        }
    }

    /**
     * Each setter replaces the temporary filter with a copy that changes one field, leaving the
     * others as they were.
     */
    fun setAvailability(v : StockCarAvailability?) { filterStorage.tempFilter = filterStorage.tempFilter.copy(availability = v) }
    open fun applyAvailability() {
        stockSearchFormSubject.value?.let {
            // The list starts with a null entry followed by the form's availability values, so
            // null can be chosen like any other item.
            val list = mutableListOf<StockCarAvailability?>(null)
            list.addAll(it.availability)
            availabilitySubject.onNext(SingleChoiceEvent(list, filterStorage.tempFilter.availability))
        }
    }
    fun setEngineTypes(v : List<EngineType>) { filterStorage.tempFilter = filterStorage.tempFilter.copy(engineTypes = v) }
    open fun applyEngineTypes() {
        stockSearchFormSubject.value?.let {
            // The event carries every engine type the form offers, together with those currently
            // selected in the temporary filter.
            engineTypeSubject.onNext(MultiChoiceEvent(it.engineTypes, filterStorage.tempFilter.engineTypes))
        }
    }
    fun setTransmissionTypes(v : List<TransmissionType>) { filterStorage.tempFilter = filterStorage.tempFilter.copy(transmissionTypes = v) }
    open fun applyTransmissions() {
        stockSearchFormSubject.value?.let {
            transmissionSubject.onNext(MultiChoiceEvent(it.transmissions, filterStorage.tempFilter.transmissionTypes))
        }
    }
    open fun emitProductionYearChange() {
        val filterYearParams = filterStorage.filter.yearParams
        // Nothing is emitted when the applied filter's year bounds are equal. That includes the
        // case where the applied filter has no yearParams, because then both sides are null.
        if (filterYearParams?.minYear == filterYearParams?.maxYear) return
        filterStorage.tempFilter.yearParams?.let {
            productionYearSubject.onNext(ProductionYearChangeEvent(it.minYear, it.maxYear, it.startYear, it.endYear))
        }
    }
    fun applyRegions() {
        stockSearchFormSubject.value?.let {
            wizard.openRegions(it.regions)
        }
    }
    fun applyDealers() {
        stockSearchFormSubject.value?.let {
            wizard.openDealers(it.dealerIds)
        }
    }

    open fun emitMileageRange(min: Int, max: Int) {
        // Only the selected start and end are updated; the bounds stay as they were. Nothing happens
        // until a value exists.
        val data = mileageSubject.value?.let { RangeData(it.minValue, it.maxValue, min, max) }
        // This pushes the new selection to the subject only; setMileageRange is what stores it in
        // the temporary filter.
        data?.let { mileageSubject.onNext(it)
        }
    }
    /**
     * The view and the temporary filter are updated together. The bounds are copied from the
     * existing params, or left null when there are none, and only the selected start and end
     * change.
     */
    open fun setMileageRange(min: Int, max: Int) {
        emitMileageRange(min, max)
        filterStorage.tempFilter.let { filter ->
            val params = filter.mileagesParams
            filterStorage.tempFilter = filter.copy(
                    mileagesParams = StockMileagesParams(params?.minMileage, params?.maxMileage, min, max))
        }
    }
    open fun emitPriceRange(min: Int, max: Int) {
        // This works like emitMileageRange: bounds are kept from the current value and only the
        // selection is replaced.
        val data = priceSubject.value?.let { RangeData(it.minValue, it.maxValue, min, max) }
        data?.let { priceSubject.onNext(it) }
    }
    open fun setPriceRange(min: Int, max: Int) {
        emitPriceRange(min, max)
        filterStorage.tempFilter.let { filter ->
            val params = filter.priceParams
            filterStorage.tempFilter = filter.copy(
                    priceParams = StockPriceParams(params?.minPrice, params?.maxPrice, min, max))
        }
    }
    open fun setYearRange(min: Int, max: Int) {
        // Years have no subject of their own. yearRange is derived from the temporary filter this
        // sets.
        filterStorage.tempFilter.let { filter ->
            val params = filter.yearParams
            filterStorage.tempFilter = filter.copy(
                    yearParams = StockYearParams(params?.minYear, params?.maxYear, min, max))
        }
    }
    open fun observeTransmissions(): Observable<FlaggedValue<List<TransmissionType>>> {
        // The flag is true when the form offers any transmission types; the value is the temporary
        // filter's current selection.
        return Observables.combineLatest(stockSearchFormSubject, filterStorage.observeTempFilter(), this::combineTransmissions)
                .distinctUntilChanged()
    }

    // Emits true while the edited filter differs from the applied one.
    open fun observeFilterChanged(): Observable<Boolean> {
        return Observables.combineLatest(filterStorage.observeFilter(), filterStorage.observeTempFilter(), this::mapFilterChanged)
                .distinctUntilChanged()
    }

    private fun combineAvailability(form: StockSearchV1Form, filter: ShopFilter): FlaggedValue<StockCarAvailability?> {
        // The flag is true when the form lists any availability values.
        return FlaggedValue.of(filter.availability, form.availability.isNotEmpty())
    }

    private fun combineEngineTypes(form: StockSearchV1Form, filter: ShopFilter): FlaggedValue<List<EngineType>> {
        return FlaggedValue.of(filter.engineTypes, form.engineTypes.isNotEmpty())
    }

    private fun combineTransmissions(form: StockSearchV1Form, filter: ShopFilter): FlaggedValue<List<TransmissionType>> {
        return FlaggedValue.of(filter.transmissionTypes, form.transmissions.isNotEmpty())
    }

    /**
     * The result depends on ShopFilter's equality, so any differing field counts as a change.
     */
    private fun mapFilterChanged(filter: ShopFilter, tempFilter: ShopFilter) = filter != tempFilter

    private fun mapIsFilled(filter: ShopFilter) = filter.isFilled

    private fun mapRegions(filter: ShopFilter) = filter.regions

    private fun mapDealers(filter: ShopFilter) = filter.dealers

    private fun mapYearRange(filter: ShopFilter): IntRange {
        val params = filter.yearParams
        // For example, startYear 2015 and endYear 2020 give 2015..2020, while a filter without
        // yearParams gives an empty range.
        return params?.let { IntRange(it.startYear, it.endYear) } ?: IntRange.EMPTY
    }

    /**
     * This adds up the sizes of every entry's value list. For example, one entry with two models
     * and another with one gives 3.
     */
    private fun countSelected(filter: ShopFilter) = filter.brandsModels.map { it.value.size }.sum()
}
