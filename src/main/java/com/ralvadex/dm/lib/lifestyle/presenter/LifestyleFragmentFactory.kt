/*
 * Builds the fragments of the lifestyle flow by registering a factory lambda per screen key
 * through the inherited registerFragment, all during construction. Each key matches one that
 * LifestyleNavigation puts in a ScreenStruct, so the key of a route picks which fragment type is
 * made. Five keys are registered: details, view request, result, loading and dealer. Both
 * KEY_VIEW_REQUEST and KEY_RESULT produce a RequestDetailsFragment. KEY_DEALER maps to
 * ServiceDetailsScreen and KEY_DETAILS to ServiceDescriptionFragment.
 */
package com.ralvadex.dm.lib.lifestyle.presenter

import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.photo.TimeSlotsModule
import com.ralvadex.dm.lib.ui.fragments.ContainerFragment
import com.ralvadex.dm.lib.requests.ui.RequestScreenFragment
import com.ralvadex.dm.lib.services.ui.request.RequestDetailsFragment
import com.ralvadex.dm.lib.services.ui.request.ServiceDescriptionFragment
import com.ralvadex.dm.lib.services.ui.request.ServiceDetailsScreen
import com.ralvadex.dm.lib.ui.fragments.BaseFragment

class LifestyleFragmentFactory(
    activity: BaseActivity,
    accessManager: UserSessionManager,
    appConfig: AppConfig
    ): TimeSlotsModule(activity, accessManager, appConfig) {

    /**
     * This runs after the TimeSlotsModule constructor has finished, so the parent is fully set up
     * before these keys are added.
     */
    init {
        registerDetailsFragment()
        registerDetailsScreen()
        registerResultDetailsScreen()
        registerLoadingFragment()
        registerDealerFragment()
    }

    private fun registerDetailsFragment() {
        // The lambda is handed over, not called, so no fragment is built while keys are being
        // registered.
        registerFragment("KEY_DETAILS") {
            createDetailsScreen()
        }
    }

    private fun registerDetailsScreen() {
        registerFragment("KEY_VIEW_REQUEST") {
            createViewRequestScreen()
        }
    }

    private fun registerResultDetailsScreen() {
        registerFragment("KEY_RESULT") {
            createResultScreen()
        }
    }

    private fun registerLoadingFragment() {
        registerFragment("KEY_LOADING") {
            createLoadingScreen()
        }
    }

    private fun registerDealerFragment() {
        registerFragment("KEY_DEALER") {
            createDealerScreen()
        }
    }

    private fun createLoadingScreen(): BaseFragment {
        return RequestScreenFragment()
    }

    private fun createDealerScreen(): BaseFragment {
        return ServiceDetailsScreen()
    }

    private fun createDetailsScreen(): BaseFragment {
        return ServiceDescriptionFragment()
    }

    private fun createViewRequestScreen(): BaseFragment {
        return RequestDetailsFragment()
    }

    /**
     * Same fragment type as createViewRequestScreen; this one is reached through KEY_RESULT, the
     * key used by both resultRoute and serviceResultRoute.
     */
    private fun createResultScreen(): BaseFragment {
        return RequestDetailsFragment()
    }

}
