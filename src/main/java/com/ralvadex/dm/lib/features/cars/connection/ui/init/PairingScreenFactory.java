package com.ralvadex.dm.lib.features.cars.connection.ui.init;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a CarConnectionInitFragment and injects its view model; the container is not used during
 * construction itself.
 */
public final class PairingScreenFactory implements a<CarConnectionInitFragment> {
  private e_2<CarConnectionInitFragment> membersInjector =
      new PairingScreenMembersInjector();

  @Override
  public CarConnectionInitFragment b(f_2 container) {
    d(container);
    CarConnectionInitFragment carConnectionInitFragment = new CarConnectionInitFragment();
    // Members are injected only after the constructor returns, so field use must wait until after
    // injection.
    this.membersInjector.a(carConnectionInitFragment, container);
    return carConnectionInitFragment;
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
