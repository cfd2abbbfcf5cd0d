/*
 * Fills the choose.ui ChooseDealerFragment from a Toothpick scope. BaseFragmentInjector sets the
 * shared fragment fields first, and then this class adds the date formatter.
 */
package com.ralvadex.dm.lib.features.dealers.choose.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SearchDetailInjector implements MemberInjector<ChooseDealerFragment> {
  @Override
  public void inject(ChooseDealerFragment target, Scope container) {
    baseInjector.inject(target, container);
    // The dateFormatter field is given the scope's DateTextFormatter binding.
    target.dateFormatter = container.getInstance(DateTextFormatter.class);
  }

  private MemberInjector baseInjector = new BaseFragmentInjector();
}
