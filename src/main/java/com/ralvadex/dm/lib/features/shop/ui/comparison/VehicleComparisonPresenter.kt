/*
 * Drives the vehicle comparison screen. loadArgs reads the saved arguments once and starts loading
 * the cached comparison vehicles. The result becomes a table of property rows by vehicle columns,
 * published through a replaying subject, while one-off screen events go through a publish subject
 * that only reaches current subscribers. Removing a vehicle either edits the current table or,
 * when the cache holds one vehicle or fewer, emits LastVehicleDeletion instead. deleteVehicle
 * navigates back once removal completes. loadArgs must run before any method that reads args.
 */
@file:Suppress("EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
package com.ralvadex.dm.lib.features.shop.ui.comparison

import android.os.Bundle
import com.melvitec.sdk.api.exception.RemotoHttpException
import com.melvitec.sdk.model.StockVehicleFull
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.shop.cache.CachedVehiclesStore
import com.ralvadex.dm.lib.features.shop.cache.StockCache
import com.ralvadex.dm.lib.features.shop.cache.VehicleCacheSynchronizer
import com.ralvadex.dm.lib.features.shop.cache.VehicleCacheWriter
import com.ralvadex.dm.lib.features.shop.cache.vehicleList
import com.ralvadex.dm.lib.features.shop.cache.isChanged
import com.ralvadex.dm.lib.features.shop.cache.size
import com.ralvadex.dm.lib.features.shop.ui.ShopArgs
import com.ralvadex.dm.lib.features.shop.ui.detail.ShopDetailsArgs
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver
import com.ralvadex.dm.lib.rx.ProgressObserver
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class VehicleComparisonPresenter(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
    private val getVehiclesCommand: VehicleCacheSynchronizer,
    private val deleteVehicleCommand: VehicleCacheWriter,
    val wizard: ComparisonNavigator,
    private val storage: CachedVehiclesStore
) : BaseViewModel(baseActivity, accessManager) {

    /**
     * Keeps the latest table so removeVehicleFromTable can edit it and new subscribers receive it
     * immediately.
     */
    private val tableDataSubject = BehaviorSubject.create<VehiclesComparisonTableData>()
    /**
     * Events are not replayed, so a subscriber that attaches after an emission misses it.
     */
    private val vehicleComparisonEventSubject = PublishSubject.create<ComparisonEvent>()
    /**
     * Makes loadArgs read args and start loading only on its first call.
     */
    private var argsLoaded: Boolean = false
    private lateinit var args: VehicleComparisonArgs

    val tableData: Observable<VehiclesComparisonTableData> = tableDataSubject.hide()
    val vehicleComparisonEvents: Observable<ComparisonEvent> =
        vehicleComparisonEventSubject.hide()

    /**
     * A new pair is emitted whenever the table changes; for example, three vehicles give (3, 5).
     */
    val count: Observable<Pair<Int, Int>>
        get() = tableData.map {
            // at most five vehicles can be compared
            it.headerData.size to 5
        }

    private fun removeVehicleFromTable(vehicle: StockVehicleFull) {
        // Does nothing if no table has been emitted yet.
        val table = tableDataSubject.value ?: return
        tableDataSubject.onNext(table.withoutVehicle(vehicle))
    }

    private fun showVehicles(cache: StockCache) {
        val vehicles = cache.vehicles
        val isChanged = cache.isChanged

        // An empty cache emits Confirm and the EMPTY state but no table, so any previous table
        // stays in the subject.
        if (vehicles.isEmpty()) {
            vehicleComparisonEventSubject.onNext(ComparisonEvent.Confirm)
            viewState.value = LoadState.EMPTY
            return
        }

        // A changed cache emits Cancel, but the table is still rebuilt and shown.
        if (isChanged) {
            vehicleComparisonEventSubject.onNext(ComparisonEvent.Cancel)
        }

        // Rows follow ComparisonProperty order and columns follow vehicle order; for example, 2
        // vehicles give 7 rows of 2 cells, where cellsData[r][c] belongs to vehicles[c].
        // withoutVehicle relies on this layout.
        val cellsData = ComparisonProperty.values().map { type ->
            vehicles.map { vehicle ->
                ComparisonCell(type, vehicle)
            }
        }

        tableDataSubject.onNext(VehiclesComparisonTableData(vehicles, cellsData))
        viewState.value = LoadState.READY
    }

    private fun createVehiclesObserver(): ErrorForwardingSingleObserver<StockCache> {
        return object : ErrorForwardingSingleObserver<StockCache>(baseActivity, accessManager) {
            override fun handleError(e: Throwable) {
                // HTTP 500 emits Start instead of the base error handling, and every other error
                // goes to the base class.
                if (e is RemotoHttpException && e.code == 500) {
                    vehicleComparisonEventSubject.onNext(ComparisonEvent.Start)
                } else {
                    super.handleError(e)
                }
            }

            override fun onSuccess(cache: StockCache) {
                // The base success handling runs first, then the table is built.
                super.onSuccess(cache)
                showVehicles(cache)
            }
        }
    }

    private fun loadVehicles() {
        val observer = createVehiclesObserver()
        // The view state becomes LOADING at subscription, before any result arrives.
        getVehiclesCommand.observeComparison()
            .doOnSubscribe { viewState.value = LoadState.LOADING }
            .subscribe(observer)

        addDisposable(observer)
    }

    /**
     * Removes the vehicle through the writer, observes completion on the main thread, then
     * navigates back; unlike removeVehicle, it does not edit the table.
     */
    fun deleteVehicle(vehicle: StockVehicleFull) {
        val observer = object : ProgressObserver(baseActivity, accessManager) {
            override fun onComplete() {
                super.onComplete()
                wizard.goBack()
            }
        }
        deleteVehicleCommand.removeVehicle(vehicle)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)

        addDisposable(observer)
    }

    fun goBack() {
        wizard.goBack()
    }

    /**
     * Each call starts a new load and registers another observer.
     */
    fun reload() {
        loadVehicles()
    }

    /**
     * Requires loadArgs to have run first, because reading an uninitialized lateinit args throws.
     */
    fun openVehicleDetail(vehicle: StockVehicleFull) {
        wizard.openVehicleDetail(
            ShopDetailsArgs(vehicle, args.shopType)
        )
    }

    /**
     * True while fewer than five vehicles are shown; for example, 4 gives true and 5 gives false.
     */
    fun canAddVehicle(): Observable<Boolean> {
        return count.map { (current, maxAvailable) ->
            current < maxAvailable
        }
    }

    fun loadArgs(savedInstanceState: Bundle?) {
        if (argsLoaded) return
        argsLoaded = true

        // The bundle must hold VehicleComparisonArgs under ARGS, because a null bundle or a
        // missing entry makes the cast to a non-null type throw.
        args = savedInstanceState?.getSerializable(ARGS) as VehicleComparisonArgs
        loadVehicles()
    }

    fun openVehicleList() {
        wizard.openVehicleList(ShopArgs(shopType = args.shopType, fromComparison = true))
    }

    fun closeScreen() {
        wizard.goBack()
    }

    /**
     * With more than one cached vehicle, removal runs on the io scheduler and then drops the
     * vehicle's column from the table. Failures are only logged, so the table keeps the vehicle.
     * Otherwise it emits LastVehicleDeletion and leaves the cache untouched.
     */
    fun removeVehicle(vehicle: StockVehicleFull) {
        if (storage.cachedVehicles.size > 1) {
            addDisposable(
                deleteVehicleCommand.removeVehicle(vehicle)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { removeVehicleFromTable(vehicle) },
                        { Timber.e(it) }
                    )
            )
        } else {
            vehicleComparisonEventSubject.onNext(ComparisonEvent.LastVehicleDeletion(vehicle))
        }
    }

    private companion object {
        /**
         * Bundle key under which loadArgs expects the arguments.
         */
        const val ARGS = "ARGS"
    }
}
