package com.ralvadex.dm.lib.features.dealers.selection.choose;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Fills ChooseDealerFragment's chooseDealerViewModel field after the base fragment fields.
 */
public final class SearchResultInjector implements e_2<ChooseDealerFragment> {
  public SearchResultInjector() {
    this.baseInjector = new BaseFragmentInjector();
  }

  @Override
  public void a(ChooseDealerFragment target, f_2 container) {
    // Runs before the view model field is set, so that assignment always comes last.
    this.baseInjector.a(target, container);
    target.chooseDealerViewModel = container.a(ChooseDealerViewModel.class);
  }

  private e_2 baseInjector;
}
