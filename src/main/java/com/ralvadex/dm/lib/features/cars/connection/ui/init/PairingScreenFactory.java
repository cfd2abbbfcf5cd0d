/*
 * Creates a CarConnectionInitFragment for each call: the fragment comes from its no-argument
 * constructor, and PairingScreenMembersInjector then sets its view model from the same Toothpick
 * scope.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.init;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PairingScreenFactory implements Factory<CarConnectionInitFragment> {
  private MemberInjector<CarConnectionInitFragment> membersInjector =
      new PairingScreenMembersInjector();

  @Override
  public CarConnectionInitFragment createInstance(Scope container) {
    getTargetScope(container);
    CarConnectionInitFragment carConnectionInitFragment = new CarConnectionInitFragment();
    // The fragment must be injected before it is returned, since vm is only set here.
    this.membersInjector.inject(carConnectionInitFragment, container);
    return carConnectionInitFragment;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
