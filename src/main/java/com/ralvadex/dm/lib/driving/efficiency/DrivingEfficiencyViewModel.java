/*
 * Binds each driving efficiency screen key to a constructor of the fragment that shows it, inside
 * the navHostEff container, so that a ScreenStruct carrying one of these keys can be resolved to a
 * fragment. The session manager and app config are only forwarded to ScreenRouter.
 */
package com.ralvadex.dm.lib.driving.efficiency;

import com.ralvadex.dm.lib.R;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.ScreenRouter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.efficiency.fragments.DayEfficiencyFragment;
import com.ralvadex.dm.lib.efficiency.fragments.RouteEfficiencyFragment;
import com.ralvadex.dm.lib.efficiency.fragments.ScoreFragment;

public class DrivingEfficiencyViewModel extends ScreenRouter {
    protected DrivingEfficiencyViewModel(BaseActivity baseActivity,
                                         UserSessionManager userSessionManager,
                                         AppConfig appConfig) {
        // R.id.navHostEff is the container that these fragments are placed into.
        super(baseActivity, R.id.navHostEff, userSessionManager, appConfig);
        registerFragment("KEY_DRIVING_EFFICIENCY_WEEKLY", ScoreFragment::new);
        // This is the same key that dayDestination builds its ScreenStruct with.
        registerFragment("KEY_DRIVING_EFFICIENCY_DAILY", DayEfficiencyFragment::new);
        registerFragment("KEY_DRIVING_EFFICIENCY_ROUTE", RouteEfficiencyFragment::new);
    }
}
