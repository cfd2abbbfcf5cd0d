/*
 * Injects a VehiclesFragment: inherited members through the base fragment injector first, then its
 * view model from the same scope.
 */
package com.ralvadex.dm.lib.vehicles.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PagedCacheInjector implements MemberInjector<VehiclesFragment> {
  private MemberInjector delegate = new BaseFragmentInjector();

  @Override
  public void inject(VehiclesFragment instance, Scope container) {
    delegate.inject(instance, container);
    instance.vm = container.getInstance(VehiclesViewModel.class);
  }
}
