package com.ralvadex.dm.lib.features.auth.ui.activities;

import com.ralvadex.dm.lib.auth.vin.VinLookupService;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.di.phone.PhoneAvailabilityApi;
import com.ralvadex.dm.lib.di.phone.PhoneCountryApi;
import com.ralvadex.dm.lib.di.services.CountryService;
import com.ralvadex.dm.lib.features.auth.logic.CompanyAuthFlow;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;
import com.ralvadex.dm.lib.pincreate.ProfileApi;
import com.ralvadex.dm.lib.pinentry.SettingsApi;
import com.ralvadex.dm.lib.profile.edit.UserUpdater;
import com.ralvadex.dm.lib.salescompany.picker.CompanySelectionRepository;

/**
 * Activity-scope bindings of the sign-up and sign-in flow: one CompanyAuthFlow for the whole
 * activity, bound under every interface its screens ask for.
 */
public class AuthFlowModule extends ActivityModule {

    public AuthFlowModule(BaseActivity activity) {
        super(activity);
        bind(CompanyAuthFlow.class).singletonInScope();
        bind(CompanySelectionRepository.class)
                .toProviderInstance(new FlowInstanceProvider<>(activity, CompanyAuthFlow.class));
        bind(PhoneAvailabilityApi.class)
                .toProviderInstance(new FlowInstanceProvider<>(activity, CompanyAuthFlow.class));
        bind(PhoneCountryApi.class)
                .toProviderInstance(new FlowInstanceProvider<>(activity, CompanyAuthFlow.class));
        bind(CountryService.class)
                .toProviderInstance(new FlowInstanceProvider<>(activity, CompanyAuthFlow.class));
        bind(ProfileApi.class)
                .toProviderInstance(new FlowInstanceProvider<>(activity, CompanyAuthFlow.class));
        bind(SettingsApi.class)
                .toProviderInstance(new FlowInstanceProvider<>(activity, CompanyAuthFlow.class));
        bind(UserUpdater.class)
                .toProviderInstance(new FlowInstanceProvider<>(activity, CompanyAuthFlow.class));
        bind(VinLookupService.class)
                .toProviderInstance(new FlowInstanceProvider<>(activity, CompanyAuthFlow.class));
    }
}
