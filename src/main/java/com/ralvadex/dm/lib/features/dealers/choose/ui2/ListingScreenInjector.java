/*
 * Fills a DealerListFragment's fields by letting BaseFragmentInjector set the fields it handles
 * first, then taking dateFormatter from the same scope.
 */
package com.ralvadex.dm.lib.features.dealers.choose.ui2;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ListingScreenInjector implements MemberInjector<DealerListFragment> {
  private MemberInjector injector = new BaseFragmentInjector();
  public void inject(DealerListFragment target, Scope scope) {
    injector.inject(target, scope);
    target.dateFormatter = scope.getInstance(DateTextFormatter.class);
  }
}
