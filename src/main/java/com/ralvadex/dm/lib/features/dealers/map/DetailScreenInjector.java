package com.ralvadex.dm.lib.features.dealers.map;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import n.e_2;
import n.f_2;

public final class DetailScreenInjector implements e_2<DealerMapFragment> {
  private e_2 injector = new BaseFragmentInjector();
  public void a(DealerMapFragment target, f_2 scope) {
    // Base fields go in first, then this screen's own formatter from the same scope.
    injector.a(target, scope);
    target.dateFormatter = scope.a(DateTextFormatter.class);
  }
}
