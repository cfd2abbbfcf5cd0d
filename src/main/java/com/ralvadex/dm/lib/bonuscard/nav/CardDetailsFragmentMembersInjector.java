package com.ralvadex.dm.lib.bonuscard.nav;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.bonuscard.viewmodel.BonusCardViewModel;

import n.e_2;
import n.f_2;

/**
 * Sets the detail fragment's formatters and view model from the container after the BaseFragment
 * injection. Each field is read from the container under its own class.
 */
public final class CardDetailsFragmentMembersInjector implements e_2<CardDetailFragment> {
  private e_2 baseInjector;
  
  public CardDetailsFragmentMembersInjector() {
    this.baseInjector = (e_2)new BaseFragmentInjector();
  }
  
  @Override
  public void a(final CardDetailFragment cardDetailFragment, final f_2 container) {
    // Base fields are set first, so the subclass fields never depend on a partly injected base.
    this.baseInjector.a(cardDetailFragment, container);
    cardDetailFragment.valuesFormatter = container.a(ValueFormatter.class);
    cardDetailFragment.dateFormatter = container.a(DateTextFormatter.class);
    cardDetailFragment.viewModel = container.a(BonusCardViewModel.class);
  }
}
