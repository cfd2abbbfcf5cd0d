package com.ralvadex.dm.lib.features.dealers.choose.ui2;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import n.e_2;
import n.f_2;

public final class ListingScreenInjector implements e_2<DealerListFragment> {
  private e_2 injector = new BaseFragmentInjector();
  public void a(DealerListFragment target, f_2 scope) {
    // Base fragment fields are set first, then the date formatter from the same scope.
    injector.a(target, scope);
    target.dateFormatter = scope.a(DateTextFormatter.class);
  }
}
