package com.ralvadex.dm.lib.features.membership.presenter;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.payment.PaymentPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a MembershipPaymentPresenter from the activity, session, navigator and payment presenter
 * held in the container. Each call creates a new instance.
 */
public final class MembershipPaymentPresenterFactory implements a<MembershipPaymentPresenter> {
    @Override
    public MembershipPaymentPresenter b(f_2 container) {
        d(container);
        BaseActivity currentActivity = container.a(BaseActivity.class);
        UserSessionManager session = container.a(UserSessionManager.class);
        Navigator router = container.a(Navigator.class);
        PaymentPresenter appInfo = container.a(PaymentPresenter.class);
        return new MembershipPaymentPresenter(currentActivity, session, router, appInfo);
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
