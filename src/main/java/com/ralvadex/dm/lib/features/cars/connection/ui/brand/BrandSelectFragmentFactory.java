/*
 * Produces a fresh BrandSelectFragment for each call from a Toothpick scope. The fragment comes
 * from its no-argument constructor, and BrandSelectFragmentMembersInjector then sets its fields
 * from the same scope.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.brand;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class BrandSelectFragmentFactory implements Factory<BrandSelectFragment> {
  private MemberInjector<BrandSelectFragment> membersInjector = new BrandSelectFragmentMembersInjector();

  @Override
  public BrandSelectFragment createInstance(Scope container) {
    // The result of this call is unused; since getTargetScope returns its argument, it has no
    // effect.
    getTargetScope(container);
    BrandSelectFragment brandSelectFragment = new BrandSelectFragment();
    // Injection happens before the fragment is returned, so callers never see it with its
    // viewModel unset.
    this.membersInjector.inject(brandSelectFragment, container);
    return brandSelectFragment;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
