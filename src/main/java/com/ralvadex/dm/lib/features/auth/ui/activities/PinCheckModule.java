package com.ralvadex.dm.lib.features.auth.ui.activities;

import com.ralvadex.dm.lib.auth.vin.VinLookupService;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.di.services.CountryService;
import com.ralvadex.dm.lib.features.auth.logic.OtpAuthFlow;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;
import com.ralvadex.dm.lib.pincreate.ProfileApi;
import com.ralvadex.dm.lib.pinentry.SettingsApi;
import com.ralvadex.dm.lib.pinentry.LogoutPinEntryPresenter;
import com.ralvadex.dm.lib.pinentry.PinEntryPresenter;
import com.ralvadex.dm.lib.pinentry.SettingsCallback;
import com.ralvadex.dm.lib.profile.edit.UserUpdater;

/**
 * Activity-scope bindings of the PIN check: one OtpAuthFlow (sign-in of the user whose phone is
 * stored) for the whole activity, bound under every interface its screens ask for.
 */
public class PinCheckModule extends ActivityModule {

    public PinCheckModule(BaseActivity activity) {
        super(activity);
        bind(OtpAuthFlow.class).singletonInScope();
        bind(SettingsApi.class)
                .toProviderInstance(new FlowInstanceProvider<>(activity, OtpAuthFlow.class));
        bind(CountryService.class)
                .toProviderInstance(new FlowInstanceProvider<>(activity, OtpAuthFlow.class));
        bind(ProfileApi.class)
                .toProviderInstance(new FlowInstanceProvider<>(activity, OtpAuthFlow.class));
        bind(UserUpdater.class)
                .toProviderInstance(new FlowInstanceProvider<>(activity, OtpAuthFlow.class));
        bind(VinLookupService.class)
                .toProviderInstance(new FlowInstanceProvider<>(activity, OtpAuthFlow.class));
        bind(SettingsCallback.class)
                .toProviderInstance(new FlowInstanceProvider<>(activity, OtpAuthFlow.class));
        // The lock's PIN screen offers to sign out (its exit icon): the logout presenter, the one
        // that needs the SettingsCallback above.
        bind(PinEntryPresenter.class).to(LogoutPinEntryPresenter.class);
    }
}
