/*
 * Drives a shop statistics list. onRefresh runs refreshStatistics, which loads stock statistics
 * (for the user's selected vehicle when the role is authorized), zips them with app info through
 * StockItemsMapper, and publishes the result into statisticsHolder while viewState moves from
 * LOADING to READY or ERROR. A successful statistics fetch is written to shopStorage, and that
 * stored copy is served when a later fetch fails. Only one refresh is tracked at a time: its
 * Disposable is kept in subscription and disposed by the next refresh or by cancelRefresh.
 * onItemClicked and onLinkClicked log an analytics event and then open a native shop screen, a web
 * link or a web-shop error screen.
 */
package com.ralvadex.dm.lib.features.dealers.search

import com.melvitec.sdk.model.StockSource
import com.melvitec.sdk.model.StockStatisticsResponseItem
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.melvitec.sdk.repo.shop.ShopRepositoryRx
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.features.dealers.ShopStatisticsHolder
import com.ralvadex.dm.lib.features.dealers.shopitem.ItemType
import com.ralvadex.dm.lib.features.dealers.shopitem.NamePair
import com.ralvadex.dm.lib.features.dealers.shopitem.ShopItemViewData
import com.ralvadex.dm.lib.features.main.MainScreenPresenter
import com.ralvadex.dm.lib.features.shop.ui.ShopArgs
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.shop.web.ShopNavigation
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class ShopStatisticsPresenter(
        baseActivity: BaseActivity,
        accessManager: UserSessionManager,
        private val shopRepository: ShopRepositoryRx,
        private val userVehiclesRepository: UserVehicleStore,
        private val appRepository: ApplicationRepositoryRx,
        private val nscIdProvider: TokenProvider,
        private val mainScreenController: MainScreenPresenter,
        private val analytics: Analytics,
        private val shopStorage: ShopStatisticsHolder) : BaseViewModel(baseActivity, accessManager) {

    /**
     * Rows shown by the view; replaced as a whole on each successful refresh with the mapper's
     * output, and left as they were when a refresh fails.
     */
    val statisticsHolder = ObservableList<Any>()

    /**
     * The in-flight refresh, kept so that a new refresh or cancelRefresh can dispose it before its
     * result arrives.
     */
    private var subscription: Disposable? = null


    override fun onReady() {

    }

    // Falls back to the cached statistics when the request fails
    private fun loadStatistics(): Single<List<StockStatisticsResponseItem>> =
            (if (accessManager.currentRole().isAuthorized())
                userVehiclesRepository.fetchSelection()
            else Single.just(Optional.empty()))
                    .flatMap { vehicleOpt ->
                        timber.log.Timber.d("Shop; request statistics for shop")
                        // An unauthorized role skips the vehicle lookup, and an empty selection
                        // also yields null here, so in both cases statistics are requested without
                        // a vehicle id.
                        shopRepository.getStockStatistics(nscIdProvider.token,
                                vehicleOpt.map { vehicle -> vehicle.id }.orElse(null))
                                .map { response -> response.result }
                    }
                    .onErrorResumeNext { error ->
                        timber.log.Timber.d("Shop; Error on shop getStatistics; Storage value is ${shopStorage.getShopStatistics()}")
                        // Because doOnSuccess comes after this fallback, a cached list served here
                        // is also written back to shopStorage; when nothing is cached, the
                        // original error is passed on unchanged.
                        shopStorage.getShopStatistics()?.let {
                            Single.just(it)
                        } ?: Single.error<List<StockStatisticsResponseItem>>(error)
                    }
                    .doOnSuccess { list ->
                        shopStorage.setShopStatistics(list)
                    }

    private fun refreshStatistics() {

        viewState.set(LoadState.LOADING)

        val srcStatistics = subscription

        // Dispose the previous request so that its late result cannot overwrite the one about to
        // start; a subscription that was never set or is already disposed needs nothing.
        if (srcStatistics != null && !srcStatistics.isDisposed) {
            subscription?.dispose()
        }

        // zip succeeds only when both sources do: if the statistics come from the cache but
        // getAppInfo fails, the observer still gets handleError and the screen goes to ERROR.
        // Results are observed on the main thread because both callbacks update viewState and
        // statisticsHolder.
        val source = Single.zip(loadStatistics(), appRepository.getAppInfo(nscIdProvider.token), StockItemsMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ErrorForwardingSingleObserver<List<Any>>(baseActivity, accessManager) {

                    override fun handleError(e: Throwable) {
                        super.handleError(e)
                        viewState.set(LoadState.ERROR)
                    }

                    override fun onSuccess(result: List<Any>) {
                        super.onSuccess(result)
                        statisticsHolder.setItems(result)
                        viewState.set(LoadState.READY)
                    }
                })

        // Stored for disposal by the next refresh or cancelRefresh, and also registered with the
        // base view model through addDisposable.
        subscription = source
        addDisposable(source)
    }

    fun cancelRefresh() {
        // This method only disposes the request; it does not change viewState, so the state the
        // refresh last set (LOADING) stays in place.
        val srcStatistics = subscription

        if (srcStatistics != null && !srcStatistics.isDisposed) {
            subscription?.dispose()
        }
    }

    fun onRefresh() {
        refreshStatistics()
    }


    fun onItemClicked(item: ShopItemViewData) {
        // Each branch logs its analytics event first. In the branches that check the source, a
        // WEB_VIEW item opens item.url when it is non-null and otherwise opens the web-shop error
        // screen.
        when (item.type) {
            ItemType.ALL -> {
                analytics.logEvent(StringRes.event_shop_all)
                mainScreenController.navigateFromMainScreen(ServiceLocator.shopScreens.shopScreen(ShopArgs.createAllCars()))
            }
            ItemType.NEW -> {
                analytics.logEvent(StringRes.event_shop_new_cars)
                if (item.source == StockSource.WEB_VIEW) {
                    if (item.url != null) {
                        mainScreenController.openLink(item.url)
                    } else {
                        mainScreenController.navigateFromMainScreen(ShopNavigation.createWebShopErrorScreen(StringRes.new_cars_shop_title))
                    }
                    // Only the NEW and USED branches record a screen view here, and they record it
                    // whether the link or the error screen was opened.
                    analytics.logScreen(activity, StringRes.screen_new_cars_web_shop, activity::class.java)
                } else {
                    mainScreenController.navigateFromMainScreen(ServiceLocator.shopScreens.shopScreen(ShopArgs.createNewCars()))
                }
            }
            ItemType.USED -> {
                analytics.logEvent(StringRes.event_shop_used_cars)
                if (item.source == StockSource.WEB_VIEW) {
                    if (item.url != null) {
                        mainScreenController.openLink(item.url)
                    } else {
                        mainScreenController.navigateFromMainScreen(ShopNavigation.createWebShopErrorScreen(StringRes.used_cars_shop_title))
                    }
                    analytics.logScreen(activity, StringRes.screen_used_cars_web_shop, activity::class.java)
                } else {
                    mainScreenController.navigateFromMainScreen(ServiceLocator.shopScreens.shopScreen(ShopArgs.createUsedCars()))
                }
            }

            ItemType.LIFESTYLE -> {
                analytics.logEvent(StringRes.event_shop_lifestyle)
                if (item.source == StockSource.WEB_VIEW) {
                    if (item.url != null) {
                        mainScreenController.openLink(item.url)
                    } else {
                        mainScreenController.navigateFromMainScreen(ShopNavigation.createWebShopErrorScreen(StringRes.used_cars_shop_title))
                    }
                } else {
                    mainScreenController.navigateFromMainScreen(ShopNavigation.createLifestyleShopScreen())
                }
            }
            ItemType.AUTOPARTS -> {
                analytics.logEvent(StringRes.event_shop_autoparts)
                if (item.source == StockSource.WEB_VIEW) {
                    if (item.url != null) {
                        mainScreenController.openLink(item.url)
                    } else {
                        mainScreenController.navigateFromMainScreen(ShopNavigation.createWebShopErrorScreen(StringRes.used_cars_shop_title))
                    }
                }
            }
        }
    }

    fun onLinkClicked(link: NamePair) {
        // The second element of the pair is used as the address to open; the event is logged after
        // the link has been opened.
        mainScreenController.openLink(link.second)
        analytics.logEvent(StringRes.event_shop_link)
    }

}
