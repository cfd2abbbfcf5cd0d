package com.ralvadex.dm.lib.features.cars.connection.ui.brand;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a BrandSelectFragment and injects its members; each call creates a new fragment.
 */
public final class DetailsScreenFactory implements a<BrandSelectFragment> {
  private e_2<BrandSelectFragment> membersInjector = new DetailsScreenMembersInjector();

  @Override
  public BrandSelectFragment b(f_2 container) {
    d(container);
    BrandSelectFragment brandSelectFragment = new BrandSelectFragment();
    // The view model is assigned here, after construction, so the fragment constructor cannot use
    // it.
    this.membersInjector.a(brandSelectFragment, container);
    return brandSelectFragment;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }
}
