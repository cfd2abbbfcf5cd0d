/*
 * Creates AddBonusCardFragment instances for the Toothpick container. It builds the fragment with
 * its no-argument constructor, then lets the members injector fill its fields from the given
 * scope. No scope or singleton annotation is declared, and the target scope is the container
 * passed in.
 */
package com.ralvadex.dm.lib.bonuscard.nav;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AddBonusCardFragmentFactory implements Factory<AddBonusCardFragment> {
  private MemberInjector<AddBonusCardFragment> membersInjector;

  {
    // The instance initializer creates the injector once per factory, and that injector is reused
    // for every fragment the factory makes.
    this.membersInjector = new AddBonusCardFragmentMembersInjector();
  }
  
  @Override
  public AddBonusCardFragment createInstance(final Scope container) {
    this.getTargetScope(container);
    final AddBonusCardFragment addBonusCardFragment = new AddBonusCardFragment();
    this.membersInjector.inject(addBonusCardFragment, container);
    return addBonusCardFragment;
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
