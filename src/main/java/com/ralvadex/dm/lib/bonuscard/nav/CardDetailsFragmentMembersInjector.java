/*
 * Injects a CardDetailFragment. BaseFragmentInjector fills the base fragment's fields first, then
 * a value formatter, a date formatter and a BonusCardViewModel are taken from the scope. The
 * fields are assigned directly, so they must be visible within this package.
 */
package com.ralvadex.dm.lib.bonuscard.nav;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.bonuscard.viewmodel.BonusCardViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CardDetailsFragmentMembersInjector implements MemberInjector<CardDetailFragment> {
  private MemberInjector baseInjector;
  
  public CardDetailsFragmentMembersInjector() {
    this.baseInjector = new BaseFragmentInjector();
  }
  
  @Override
  public void inject(final CardDetailFragment cardDetailFragment, final Scope container) {
    this.baseInjector.inject(cardDetailFragment, container);
    cardDetailFragment.valuesFormatter = container.getInstance(ValueFormatter.class);
    cardDetailFragment.dateFormatter = container.getInstance(DateTextFormatter.class);
    cardDetailFragment.viewModel = container.getInstance(BonusCardViewModel.class);
  }
}
