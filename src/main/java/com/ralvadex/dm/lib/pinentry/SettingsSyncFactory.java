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
 * Builds the PIN setup presenter, whose constructor takes analytics before the navigator.
 */
public final class SettingsSyncFactory implements a<PinSetupPresenter> {

    @Override
    public PinSetupPresenter b(f_2 context) {

        f_2 targetScope = d(context);            // (3) Delegate

        BaseActivity activity = targetScope.a(BaseActivity.class);
        UserSessionManager prefs = targetScope.a(UserSessionManager.class);
        SettingsApi sync = targetScope.a(SettingsApi.class);
        Analytics nalytics = targetScope.a(Analytics.class);
        // user_handle is the Navigator; it goes fifth, after analytics, unlike the other settings
        // factories.
        Navigator user_handle = targetScope.a(Navigator.class);
        StringProvider strings = targetScope.a(StringProvider.class);
        FingerprintAuthenticator fingerprint = targetScope.a(FingerprintAuthenticator.class);
        return new PinSetupPresenter(activity, prefs, sync, nalytics, user_handle, strings, fingerprint);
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
