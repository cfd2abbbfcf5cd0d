package com.ralvadex.dm.lib.dashboard2;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.assistance.HomeViewModel;

import n.a;
import n.f_2;

/**
 * Builds a RoadAssistanceSupportViewModel from the container. The lookup order follows the
 * constructor arguments.
 */
public final class RoadAssistanceSupportViewModelFactory implements a<RoadAssistanceSupportViewModel> {
    @Override
    public RoadAssistanceSupportViewModel b(f_2 inputContainer) {
        // d returns the container unchanged. The original parameter is left untouched.
        f_2 container = d(inputContainer);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);
        HomeViewModel homeViewModel = container.a(HomeViewModel.class);
        Navigator navigator = container.a(Navigator.class);
        AppPreferences2 appPreferences2 = container.a(AppPreferences2.class);
        return new RoadAssistanceSupportViewModel(baseActivity, userSessionManager, homeViewModel, navigator, appPreferences2);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 container) {
        return container;
    }
}
