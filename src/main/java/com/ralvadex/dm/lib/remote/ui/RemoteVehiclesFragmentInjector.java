/*
 * Injects a RemoteVehiclesFragment: inherited members through the base fragment injector first,
 * then its view model from the same scope.
 */
package com.ralvadex.dm.lib.remote.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RemoteVehiclesFragmentInjector implements MemberInjector<RemoteVehiclesFragment> {
  private MemberInjector delegate = new BaseFragmentInjector();

  @Override
  public void inject(RemoteVehiclesFragment instance, Scope container) {
    delegate.inject(instance, container);
    instance.vm = container.getInstance(RemoteVehiclesViewModel.class);
  }
}
