/*
 * Backs the sidebar screen. subscribeData starts streams for the header state, the web links and
 * the access flag. loadNavItems starts the grouped navigation list on the main thread. Subjects
 * expose the latest header and access values read-only, and the ObservableList fields hold the
 * current lists. Click handlers turn item and header taps into calls on the main screen presenter.
 */
package com.ralvadex.dm.lib.features.main.sidebar

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.melvitec.sdk.repo.inbox.InboxRepositoryRx
import com.melvitec.sdk.repo.vehicle.VehicleTelematicsRepositoryRx
import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.rx.ErrorForwardingObserver
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.rx.callbacks.observableWithDefaults
import com.ralvadex.dm.lib.rx.callbacks.singleWithDefaultsAlt
import com.ralvadex.dm.lib.connection.vehicleform.ConnectOption
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.data.auth.AuthNavigator
import com.ralvadex.dm.lib.features.cars.connection.ui.init.CarConnectionInitArgs
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.features.main.MainScreenPresenter
import io.reactivex.disposables.Disposable

class SidebarViewModel(
    private val appConfig: AppConfig,
    private val dealersRepository: DealersInteractor,
    private val userVehiclesRepository: UserVehicleStore,
    private val vehicleTelematicsRepository: VehicleTelematicsRepositoryRx,
    private val applicationRepository: ApplicationRepositoryRx,
    private val nscIdProvider: TokenProvider,
    private val mainScreenController: MainScreenPresenter,
    private val inboxRepository: InboxRepositoryRx,
    activity: BaseActivity?,
    accessManager: UserSessionManager?
) : BaseViewModel(activity, accessManager) {

    /**
     * Set by loadNavItems so disposeNavSubscription can stop the nav list without clearing the
     * other subscriptions.
     */
    private var navigationSubscription: Disposable? = null
    /**
     * Starts empty, so observers see the no-vehicle header before the first emission.
     */
    private val headerStateSubject = io.reactivex.subjects.BehaviorSubject.createDefault<SidebarHeaderState>(SidebarHeaderState.EmptyHeaderState)
    /**
     * Defaults to false, so access reads as disabled until the provider's first debounced value.
     */
    private val accessGrantedSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false)

    val headerState = headerStateSubject.hide()
    val navItemsLiveData = ObservableList<List<SidebarItem.SidebarNavItem>>()
    val webLinkLiveData = ObservableList<SidebarItem.SidebarWebLinkItem>()
    val accessEnabled = accessGrantedSubject.hide()

    /**
     * Builds new providers on each call. All three subscriptions are added to the base class
     * disposables.
     */
    fun subscribeData() {
        val stateObservable = VehicleStateProvider(appConfig, accessManager, userVehiclesRepository).observeState()
        val stateDisposable = observableWithDefaults<SidebarHeaderState> {
            headerStateSubject.onNext(it)
        }
        stateObservable.subscribeWith(stateDisposable)

        val webLinksSingle = SidebarWebViewsProvider(applicationRepository, nscIdProvider)
            .sidebarWebViews()
        val webLinksDisposable = singleWithDefaultsAlt<List<SidebarItem.SidebarWebLinkItem>> {
            webLinkLiveData.setAll(it)
        }
        webLinksSingle.subscribeWith(webLinksDisposable)

        val accessObservable = SidebarEnabledStateProvider(
            accessManager,
            userVehiclesRepository,
            vehicleTelematicsRepository,
            applicationRepository,
            nscIdProvider
        ).observeEnabled()
        val accessDisposable = observableWithDefaults<Boolean> {
            accessGrantedSubject.onNext(it)
        }
        accessObservable.subscribeWith(accessDisposable)

        addDisposables(stateDisposable, webLinksDisposable, accessDisposable)
    }

    /**
     * Registered users go to the vehicle screen for a Data header, or to the add-or-connect flow
     * for an empty one. Other users have their session reset and are sent to the splash screen.
     */
    fun onHeaderStateChanged(state: SidebarHeaderState) {
        when {
            accessManager.currentRole().isRegistered -> {
                when (state) {
                    is SidebarHeaderState.Data -> mainScreenController.navigateToScreen(
                        ServiceLocator.MAIN.vehicleWithArgs(
                            vehicle = state.vehicle
                        )
                    )
                    SidebarHeaderState.EmptyHeaderState -> mainScreenController.navigateFromMainScreen(
                        ServiceLocator.carsConnectionScreens.createInitScreen(
                            CarConnectionInitArgs(type = ConnectOption.ADD_OR_CONNECT)
                        )
                    )
                }
            }
            else -> {
                // ignoreElement drops the reset result, so the splash navigation runs only when
                // the reset completes.
                addDisposable(
                    accessManager.reset()
                        .ignoreElement()
                        .subscribe { AuthNavigator.startSplash(context) }
                )
            }
        }
    }

    fun onNavItemClicked(navItem: SidebarItem.SidebarNavItem) {
        val screen = when (navItem.type) {
            SidebarDestination.RCC -> ServiceLocator.MAIN.rcc()
            SidebarDestination.DASHBOARD -> ServiceLocator.MAIN.dashboard()
            SidebarDestination.HISTORY -> ServiceLocator.MAIN.history()
            SidebarDestination.INBOX -> ServiceLocator.MAIN.inbox()
            SidebarDestination.DEALERS -> ServiceLocator.MAIN.dealers()
            // DEALER opens the same dealers list as DEALERS.
            SidebarDestination.DEALER -> ServiceLocator.MAIN.dealers()
            SidebarDestination.SUPPORT -> ServiceLocator.MAIN.help()
            SidebarDestination.SETTINGS -> ServiceLocator.MAIN.settings()
        }
        mainScreenController.navigateToScreen(screen)
    }

    fun disposeNavSubscription() {
        navigationSubscription?.dispose()
    }

    fun loadNavItems() {
        // Emissions are moved to the Android main thread before onNext writes navItemsLiveData.
        val sidebarObservable = SidebarItemsProvider(
            appConfig,
            accessManager,
            userVehiclesRepository,
            dealersRepository,
            inboxRepository
        ).sidebarSections()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        // Errors are handled by ErrorForwardingObserver. Each emission replaces the whole grouped
        // list.
        val subscription = object : ErrorForwardingObserver<List<List<SidebarItem.SidebarNavItem>>>(baseActivity, accessManager) {
            override fun onNext(items: List<List<SidebarItem.SidebarNavItem>>) {
                super.onNext(items)
                navItemsLiveData.setAll(items)
            }
        }

        sidebarObservable.subscribeWith(subscription)
        // The same subscription is tracked twice: once for separate disposal and once with the
        // base class disposables.
        navigationSubscription = subscription
        addDisposable(subscription)
    }

    fun openProfile() {
        // Routes to the rsa screen.
        mainScreenController.navigateToScreen(ServiceLocator.MAIN.rsa())
    }

    fun openSettings() {
        // Routes to the vehicles screen.
        mainScreenController.navigateToScreen(ServiceLocator.MAIN.vehicles())
    }

    fun onWebLinkClicked(webLink: SidebarItem.SidebarWebLinkItem) {
        // A link with a null URL does nothing when clicked.
        webLink.url?.let { mainScreenController.openLink(it) }
    }
}
