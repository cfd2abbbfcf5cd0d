/*
 * Fills a DealerMapFragment's fields by letting BaseFragmentInjector set its fields first, then
 * taking dateFormatter from the same scope.
 */
package com.ralvadex.dm.lib.features.dealers.map;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DetailScreenInjector implements MemberInjector<DealerMapFragment> {
  private MemberInjector injector = new BaseFragmentInjector();
  public void inject(DealerMapFragment target, Scope scope) {
    injector.inject(target, scope);
    target.dateFormatter = scope.getInstance(DateTextFormatter.class);
  }
}
