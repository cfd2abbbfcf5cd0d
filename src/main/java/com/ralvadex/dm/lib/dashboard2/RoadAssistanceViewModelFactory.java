package com.ralvadex.dm.lib.dashboard2;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.assistance.HomeViewModel;

import n.a;
import n.f_2;

/**
 * Builds a RoadAssistanceViewModel from the container. The argument order must match the view
 * model's constructor.
 */
public final class RoadAssistanceViewModelFactory implements a<RoadAssistanceViewModel> {
    @Override
    public RoadAssistanceViewModel b(f_2 inputContainer) {
        // d returns the container unchanged. The result is kept in a separate local so the
        // parameter stays as given.
        f_2 container = d(inputContainer);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);
        HomeViewModel homeViewModel = container.a(HomeViewModel.class);
        Navigator navigator = container.a(Navigator.class);
        AppPreferences2 appPreferences2 = container.a(AppPreferences2.class);
        return new RoadAssistanceViewModel(baseActivity, userSessionManager, homeViewModel, navigator, appPreferences2);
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
