/*
 * Injects a CarConnectionInitFragment: BaseFragmentInjector runs first for the shared fragment
 * fields, then vm receives a CarConnectionInitViewModel resolved from the given scope.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.init;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PairingScreenMembersInjector
    implements MemberInjector<CarConnectionInitFragment> {
  private MemberInjector baseInjector = new BaseFragmentInjector();

  @Override
  public void inject(CarConnectionInitFragment carConnectionInitFragment, Scope container) {
    this.baseInjector.inject(carConnectionInitFragment, container);
    carConnectionInitFragment.vm = container.getInstance(CarConnectionInitViewModel.class);
  }
}
