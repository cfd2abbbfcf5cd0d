/*
 * Screen router for the insurance flow. It maps each insurance screen key to a factory for that
 * step's fragment and passes ViewIds.containerId, the session manager and the app config to
 * ScreenRouter. ScreenStructs built by InsuranceActions name these keys and carry each screen's
 * payload. The factories take no input, so a fragment gets its data only through that payload.
 */
package com.ralvadex.dm.lib.features.requests.insurance.args

import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.requests.base.ui.result.RequestResultFragment
import com.ralvadex.dm.lib.features.requests.insurance.dealersearch.DealerSearchScreen
import com.ralvadex.dm.lib.features.requests.insurance.details.presentation.InsuranceDetailsFragment
import com.ralvadex.dm.lib.navigation.ScreenRouter
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.requests.ui.SuccessScreen
import com.ralvadex.dm.lib.route.state.VehicleManageFragment
import com.ralvadex.dm.lib.screen.state.VehicleListFragment
import com.ralvadex.dm.lib.ui.fragments.BaseFragment

class InsuranceFlow(
    activity: BaseActivity,
    accessManager: UserSessionManager,
    appConfig: AppConfig
) : ScreenRouter(activity, ViewIds.containerId, accessManager, appConfig) {

    /**
     * Kotlin runs property initializers and init blocks in source order, so this property is set
     * before the init block below reads it. If the init block moved above this declaration, it
     * would read an unset field.
     */
    private val screens = ServiceLocator.insuranceScreens

    /**
     * Registers one factory lambda per step key. Initial step, vehicle select, dealer select,
     * details, result and success each map to their own fragment type.
     */
    init {
        //init
        registerFragment(screens.initKey) { createInitStep() }
        
        //vehicles
        registerFragment(screens.vehicleKey) { createVehicleSelectStep() }
        
        //dealers
        registerFragment(screens.dealerKey) { createDealerStep() }
        
        //fill
        registerFragment(screens.detailsKey) { createDetailsStep() }
        
        //result
        registerFragment(screens.resultKey) { createResultStep() }
        
        //success
        registerFragment(screens.successKey) { createSuccessStep() }
    }

    /**
     * Each factory builds a new fragment with no constructor arguments.
     */
    private fun createInitStep(): BaseFragment {
        return VehicleManageFragment()
    }
    
    private fun createVehicleSelectStep(): BaseFragment {
        return VehicleListFragment()
    }
    
    private fun createDealerStep(): BaseFragment {
        return DealerSearchScreen()
    }
    
    private fun createDetailsStep(): BaseFragment {
        return InsuranceDetailsFragment()
    }

    private fun createResultStep(): BaseFragment {
        return RequestResultFragment()
    }
    
    private fun createSuccessStep(): BaseFragment {
        return SuccessScreen()
    }
}
