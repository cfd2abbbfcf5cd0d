package com.ralvadex.dm.lib.features.dealers.details;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.dealers.search.DealerDetailsBasePresenter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Base fields first, then the presenter and two formatters.
 */
public final class DealerDetailFragment3Injector implements MemberInjector<DealerDetailFragment3> {

  private MemberInjector baseInjector;
  {
    this.baseInjector = new BaseFragmentInjector();
  }
  
  @Override
  public void inject(DealerDetailFragment3 injected, Scope container) {
    
    baseInjector.inject(injected, container);
    
    
    
    injected.viewModel =  container.getInstance(DealerDetailsBasePresenter.class);
    
    injected.valueFormatter =  container.getInstance(ValueFormatter.class);
    
    injected.dateFormatter =  container.getInstance(DateTextFormatter.class);
    
  }
}
