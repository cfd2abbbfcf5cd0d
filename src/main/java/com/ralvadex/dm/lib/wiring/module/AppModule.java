/*
 * Registers loyalty bindings on top of the ActivityModule that is set up with the given activity.
 */
package com.ralvadex.dm.lib.wiring.module;

import com.ralvadex.dm.lib.loyalty.flow.LoyaltyFlow;
import com.ralvadex.dm.lib.loyalty.flow.LoyaltyPresenter;
import com.ralvadex.dm.lib.bonuscard.viewmodel.LoyaltyCardsViewModel;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;

public class AppModule extends ActivityModule {

  public AppModule(BaseActivity context) {
    super(context);

    // View models
    bind(LoyaltyCardsViewModel.class);

    // singletonInScope gives one LoyaltyFlow and one LoyaltyPresenter per scope that installs this
    // module. The view model binding above adds no such caching.
    bind(LoyaltyFlow.class).singletonInScope();
    bind(LoyaltyPresenter.class).singletonInScope();
  }

}
