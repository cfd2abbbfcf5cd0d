/*
 * Map view model for the contacts-on-map flow that hands the selected dealer off to a navigation
 * app. navigateToDealer reads the selected dealer state, builds a GeoPoint from the dealer's
 * coordinates and passes it to openMapApp. openMapApp checks for three navigation apps and then
 * opens a chooser dialog, launches the only installed app, or reports an error through the router.
 */
package com.ralvadex.dm.lib.features.dealers.contacts.map

import com.ralvadex.dm.lib.core.geo.GeoPoint
import com.ralvadex.dm.lib.core.location.LocationRepository
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.dealers.ChooseNavigationAppDialog
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel
import com.ralvadex.dm.lib.features.dealers.map.DealerMapViewModel
import com.ralvadex.dm.lib.features.dealers.map.ViewState

class ContactsOnMapNavigationPresenter(
    private val router: Navigator,
    locationRepository: LocationRepository,
    dealersRepository: DealersInteractor,
    chooseDealerViewModel: ChooseDealerViewModel,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager):
    DealerMapViewModel(locationRepository,
        dealersRepository, chooseDealerViewModel, baseActivity, accessManager) {

    /**
     * If two or more apps are installed, the user picks one in ChooseNavigationAppDialog; if
     * exactly one is installed, that app opens directly; if none are, the router shows an error.
     */
    private fun openMapApp(point: GeoPoint)
    {
        // Installation is checked on every call, so an app installed after the screen opened is
        // still found.
        val yandex = DisplayUtils2.isAppInstalled(context, "ru.yandex.yandexnavi")
        val google = DisplayUtils2.isAppInstalled(context, "com.google.android.apps.maps")
        val waze = DisplayUtils2.isAppInstalled(context, "com.waze")

        // true when at least two of the navigation apps are installed
        val appCount = (yandex and google) or (yandex and waze) or (google and waze)

        // Example: only the second and third apps are installed, so appCount is true and the
        // dialog appears; only the first app is installed, so appCount is false and the yandex
        // branch runs.
        when
        {
            appCount ->
            {
                val dialog = ChooseNavigationAppDialog(this.context)

                val listener = object: ChooseNavigationAppDialog.NavigationListener
                {
                    override fun onWazeSelected(coordinates: GeoPoint)
                    {
                        DisplayUtils2.openWaze(this@ContactsOnMapNavigationPresenter.context, point)
                    }

                    override fun onGoogleSelected(coordinates: GeoPoint)
                    {
                        DisplayUtils2.openGoogleMaps(this@ContactsOnMapNavigationPresenter.context, point)
                    }

                    override fun onYandexSelected(coordinates: GeoPoint)
                    {
                        DisplayUtils2.openYandexNavi(this@ContactsOnMapNavigationPresenter.context, point)
                    }
                }
                dialog.showNavigationChooser(point, listener)
            }
            yandex ->
            {
                DisplayUtils2.openYandexNavi(this.context, point)
            }
            google ->
            {
                DisplayUtils2.openGoogleMaps(this.context, point)
            }
            waze ->
            {
                DisplayUtils2.openWaze(this.context, point)
            }
            else ->
            {
                // The error goes through the injected Navigator, and no app is launched.
                router.showError(Throwable("Map apps not found"))
            }
        }

    }

    fun navigateToDealer()
    {
        // Nothing happens if no dealer state is selected, if the state is not Ready, or if either
        // coordinate is null.
        val state = getSelectedDealerState() ?: return

        when (state)
        {
            is ViewState.Ready ->
            {
                val latString = state.dealerViewData.dealer.latitude
                val lonString = state.dealerViewData.dealer.longitude
                if ((latString == null) || (lonString == null))
                {
                    return
                }
                openMapApp(GeoPoint(latString, lonString))
            }
            else -> Unit
        }
    }

}
