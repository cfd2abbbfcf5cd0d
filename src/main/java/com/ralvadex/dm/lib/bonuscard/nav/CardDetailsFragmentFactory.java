package com.ralvadex.dm.lib.bonuscard.nav;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a CardDetailFragment and fills its fields through CardDetailsFragmentMembersInjector
 * before returning it.
 */
public final class CardDetailsFragmentFactory implements a<CardDetailFragment> {
  private e_2<CardDetailFragment> membersInjector;

  {
    this.membersInjector = (e_2<CardDetailFragment>)new CardDetailsFragmentMembersInjector();
  }
  
  @Override
  public CardDetailFragment b(final f_2 container) {
    this.d(container);
    final CardDetailFragment cardDetailFragment = new CardDetailFragment();
    this.membersInjector.a(cardDetailFragment, container);
    return cardDetailFragment;
  }
  
  @Override
  public boolean a() {
    return false;
  }
  
  @Override
  public boolean c() {
    return false;
  }
  
  @Override
  public f_2 d(final f_2 container) {
    return container;
  }
}
