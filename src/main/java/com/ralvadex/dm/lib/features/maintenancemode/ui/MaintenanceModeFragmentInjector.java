package com.ralvadex.dm.lib.features.maintenancemode.ui;

import com.ralvadex.dm.lib.splash.presenter.SplashPresenter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MaintenanceModeFragmentInjector implements MemberInjector<MaintenanceModeFragment> {

    private MemberInjector injector = new BaseFragmentInjector();

    @Override
    public void inject(MaintenanceModeFragment target, Scope container) {
        injector.inject(target, container);
        target.viewModel = container.getInstance(SplashPresenter.class);
        target.dateFormatter = container.getInstance(DateTextFormatter.class);
    }
}
