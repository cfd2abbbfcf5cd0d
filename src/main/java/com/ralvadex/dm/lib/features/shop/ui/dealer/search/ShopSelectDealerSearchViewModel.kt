/*
 * Drives the shop dealer search on top of DealerSearchPresenter. When a dealer is tapped, the tap
 * is tracked in analytics and published as a Call or Callback event, chosen by args.selectionType.
 * The activity answers these events through callDealer or onDealerChosen. Choosing a dealer sends
 * guests to the splash screen; for other users it starts a call request and reports success to the
 * router. args must be assigned before onFilterClicked, openDealerDetails, callDealer or
 * onDealerChosen run, because each of them reads it.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer.search

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.StockVehicleFull
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.analytics.AnalyticsEvent
import com.ralvadex.dm.lib.core.location.LocationRepository
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.auth.AuthNavigator
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserRole
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.presenters.DealerSearchPresenter
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.features.dealers.model.DealerListItem
import com.ralvadex.dm.lib.features.dealers.search.CallParams
import com.ralvadex.dm.lib.features.dealers.search.CallStarter
import com.ralvadex.dm.lib.features.shop.ui.dealer.ContactAction

open class ShopSelectDealerSearchViewModel(
        baseActivity: BaseActivity,
        accessManager: UserSessionManager,
        mainRouter: Navigator,
        locationRepository: LocationRepository,
        dealersRepository: DealersInteractor,
        dictionariesRepository: CatalogRepository,
        analytics: Analytics,
        applicationRepository: ApplicationRepositoryRx,
        nscIdProvider: TokenProvider
) : DealerSearchPresenter(
        baseActivity,
        accessManager,
        dealersRepository,
        locationRepository,
        mainRouter,
        dictionariesRepository,
        applicationRepository,
        nscIdProvider
) {

    /**
     * Assigned by the activity in onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var args: ShopSelectDealerSearchArgs

    private val router: Navigator = mainRouter
    private val dealersRepository: DealersInteractor = dealersRepository
    private val analytics: Analytics = analytics

    /**
     * A PublishSubject does not replay, so events emitted before the activity subscribes are lost.
     * hide() keeps subscribers from pushing events into it.
     */
    private val eventSubject: io.reactivex.subjects.PublishSubject<ShopSearchConfirmEvent> = io.reactivex.subjects.PublishSubject.create()
    open val eventStream: io.reactivex.Observable<ShopSearchConfirmEvent> = eventSubject.hide()

    private val currentVehicle: StockVehicleFull?
        get() = args.vehicle

    init {
        // Registered at construction. When result -1042 arrives, the router finishes with result
        // -1041 and no data, and the hosting activity is closed.
        router.addResultListener(-1042) { _ ->
            router.finishWithResult(-1041, null)
            baseActivity.finish()
        }
    }

    override fun onFilterClicked(item: DealerListItem?) {
        router.navigateTo(ServiceLocator.shopScreens.dealersOnMapScreen(
                searchInfo,
                currentVehicle,
                args.selectionType))
    }

    override fun openDealerDetails(dealer: Dealer?) {
        // Null dealers are ignored. The analytics parameter only records whether a vehicle is
        // present: a null vehicle gives valueNoVehicle.
        if (dealer == null) return
        when (args.selectionType) {
            ContactAction.Callback -> {
                analytics.track(StringRes.eventSearchCallback, AnalyticsEvent(StringRes.paramVehicle, if (currentVehicle == null) StringRes.valueNoVehicle else StringRes.valueWithVehicle))
                eventSubject.onNext(ShopSearchConfirmEvent.Callback(dealer))
            }
            ContactAction.Call -> {
                analytics.track(StringRes.eventSearchCall, AnalyticsEvent(StringRes.paramVehicle, if (currentVehicle == null) StringRes.valueNoVehicle else StringRes.valueWithVehicle))
                eventSubject.onNext(ShopSearchConfirmEvent.Call(dealer))
            }
        }
    }

    open fun callDealer(dealer: Dealer) {
        analytics.track(StringRes.eventCallDealer, AnalyticsEvent(StringRes.paramVehicle, if (args.vehicle != null) StringRes.valueWithVehicle else StringRes.valueNoVehicle))
        val phones = dealer.phones
        // Only the first phone number is dialed. With an empty list nothing is dialed, although
        // the event has already been tracked.
        if (phones.isNotEmpty()) DisplayUtils2.dial(baseActivity, dealer.phones[0], null)
    }

    fun onDealerChosen(dealer: Dealer) {
        analytics.track(StringRes.eventChooseDealer, AnalyticsEvent(StringRes.paramVehicle, if (args.vehicle != null) StringRes.valueWithVehicle else StringRes.valueNoVehicle))
        val search = currentVehicle
        // Users whose role is ANY_USER go to the splash screen instead, and no call is started.
        if (accessManager.currentRole() == UserRole.ANY_USER) {
            AuthNavigator.startSplash(baseActivity)
        } else {
            // For example, with no vehicle the result is Stock(dealer.id); a vehicle with used set
            // gives UsedCar(dealer.id, vehicle id); any other vehicle gives NewCar.
            val params: CallParams = when {
                search == null -> CallParams.Stock(dealer.id)
                search.used -> CallParams.UsedCar(dealer.id, search.id)
                else -> CallParams.NewCar(dealer.id, search.id)
            }
            // Result -1041 is sent only when the call reports success. On failure the screen stays
            // as it is.
            CallStarter(baseActivity, accessManager, dealersRepository).startCall(params) { success ->
                if (success) router.sendResult(-1041, null)
            }
        }

    }
}
