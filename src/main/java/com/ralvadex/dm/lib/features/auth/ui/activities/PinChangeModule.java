package com.ralvadex.dm.lib.features.auth.ui.activities;

import com.melvitec.sdk.repo.auth.AuthRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.auth.logic.PinChangeFlow;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;
import com.ralvadex.dm.lib.pincreate.ProfileApi;
import com.ralvadex.dm.lib.pinentry.SettingsApi;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.ui.content.ContentSource;

/**
 * Activity-scope bindings of the PIN change: one PinChangeFlow for the whole activity, bound
 * under every interface its screens ask for.
 */
public class PinChangeModule extends ActivityModule {

    public PinChangeModule(BaseActivity activity) {
        super(activity);
        bind(PinChangeFlow.class)
                .toProviderInstance(() -> new PinChangeFlow(
                        activity.getInjector().getInstance(AuthRepositoryRx.class),
                        activity.getInjector().getInstance(AppPreferences2.class)))
                .providesSingletonInScope();
        bind(SettingsApi.class)
                .toProviderInstance(new FlowInstanceProvider<>(activity, PinChangeFlow.class));
        bind(ProfileApi.class)
                .toProviderInstance(new FlowInstanceProvider<>(activity, PinChangeFlow.class));
        bind(ContentSource.class)
                .toProviderInstance(new FlowInstanceProvider<>(activity, PinChangeFlow.class));
    }
}
