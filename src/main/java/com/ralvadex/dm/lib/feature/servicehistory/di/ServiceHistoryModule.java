/*
 * Toothpick module for the service history screen that binds the interactor, presenter and view
 * model so each resolves to one shared instance within the scope this module is installed in.
 */
package com.ralvadex.dm.lib.feature.servicehistory.di;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;
import com.ralvadex.dm.lib.servicehistory.ServiceHistoryViewModel;
import com.ralvadex.dm.lib.feature.servicehistory.presentation.ServiceHistoryInteractor;
import com.ralvadex.dm.lib.servicehistory3.ServiceHistoryPresenter;

public class ServiceHistoryModule extends ActivityModule {
    public ServiceHistoryModule(BaseActivity activity) {
        super(activity);
        bind(ServiceHistoryInteractor.class).singletonInScope();
        bind(ServiceHistoryPresenter.class).singletonInScope();
        bind(ServiceHistoryViewModel.class).singletonInScope();
    }
}
