/*
 * Builds a LogoutPinEntryPresenter for Toothpick by resolving eight dependencies from the scope
 * passed to createInstance and handing them to the constructor in lookup order. It is the only
 * pinentry factory shown that also resolves a SettingsCallback. The factory keeps no state and
 * reports no singleton or scope annotation, so each call returns a new presenter.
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

public final class LogoutPinEntryPresenterFactory implements Factory<LogoutPinEntryPresenter> {

    @Override
    public LogoutPinEntryPresenter createInstance(Scope context) {

        // getTargetScope hands back the same scope, so every getInstance call below resolves in
        // the caller's scope.
        Scope targetScope = getTargetScope(context);            // (3) Delegate

        BaseActivity activity = targetScope.getInstance(BaseActivity.class);
        UserSessionManager prefs = targetScope.getInstance(UserSessionManager.class);

        SettingsApi api = targetScope.getInstance(SettingsApi.class);
        Navigator navigator = targetScope.getInstance(Navigator.class);
        // No other pinentry factory requests SettingsCallback, so only scopes that build this
        // presenter are asked for one.
        SettingsCallback callback = targetScope.getInstance(SettingsCallback.class);
        Analytics analytics = targetScope.getInstance(Analytics.class);
        StringProvider strings = targetScope.getInstance(StringProvider.class);
        FingerprintAuthenticator fingerprint = targetScope.getInstance(FingerprintAuthenticator.class);
        return new LogoutPinEntryPresenter(activity, prefs, api, navigator, callback, analytics, strings, fingerprint);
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
