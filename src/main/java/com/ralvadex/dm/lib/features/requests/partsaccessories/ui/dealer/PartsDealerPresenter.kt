/*
 * Presenter for the dealer picker in the parts request flow, customising the shared
 * ChooseDealerViewModel through its override hooks. onArgumentsReceived must run before anything
 * else, because args is lateinit and is read by the search, NSC id and selection hooks. The dealer
 * search is limited to the vehicle's brand and to dealers with parts available, optionally
 * narrowed to given contact ids. Picking a dealer opens the details screen, carrying over the
 * vehicle, contacts and default description.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.ui.dealer

import android.os.Bundle
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.DealerFields
import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.core.location.LocationRepository
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel
import com.ralvadex.dm.lib.features.requests.partsaccessories.models.PartsDealerArgs
import com.ralvadex.dm.lib.features.requests.partsaccessories.models.PartsDetailsArgs
import io.reactivex.Single

class PartsDealerPresenter(
  private val analytics: Analytics,
  private val router: Navigator,
  applicationRepository: ApplicationRepositoryRx,
  nscIdProvider: TokenProvider,
  dictionariesRepository: CatalogRepository,
  locationRepository: LocationRepository,
  baseActivity: BaseActivity,
  accessManager: UserSessionManager
) : ChooseDealerViewModel(
  router,
  applicationRepository,
  nscIdProvider,
  dictionariesRepository,
  locationRepository,
  baseActivity,
  accessManager
) {

  private lateinit var args: PartsDealerArgs
  /**
   * Never reassigned, so isSingleBrandMode always returns false.
   */
  private var confirmEnabled = false
  /**
   * Constant true, so isNationalMode always returns true.
   */
  private val allowSubmit = true

  override fun navigateBack() {
    analytics.logEvent(StringRes.event_parts_dealers_close)
    router.exit()
  }

  override fun onDealerSelected(dealer: Dealer) {
    analytics.logEvent(StringRes.event_parts_dealers_dealer_selected)
    // Both preselected fields are null because the chosen dealer is passed directly.
    router.navigateTo(ServiceLocator.partsAccessoriesScreens.createDetailsScreen(PartsDetailsArgs(
        preselectedDealer = null, preselectedDealerId = null, contactsIds = args.contactsIds,
        defaultDescription = args.defaultDescription, vehicle = args.vehicle, dealer = dealer)))
  }

  override fun onArgumentsReceived(bundle: Bundle?) {
    super.onArgumentsReceived(bundle)
    analytics.logEvent(StringRes.event_parts_dealers_open)
    val key = ServiceLocator.partsAccessoriesScreens.argsKey
    // A null bundle or a missing key both fail here, since the screen cannot work without its
    // arguments.
    val serializable = bundle?.getSerializable(key)
      ?: throw IllegalStateException("Argument with key=$key is obligatory")
    // A value of the wrong type also fails, and the message names both the expected and the actual
    // class.
    if (serializable !is PartsDealerArgs) {
      throw IllegalStateException(
          "Argument with key=$key had to be ${PartsDealerArgs::class} instead of ${serializable.javaClass}")
    }
    this.args = serializable
  }

  override fun createSearchInfo(): DealerSearchInfo {
    return DealerSearchInfo().apply {
      // These are the dealer fields the search asks to be returned.
      fields = listOf(DealerFields.BRANDS, DealerFields.ACTIVITIES, DealerFields.SERVICE_DAYS, DealerFields.WORK_DAYS)
      brands = listOf(args.vehicle.model.brandId)
      // May be null, in which case the search is not narrowed to specific dealers.
      dealers = args.contactsIds
      setIsPartsAvailable(true)
    }
  }

  override fun getTitleRes() = StringRes.parts_dealers_title
  override fun getNscId(): Single<Optional<String>> {
    // A non-empty contact list yields an empty id without calling the parent: listOf("a") gives
    // Optional.empty(), while null or an empty list falls back to super.getNscId().
    return args.contactsIds?.takeIf { it.isNotEmpty() }?.let { Single.just(Optional.empty()) } ?: super.getNscId()
  }
  override fun isSingleBrandMode() = confirmEnabled
  override fun isNationalMode() = allowSubmit
}
