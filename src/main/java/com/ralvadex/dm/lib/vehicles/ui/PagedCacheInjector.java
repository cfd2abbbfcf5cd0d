package com.ralvadex.dm.lib.vehicles.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Runs the shared base-fragment injection first, then sets the view model field from the
 * container.
 */
public final class PagedCacheInjector implements e_2<VehiclesFragment> {
  private e_2 delegate = new BaseFragmentInjector();

  @Override
  public void a(VehiclesFragment instance, f_2 container) {
    delegate.a(instance, container);
    instance.viewModel = container.a(VehiclesViewModel.class);
  }
}
