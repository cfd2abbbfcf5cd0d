/*
 * Creates CardDetailFragment instances for the Toothpick container: a new fragment per
 * createInstance call, whose fields CardDetailsFragmentMembersInjector then fills from the given
 * scope. No scope or singleton annotation is declared.
 */
package com.ralvadex.dm.lib.bonuscard.nav;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CardDetailsFragmentFactory implements Factory<CardDetailFragment> {
  private MemberInjector<CardDetailFragment> membersInjector;

  {
    // Made once per factory and shared by every fragment this factory creates.
    this.membersInjector = new CardDetailsFragmentMembersInjector();
  }
  
  @Override
  public CardDetailFragment createInstance(final Scope container) {
    this.getTargetScope(container);
    final CardDetailFragment cardDetailFragment = new CardDetailFragment();
    this.membersInjector.inject(cardDetailFragment, container);
    return cardDetailFragment;
  }
  
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
  
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
  
  @Override
  public Scope getTargetScope(final Scope container) {
    return container;
  }
}
