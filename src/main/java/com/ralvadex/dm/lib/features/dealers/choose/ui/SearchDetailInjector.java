package com.ralvadex.dm.lib.features.dealers.choose.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import n.e_2;
import n.f_2;

/**
 * Sets DealerDetailFragment's dateFormatter after the base fragment fields.
 */
public final class SearchDetailInjector implements e_2<DealerDetailFragment> {
  @Override
  public void a(DealerDetailFragment target, f_2 container) {
    // Runs first, so the dateFormatter assignment below always has the final word.
    baseInjector.a(target, container);
    target.dateFormatter = container.a(DateTextFormatter.class);
  }

  private e_2 baseInjector = new BaseFragmentInjector();
}
