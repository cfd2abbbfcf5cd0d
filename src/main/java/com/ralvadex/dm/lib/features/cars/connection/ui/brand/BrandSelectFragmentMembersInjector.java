/*
 * Sets the injected fields of a BrandSelectFragment: BaseFragmentInjector runs first for the base
 * fragment's fields, and then viewModel is set to a BrandSelectViewModel resolved from the same
 * scope.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.brand;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BrandSelectFragmentMembersInjector
    implements MemberInjector<BrandSelectFragment> {
  private MemberInjector baseInjector = new BaseFragmentInjector();

  @Override
  public void inject(BrandSelectFragment brandSelectFragment, Scope container) {
    this.baseInjector.inject(brandSelectFragment, container);
    brandSelectFragment.viewModel = container.getInstance(BrandSelectViewModel.class);
  }
}
