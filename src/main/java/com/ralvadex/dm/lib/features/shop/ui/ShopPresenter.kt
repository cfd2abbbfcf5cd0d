/*
 * A view model for the shop screen that reads its ShopArgs from the launch bundle once. It exposes
 * two observables tracking the vehicle comparison cache: whether any vehicles are cached, and how
 * many. initialize must run before openVehicleComparison, because that method reads the args it
 * loads. The cache subscription is registered through addDisposable, so its lifetime follows the
 * base view model's disposal.
 */
package com.ralvadex.dm.lib.features.shop.ui

import com.ralvadex.dm.lib.features.shop.ui.comparison.VehicleComparisonArgs
import android.os.Bundle
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.shop.cache.CachedVehicles
import com.ralvadex.dm.lib.features.shop.cache.CachedVehiclesStore
import com.ralvadex.dm.lib.features.shop.cache.size
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

internal class ShopPresenter(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
    private val vehicleComparisonStorage: CachedVehiclesStore,
    private val router: Navigator
) : BaseViewModel(baseActivity, accessManager) {

    /**
     * Both subjects are seeded with false and 0. Subscribers therefore get a value right away,
     * before the cache emits anything.
     */
    private val hasVehiclesSubject = BehaviorSubject.createDefault(false)
    private val vehicleCountSubject = BehaviorSubject.createDefault(0)
    val hasVehiclesObservable = hasVehiclesSubject.hide()
    val vehicleCountObservable = vehicleCountSubject.hide()

    /**
     * Each cache emission updates both subjects. For example, a size of 3 pushes true and 3, and a
     * size of 0 pushes false and 0.
     */
    private fun onVehiclesLoaded(vehicles: CachedVehicles) {
        hasVehiclesSubject.onNext(vehicles.size > 0)
        vehicleCountSubject.onNext(vehicles.size)
    }

    private var argsLoaded = false
    private lateinit var args: ShopArgs

    override fun initialize(bundle: Bundle?) {
        // Later calls return at once, so the args are not overwritten and a second cache
        // subscription is not added.
        if (argsLoaded) return

        argsLoaded = true
        // Throws if the bundle is null or has no ShopArgs under "ARGS".
        args = bundle?.getSerializable("ARGS") as ShopArgs

        // observe changes in vehicle comparison
        addDisposable(vehicleComparisonStorage.observeCachedVehicles()
                .subscribe(this@ShopPresenter::onVehiclesLoaded, Timber::e))
    }

    /**
     * Calling this before initialize fails because args is still uninitialized. The comparison
     * screen receives only args.shopType.
     */
    fun openVehicleComparison() {
        router.navigateTo(
            ServiceLocator.SHOP.vehicleComparisonScreen(
                VehicleComparisonArgs(args.shopType)
            )
        )
    }
}
