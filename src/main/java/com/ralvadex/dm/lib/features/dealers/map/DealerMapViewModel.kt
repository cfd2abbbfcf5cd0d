/*
 * Loads dealers around the user's location and turns them into map state for the dealer map
 * screen. restoreState reads an optional preselected dealer from the arguments and starts
 * loadDealers, which zips the dealer search, whether the location is known and the single-brand
 * flag into a DealersPage. While the request runs, mapDataSubject holds Loading, and afterwards it
 * holds Dealers (only those with coordinates) or Error. The selected-dealer view state is derived
 * from that same subject, so updateSelectedDealer and confirmSelectedDealer act on its latest
 * value. loadUserLocation emits a one-off event with the user's position and, when a dealer is
 * shown as Ready, that dealer's position.
 */
package com.ralvadex.dm.lib.features.dealers.map

import android.os.Bundle
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.model.DealerSearchResponse
import com.ralvadex.dm.lib.app.geo.GenericLocation
import com.ralvadex.dm.lib.core.geo.GeoPoint
import com.ralvadex.dm.lib.core.location.LocationRepository
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver
import com.ralvadex.dm.lib.app.rx.observers.updateSubject
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.extensions.DealerSearchInfoCopier
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel
import com.ralvadex.dm.lib.features.dealers.choose.list.DealersPage
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Its open and protected members let a subclass replace how loading, success, errors, refresh and
 * confirmation are handled; chooseDealerViewModel supplies the location, search info and brand
 * flag used by every load.
 */
open class DealerMapViewModel(
    private val locationRepository: LocationRepository,
    private val dealersRepository: DealersInteractor,
    val chooseDealerViewModel: ChooseDealerViewModel,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
) : BaseViewModel(baseActivity, accessManager) {

    /**
     * Later restoreState calls still reload dealers but keep whatever selectedDealer currently
     * holds.
     */
    private var restored = false
    /**
     * Read once at construction, so these getters do not follow later changes in
     * chooseDealerViewModel; each DealersPage carries its own freshly read brand flag.
     */
    private val sortedByLocation = chooseDealerViewModel.isSortedByLocation()
    private val singleBrand = chooseDealerViewModel.isSingleBrand()
    private val loadingSubject = BehaviorSubject.createDefault(false)
    /**
     * Single source of map state; it starts as Empty so a new subscriber gets a value at once, and
     * the loading and selected-dealer streams are mapped from it.
     */
    private val mapDataSubject: BehaviorSubject<MapData> = BehaviorSubject.createDefault<MapData>(MapData.Empty)
    /**
     * A PublishSubject does not replay, so a subscriber that joins after loadUserLocation has
     * emitted misses that event.
     */
    private val myLocationSubject = PublishSubject.create<ShowMyLocationEventData>()
    /**
     * hide() keeps callers from casting back to the subject and pushing their own values.
     */
    private val mapDataObservable: Observable<MapData> = mapDataSubject.hide()
    private val myLocationObservable: Observable<ShowMyLocationEventData> = myLocationSubject.hide()
    /**
     * Dealer passed in the arguments, kept until a loaded page contains a dealer with the same id;
     * it also goes into Loading so the mapper can show a loading card.
     */
    private var selectedDealer: Dealer? = null

    val mapData: Observable<MapData>
        get() = mapDataObservable

    val myLocationEvents: Observable<ShowMyLocationEventData>
        get() = myLocationObservable

    val isSortedByLocation: Boolean
        get() = sortedByLocation

    val isSingleBrand: Boolean
        get() = singleBrand

    val isLoadingStream: Observable<Boolean>
        get() = mapDataSubject.map { it is MapData.Loading }

    val selectedDealerStates: Observable<ViewState>
        get() = mapDataSubject.map { mapData -> mapData.toSelectedDealerState() }

    /**
     * Snapshot of the latest MapData rather than a subscription, read by loadUserLocation to find
     * the selected dealer's position.
     */
    protected val selectedDealerState: ViewState?
        get() = mapDataSubject.value?.toSelectedDealerState()

    // The screen and the contacts map read the streams through these calls; the JVM names keep
    // them apart from the property getters.

    @JvmName("mapDataStream")
    fun getMapData(): Observable<MapData> = mapData

    @JvmName("myLocationEventStream")
    fun getMyLocationEvents(): Observable<ShowMyLocationEventData> = myLocationEvents

    fun getloadingStream(): Observable<Boolean> = isLoadingStream

    @JvmName("selectedDealerStateStream")
    fun getSelectedDealerStates(): Observable<ViewState> = selectedDealerStates

    @JvmName("currentSelectedDealerState")
    protected fun getSelectedDealerState(): ViewState? = selectedDealerState

    /**
     * Runs from the observer's onRequestStarted; Loading carries selectedDealer, so
     * toSelectedDealerState gives ViewStateLoading when a dealer was preselected and
     * ViewStateEmpty otherwise.
     */
    protected open fun showLoadingState() {
        loadingSubject.onNext(true)
        mapDataSubject.onNext(MapData.Loading(selectedDealer))
    }

    /**
     * Each call ends in loadDealers, so it both restores the preselection and starts a fetch.
     */
    fun restoreState(bundle: Bundle?) {
        // The preselected dealer is read from the arguments only once
        if (!restored) {
            restored = true
            selectedDealer = bundle?.getSerializable(DealerMapFragment.dealerArgKey) as Dealer?
        }
        loadDealers()
    }

    /**
     * Both the search and the known-location check are built from userLocationSingle, so each
     * branch subscribes to it; the zip emits only when all three sources succeed, and any failure
     * reaches onFailure.
     */
    open fun buildDealerPageSingle(): Single<DealersPage> {
        val userLocationSingle = chooseDealerViewModel.userLocationSingle
        val responseSingle = userLocationSingle.flatMap { this.searchDealersAround(it) }
        val isLocationKnownSingle = userLocationSingle.map { this.isNotEmptyLocation(it) }
        // The second value is whether the location is known, passed on as the page's
        // sorted-by-location flag.
        return Single.zip(
            responseSingle,
            isLocationKnownSingle,
            chooseDealerViewModel.singleBrandSingle,
            Function3 { dealers: DealerSearchResponse, isSortedByLocation: Boolean, singleBrand: Boolean ->
                combineFavoritesState(
                    dealers,
                    isSortedByLocation,
                    singleBrand
                )
            }
        )
    }

    /**
     * An EMPTY location is not filtered out here; it still goes through buildSearchInfo and the
     * search.
     */
    private fun searchDealersAround(genericLocation: GenericLocation): Single<DealerSearchResponse> {
        return chooseDealerViewModel.buildSearchInfo(genericLocation)
            .flatMap(this::requestDealers)
    }

    private fun requestDealers(searchInfo: DealerSearchInfo): Single<DealerSearchResponse> {
        val i = DealerSearchInfoCopier.copy(searchInfo)
        // A large page size so that all dealers come back in one response
        i.setTake(9999)
        return dealersRepository.searchDealersNearby(i)
    }

    /**
     * EMPTY stands for an unknown position, as in loadUserLocation where errors map to it; any
     * other value counts as known.
     */
    private fun isNotEmptyLocation(it: GenericLocation): Boolean {
        return it != GenericLocation.EMPTY
    }

    private fun combineFavoritesState(
        favs: DealerSearchResponse,
        isSortedByLocation: Boolean,
        isSingleBrand: Boolean
    ): DealersPage {
        return DealersPage(favs, isSortedByLocation, isSingleBrand)
    }

    /**
     * Results arrive on the main thread, and the subscription joins the view model's disposables.
     * onRequestStarted and onSuccess run the base observer's handling before the hooks, while
     * onFailure goes straight to onDealersError.
     */
    open fun loadDealers() {
        buildDealerPageSingle()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ErrorForwardingSingleObserver<DealersPage>(
                baseActivity,
                userSessionManager
            ) {
                override fun onFailure(e: Throwable) {
                    this@DealerMapViewModel.onDealersError(e)
                }

                override fun onRequestStarted() {
                    super.onRequestStarted()
                    this@DealerMapViewModel.showLoadingState()
                }

                override fun onSuccess(value: DealersPage) {
                    super.onSuccess(value)
                    this@DealerMapViewModel.onDealersLoaded(value)
                }
            })
            .also { addDisposable(it) }
    }

    /**
     * Errors become EMPTY, which onSuccess ignores, so a failed lookup emits no event.
     */
    fun loadUserLocation() {
        locationRepository.getLocation(com.tbruyelle.rxpermissions2.RxPermissions(baseActivity))
            .onErrorReturnItem(GenericLocation.EMPTY)
            .subscribeWith(object : ErrorForwardingSingleObserver<GenericLocation>(
                baseActivity,
                userSessionManager
            ) {
                override fun onSuccess(value: GenericLocation) {
                    super.onSuccess(value)
                    if (value != GenericLocation.EMPTY) {
                        // The dealer position is set only when the current state is Ready and the
                        // dealer has both coordinates; for example, latitude 48.1 with longitude
                        // null leaves selectedDealerPosition null.
                        var cD: GeoPoint? = null
                        val state = selectedDealerState
                        if (state is ViewState.Ready) {
                            val lat = state.dealerViewData.dealer.latitude
                            val lng = state.dealerViewData.dealer.longitude
                            if (lat != null && lng != null) {
                                cD = GeoPoint(lat, lng)
                            }
                        }
                        myLocationSubject.onNext(
                            ShowMyLocationEventData(value.latLng, cD)
                        )
                    }
                }
            })
            .also { addDisposable(it) }
    }

    open fun refreshDealers() {
        loadDealers()
    }

    /**
     * Acts only on a Dealers state that has a selection; in Empty, Loading or Error, or with
     * nothing selected, chooseDealerViewModel is not called.
     */
    open fun confirmSelectedDealer() {
        val mapData = mapDataSubject.value
        if (mapData != null && mapData is MapData.Dealers) {
            mapData.selectedDealer?.also {
                chooseDealerViewModel.selectDealer(it)
            }
        }
    }

    /**
     * A null holder clears the selection; outside Dealers the state is returned unchanged, so a
     * selection made while Loading or Error is not kept.
     */
    open fun updateSelectedDealer(dealerHolder: DealerHolder?) {
        mapDataSubject.updateSubject { mapData ->
            when(mapData) {
                is MapData.Dealers ->
                    mapData.copy(selectedDealer = dealerHolder?.dealer)
                else -> mapData
            }
        }
    }

    /**
     * The preselected dealer is matched by id against all results, including those without
     * coordinates, so it can be selected without appearing among the mapped dealers. It is cleared
     * only when found: with preselected id 7 and result ids 3 and 7, dealer 7 becomes the
     * selection and selectedDealer is reset to null.
     */
    protected open fun onDealersLoaded(page: DealersPage) {
        loadingSubject.onNext(false)
        val preselectedDealer = page.dealers.result
            .firstOrNull { it.id == selectedDealer?.id }
            ?.also {
                selectedDealer = null
            }
        // Only dealers with coordinates can be placed on the map
        val mappableDealers = page.dealers.result
            .filter { d-> d.latitude != null && d.longitude != null }
        mapDataSubject.onNext(
            MapData.Dealers(
                mappableDealers,
                preselectedDealer,
                page.isSingleBrand
            )
        )
    }

    /**
     * selectedDealer is left as is, so a later refresh can still apply the preselection.
     */
    protected open fun onDealersError(error: Throwable) {
        mapDataSubject.onNext(
            MapData.Error(error)
        )
    }
}
