package com.ralvadex.dm.lib.pincreate;

import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.FingerprintAuthenticator;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;

import n.a;
import n.f_2;

/**
 * Builds the fingerprint variant of the PIN-creation view model from the scope.
 */
public final class ProfileFactory implements a<FingerprintPinCreateViewModel> {

    @Override
    public FingerprintPinCreateViewModel b(f_2 context) {

        f_2 targetScope = d(context);            // (3) Delegate

        BaseActivity activity = targetScope.a(BaseActivity.class);
        UserSessionManager session = targetScope.a(UserSessionManager.class);
        Navigator navigator = targetScope.a(Navigator.class);

        ProfileApi api = targetScope.a(ProfileApi.class);

        // Fingerprint and analytics are looked up in this order, and passed as api, fingerprint,
        // analytics, unlike ProfileViewFactory.
        FingerprintAuthenticator fingerprint = targetScope.a(FingerprintAuthenticator.class);
        Analytics nalytics = targetScope.a(Analytics.class);

        // The constructor takes fingerprint before analytics; swapping them here would not
        // compile, since the types differ.
        return new FingerprintPinCreateViewModel(activity, session, navigator, api, fingerprint, nalytics);
    }

    /**
     * @return Always false.
     */
    @Override
    public boolean a() {
        return false;
    }

    /**
     * @return Always false.
     */
    @Override
    public boolean c() {
        return false;
    }

    /**
     * @return The given scope.
     */
    @Override
    public f_2 d(f_2 owner) {
        return owner;
    }
}
