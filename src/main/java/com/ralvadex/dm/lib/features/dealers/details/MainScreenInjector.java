package com.ralvadex.dm.lib.features.dealers.details;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.features.dealers.search.DealerDetailsBasePresenter;
import com.ralvadex.dm.lib.features.dealers.search.DealerSearchPresenter2;

import n.e_2;
import n.f_2;

public final class MainScreenInjector implements e_2<DealerDetailFragment> {
  private e_2 injector = new BaseFragmentInjector();
  public void a(DealerDetailFragment target, f_2 scope) {
    // Base fields first, then the four screen fields below, all from one scope.
    injector.a(target, scope);

    target.dealerViewModel = scope.a(DealerSearchPresenter2.class);
    target.dealerActions = scope.a(DealerDetailsBasePresenter.class);
    // selectionState takes a ValueFormatter and imageLoader a DateTextFormatter; field names do
    // not match these types.
    target.selectionState = scope.a(ValueFormatter.class);
    target.imageLoader = scope.a(DateTextFormatter.class);
  }
}
