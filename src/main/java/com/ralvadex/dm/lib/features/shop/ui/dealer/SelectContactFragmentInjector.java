/*
 * Injects SelectContactFragment fields: first the ones SearchResultInjector sets on the same
 * target, then its own formatter from the scope.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.dealers.selection.choose.SearchResultInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SelectContactFragmentInjector implements MemberInjector<SelectContactFragment> {

  private MemberInjector delegate = new SearchResultInjector();

  @Override
  public void inject(SelectContactFragment target, Scope container) {
    // Runs before the local field so the delegate's work is done first; dropping it would leave
    // those fields unset.
    delegate.inject(target, container);
    target.valuesFormatter = container.getInstance(ValueFormatter.class);
  }
}
