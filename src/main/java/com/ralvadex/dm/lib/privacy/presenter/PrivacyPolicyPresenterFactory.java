package com.ralvadex.dm.lib.privacy.presenter;

import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds the policy-list presenter from the activity, session, navigator and GDPR repository.
 */
public final class PrivacyPolicyPresenterFactory implements a<PrivacyPolicyPresenter> {

    public PrivacyPolicyPresenterFactory() {
        super();
    }

    @Override
    public PrivacyPolicyPresenter b(f_2 container) {
        container = d(container);
        BaseActivity activity = container.a(BaseActivity.class);
        UserSessionManager session = container.a(UserSessionManager.class);
        Navigator navigator = container.a(Navigator.class);
        GDPRRepositoryRx gdpr = container.a(GDPRRepositoryRx.class);
        // The presenter requests policies in its constructor, so the repository is called as soon
        // as it is built.
        return new PrivacyPolicyPresenter(activity, session, navigator, gdpr);
    }

    /**
     * Both flags return false and d passes the container through unchanged.
     */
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
