package com.ralvadex.dm.lib.features.cars.connection.ui.brand;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Sets up BrandSelectFragment: base fragment members first, then the BrandSelectViewModel from the
 * container.
 */
public final class DetailsScreenMembersInjector
    implements e_2<BrandSelectFragment> {
  private e_2 baseInjector = new BaseFragmentInjector();

  @Override
  public void a(BrandSelectFragment brandSelectFragment, f_2 container) {
    this.baseInjector.a(brandSelectFragment, container);
    // The view model is resolved from the container, so its lifetime is whatever the container
    // binding provides.
    brandSelectFragment.viewModel = container.a(BrandSelectViewModel.class);
  }
}
