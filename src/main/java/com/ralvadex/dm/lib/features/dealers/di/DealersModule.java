/*
 * Adds the dealers feature's bindings to the activity module, so each type here resolves in the
 * scope that installs this module. Types marked singletonInScope are created once and shared by
 * every injection point in that scope. A request for DealerListBase gets a DealerPairPresenter,
 * with a new instance made in this scope on each request.
 */
package com.ralvadex.dm.lib.features.dealers.di;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.dealers.navigation.DealersRouter;
import com.ralvadex.dm.lib.features.dealers.search.DealerDetailsBasePresenter;
import com.ralvadex.dm.lib.features.dealers.search.DealerListPresenter2;
import com.ralvadex.dm.lib.features.dealers.search.DealerPairPresenter;
import com.ralvadex.dm.lib.features.dealers.search.DealerSearchViewModel;
import com.ralvadex.dm.lib.features.dealers.search.DealersHomePresenter;
import com.ralvadex.dm.lib.features.dealers.search.ShopStatisticsPresenter;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;
import com.ralvadex.dm.lib.presenters.DealerListBase;
import com.ralvadex.dm.lib.presenters.RequestListPresenter;
import com.ralvadex.dm.lib.presenters.ServicesViewModel;
import com.ralvadex.dm.lib.requests.submit.RequestSubmitter;
import com.ralvadex.dm.lib.chat.screens.ChatViewModel;

public class DealersModule extends ActivityModule {
    public DealersModule(BaseActivity activity) {
        super(activity);
        bind(DealersHomePresenter.class).singletonInScope();
        bind(DealerListBase.class).to(DealerPairPresenter.class).instancesInScope();
        bind(ShopStatisticsPresenter.class).singletonInScope();
        bind(ServicesViewModel.class).singletonInScope();
        bind(RequestListPresenter.class).singletonInScope();
        bind(RequestSubmitter.class).singletonInScope();

        // Bindings without a modifier bind the class to itself and produce a new instance on every
        // injection.
        bind(ChatViewModel.class);
        bind(DealerDetailsBasePresenter.class);
        bind(DealerSearchViewModel.class);
        bind(DealerListPresenter2.class);
        bind(DealersRouter.class).singletonInScope();
    }
}
