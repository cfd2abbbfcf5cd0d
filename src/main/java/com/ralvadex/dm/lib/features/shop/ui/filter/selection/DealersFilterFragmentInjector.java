/*
 * Sets the injectable fields of a DealersFilterFragment from a Toothpick scope, after
 * BaseFragmentInjector has set the inherited ones.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.selection;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DealersFilterFragmentInjector implements MemberInjector<DealersFilterFragment> {
  private MemberInjector baseInjector;

  public DealersFilterFragmentInjector() {
    baseInjector = new BaseFragmentInjector();
  }

  @Override
  public void inject(DealersFilterFragment object, Scope container) {
    // Base injection runs first so the fragment's inherited fields are ready before its own fields
    // are set.
    baseInjector.inject(object, container);
    final ValueFormatter formatter = container.getInstance(com.ralvadex.dm.lib.commons.ui.ValueFormatter.class);
    object.valuesFormatter = formatter;
    // The view model goes into vm, the same field name FilterFragment uses for its presenter.
    final DealerFilterViewModel dealerFilterViewModel = container.getInstance(com.ralvadex.dm.lib.features.shop.ui.filter.selection.DealerFilterViewModel.class);
    object.vm = dealerFilterViewModel;
  }
}
