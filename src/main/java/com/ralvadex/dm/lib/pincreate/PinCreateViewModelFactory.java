/*
 * Resolves the activity, session manager, navigator, ProfileApi, analytics and fingerprint
 * authenticator from the caller's scope, and hands them to a new PinCreateViewModel on each
 * createInstance call. The factory holds no state, and both annotation checks return false, so
 * Toothpick gets no singleton or scope binding from it.
 */
package com.ralvadex.dm.lib.pincreate;

import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.FingerprintAuthenticator;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds the plain PIN-creation view model that PinCreateFragmentInjector assigns to PinCreateFragment.
 */
public final class PinCreateViewModelFactory implements Factory<PinCreateViewModel> {

    @Override
    public PinCreateViewModel createInstance(Scope context) {

        // getTargetScope returns the scope unchanged, so all six lookups below use the caller's
        // scope.
        Scope targetScope = getTargetScope(context);            // (3) Delegate

        BaseActivity activity = targetScope.getInstance(BaseActivity.class);
        UserSessionManager session = targetScope.getInstance(UserSessionManager.class);
        Navigator navigator = targetScope.getInstance(Navigator.class);

        ProfileApi api = targetScope.getInstance(ProfileApi.class);

        Analytics nalytics = targetScope.getInstance(Analytics.class);
        FingerprintAuthenticator fingerprint = targetScope.getInstance(FingerprintAuthenticator.class);
        // Analytics is fifth and fingerprint sixth, the reverse of
        // FingerprintPinCreateViewModelFactory; each factory follows its own view model's
        // constructor.
        return new PinCreateViewModel(activity, session, navigator, api, nalytics, fingerprint);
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
