/*
 * Creates a new PinEntryPresenter on each createInstance call. It takes the activity, session
 * manager, SettingsApi, navigator, analytics, string provider and fingerprint authenticator from
 * the caller's scope, in the order the constructor takes them. The factory holds no fields, and
 * both annotation methods return false, so Toothpick is not asked to keep the presenter as a
 * singleton or tie it to a scope.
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

/**
 * Builds the PinEntryPresenter that PinFragmentInjector assigns to PinFragment.
 */
public final class PinEntryPresenterFactory implements Factory<PinEntryPresenter> {

    @Override
    public PinEntryPresenter createInstance(Scope context) {

        // The target scope is the same object as the given scope; this factory never redirects
        // lookups to another scope.
        Scope targetScope = getTargetScope(context);            // (3) Delegate

        BaseActivity activity = targetScope.getInstance(BaseActivity.class);
        UserSessionManager prefs = targetScope.getInstance(UserSessionManager.class);
        SettingsApi api = targetScope.getInstance(SettingsApi.class);

        Navigator navigator = targetScope.getInstance(Navigator.class);

        Analytics nalytics = targetScope.getInstance(Analytics.class);
        StringProvider strings = targetScope.getInstance(StringProvider.class);
        FingerprintAuthenticator fingerprint = targetScope.getInstance(FingerprintAuthenticator.class);
        return new PinEntryPresenter(activity, prefs, api, navigator, nalytics, strings, fingerprint);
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
