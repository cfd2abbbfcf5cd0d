package com.ralvadex.dm.lib.features.dealers.details;

import com.ralvadex.dm.lib.features.dealers.search.ShopStatisticsPresenter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Fills the base fragment fields first, then sets viewModel from the scope.
 */
public final class DealersScreenFragmentInjector implements MemberInjector<DealersScreenFragment> {

  private MemberInjector baseInjector;
  {
    this.baseInjector = new BaseFragmentInjector();
  }
  
  @Override
  public void inject(DealersScreenFragment injected, Scope container) {
    
    baseInjector.inject(injected, container);
    
    
    
    // The viewModel field gets the ShopStatisticsPresenter bound in this scope.
    injected.vm =  container.getInstance(ShopStatisticsPresenter.class);
    
  }
}
