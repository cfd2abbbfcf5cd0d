/*
 * Builds a ResetPinViewModel from eight scope lookups: the same seven dependencies
 * PinEntryPresenterFactory resolves, plus a CatalogRepository passed just before the fingerprint
 * authenticator. Every call returns a new instance, since the factory has no fields and declares
 * no singleton or scope annotation.
 */
package com.ralvadex.dm.lib.pinentry;

import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.FingerprintAuthenticator;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.injection.StringProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class ResetPinViewModelFactory implements Factory<ResetPinViewModel> {

    @Override
    public ResetPinViewModel createInstance(Scope context) {

        // getTargetScope returns its argument, so all lookups use the caller's scope.
        Scope targetScope = getTargetScope(context);            // (3) Delegate

        BaseActivity activity = targetScope.getInstance(BaseActivity.class);
        UserSessionManager prefs = targetScope.getInstance(UserSessionManager.class);

        SettingsApi api = targetScope.getInstance(SettingsApi.class);
        Navigator navigator = targetScope.getInstance(Navigator.class);
        Analytics analytics = targetScope.getInstance(Analytics.class);
        StringProvider strings = targetScope.getInstance(StringProvider.class);
        // No other pinentry factory requests CatalogRepository, so this is a binding only this
        // view model asks the scope for.
        CatalogRepository repository = targetScope.getInstance(CatalogRepository.class);
        FingerprintAuthenticator fingerprint = targetScope.getInstance(FingerprintAuthenticator.class);
        return new ResetPinViewModel(activity, prefs, api, navigator, analytics, strings, repository, fingerprint);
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
