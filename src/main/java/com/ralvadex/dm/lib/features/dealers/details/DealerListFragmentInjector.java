/*
 * Fills a DealerListFragment. Base fragment fields are set first through BaseFragmentInjector,
 * then the presenter and the two formatters are each looked up from the container by class.
 */
package com.ralvadex.dm.lib.features.dealers.details;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.dealers.search.DealerListPresenter2;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DealerListFragmentInjector implements MemberInjector<DealerListFragment> {

  private MemberInjector baseInjector;
  {
    this.baseInjector = new BaseFragmentInjector();
  }
  
  @Override
  public void inject(DealerListFragment injected, Scope container) {
    
    // Runs first, so the fields the base class needs are in place before this fragment's own
    // fields are assigned.
    baseInjector.inject(injected, container);
    
    
    
    // Must be set before onViewCreated, which registers the presenter and starts its search.
    injected.viewModel =  container.getInstance(DealerListPresenter2.class);

    // Both formatters must be set before the view is created, because createAdapter passes
    // them to the dealer renderer.
    injected.valueFormatter =  container.getInstance(ValueFormatter.class);

    injected.dateFormatter =  container.getInstance(DateTextFormatter.class);
    
  }
}
