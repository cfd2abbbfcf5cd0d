package com.ralvadex.dm.lib.dashboard2;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.assistance.HomeViewModel;

import n.a;
import n.f_2;

/**
 * Builds a SimpleViewModel from the three dependencies it needs.
 */
public final class SimpleViewModelFactory implements a<SimpleViewModel> {
    @Override
    public SimpleViewModel b(f_2 inputContainer) {
        // d returns the container unchanged.
        f_2 container = d(inputContainer);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);
        HomeViewModel homeViewModel = container.a(HomeViewModel.class);
        return new SimpleViewModel(baseActivity, userSessionManager, homeViewModel);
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
