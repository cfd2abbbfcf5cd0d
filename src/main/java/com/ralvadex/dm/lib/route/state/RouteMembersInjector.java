package com.ralvadex.dm.lib.route.state;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

public final class RouteMembersInjector implements e_2<VehicleManageFragment> {
  private e_2 baseInjector = new BaseFragmentInjector();

  @Override
  public void a(VehicleManageFragment instance, f_2 container) {
    // Base fields go in first so the fragment's shared setup is complete before its own view model
    // is set.
    baseInjector.a(instance, container);
    instance.viewModel = container.a(VehicleManageViewModel.class);
  }
}
