/*
 * Fills a DealerDetailFragment from a Toothpick scope. The base fragment injector runs first, then
 * four fields are looked up from the scope by class.
 */
package com.ralvadex.dm.lib.features.dealers.details;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.features.dealers.search.DealerDetailsBasePresenter;
import com.ralvadex.dm.lib.features.dealers.search.DealerSearchPresenter2;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DealerDetailFragmentInjector implements MemberInjector<DealerDetailFragment> {
  private MemberInjector injector = new BaseFragmentInjector();
  public void inject(DealerDetailFragment target, Scope scope) {
    injector.inject(target, scope);

    // Two different presenter types, DealerSearchPresenter2 and DealerDetailsBasePresenter, are
    // looked up separately, so the scope must be able to supply both.
    target.dealerViewModel = scope.getInstance(DealerSearchPresenter2.class);
    target.dealerActions = scope.getInstance(DealerDetailsBasePresenter.class);
    target.valueFormatter = scope.getInstance(ValueFormatter.class);
    target.dateFormatter = scope.getInstance(DateTextFormatter.class);
  }
}
