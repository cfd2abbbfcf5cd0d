package com.ralvadex.dm.lib.pincreate;

import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.FingerprintAuthenticator;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;

import n.a;
import n.f_2;

/**
 * Builds the plain PIN-creation view model that ProfileInjector assigns to PinCreateFragment.
 */
public final class ProfileViewFactory implements a<PinCreateViewModel> {

    @Override
    public PinCreateViewModel b(f_2 context) {

        f_2 targetScope = d(context);            // (3) Delegate

        BaseActivity activity = targetScope.a(BaseActivity.class);
        UserSessionManager session = targetScope.a(UserSessionManager.class);
        Navigator navigator = targetScope.a(Navigator.class);

        ProfileApi api = targetScope.a(ProfileApi.class);

        Analytics nalytics = targetScope.a(Analytics.class);
        FingerprintAuthenticator fingerprint = targetScope.a(FingerprintAuthenticator.class);
        // Analytics precedes fingerprint here, the reverse of FingerprintPinCreateViewModel's
        // argument order.
        return new PinCreateViewModel(activity, session, navigator, api, nalytics, fingerprint);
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
