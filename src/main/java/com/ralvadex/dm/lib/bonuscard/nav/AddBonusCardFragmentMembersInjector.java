package com.ralvadex.dm.lib.bonuscard.nav;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.bonuscard.viewmodel.LoyaltyCardsViewModel;

import n.e_2;
import n.f_2;

/**
 * Fills the fragment's package-private presenter field from the container, running the
 * BaseFragment injection first.
 */
public final class AddBonusCardFragmentMembersInjector implements e_2<AddBonusCardFragment> {
  private e_2 baseInjector;
  
  public AddBonusCardFragmentMembersInjector() {
    this.baseInjector = (e_2)new BaseFragmentInjector();
  }
  
  @Override
  public void a(final AddBonusCardFragment addBonusCardFragment, final f_2 container) {
    // Base injection goes first so the fields BaseFragment relies on are set before the subclass
    // field.
    this.baseInjector.a(addBonusCardFragment, container);
    addBonusCardFragment.presenter = container.a(LoyaltyCardsViewModel.class);
  }
}
