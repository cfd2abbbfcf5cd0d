package com.ralvadex.dm.lib.features.cars.connection.ui.init;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Injects CarConnectionInitFragment: base fragment fields first, then the
 * CarConnectionInitViewModel.
 */
public final class PairingScreenMembersInjector
    implements e_2<CarConnectionInitFragment> {
  private e_2 baseInjector = new BaseFragmentInjector();

  @Override
  public void a(CarConnectionInitFragment carConnectionInitFragment, f_2 container) {
    this.baseInjector.a(carConnectionInitFragment, container);
    // The view model comes from the container and is resolved again on every injection call.
    carConnectionInitFragment.viewModel = container.a(CarConnectionInitViewModel.class);
  }
}
