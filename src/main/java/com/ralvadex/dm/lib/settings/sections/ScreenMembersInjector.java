/*
 * Injects a MainSettingsFragment. Inherited members come from the base fragment injector. Then the
 * session manager, vehicle profile view model, app config and value formatter are each fetched
 * from the supplied scope and written straight into the fragment's fields.
 */
package com.ralvadex.dm.lib.settings.sections;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.settings.VehicleProfileViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ScreenMembersInjector implements MemberInjector<MainSettingsFragment> {
    private MemberInjector baseInjector = new BaseFragmentInjector();

    @SuppressWarnings("unchecked")
    @Override
    public void inject(MainSettingsFragment instance, Scope container) {
        // Base members are injected before the subclass fields, the same order the other injectors
        // here use.
        baseInjector.inject(instance, container);
        instance.sessionManager = container.getInstance(UserSessionManager.class);
        instance.viewModel = container.getInstance(VehicleProfileViewModel.class);
        instance.appConfig = container.getInstance(AppConfig.class);
        instance.valueFormatter = container.getInstance(ValueFormatter.class);
    }

}
