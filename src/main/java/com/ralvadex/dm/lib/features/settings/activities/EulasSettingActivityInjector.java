package com.ralvadex.dm.lib.features.settings.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.data.settings.EulaListViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects the accepted-EULA list's view model after the base activity fields have been set.
 */
public final class EulasSettingActivityInjector implements MemberInjector<EulasSettingActivity> {

    private MemberInjector baseInjector = new BaseActivityInjector();

    @Override
    public void inject(EulasSettingActivity target, Scope container) {
        baseInjector.inject(target, container);
        target.viewModel = container.getInstance(EulaListViewModel.class);
    }

}
