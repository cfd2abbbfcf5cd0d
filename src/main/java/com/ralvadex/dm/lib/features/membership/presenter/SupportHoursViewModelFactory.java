/*
 * A Toothpick factory for SupportHoursViewModel that takes the activity, session manager,
 * navigator and PaymentPresenter from the requesting scope and passes them in constructor order.
 * It reports no scope or singleton annotation, and createInstance returns a new view model on each
 * call.
 */
package com.ralvadex.dm.lib.features.membership.presenter;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.payment.PaymentPresenter;

import toothpick.Factory;
import toothpick.Scope;

public final class SupportHoursViewModelFactory implements Factory<SupportHoursViewModel> {
    @Override
    public SupportHoursViewModel createInstance(Scope container) {
        // getTargetScope returns the container itself, so discarding its result changes nothing
        // and all four lookups use the given scope.
        getTargetScope(container);
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
        Navigator navigator = container.getInstance(Navigator.class);
        PaymentPresenter accountRepository = container.getInstance(PaymentPresenter.class);
        return new SupportHoursViewModel(baseActivity, userSessionManager, navigator, accountRepository);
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
