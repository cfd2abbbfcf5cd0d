/*
 * Injects a VehicleListFragment in two steps: the base fragment fields first, then its viewModel
 * from the same scope.
 */
package com.ralvadex.dm.lib.screen.state;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class VehicleListFragmentMembersInjector implements MemberInjector<VehicleListFragment> {
  private MemberInjector baseInjector = new BaseFragmentInjector();

  @Override
  public void inject(VehicleListFragment instance, Scope container) {
    baseInjector.inject(instance, container);
    // The view model is whatever instance the scope supplies for VehicleListViewModel.
    instance.viewModel = container.getInstance(VehicleListViewModel.class);
  }
}
