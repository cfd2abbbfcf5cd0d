/*
 * Injects a ServicesFragment: inherited members through the base fragment injector, then its view
 * model from the same scope.
 */
package com.ralvadex.dm.lib.services.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class StackedCacheInjector implements MemberInjector<ServicesFragment> {
  private MemberInjector delegate = new BaseFragmentInjector();

  @Override
  public void inject(ServicesFragment instance, Scope container) {
    delegate.inject(instance, container);
    instance.vm = container.getInstance(ServicesViewModel.class);
  }
}
