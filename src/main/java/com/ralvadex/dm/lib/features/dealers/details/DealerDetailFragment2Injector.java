package com.ralvadex.dm.lib.features.dealers.details;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.dealers.search.BaseDealerListPresenter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Base fields first, then the presenter and the formatter for DealerCompactAdapter.
 */
public final class DealerDetailFragment2Injector implements MemberInjector<DealerDetailFragment2> {

  private MemberInjector baseInjector;
  {
    this.baseInjector = new BaseFragmentInjector();
  }
  
  @Override
  public void inject(DealerDetailFragment2 injected, Scope container) {
    
    baseInjector.inject(injected, container);
    
    
    
    injected.viewModel =  container.getInstance(BaseDealerListPresenter.class);
    
    // Must be set before onViewCreated builds the adapter that uses valueFormatter.
    injected.valueFormatter =  container.getInstance(ValueFormatter.class);
    
  }
}
