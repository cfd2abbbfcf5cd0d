/*
 * Drives a dealer list where the user picks a dealer to phone or to ask for a callback, building
 * on the shared dealer list presenter. Arguments are read back from saved state. The vehicle they
 * carry, if any, narrows the dealer query and chooses the analytics screen label and the call
 * type. Dealer clicks become Call or Callback events on a subject for subscribers, and a
 * successful contact request pops the screen.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer.contact

import android.os.Bundle
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.DealerFields
import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.model.StockVehicleFull
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.analytics.AnalyticsEvent
import com.ralvadex.dm.lib.core.location.LocationRepository
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.core.ui.utils.IntentUtils
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.data.launch.SplashLauncher
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserRole
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.features.dealers.search.CallParams
import com.ralvadex.dm.lib.features.dealers.search.CallStarter
import com.ralvadex.dm.lib.features.dealers.search.DealerListPresenter
import com.ralvadex.dm.lib.features.shop.ui.dealer.ContactAction
import com.ralvadex.dm.lib.features.shop.ui.dealer.ContactDealerWizard
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

open class ContactDealerPresenter constructor(
        baseActivity: BaseActivity,
        accessManager: UserSessionManager,
        locationRepository: LocationRepository,
        dictionariesRepository: CatalogRepository,
        private val mainRouter: Navigator,
        private val dealersRepository: DealersInteractor,
        private val nscIdProvider: TokenProvider,
        private val wizard: ContactDealerWizard,
        private val analytics: Analytics,
        applicationRepository: ApplicationRepositoryRx
) : DealerListPresenter(
        baseActivity,
        accessManager,
        dictionariesRepository,
        dealersRepository,
        locationRepository,
        applicationRepository,
        nscIdProvider,
        mainRouter
) {
    /**
     * Must be assigned before any member that reads it runs, because reading a lateinit property
     * before assignment throws.
     */
    private lateinit var args: ShopContactDealerArgs

    /**
     * Null when no specific vehicle is in context; that case picks the vehicle list analytics
     * label, Stock call params and args.dealerIds for the search.
     */
    private val vehicle: StockVehicleFull?
        get() = args.vehicle

    init {
        // reload the list when the favorites were changed on another screen
        mainRouter.addResultListener(12) { result -> onFavoritesResult(result) }
        // any result with this code closes the activity
        mainRouter.addResultListener(-1041) { baseActivity.finish() }
    }

    override fun initialize(rxPermissions: RxPermissions?, savedInstanceState: Bundle?) {
        // Only a recreated presenter restores args here, from the ARGS key; on a fresh start this
        // block leaves args untouched.
        if (savedInstanceState != null) {
            args = savedInstanceState.getSerializable("ARGS") as ShopContactDealerArgs
        }
        // Runs after args is set, so base initialization that reaches overridden members here
        // already sees args.
        super.initialize(rxPermissions, savedInstanceState)
    }

    override fun onFavoritesResult(result: Any?) {
        // Reloads only for a Bundle whose flag is true; null, other types or a missing key
        // (default false) are ignored.
        if (result is Bundle && result.getBoolean("RESULT_CHANGE_FAVORITES", false)) {
            reloadDealers()
        }
    }

    override fun onDealerClicked(item: Dealer?) {
        if (item == null) return
        // Call emits a Call event and every other action falls to Callback; both label the screen
        // one equipment list when a vehicle is present, else vehicle list.
        if (args.selectionType == ContactAction.Call) {
            analytics.track(StringRes.shop_screen_dealer_list_contact_call,
                    AnalyticsEvent(StringRes.screen, if (vehicle == null) StringRes.shop_vehicle_list else StringRes.shop_one_equipment_list))
            selectionSubject.onNext(DealerContactEvent.Call(item))
        } else {
            analytics.track(StringRes.shop_screen_dealer_list_contact_callback,
                    AnalyticsEvent(StringRes.screen, if (vehicle == null) StringRes.shop_vehicle_list else StringRes.shop_one_equipment_list))
            selectionSubject.onNext(DealerContactEvent.Callback(item))
        }
    }

    /**
     * A PublishSubject keeps no history, so clicks made before anyone subscribes are not
     * delivered.
     */
    private val selectionSubject = PublishSubject.create<DealerContactEvent>()
    /**
     * hide() exposes only the Observable side, so outside code can subscribe but cannot emit.
     */
    open val selectionEvents: Observable<DealerContactEvent> = selectionSubject.hide()

    val selectionType: Observable<ContactAction>
        get() = Observable.just(args.selectionType)

    open fun onCallDealer(dealer: Dealer) {
        analytics.track(StringRes.shop_dealer_list_dealers_list_screen_call_click,
                AnalyticsEvent(StringRes.screen, if (args.vehicle != null) StringRes.shop_one_equipment_list else StringRes.shop_vehicle_list))
        val phones: List<String> = dealer.phones
        // Dials only the first listed number; for a dealer with no phones, nothing happens after
        // the analytics event.
        if (phones.isNotEmpty()) {
            IntentUtils.call(baseActivity, phones[0], null)
        }
    }

    open fun onContactDealer(dealer: Dealer) {
        analytics.track(StringRes.shop_dealer_list_dealers_list_screen_contact_click,
                AnalyticsEvent(StringRes.screen, if (vehicle != null) StringRes.shop_one_equipment_list else StringRes.shop_vehicle_list))
        val search = vehicle
        // Guest users are sent to the splash flow instead of starting a request.
        if (accessManager.currentRole() == UserRole.ANY_USER) {
            SplashLauncher.startSplash(baseActivity)
        } else {
            // No vehicle gives Stock with the dealer id; otherwise the vehicle's used flag chooses
            // NewCar or UsedCar with the dealer and vehicle ids.
            val params: CallParams =
                    if (search == null) {
                        CallParams.Stock(dealer.id)
                    } else {
                        if (!search.used) {
                            CallParams.NewCar(dealer.id, search.id)
                        } else {
                            CallParams.UsedCar(dealer.id, search.id)
                        }
                    }
            // The result goes to onSelectionSuccess, which leaves the screen only on success.
            CallStarter(baseActivity, accessManager, dealersRepository)
                    .startCall(params) { success: Boolean ->
                        onSelectionSuccess(success)
                    }
        }
    }

    private fun onSelectionSuccess(success: Boolean) {
        if (success) {
            mainRouter.goBack()
        }
    }

    open fun openWizard() {
        wizard.showContact(args.selectionType, vehicle, createSearchInfo())
    }

    override fun createSearchInfo(): DealerSearchInfo {
        val info = DealerSearchInfo()
        info.setFields(listOf(
                DealerFields.BRANDS,
                DealerFields.SERVICE_DAYS,
                DealerFields.WORK_DAYS
        ))

        // The vehicle's dealer ids take priority, so a vehicle with dealers A and B queries
        // exactly those two ids; no vehicle, or a null dealers list, falls back to args.dealerIds.
        info.dealers = vehicle?.dealers?.map{ it.id } ?: args.dealerIds
        info.nationalSalesCompanyId = nscIdProvider.token
        return info
    }

    /**
     * Reports 9999 as the page size to the paging in the base presenter.
     */
    override fun getPageSize(): Int = 9999
}
