/*
 * Builds a FingerprintPinCreateViewModel for Toothpick. createInstance resolves the activity,
 * session manager, navigator, ProfileApi, fingerprint authenticator and analytics from the scope
 * it is given, then passes them to the view model's constructor. The factory holds no fields, so
 * each call yields a new view model. Both annotation checks return false, so Toothpick is not
 * asked to keep the result as a singleton or tie it to a scope.
 */
package com.ralvadex.dm.lib.pincreate;

import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.FingerprintAuthenticator;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.Factory;
import toothpick.Scope;

public final class FingerprintPinCreateViewModelFactory implements Factory<FingerprintPinCreateViewModel> {

    @Override
    public FingerprintPinCreateViewModel createInstance(Scope context) {

        // getTargetScope returns its argument unchanged, so every lookup below resolves against
        // the scope the caller passed in.
        Scope targetScope = getTargetScope(context);            // (3) Delegate

        BaseActivity activity = targetScope.getInstance(BaseActivity.class);
        UserSessionManager session = targetScope.getInstance(UserSessionManager.class);
        Navigator navigator = targetScope.getInstance(Navigator.class);

        ProfileApi api = targetScope.getInstance(ProfileApi.class);

        // Fingerprint and analytics are looked up in this order, and passed as api, fingerprint,
        // analytics, unlike PinCreateViewModelFactory.
        FingerprintAuthenticator fingerprint = targetScope.getInstance(FingerprintAuthenticator.class);
        Analytics nalytics = targetScope.getInstance(Analytics.class);

        return new FingerprintPinCreateViewModel(activity, session, navigator, api, fingerprint, nalytics);
    }

    /**
     * @return Always false.
     */
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    /**
     * @return Always false.
     */
    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    /**
     * @return The given scope.
     */
    @Override
    public Scope getTargetScope(Scope owner) {
        return owner;
    }
}
