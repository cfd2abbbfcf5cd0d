package com.ralvadex.dm.lib.pinentry;

import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.FingerprintAuthenticator;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.injection.StringProvider;

import n.a;
import n.f_2;

/**
 * Builds the reset-PIN view model, the only one here that also needs CatalogRepository.
 */
public final class SettingsFactory implements a<ResetPinViewModel> {

    @Override
    public ResetPinViewModel b(f_2 context) {

        f_2 targetScope = d(context);            // (3) Delegate

        BaseActivity activity = targetScope.a(BaseActivity.class);
        UserSessionManager prefs = targetScope.a(UserSessionManager.class);

        // The API is fetched before the navigator, and the constructor takes them in that order
        // too.
        SettingsApi api = targetScope.a(SettingsApi.class);
        Navigator navigator = targetScope.a(Navigator.class);
        Analytics analytics = targetScope.a(Analytics.class);
        StringProvider strings = targetScope.a(StringProvider.class);
        CatalogRepository repository = targetScope.a(CatalogRepository.class);
        FingerprintAuthenticator fingerprint = targetScope.a(FingerprintAuthenticator.class);
        // Argument order: activity, prefs, api, navigator, analytics, strings, repository,
        // fingerprint.
        return new ResetPinViewModel(activity, prefs, api, navigator, analytics, strings, repository, fingerprint);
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
