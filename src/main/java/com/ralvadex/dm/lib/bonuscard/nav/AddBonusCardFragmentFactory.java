package com.ralvadex.dm.lib.bonuscard.nav;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds an AddBonusCardFragment and fills its fields through AddBonusCardFragmentMembersInjector,
 * so the fragment never has to look up its own dependencies.
 */
public final class AddBonusCardFragmentFactory implements a<AddBonusCardFragment> {
  private e_2<AddBonusCardFragment> membersInjector;

  {
    this.membersInjector = (e_2<AddBonusCardFragment>)new AddBonusCardFragmentMembersInjector();
  }
  
  @Override
  public AddBonusCardFragment b(final f_2 container) {
    this.d(container);
    final AddBonusCardFragment addBonusCardFragment = new AddBonusCardFragment();
    // Injection runs after construction and before the fragment is returned, so presenter is set
    // before onViewCreated reads it.
    this.membersInjector.a(addBonusCardFragment, container);
    return addBonusCardFragment;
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
