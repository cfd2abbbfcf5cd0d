package com.ralvadex.dm.lib.features.membership.presenter;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.payment.PaymentPresenter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a PaymentStatusViewModel from five container dependencies. Each call creates a new
 * instance.
 */
public final class PaymentStatusViewModelFactory implements Factory<PaymentStatusViewModel> {
    @Override
    public PaymentStatusViewModel createInstance(Scope container) {
        // The container is returned unchanged, so every dependency below comes from the container
        // that was passed in.
        getTargetScope(container);
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
        Navigator navigator = container.getInstance(Navigator.class);
        PaymentPresenter paymentRepository = container.getInstance(PaymentPresenter.class);
        DateTextFormatter dateFormatter =  container.getInstance(DateTextFormatter.class);
        return new PaymentStatusViewModel(baseActivity, userSessionManager, navigator, paymentRepository, dateFormatter);
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
