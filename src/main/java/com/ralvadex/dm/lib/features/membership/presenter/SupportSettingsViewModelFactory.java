/*
 * A Toothpick factory for SupportSettingsViewModel that resolves four dependencies from the
 * requesting scope and hands them to the constructor by position. Both annotation flags are false,
 * and getTargetScope returns the container, so each call builds a fresh view model in the asking
 * scope.
 */
package com.ralvadex.dm.lib.features.membership.presenter;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.payment.PaymentPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class SupportSettingsViewModelFactory implements Factory<SupportSettingsViewModel> {
    @Override
    public SupportSettingsViewModel createInstance(Scope container) {
        getTargetScope(container);
        BaseActivity currentActivity = container.getInstance(BaseActivity.class);
        UserSessionManager session = container.getInstance(UserSessionManager.class);
        Navigator router = container.getInstance(Navigator.class);
        // The local named appInfo holds the PaymentPresenter binding and fills the constructor's
        // fourth parameter.
        PaymentPresenter appInfo = container.getInstance(PaymentPresenter.class);
        return new SupportSettingsViewModel(currentActivity, session, router, appInfo);
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }
}
