/*
 * Injects a VehicleManageFragment in two steps: the base fragment fields first, then its viewModel
 * from the same scope.
 */
package com.ralvadex.dm.lib.route.state;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class VehicleManageFragmentMembersInjector implements MemberInjector<VehicleManageFragment> {
  private MemberInjector baseInjector = new BaseFragmentInjector();

  @Override
  public void inject(VehicleManageFragment instance, Scope container) {
    baseInjector.inject(instance, container);
    // The view model is whatever instance the scope supplies for VehicleManageViewModel.
    instance.viewModel = container.getInstance(VehicleManageViewModel.class);
  }
}
