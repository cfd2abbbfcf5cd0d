package com.ralvadex.dm.lib.features.auth.ui.activities;

import com.ralvadex.dm.lib.auth.vin.VinLookupService;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.di.services.CountryService;
import com.ralvadex.dm.lib.features.auth.logic.OtpAuthFlow;
import com.ralvadex.dm.lib.features.auth.logic.PinResetFlow;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;
import com.ralvadex.dm.lib.pincreate.ProfileApi;
import com.ralvadex.dm.lib.pinentry.SettingsApi;
import com.ralvadex.dm.lib.pinentry.SettingsCallback;
import com.ralvadex.dm.lib.profile.edit.UserUpdater;

/**
 * Activity-scope bindings of the account deletion: the PIN check's screens, except that the
 * entered PIN goes to PinResetFlow, which checks it and deletes the user with the ticket it gets.
 */
public class DeleteUserModule extends ActivityModule {

    public DeleteUserModule(BaseActivity activity) {
        super(activity);
        bind(OtpAuthFlow.class).singletonInScope();
        bind(PinResetFlow.class).singletonInScope();
        bind(SettingsApi.class)
                .toProviderInstance(new FlowInstanceProvider<>(activity, PinResetFlow.class));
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
    }
}
