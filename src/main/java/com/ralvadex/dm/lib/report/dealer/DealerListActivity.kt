/*
 * Specializes the dealer chooser's view model to list service dealers, where picking a dealer
 * opens a bottom menu dialog with that dealer's card instead of returning a choice. Taps in that
 * menu do one of three things: dial the dealer's first phone, start a call through CallStarter, or
 * navigate to the repair route for the dealer. createSearchInfo asks only for service dealers with
 * four detail fields, and getNscId supplies the national sales company id from the token provider.
 * DealerMenuClickListener reaches back into the owning instance for analytics, the session
 * manager, the interactor and the router, so it must be given the view model that opened the
 * dialog.
 */
package com.ralvadex.dm.lib.report.dealer

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.DealerFields
import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.BindingVariables
import com.ralvadex.dm.lib.DealerPopupTitles
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserRole
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.ui.BottomMenuDialog
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.analytics.AnalyticsEvent
import com.ralvadex.dm.lib.core.location.LocationRepository
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.databinding.DealerCardBinding
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel
import com.ralvadex.dm.lib.features.dealers.detail.DealerDetailViewModel
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.features.dealers.search.CallParams
import com.ralvadex.dm.lib.features.dealers.search.CallStarter
import io.reactivex.Single
import org.threeten.bp.ZonedDateTime

open class DealerListActivity(
        private val analytics: Analytics,
        private val router: Navigator,
        private val dealersRepository: DealersInteractor,
        private val valuesFormatter: ValueFormatter,
        private val dateFormatter: DateTextFormatter,
        applicationRepository: ApplicationRepositoryRx,
        private val nscIdProvider: TokenProvider,
        dictionariesRepository: CatalogRepository,
        locationRepository: LocationRepository,
        baseActivity: BaseActivity,
        accessManager: UserSessionManager
) : ChooseDealerViewModel(router, applicationRepository, nscIdProvider, dictionariesRepository, locationRepository, baseActivity, accessManager) {

    /**
     * isSingleBrandMode is derived from this flag, so setting it to false would also turn
     * single-brand mode on.
     */
    override val hasNoFilter: Boolean = true
    override val isExpanded: Boolean = false

    /**
     * The card is inflated with no parent and not attached, so the dialog's setContentView becomes
     * the owner of its root view.
     */
    override fun onDealerSelected(dealer: Dealer) {
        val binding = DataBindingUtil.inflate<DealerCardBinding>(LayoutInflater.from(context), LayoutIds.dealersList,
                null, false)
        // Each selection builds a new dialog and listener that capture this dealer, so taps always
        // act on the dealer whose card is shown.
        val menu = BottomMenuDialog(activity, DealerPopupTitles.DEALER, DealerMenuClickListener(dealer, this))
        binding.run {
            subtitleText.visibility = View.GONE
            itemView.visibility = View.VISIBLE
            // The card's view model receives ZonedDateTime.now() taken at the moment of selection,
            // so any time-dependent text reflects that instant, not when the dialog is later
            // viewed.
            setVariable(BindingVariables.DEALER, DealerDetailViewModel(context.resources, valuesFormatter, dateFormatter, dealer, ZonedDateTime.now(), true))
            leftIcon.visibility = View.GONE
            subtitleText.visibility = View.GONE
            // Pending bindings are flushed before the root is handed to the dialog, so the card is
            // populated on first display rather than one frame later.
            executePendingBindings()
            menu.setContentView(root)
            menu.show()
        }
    }

    /**
     * Returns a new DealerSearchInfo on every call that requests only brands, activities, service
     * days and work days, and setIsService(true) restricts results to service dealers.
     */
    override fun createSearchInfo(): DealerSearchInfo {
        val info = DealerSearchInfo()
        info.run {
            fields = listOf(DealerFields.BRANDS,
                    DealerFields.ACTIVITIES,
                    DealerFields.SERVICE_DAYS,
                    DealerFields.WORK_DAYS)
            setIsService(true)
        }
        return info
    }

    /**
     * Dispatches bottom-menu taps by item id, and ids other than the three handled ones do
     * nothing.
     */
    class DealerMenuClickListener(
            private val dealer: Dealer,
            private val activity: DealerListActivity
    ) : MenuItem.OnMenuItemClickListener {

        override fun onMenuItemClick(menuItem: MenuItem): Boolean {
            if (menuItem.itemId == ViewIds.DEALER_PHONE) {
                // A dealer with a null or empty phone list gets neither an analytics event nor a
                // dial attempt.
                if (!dealer.phones.isNullOrEmpty()) {
                    // Either telematics role is reported as a telematics user, and every other
                    // role is reported as a regular user.
                    val isTelematics = activity.accessManager.getUserRole().let {
                        it == UserRole.TELEMATICS_USER || it == UserRole.TELEMATICS_RCC_USER
                    }
                    activity.analytics.track(StringRes.analyticsCategoryDealer,
                            AnalyticsEvent(StringRes.analyticsActionKey, StringRes.analyticsActionCall),
                            AnalyticsEvent(StringRes.analyticsUserTypeKey, if (isTelematics) StringRes.analyticsUserTelematics else StringRes.analyticsUserRegular)
                    )
                    // Only the first listed phone is dialed, even if the dealer has several.
                    DisplayUtils.dial(activity.getBaseActivity(), dealer.phones[0], null)
                }
            } else if (menuItem.itemId == ViewIds.DEALER_CALL) {
                // A new CallStarter is created per tap and starts a general call keyed only by the
                // dealer id.
                CallStarter(activity.getBaseActivity(), activity.accessManager, activity.dealersRepository)
                        .startCall(CallParams.GeneralParams(dealer.id))
            } else if (menuItem.itemId == ViewIds.DEALER_REPAIR) {
                activity.router.navigateTo(ServiceLocator.repairScreens.repairForDealerRoute(dealer.id))
            }
            // The tap is reported as consumed for every item id, including ones not matched above.
            return true
        }
    }

    /**
     * Single.just takes an already computed value, so the id is read from the provider when
     * getNscId is called, not when the Single is subscribed.
     */
    override fun getNscId(): Single<Optional<String>> {
        return Single.just(Optional.of(nscIdProvider.nationalSalesCompanyId))
    }

    /** Without a filter the list offers no brand filter; it is not limited to the national company. */
    override fun isSingleBrandMode(): Boolean = !hasNoFilter

    /**
     * National mode is always off for this list.
     */
    override fun isNationalMode(): Boolean = false
}
