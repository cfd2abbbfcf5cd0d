package com.ralvadex.dm.lib.pinentry;

import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.FingerprintAuthenticator;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.injection.StringProvider;

import n.a;
import n.f_2;

/**
 * Builds the logout PIN presenter, the only settings factory that also needs a SettingsCallback.
 */
public final class SettingsAccountFactory implements a<LogoutPinEntryPresenter> {

    @Override
    public LogoutPinEntryPresenter b(f_2 context) {

        f_2 targetScope = d(context);            // (3) Delegate

        BaseActivity activity = targetScope.a(BaseActivity.class);
        UserSessionManager prefs = targetScope.a(UserSessionManager.class);

        SettingsApi api = targetScope.a(SettingsApi.class);
        Navigator navigator = targetScope.a(Navigator.class);
        // The scope must provide a SettingsCallback, or building this presenter fails.
        SettingsCallback callback = targetScope.a(SettingsCallback.class);
        Analytics analytics = targetScope.a(Analytics.class);
        StringProvider strings = targetScope.a(StringProvider.class);
        FingerprintAuthenticator fingerprint = targetScope.a(FingerprintAuthenticator.class);
        // The callback goes between navigator and analytics in the constructor.
        return new LogoutPinEntryPresenter(activity, prefs, api, navigator, callback, analytics, strings, fingerprint);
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
