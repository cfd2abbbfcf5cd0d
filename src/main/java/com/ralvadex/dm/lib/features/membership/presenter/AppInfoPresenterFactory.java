package com.ralvadex.dm.lib.features.membership.presenter;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.payment.PaymentPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a SupportSettingsViewModel from the same four container dependencies as the payment
 * presenter factory. Each call creates a new instance.
 */
public final class AppInfoPresenterFactory implements a<SupportSettingsViewModel> {
    @Override
    public SupportSettingsViewModel b(f_2 container) {
        d(container);
        BaseActivity currentActivity = container.a(BaseActivity.class);
        UserSessionManager session = container.a(UserSessionManager.class);
        Navigator router = container.a(Navigator.class);
        PaymentPresenter appInfo = container.a(PaymentPresenter.class);
        return new SupportSettingsViewModel(currentActivity, session, router, appInfo);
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
