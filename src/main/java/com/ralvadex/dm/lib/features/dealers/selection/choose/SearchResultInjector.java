/*
 * Fills the selection.choose ChooseDealerFragment from a Toothpick scope. BaseFragmentInjector
 * sets the shared fragment fields first, and then this class adds the choose-dealer view model.
 */
package com.ralvadex.dm.lib.features.dealers.selection.choose;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SearchResultInjector implements MemberInjector<ChooseDealerFragment> {
  public SearchResultInjector() {
    // The base injector is created once per injector, in the constructor, and reused on every
    // inject call.
    this.baseInjector = new BaseFragmentInjector();
  }

  @Override
  public void inject(ChooseDealerFragment target, Scope container) {
    this.baseInjector.inject(target, container);
    target.viewModel = container.getInstance(ChooseDealerViewModel.class);
  }

  private MemberInjector baseInjector;
}
