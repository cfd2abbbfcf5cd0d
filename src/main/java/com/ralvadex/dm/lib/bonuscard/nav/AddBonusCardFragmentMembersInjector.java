/*
 * Fills an AddBonusCardFragment's injected fields: first the base fragment's fields through
 * BaseFragmentInjector, then the presenter from the scope.
 */
package com.ralvadex.dm.lib.bonuscard.nav;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.bonuscard.viewmodel.LoyaltyCardsViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AddBonusCardFragmentMembersInjector implements MemberInjector<AddBonusCardFragment> {
  private MemberInjector baseInjector;
  
  public AddBonusCardFragmentMembersInjector() {
    this.baseInjector = new BaseFragmentInjector();
  }
  
  @Override
  public void inject(final AddBonusCardFragment addBonusCardFragment, final Scope container) {
    this.baseInjector.inject(addBonusCardFragment, container);
    // Runs after the base injection, so the fragment's inherited fields are already set when the
    // presenter is assigned.
    addBonusCardFragment.presenter = container.getInstance(LoyaltyCardsViewModel.class);
  }
}
