package com.ralvadex.dm.lib.features.auth.ui.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.di.phone.PhoneAvailabilityApi;
import com.ralvadex.dm.lib.di.phone.PhoneCountryApi;
import com.ralvadex.dm.lib.di.services.CountryService;
import com.ralvadex.dm.lib.features.auth.logic.AuthSkipFlow;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;

/**
 * Activity-scope bindings of the phone change: one AuthSkipFlow for the whole activity, bound
 * under every interface its screens ask for.
 */
public class PhoneChangeModule extends ActivityModule {

    public PhoneChangeModule(BaseActivity activity) {
        super(activity);
        bind(AuthSkipFlow.class).singletonInScope();
        bind(PhoneAvailabilityApi.class)
                .toProviderInstance(new FlowInstanceProvider<>(activity, AuthSkipFlow.class));
        bind(PhoneCountryApi.class)
                .toProviderInstance(new FlowInstanceProvider<>(activity, AuthSkipFlow.class));
        bind(CountryService.class)
                .toProviderInstance(new FlowInstanceProvider<>(activity, AuthSkipFlow.class));
    }
}
