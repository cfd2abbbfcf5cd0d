package com.ralvadex.dm.lib.features.membership.presenter;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.payment.PaymentPresenter;

import n.a;
import n.f_2;

/**
 * Builds SupportHoursViewModel from the activity, session, navigator and PaymentPresenter in the
 * container.
 */
public final class SupportHoursViewModelFactory implements a<SupportHoursViewModel> {
    @Override
    public SupportHoursViewModel b(f_2 container) {
        // Returns the container unchanged, so lookups use the caller's container as given.
        d(container);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);
        Navigator navigator = container.a(Navigator.class);
        PaymentPresenter accountRepository = container.a(PaymentPresenter.class);
        return new SupportHoursViewModel(baseActivity, userSessionManager, navigator, accountRepository);
    }

    @Override
    public f_2 d(f_2 container) {
        return container;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public boolean a() {
        return false;
    }
}
