package com.ralvadex.dm.lib.features.membership.presenter;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.payment.PaymentPresenter;

import n.a;
import n.f_2;

/**
 * Declared for PaymentStatusViewModel rather than SupportSettingsViewModel, so resolving this
 * factory yields a payment status model.
 */
public final class SupportSettingsViewModelFactory implements a<PaymentStatusViewModel> {
    @Override
    public PaymentStatusViewModel b(f_2 container) {
        // The container is returned unchanged, so every dependency below comes from the container
        // that was passed in.
        d(container);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);
        Navigator navigator = container.a(Navigator.class);
        PaymentPresenter paymentRepository = container.a(PaymentPresenter.class);
        DateTextFormatter pricingCalculator =  container.a(DateTextFormatter.class);
        return new PaymentStatusViewModel(baseActivity, userSessionManager, navigator, paymentRepository, pricingCalculator);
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
