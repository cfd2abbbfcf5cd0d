package com.ralvadex.dm.lib.settings.sections;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.settings.VehicleProfileViewModel;

import n.e_2;
import n.f_2;

/**
 * Fills MainSettingsFragment's session, view model, configuration and formatter fields after base
 * injection. Base injection comes first so inherited fields are set before these four, which are
 * resolved from the same container.
 */
public final class ScreenMembersInjector implements e_2<MainSettingsFragment> {
    private e_2 baseInjector = new BaseFragmentInjector();

    @SuppressWarnings("unchecked")
    @Override
    public void a(MainSettingsFragment instance, f_2 container) {
        baseInjector.a(instance, container);
        instance.userState = container.a(UserSessionManager.class);
        instance.viewModel = container.a(VehicleProfileViewModel.class);
        instance.appConfig = container.a(AppConfig.class);
        instance.bindingHelper = container.a(ValueFormatter.class);
    }

}
