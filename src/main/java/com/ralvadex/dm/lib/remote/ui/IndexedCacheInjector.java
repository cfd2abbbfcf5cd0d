package com.ralvadex.dm.lib.remote.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Runs the shared base-fragment injection first, then sets the view model field from the
 * container.
 */
public final class IndexedCacheInjector implements e_2<RemoteVehiclesFragment> {
  private e_2 delegate = new BaseFragmentInjector();

  @Override
  public void a(RemoteVehiclesFragment instance, f_2 container) {
    delegate.a(instance, container);
    instance.viewModel = container.a(RemoteVehiclesViewModel.class);
  }
}
