package com.ralvadex.dm.lib.features.dealers.choose.list;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import n.e_2;
import n.f_2;

/**
 * Sets DealerListFragment's dateFormatter after the base fragment fields.
 */
public final class SearchListInjector implements e_2<DealerListFragment> {
  @Override
  public void a(DealerListFragment target, f_2 container) {
    // Runs first, so the dateFormatter assignment below always has the final word.
    baseInjector.a(target, container);
    target.dateFormatter = container.a(DateTextFormatter.class);
  }

  private e_2 baseInjector = new BaseFragmentInjector();
}
