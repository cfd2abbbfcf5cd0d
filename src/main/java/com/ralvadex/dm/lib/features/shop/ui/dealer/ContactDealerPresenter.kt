/*
 * Drives the dealer picker when the user wants to call a dealer or ask for a callback, plugging
 * contact behaviour into the ChooseDealerViewModel hooks. Picking a dealer sends an analytics
 * event and pushes a Call or Callback event on eventStream; SelectContactFragment answers it with
 * a menu whose items lead to callDealer or contactDealer. The screen arguments in args steer each
 * step: selectionType picks the event, while the vehicle picks the analytics context, the call
 * parameters and the dealer ids searched. args must be restored through onArgumentsReceived before
 * any of these run, since reading an unset lateinit property throws.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer

import android.os.Bundle
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.DealerFields
import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.analytics.AnalyticsEvent
import com.ralvadex.dm.lib.core.location.LocationRepository
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils
import com.ralvadex.dm.lib.data.auth.AuthNavigator
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserRole
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.features.dealers.search.CallParams
import com.ralvadex.dm.lib.features.dealers.search.CallStarter
import com.ralvadex.dm.lib.features.shop.ui.dealer.contact.DealerContactEvent
import com.ralvadex.dm.lib.features.shop.ui.dealer.contact.ShopContactDealerArgs

/**
 * router and nscIdProvider are kept here as well as handed to the base class; baseActivity and
 * accessManager are only passed on, so their uses below resolve to members inherited from
 * ChooseDealerViewModel.
 */
class ContactDealerPresenter(
        private val dealersRepository: DealersInteractor,
        private val analytics: Analytics,
        private val router: Navigator,
        applicationRepository: ApplicationRepositoryRx,
        private val nscIdProvider: TokenProvider,
        dictionariesRepository: CatalogRepository,
        locationRepository: LocationRepository,
        baseActivity: BaseActivity,
        accessManager: UserSessionManager) : ChooseDealerViewModel(router, applicationRepository,
        nscIdProvider, dictionariesRepository, locationRepository, baseActivity, accessManager) {

    /**
     * Fixed value handed out by getRequestCode; nothing else here reads it.
     */
    private val requestCode = 9001
    /**
     * Constant answers returned by isSingleBrandMode and isNationalMode below.
     */
    private val skipSearch = false
    private val checkAccess = true
    /**
     * Assigned only when onArgumentsReceived gets a non-null bundle holding a
     * ShopContactDealerArgs under "ARGS".
     */
    private lateinit var args: ShopContactDealerArgs
    /**
     * A PublishSubject does not replay, so a selection emitted before the fragment subscribes is
     * never delivered; hide() keeps consumers from pushing events themselves.
     */
    private val eventSubject: io.reactivex.subjects.PublishSubject<DealerContactEvent> = io.reactivex.subjects.PublishSubject.create()
    val eventStream: io.reactivex.Observable<DealerContactEvent> = eventSubject.hide()

    /**
     * Any selectionType other than Call is handled as a callback. The analytics context is the
     * with-vehicle or without-vehicle value depending on whether args carries a vehicle.
     */
    override fun onDealerSelected(dealer: Dealer) {
        if (args.selectionType == ContactAction.Call) {
            analytics.send(StringRes.analytics_event_call_dealer_selected, AnalyticsEvent(StringRes.analytics_param_context,
                if (args.vehicle == null) StringRes.analytics_value_without_vehicle else StringRes.analytics_value_with_vehicle))
            eventSubject.onNext(DealerContactEvent.Call(dealer))
        } else {
            analytics.send(StringRes.analytics_event_callback_dealer_selected, AnalyticsEvent(StringRes.analytics_param_context,
                if (args.vehicle == null) StringRes.analytics_value_without_vehicle else StringRes.analytics_value_with_vehicle))
            eventSubject.onNext(DealerContactEvent.Callback(dealer))
        }
    }

    /**
     * The base class handles the bundle first; a missing or differently typed "ARGS" entry makes
     * the cast throw.
     */
    override fun onArgumentsReceived(savedInstanceState: Bundle?) {
        super.onArgumentsReceived(savedInstanceState)
        if (savedInstanceState != null) {
            args = savedInstanceState.getSerializable("ARGS") as ShopContactDealerArgs
        }
    }

    /**
     * Logs the call and dials only the first phone number; a dealer with no phones still gets the
     * analytics event but nothing is dialed.
     */
    fun callDealer(dealer: Dealer) {
        analytics.send(StringRes.analytics_event_dealer_phone_call, AnalyticsEvent(StringRes.analytics_param_context,
            if (args.vehicle != null) StringRes.analytics_value_with_vehicle else StringRes.analytics_value_without_vehicle))
        val phones = dealer.phones
        if (phones.isNotEmpty()) {
            DisplayUtils.callPhone(baseActivity, phones[0], null)
        }
    }

    /**
     * The analytics event goes out before the role check, so it is logged even for users sent to
     * sign in. Example: a null vehicle gives Stock(dealer.id); a vehicle with used == false gives
     * NewCar(dealer.id, vehicle.id); any other used value falls through to UsedCar.
     */
    fun contactDealer(dealer: Dealer) {
        analytics.send(StringRes.analytics_event_dealer_callback_request, AnalyticsEvent(StringRes.analytics_param_context,
            if (args.vehicle != null) StringRes.analytics_value_with_vehicle else StringRes.analytics_value_without_vehicle))
        val vehicle = args.vehicle
        // Anonymous users have to sign in before a callback can be requested
        if (accessManager.currentRole() == UserRole.ANY_USER) {
            AuthNavigator.startSplash(baseActivity)
        } else {
            val params = if (vehicle == null) {
                CallParams.Stock(dealer.id)
            } else if (vehicle.used == false) {
                CallParams.NewCar(dealer.id, vehicle.id)
            } else {
                CallParams.UsedCar(dealer.id, vehicle.id)
            }
            CallStarter(baseActivity, accessManager, dealersRepository).startCall(params) {
                onContactSent(it)
            }
        }
    }

    /**
     * Closes the screen through the router only on success; a failed request leaves the picker
     * open.
     */
    private fun onContactSent(success: Boolean) {
        if (success) {
            router.finish()
        }
    }

    /**
     * The ?: only reacts to null, so a vehicle whose dealers list is empty yields an empty id list
     * instead of falling back to args.dealerIds.
     */
    override fun createSearchInfo(): DealerSearchInfo {
        val searchInfo = DealerSearchInfo()
        searchInfo.fields = listOf(DealerFields.BRANDS, DealerFields.ACTIVITIES, DealerFields.SERVICE_DAYS, DealerFields.WORK_DAYS)
        // Dealers listed for the vehicle, otherwise the dealer ids passed in the arguments
        searchInfo.dealers =
                args.vehicle?.dealers?.map { it.id } ?: args.dealerIds
        searchInfo.nationalSalesCompanyId = nscIdProvider.nationalSalesCompanyId
        return searchInfo
    }

    fun getRequestCode(): Int {
        return requestCode
    }

    /**
     * Reads the provider each time this is called and wraps the value in a Single that emits it at
     * once.
     */
    override fun getNscId(): io.reactivex.Single<Optional<String>> {
        return io.reactivex.Single.just(Optional.of(nscIdProvider.nationalSalesCompanyId))
    }

    override fun isSingleBrandMode(): Boolean {
        return skipSearch
    }

    override fun isNationalMode(): Boolean {
        return checkAccess
    }

}
