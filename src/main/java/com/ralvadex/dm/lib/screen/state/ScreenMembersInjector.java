package com.ralvadex.dm.lib.screen.state;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

public final class ScreenMembersInjector implements e_2<VehicleListFragment> {
  private e_2 baseInjector = new BaseFragmentInjector();

  @Override
  public void a(VehicleListFragment instance, f_2 container) {
    // Base fields go in first so the fragment's shared setup is complete before its own view model
    // is set.
    baseInjector.a(instance, container);
    instance.viewModel = container.a(VehicleListViewModel.class);
  }
}
