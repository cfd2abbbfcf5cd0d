package com.ralvadex.dm.lib.privacy.presenter;

import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds the policy-list presenter from the activity, session, navigator and GDPR repository.
 */
public final class PrivacyPolicyPresenterFactory implements Factory<PrivacyPolicyPresenter> {

    public PrivacyPolicyPresenterFactory() {
        super();
    }

    @Override
    public PrivacyPolicyPresenter createInstance(Scope container) {
        container = getTargetScope(container);
        BaseActivity activity = container.getInstance(BaseActivity.class);
        UserSessionManager session = container.getInstance(UserSessionManager.class);
        Navigator navigator = container.getInstance(Navigator.class);
        GDPRRepositoryRx gdpr = container.getInstance(GDPRRepositoryRx.class);
        // The presenter requests policies in its constructor, so the repository is called as soon
        // as it is built.
        return new PrivacyPolicyPresenter(activity, session, navigator, gdpr);
    }

    /**
     * Both flags return false and d passes the container through unchanged.
     */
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
