/*
 * Builds a PinSetupPresenter each time createInstance runs, resolving the activity, session
 * manager, SettingsApi, analytics, navigator, string provider and fingerprint authenticator from
 * the given scope. The factory stores nothing, and both annotation checks return false, so
 * Toothpick gets a new presenter per request.
 */
package com.ralvadex.dm.lib.pinentry;

import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.FingerprintAuthenticator;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.injection.StringProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class PinSetupPresenterFactory implements Factory<PinSetupPresenter> {

    @Override
    public PinSetupPresenter createInstance(Scope context) {

        // Same scope as passed in; getTargetScope does not change it.
        Scope targetScope = getTargetScope(context);            // (3) Delegate

        BaseActivity activity = targetScope.getInstance(BaseActivity.class);
        UserSessionManager prefs = targetScope.getInstance(UserSessionManager.class);
        SettingsApi sync = targetScope.getInstance(SettingsApi.class);
        Analytics nalytics = targetScope.getInstance(Analytics.class);
        Navigator user_handle = targetScope.getInstance(Navigator.class);
        StringProvider strings = targetScope.getInstance(StringProvider.class);
        FingerprintAuthenticator fingerprint = targetScope.getInstance(FingerprintAuthenticator.class);
        // Analytics comes before the navigator here, unlike the other pinentry factories, which
        // pass navigator first; the arguments follow PinSetupPresenter's constructor.
        return new PinSetupPresenter(activity, prefs, sync, nalytics, user_handle, strings, fingerprint);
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
